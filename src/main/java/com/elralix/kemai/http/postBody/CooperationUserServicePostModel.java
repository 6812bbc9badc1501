/*
 * Declares no members, so any instance of it holds no request values.
 */
package com.elralix.kemai.http.postBody;

public class CooperationUserServicePostModel {
}
