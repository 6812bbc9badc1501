/*
 * Holds a response whose reinfo entry pairs a URL with its short form, exposed through plain
 * getters and setters rather than public fields.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class ShortUrlModel extends BaseModel{

    private ReinfoEntity reinfo;

    public void setReinfo(ReinfoEntity reinfo) {
        this.reinfo = reinfo;
    }

    public ReinfoEntity getReinfo() {
        return reinfo;
    }

    public static class ReinfoEntity {

        private String url;
        /**
         * No annotation renames this field, so it keeps the snake_case spelling, and its accessors
         * keep the underscore too.
         */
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
