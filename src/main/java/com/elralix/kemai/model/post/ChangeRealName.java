package com.elralix.kemai.model.post;

/**
 * 修改真实姓名
 */
public class ChangeRealName {
    //真实姓名
    public String real_name;
}
