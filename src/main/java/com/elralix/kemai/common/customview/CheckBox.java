/*
 * Thin AppCompatCheckBox subclass that adds only the two-argument constructor used when inflating
 * from layout XML.
 */
package com.elralix.kemai.common.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * 应用里统一样式的复选框
 */
public class CheckBox extends AppCompatCheckBox {

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
