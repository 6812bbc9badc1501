/*
 * Lists schedule reminders in a RecyclerView, with a status footer. getItemViewType tags an item
 * as footer (-100) when it is a ModelScheduleRemindBottom and as a reminder row (1) otherwise, and
 * newViewHolder builds a ViewHolderBottom or a ViewHolder to match. Reminder rows show read state,
 * times, client, title, a status badge and repeat text. Tapping a row opens the schedule detail
 * and clears its read marker. The constructor reads the three badge colors from resources once,
 * and every row shares them.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.ScheduleDetailCreateActivityNew;
import com.elralix.kemai.view.calendar.model.ModelScheduleRemind;
import com.elralix.kemai.view.calendar.model.ModelScheduleRemindBottom;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class AdapterScheduleRemind extends J2WRVAdapter<ModelScheduleRemind, J2WHolder> {
    /**
     * Badge text colors: surplusColor serves both the surplus and the ongoing statuses,
     * completeColor serves complete, and overdueColor serves overdue.
     */
    private int surplusColor;
    private int completeColor;
    private int overdueColor;

    public AdapterScheduleRemind(J2WActivity j2WActivity) {
        super(j2WActivity);
        Resources resources = j2WActivity.getResources();
        surplusColor = resources.getColor(R.color.color_50a5f2);
        completeColor = resources.getColor(R.color.theme_color);
        overdueColor = resources.getColor(R.color.color_9fa8b5);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        // holder stays null for any viewType other than -100 or 1. getItemViewType produces only
        // those two values, so the two methods must change together.
        J2WHolder holder = null;
        View view;
        switch (viewType) {
            case -100:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cooperation_bottom, viewGroup, false);
                holder = new ViewHolderBottom(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_remind, viewGroup, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided per item, not per position, so a footer item can sit at any index in
        // the list.
        Object item = getItem(position);
        if (item instanceof ModelScheduleRemindBottom) {
            return -100;
        }
        return 1;
    }
    class ViewHolderBottom extends J2WHolder<ModelScheduleRemindBottom> {

        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolderBottom(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelScheduleRemindBottom modelScheduleRemindBottom, int position) {
            // A size of 20 or more shows the spinner and a loading label; 19 or fewer hides the
            // spinner and shows an end-of-list label. For example, 20 shows loading and 19 shows
            // the end label.
            if (modelScheduleRemindBottom.size >= 20) {
                imageviewProgressSpinner.setVisibility(View.VISIBLE);
                tvTitle.setText("加载中");
            } else {
                imageviewProgressSpinner.setVisibility(View.GONE);
                tvTitle.setText("到底了哦~");
            }
        }
    }

    class ViewHolder extends J2WHolder<ModelScheduleRemind> {
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.isRead)
        ImageView isRead;
        @BindView(R.id.startTime)
        TextView startTime;
        @BindView(R.id.lineH1)
        ImageView lineH1;
        @BindView(R.id.lineV)
        ImageView lineV;
        @BindView(R.id.endTime)
        TextView endTime;
        @BindView(R.id.endTimeLayout)
        LinearLayout endTimeLayout;
        @BindView(R.id.clientLayout)
        LinearLayout clientLayout;
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.scheduleTitle)
        TextView scheduleTitle;
        @BindView(R.id.dTime)
        TextView dTime;
        @BindView(R.id.repeat)
        TextView repeat;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelScheduleRemind modelScheduleRemind, int position) {
            // Only an isRead value of 1 shows the marker. INVISIBLE rather than GONE keeps the
            // marker's space, so the row layout does not shift.
            if (modelScheduleRemind.isRead==1){
                isRead.setVisibility(View.VISIBLE);
            }else {
                isRead.setVisibility(View.INVISIBLE);
            }
            // Rows that span days show the connecting lines and the end time block. Single-day
            // rows hide these with GONE and set only startTime, so the hidden endTime keeps
            // whatever text the last bound item left there.
            if (modelScheduleRemind.isInterDay) {
                lineH1.setVisibility(View.VISIBLE);
                lineV.setVisibility(View.VISIBLE);
                endTimeLayout.setVisibility(View.VISIBLE);
                startTime.setText(modelScheduleRemind.startTimeShow);
                endTime.setText(modelScheduleRemind.endTimeShow);

            } else {
                lineH1.setVisibility(View.GONE);
                lineV.setVisibility(View.GONE);
                endTimeLayout.setVisibility(View.GONE);
                startTime.setText(modelScheduleRemind.startTimeShow);
            }
            // A clientId of 0 or below hides the client block. Otherwise the avatar loads at
            // 42x42, cropped to a circle with a 1f white border, with the default head image as
            // both placeholder and error image.
            if (modelScheduleRemind.clientId > 0) {
                clientLayout.setVisibility(View.VISIBLE);
                clientName.setText(modelScheduleRemind.clientName);
                Glide.with(clientHead.getContext())
                        .load(ImageUtils.getImageUri(modelScheduleRemind.clientAvatar,2,0))
                        .placeholder(R.mipmap.head_default_circle)
                        .override(42,42)
                        .error(R.mipmap.head_default_circle)
                        .bitmapTransform(new CropCircleTransformation(KMHelper.getInstance().getApplicationContext()).setBorderColor(Color.WHITE).setBorderWidth(1f))
                        .crossFade()
                        .into(clientHead);
            } else {
                clientLayout.setVisibility(View.GONE);
            }
            scheduleTitle.setText(modelScheduleRemind.title);
            // surplus shows the model's own dTime text, and the other three statuses show fixed
            // labels (completed, expired, in progress). ongoing reuses the surplus background and
            // color. A status that matches none of the four leaves dTime with the background, text
            // and color from this holder's previous binding.
            switch (modelScheduleRemind.status) {
                case ModelScheduleRemind.surplus:
                    dTime.setBackgroundResource(R.drawable.bg_schedule_remind_dtime);

                    dTime.setText(modelScheduleRemind.dTime);
                    dTime.setTextColor(surplusColor);
                    break;
                case ModelScheduleRemind.complete:
                    dTime.setBackgroundResource(R.drawable.bg_schedule_remind_complete);

                    dTime.setText("已完成");
                    dTime.setTextColor(completeColor);
                    break;
                case ModelScheduleRemind.overdue:
                    dTime.setBackgroundResource(R.drawable.bg_schedule_remind_overdue);

                    dTime.setText("已过期");
                    dTime.setTextColor(overdueColor);
                    break;
                case ModelScheduleRemind.ongoing:
                    dTime.setBackgroundResource(R.drawable.bg_schedule_remind_dtime);

                    dTime.setText("进行中");
                    dTime.setTextColor(surplusColor);
                    break;
            }

            // Repeat text that isNotBlank rejects hides the view; any other text is shown as it
            // is.
            if (StringUtils.isNotBlank(modelScheduleRemind.repeat)) {
                repeat.setText(modelScheduleRemind.repeat);
                repeat.setVisibility(View.VISIBLE);
            } else {
                repeat.setVisibility(View.GONE);
            }
            // On API 21 and above, each bind sets the row background to plain white; on older
            // versions the layout's own background stays.
            if (Build.VERSION.SDK_INT >= 21) {
                itemLayout.setBackgroundColor(Color.WHITE);
            }
        }

        @OnClick(R.id.item_layout)
        public void toScheduleDetail() {
            // The adapter position is read when the row is tapped, not stored at bind time, so it
            // matches the item the row currently shows.
            int adapterPosition = getAdapterPosition();
            ModelScheduleRemind item = AdapterScheduleRemind.this.getItem(adapterPosition);
            ScheduleDetailCreateActivityNew.intent(item.scheduleId);
            // The detail screen is launched first. Then isRead is set to 0 and notifyItemChanged
            // rebinds only this row, which hides the read marker.
            item.isRead=0;
            AdapterScheduleRemind.this.notifyItemChanged(adapterPosition);
        }
    }
}
