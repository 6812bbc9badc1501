/*
 * Holds the WeChat app id and secret that the share handlers use, plus integer codes for pay
 * outcomes.
 */
package com.elralix.kemai.common.threepart.wxapi;

public class WXConstants {

	public static final String appID = "YOUR_WX_APP_ID";
	public static final String appSecret = "YOUR_WX_APP_SECRET";

	public static final int WX_PAY_ERROR = -1;
	public static final int WX_PAY_CANCEL = -2;
	public static final int WX_PAY_SUCCESS = 0;

}
