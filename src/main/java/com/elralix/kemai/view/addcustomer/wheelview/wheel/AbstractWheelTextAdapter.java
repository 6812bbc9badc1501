/*
 * Supplies wheel rows as single-line, centered text views whose text comes from the subclass's
 * getItemText. The wheel may pass a recycled view in, and getItem resets gravity, line count,
 * size, color and text on it each time, so nothing from the previous row shows through. Observers
 * are only held in a list by register and unregister.
 */
package com.elralix.kemai.view.addcustomer.wheelview.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮适配器：每项一个居中的 TextView，文字由 getItemText 给出。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    /**
     * Applied on each getItem call, so setTextColor changes only rows bound after it, not views
     * already on screen.
     */
    private int textColor = 0xFF585858;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** 第 index 项的文字 */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Set only when missing, so a reused view keeps the layout params its parent already gave
        // it.
        if (view.getLayoutParams() == null) view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
        view.setTextSize(16);
        view.setTextColor(textColor);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Returns null, so no separate view is supplied for empty slots.
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
