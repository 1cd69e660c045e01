package com.vallara.callback;

/**
 * GolfTrackerManager passes only true here; failures go to OnFailureListener instead.
 */
public interface OnSuccessListener {
	/**
	 * success callback
	 * @param isSuccess
	 */
	void onSuccess(boolean isSuccess);
	

}
