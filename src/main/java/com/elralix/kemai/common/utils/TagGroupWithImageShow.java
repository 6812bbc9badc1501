/*
 * Adds nothing to TagGroup except an attribute-set constructor, so tg_appendMode still decides
 * whether tags can be entered.
 */
package com.elralix.kemai.common.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只展示的关系描述标签（TagGroup，不可输入）
 */
public class TagGroupWithImageShow extends TagGroup {

    public TagGroupWithImageShow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
