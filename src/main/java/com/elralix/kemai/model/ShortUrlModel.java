/*
 * Holds a short link reply: reinfo wraps a plain url string and its short_url string, both null
 * until set.
 */
package com.elralix.kemai.model;

public class ShortUrlModel extends BaseModel {

    private ReinfoEntity reinfo;

    public void setReinfo(ReinfoEntity reinfo) {
        this.reinfo = reinfo;
    }

    public ReinfoEntity getReinfo() {
        return reinfo;
    }

    /**
     * Static nested holder with plain setters and getters and no checks.
     */
    public static class ReinfoEntity {
        private String url;
        private String short_url;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShort_url(String short_url) {
            this.short_url = short_url;
        }

        public String getUrl() {
            return url;
        }

        public String getShort_url() {
            return short_url;
        }
    }
}
