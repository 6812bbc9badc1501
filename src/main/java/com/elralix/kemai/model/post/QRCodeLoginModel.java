/*
 * Extends BaseModel with a qrcode string and a nested reinfo that holds a tokenId string.
 */
package com.elralix.kemai.model.post;

import com.elralix.kemai.model.BaseModel;

public class QRCodeLoginModel extends BaseModel {
    //'返回结果',tokenId:'{token}'
    public Reinfo reinfo;
    public String qrcode;
    public static class Reinfo{
        public String tokenId;
    }

}
