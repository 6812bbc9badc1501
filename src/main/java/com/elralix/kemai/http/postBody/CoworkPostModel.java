package com.elralix.kemai.http.postBody;

/**
 * Filter and paging body; page_size defaults to 20 and identify defaults to 0. service_id marks
 * where the next page starts, and type picks the direction.
 */
public class CoworkPostModel {

    public int page_size = 20;// 数据条数

    public String service_id;// 上拉加载

    public  int trade_id; //交易类型

    public int type;//0上拉刷新  1下拉刷新

    public long init_time;//开始的时间

    public String region_name;//城市名

    public String purpose_id; //行业ID

    public int gender_id; //性别

    public String keyword; //关键字

    public int identify = 0; //链接用户

}
