/*
 * Adds only the context-and-attributes constructor, the one used when inflating from XML. All
 * wheel behaviour comes from AbstractWheel.
 */
package com.elralix.kemai.view.cooperation.datePicker;

import android.content.Context;
import android.util.AttributeSet;

import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheel;

/**
 * 工作经历选择器用的竖滚轮
 */
public class WheelVerticalViewForWork extends AbstractWheel {

    public WheelVerticalViewForWork(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
