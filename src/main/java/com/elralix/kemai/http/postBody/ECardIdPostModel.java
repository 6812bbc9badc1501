/*
 * Request body holding only a card_id string.
 */
package com.elralix.kemai.http.postBody;

public class ECardIdPostModel {

      public String card_id;
}
