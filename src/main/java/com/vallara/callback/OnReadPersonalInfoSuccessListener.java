package com.vallara.callback;

import com.vallara.main.PersonalInfoModel;

/**
 * Success-side callback that delivers one PersonalInfoModel for the personal info read.
 */
public interface OnReadPersonalInfoSuccessListener {
	/**
	 * read personalInfo success callback
	 * @param personalInfo
	 */
	void onSuccess(PersonalInfoModel personalInfo);
}
