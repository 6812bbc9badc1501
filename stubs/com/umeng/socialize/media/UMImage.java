// Stand-in for the Umeng social SDK's UMImage (an image to share).
package com.umeng.socialize.media;

public class UMImage {}
