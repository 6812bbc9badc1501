/*
 * Adapts a company's customer list to a grid on top of J2WRVAdapterItem. getItemViewType folds
 * each item's type into header, footer or cell. newViewHolder builds a bare TextView for the two
 * full rows and a CellHolder for cells, and bindData fills them. The company name is read from the
 * owning CompanyDetailActivity each time it is needed rather than stored. CellHolder keeps the
 * last bound item so a tap on its head can open that customer or, for the add cell, the picker.
 */
package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.client.CompanyDetailActivity;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.client.model.ModelCompanyClient;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.J2WHelper;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

/**
 * A company's customers as a grid: the header row (type -100) names the company and its number
 * of customers, then one cell a customer, the add cell (no customer id) that picks more customers for
 * the company, and the footer row (type 100). Header and footer take a whole row.
 */
public class AdapterCompanyClientGrid extends J2WRVAdapterItem<ModelCompanyClient, J2WViewHolder> {

    private static final int TYPE_HEADER = -100, TYPE_FOOTER = 100, TYPE_CELL = 0;

    private CompanyDetailActivity activity;

    public AdapterCompanyClientGrid(CompanyDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    private String companyName() {
        return activity.getCompanyName();
    }

    @Override
    public int getItemViewType(int position) {
        // Type -100 stays a header and 100 a footer; any other value, such as 0 or 7, becomes a
        // cell.
        int type = getItem(position).type;
        return type == TYPE_HEADER || type == TYPE_FOOTER ? type : TYPE_CELL;
    }

    @Override
    public boolean isHeaderAndFooter(int position) {
        return getItemViewType(position) != TYPE_CELL;
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CELL) {
            return new CellHolder(mLayoutInflater.inflate(R.layout.item_customer_reference_grid, parent, false));
        }
        // Header and footer share this path: a plain dark-grey TextView with no inflated layout.
        TextView row = new TextView(parent.getContext());
        row.setTextColor(0xff333333);
        return new J2WViewHolder(row);
    }

    @Override
    public void bindData(J2WViewHolder holder, ModelCompanyClient item, int position, int viewType) {
        // Example: with 5 items the header counts 5 minus 3, so 2 customers. The footer's text is
        // never set.
        if (viewType == TYPE_HEADER) {
            // header, customers, add cell, footer
            ((TextView) holder.itemView).setText(companyName() + "（" + (getItemCount() - 3) + "位客户）");
        } else if (viewType == TYPE_CELL) {
            ((CellHolder) holder).bind(item);
        }
    }

    class CellHolder extends J2WViewHolder {

        ImageView customerHead, flag;

        TextView customerName;

        ModelCompanyClient item;

        CellHolder(View itemView) {
            super(itemView);
            customerHead = ButterKnife.findById(itemView, R.id.customer_head);
            customerName = ButterKnife.findById(itemView, R.id.customer_name);
            flag = ButterKnife.findById(itemView, R.id.flag);
            // The cell layout has a delete view that this grid never uses, so it is hidden once
            // when the holder is created.
            ButterKnife.findById(itemView, R.id.delete).setVisibility(View.GONE);
            customerHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickHead();
                }
            });
        }

        void bind(ModelCompanyClient item) {
            this.item = item;
            customerName.setText(item.clientName);
            // On a customer cell the hint is set to null, so a recycled add cell does not carry
            // its hint over.
            customerName.setHint(item.clientId == 0 ? customerName.getContext().getString(R.string.company_add_client) : null);
            if (item.clientId == 0) {
                customerHead.setImageResource(R.mipmap.company_add_client_icon);
                flag.setVisibility(View.GONE);
                return;
            }
            // Visibility is restored because a recycled holder may last have shown the add cell.
            // item.flag indexes CommonContans.flagRes, so it must lie within that array.
            flag.setVisibility(View.VISIBLE);
            flag.setImageResource(CommonContans.flagRes[item.flag]);
            if (TextUtils.isEmpty(item.avatar)) {
                // Cancelling a pending load from this view's previous customer keeps that image
                // from replacing the default head.
                J2WHelper.picassoHelper().cancelRequest(customerHead);
                customerHead.setImageResource(R.mipmap.head_default);
            } else {
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(item.avatar, 1, 0))
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .transform(new CircleTransform())
                        .into(customerHead);
            }
        }

        void onClickHead() {
            if (item.clientId != 0) {
                CustomerHomeActivity.intent(item.clientId);
            } else {
                MultiSelectClientActivity.intentFromCompany(companyName());
            }
        }
    }
}
