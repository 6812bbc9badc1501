/*
 * Response model whose reinfo holds a single integer card value.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

/**
 * Menu
 */
public class ModelMenu extends BaseModel{

    public Menu reinfo;

    public static class Menu{

        public int card;
    }

}
