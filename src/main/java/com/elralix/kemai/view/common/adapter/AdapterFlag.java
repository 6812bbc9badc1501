package com.elralix.kemai.view.common.adapter;

import android.content.Context;

/**
 * 标记、分类的单选列表（同 AdapterConact）
 */
public class AdapterFlag extends AdapterConact {

    public AdapterFlag(String[] items, int selectedPosition) {
        super(items, selectedPosition);
    }

    public AdapterFlag(Context context, String[] items, int selectedPosition) {
        super(items, selectedPosition);
    }
}
