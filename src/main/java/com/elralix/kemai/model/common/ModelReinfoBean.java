/*
 * Not a BaseModel; reinfo holds a single api_url string.
 */
package com.elralix.kemai.model.common;

/**
 * 获取上传图片的地址(暂时只有这一种数据结构)
 * 
 */
public class ModelReinfoBean {

    public Reinfo reinfo ;

    public class Reinfo {
        public String api_url ;
    }
}
