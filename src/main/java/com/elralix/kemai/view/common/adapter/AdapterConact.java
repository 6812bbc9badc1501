/*
 * Feeds a fixed string array into a list with one row per entry and marks at most one row as
 * chosen. Both inputs are set once in the constructor and never change, so a new selection needs a
 * new adapter.
 */
package com.elralix.kemai.view.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elralix.kemai.R;

/**
 * 对话框里的单选列表：每行一个选项，选中的一行（selectedPosition）打勾；-1 时都不勾
 */
public class AdapterConact extends BaseAdapter {

    private final String[] items;
    private final int selectedPosition;

    public AdapterConact(String[] items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_select, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_select_item)).setText(items[position]);
        // Visibility is set in both branches because convertView may be a recycled row that showed
        // the check; INVISIBLE keeps the icon's space so the rows stay aligned.
        convertView.findViewById(R.id.iv_select_check).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
