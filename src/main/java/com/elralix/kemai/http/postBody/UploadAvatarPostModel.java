/*
 * Request body wrapping raw image data in a single byte array field.
 */
package com.elralix.kemai.http.postBody;

public class UploadAvatarPostModel {

    /**
     * data	二进制图片数据流
     */
    public byte[] data;

}
