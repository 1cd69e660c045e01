/*
 * Enum with MALE as int code 0 and FEMALE as 1.
 */
package com.vallara.enums;

public enum Gender {
	MALE(0),
	FEMALE(1);
	int gender;

	Gender(int gender) {
		this.gender = gender;
	}
}
