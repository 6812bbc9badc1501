/*
 * Body that register posts to /passport/register: account, password and captcha strings.
 */
package com.elralix.kemai.http.postBody;

public class RegisterModel {

	public String account;

	public String password;

	public String captcha;
	
}
