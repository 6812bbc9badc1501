/*
 * Adapts a list of car beans to a pinned-section list. Each bean's type decides whether it is a
 * pinned header (1) or an ordinary row (0), and every row is a plain TextView showing the title or
 * the car name.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

import java.util.List;

/**
 * 车品牌列表: 字母标题(type 1, 置顶)和品牌(type 0), 如 AddCarsBiz 所排
 */
public class AddCarsListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * The list is held by reference, so changes to it appear after notifyDataSetChanged.
     */
    private List<AddCarsListBean> carInfos;

    public AddCarsListAdapter(List<AddCarsListBean> carInfos) {
        this.carInfos = carInfos;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle header and brand rows separately; a bean's type must
        // be 0 or 1, below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public int getCount() {
        return carInfos.size();
    }

    @Override
    public AddCarsListBean getItem(int position) {
        return carInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both types are TextViews, so a recycled convertView can always be cast. The padding
        // below is in raw pixels.
        TextView textView = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        AddCarsListBean bean = getItem(position);
        textView.setPadding(24, 16, 24, 16);
        textView.setText(bean.type == 1 ? bean.title : bean.carsName);
        return textView;
    }
}
