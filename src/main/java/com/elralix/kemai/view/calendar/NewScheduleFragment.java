package com.elralix.kemai.view.calendar;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.ScheduleIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.biz.callback.ScheduleUI;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.view.calendar.dialog.ShowRemindDialog;
import com.elralix.kemai.view.calendar.event.AddressInfoEvent;
import com.elralix.kemai.view.calendar.event.DelScheduleEvent;
import com.elralix.kemai.view.calendar.event.EditScheduleEvent;
import com.elralix.kemai.view.calendar.event.NewSchduleEvent;
import com.elralix.kemai.view.calendar.event.RemindEvent;
import com.elralix.kemai.view.calendar.event.RepeatEvent;
import com.elralix.kemai.view.calendar.event.ScheduleEvent;
import com.elralix.kemai.view.client.ClientListFragment;
import com.elralix.kemai.view.client.event.PostScheduleEvent;
import com.elralix.kemai.view.clientmap.AddAddressFragment;
import com.elralix.kemai.view.note.NoteAddFragment;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as its own toolbar menu listener and as the listener for the add, update, overlap-check,
 * delete and customer results that the biz layer reports back through the implemented interfaces.
 */
public class NewScheduleFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener,
        ScheduleUI.ScheduleAddNewListener,ScheduleUI.ScheduleUpdateNewListener,ScheduleUI.ScheduleCheckListener,ScheduleUI.ScheduleDelListener ,CustomerUI.OnCustomerListener{

    /**
     * Calendar handed to the timed picker as its starting value; it is rebuilt from startTimeStr
     * whenever the start changes, so the picker reopens at the current choice.
     */
    private Calendar startCalendar;
    /**
     * Date-only twin of startCalendar, handed to the all-day picker and rebuilt from
     * startTimeStrByDay.
     */
    private Calendar startCalendarDay;
    private Calendar endCalendar;
    private Calendar endCalendarDay;
    /**
     * Start instant in epoch milliseconds. It is compared with endTimeMill for the
     * end-before-start check, and every displayed reminder time is computed backwards from it.
     */
    private long startTimeMill;
    /**
     * Start of the schedule as first loaded by initEditData. On save it is compared with the
     * current start so that an edit that leaves both times untouched skips the overlap check; for
     * a new schedule it stays 0.
     */
    private long defEditStartTimeMill;
    private long defEditEndTimeMill;
    /**
     * Start shown in timed mode, in the TimeUtils.FORMAT_YMDEHM date-and-time form;
     * startTimeStrByDay holds the date-only form shown in all-day mode.
     */
    private String startTimeStr;
    private long endTimeMill;
    private String endTimeStr;
    private String startTimeStrByDay;
    private String endTimeStrByDay;
    private String remindTimeStr;
    private String scheduleTitle;
    private String addressInfo;
    /**
     * startTime and endTime are the strings handed to the biz layer for the overlap check and
     * stored in the saved model. They come from TimeUtils.getCurrentTime rather than from the
     * display strings.
     */
    private String startTime;
    private String endTime;
    private int toggleType = 0;// 0 时刻安排  、1 全天
    /**
     * Mirrors toggleType and is the value stored as ModelSchedule.isAllDay.
     */
    private int isAllDay = 0;
    private ModelClientListBean modelClientListBean;
    /**
     * Position in the R.array.remind list that the repeat dialog shows; it is saved as
     * ModelSchedule.isRepeat.
     */
    private int selectedRepeatIndex = 0;;
    private String remarks;
    private String poiId;
    private ModelSchedule modelSchedule;

    /**
     * Bundle keys and fromType values. DAY_TYPE and WEEK_TYPE make initDefaultData keep the given
     * hour instead of rounding up to the next full hour.
     */
    public static final String DAY_TYPE = "day_type";
    public static final String WEEK_TYPE = "week_type";
    public static final String START_TYPE = "start";
    public static final String END_TYPE = "end";
    public static final String CALENDER = "calender";
    public static final String SCHEDULEMODEL = "schedule_model";
    public static final String HOUR = "hour";
    public static final String MINS = "mins";
    public static final String STARTHOUR = "startHour";
    public static final String STARTMINS = "startMins";
    public static final String HOME_TYPE = "home";
    public static final String HOME_RIGHT_TYPE = "home_type";
    public static final String FROM_TYPE = "from_type";
    public static String FROM = "from";
    private long id = 0;
    /**
     * Date prefix for a new schedule. initDefaultData appends the hour text, ":" and the minute
     * text directly to it and parses the result with FORMAT_YMDEHM.
     */
    private String currentDateFromDayView = "";
    /**
     * Length of the schedule in milliseconds (end minus start). When a new start is picked, the
     * end is moved by the same amount so the length is kept.
     */
    private long timeTemp = 0;
    /**
     * Non-null only after initEditData. Its presence turns saving into an update, gives delete a
     * uuid, and changes the reminder handling in updateRemindLayout and the address handling in
     * getCustomerBack.
     */
    private ModelSchedule mCurrentSchedule;
    /**
     * Parallel arrays: selectStrArray holds the reminder labels and remindTimeStrArray the
     * matching offsets in seconds before the start, entry by entry.
     */
    public String[] selectStrArray = null;
    public String[] remindTimeStrArray = null;
    /**
     * Copied into markType when an existing schedule is updated; a new schedule gets markType 0.
     */
    private int selectMarkType = 0;
    private String fromType;
    /**
     * Raw time parts from the factory arguments: the hour and minutes as strings for text
     * building, and as ints for the rounding and end-hour arithmetic in initDefaultData.
     */
    private int newHour;
    private int newMins;
    private String newStartHour;
    private String newStartMins;
    /**
     * Launch source. In scheduleAddNewSuccess, 1 (PLUS_ADD) and 2 (CALENDAR_RIGHT) each pick a
     * different analytics event, and other values report none.
     */
    public int mFrom;
    public static final int PLUS_ADD = 1;
    public static final int CALENDAR_RIGHT = 2;
    public static final int CALENDAR_MAIN = 3;

    @BindView(R.id.choose_customer_layout) RelativeLayout customerLayout;
    @BindView(R.id.selected_customer_layout) LinearLayout selectCustomerLayout;
    @BindView(R.id.address_layout) RelativeLayout addressLayout;
    @BindView(R.id.start_time_layout) RelativeLayout startTimeLayout;
    @BindView(R.id.end_time_layout) RelativeLayout endTimeLayout;
    @BindView(R.id.remind_info_layout) ViewGroup remindLayout;

    @BindView(R.id.tv_choose_customer) TextView tvChooseCustomer;
    @BindView(R.id.choose_customer) TextView chooseCustomer;
    @BindView(R.id.et_remind) EditText etRemind;
    @BindView(R.id.tv_address_info) TextView tvAddressInfo;
    @BindView(R.id.tv_show_start_time) TextView tvShowStartTime;
    @BindView(R.id.tv_show_end_time) TextView tvShowEndTime;

    @BindView(R.id.toggle) Switch toggle; // 全天
    @BindView(R.id.custom_clean) ImageView customClean;
    @BindView(R.id.remind_clean) ImageView remindlean;
    @BindView(R.id.address_info_clean) ImageView addressClean;

    @BindView(R.id.more_layout) RelativeLayout moreLayout;
    @BindView(R.id.tv_more) TextView tvMore;
    @BindView(R.id.bottom_layout) LinearLayout bottomLayout;
    @BindView(R.id.iv_people) ImageView ivPeople;
    @BindView(R.id.choose_customer_icon) ImageView ivCustomerAvatar;
    @BindView(R.id.delete_layout) LinearLayout deleteLayout;
    @BindView(R.id.delete_bottom) LinearLayout deleteBottomLayout;
    @BindView(R.id.chongfu_layout) RelativeLayout chongFuLayout;//重复布局
    @BindView(R.id.tv_show_chongfu) TextView tvShowRepeat;//重复显示
    @BindView(R.id.tv_remark) EditText etRemark;//scheduleMark

    /**
     * New-schedule factory. The date string must be a prefix that, with the hour text, ":" and the
     * minute text appended, parses with FORMAT_YMDEHM; newHour and newMins are the same time as
     * ints.
     */
    public static NewScheduleFragment getInstance(String currentDateFromDayView, String startHour, String startMins, int newHour, int newMins, String fromType, int from) {
        NewScheduleFragment fragment = new NewScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NewScheduleFragment.CALENDER, currentDateFromDayView);
        bundle.putString(NewScheduleFragment.STARTHOUR, startHour);
        bundle.putString(NewScheduleFragment.STARTMINS, startMins);
        bundle.putInt(NewScheduleFragment.HOUR, newHour);
        bundle.putInt(NewScheduleFragment.MINS, newMins);
        bundle.putString(NewScheduleFragment.FROM_TYPE, fromType);
        bundle.putInt(NewScheduleFragment.FROM,from);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Remark text that fills the remark field for a new schedule. onMenuItemClick overwrites it
     * with the field's content before saving.
     */
    private String remarkStr = "" ;
    /**
     * New schedule started from a note at the current time. The date is stored under "startTime"
     * rather than CALENDER, no fromType is set so the start rounds up to the next full hour, and
     * isFromNote true makes postSchedule hand the result back as an event instead of saving it.
     */
    public static NewScheduleFragment getNoteInstance(String remarkStr,int isCreateOrEdit) {
        NewScheduleFragment fragment = new NewScheduleFragment();
        Calendar calendar = Calendar.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("desc",remarkStr);
        bundle.putBoolean("isFromNote",true);
        bundle.putInt("isCreateOrEdit",isCreateOrEdit);
        bundle.putString("startTime", TimeUtils.getDateForYMDEByDate(calendar.getTime()));
        bundle.putString(NewScheduleFragment.STARTHOUR, TimeUtils.getDateForHourByDate(calendar.getTime()));
        bundle.putString(NewScheduleFragment.STARTMINS, TimeUtils.getDateForMinsByDate(calendar.getTime()));
        bundle.putInt(NewScheduleFragment.HOUR, calendar.getTime().getHours());
        bundle.putInt(NewScheduleFragment.MINS, calendar.getTime().getMinutes());
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Opens an existing schedule for editing with isFromNote false, so saving goes through the
     * normal add or update calls.
     */
    public static NewScheduleFragment getNoteInstance(ModelSchedule modelSchedule,int isCreateOrEdit) {
        NewScheduleFragment fragment = new NewScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NewScheduleFragment.SCHEDULEMODEL, modelSchedule);
        bundle.putBoolean("isFromNote",false);
        bundle.putInt("isCreateOrEdit",isCreateOrEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the two-argument form, but the caller decides whether the result goes back to a note
     * or is saved.
     */
    public static NewScheduleFragment getNoteInstance(ModelSchedule modelSchedule,int isCreateOrEdit,boolean isFromNote) {
        NewScheduleFragment fragment = new NewScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NewScheduleFragment.SCHEDULEMODEL, modelSchedule);
        bundle.putBoolean("isFromNote",isFromNote);
        bundle.putInt("isCreateOrEdit",isCreateOrEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit factory: only the schedule is stored, and initData switches to the edit path because
     * SCHEDULEMODEL is present.
     */
    public static NewScheduleFragment getInstance(ModelSchedule modelSchedule) {
        NewScheduleFragment fragment = new NewScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NewScheduleFragment.SCHEDULEMODEL, modelSchedule);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Carries only the date prefix; no hour, minute, fromType or launch source values are stored.
     */
    public static NewScheduleFragment getInstance(String currentDateFromDayView) {
        NewScheduleFragment fragment = new NewScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NewScheduleFragment.CALENDER, currentDateFromDayView);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Turns on the event bus so the onEvent handlers below receive picker, dialog and other-screen
     * results; menu clicks go to onMenuItemClick.
     */
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_add_schedule);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.isOpenEventBus(true);
        builder.toolbarMenuId(R.menu.menu_add_schedule);
        builder.toolbarMenuListener(this);
        builder.toolbarIsBack(true);
        return builder;
    }
    /**
     * Read from "isCreateOrEdit"; a value of 1 with no CALENDER entry selects the edit path in
     * initData.
     */
    private int createOrEdit = -1;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The watchers are attached before any text is set, so text prefilled by initEditData or
        // initDefaultData already shows or hides the clear icons.
        etRemark.addTextChangedListener(remarkWatcher);
        etRemind.addTextChangedListener(remindWatcher);
        tvAddressInfo.addTextChangedListener(addressWatcher);
        // Starts with an empty customer bean rather than null, so a schedule saved without a
        // chosen customer still gets a bean.
        modelClientListBean = new ModelClientListBean();
        if(savedInstanceState != null){
            createOrEdit = savedInstanceState.getInt("isCreateOrEdit");
            if(savedInstanceState.getString(CALENDER) == null && createOrEdit == 1 || savedInstanceState.getParcelable(SCHEDULEMODEL) != null){
                toolbar().setTitle(getResources().getString(R.string.edit_schedule));
                final ModelSchedule modelSchedule = savedInstanceState.getParcelable(SCHEDULEMODEL);
                initEditData(modelSchedule);
                deleteBottomLayout.setVisibility(View.VISIBLE);
                // Reports an analytics event for opening the edit screen.
                KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CALENDAR_EDIT);
            }else{
                //日程
                if(savedInstanceState.getString(CALENDER) != null ){
                    currentDateFromDayView = savedInstanceState.getString(CALENDER);
                    newStartHour = savedInstanceState.getString(STARTHOUR);
                    newStartMins = savedInstanceState.getString(STARTMINS);
                    newHour   = savedInstanceState.getInt(HOUR);
                    newMins   = savedInstanceState.getInt(MINS);
                }else{
                    //笔记
                    currentDateFromDayView = savedInstanceState.getString("startTime");
                    newStartHour = savedInstanceState.getString(STARTHOUR);
                    newStartMins = savedInstanceState.getString(STARTMINS);
                    newHour   = savedInstanceState.getInt(HOUR);
                    newMins   = savedInstanceState.getInt(MINS);
                }
                // Note launches store no FROM_TYPE or FROM, so these read as null and 0.
                fromType = savedInstanceState.getString(FROM_TYPE);
                mFrom = savedInstanceState.getInt(FROM);
                remarkStr = savedInstanceState.getString("desc");// 笔记新建日程
                toolbar().setTitle(getResources().getString(R.string.new_schedule));
                initDefaultData();
                deleteBottomLayout.setVisibility(View.GONE);
            }
        }else{
            toolbar().setTitle(getResources().getString(R.string.new_schedule));
            initDefaultData();
            deleteBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the clear icon of etRemind, the field that onMenuItemClick reads as the schedule
     * title, only while it holds text.
     */
    private TextWatcher remindWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            String str = s.toString();

            if (TextUtils.isEmpty(str)) {
                remindlean.setVisibility(View.GONE);
            } else {
                remindlean.setVisibility(View.VISIBLE);
            }
        }
    };
    private TextWatcher remarkWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {

            if (s.length() > 10) {
                s.subSequence(0, 10);
            }


        }
    };

    /**
     * Shows the address clear icon only while the address text is not empty.
     */
    private TextWatcher addressWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            String str = s.toString();

            if (TextUtils.isEmpty(str)) {
                addressClean.setVisibility(View.GONE);
            } else {
                addressClean.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        scheduleTitle = etRemind.getText().toString();
        remarkStr = etRemark.getText().toString();

        if (TextUtils.isEmpty(scheduleTitle)){
            J2WHelper.toast().show(getResources().getString(R.string.check_title));
        }else{
            // Parses the current start string so it can be compared with the start loaded for
            // editing.
            long startTimeMilltemp = TimeUtils.getDeclarTimeStampTime(startTime);
            if(toggleType == 1){
                // Only the strings change here; startTimeMill and endTimeMill still hold the
                // picked instants used by the checks below.
                startTime = TimeUtils.getDataMonthDay(startTimeMill) + " 08:00:00";
                endTime = TimeUtils.getDataMonthDay(endTimeMill) + " 23:59:59";

            }else{
                endTime = TimeUtils.getCurrentTime(endTimeMill);
            }
            // In edit mode, unchanged times go straight to postSchedule with no overlap check. For
            // a new schedule the baselines are 0, so this matches only if the start string parses
            // to 0.
            if(startTimeMilltemp == defEditStartTimeMill && endTimeMill == defEditEndTimeMill){
                postSchedule();
            }else if(endTimeMill < startTimeMill){
                J2WHelper.toast().show(getResources().getString(R.string.check_date));
            }else{
                // The overlap answer comes back in checkSchedule(boolean), which then saves.
                biz(ScheduleIBiz.class).checkSchedule(startTime,endTime);
            }
        }
        return false;
    }

    /**
     * Reminder labels joined with a trailing comma, for example "a,b,", handed to the reminder
     * dialog as the current selection.
     */
    private String currentRemindStr = "";
    private String currentCustomerAddress = "";

    @OnClick({R.id.remind_info_layout
            , R.id.remind_clean
            , R.id.choose_customer_layout
            , R.id.custom_clean
            , R.id.toggle
            , R.id.start_time_layout
            , R.id.end_time_layout
            , R.id.address_layout
            , R.id.more_layout
            , R.id.chongfu_layout
            , R.id.address_info_clean
            , R.id.delete_layout})
    public void onViewClick(View view) {

        J2WKeyboardUtils.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.remind_info_layout://// 提醒点击
                // Passes the current mode and the current labels to the reminder dialog; the
                // handler for RemindEvent redraws the reminder rows.
                ShowRemindDialog showRemindDialog = ShowRemindDialog.getInstance(toggleType, currentRemindStr);
                showRemindDialog.show(getFragmentManager());
                break;
            case R.id.remind_clean://提醒X
                etRemind.setText("");
                break;
            case R.id.choose_customer_layout://选择客户布局
                // A returned customer is applied in onEvent(PostScheduleEvent).
                display().commitBackStack(ClientListFragment.getInstance(true));
                break;
            case R.id.custom_clean: //清楚选择客户
                selectCustomerLayout.setVisibility(View.GONE);
                tvChooseCustomer.setVisibility(View.VISIBLE);
                ivPeople.setVisibility(View.VISIBLE);
                chooseCustomer.setText("");
                // Resets to an empty bean rather than null, the same state initData starts from.
                modelClientListBean = new ModelClientListBean();
                break;
            case R.id.toggle://全天
                // Switching to all-day shows the date-only strings and selects the same-day
                // reminder "2". Switching back shows the date-and-time strings and the "1800"
                // seconds (30 minutes) reminder. updateRemindLayout then redraws the rows for the
                // new mode.
                if (toggle.isChecked()) {
                    toggleType = 1;
                    isAllDay = 1;
                    tvShowStartTime.setText(startTimeStrByDay);
                    tvShowEndTime.setText(endTimeStrByDay);
                    remindTimeStr = "2";
                    updateRemindLayout(startTimeMill);
                } else {
                    toggleType = 0;
                    isAllDay = 0;
                    tvShowStartTime.setText(startTimeStr);
                    tvShowEndTime.setText(endTimeStr);
                    remindTimeStr = "1800";
                    updateRemindLayout(startTimeMill);//更新提醒布局显示
                }

                break;
            case R.id.start_time_layout://开始时间点击
                // The timed picker gets the date-and-time Calendar and mode 0, and the all-day
                // picker the date-only Calendar and mode 1. The START_TYPE tag tells
                // onEvent(ScheduleEvent) which end of the range was picked.
                if (toggleType == 0) {
                    display(AndroidIDisplay.class).showDatePickerForDayDialog(startCalendar, getResources().getString(R.string.start_time), START_TYPE, 0);
                } else { //全天
                    display(AndroidIDisplay.class).showDatePickerForYearDialog(startCalendarDay, getResources().getString(R.string.start_time), START_TYPE, 1);
                }
                break;
            case R.id.end_time_layout://结束时间点击
                Calendar calendar = Calendar.getInstance();
                if (toggleType == 0) {
                    display(AndroidIDisplay.class).showDatePickerForDayDialog(endCalendar, getResources().getString(R.string.end_time), END_TYPE, 0);

                } else { //全天
                    display(AndroidIDisplay.class).showDatePickerForYearDialog(endCalendarDay, getResources().getString(R.string.end_time), END_TYPE, 1);
                }
                break;
            case R.id.more_layout: //更多按钮
                // setCompoundDrawables uses the drawable's own bounds, so setBounds must run first
                // or the arrow icon does not show.
                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_up_schedul);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    tvMore.setCompoundDrawables(null, null, drawable, null);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down_schedul);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    tvMore.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.address_layout://点击地址布局
                // Passes the current poiId and address so the address screen opens with them; the
                // choice comes back in onEvent(AddressInfoEvent).
                display().commitHideAndBackStack(AddAddressFragment.getInstance("new_schedule", "",poiId,addressInfo));
                break;
            case R.id.address_info_clean://地址X
                tvAddressInfo.setText("");
                // The field is cleared as well as the text, because saving reads addressInfo and
                // not the view.
                addressInfo = "";
                break;
            case R.id.chongfu_layout://点击重复
                // The repeat dialog uses the R.array.remind list with the current index
                // preselected; the choice returns as a RepeatEvent.
                String[] remindArrsy = display().context().getResources().getStringArray(R.array.remind);
                display(AndroidIDisplay.class).showAlertRemindDialog(remindArrsy, "重复", selectedRepeatIndex);
                break;
            case R.id.delete_layout://删除
                // deleteLayout is made visible in initEditData, which also sets mCurrentSchedule,
                // whose uuid is what gets deleted once the user confirms.
                display(DialogIDisplay.class).dialogOKorCancel("确认删除吗?", R.string.logout_ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.cancel();
                                biz(ScheduleIBiz.class).delSchedule(mCurrentSchedule.uuid);//删日程
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.cancel();
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * For a new start, the end moves by timeTemp so the length stays the same. For example, 09:00
     * to 10:00 gives a timeTemp of 3,600,000 ms, and picking 14:00 moves the end to 15:00. A new
     * end instead updates timeTemp, so later start changes keep the new length.
     */
    public void onEvent(ScheduleEvent scheduleEvent) {
        if (scheduleEvent != null) {
            if (scheduleEvent.type.equals(START_TYPE)) {
                Calendar calendar = scheduleEvent.calendar;
                tvShowStartTime.setText(scheduleEvent.startDate);
                long currentEndMills = calendar.getTimeInMillis() + timeTemp;
                String currentEndDateStr = TimeUtils.getDateForYMDEHM(currentEndMills);
                String currentEndDateStrForDay = TimeUtils.getDateForYMDE(currentEndMills);
                endTimeStr = currentEndDateStr;
                endTimeStrByDay = currentEndDateStrForDay;
                endTimeMill = currentEndMills;
                endTime = TimeUtils.getCurrentTime(endTimeMill);
                // In all-day mode the event's startDate and startDateByDay are read crosswise. As
                // a result, startTimeStr always gets the value parsed with getCalendar and
                // startTimeStrByDay the one parsed with getCalendarForDay.
                if (scheduleEvent.toggle == 0) {
                    startTimeStr = scheduleEvent.startDate;
                    startTimeStrByDay = scheduleEvent.startDateByDay;
                    tvShowEndTime.setText(currentEndDateStr);

                } else {
                    startTimeStr = scheduleEvent.startDateByDay;
                    startTimeStrByDay = scheduleEvent.startDate;
                    tvShowEndTime.setText(currentEndDateStrForDay);
                }
                startTime = TimeUtils.getCurrentTime(scheduleEvent.dateMillis);
                startTimeMill = scheduleEvent.dateMillis;
                // All four Calendars are rebuilt so both pickers reopen at the new values.
                startCalendar = TimeUtils.getCalendar(startTimeStr);
                startCalendarDay = TimeUtils.getCalendarForDay(startTimeStrByDay);
                endCalendar = TimeUtils.getCalendar(endTimeStr);
                endCalendarDay = TimeUtils.getCalendarForDay(endTimeStrByDay);
            } else if (scheduleEvent.type.equals(END_TYPE)) {

                tvShowEndTime.setText(scheduleEvent.endDate);
                if (scheduleEvent.toggle == 0) {
                    endTimeStr = scheduleEvent.endDate;
                    endTimeStrByDay = scheduleEvent.endDateByDay;
                } else {
                    endTimeStr = scheduleEvent.endDateByDay;
                    endTimeStrByDay = scheduleEvent.endDate;
                }
                endTime = TimeUtils.getCurrentTime(scheduleEvent.dateMillis);
                endTimeMill = scheduleEvent.dateMillis;
                // Can go negative when the end is picked before the start; onMenuItemClick and
                // postSchedule reject that case when saving.
                timeTemp = endTimeMill - startTimeMill;
                endCalendar = TimeUtils.getCalendar(endTimeStr);
                endCalendarDay = TimeUtils.getCalendarForDay(endTimeStrByDay);
            }
            //更新提醒
            updateRemindLayout(startTimeMill);
        }
    }

    /**
     * Rebuilds the reminder rows from the chosen labels and offsets in seconds. Each row's time is
     * the start minus the offset times 1000; for example "900" shows the start minus 900,000 ms,
     * which is 15 minutes earlier. An offset of 0 leaves the time blank, and each offset must be a
     * decimal string or Long.valueOf throws NumberFormatException.
     */
    public void onEvent(RemindEvent remindEvent) {

        if (remindEvent != null) {
            remindLayout.removeAllViews();
            remindTimeStr = remindEvent.timeStr;
            selectStrArray = remindEvent.selectStrArray;
            remindTimeStrArray = remindEvent.selectTimeStrArray;
            int count = remindEvent.selectTimeStrArray.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                // A single reminder uses the plain row layout and several use the detail layout;
                // only the first row shows the icon.
                if (count == 1) {
                    View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);
                } else {
                    View.inflate(getActivity(), R.layout.calendar_detail_remind_layout, linearLayout);
                }
                ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
                if (i == 0) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.INVISIBLE);
                }
                TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
                mRemindShow.setText(remindEvent.selectStrArray[i]);
                builder.append(remindEvent.selectStrArray[i]);
                builder.append(",");
                TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
                String timeStr = TimeUtils.getDateForYMDEHM(startTimeMill - Long.valueOf(remindEvent.selectTimeStrArray[i]) * 1000);

                if(Long.valueOf(remindEvent.selectTimeStrArray[i]) == 0){
                    mRemindTimeShow.setText("");
                }else{
                    mRemindTimeShow.setText(timeStr);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                remindLayout.addView(linearLayout, layoutParams);
            }
            // An empty selection leaves no rows and an empty currentRemindStr.
            currentRemindStr = builder.toString() ;
        }
    }

    /**
     * Rebuilds the reminder rows after the start time or the all-day state changes. In the branch
     * below, a null remindTimeStr leaves no reminder rows.
     */
    private void updateRemindLayout(long startTimeMill) {
        remindLayout.removeAllViews();

        // The stored arrays are used only in timed mode; all-day mode always goes to the else
        // branch.
        if (remindTimeStrArray != null && toggleType != 1) {

            // For a new schedule (no mCurrentSchedule) in timed mode, any earlier reminder choice
            // is replaced by the single 30-minute default.
            if (toggleType == 0 && remindTimeStr != null && mCurrentSchedule == null) {
                remindTimeStr = "1800";
                remindLayout.removeAllViews();

                LinearLayout linearLayout = new LinearLayout(getActivity());
                View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);
                ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
                mImageView.setVisibility(View.VISIBLE);
                TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
                String remindStr = "提前30分钟提醒";
                mRemindShow.setText(remindStr);
                currentRemindStr = remindStr ;
                TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
                // 1,800,000 ms is 30 minutes, matching the "1800" seconds stored in remindTimeStr.
                String timeStr = TimeUtils.getDateForYMDEHM(startTimeMill - 1800000L);
                mRemindTimeShow.setText(timeStr);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                remindLayout.addView(linearLayout, layoutParams);
            } else {

                // Edit mode keeps the chosen reminders and only recomputes each row's time against
                // the new start.
                remindLayout.removeAllViews();
                int count = remindTimeStrArray.length;
                for (int i = 0; i < count; i++) {
                    LinearLayout linearLayout = new LinearLayout(getActivity());
                    if (count == 1) {
                        View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);
                    } else {
                        View.inflate(getActivity(), R.layout.calendar_detail_remind_layout, linearLayout);
                    }
                    ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
                    if (i == 0) {
                        mImageView.setVisibility(View.VISIBLE);
                    } else {
                        mImageView.setVisibility(View.INVISIBLE);
                    }
                    TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
                    mRemindShow.setText(selectStrArray[i]);
                    TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
                    String timeStr = TimeUtils.getDateForYMDEHM(startTimeMill - Long.valueOf(remindTimeStrArray[i]) * 1000);
                    if(Long.valueOf(remindTimeStrArray[i]) == 0){
                        mRemindTimeShow.setText("");
                    }else{
                        mRemindTimeShow.setText(timeStr);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    remindLayout.addView(linearLayout, layoutParams);
                }
            }
        } else {
            // The value "2" shows the same-day reminder. Any other non-null value resets to the
            // 30-minute default, including when an all-day event is switched back to timed.
            if (remindTimeStr == null) {
                return;
            } else if (remindTimeStr.equals("2")) {
                remindLayout.removeAllViews();
                LinearLayout linearLayout = new LinearLayout(getActivity());
                View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);
                ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
                mImageView.setVisibility(View.VISIBLE);
                TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
                String remindStr = "当天提醒";
                mRemindShow.setText(remindStr);
                currentRemindStr = remindStr ;
                TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
                // Shows the start date text with "08:00" appended, the same hour that
                // onMenuItemClick gives all-day starts.
                mRemindTimeShow.setText(startTimeStrByDay + "08:00");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                remindLayout.addView(linearLayout, layoutParams);
            } else {
                remindTimeStr = "1800";
                remindLayout.removeAllViews();
                LinearLayout linearLayout = new LinearLayout(getActivity());
                View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);
                ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
                mImageView.setVisibility(View.VISIBLE);
                TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
                String remindStr = "提前30分钟提醒";
                mRemindShow.setText(remindStr);
                currentRemindStr = remindStr ;
                TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
                String timeStr = TimeUtils.getDateForYMDEHM(startTimeMill - 1800000L);
                mRemindTimeShow.setText(timeStr);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                remindLayout.addView(linearLayout, layoutParams);
            }


        }
    }


    //地址信息
    public void onEvent(AddressInfoEvent addressInfoEvent) {
        // Keeps the visible text, addressInfo and poiId together, so the next opening of the
        // address screen gets the same place.
        if (addressInfoEvent != null) {
            tvAddressInfo.setText(addressInfoEvent.address);
            addressInfo = addressInfoEvent.address;
            poiId = addressInfoEvent.poiId ;
        }
    }

    //客户信息
    public void onEvent(PostScheduleEvent event) {
        // Fetches the full customer record; the answer is handled in getCustomerBack, which may
        // fill in the address. A null model restores the empty customer display but keeps the bean
        // already held.
        if (event.model != null) {
            modelClientListBean = event.model;
            selectCustomerLayout.setVisibility(View.VISIBLE);
            chooseCustomer.setText(event.model.clientName);
            setAvatar(event.model.avatar);
            tvChooseCustomer.setVisibility(View.GONE);
            ivPeople.setVisibility(View.GONE);
            biz(CustomerIBiz.class).getModel(event.model.clientId);
        } else {
            selectCustomerLayout.setVisibility(View.GONE);
            tvChooseCustomer.setVisibility(View.VISIBLE);
            ivPeople.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the customer avatar through Picasso, shown as a circle, with the default head image
     * while it loads and if it fails.
     */
    private void setAvatar(final String avatar) {
        Uri uri = ImageUtils.getImageUri(avatar, 0);

        J2WHelper.picassoHelper().load(uri)
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .transform(new CircleTransform())
                .into(ivCustomerAvatar);
    }

    /**
     * Fills every field from an existing schedule and sets mCurrentSchedule, which makes saving an
     * update and enables delete. The loaded start and end also become the baselines that
     * onMenuItemClick compares against to skip the overlap check when the times are unchanged.
     */
    private void initEditData(ModelSchedule modelSchedule) {
        mCurrentSchedule = modelSchedule;
        bottomLayout.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_up_schedul);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvMore.setCompoundDrawables(null, null, drawable, null);
        deleteLayout.setVisibility(View.VISIBLE);
        id = modelSchedule.id;
        if (modelSchedule.modelClientListBean != null && !TextUtils.isEmpty(modelSchedule.modelClientListBean.clientName)) {
            selectCustomerLayout.setVisibility(View.VISIBLE);
            chooseCustomer.setText(modelSchedule.modelClientListBean.clientName);
            setAvatar(modelSchedule.modelClientListBean.avatar);
            tvChooseCustomer.setVisibility(View.GONE);
            ivPeople.setVisibility(View.GONE);
            modelClientListBean = modelSchedule.modelClientListBean;
        } else {
            selectCustomerLayout.setVisibility(View.GONE);
            tvChooseCustomer.setVisibility(View.VISIBLE);
            ivPeople.setVisibility(View.VISIBLE);
        }
        scheduleTitle = modelSchedule.title;
        if (!TextUtils.isEmpty(scheduleTitle))
            etRemind.setText(scheduleTitle);

        addressInfo = modelSchedule.address;
        if (!TextUtils.isEmpty(addressInfo))
            tvAddressInfo.setText(addressInfo);

        isAllDay = modelSchedule.isAllDay;
        if (isAllDay == 1) {
            toggle.setChecked(true);
            toggleType = 1;
        } else {
            toggle.setChecked(false);
            toggleType = 0;
        }

        startTime = modelSchedule.startTime;
        // The stored time string is parsed to milliseconds, and both display forms and both
        // Calendars are then derived from that one value.
        startTimeMill = TimeUtils.getDeclarTimeStampTime(startTime);
        defEditStartTimeMill = startTimeMill;
        startTimeStr = TimeUtils.getDateForYMDEHM(startTimeMill);
        startTimeStrByDay = TimeUtils.getDateForYMDE(startTimeMill);
        startCalendar = TimeUtils.getCalendar(startTimeStr);
        startCalendarDay = TimeUtils.getCalendarForDay(startTimeStrByDay);
        if (toggleType == 0)
            tvShowStartTime.setText(startTimeStr);
        else
            tvShowStartTime.setText(startTimeStrByDay);
        endTime = modelSchedule.endTime;
        endTimeMill = TimeUtils.getDeclarTimeStampTime(endTime);
        defEditEndTimeMill = endTimeMill;
        endTimeStr = TimeUtils.getDateForYMDEHM(endTimeMill);
        endTimeStrByDay = TimeUtils.getDateForYMDE(endTimeMill);
        endCalendar = TimeUtils.getCalendar(endTimeStr);
        endCalendarDay = TimeUtils.getCalendarForDay(endTimeStrByDay);
        if (toggleType == 0)
            tvShowEndTime.setText(endTimeStr);
        else
            tvShowEndTime.setText(endTimeStrByDay);

        remindTimeStr = modelSchedule.remindTimeStr;
        if (remindTimeStr != null) {
            // remindTimeStr is a comma-separated list of offsets in seconds, for example "1800,0";
            // generateRemindArray supplies a label for each entry. That example gives two rows,
            // the first at 30 minutes before the start and the second with a blank time.
            String[] currentTimeArray = remindTimeStr.split(",");
            String[] currentRemindArray = biz(ScheduleIBiz.class).generateRemindArray(currentTimeArray);
            remindTimeStrArray = currentTimeArray;
            selectStrArray = currentRemindArray;
            int count = currentTimeArray.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                LinearLayout linearLayout = new LinearLayout(getActivity());
                if (count == 1) {
                    View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);
                } else {
                    View.inflate(getActivity(), R.layout.calendar_detail_remind_layout, linearLayout);
                }
                ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
                if (i == 0) {
                    mImageView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.INVISIBLE);
                }
                TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
                mRemindShow.setText(currentRemindArray[i]);
                builder.append(currentRemindArray[i]);
                builder.append(",");
                TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
                String timeStr = TimeUtils.getDateForYMDEHM(startTimeMill - Long.valueOf(currentTimeArray[i]) * 1000);
                if(Long.valueOf(currentTimeArray[i]) == 0){
                    mRemindTimeShow.setText("");
                }else if(Long.valueOf(currentTimeArray[i]) > 0 && Long.valueOf(currentTimeArray[i]) < 60){
                    mRemindTimeShow.setText(TimeUtils.getDateForYMDEHM(startTimeMill));
                }else{
                    mRemindTimeShow.setText(timeStr);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                remindLayout.addView(linearLayout, layoutParams);
            }
            currentRemindStr = builder.toString() ;
        }

        // Sets the length so that picking a new start keeps the edited schedule's duration.
        timeTemp = endTimeMill - startTimeMill;

        selectedRepeatIndex = modelSchedule.isRepeat;
        // The repeat label for the stored index comes from CustomerIBiz.getRepeatStr.
        String repeatStr = biz(CustomerIBiz.class).getRepeatStr(selectedRepeatIndex);
        tvShowRepeat.setText(repeatStr);
        remarks = modelSchedule.markStr;
        etRemark.setText(remarks);
    }

    /**
     * Builds a new schedule of one hour. Outside day and week views, a time with minutes is
     * rounded up to the next full hour: 14:20 becomes a start of "15:00" and an end of "16:00".
     * Day and week views keep the given hour and set the minutes to "00". If a string does not
     * parse, the exception is printed and the matching millisecond value keeps its previous value.
     */
    private void initDefaultData() {
        String startDate = "";
        String startDate_hour = "";
        String startDate_mins = "";
        int hour = 0;
        int mins = 0;
        SimpleDateFormat df_all = new SimpleDateFormat(TimeUtils.FORMAT_YMDEHM);
        if (!TextUtils.isEmpty(currentDateFromDayView)){
            startDate = currentDateFromDayView;
            startDate_hour = newStartHour;
            startDate_mins = newStartMins;
            hour = newHour;
            mins = newMins;
        }
        //日/周视图新建日程特殊处理
        if(DAY_TYPE.equals(fromType) || WEEK_TYPE.equals(fromType)){
            startDate_mins = "00";
            startTimeStr = startDate + startDate_hour + ":" +  startDate_mins;
            startTimeStrByDay = startDate ;
        }else{
            if(mins > 0){
                hour = hour + 1;
                startDate_mins = "00";
                startDate_hour = String.valueOf(hour);
            }
            startTimeStr = startDate + startDate_hour + ":" +  startDate_mins;
            startTimeStrByDay = startDate ;
        }


        tvShowStartTime.setText(startTimeStr);
        startCalendar = TimeUtils.getCalendar(startTimeStr);
        startCalendarDay = TimeUtils.getCalendarForDay(startTimeStrByDay);
        Date date;
        try {
            date = df_all.parse(startTimeStr);
            startTime = TimeUtils.getCurrentTime(date.getTime());
            startTimeMill = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String hour_end ;
        // The end hour text is the start hour plus one, with a leading zero below 9 (8 gives
        // "09"); an hour of 24 is used as is.
        if(hour == 24){
            hour_end = String.valueOf(hour);
        }else if(hour < 9){
            hour_end = "0" + String.valueOf(hour + 1);
        }else {
            hour_end = String.valueOf(hour + 1);
        }
        endTimeStr = startDate + hour_end + ":" + startDate_mins;
        endTimeStrByDay = startDate ;
        tvShowEndTime.setText(endTimeStr);

        endCalendar = TimeUtils.getCalendar(endTimeStr);
        endCalendarDay = TimeUtils.getCalendarForDay(endTimeStrByDay);
        try {
            date = df_all.parse(endTimeStr);
            endTime = TimeUtils.getCurrentTime(date.getTime());
            endTimeMill = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The length is taken from the parsed values and is kept when a new start is picked later.
        timeTemp = endTimeMill - startTimeMill;
        //默认的提醒时间
        initDefaultRemindTime();

        selectedRepeatIndex = 0;
        tvShowRepeat.setText("不重复");


        // Fills the remark field with the note text given to getNoteInstance, and empty text
        // otherwise.
        etRemark.setText(remarkStr);
        hideMoreLayout();
    }


    /**
     * Adds one 30-minute reminder row without clearing remindLayout first. It does not fill
     * remindTimeStrArray, so updateRemindLayout keeps showing this default until a RemindEvent
     * supplies arrays.
     */
    private void initDefaultRemindTime() {
        //默认的提醒
        remindTimeStr = "1800";
        LinearLayout linearLayout = new LinearLayout(getActivity());
        View.inflate(getActivity(), R.layout.calendar_remind_layout, linearLayout);
        ImageView mImageView = (ImageView) linearLayout.findViewById(R.id.iv_remind);
        mImageView.setVisibility(View.VISIBLE);
        TextView mRemindShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind);
        String remindStr = "提前30分钟提醒";
        mRemindShow.setText(remindStr);
        currentRemindStr = remindStr ;
        TextView mRemindTimeShow = (TextView) linearLayout.findViewById(R.id.tv_show_remind_content);
        String timeStr = TimeUtils.getDateForYMDEHM(startTimeMill - 1800000L);
        mRemindTimeShow.setText(timeStr);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        remindLayout.addView(linearLayout, layoutParams);
    }

    @Override
    public void checkSchedule(boolean isExist) {
        if (isExist) {
            display().dialogOKorCancel(R.string.check_date_title, R.string.check_date_content, R.string.check_cancel, R.string.check_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            postSchedule();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.cancel();
                            break;
                    }
                }
            });
        } else {
            postSchedule();
        }
    }

    /**
     * 提交新建，编辑， fromNote 日程
     */
    private void postSchedule() {
        // The checks are repeated here because the unchanged-edit path and the overlap dialog both
        // reach this method directly. The end is stored one second earlier: a picked end of
        // 10:00:00 is saved as 09:59:59.
        modelSchedule = new ModelSchedule();
        modelSchedule.modelClientListBean = modelClientListBean;
        modelSchedule.title = scheduleTitle;
        modelSchedule.address = addressInfo;
        modelSchedule.isAllDay = isAllDay;
        modelSchedule.startTime = startTime;
       long currentEndTime = TimeUtils.getCurrentTime(endTime) - 1000;
       String currentEndTimeStr = TimeUtils.getCurrentTime(currentEndTime);
        modelSchedule.endTime = currentEndTimeStr;
        modelSchedule.remindTimeStr = remindTimeStr;
        modelSchedule.isRepeat = selectedRepeatIndex;
        modelSchedule.markType = 0;
        modelSchedule.markStr = remarkStr;
        if (TextUtils.isEmpty(scheduleTitle)){
            J2WHelper.toast().show(getResources().getString(R.string.check_title));
        }else if (endTimeMill < startTimeMill){
            J2WHelper.toast().show(getResources().getString(R.string.check_date));
        }
        else if(isFromNote()){ //笔记 日程 不做db 操作
            ScheduleEvent.NoteScheduleEvent event = new ScheduleEvent.NoteScheduleEvent();
            event.schedule = modelSchedule;
            J2WHelper.eventPost(event);
            display().popBackStack();
        }else{
            // Editing changes the loaded object in place so its uuid is kept for the update call;
            // otherwise the freshly built model is added.
            if( mCurrentSchedule != null && !TextUtils.isEmpty(mCurrentSchedule.uuid)){
                mCurrentSchedule.modelClientListBean = modelClientListBean;
                mCurrentSchedule.title = scheduleTitle;
                mCurrentSchedule.address = addressInfo;
                mCurrentSchedule.isAllDay = isAllDay;
                mCurrentSchedule.startTime = startTime;
                long l = TimeUtils.getCurrentTime(endTime) - 1000;
                String currentEndTimeStr_ = TimeUtils.getCurrentTime(currentEndTime);
                // The stored end is the same one-second-earlier value computed for the new model
                // above.
                mCurrentSchedule.endTime = currentEndTimeStr_;
                mCurrentSchedule.remindTimeStr = remindTimeStr;
                mCurrentSchedule.isRepeat = selectedRepeatIndex;
                mCurrentSchedule.markType = selectMarkType;
                mCurrentSchedule.markStr = remarkStr;
                biz(ScheduleIBiz.class).updateScheduleNew(mCurrentSchedule);
            }else{
                biz(ScheduleIBiz.class).addScheduleNew(modelSchedule);//添加
            }
        }
    }

    //回退
    @Override
    public boolean onKeyBack() {

        boolean isBack;
        if (!TextUtils.isEmpty(etRemind.getText().toString().trim())) {
            String tip = getString(R.string.give_up);
            display().dialogOKorCancel(tip, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            if(isFromNote())
                                display().popBackStack(NoteAddFragment.class);
                            else
                            display().popBackStackAll();
                            break;
                    }
                }
            });
            isBack = false;
        } else {
            display().popBackStackAll();
            isBack =  true;
        }
        return isBack;
    }

    /**
     * Reads the flag set by the getNoteInstance factories; no arguments or no flag gives false.
     */
    private boolean isFromNote() {
        Bundle bundle = getArguments();
        if(bundle != null){
            boolean isFromNote = bundle.getBoolean("isFromNote");
            return isFromNote ? true:false;
        }
        return false;
    }

    /**
     * Stores the repeat index that will be saved and shows its label.
     */
    public void onEvent(RepeatEvent event) {
        if (event != null) {
            selectedRepeatIndex = event.repeatIndex;
            tvShowRepeat.setText(event.repeatStr);
        }
    }



    @Override
    public void scheduleAddNewSuccess() {

        if(mFrom == 1){
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_PLUS_ADD_SCHEDULE);
        }else if(mFrom == 2){
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_ADD_SCHEDULE_RIGHT);
        }

        display().popBackStack();
        J2WHelper.toast().show(getResources().getString(R.string.create_success));
        J2WHelper.eventPost(new NewSchduleEvent());
    }

    @Override
    public void scheduleAddNewFailed() {
        J2WHelper.toast().show(getResources().getString(R.string.create_failed));
    }

    @Override
    public void scheduleUpdateNewSuccess() {
        // Closes the screen and posts an EditScheduleEvent.
        display().popBackStack();
        J2WHelper.toast().show(getResources().getString(R.string.edit_success));
        J2WHelper.eventPost(new EditScheduleEvent());
    }

    @Override
    public void scheduleUpdateNewFailed() {
        J2WHelper.toast().show(getResources().getString(R.string.edit_failed));
    }

    @Override
    public void scheduleDelSuccess() {
        // Leaves through onKeyBack, which asks for confirmation first if the title field still
        // holds text.
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_DELTE_SCHEDULE);
        J2WHelper.toast().show(getString(R.string.delete_success));
        J2WHelper.eventPost(new DelScheduleEvent());
        onKeyBack ();
    }

    @Override
    public void scheduleDelFailed() {
        J2WHelper.toast().show(getString(R.string.delete_fail));
    }


    @Override
    public void getCustomerBack(AddCustomerModel customer) {
        currentCustomerAddress = biz(CustomerIBiz.class).getDefaultAddress(customer.addressList);
        if(mCurrentSchedule != null){
            showMoreLayout();
            if(TextUtils.isEmpty(addressInfo))
            tvAddressInfo.setText(currentCustomerAddress);
        }else if(!TextUtils.isEmpty(currentCustomerAddress)){
            showMoreLayout();
            tvAddressInfo.setText(currentCustomerAddress);
        }else if(!TextUtils.isEmpty(addressInfo)){
            showMoreLayout();
        }else{
            hideMoreLayout();
        }
        // addressInfo follows the visible text, whether it was kept or replaced.
        addressInfo = tvAddressInfo.getText().toString();



    }

    /**
     * Opens the bottom section and points the arrow up; hideMoreLayout does the reverse. Bounds
     * are set because setCompoundDrawables draws using them.
     */
    private void showMoreLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_up_schedul);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvMore.setCompoundDrawables(null, null, drawable, null);
    }

    private void hideMoreLayout() {
        bottomLayout.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down_schedul);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvMore.setCompoundDrawables(null, null, drawable, null);
    }
}
