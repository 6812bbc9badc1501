/*
 * Body that getShortUrl posts, carrying the address to shorten in url.
 */
package com.elralix.kemai.http.postBody;

public class GetShortUrlModelPost {

    /**
     * 长网址
     */
    public String url;
}
