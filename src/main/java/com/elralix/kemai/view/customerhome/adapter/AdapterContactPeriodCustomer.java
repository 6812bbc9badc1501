/*
 * Binds contact-period choices into the rows of a ShowContactPeriodDialog list. Each row shows its
 * group name, or a fixed label when groupId is empty, and a check icon when its name matches the
 * dialog's mGroupName. Tapping a row posts a ChooseContactPeriodEvent carrying that item's
 * groupId, groupName and position, then closes the dialog.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.customerhome.dialog.ShowContactPeriodDialog;
import com.elralix.kemai.view.customerhome.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.customerhome.model.ModelContactPeriodCustomer;

import j2w.team.J2WHelper;
import j2w.team.view.J2WDialogFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterContactPeriodCustomer extends J2WRVAdapterItem<ModelContactPeriodCustomer, J2WViewHolder> {
    private ShowContactPeriodDialog dialog;

    /**
     * The cast means this adapter works only with a ShowContactPeriodDialog; any other
     * J2WDialogFragment throws ClassCastException here.
     */
    public AdapterContactPeriodCustomer(J2WDialogFragment j2WDialogFragment) {
        super(j2WDialogFragment);
        dialog = ( ShowContactPeriodDialog )j2WDialogFragment;
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_connact, parent, false);
        J2WViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void bindData(J2WViewHolder holder, ModelContactPeriodCustomer item, int position, int viewType) {
        ViewHolder vholder = (ViewHolder) holder;
        // Every row whose groupName equals the dialog's current selection shows the icon, and the
        // rest hide it. groupName must be non-null, because equals is called on it.
        if(item.groupName.equals(dialog.mGroupName)){
            vholder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            vholder.selectIcon.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives the fixed label
        // in place of the name.
        if(TextUtils.isEmpty(item.groupId)){
            vholder.tvConnection.setText("无联络周期");
        }else {
            vholder.tvConnection.setText(item.groupName);
        }

    }

    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.tv_connection)
        TextView tvConnection;
        @BindView(R.id.select_icon)
        ImageView selectIcon;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ R.id.item_layout})
        public void onItemClick() {
            ChooseContactPeriodEvent event = new ChooseContactPeriodEvent();
            // The fields are copied from the item at the holder's current adapter position at the
            // moment of the click.
            event.groupId = getItem(getAdapterPosition()).groupId;
            event.groupName = getItem(getAdapterPosition()).groupName;
            event.position = getItem(getAdapterPosition()).position;
            J2WHelper.eventPost(event);
            // dismissAllowingStateLoss closes the dialog even if its state has already been saved,
            // after the event has been posted.
            dialog.dismissAllowingStateLoss();
        }
    }
}
