/*
 * Shows ModelCompanyList items in the client-list row layout. The row's number view becomes a
 * section letter and its company line holds the customer count. bindData compares each item's
 * first pinyin letter with the previous item's, so the sections come out right only when the list
 * is sorted by companyNamePinYin.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.view.client.CompanyDetailActivity;
import com.elralix.kemai.view.client.CompanyListActivity;
import com.elralix.kemai.view.client.model.ModelCompanyList;

import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

/**
 * 公司列表: the companies in pinyin order with their number of customers, each letter opening its
 * section; a tap opens the company's customers.
 */
public class AdapterCompanyList extends J2WRVAdapterItem<ModelCompanyList, AdapterCompanyList.ViewHolder> {

    public AdapterCompanyList(CompanyListActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_client_list, parent, false));
    }

    @Override
    public void bindData(ViewHolder holder, final ModelCompanyList item, int position, int viewType) {
        // companyNamePinYin must be non-empty in this item and in the previous one, or substring
        // throws.
        String letter = item.companyNamePinYin.substring(0, 1);
        // Example: after "anhui", "beijing" starts with b, which differs from a, so b is shown. A
        // following "baoding" also starts with b, so its letter is hidden. The comparison is
        // case-sensitive.
        boolean opens = position == 0 || !letter.equals(getItem(position - 1).companyNamePinYin.substring(0, 1));
        holder.number.setVisibility(opens ? View.VISIBLE : View.GONE);
        holder.number.setText(letter);
        holder.clientName.setText(item.companyName);
        holder.clientCompany.setText(item.clientCount + "位客户");
        // A new listener is set on every bind so the item it holds matches the row after
        // recycling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyDetailActivity.intent(item.companyName);
            }
        });
    }

    class ViewHolder extends J2WViewHolder {

        TextView number, clientName, clientCompany;

        ViewHolder(View itemView) {
            super(itemView);
            number = ButterKnife.findById(itemView, R.id.number);
            clientName = ButterKnife.findById(itemView, R.id.clientName);
            clientCompany = ButterKnife.findById(itemView, R.id.clientCompany);
            // The row layout's head image is hidden once, when the holder is created, and is never
            // shown again.
            ButterKnife.findById(itemView, R.id.clientHead).setVisibility(View.GONE);
        }
    }
}
