/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/** A file sent with a message: the sender keeps its path; here the "upload" url is that path, and a
 * download on the receiving side points the receiver's path at it. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;

    public FileAttachment(File file) {
        path = file.getAbsolutePath();
        url = path;
        size = file.length();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"url\":\"" + url + "\",\"size\":" + size + "}";
    }
}
