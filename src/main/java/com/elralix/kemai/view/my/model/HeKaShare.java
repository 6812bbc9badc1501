package com.elralix.kemai.view.my.model;

/**
 * Share data of a greeting card, read as JSON from the page's "share?" link.
 */
public class HeKaShare {
    private String title;
    private String desc;
    private String thumb;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
