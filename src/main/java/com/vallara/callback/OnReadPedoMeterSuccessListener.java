package com.vallara.callback;

import com.vallara.main.PedoMeterModel;

import java.util.ArrayList;

/**
 * Delivers all pedometer records at once as an ArrayList of PedoMeterModel.
 */
public interface OnReadPedoMeterSuccessListener {
	/**
	 *  read pedoMeter data success callback
	 * @param pedoMeterList
	 */
	void onSuccess(ArrayList<PedoMeterModel> pedoMeterList );
}
