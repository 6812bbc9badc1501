/*
 * Adds nothing to ClearEditText beyond the two-argument constructor used when inflating from XML.
 */
package com.elralix.kemai.common.customview.editText;

import android.content.Context;
import android.util.AttributeSet;

import com.elralix.kemai.common.customview.ClearEditText;

/**
 * 有文字且有焦点时右侧显示清除图标，点它清空（ClearEditText，不带下划线）
 */
public class CustomClearTextEditText extends ClearEditText {

    public CustomClearTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
