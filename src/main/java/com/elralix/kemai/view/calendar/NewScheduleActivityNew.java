/*
 * Screen for creating a schedule. It collects a title, start and end time, an all-day flag, a
 * related customer, reminders, an address, a repeat rule and a remark, and passes every decision
 * to the INewScheduleBizNew returned by biz(). The static intent overloads launch it with a Bundle
 * whose key_from names the entry point, plus an optional start date, start date-time, customer id
 * or note text. initData hands that Bundle to the biz after initUi has set the colours and
 * listeners. The biz then calls back through the INewScheduleActivityNew methods to fill in texts,
 * colours, reminder views and the customer, and isEdit records user changes so that back press can
 * ask before leaving.
 */
package com.elralix.kemai.view.calendar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.ClientListActivity;
import com.elralix.kemai.view.home.dialog.IHomeDialogBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * The class acts as its own menu, title-text and all-day switch listener, so each of those
 * callbacks below is registered with this.
 */
public class NewScheduleActivityNew<B> extends J2WActivity<INewScheduleBizNew> implements INewScheduleActivityNew, Toolbar.OnMenuItemClickListener, TextWatcher, Switch.OnCheckedChangeListener {
    @BindView(R.id.input_schedule)
    EditText inputSchedule;
    @BindView(R.id.start_time_date)
    TextView startTimeDate;
    @BindView(R.id.start_time_hour)
    TextView startTimeHour;
    @BindView(R.id.end_time_date)
    TextView endTimeDate;
    @BindView(R.id.end_time_hour)
    TextView endTimeHour;
    @BindView(R.id.all_day_toggle)
    Switch allDayToggle;
    @BindView(R.id.relate_cus_head)
    ImageView relateCusHead;
    @BindView(R.id.relate_cus_name)
    TextView relateCusName;
    @BindView(R.id.more_set_arr)
    ImageView moreSetArr;
    @BindView(R.id.delete_layout)
    LinearLayout deleteLayout;
    @BindView(R.id.repeat_type)
    TextView repeatType;
    @BindView(R.id.input_remark)
    EditText inputRemark;
    @BindView(R.id.remark_layout)
    RelativeLayout remarkLayout;
    @BindView(R.id.repeat_layout)
    RelativeLayout repeatLayout;
    @BindView(R.id.reminder_layout)
    LinearLayout reminderLayout;
    @BindView(R.id.relate_cus_n)
    LinearLayout relateCusN;
    @BindView(R.id.relate_cus_h)
    LinearLayout relateCusH;
    @BindView(R.id.clear_schedule)
    ImageView clearSchedule;
    @BindView(R.id.add_address_hint)
    TextView addAddressHint;
    @BindView(R.id.add_address_address)
    TextView addAddressAddress;
    @BindView(R.id.add_address_h)
    RelativeLayout addAddressH;
    @BindView(R.id.add_address_layout)
    RelativeLayout addAddressLayout;
    /**
     * Request code passed to ClientListActivity when choosing a customer; onActivityResult matches
     * on it to pick up the chosen id.
     */
    private static final int requestCodeChoiceCus = 100;

