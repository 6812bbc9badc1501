/*
 * Body that submitPurpose posts to /userCenter/submitUserPurpose, holding one purpose_id string.
 */
package com.elralix.kemai.http.postBody;

public class ModelPurposePost {

    public String purpose_id;
}
