/*
 * Letter index for the city list, with no behavior beyond SideBar.
 */
package com.elralix.kemai.common.customview.listView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 城市列表的字母索引（同 SideBar）
 */
public class SideBarWithText extends SideBar {

    public SideBarWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
