/*
 * Response model whose reinfo list holds the gifts that AdapterGiftSet shows; gift_type,
 * is_expired and is_read choose each row's artwork, stamp and badge.
 */
package com.elralix.kemai.view.giftset.model;

import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;

public class ModelGiftSet extends BaseModel {


    public ArrayList<ModelGift> reinfo;


    public static class  ModelGift  {
        public  long gift_id;//": 2,
        public  String gift_name;//": "滴滴礼包测试链接",
        public  String money;//": "100.00",
        public  String url;

        public int used;//: 1,  //0 未使用  1.  已使用
        public String expire_date;//": "2016-01-21",
        public String gift_type;//": "didi",
        public int is_expired;//": 0, //礼包过期状态  0：未过期    1：已过期
        /**
         * 0 means not yet tapped; AdapterGiftSet sets it to 1 on the first tap of an unexpired
         * gift.
         */
        public int is_read; //是否点击过
    }

}
