/*
 * Shows array elements as wheel rows through toString(). The array is stored as passed, not
 * copied, so element changes appear on the next bind.
 */
package com.elralix.kemai.view.addcustomer.wheelview.wheel;

import android.content.Context;

/**
 * 数组滚轮适配器：每项显示数组元素的 toString()
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // A null element throws NullPointerException here.
        return items[index].toString();
    }
}
