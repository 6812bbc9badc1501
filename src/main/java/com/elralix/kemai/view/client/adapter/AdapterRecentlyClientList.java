/*
 * Shows a recycler list of recently contacted clients under one header. The header holds a
 * new-item badge, a collapsible web-login bar and shortcut tiles to other client screens. bindData
 * fills each row from the base adapter's items. Because the header takes adapter position 0, row
 * clicks subtract one before looking up their item. The header reads its counts from the hosting
 * ClientViewFragment. The web bar's state is shared through AppConfig's isWebPage flag:
 * setWebLoginBarVisibility writes it and onBindHeaderView reads it.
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
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elralix.kemai.R;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.AnimaitionUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.view.client.fragment.ClientViewFragment;
import com.elralix.kemai.view.client.fragment.MyClientListFragment;
import com.elralix.kemai.view.client.fragment.NewClientFragment;
import com.elralix.kemai.view.clientmap.ClientMapFragment;
import com.elralix.kemai.view.scanlogin.ScanLoginFragment;
import com.elralix.kemai.view.tags.LabelFragment;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.HeaderRecyclerView;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterRecentlyClientList extends J2WRVAdapterItem<ModelClientRecentlyListBean, AdapterRecentlyClientList.ViewHolder> implements HeaderRecyclerView<AdapterRecentlyClientList.HeaderHolder> {

    /**
     * Label prefixes are indexed directly by item.contactType in bindData, so valid types run from
     * 0 to 7 and a larger value throws.
     */
    private String[] types = new String[]{"", "[日程]", "[电话联络]", "[短信联络]", "[邮件联络]", "[笔记]", "[费用]", "[修改资料]",};
    private HeaderHolder headerHolder;

    public AdapterRecentlyClientList(J2WFragment j2WFragment) {
        super(j2WFragment);
    }


    @Override
    public void bindData(ViewHolder holder, ModelClientRecentlyListBean item, int position, int itemType) {
        final String imgUrl = item.avatar ;

        // A null or empty avatar shows the bundled default head image instead of loading a URI.
        if (TextUtils.isEmpty(imgUrl)){
            holder.clientHead.setImageResource(R.mipmap.head_default);
        }else{
            holder.clientHead.setImageURI(ImageUtils.getImageUri(imgUrl , 1));
        }


        // item.flag indexes CommonContans.flagRes directly, so it must lie within that array's
        // bounds.
        holder.isStar.setBackgroundResource(CommonContans.flagRes[item.flag]);
        // The shown name falls back from client name to company to phone number, taking the first
        // non-empty one; with an empty name and a company set, the company is shown.
        String name = item.clientName;
        if(TextUtils.isEmpty(name))
            name = item.company;
        if(TextUtils.isEmpty(name))
            name = item.phoneNum;
        holder.clientName.setText(name);
        // The contact line joins the type label and the content, with no separator between them.
        holder.contactType.setText(types[item.contactType] + item.contactContent);
        holder.contactTime.setText(TimeUtils.convertTime(item.contactTime));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.layout_customer_list_head, parent, false);
        // The holder is also kept in a field, so the field refers to whichever header was inflated
        // last.
        headerHolder = new HeaderHolder(view);
        return headerHolder;
    }

    @Override
    public void onBindHeaderView(final HeaderHolder holder, int position) {
        // The cast requires the adapter's fragment to be a ClientViewFragment; any other host
        // throws ClassCastException here.
        ClientViewFragment f = (ClientViewFragment) display().fragment();
        // The badge shows the sum of new contacts and new cards; for example, 2 contacts and 3
        // cards display "5".
        long newCount =  f.newContactCount + f.newCardCount;
        if(newCount > 0){
            holder.newCount.setText(newCount + "");
            holder.newCount.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so the header layout does not
            // shift when the count drops to zero.
            holder.newCount.setVisibility(View.INVISIBLE);
        }

        // The bar animates open or shut each time the header binds, following the flag held in
        // AppConfig.
        if(AppConfig.getInstance().isWebPage){
            AnimaitionUtils.expand(holder.webLoginBar);
        }else{
            AnimaitionUtils.collapse(holder.webLoginBar);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_client_recently_list , parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class HeaderHolder extends J2WViewHolder {

        @BindView(R.id.rel_web_log_bar)
        RelativeLayout webLoginBar;
        @BindView(R.id.newCount)
        TextView newCount;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }

        @OnClick({R.id.rel_web_log_bar, R.id.customer_map_layout, R.id.client_tags_layout, R.id.my_customer_layout, R.id.new_client_layout})
        public void onClick(View v) {
            // Each tile opens its target fragment through commitHideAndBackStack, so Back returns
            // to this list.
            switch (v.getId()) {
                case R.id.customer_map_layout:
                    display().commitHideAndBackStack(ClientMapFragment.getInstance());
                    break;
                case R.id.client_tags_layout:
                    display().commitHideAndBackStack(LabelFragment.getInstance());
                    break;
                case R.id.my_customer_layout:
                    display().commitHideAndBackStack(MyClientListFragment.getInstance());
                    break;
                case R.id.new_client_layout:
                    ClientViewFragment f = (ClientViewFragment) display().fragment();
                    // The host's flag and four counters are handed on, so the new-client screen
                    // starts from the same numbers the badge was built from.
                    display().commitHideAndBackStack(NewClientFragment.getInstance(f.isGetNewCount ,  f.newContactCount , f.newCardCount , f.newContactCountTotal , f.newCardCountTotal));
                    break;
                case R.id.rel_web_log_bar:
                    String webToken = AppConfig.getInstance().webLoginToken;
                    // The stored web login token goes to the scan-login screen, together with a
                    // true argument.
                    display().commitHideAndBackStack(ScanLoginFragment.getInstance(true , webToken));
                    break;
            }
        }
    }

    /**
     * Only the persisted flag changes here; the bar itself moves the next time onBindHeaderView
     * runs. Any value other than VISIBLE, including INVISIBLE, counts as hidden.
     */
    public void setWebLoginBarVisibility(int visibility){
        AppConfig.getInstance().isWebPage = visibility == View.VISIBLE;
        AppConfig.getInstance().commit();
    }

    class ViewHolder extends J2WViewHolder {

        @BindView(R.id.clientHead)
        SimpleDraweeView clientHead;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.isStar)
        ImageView isStar;
        @BindView(R.id.contact_type)
        TextView contactType;
        @BindView(R.id.contact_time)
        TextView contactTime;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }

        @OnClick(R.id.itemLayout)
        public void intentDetail() {
            // the header takes the first adapter position
            int position = getAdapterPosition() - 1;
            ModelClientRecentlyListBean modelClientListBean = getItem(position);
            ((IntentIDisplay)display(IntentIDisplay.class)).intentClientDetailActivity(modelClientListBean.clientId , modelClientListBean.clientName);
        }
    }
}