    /**
     * Opens the screen with no preset time. It uses intentNotAnimation, while the other launchers
     * use intent.
     */
    public static void intent() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", INewScheduleBizNew.from_new);
        KMHelper.display(NoCheckIDisplay.class).intentNotAnimation(NewScheduleActivityNew.class, bundle);
    }

    /**
     * Presets a start day: the LocalDate goes in as a Serializable under key_time_date and reaches
     * biz().initData with the rest of the Bundle.
     */
    public static void intent(LocalDate startTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", INewScheduleBizNew.from_new);
        bundle.putSerializable("key_time_date", startTime);
        KMHelper.display(NoCheckIDisplay.class).intent(NewScheduleActivityNew.class, bundle);
    }

    /**
     * Presets a start date and hour under key_time_hour, a different key from the date-only
     * launcher, so the two kinds of start time stay distinct in the Bundle.
     */
    public static void intent(LocalDateTime startTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", INewScheduleBizNew.from_new);
        bundle.putSerializable("key_time_hour", startTime);
        KMHelper.display(NoCheckIDisplay.class).intent(NewScheduleActivityNew.class, bundle);
    }

    /**
     * Entry from a customer: from_customer marks the source and key_customer_id carries the id.
     */
    public static void intentFromCustomer(long cusId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", INewScheduleBizNew.from_customer);
        bundle.putLong("key_customer_id", cusId);
        KMHelper.display(NoCheckIDisplay.class).intent(NewScheduleActivityNew.class, bundle);
    }

    /**
     * Entry from a note: the note text goes under key_note_content next to the customer id, with
     * from_note_new as the source.
     */
    public static void intentFromNote(long cusId, String notecontent) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", INewScheduleBizNew.from_note_new);
        bundle.putLong("key_customer_id", cusId);
        bundle.putString("key_note_content", notecontent);
        KMHelper.display(NoCheckIDisplay.class).intent(NewScheduleActivityNew.class, bundle);
    }

    /**
     * Configures the layout, a toolbar with back navigation, and the add-schedule menu whose
     * clicks reach onMenuItemClick.
     */
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {

        j2WBuilder.layoutId(R.layout.activity_new_schedule);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_schedule);
        j2WBuilder.toolbarMenuListener(this);

        return j2WBuilder;
    }

    /**
     * The keyboard pops up on the title field first. initUi runs before biz().initData, so the
     * colour fields and listeners are already in place if the biz calls the colour or time setters
     * while it initialises. The home dialog biz is closed last.
     */
    @Override
    protected void initData(Bundle bundle) {
        KeyBoardUtil.popInputMethod(inputSchedule);
        toolbar().setTitle("新建日程");

        initUi();
        biz().initData(bundle);
        biz(IHomeDialogBiz.class).close();
    }

    @Override
    public void initUi() {
        normalTimeColor = getResources().getColor(R.color.color_323232);
        selectorTimeColor = getResources().getColor(R.color.color_50a5f2);
        // Each title edit goes through afterTextChanged, which sets isEdit and enforces the length
        // cap.
        inputSchedule.addTextChangedListener(this);
        //全天监听事件
        allDayToggle.setOnCheckedChangeListener(this);

    }

    /**
     * Every menu item goes to biz().onMenuClick, whichever item was tapped; returning false
     * reports the click as not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        biz().onMenuClick();
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only afterTextChanged does work; this callback and beforeTextChanged are empty
     * implementations of TextWatcher.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Gate for onCheckedChanged: when false, a switch change skips the time redisplay and the
     * reminder rebuild. This class only reads it.
     */
    protected boolean isFromUser = true;
    /**
     * Set true by user-driven changes to the title, times, customer, reminder, address, repeat or
     * all-day switch; onKeyBack uses it to decide whether to ask before closing. Toggling the
     * extra section does not set it.
     */
    protected boolean isEdit = false;

    /**
     * Caps the title at maxScheTitleCount characters. Typing a 77th character shows a toast and
     * resets the text to the first 76. That setText fires this watcher again with a 76-character
     * string, which passes the check, so the re-entry stops after one round. Blank text hides the
     * clear button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isEdit = true;
        String title = s.toString();
        if (StringUtils.isNotBlank(s.toString())) {
            clearSchedule.setVisibility(View.VISIBLE);
            if (title.length() > maxScheTitleCount) {
                KMHelper.toast().show("最多可输入" + maxScheTitleCount + "个字");
                title = title.substring(0, maxScheTitleCount);
                inputSchedule.setText(title);
            }
        } else {
            clearSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Time label colours, loaded in initUi and applied by the normal and select colour setters.
     */
    private int normalTimeColor;
    private int selectorTimeColor;
    /**
     * Title length cap used by afterTextChanged for both the toast text and the truncation.
     */
    private int maxScheTitleCount = 76;

    /**
     * Passes each current time back to its setter unchanged so the biz redisplays it for the new
     * all-day mode, then rebuilds the reminder options. This only happens when isFromUser is true.
     */
    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        if (isFromUser) {
            isEdit = true;
            biz().setStartTime(biz().getStartTime());// 改变下时间显示模式
            biz().setEndTime(biz().getEndTime());// 同上
            biz().initRemind();//构建提醒下拉框内容
        }

    }

    /**
     * Dispatches the ten bound click targets. The start and end clicks open the picker through the
     * biz and then highlight that pair of labels.
     */
    @OnClick({R.id.start_time_layout, R.id.end_time_layout, R.id.relate_cus_layout, R.id.clear_relate_cus, R.id.clear_schedule, R.id.reminder_layout, R.id.more_set_layout, R.id.add_address_layout, R.id.clear_add_address, R.id.repeat_layout})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.start_time_layout:
                isEdit = true;
                biz().showDatePickerDialog(INewScheduleBizNew.START_TIME);
                setStartTimeSelectColor();
                break;
            case R.id.end_time_layout:
                isEdit = true;
                biz().showDatePickerDialog(INewScheduleBizNew.END_TIME);
                setEndTimeSelectColor();
                break;
            case R.id.relate_cus_layout:
                isEdit = true;
                // Opens the customer picker for a result; the chosen id comes back through
                // onActivityResult under requestCodeChoiceCus.
                ClientListActivity.intent(true, requestCodeChoiceCus);
                break;
            case R.id.clear_relate_cus:
                isEdit = true;
                // Passing null takes the clearing branch of showCustomer, which also clears the
                // biz's customer.
                showCustomer(null);
                break;
            case R.id.clear_schedule:
                // Clearing goes through setText, so afterTextChanged still sets isEdit and hides
                // this button.
                inputSchedule.setText("");
                break;
            case R.id.reminder_layout:
                isEdit = true;
                biz().showReminderWindow();
                break;
            case R.id.more_set_layout:
                // Uses the address row's visibility as the open or closed state of the extra
                // section.
                if (addAddressLayout.getVisibility() == View.GONE)
                    showMoreSet(true);
                else
                    showMoreSet(false);
                break;
            case R.id.add_address_layout:
                isEdit = true;
                biz().intentToAddAddress();
                break;
            case R.id.clear_add_address:
                isEdit = true;
                // Passing null takes the clearing branch of showScheduleAddress, which also clears
                // the biz's address.
                showScheduleAddress(null);
                break;
            case R.id.repeat_layout:
                isEdit = true;
                biz().showRepeatDialog();
                break;
        }

    }

    /**
     * Only a RESULT_OK from the customer picker is handled. The id is read from key_client_id,
     * with 0 as the default when the extra is absent, and passed to the biz.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeChoiceCus:
                if (resultCode == Activity.RESULT_OK) {
                    long cid = data.getLongExtra("key_client_id", 0);
                    biz().onChoiceCusResult(cid);
                }
                break;
        }
    }

    /**
     * Both animations are built on first use and then reused; fillAfter keeps the arrow at its end
     * rotation.
     */
    private Animation moreSetOpenAnim, moreSetCloseAnim;

    /**
     * A non-null customer shows the avatar row. Glide loads the image circle-cropped with a white
     * border of width 1 and falls back to the default head while loading or on error. Null clears
     * the biz's customer first and restores the empty row.
     */
    @Override
    public void showCustomer(KMCustomer kmCustomer) {
        if (kmCustomer != null) {
            relateCusN.setVisibility(View.GONE);
            relateCusH.setVisibility(View.VISIBLE);
            Glide.with(relateCusHead.getContext()).load(ImageUtils.getImageUri(kmCustomer.getAvatar(), 2, 0)).placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(relateCusHead.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1)).crossFade().into(relateCusHead);
            relateCusName.setText(kmCustomer.getFullName());
        } else {
            biz().clearCustomer();
            relateCusH.setVisibility(View.GONE);
            relateCusN.setVisibility(View.VISIBLE);
            relateCusName.setText("");
        }

    }


    /**
     * True only when the hint is hidden and the address row is shown, which is the state
     * showScheduleAddress leaves for a non-null address.
     */
    @Override
    public boolean hasAddress() {
        return addAddressHint.getVisibility() == View.GONE && addAddressH.getVisibility() == View.VISIBLE;
    }

    /**
     * A non-null address replaces the hint with the address row and opens the extra section if it
     * is collapsed. Null clears the biz's address and brings the hint back. Only null is tested,
     * so an empty string still counts as an address.
     */
    @Override
    public void showScheduleAddress(String address) {
        if (address != null) {
            addAddressHint.setVisibility(View.GONE);
            addAddressH.setVisibility(View.VISIBLE);
            addAddressAddress.setText(address);
            if (addAddressLayout.getVisibility() == View.GONE) {
                // 顺带让可能还收缩着的更多按钮展开
                showMoreSet(true);
            }
        } else {
            biz().clearAddress();
            addAddressHint.setVisibility(View.VISIBLE);
            addAddressH.setVisibility(View.GONE);
            addAddressAddress.setText("");
        }

    }

    /**
     * Opening is skipped if the address row is already visible, and closing is skipped if the
     * remark row is already hidden, so repeated calls don't replay the arrow rotation. This class
     * changes the visibility of the three rows only here and always together, so either check
     * reflects the section's state. Opening rotates the arrow from 0 to 180 degrees over 400 ms,
     * and closing rotates it from 180 back to 0.
     */
    @Override
    public void showMoreSet(boolean isOpen) {
        if (isOpen) {
            if (addAddressLayout.getVisibility() == View.GONE) {
                addAddressLayout.setVisibility(View.VISIBLE);
                repeatLayout.setVisibility(View.VISIBLE);
                remarkLayout.setVisibility(View.VISIBLE);
                if (moreSetOpenAnim == null) {
                    moreSetOpenAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    moreSetOpenAnim.setDuration(400);
                    moreSetOpenAnim.setFillAfter(true);
                }
                moreSetArr.startAnimation(moreSetOpenAnim);
            }
        } else {
            if (remarkLayout.getVisibility() == View.VISIBLE) {
                remarkLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                addAddressLayout.setVisibility(View.GONE);
                if (moreSetCloseAnim == null) {
                    moreSetCloseAnim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    moreSetCloseAnim.setDuration(400);
                    moreSetCloseAnim.setFillAfter(true);
                }
                moreSetArr.startAnimation(moreSetCloseAnim);
            }
        }

    }


    /**
     * The biz reads the all-day mode straight from the switch.
     */
    @Override
    public boolean getIsAllDay() {
        return allDayToggle.isChecked();
    }


    /**
     * The biz supplies the formatted text for each time. The Top setters fill the date line and
     * the Bottom setters fill the hour line.
     */
    @Override
    public void setStartTimeTop(String text) {
        startTimeDate.setText(text);
    }


    @Override
    public void setStartTimeBottom(String text) {
        startTimeHour.setText(text);
    }

    @Override
    public void setEndTimeTop(String text) {
        endTimeDate.setText(text);
    }

    @Override
    public void setEndTimeBottom(String text) {
        endTimeHour.setText(text);
    }


    /**
     * The normal and select colour setters let the biz and onClick mark which time is being
     * picked.
     */
    @Override
    public void setStartTimeNormalColor() {
        startTimeDate.setTextColor(normalTimeColor);
        startTimeHour.setTextColor(normalTimeColor);
    }

    @Override
    public void setEndTimeNormalColor() {
        endTimeDate.setTextColor(normalTimeColor);
        endTimeHour.setTextColor(normalTimeColor);
    }

    @Override
    public void setStartTimeSelectColor() {
        startTimeDate.setTextColor(selectorTimeColor);
        startTimeHour.setTextColor(selectorTimeColor);
    }

    @Override
    public void setEndTimeSelectColor() {
        endTimeDate.setTextColor(selectorTimeColor);
        endTimeHour.setTextColor(selectorTimeColor);
    }


    /**
     * Exposes the support FragmentManager to the biz.
     */
    @Override
    public FragmentManager getFManager() {
        return getSupportFragmentManager();
    }


    /**
     * Together with addRemindItemViews, this lets the biz rebuild the reminder list: clear it
     * first, then add the views in list order.
     */
    @Override
    public void clearRemindView() {
        reminderLayout.removeAllViews();
    }

    @Override
    public void addRemindItemViews(List<View> list) {
        for (View v : list) {
            reminderLayout.addView(v);
        }
    }

    /**
     * Shows the repeat label. Any value other than the literal 不重复 ("no repeat") also opens the
     * extra section if the repeat row is hidden.
     */
    @Override
    public void setRepeat(String repeatDays) {
        repeatType.setText(repeatDays);
        if (!repeatDays.equals("不重复") && repeatLayout.getVisibility() == View.GONE) {
            showMoreSet(true);
        }
    }

    /**
     * Trimmed title, so a title of only spaces reads as empty.
     */
    @Override
    public String getScheduleTitle() {
        return inputSchedule.getText().toString().trim();
    }

    /**
     * Only a non-blank remark is written, and it also opens the extra section; blank input leaves
     * the current remark as it is.
     */
    @Override
    public void setRemark(String remark) {
        if (StringUtils.isNotBlank(remark)) {
            inputRemark.setText(remark);
            showMoreSet(true);
        }
    }

    /**
     * Trimmed remark text.
     */
    @Override
    public String getRemarks() {
        return inputRemark.getText().toString().trim();
    }


    /**
     * Lets the biz close the screen.
     */
    @Override
    public void exit() {
        finish();
    }

    /**
     * With edits recorded, back goes to biz().isShowDialog and is reported as handled; otherwise
     * the default back handling runs.
     */
    @Override
    public boolean onKeyBack() {
        if (isEdit) {
            biz().isShowDialog(isEdit);
            return true;
        }
        return super.onKeyBack();
    }
}
