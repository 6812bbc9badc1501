/*
 * Adds nothing to TagGroup except an attribute-set constructor, so tg_appendMode still decides
 * whether tags can be entered.
 */
package com.elralix.kemai.common.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只展示的服务标签（TagGroup，不可输入）
 */
public class TagGroupShowServices extends TagGroup {

    public TagGroupShowServices(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
