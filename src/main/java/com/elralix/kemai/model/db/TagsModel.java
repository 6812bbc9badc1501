package com.elralix.kemai.model.db;

/**
 * @file TagsModel.java
 * @brief 标签
 */
public class TagsModel {
    /**
     * count is an int and reads 0 until set.
     */
    public int count;
    public String name;
    public String uuid;
}
