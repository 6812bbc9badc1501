/*
 * Response model extending BaseModel. Its reinfo holds a card url and an EntityShare with an
 * image, title, summary and target link.
 */
package com.elralix.kemai.view.session.model;

import com.elralix.kemai.model.BaseModel;

public class ModelShareCard extends BaseModel {

    public ModelInfo reinfo;

    public static class ModelInfo {
        public String card_url;
        public EntityShare share;
    }

    public static class EntityShare  {
        public String imgUrl;
        public String title;
        public String summary;
        public String targetUrl;
    }
}
