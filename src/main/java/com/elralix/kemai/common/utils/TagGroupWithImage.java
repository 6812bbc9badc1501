/*
 * A TagGroup whose add and delete notifications go only to a listener typed with this class, set
 * through its own setOnTagChangeListener.
 */
package com.elralix.kemai.common.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 关系描述的标签组（标签左侧可带图标），同 TagGroup，增删回调带本类
 */
public class TagGroupWithImage extends TagGroup {

    /**
     * Separate from the parent's private listener field; only the overrides below read it.
     */
    private OnTagChangeListener onTagChangeListener;

    public TagGroupWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes this class's listener interface, which hands callbacks a TagGroupWithImage without a
     * cast.
     */
    public void setOnTagChangeListener(OnTagChangeListener l) { onTagChangeListener = l; }

    @Override
    protected void notifyAppend(String tag) {
        if (onTagChangeListener != null) onTagChangeListener.onAppend(this, tag);
    }

    @Override
    protected void notifyDelete(String tag) {
        if (onTagChangeListener != null) onTagChangeListener.onDelete(this, tag);
    }

    public interface OnTagChangeListener {
        void onAppend(TagGroupWithImage tagGroup, String tag);

        void onDelete(TagGroupWithImage tagGroup, String tag);
    }
}
