/*
 * Index bar for the customer list that can put a "☆" entry before the given letters, leaving the
 * caller's array unchanged.
 */
package com.elralix.kemai.common.customview.listView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 客户列表的字母索引；有"附近"一组时最前面加一个 "☆"
 */
public class SideBarWithImage extends SideBar {

    public static final String NEAREST = "☆";

    public SideBarWithImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setABC(String[] letters, boolean haveNearest) {
        if (!haveNearest) {
            setABC(letters);
            return;
        }
        // Copies into a new array one longer, for example 26 letters become 27 entries with "☆" at
        // index 0.
        String[] all = new String[letters.length + 1];
        all[0] = NEAREST;
        System.arraycopy(letters, 0, all, 1, letters.length);
        setABC(all);
    }
}
