// Stand-in for the WeChat SDK's WXMediaMessage.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public interface IMediaObject {}

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public Bitmap thumb;

    /**
     * Keeps the Bitmap as given, unlike the WeChat SDK, which compresses it into thumbData bytes.
     */
    public void setThumbImage(Bitmap bitmap) { thumb = bitmap; }
}
