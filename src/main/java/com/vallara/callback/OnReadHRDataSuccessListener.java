package com.vallara.callback;

import com.vallara.main.HRModel;

import java.util.ArrayList;

/**
 * Delivers all heart rate records at once as an ArrayList of HRModel.
 */
public interface OnReadHRDataSuccessListener {
	/**
	 * read HR model data success callback
	 * @param hrDataList
	 */
	void onSuccess(ArrayList<HRModel> hrDataList);
}
