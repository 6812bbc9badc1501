package com.elralix.kemai.model;

import java.util.List;

/**
 * 用户订阅的活动列表
 */
public class ModelUserSubcibe extends BaseModel {
    private List<ReinfoEntity> reinfo;

    public void setReinfo(List<ReinfoEntity> reinfo) { this.reinfo = reinfo; }

    public List<ReinfoEntity> getReinfo() { return reinfo; }

    public static class ReinfoEntity {
        private String activity_id;
        private String title;
        private String address;
        private String content;
        private String category_id;
        private String trade_id;
        private String area_id;
        private String area_name;
        private String bg_url;
        private String activity_url;
        private String status;
        private String start_time;
        private String end_time;
        private String create_time;
        private String update_time;
        private Integer is_subcribe;

        public String getActivity_id() { return activity_id; }

        public void setActivity_id(String activity_id) { this.activity_id = activity_id; }

        public String getTitle() { return title; }

        public void setTitle(String title) { this.title = title; }

        public String getAddress() { return address; }

        public void setAddress(String address) { this.address = address; }

        public String getContent() { return content; }

        public void setContent(String content) { this.content = content; }

        public String getCategory_id() { return category_id; }

        public void setCategory_id(String category_id) { this.category_id = category_id; }

        public String getTrade_id() { return trade_id; }

        public void setTrade_id(String trade_id) { this.trade_id = trade_id; }

        public String getArea_id() { return area_id; }

        public void setArea_id(String area_id) { this.area_id = area_id; }

        public String getArea_name() { return area_name; }

        public void setArea_name(String area_name) { this.area_name = area_name; }

        public String getBg_url() { return bg_url; }

        public void setBg_url(String bg_url) { this.bg_url = bg_url; }

        public String getActivity_url() { return activity_url; }

        public void setActivity_url(String activity_url) { this.activity_url = activity_url; }

        public String getStatus() { return status; }

        public void setStatus(String status) { this.status = status; }

        public String getStart_time() { return start_time; }

        public void setStart_time(String start_time) { this.start_time = start_time; }

        public String getEnd_time() { return end_time; }

        public void setEnd_time(String end_time) { this.end_time = end_time; }

        public String getCreate_time() { return create_time; }

        public void setCreate_time(String create_time) { this.create_time = create_time; }

        public String getUpdate_time() { return update_time; }

        public void setUpdate_time(String update_time) { this.update_time = update_time; }

        public Integer getIs_subcribe() { return is_subcribe; }

        public void setIs_subcribe(Integer is_subcribe) { this.is_subcribe = is_subcribe; }
    }
}
