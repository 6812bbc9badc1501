/*
 * Groups the channels, inapp_data and sender_id strings into one request body.
 */
package com.elralix.kemai.http.postBody;

public class DeepSharePostModel {

    public String channels; //通道
    public String inapp_data; //数据
    public String sender_id; //创造者
}
