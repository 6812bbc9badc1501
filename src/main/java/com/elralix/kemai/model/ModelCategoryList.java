package com.elralix.kemai.model;

import java.util.List;

/**
 * 活动分类列表
 */
public class ModelCategoryList extends BaseModel {
    private List<ReinfoEntity> reinfo;

    public void setReinfo(List<ReinfoEntity> reinfo) { this.reinfo = reinfo; }

    public List<ReinfoEntity> getReinfo() { return reinfo; }

    public static class ReinfoEntity {
        private String category_id;
        private String category_name;

        public String getCategory_id() { return category_id; }

        public void setCategory_id(String category_id) { this.category_id = category_id; }

        public String getCategory_name() { return category_name; }

        public void setCategory_name(String category_name) { this.category_name = category_name; }
    }
}
