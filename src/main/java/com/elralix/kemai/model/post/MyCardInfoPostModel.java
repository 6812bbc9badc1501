/*
 * Holds all twelve fields of MyCardInfoModel.Reinfo plus cardId and bgType, all as strings, but it
 * shares no type with that class.
 */
package com.elralix.kemai.model.post;

public class MyCardInfoPostModel {
    public String cardId;
    public String name;
    public String duty;
    public String company;
    public String telephone;
    public String email;
    public String hoscope;
    public String address;
    public String tag;
    //选中图片的名称
    public String background;
    public String bgType;
    public String photo;
    public String extend;
    public String sex;
}
