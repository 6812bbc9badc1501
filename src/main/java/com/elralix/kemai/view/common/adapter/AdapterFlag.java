/*
 * Shows one category per row with its flag icon, checking the current category's row. Row i stands
 * for category i + 1. That is why the constructor passes selectedPosition - 1 and getView reads
 * flagRes[position + 1]. For example, category 3 is checked on row 2.
 */
package com.elralix.kemai.view.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.model.common.CommonContans;

/**
 * 分类的单选列表：第 i 行是分类 i + 1，显示它的标记（CommonContans.flagRes[i + 1]），没有标记的分类显示 未设置；
 * selectedPosition 是当前的分类，勾的是那一类的行
 */
public class AdapterFlag extends AdapterConact {

    public AdapterFlag(String[] items, int selectedPosition) {
        super(items, selectedPosition - 1);
    }

    public AdapterFlag(Context context, String[] items, int selectedPosition) {
        this(items, selectedPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView item = (TextView) view.findViewById(R.id.tv_select_item);
        // A flag of 0 means the category has no icon. setCompoundDrawablesWithIntrinsicBounds
        // treats 0 as no drawable, so the left icon is cleared and the text is replaced with the
        // unset label.
        int flag = CommonContans.flagRes[position + 1];
        item.setCompoundDrawablesWithIntrinsicBounds(flag, 0, 0, 0);
        if (flag == 0) {
            item.setText(R.string.customers_unset);
        }
        return view;
    }
}
