/*
 * Collects paging fields (last_id, page_size), time strings, contact details, and friend and user
 * ids in one request body.
 */
package com.elralix.kemai.http.postBody;

public class IMFirendsPost {

	public int last_id;
	public int page_size;
	public String last_time;
	public String start_time;
	public String mobile;
	public String remark;
	public int source;
	public String request_msg;
	public long friend_id;
	public long user_id;
	
}
