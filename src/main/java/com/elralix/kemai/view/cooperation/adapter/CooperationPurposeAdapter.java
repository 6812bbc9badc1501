/*
 * Lists user purposes as checkable rows, each with a name, a check box and an image. All rows use
 * the same layout and view type 0. Tapping a row flips its check box and the item's isCheck value
 * between 0 and 1. When the adapter was created with type 1, the tap also adds or removes the
 * purpose's name and id in ICooperationFilterPurposeBiz.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CheckBox;
import com.elralix.kemai.view.cooperation.CooperationPurposeActivity;
import com.elralix.kemai.view.cooperation.ICooperationFilterPurposeBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import kmt.sqlite.kemai.KMUserPurpose;

public class CooperationPurposeAdapter extends J2WRVAdapter<KMUserPurpose, J2WHolder> {

    /**
     * Set from the constructor's type argument. Only the value 1 makes row taps update the filter
     * business layer.
     */
    private int fromKey = -1;
    private CooperationPurposeActivity activity;

    public CooperationPurposeAdapter(J2WActivity activity, int type) {
        super(activity);
        // The activity must be a CooperationPurposeActivity or this cast throws
        // ClassCastException; it is kept as the Glide context.
        this.activity = (CooperationPurposeActivity) activity;
        fromKey = type;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_purpose, parent, false);
                return new ItemHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ItemHolder extends J2WHolder<KMUserPurpose> {

        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.purpose_name)
        TextView purposeName;

        @BindView(R.id.check_box)
        public CheckBox checkBox;

        @BindView(R.id.photo)
        ImageView ivPhoto;


        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(KMUserPurpose kmCustomPurpose, int position) {
             if (kmCustomPurpose != null) {

                // The check box is made non-focusable and non-clickable so taps reach item_layout,
                // whose handler toggles the box and the model together.
                checkBox.setFocusable(false);
                checkBox.setClickable(false);

                 purposeName.setText(kmCustomPurpose.getPurposeName());
                 // An isCheck of 1 shows the box checked; any other value shows it unchecked.
                 if (kmCustomPurpose.getIsCheck() == 1) {
                     checkBox.setChecked(true);
                 } else {
                     checkBox.setChecked(false);
                 }

                Glide.with(activity)
                        .load(kmCustomPurpose.getPurposeUrl())
                        .placeholder(R.drawable.head_default_roundcorner)
                        .error(R.drawable.head_default_roundcorner)
                        .into(ivPhoto);
            }
        }


        @OnClick(R.id.item_layout)
        public void onLayoutClick(View view){
            KMUserPurpose customerPurpose = getItem(getAdapterPosition());

            // The check box's current state decides the direction, and the model's isCheck is set
            // to match so a later bindData shows the same state. The purpose id is passed to the
            // business layer as a string.
            if (checkBox.isChecked()){
                checkBox.setChecked(false);
                customerPurpose.setIsCheck(0);
                if (fromKey == 1) {
                    biz(ICooperationFilterPurposeBiz.class).removeNames(customerPurpose.getPurposeName());
                    biz(ICooperationFilterPurposeBiz.class).removeIds(String.valueOf(customerPurpose.getPurposeSId()));
                }
            } else {
                checkBox.setChecked(true);
                customerPurpose.setIsCheck(1);
                if (fromKey == 1) {
                    biz(ICooperationFilterPurposeBiz.class).addNames(customerPurpose.getPurposeName());
                    biz(ICooperationFilterPurposeBiz.class).addIds(String.valueOf(customerPurpose.getPurposeSId()));
                }
            }
        }
    }
}
