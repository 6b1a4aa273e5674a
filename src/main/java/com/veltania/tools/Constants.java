/*
 * Holds shared constants; here the logout broadcast intent action.
 */
package com.veltania.tools;

public class Constants {

	/**
	 * 注销
	 */
	public static final String INTENT_ACTION_LOGOUT = "net.oschina.action.LOGOUT";
}
