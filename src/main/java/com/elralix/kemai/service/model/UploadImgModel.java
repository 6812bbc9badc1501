/*
 * Response model pairing a sid with an attachment URL.
 */
package com.elralix.kemai.service.model;

import com.elralix.kemai.model.BaseModel;

public class UploadImgModel extends BaseModel{
    public long sid;
    public String attachment_url;
}
