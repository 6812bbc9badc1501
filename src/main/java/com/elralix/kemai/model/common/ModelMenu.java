/*
 * A menu reply whose reinfo holds one int field named card.
 */
package com.elralix.kemai.model.common;

import com.elralix.kemai.model.BaseModel;

/**
 * 显示菜单
 */
public class ModelMenu extends BaseModel {

    public Menu reinfo ;

    public static class Menu {
        public int card ;
    }
}
