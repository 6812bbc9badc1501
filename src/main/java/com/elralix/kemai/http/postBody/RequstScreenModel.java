/*
 * Request body holding a single long user_id.
 */
package com.elralix.kemai.http.postBody;

public class RequstScreenModel {

  public long user_id;
}
