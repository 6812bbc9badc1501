/*
 * An empty subclass of the Umeng WeChat callback activity, so all of its behavior is inherited.
 */
package com.elralix.kemai.common.threepart.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
