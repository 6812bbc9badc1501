/*
 * Shows imported contacts in a recycler list and opens a contact's home screen when its row is
 * tapped. newViewHolder inflates one row layout per holder, and bindData fills that row from the
 * ModelImContactClient at its position. The holder's click handler reads the item back through the
 * enclosing adapter, using the row's current adapter position.
 */
package com.elralix.kemai.view.client.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.client.model.ModelImContactClient;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

/**
 * 人脉-导入通讯录（完成）列表
 */
public class AdapterImportContactCompleteList extends J2WRVAdapterItem<ModelImContactClient,AdapterImportContactCompleteList.ViewHolder> {

    public AdapterImportContactCompleteList(J2WActivity activity) {
        super(activity);
    }

    @Override
    public void bindData(ViewHolder viewHolder, ModelImContactClient modelImContactClient, int position, int viewType) {
        // With no avatar, any pending Glide load on this recycled view is cancelled first, so a
        // late load cannot replace the default image that is set next.
        if (TextUtils.isEmpty(modelImContactClient.avatar)) {
            Glide.clear(viewHolder.clientHead);
            viewHolder.clientHead.setImageResource(R.mipmap.head_default_circle);
        } else {
            // Loads the avatar cropped to a circle with a one-pixel white border. The default head
            // image is shown while loading and on error.
            Glide.with(viewHolder.clientHead.getContext()).load(ImageUtils.getImageUri(modelImContactClient.avatar, 2,0)).placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(viewHolder.clientHead.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1)).crossFade().into(viewHolder.clientHead);
        }
        viewHolder.clientName.setText(modelImContactClient.clientName);
        viewHolder.company.setText(modelImContactClient.clientCompany);
        // flag is used directly as an index into CommonContans.flagRes, so it must lie within that
        // array's bounds.
        viewHolder.flag.setBackgroundResource(CommonContans.flagRes[modelImContactClient.flag]);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.item_client_nocheck, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * A non-static inner class, so intentDetail can call the adapter's getItem.
     */
    class ViewHolder extends J2WViewHolder {

        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.company)
        TextView company;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.itemLayout)
        public void intentDetail() {
            // getAdapterPosition returns a negative value when the holder has no position, for
            // example while the row is being removed. Clicks at that moment are ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            ModelImContactClient model = getItem(position);
            CustomerHomeActivity.intent(model.id);
        }
    }
}
