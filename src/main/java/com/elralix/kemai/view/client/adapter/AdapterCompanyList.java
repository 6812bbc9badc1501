package com.elralix.kemai.view.client.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.model.db.ModelCompanyListBean;

import java.util.List;

/**
 * The company list sorted by pinyin: rows of type 1 are the pinned section letters, rows of type 0
 * the companies with their number of customers.
 */
public class AdapterCompanyList extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<ModelCompanyListBean> data;

    public AdapterCompanyList(List<ModelCompanyListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_list, parent, false);
            ButterKnife.findById(convertView, R.id.clientHead).setVisibility(View.GONE);
        }
        TextView number = ButterKnife.findById(convertView, R.id.number);
        View itemLayout = ButterKnife.findById(convertView, R.id.itemLayout);
        ModelCompanyListBean bean = data.get(position);
        boolean section = bean.type == 1;
        number.setVisibility(section ? View.VISIBLE : View.GONE);
        itemLayout.setVisibility(section ? View.GONE : View.VISIBLE);
        ButterKnife.findById(convertView, R.id.line).setVisibility(section ? View.GONE : View.VISIBLE);
        if (section) {
            number.setText(bean.section);
        } else {
            ((TextView) ButterKnife.findById(convertView, R.id.clientName)).setText(bean.companyName);
            ((TextView) ButterKnife.findById(convertView, R.id.clientCompany)).setText(bean.clientCount + "位客户");
        }
        return convertView;
    }
}
