/*
 * Callback receiving a wheel and the index of a clicked item.
 */
package com.elralix.kemai.view.addcustomer.wheelview.wheel;

public interface OnWheelClickedListener {
/**
 * 滚轮点击回调
 */
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
