/*
 * Request body holding only an update_time string.
 */
package com.elralix.kemai.http.postBody;

public class GetNewFPost {

 public String update_time; //更新时间
}
