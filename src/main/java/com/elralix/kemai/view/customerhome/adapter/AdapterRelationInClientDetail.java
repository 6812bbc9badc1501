/*
 * Shows each related customer of a client as a RecyclerView row. newViewHolder inflates the row,
 * and ViewHolder binds its views through ButterKnife; bindData then fills them from one
 * CustomerRelationModel. The avatar is loaded with Glide as a circle with a white border. The name
 * and relation texts depend on both model records being present, and a category flag is shown only
 * for positive categories.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.customerhome.model.CustomerRelationModel;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import kmt.sqlite.kemai.KMCustomer;

public class AdapterRelationInClientDetail extends J2WRVAdapterItem<CustomerRelationModel, AdapterRelationInClientDetail.ViewHolder> {

    IAdapterRelationInClientDetail iAdapterRelationInClientDetail;

    public AdapterRelationInClientDetail(J2WFragment fragment) {
        super(fragment);
    }

    @Override
    public void bindData(ViewHolder holder, CustomerRelationModel relationCustomer, int position, int itemCount) {

        // kmCustomer may be missing, in which case the avatar is treated as blank.
        String avatar = relationCustomer.kmCustomer != null ? relationCustomer.kmCustomer.getAvatar() : null;
        // A non-blank avatar is loaded asynchronously, and the default circle head is shown while
        // it loads and again if the load fails.
        if (StringUtils.isNotBlank(avatar)) {
            Glide.with(holder.clientHead.getContext())
                    .load(ImageUtils.getImageUri(avatar, 2, 0))
                    .placeholder(R.mipmap.head_default_circle)
                    .error(R.mipmap.head_default_circle)
                    .bitmapTransform(new CropCircleTransformation(holder.clientHead.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1f))
                    .crossFade()
                    .into(holder.clientHead);
        }else{
            // Holders are recycled, so any pending Glide request is cancelled here; otherwise an
            // earlier row's avatar load could finish later and replace the default image set
            // below.
            Glide.clear(holder.clientHead);
            holder.clientHead.setImageResource(R.mipmap.head_default_circle);

        }

        // Name and relation text are set only when both the customer and the relation record are
        // present; otherwise both texts are cleared.
        if (relationCustomer != null && relationCustomer.kmCustomer != null && relationCustomer.kmCustomerRelation != null) {
            String name = relationCustomer.kmCustomer.getFullName();
            String relation = "";
            holder.clientName.setText(name);
            holder.clientRelation.setText(relation);
        } else {
            holder.clientName.setText("");
            holder.clientRelation.setText("");
        }
        if(relationCustomer.kmCustomer != null && relationCustomer.kmCustomer.getCategory() > 0){
            holder.flag.setVisibility(View.VISIBLE);
            // The category value is used directly as an index into CommonContans.flagRes, so
            // category 3 shows flagRes[3]; categories of 0 or below hide the flag instead, so
            // index 0 is never read here.
            holder.flag.setImageResource(CommonContans.flagRes[relationCustomer.kmCustomer.getCategory()]);
        }else {
            holder.flag.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, but the parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_in_client_detail, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.clientRelation)
        TextView clientRelation;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView through the generated binding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface IAdapterRelationInClientDetail {
        KMCustomer getKMCustomer(long cid);
    }
}
