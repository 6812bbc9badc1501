/*
 * Fieldless body that getNewVisitor posts to /userCenter/getUserBrowserHistoryCount.
 */
package com.elralix.kemai.http.postBody;

public class EmptyRequestModel {
}
