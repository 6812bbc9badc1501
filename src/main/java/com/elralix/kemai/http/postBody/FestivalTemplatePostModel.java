/*
 * Request body holding a single int version field.
 */
package com.elralix.kemai.http.postBody;

public class FestivalTemplatePostModel {

    public int version; //祝福语版本
}
