/*
 * A single-choice list of repeat modes. The selected position goes to AdapterConact as is, with no
 * offset.
 */
package com.elralix.kemai.view.common.adapter;

import android.content.Context;

/**
 * 日程重复方式的单选列表（同 AdapterConact）
 */
public class AdapterRemind extends AdapterConact {

    public AdapterRemind(String[] items, int selectedPosition, Context context) {
        super(items, selectedPosition);
    }
}
