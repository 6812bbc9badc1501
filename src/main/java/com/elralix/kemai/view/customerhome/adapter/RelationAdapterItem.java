/*
 * Drives a grid of a customer's related customers in which the item list mixes ordinary
 * RelationCustomer entries with MinusRelationModel and PlusRelationModel entries that act as
 * remove and add buttons. getItemViewType picks a type from each item's class, newViewHolder
 * inflates the same cell layout for every type, and bindData either fills in the name, avatar,
 * flag and delete badge or strips the cell down to a single icon. The shared isDelete flag
 * switches delete mode for all items. In delete mode a tap on an avatar deletes that relation
 * through CustomerIBiz, and outside it the tap opens that customer's home. The plus cell leaves
 * delete mode and opens a multi-select client picker.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.view.MinusRelationModel;
import com.elralix.kemai.model.view.PlusRelationModel;
import com.elralix.kemai.view.client.MultiSelectClientFragment;
import com.elralix.kemai.view.customerhome.CustomerHomeFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.util.ArrayList;

public class RelationAdapterItem extends J2WRVAdapterItem<AddCustomerModel.RelationCustomer, J2WViewHolder> {

    /**
     * getItemViewType returns these values, and both newViewHolder and bindData switch on them.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_PLUS = 2;
    public static final int TYPE_MINUS = 3;
    /**
     * srcUUID is the customer whose relations are listed. It is the source id in
     * deleteClientRelation and is appended to the picker's id list.
     */
    public String srcUUID;
    /**
     * Delete mode is shared by all holders: the minus cell toggles it, and the plus cell clears it
     * before opening the picker.
     */
    boolean isDelete;

    public RelationAdapterItem(String srcUUID, J2WFragment display) {
        super(display);
        this.srcUUID = srcUUID;
    }

    @Override
    public void bindData(J2WViewHolder holder, AddCustomerModel.RelationCustomer item, int position, int viewType) {
        // The type is recomputed from the item rather than taken from viewType; both come from
        // getItemViewType.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.customer_name.setText(item.customerName);
                J2WHelper.picassoHelper()
                        .load(ImageUtils.getImageUri(item.avatar, 1))
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .transform(new CircleTransform())
                        .into(itemHolder.customer_head);
                // category is 1-based against R.array.category, so category 1 reads index 0, and 0
                // or below hides the flag. The array entries are passed to setImageResource as
                // drawable ids.
                if(item.category>0){
                    itemHolder.flag.setVisibility(View.VISIBLE);
                    itemHolder.flag.setImageResource(display().context().getResources().getIntArray(R.array.category)[item.category-1]);
                }else {
                    itemHolder.flag.setVisibility(View.GONE);
                }
                // The badge mirrors each item's delete flag, which the minus and plus cells set on
                // all items.
                if (item.delete) {
                    itemHolder.delete.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.delete.setVisibility(View.GONE);
                }
                break;
            case TYPE_PLUS:
                PlusHolder plusHolder = (PlusHolder) holder;
                // The button cells hide the badge, flag and name and show only their fixed icon.
                plusHolder.goneView();
                break;
            case TYPE_MINUS:
                MinusHolder minusHolder = (MinusHolder) holder;
                minusHolder.goneView();
                break;
        }
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewtype) {
        // A viewtype other than the three constants leaves this null.
        J2WViewHolder holer = null;
        switch (viewtype) {
            case TYPE_ITEM:
                View v = mLayoutInflater.inflate(R.layout.item_customer_reference_grid, parent, false);
                holer = new ItemHolder(v);
                break;
            case TYPE_PLUS:
                View v1 = mLayoutInflater.inflate(R.layout.item_customer_reference_grid, parent, false);
                holer = new PlusHolder(v1);
                break;
            case TYPE_MINUS:
                View v2 = mLayoutInflater.inflate(R.layout.item_customer_reference_grid, parent, false);
                holer = new MinusHolder(v2);
                break;
        }
        return holer;
    }

    @Override
    public int getItemViewType(int position) {
        // The check order is minus first, then plus, and any other item is an ordinary relation.
        return getItem(position) instanceof MinusRelationModel ?
                TYPE_MINUS : getItem(position) instanceof PlusRelationModel ?
                TYPE_PLUS : TYPE_ITEM;
    }

    class ItemHolder extends J2WViewHolder {
        @BindView(R.id.customer_head)
        ImageView customer_head;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.customer_name)
        TextView customer_name;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.customer_head)
        public void onHead() {
            // A holder that is no longer bound reports position -1, so the click is ignored in
            // that case.
            if (getAdapterPosition() < 0 || getItem(getAdapterPosition()) == null) return;
            AddCustomerModel.RelationCustomer myRelation = getItem(getAdapterPosition());
            if (getItem(getAdapterPosition()).delete) {
                // The delete request is sent and the entry is removed from the local list at once,
                // without waiting for a result.
                biz(CustomerIBiz.class).deleteClientRelation(srcUUID, myRelation.customerId, myRelation.relation);
                getItems().remove(getAdapterPosition());
                // When exactly two entries remain after the removal, the one at index 1 is dropped
                // as well. For example, three entries with one deleted leave two, and then one.
                if(getItems().size() == 2){
                    getItems().remove(1);
                }
                adapter().notifyDataSetChanged();
                // After the full refresh, the layout manager of the fragment's recycler view is
                // asked to lay out again.
                display().fragment().recyclerView().getLayoutManager().requestLayout();
            } else {
                // An entry with an empty customerId does not navigate anywhere.
                if(!TextUtils.isEmpty(myRelation.customerId)){
                    display().commitHideAndBackStack(CustomerHomeFragment.getInstance(myRelation.customerId));
                }
            }
        }
    }

    class MinusHolder extends J2WViewHolder {
        @BindView(R.id.customer_head)
        ImageView customer_head;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.customer_name)
        TextView customer_name;

        public MinusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void goneView() {
            delete.setVisibility(View.GONE);
            flag.setVisibility(View.GONE);
            customer_name.setVisibility(View.GONE);
            customer_head.setImageResource(R.mipmap.customer_delete_client_icon);
        }

        @OnClick(R.id.customer_head)
        public void onMinus() {
            // Flips delete mode and copies the new value onto every item, including the button
            // entries, then rebinds through updateData.
            isDelete = !isDelete;
            for (int i = 0; i < getItemCount(); i++) {
                getItem(i).delete = isDelete;
            }
            updateData();
        }
    }

    class PlusHolder extends J2WViewHolder {
        @BindView(R.id.customer_head)
        ImageView customer_head;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.customer_name)
        TextView customer_name;

        public PlusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void goneView() {
            delete.setVisibility(View.GONE);
            flag.setVisibility(View.GONE);
            customer_name.setVisibility(View.GONE);
            customer_head.setImageResource(R.mipmap.company_add_client_icon);
        }

        @OnClick(R.id.customer_head)
        public void onPlus() {
            // Leaves delete mode first, so the badges are cleared before the picker opens.
            if (isDelete) {
                isDelete = !isDelete;
                for (int i = 0; i < getItemCount(); i++) {
                    getItem(i).delete = isDelete;
                }
                updateData();
            }
            ArrayList<String> clients = new ArrayList<>();
            // Only ordinary relation entries contribute ids, and the button entries are skipped by
            // class.
            for (Object item:getItems()){
                if(item instanceof MinusRelationModel || item instanceof PlusRelationModel){
                    continue;
                }else {
                    AddCustomerModel.RelationCustomer relationCustomer = (AddCustomerModel.RelationCustomer) item;
                    clients.add(relationCustomer.customerId);
                }
            }
            // The customer's own id is appended, so two existing relations give the picker a list
            // of three ids.
            clients.add(srcUUID);
            display().commitHideAndBackStack(MultiSelectClientFragment.getInstance("to_multiselect_act_relation","", clients));
        }

    }


}
