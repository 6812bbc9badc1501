/*
 * Body that login posts to /passport/login: account, password and an image-code string.
 */
package com.elralix.kemai.http.postBody;

public class LoginPostModel {

	public String account;

	public String password;
	
	public String imgCode;
	
}
