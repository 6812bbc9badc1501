/*
 * Device details that autoLogin posts: model, OS version, device id and push token.
 */
package com.elralix.kemai.http.postBody;

public class AutoLoginPostModel {

	public String os_model;

	public String os_version;

	public String device_id;

	public String pns_token;
	
}
