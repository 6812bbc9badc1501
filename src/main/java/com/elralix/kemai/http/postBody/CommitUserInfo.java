package com.elralix.kemai.http.postBody;

/**
 * Profile fields sent together; the avatar and card are sent as address strings, not image data.
 */
public class CommitUserInfo {

    public String real_name; //真实姓名

    public int user_gender; //性别

    public String region_name; //地区名称

    public long region_id; //地区ID

    public String user_company; //所在公司

    public String user_post; //所在岗位

    public String user_portrail; //用户的头像

    public String card_url; //用户名片的地址

}
