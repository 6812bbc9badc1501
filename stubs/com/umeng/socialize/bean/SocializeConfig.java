// Stand-in for the Umeng social SDK's SocializeConfig: the stand-in shows no toasts of its own anyway.
package com.umeng.socialize.bean;

public class SocializeConfig {
    public static SocializeConfig getSocializeConfig() { return new SocializeConfig(); }

    public void closeToast() {}
}
