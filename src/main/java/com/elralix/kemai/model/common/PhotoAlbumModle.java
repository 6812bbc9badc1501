package com.elralix.kemai.model.common;

/**
 * 类说明：相册内部类
 */
public class PhotoAlbumModle {
    //相册名称
    public String albumName;
    //相册内有图片的数量
    public int count;
    //相册中的第一张图片的路径
    public String path;
}
