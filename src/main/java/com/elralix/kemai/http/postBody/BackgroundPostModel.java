/*
 * Request body holding only the int background_id.
 */
package com.elralix.kemai.http.postBody;

public class BackgroundPostModel {

    public int background_id;
}
