/*
 * Shows a list of clients' contact cycles in a RecyclerView. newViewHolder inflates
 * item_sche_detail_cycle, and ViewHolder.bindData fills the avatar, flag, name, period and
 * next-contact text from a ModelSchDetailCycle. Tapping a row opens that client's home screen. A
 * long press passes the client to the IScheduleDetailCycleBiz obtained through biz(), which
 * receives the future or the today operation depending on how nextContactTime compares with the
 * current date.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.calendar.IScheduleDetailCycleBiz;
import com.elralix.kemai.view.calendar.model.ModelSchDetailCycle;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import org.joda.time.LocalDate;

/**
 * 联络周期列表
 */
public class AdapterSchDetailCycle extends J2WRVAdapter<ModelSchDetailCycle,AdapterSchDetailCycle.ViewHolder> {
    public AdapterSchDetailCycle(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sche_detail_cycle,viewGroup,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends J2WHolder<ModelSchDetailCycle> {
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.contact_period)
        TextView contactPeriod;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_type)
        TextView contactType;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelSchDetailCycle modelSchDetailCycle, int position) {
            // Glide.clear cancels any avatar request left from an earlier item this recycled
            // holder showed, so that request cannot later replace the default head image set here.
            if(TextUtils.isEmpty(modelSchDetailCycle.avatar)){
                Glide.clear(clientHead);
                clientHead.setImageResource(R.mipmap.head_default_circle);
            }else {
                    Glide.with(clientHead.getContext())
                            .load(ImageUtils.getImageUri(modelSchDetailCycle.avatar,2,0)).placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(clientHead.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1f))
                            .crossFade().into(clientHead);
            }
            // flag is used directly as an index into CommonContans.flagRes, so it must lie within
            // that array's bounds.
            flag.setBackgroundResource(CommonContans.flagRes[modelSchDetailCycle.flag]);
            contactName.setText(modelSchDetailCycle.clientName);
            contactPeriod.setText(modelSchDetailCycle.daysStr);
            contactType.setText(modelSchDetailCycle.nextContactTimeStr);
            // Only nextContactTimeType 0 gets the color_f74c31 color; every other value, such as 1
            // or -1, falls back to theme_color.
            if(modelSchDetailCycle.nextContactTimeType ==0){
                contactType.setTextColor(KMHelper.getInstance().getResources().getColor(R.color.color_f74c31));
            }else {
                contactType.setTextColor(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
            }
        }

        /**
         * 查看
         */
        @OnClick(R.id.itemLayout)
        public void onClick() {
            // getAdapterPosition is negative when the row has been removed or the data changed
            // before layout ran again. Returning then avoids calling getItem with an invalid
            // index.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            ModelSchDetailCycle modelSchDetailCycle = AdapterSchDetailCycle.this.getItem(position);
            CustomerHomeActivity.intent(modelSchDetailCycle.clientId);
        }

        /**
         * 响应
         */
        @OnLongClick(R.id.itemLayout)
        public boolean onLongClick() {
            int position = getAdapterPosition();
            if (position < 0) {
                // The long press is reported as handled even when it is ignored, so the view does
                // not also deliver a click for the same touch.
                return true;
            }
            ModelSchDetailCycle modelSchDetailCycle = AdapterSchDetailCycle.this.getItem(position);
            IScheduleDetailCycleBiz biz = AdapterSchDetailCycle.this.biz(IScheduleDetailCycleBiz.class);
            // When no IScheduleDetailCycleBiz is available, the long press does nothing but is
            // still consumed.
            if(biz !=null) {
                LocalDate localDate = LocalDate.now();
                //未来
                if(modelSchDetailCycle.nextContactTime.isAfter(localDate)) {
                    biz.operationCycleFuture(modelSchDetailCycle.clientId,modelSchDetailCycle.clientName,modelSchDetailCycle.groupId);
                }else {
                    biz.operationCycleToday(modelSchDetailCycle.clientId,modelSchDetailCycle.clientName,modelSchDetailCycle.groupId);
                }
            }
            return true;
        }
    }
}
