/*
 * Holds one free-text content string, with no length limit applied here.
 */
package com.elralix.kemai.model.post;

//用户反馈建议
public class UserTickingPostModel {
    public String content;
}
