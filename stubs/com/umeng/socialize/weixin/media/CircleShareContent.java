// Stand-in for the Umeng social SDK's WeChat Moments share content.
package com.umeng.socialize.weixin.media;

public class CircleShareContent extends WeiXinShareContent {}
