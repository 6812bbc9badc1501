/*
 * Extends BaseModel with a nested Reinfo that holds a card's text fields, from name and company to
 * background, tag and sex, all of them Strings, sex included.
 */
package com.elralix.kemai.model.post;

import com.elralix.kemai.model.BaseModel;

public class MyCardInfoModel extends BaseModel {

    /**
     * Null until assigned, so code that reads the card fields must check it first.
     */
    public Reinfo reinfo;

    public static class Reinfo{
        public String name;
        public String company;
        public String duty;
        public String photo;
        public String telephone;
        public String email;
        public String hoscope;
        public String address;
        public String background;
        public String extend;
        public String tag;
        public String sex;

    }
}
