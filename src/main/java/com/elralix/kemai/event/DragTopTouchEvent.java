/*
 * Wraps one boolean; the only constructor requires it, so there is no default value.
 */
package com.elralix.kemai.event;

/**
 * 针对fragment获取事件
 */
public class DragTopTouchEvent {
    public boolean bool;

    public DragTopTouchEvent(boolean bool) {
        this.bool = bool;
    }
}
