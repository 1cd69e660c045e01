/*
 * Enum with Increase as int code 0 and Decrease as 1.
 */
package com.vallara.enums;

public enum Action {
	Increase(0),
	Decrease(1);
	int action;


	Action(int action) {
		this.action = action;
	}
}
