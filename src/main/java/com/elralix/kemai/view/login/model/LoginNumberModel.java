/*
 * Holds the phone number cached after login or registration, used to prefill the account field.
 */
package com.elralix.kemai.view.login.model;

public class LoginNumberModel {
	public String number;//登录后存的手机号，用于下次登录显示
}
