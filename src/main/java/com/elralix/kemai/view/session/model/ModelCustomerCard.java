/*
 * Response model extending BaseModel. Its reinfo holds a card id, key and url, plus a nested Share
 * with an image, title, summary and target link.
 */
package com.elralix.kemai.view.session.model;

import com.elralix.kemai.model.BaseModel;

public class ModelCustomerCard extends BaseModel {

    public ModelInfo reinfo;

    public static class ModelInfo {
        public int card_id;
        public String card_key;
        public String card_url;
        public Share share;
    }

    public static class Share  {
        public String imgUrl;
        public String title;
        public String summary;
        public String targetUrl;
    }
}
