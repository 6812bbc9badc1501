/*
 * Shows the phone book's customers as rows whose check marks follow the ids list. The screen's
 * ILinkmanListBiz, looked up for each row, decides whether batch mode is on and is told the new
 * count after each toggle. The selection lives only in ids: selectAll, clearIds and setIds replace
 * it wholesale, and a row click in batch mode adds or removes one id. Row type is chosen per item:
 * a ClientCountModel gets the count layout, and every other item gets the customer layout.
 */
package com.elralix.kemai.view.PhoneBook.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.PhoneBook.ILinkmanListBiz;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.home.model.ClientCountModel;
import com.elralix.kemai.view.home.model.ModelClientList;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录: one row a customer. Outside batch mode a tap opens the customer's home page; in batch
 * mode it checks or unchecks the customer, and the screen's title counts the checked ones. The last
 * row (ClientCountModel) shows how many customers there are; it is no customer and takes no tap.
 */
public class AdapterLinkmanList extends J2WRVAdapter<ModelClientList, J2WHolder> {

    private static final int TYPE_CLIENT = 0;
    private static final int TYPE_COUNT = 1;

    /**
     * Checked customers' ids in the order they were picked. The click toggle keeps each id at most
     * once, while setIds copies the given list as it is, duplicates included.
     */
    private final List<Long> ids = new ArrayList<>();

    public AdapterLinkmanList(J2WActivity activity) {
        super(activity);
    }

    /**
     * Returns the live list, so a caller that changes it changes the selection without any redraw.
     */
    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> choiceIds) {
        ids.clear();
        ids.addAll(choiceIds);
    }

    public boolean isAllSelect() {
        // Compares sizes only: with 3 customers and 3 ids it is true. An empty selection is never
        // "all", even when there are no customers.
        return !ids.isEmpty() && ids.size() == clientIds().size();
    }

    public void selectAll() {
        ids.clear();
        ids.addAll(clientIds());
        notifyDataSetChanged();
    }

    /** the customers' ids, the count row left out */
    private List<Long> clientIds() {
        List<Long> clientIds = new ArrayList<>();
        for (ModelClientList item : getItems()) {
            if (!(item instanceof ClientCountModel)) {
                clientIds.add(item.clientId);
            }
        }
        return clientIds;
    }

    public void clearIds() {
        // clearIdsNotNotify empties the list without a redraw, so visible rows keep their old
        // check marks until they are rebound.
        clearIdsNotNotify();
        notifyDataSetChanged();
    }

    public void clearIdsNotNotify() {
        ids.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // The count row gets its own type so newViewHolder can inflate a different layout and
        // CountHolder is never handed a customer.
        return getItem(position) instanceof ClientCountModel ? TYPE_COUNT : TYPE_CLIENT;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COUNT) {
            return new CountHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linkman_count, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiselect_client, parent, false));
    }

    class ViewHolder extends J2WHolder<ModelClientList> {

        ImageView isChoiced, clientHead, flag;

        TextView clientName, company;

        ViewHolder(View itemView) {
            super(itemView);
            isChoiced = ButterKnife.findById(itemView, R.id.isChoiced);
            clientHead = ButterKnife.findById(itemView, R.id.clientHead);
            flag = ButterKnife.findById(itemView, R.id.flag);
            clientName = ButterKnife.findById(itemView, R.id.clientName);
            company = ButterKnife.findById(itemView, R.id.company);
            // The shared row layout has a cycleDay view, which this list hides on every holder.
            ButterKnife.findById(itemView, R.id.cycleDay).setVisibility(View.GONE);
        }

        @Override
        public void bindData(final ModelClientList model, final int position) {
            clientName.setText(model.clientName);
            company.setText(model.company);
            // model.flag indexes CommonContans.flagRes directly, so it must lie within that array.
            flag.setImageResource(CommonContans.flagRes[model.flag]);
            if (TextUtils.isEmpty(model.avatar)) {
                // A recycled row may still have a load running for the previous customer;
                // cancelling it keeps that image from replacing the default head.
                J2WHelper.picassoHelper().cancelRequest(clientHead);
                clientHead.setImageResource(R.mipmap.head_default);
            } else {
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(model.avatar, 1, 0))
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .transform(new CircleTransform())
                        .into(clientHead);
            }
            final ILinkmanListBiz linkmanListBiz = biz(ILinkmanListBiz.class);
            isChoiced.setVisibility(linkmanListBiz.getIsBatch() ? View.VISIBLE : View.GONE);
            isChoiced.setImageResource(ids.contains(model.clientId) ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Batch mode is read at click time, so a mode switch takes effect even on rows
                    // that have not been rebound since.
                    if (!linkmanListBiz.getIsBatch()) {
                        CustomerHomeActivity.intent(model.clientId);
                        return;
                    }
                    // clientId boxes to Long here (it is added to a List<Long> elsewhere), so
                    // remove(Object) is called, not remove(int). It returns false when the id was
                    // absent, and then the id is added.
                    if (!ids.remove(model.clientId)) {
                        ids.add(model.clientId);
                    }
                    // position is the one captured at bind time; only this row is redrawn.
                    notifyItemChanged(position);
                    linkmanListBiz.setTitleCount(ids.size());
                }
            });
        }
    }

    class CountHolder extends J2WHolder<ClientCountModel> {

        CountHolder(View itemView) {
            super(itemView);
        }

        /**
         * Writes the count into itemView, which is cast directly, so the count layout's root must
         * be the TextView itself.
         */
        @Override
        public void bindData(ClientCountModel model, int position) {
            ((TextView) itemView).setText("共" + model.count + "位客户");
        }
    }
}
