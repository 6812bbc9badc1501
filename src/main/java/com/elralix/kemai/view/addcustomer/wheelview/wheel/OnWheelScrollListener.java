/*
 * Callbacks marking when a wheel starts and when it finishes scrolling.
 */
package com.elralix.kemai.view.addcustomer.wheelview.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
