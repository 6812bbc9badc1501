// Stand-in for the Umeng social SDK's SocializeEntity (handed to share callbacks).
package com.umeng.socialize.bean;

public class SocializeEntity {}
