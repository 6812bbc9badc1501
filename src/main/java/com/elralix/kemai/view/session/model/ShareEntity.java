/*
 * Share payload holding an image url, summary, target url and title.
 */
package com.elralix.kemai.view.session.model;

public class ShareEntity {
    public String imgUrl;
    public String summary;
    public String targetUrl;
    public String title;
}
