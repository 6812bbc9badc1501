package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.model.db.ModelClientListBean;

import j2w.team.J2WHelper;

import java.util.List;

/**
 * The customer list sorted by pinyin: rows of type 1 are the pinned section letters, rows of type 0
 * the customers (head, name, company, flag). The list is kept by reference; callers change it and
 * call notifyDataSetChanged.
 */
public class AdapterClientList extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private List<ModelClientListBean> data;

    public AdapterClientList(List<ModelClientListBean> data) {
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
        }
        TextView number = ButterKnife.findById(convertView, R.id.number);
        View itemLayout = ButterKnife.findById(convertView, R.id.itemLayout);
        View line = ButterKnife.findById(convertView, R.id.line);
        ModelClientListBean bean = data.get(position);
        if (bean.type == 1) {
            number.setVisibility(View.VISIBLE);
            number.setText(bean.section);
            itemLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            return convertView;
        }
        number.setVisibility(View.GONE);
        itemLayout.setVisibility(View.VISIBLE);
        // no line under the last customer of a section
        line.setVisibility(position < getCount() - 1 && data.get(position + 1).type == 1 ? View.INVISIBLE : View.VISIBLE);
        ((TextView) ButterKnife.findById(convertView, R.id.clientName)).setText(bean.clientName);
        ((TextView) ButterKnife.findById(convertView, R.id.clientCompany)).setText(bean.clientCompany);
        ImageView clientHead = ButterKnife.findById(convertView, R.id.clientHead);
        if (TextUtils.isEmpty(bean.avatar)) {
            clientHead.setImageResource(R.mipmap.head_default);
        } else {
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(bean.avatar, 1))
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .transform(new CircleTransform())
                    .into(clientHead);
        }
        ImageView isStar = ButterKnife.findById(convertView, R.id.isStar);
        isStar.setBackgroundResource(CommonContans.flagRes[bean.flag]);
        return convertView;
    }
}
