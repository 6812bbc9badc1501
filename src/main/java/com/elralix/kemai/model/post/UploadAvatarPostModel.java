/*
 * Holds raw image bytes in one array, which the class neither copies nor checks.
 */
package com.elralix.kemai.model.post;

/**
 * 上传头像
 */
public class UploadAvatarPostModel {
    public byte[] data;
}
