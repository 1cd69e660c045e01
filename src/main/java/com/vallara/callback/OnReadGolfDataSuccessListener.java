package com.vallara.callback;

import com.vallara.main.GolfDataModel;

/**
 * Success-side callback that delivers one GolfDataModel with the hole and distance fields.
 */
public interface OnReadGolfDataSuccessListener {
	/**
	 * read golfData success callback
	 * @param golfDataModel
	 */
	void onSuccess(GolfDataModel golfDataModel);
}
