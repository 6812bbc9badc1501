/*
 * Request body holding a single long user_id.
 */
package com.elralix.kemai.http.postBody;

public class GetUserInfoInitModel {

    public long user_id;
}
