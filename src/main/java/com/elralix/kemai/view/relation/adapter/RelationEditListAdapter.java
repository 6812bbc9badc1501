/*
 * Shows the relations being edited for a customer in a RecyclerView, with one row per related
 * person and an optional bottom entry. getItemViewType picks the row layout for each item. isEdit
 * and isNotEdit switch every row between showing a delete button and showing the describe-edit
 * button, then redraw. Each row opens the related customer's home page, the relation description
 * editor, or a delete confirmation whose OK button asks IRelationEditBiz to remove the relation.
 */
package com.elralix.kemai.view.relation.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TagGroupWithImageShow;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.relation.IRelationEditBiz;
import com.elralix.kemai.view.relation.RelationDescribeEditActivity;
import com.elralix.kemai.view.relation.model.RelationEditListBottomModel;
import com.elralix.kemai.view.relation.model.RelationEditListModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelationType;

public class RelationEditListAdapter extends J2WRVAdapter<RelationEditListModel, J2WHolder> {
    private boolean edit;
    private boolean notEdit;

    public RelationEditListAdapter(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;

        // View type 0 is a relation row and 1 is the bottom entry, matching the values
        // getItemViewType returns.
        switch (viewType) {
            case 0:
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_more_persons_edit, parent, false);
                holder = new ItemHolder(convertView);
                break;
            case 1:
                View convertViewdrop = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_more_persons_bottom, parent, false);
                holder = new ItemBottomHoleder(convertViewdrop);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that are RelationEditListBottomModel instances get the bottom layout; every other
        // item is drawn as a relation row.
        return getItem(position) instanceof RelationEditListBottomModel ? 1 : 0;
    }

    /**
     * Sets the delete flag on every item, then redraws so each bound row shows its delete button.
     * Nothing happens when the item list is null.
     */
    public void isEdit() {
        if (getItems() != null) {
            Iterator<RelationEditListModel> iterator = getItems().iterator();

            while (iterator.hasNext()) {
                RelationEditListModel next = iterator.next();
                next.delete = true;
            }

            updateData();
        }

    }

    /**
     * Clears the delete flag on every item and redraws, putting back the describe-edit button on
     * each row.
     */
    public void isNotEdit() {
        if (getItems() != null) {
            Iterator<RelationEditListModel> iterator = getItems().iterator();

            while (iterator.hasNext()) {
                RelationEditListModel next = iterator.next();
                next.delete = false;
            }

            updateData();
        }

    }

    /**
     * Collects the relateCid of every item in list order, one id per item.
     */
    public List<Long> getClientIds() {
        List<Long> clientIds = new ArrayList<Long>();

        for (RelationEditListModel editListModel : getItems()) {
            clientIds.add(editListModel.relateCid);
        }

        return clientIds;
    }

    /**
     * Acts as its own dialog listener, so the delete confirmation reports back to the row that
     * opened it.
     */
    class ItemHolder extends J2WHolder<RelationEditListModel> implements DialogInterface.OnClickListener {
        @BindView(R.id.iv_header1)
        ImageView ivHeader1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tag_group_persons1)
        TagGroupWithImageShow tagGroupPersons1;
        @BindView(R.id.tv_desc_relation1)
        TextView tvDescRelation1;
        @BindView(R.id.tv_delete_relation)
        TextView tvDeleteRelation;

        /**
         * Set by deleteCustomer and read when OK is pressed in the confirmation dialog.
         */
        private RelationEditListModel pendingDelete;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RelationEditListModel data, int position) {
            // Uses the application context so the load does not depend on the activity. The
            // default circular head shows while loading and when loading fails, and the avatar is
            // cropped to a circle with a 1-pixel white border.
            Glide.with(KMHelper.getInstance().getApplicationContext())
                    .load(ImageUtils.getImageUri(data.avatar, 2, 0))
                    .placeholder(R.mipmap.head_default_circle)
                    .error(R.mipmap.head_default_circle)
                    .bitmapTransform(new CropCircleTransformation(KMHelper.getInstance().getApplicationContext())
                            .setBorderColor(Color.WHITE)
                            .setBorderWidth(1))
                    .crossFade()
                    .into(ivHeader1);

            tvName1.setText(data.customerName);

            // In delete mode the delete button replaces the describe-edit button in the row, so
            // only one of the two is ever visible.
            if (data.delete) {
                tvDeleteRelation.setVisibility(View.VISIBLE);
                tvDescRelation1.setVisibility(View.GONE);
            } else {
                tvDeleteRelation.setVisibility(View.GONE);
                tvDescRelation1.setVisibility(View.VISIBLE);
            }

            // Tags are set only when relation types exist. A null list clears the tags from any
            // earlier bound item.
            if (data.relationTypes != null) {
                List<String> relations = new ArrayList<>();
                for (KMCustomerRelationType relationType :
                        data.relationTypes) {
                    relations.add(relationType.getContent());
                }

                tagGroupPersons1.setTags(relations);
            } else {
                tagGroupPersons1.setTags(new ArrayList<String>());
            }
        }

        @OnClick(R.id.rl_relation1)
        public void goCustomerHome() {
            // The item is looked up from the adapter position at click time, so the id matches the
            // row's current place in the list.
            CustomerHomeActivity.intent(getItem(getAdapterPosition()).relateCid);
        }

        @OnClick(R.id.tv_desc_relation1)
        public void goRelationEdit() {
            RelationDescribeEditActivity.intentLocal(getItem(getAdapterPosition()).cid, getItem(getAdapterPosition()).relateCid);
        }

        @OnClick(R.id.tv_delete_relation)
        public void deleteCustomer() {
            // The row's item is stored before the dialog opens, because the dialog answers later
            // through onClick.
            pendingDelete = getItem(getLayoutPosition());
            KMHelper.display(DialogIDisplay.class).dialogOKorCancel("确定删除该关联人", R.string.confirm, R.string.cancel, this);
        }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    // The item is the one captured when the dialog opened, so later list changes
                    // do not affect which relation is deleted.
                    biz(IRelationEditBiz.class).deleteRelation(pendingDelete.cid, pendingDelete.relateCid);
                    break;
                // Cancel closes the dialog and nothing is deleted.
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    }

    /**
     * The bottom entry has a static layout, so binding sets nothing.
     */
    class ItemBottomHoleder extends J2WHolder<RelationEditListBottomModel> {

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RelationEditListBottomModel data, int position) {

        }
    }
}
