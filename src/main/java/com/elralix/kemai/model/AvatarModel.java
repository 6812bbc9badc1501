package com.elralix.kemai.model;

/**
 * 类说明：头像实体类
 */
public class AvatarModel extends BaseModel {
    //路径引用id
    public String ref;
}
