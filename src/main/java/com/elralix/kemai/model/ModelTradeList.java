/*
 * Holds a trade list reply as plain accessors. Unlike the card list model, reinfo here is the list
 * of entries itself, not an object that wraps a list. Each entry holds six String fields,
 * including ids, a title, a description, a background and a creation time, and none of them is
 * converted.
 */
package com.elralix.kemai.model;

import java.util.List;

public class ModelTradeList extends BaseModel{

    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<ReinfoEntity> reinfo;

    public void setReinfo(List<ReinfoEntity> reinfo) {
        this.reinfo = reinfo;
    }

    public List<ReinfoEntity> getReinfo() {
        return reinfo;
    }

    /**
     * A static nested entry, so it can be built without an outer ModelTradeList.
     */
    public static class ReinfoEntity {
        private String trade_id;
        private String trade_title;
        private String trade_desc;
        /**
         * Both trade_id and category_id are Strings, so they compare by equals, not by numeric
         * value.
         */
        private String category_id;
        private String bg_url;
        private String create_time;

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public void setTrade_title(String trade_title) {
            this.trade_title = trade_title;
        }

        public void setTrade_desc(String trade_desc) {
            this.trade_desc = trade_desc;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setBg_url(String bg_url) {
            this.bg_url = bg_url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public String getTrade_title() {
            return trade_title;
        }

        public String getTrade_desc() {
            return trade_desc;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getBg_url() {
            return bg_url;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
