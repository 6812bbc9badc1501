package com.elralix.kemai.view.addcustomer.wheelview.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies item views and their count to a wheel, and lets the wheel observe data changes through
 * DataSetObserver.
 */
public interface WheelViewAdapter {
/**
 * 适配器接口
 */

    /**
     * 获取列表项视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取滚轮项的数量
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * 获取空项的值
     *
     * @return the wheel empty item view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册 DataSetObserver 观察者
     *
     * @param observer
     *            the {@link DataSetObserver}
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销 DataSetObserver 观察者
     *
     * @param observer
     *            the {@link DataSetObserver}
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
