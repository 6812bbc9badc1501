/*
 * Response model whose reinfo holds an alert number and a message text.
 */
package com.elralix.kemai.view.giftset.model;

import com.elralix.kemai.model.BaseModel;

public class ModelGiftAlert extends BaseModel {



    public GiftAlert reinfo;

    public class GiftAlert {

        public int alert;
        public String message;

    }

}
