/*
 * Extends BaseModel with a nested reinfo object of url and background strings; reinfo stays null
 * until it is assigned.
 */
package com.elralix.kemai.model.post;

import com.elralix.kemai.model.BaseModel;

public class GenerateCardModel extends BaseModel {
    public Reinfo reinfo;

    public static class Reinfo{
        public String url;
        public String background;
    }
}
