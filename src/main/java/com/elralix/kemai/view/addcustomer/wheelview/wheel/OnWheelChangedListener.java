/*
 * Callback receiving a wheel with its old and new values after a change.
 */
package com.elralix.kemai.view.addcustomer.wheelview.wheel;

public interface OnWheelChangedListener {
/**
 * 滚轮值改变回调
 */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
