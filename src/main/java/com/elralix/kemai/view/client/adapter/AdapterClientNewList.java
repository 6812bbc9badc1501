/*
 * Binds a RecyclerView list of ModelClientListBean clients under one header whose content comes
 * from counters on the owning NewClientFragment. Each client row shows an avatar, a flag icon, a
 * title taken from the name, company or phone, the company and an import-way label. The header
 * shows the new-contact and new-card entries only when the fragment's totals are positive, with
 * badges for the separate new counts. The adapter is the click listener for rows and header
 * entries alike. A row opens client details, the contact entry opens a multi-select fragment and
 * the card entry opens a scan-card fragment.
 */
package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.client.MultiSelectClientFragment;
import com.elralix.kemai.view.client.fragment.NewClientFragment;
import com.elralix.kemai.view.client.model.ClientConstans;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.HeaderRecyclerView;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

/**
 * 客户新列表的adapter
 */
public class AdapterClientNewList extends J2WRVAdapterItem<ModelClientListBean, AdapterClientNewList.ViewHolder>
        implements HeaderRecyclerView<AdapterClientNewList.HeaderViewHoder>, View.OnClickListener{
    /**
     * This is the same fragment handed to the base constructor, kept with its concrete type so the
     * header can read its count fields.
     */
    private NewClientFragment fragment;

    public AdapterClientNewList(J2WFragment j2WFragment) {
        super(j2WFragment);
        // The cast throws ClassCastException unless the fragment passed in is a NewClientFragment.
        fragment = (NewClientFragment) j2WFragment;
    }

    @Override
    public void bindData(ViewHolder holder, ModelClientListBean newClient, int position, int itemViewType) {
        // A null or empty avatar shows the default head. Otherwise the image loads with the
        // default head as both placeholder and error image, cropped to a circle.
        if(TextUtils.isEmpty(newClient.avatar)) { //网络参数的错误处理
            holder.clientHead.setImageResource(R.mipmap.head_default);
        } else {
            J2WHelper.picassoHelper()
                    .load(ImageUtils.getImageUri(newClient.avatar,1))
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .transform(new CircleTransform())
                    .into(holder.clientHead);
        }

        // The flag is used directly as an index into flagRes, so it must be within that array's
        // bounds.
        holder.isStar.setBackgroundResource(CommonContans.flagRes[newClient.flag]);

        //优先级：姓名>公司>电话
        String title = newClient.clientName;
        // The title falls back in order: an empty name gives the company, and if that is also
        // empty the phone number is used. For example, name "" and company "" give the phone.
        if(TextUtils.isEmpty(title)) {
            title = newClient.clientCompany;
        }
        if(TextUtils.isEmpty(title)) {
            title = newClient.phoneNum;
        }

        holder.clientName.setText(title);
        // The company line is filled even when the company has also become the title.
        holder.clientCompany.setText(newClient.clientCompany);

        // The tag carries the bean to onClick for the detail request.
        holder.itemLayout.setTag(newClient);
        holder.itemLayout.setOnClickListener(this);

        // importWay indexes addWay directly, so it must be within that array's bounds.
        holder.addType.setText(ClientConstans.addWay[newClient.importWay]);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View inflate = mLayoutInflater.inflate(R.layout.item_client_new_list, null);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public HeaderViewHoder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headerView = mLayoutInflater.inflate(R.layout.header_new_client_list,null);
        HeaderViewHoder headerViewHoder = new HeaderViewHoder(headerView);
        return headerViewHoder;
    }

    @Override
    public void onBindHeaderView(HeaderViewHoder vh, int position) {
        // This is the same test as a total greater than zero. The click listener is attached only
        // when the entry is shown.
        if(!(fragment.newContactCountTotal <= 0)) {
            vh.headerContact.setVisibility(View.VISIBLE);
            vh.headerContact.setOnClickListener(this);
            vh.line1.setVisibility(View.VISIBLE);
        } else {
            vh.headerContact.setVisibility(View.GONE);
            vh.line1.setVisibility(View.GONE);
        }

        if(!(fragment.newCardCountTotal <= 0)) {
            vh.headerCrad.setVisibility(View.VISIBLE);
            vh.headerCrad.setOnClickListener(this);
            vh.line2.setVisibility(View.VISIBLE);
        } else {
            vh.headerCrad.setVisibility(View.GONE);
            vh.line2.setVisibility(View.GONE);
        }

        // The badge depends on newContactCount, not on the total; a total of 5 with a count of 0
        // shows the entry with no badge.
        if(fragment.newContactCount > 0) {
            vh.newCountContact.setText(fragment.newContactCount + "");
            vh.newCountContact.setVisibility(View.VISIBLE);
        } else {
            vh.newCountContact.setVisibility(View.GONE);
        }

        if(fragment.newCardCount > 0) {
            vh.newCountCrad.setText(fragment.newCardCount + "");
            vh.newCountCrad.setVisibility(View.VISIBLE);
        } else {
            vh.newCountCrad.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // One listener serves the rows and both header entries, so the view id picks the action.
        switch (v.getId()) {
            //跳转到客户详情
            case R.id.itemLayout:
                // The clientId and clientName of the bean stored in the row's tag are passed to
                // the detail screen.
                ModelClientListBean clientBean = (ModelClientListBean) v.getTag();
                ((IntentIDisplay)display(IntentIDisplay.class)).intentClientDetailActivity(clientBean.clientId, clientBean.clientName);
                break;
            case R.id.headerContact:
                //跳转到多选页面
                display().commitHideAndBackStack(MultiSelectClientFragment.getInstance("to_multiselect_act_new_contact", null, ""));
                break;
            case R.id.headerCrad:
                ((IntentIDisplay)display(IntentIDisplay.class)).commitScanCardFragment("isNotComplete");
                break;
        }
    }

    /**
     * Holds the views bound by ButterKnife for one client row, created in newViewHolder.
     */
    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.clientHead) ImageView clientHead;
        @BindView(R.id.isStar) ImageView isStar;
        @BindView(R.id.addType) TextView addType;
        @BindView(R.id.clientName) TextView clientName;
        @BindView(R.id.clientCompany) TextView clientCompany;
        @BindView(R.id.itemLayout) LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views bound by ButterKnife for the list header, created in
     * onCreateHeaderViewHolder.
     */
    class HeaderViewHoder extends J2WViewHolder {
        @BindView(R.id.newCountContact) TextView newCountContact;
        @BindView(R.id.headerContact) RelativeLayout headerContact;
        @BindView(R.id.newCountCrad) TextView newCountCrad;
        @BindView(R.id.headerCrad) RelativeLayout headerCrad;
        @BindView(R.id.line1) ImageView line1;
        @BindView(R.id.line2) ImageView line2;
        public HeaderViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
