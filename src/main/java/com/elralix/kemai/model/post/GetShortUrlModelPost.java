/*
 * Holds one url string and does no checking or encoding of it.
 */
package com.elralix.kemai.model.post;

/**
 * 生成短链接
 */
public class GetShortUrlModelPost {
    public String url;
}
