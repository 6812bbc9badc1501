/*
 * Shows a calendar schedule list in a RecyclerView with one row per ModelScheduleListBean, and the
 * bean's scheduleType picks the row layout and holder. newViewHolder inflates the layout for a
 * type, getItemViewType reads the type from the item, and bindData fills the holder after
 * switching on that type again. Sticky date headers come from J2WStickyHeaders: getHeaderId turns
 * each item's section text into a number, so rows with the same date share a header, and
 * onBindHeaderViewHolder labels that header today, yesterday or tomorrow when the date matches.
 * Row clicks read the item at the holder's current adapter position and open a detail or
 * new-schedule screen.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.NewScheduleActivityNew;
import com.elralix.kemai.view.calendar.ScheduleDetailBirthdayActivity;
import com.elralix.kemai.view.calendar.ScheduleDetailCreateActivityNew;
import com.elralix.kemai.view.calendar.ScheduleDetailCycleActivity;
import com.elralix.kemai.view.calendar.model.ModelScheduleListBean;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;
import j2w.team.view.adapter.recycleview.stickyheader.J2WStickyHeaders;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;

public class AdapterScheduleList extends J2WRVAdapterItem<ModelScheduleListBean,J2WViewHolder> implements J2WStickyHeaders{
    //月份图片
    private int[] monthImgs = {R.mipmap.month1, R.mipmap.month2, R.mipmap.month3,
            R.mipmap.month4, R.mipmap.month5, R.mipmap.month6,
            R.mipmap.month7, R.mipmap.month8, R.mipmap.month9,
            R.mipmap.month10, R.mipmap.month11, R.mipmap.month12};
    /**
     * Header text color for the current date, read once in the constructor.
     */
    private int todayColor;
    /**
     * Header text color for every date that is not today.
     */
    private int grayColor;
    private int count = 0;


    /**
     * Reads both header colors once from the fragment's resources, so onBindHeaderViewHolder only
     * uses the stored ints.
     */
    public AdapterScheduleList(J2WFragment j2WFragment) {
        super(j2WFragment);
        Resources res = j2WFragment.getResources();
        todayColor = res.getColor(R.color.color_8aace1);
        grayColor = res.getColor(R.color.color_999999);
    }

    //绑定viewHolder和数据
    @Override
    public void bindData(J2WViewHolder j2WViewHolder, ModelScheduleListBean modelScheduleListBean, int position, int viewType) {
        // Switches on the item's scheduleType through getItemViewType. Each cast below expects the
        // holder that newViewHolder built for that same type, and a different holder class throws
        // ClassCastException. Types with no case here, such as SCHEDULE_TYPE_NEW, get no data
        // binding.
        switch (getItemViewType(position)){
            case ModelScheduleListBean.SCHEDULE_TYPE_ADD://添加日程按钮
                // The add row shows no item data; its click handler reads the item only when
                // tapped.
                final ViewHolderAdd viewHolderAdd = (ViewHolderAdd) j2WViewHolder;
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_CREATE://自己创建的日程
                final ViewHolderCreate viewHolderCreate = (ViewHolderCreate) j2WViewHolder;
                viewHolderCreate.scheduleTitle.setText(modelScheduleListBean.scheduleTitle);
                // A repeatType above zero shows the repeat icon; zero or below removes it with
                // GONE.
                if (modelScheduleListBean.repeatType > 0) viewHolderCreate.repeat.setVisibility(View.VISIBLE);
                else viewHolderCreate.repeat.setVisibility(View.GONE);
                // ViewAnimator children as used here: 2 shows one all-day time, 1 shows one time
                // with a start or end label, 0 shows a start and end pair. All-day takes priority
                // over state. State 1 shows only the start time, state 3 only the end time, and
                // any other state shows both.
                if (modelScheduleListBean.isAllDay) {//全天显示一个时间
                    viewHolderCreate.viewAnimScheduleTime.setDisplayedChild(2);
                } else if (modelScheduleListBean.state == 1){//处于开始状态
                    viewHolderCreate.viewAnimScheduleTime.setDisplayedChild(1);
                    // Each stored time goes through TimeUtils.getDeclarTimeStampTime to a long,
                    // and TimeUtils.getDataHour then formats that long for display.
                    long startTime = TimeUtils.getDeclarTimeStampTime(modelScheduleListBean.startTime);
                    viewHolderCreate.oneTime.setText(TimeUtils.getDataHour(startTime));
                    viewHolderCreate.startOrEnd.setText("开始");
                } else if (modelScheduleListBean.state == 3){//处于结束状态
                    viewHolderCreate.viewAnimScheduleTime.setDisplayedChild(1);
                    long endTime = TimeUtils.getDeclarTimeStampTime(modelScheduleListBean.endTime);
                    viewHolderCreate.oneTime.setText(TimeUtils.getDataHour(endTime));
                    viewHolderCreate.startOrEnd.setText("结束");
                } else {//当天起止时间
                    viewHolderCreate.viewAnimScheduleTime.setDisplayedChild(0);
                    long startTime = TimeUtils.getDeclarTimeStampTime(modelScheduleListBean.startTime);
                    viewHolderCreate.startTime.setText(TimeUtils.getDataHour(startTime));
                    long endTime = TimeUtils.getDeclarTimeStampTime(modelScheduleListBean.endTime);
                    viewHolderCreate.endTime.setText(TimeUtils.getDataHour(endTime));
                }
                // A clientId above zero shows the client block with the name and avatar; zero or
                // below hides the whole block. Glide shows the default circle head as placeholder
                // and on error, and crops the avatar to a circle with a white border of width
                // 1.0f.
                if (modelScheduleListBean.clientId > 0) {//若日程有客户,显示客户布局
                    viewHolderCreate.clientLayout.setVisibility(View.VISIBLE);
                    viewHolderCreate.clientName.setText(modelScheduleListBean.clientName);
                    Glide.with(viewHolderCreate.clientHead.getContext())
                            .load(ImageUtils.getImageUri(modelScheduleListBean.clientHead, 2, 0))
                            .placeholder(R.mipmap.head_default_circle)
                            .error(R.mipmap.head_default_circle)
                            .bitmapTransform(new CropCircleTransformation(viewHolderCreate.clientHead.getContext())
                                    .setBorderColor(Color.WHITE).setBorderWidth(1.0f))
                            .crossFade()
                            .into(viewHolderCreate.clientHead);
                } else {
                    viewHolderCreate.clientLayout.setVisibility(View.GONE);
                }
                // TextUtils.isEmpty is true for both null and "", and either one hides the address
                // row.
                if (TextUtils.isEmpty(modelScheduleListBean.address)){
                    viewHolderCreate.addressLayout.setVisibility(View.GONE);
                } else {
                    viewHolderCreate.addressLayout.setVisibility(View.VISIBLE);
                    viewHolderCreate.scheduleAddress.setText(modelScheduleListBean.address);
                }
                // A completed schedule shows the marker and hides the bell. INVISIBLE, unlike
                // GONE, keeps each icon's space in the layout.
                if (modelScheduleListBean.isComplete) {//根据日程状态显示完成标记或提醒铃铛
                    viewHolderCreate.bell.setVisibility(View.INVISIBLE);
                    viewHolderCreate.maker.setVisibility(View.VISIBLE);
                } else {
                    viewHolderCreate.maker.setVisibility(View.INVISIBLE);
                    // An open schedule shows the bell only when StringUtils.isNotBlank accepts
                    // remindTime and the value is not the string "0".
                    if (StringUtils.isNotBlank(modelScheduleListBean.remindTime) && !modelScheduleListBean.remindTime.equals("0"))
                        viewHolderCreate.bell.setVisibility(View.VISIBLE);
                    else
                        viewHolderCreate.bell.setVisibility(View.INVISIBLE);
                }
                // Divider rule, repeated for each row type below: the last row always shows its
                // line. Any other row hides the line when the next item has a different localDate,
                // which is the end of that day's group, and shows it when the next item has the
                // same date. Example: rows dated 5th, 5th, 6th get VISIBLE, INVISIBLE, VISIBLE.
                // This item's localDate must not be null, or equals throws.
                if (position == getItemCount() - 1) {//显示分割线
                    viewHolderCreate.line.setVisibility(View.VISIBLE);
                } else {
                    ModelScheduleListBean nextItem = getItem(position + 1);
                    if (!modelScheduleListBean.localDate.equals(nextItem.localDate)) {
                        viewHolderCreate.line.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolderCreate.line.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_BIRTHDAY://客户生日
                final ViewHolderBirthday viewHolderBirthday = (ViewHolderBirthday) j2WViewHolder;
                // String concatenation turns a null clientName into the text "null" before the
                // suffix.
                viewHolderBirthday.clientName.setText(modelScheduleListBean.clientName + "的生日");
                viewHolderBirthday.birthdayTime.setText(modelScheduleListBean.birthdayDate);
                // This row loads the avatar through the application context from KMHelper, so
                // Glide ties the request to the application and not to the screen. The
                // created-schedule row uses the view's own context instead.
                Glide.with(KMHelper.getInstance().getApplicationContext())
                        .load(ImageUtils.getImageUri(modelScheduleListBean.clientHead, 2, 0))
                        .placeholder(R.mipmap.head_default_circle)
                        .error(R.mipmap.head_default_circle)
                        .bitmapTransform(new CropCircleTransformation(KMHelper.getInstance().getApplicationContext())
                                .setBorderColor(Color.WHITE).setBorderWidth(1.0f))
                        .crossFade()
                        .into(viewHolderBirthday.clientHead);
                // Same divider rule as the created-schedule row.
                if (position == getItemCount() - 1) {//显示分割线
                    viewHolderBirthday.line.setVisibility(View.VISIBLE);
                } else {
                    ModelScheduleListBean nextItem = getItem(position + 1);
                    if (!modelScheduleListBean.localDate.equals(nextItem.localDate)) {
                        viewHolderBirthday.line.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolderBirthday.line.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_HOLIDY://节假日
                final ViewHolderHolidy viewHolderHolidy = (ViewHolderHolidy) j2WViewHolder;
                viewHolderHolidy.holidyName.setText(modelScheduleListBean.holidayName);
                if (position == getItemCount() - 1) {//显示分割线
                    viewHolderHolidy.line.setVisibility(View.VISIBLE);
                } else {
                    ModelScheduleListBean nextItem = getItem(position + 1);
                    if (!modelScheduleListBean.localDate.equals(nextItem.localDate)) {
                        viewHolderHolidy.line.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolderHolidy.line.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_CONTACT://保持联系的客户
                final ViewHolderContact viewHolderContact = (ViewHolderContact) j2WViewHolder;
                // The count goes into the sentence as is; for example 3 gives 有3位客户待联络.
                viewHolderContact.contactCount.setText("有" + modelScheduleListBean.stayInContactClientCount + "位客户待联络");
                viewHolderContact.contactClient.setText(modelScheduleListBean.stayInContactClientNameList);
                if (position == getItemCount() - 1) {//显示分割线
                    viewHolderContact.line.setVisibility(View.VISIBLE);
                } else {
                    ModelScheduleListBean nextItem = getItem(position + 1);
                    if (!modelScheduleListBean.localDate.equals(nextItem.localDate)) {
                        viewHolderContact.line.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolderContact.line.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_HEADER://月份头图
                final ViewHolderHead viewHolderHead = (ViewHolderHead) j2WViewHolder;
                // Joda's monthOfYear runs from 1 to 12. The value 12 is folded to 0, so the index
                // stays inside the 12-entry monthImgs array.
                int month = modelScheduleListBean.localDate.get(DateTimeFieldType.monthOfYear());
                if (month == 12) month = 0;
                viewHolderHead.monthImg.setBackgroundResource(monthImgs[month]);
                break;
        }
    }

    //根据不同类型初始化viewHolder
    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        // For a viewType with no case below, holder stays null and null is returned.
        J2WViewHolder holder = null;
        switch (viewType){
            case ModelScheduleListBean.SCHEDULE_TYPE_ADD://添加日程按钮
                // Each layout is inflated with attachToRoot false, so the parent's layout params
                // apply but the RecyclerView adds the view itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_list_add, viewGroup, false);
                holder = new ViewHolderAdd(view);
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_CREATE://自己创建的日程
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_list_createself, viewGroup, false);
                holder = new ViewHolderCreate(view);
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_BIRTHDAY://客户生日
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_list_birthday, viewGroup, false);
                holder = new ViewHolderBirthday(view);
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_HOLIDY://节假日
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_list_holidy, viewGroup, false);
                holder = new ViewHolderHolidy(view);
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_CONTACT://保持联系的客户
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_list_contact, viewGroup, false);
                holder = new ViewHolderContact(view);
                break;
            case ModelScheduleListBean.SCHEDULE_TYPE_HEADER://月份头图
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_list_headimg, viewGroup, false);
                holder = new ViewHolderHead(view);
                break;
            // SCHEDULE_TYPE_NEW gets a holder here but has no case in bindData, so its row shows
            // only its layout and its click handler.
            case ModelScheduleListBean.SCHEDULE_TYPE_NEW://新建日程头部
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_add_schedule, viewGroup, false);
                holder = new ViewHolderNew(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the bean's scheduleType. The SCHEDULE_TYPE_* constants used as case
        // labels must be distinct compile-time ints for the switches in newViewHolder and bindData
        // to compile.
        return getItem(position).scheduleType;
    }

    @Override
    public long getHeaderId(int position) {
        // Position 0 returns -1 without reading its section, so the first item's section is never
        // parsed here.
        if (position == 0) return -1;
        // Builds a numeric header id from the year, month and day in the section before "日".
        // Example: "2016年3月5日" becomes 20160305, so rows with the same
        // date share a header. The section must contain "日" and hold digits before it, or
        // parseLong throws.
        String time = getItem(position).section.substring(0, getItem(position).section.indexOf("日"));
        String[] parts = time.split("年|月");
        // The weights put year, month and day in separate digit ranges, because month and day are
        // each below 100. Ids therefore rise with the date, and equal dates give equal ids.
        return Long.parseLong(parts[0]) * 10000 + Long.parseLong(parts[1]) * 100 + Long.parseLong(parts[2]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // Every date header uses this one layout; onBindHeaderViewHolder sets the text for each
        // position.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_list_title, viewGroup, false);
        return new ViewHolderTitle(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Cuts the section at the first 日 and replaces 年 and 月 with dashes, so "2016年3月5日" becomes
        // "2016-3-5". LocalDate.parse throws IllegalArgumentException if the result is not a date
        // it accepts.
        final String time = getItem(position).section.substring(0, getItem(position).section.indexOf("日")).replace("年", "-").replace("月","-");
        final LocalDate localDate = LocalDate.parse(time);
        // Joda's LocalDate.now() uses the default time zone, so today, yesterday and tomorrow
        // follow that zone.
        LocalDate curDate = LocalDate.now();
        final ViewHolderTitle viewHolderTitle = (ViewHolderTitle) viewHolder;
        // compareTo returns 0 for the same calendar date. Today gets todayColor and the 今天 prefix.
        // Yesterday and tomorrow get grayColor with 昨天 or 明天. Any other date is gray and shows
        // only its section. Example: if today is the 5th, the header for the 4th shows 昨天, two
        // spaces, then the section.
        if (curDate.compareTo(localDate) == 0) {
            viewHolderTitle.scheduleTime.setTextColor(todayColor);
            viewHolderTitle.scheduleTime.setText("今天" + "  " + getItems().get(position).section);
        }
        else if (localDate.compareTo(curDate.minusDays(1)) == 0) {
            viewHolderTitle.scheduleTime.setTextColor(grayColor);
            viewHolderTitle.scheduleTime.setText("昨天" + "  " + getItems().get(position).section);
        }
        else if (localDate.compareTo(curDate.plusDays(1)) == 0) {
            viewHolderTitle.scheduleTime.setTextColor(grayColor);
            viewHolderTitle.scheduleTime.setText("明天" + "  " + getItems().get(position).section);
        } else {
            viewHolderTitle.scheduleTime.setTextColor(grayColor);
            viewHolderTitle.scheduleTime.setText("" + getItems().get(position).section);
        }
    }

    /**
     * Sticky date header holder; scheduleTime shows the label and color chosen in
     * onBindHeaderViewHolder.
     */
    class ViewHolderTitle extends J2WViewHolder{

        @BindView(R.id.schedule_time)
        TextView scheduleTime;

        public ViewHolderTitle(View itemView) {
            super(itemView);
        }
    }

    class ViewHolderAdd extends J2WViewHolder{
        public ViewHolderAdd(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.add_schedule)
        public void onClick(){
            ModelScheduleListBean model = getItem(getAdapterPosition());
            // Keeps the section up to and including the first 日, for example "2016年3月5日".
            // TimeUtils.getYMD turns that into the LocalDate passed to the new-schedule screen. A
            // section without 日 makes indexOf return -1, so only the empty prefix is kept.
            String time = model.section.substring(0, model.section.indexOf("日")+1);
            LocalDate localDate = TimeUtils.getYMD(time);
            NewScheduleActivityNew.intent(localDate);

        }
    }

    class ViewHolderCreate extends J2WViewHolder{
        @BindView(R.id.viewAnimScheduleTime)
        ViewAnimator viewAnimScheduleTime;
        @BindView(R.id.one_time)
        TextView oneTime;
        @BindView(R.id.start_or_end)
        TextView startOrEnd;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.repeat)
        ImageView repeat;
        @BindView(R.id.schedule_title)
        TextView scheduleTitle;
        @BindView(R.id.schedule_type_img)
        ImageView scheduleTypeImg;
        @BindView(R.id.isMarker)
        ImageView maker;
        @BindView(R.id.bell)
        ImageView bell;
        @BindView(R.id.schedule_address)
        TextView scheduleAddress;
        @BindView(R.id.address_layout)
        LinearLayout addressLayout;
        @BindView(R.id.client_head)
        ImageView clientHead;
        @BindView(R.id.client_name)
        TextView clientName;
        @BindView(R.id.client_layout)
        LinearLayout clientLayout;
        @BindView(R.id.line)
        ImageView line;
        public ViewHolderCreate(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.schedule_content)
        public void toScheduleDetail(){
            // getAdapterPosition gives the item's current position, so the detail screen opens for
            // the id of the item now at this row.
            int position = getAdapterPosition();
            ModelScheduleListBean modelSchedule = getItem(position);
            ScheduleDetailCreateActivityNew.intent(modelSchedule.id);
        }
    }

    class ViewHolderBirthday extends J2WViewHolder{
        @BindView(R.id.client_head)
        ImageView clientHead;
        @BindView(R.id.client_name)
        TextView clientName;
        @BindView(R.id.birthday_time)
        TextView birthdayTime;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderBirthday(View itemView) {
            super(itemView);
        }
        @OnClick(R.id.schedule_content)
        public void toClientDetail(){
            // Opens the birthday detail screen using the clientId of the item now at this row.
            ModelScheduleListBean modelSchdule = getItem(getAdapterPosition());
            ScheduleDetailBirthdayActivity.intent(modelSchdule.clientId);
        }

    }

    class ViewHolderHolidy extends J2WViewHolder{

        @BindView(R.id.holidy_name)
        TextView holidyName;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderHolidy(View itemView) {
            super(itemView);
        }
    }

    class ViewHolderContact extends J2WViewHolder{

        @BindView(R.id.contact_count)
        TextView contactCount;
        @BindView(R.id.contact_client)
        TextView contactClient;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderContact(View itemView) {
            super(itemView);
        }
        @OnClick(R.id.schedule_content)
        public void toScheduleDetail(){
            ModelScheduleListBean modelSchdule = getItem(getAdapterPosition());
            // Turns the section into a dash-separated date, so "2016年3月5日" becomes "2016-3-5", and
            // passes it to ScheduleDetailCycleActivity.intent.
            String dateTemp3 = modelSchdule.section.substring(0, modelSchdule.section.indexOf("日")+1).replace("年","-").replace("月","-").replace("日","");
            ScheduleDetailCycleActivity.intent(dateTemp3);
        }
    }

    /**
     * Month banner row; bindData sets monthImg's background from monthImgs.
     */
    class ViewHolderHead extends J2WViewHolder{
        @BindView(R.id.monthImg)
        ImageView monthImg;
        public ViewHolderHead(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the new-schedule header row; clicking add_schedule starts a new schedule for the
     * item's client.
     */
    class ViewHolderNew extends J2WViewHolder{
        @BindView(R.id.header_schedule)
        CardView headerSchedule;
        @BindView(R.id.add_schedule)
        LinearLayout addSchedule;

        public ViewHolderNew(View itemView) {
            super(itemView);
        }
        @OnClick(R.id.add_schedule)
        public void onClick(){
            // Reads the item at the current adapter position and passes its clientId to
            // NewScheduleActivityNew.intentFromCustomer.
            int adapterPosition = getAdapterPosition();
            ModelScheduleListBean modelScheduleListBean = getItem(adapterPosition);
            NewScheduleActivityNew.intentFromCustomer(modelScheduleListBean.clientId);
        }
    }
}
