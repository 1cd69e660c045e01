package com.vallara.callback;

/**
 * Success-side callback that delivers the user name as a String.
 */
public interface OnReadUserNameSuccessListener {
	/**
	 * read user name callack
	 * @param userName
	 */
	void onSuccess(String userName);
}
