/*
 * Builds a new calendar schedule from user input and either saves it or hands it to the note
 * editor. The class holds the schedule's start and end times, reminder list, repeat index, chosen
 * customer and location, and pushes formatted values to the view through ui(). initData reads the
 * launch extras, picks the customer, sets the default times and sets the default reminder. Picker
 * callbacks go through setStartTime, which moves the end time by the same amount, and setEndTime,
 * which rejects an end that is not after the start. onMenuClick checks the title and turns all-day
 * times into day bounds. It asks IScheduleDB.checkSchedule, shows a confirm dialog when that
 * returns true, then updates through IEditScheduleBiz when one exists or calls createSchedule.
 */
package com.elralix.kemai.view.calendar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.datepicker.DatePicker4DayDialog;
import com.elralix.kemai.view.calendar.datepicker.DatePicker4YearDialog;
import com.elralix.kemai.view.calendar.dialog.ChoiceScheReminderDialog;
import com.elralix.kemai.view.calendar.model.ModelChoiceScheReminder;
import com.elralix.kemai.view.clientmap.AddAddressActivity;
import com.elralix.kemai.view.contactplan.ISingleContactPeridListBiz;
import com.elralix.kemai.view.contactplan.IStayInContactListBiz;
import com.elralix.kemai.view.customerhome.ICustomerHomeBiz;
import com.elralix.kemai.view.note.IEditNoteBiz;

import j2w.team.core.J2WBiz;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * One instance is the callback for both date pickers, the repeat dialog's item choice and dialog
 * dismissal, so each listener method below shares this object's fields.
 */
class NewScheduleBizNew<U> extends J2WBiz<INewScheduleActivityNew>
        implements INewScheduleBizNew, DatePicker4YearDialog.onDateListener , DatePicker4DayDialog.onDateListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener{
    /**
     * Comma-joined reminder values stored on the schedule, rebuilt by onChoiceRemindBack. The
     * initial "1800" matches initRemind's non-all-day default, which subtracts 1800 seconds from
     * the start.
     */
    protected String remind = "1800";
    /**
     * Reminder models shown in the view. onChoiceRemindBack replaces this reference with the list
     * it receives, so later clear() calls act on that same list object.
     */
    protected List<ModelChoiceScheReminder> dataReminder = new ArrayList<>();
    /**
     * Labels from R.array.repeat, loaded in initData. They must be present before showRepeatDialog
     * or onClick index into them.
     */
    protected String[] repeatList;
    /**
     * Index into repeatList, saved as the schedule's repeat type.
     */
    protected int repeat = 0;
    /**
     * Exact start and end as picked. All-day day bounds are derived from these on demand and are
     * never stored back.
     */
    protected LocalDateTime startTime;
    protected LocalDateTime endTime;
    /**
     * Null until a customer is chosen or found. When it is null, createSchedule leaves cid and sid
     * unset.
     */
    protected KMCustomer kmCustomer;

    /**
     * Puts the default start on a whole hour. With a date, it uses that date with the hour of
     * time. Without a date, it truncates time to its hour. Example: called at 14:25 with both
     * arguments null, time becomes 15:25, which formats to the same day at 15 and parses to a
     * start of 15:00:00 and an end of 16:00:00.
     */
    private void initStartTime(LocalDateTime time ,LocalDate date){
        //next hour
        if( time == null )
            time  = LocalDateTime.now().plusHours(1);
        String scheduleTime = "";
        if( date != null ){
            int hour = time.getHourOfDay();
            String hourStr = "";
            // Zero-pads the hour, so 9 becomes "09", to match the two-digit HH of the pattern
            // parsed below.
            if( hour <10 )
                hourStr  = "0" + hour;
            else
                hourStr = "" + hour;
            scheduleTime = date.toString() +" "  + hourStr +":00:00";
        }else{
            // toDate and SimpleDateFormat both use the default time zone, so the hour survives the
            // round trip. Minutes and seconds are dropped and replaced by ":00:00".
            Date d = time.toDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
            scheduleTime  = sdf.format(d) + ":00:00";
        }
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        startTime = LocalDateTime.parse(scheduleTime,formatter);
        // The default length is always one hour.
        endTime = startTime.plusHours(1);

        // These calls mainly refresh the labels. setStartTime sees the same value already in the
        // field, so compareTo returns 0 and the end is not shifted. setEndTime accepts the end
        // because it is one hour after the start.
        biz(INewScheduleBizNew.class).setStartTime(startTime);
        biz(INewScheduleBizNew.class).setEndTime(endTime);
    }

    @Override
    public LocalDateTime getStartTime() {
        return startTime;
    }

    @Override
    public LocalDateTime getEndTime() {
        return endTime;
    }

    @Override
    public void onMenuClick() {
        // An empty title stops the save with a toast before any time or database work.
        final String scheduleTitle = ui().getScheduleTitle();
        if( StringUtils.isEmpty(scheduleTitle) ) {
            KMHelper.toast().show(R.string.check_title);
            return;
        }
        // Only the saved strings get all-day bounds: the start day at 08:00 and the end day at
        // 23:59:59. The fields keep the picked times.
        LocalDateTime startTimePost = startTime;
        LocalDateTime endTimePost  = endTime;
        if( ui().getIsAllDay()){
            startTimePost = parseStartTimeToAllDayStyle();
            endTimePost = parseEndTimeToAllDayStyle();
        }
        final String startTimeValue = TimeUtils.getYMDHMS(startTimePost.toDate());
        final String endTimeValue = TimeUtils.getYMDHMS(endTimePost.toDate());

        // When checkSchedule returns true, the user must confirm. The positive button saves
        // exactly as the else branch does; the negative button cancels and nothing is saved.
        boolean isRepeatSchedule = impl(IScheduleDB.class).checkSchedule(startTimeValue,endTimeValue);
        if( isRepeatSchedule ){
            display(DialogIDisplay.class).dialogOKorCancel(R.string.check_date_title, R.string.check_date_content,
                    R.string.check_cancel, R.string.check_confirm,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            switch (which) {
                                case android.content.DialogInterface.BUTTON_POSITIVE:
                                    // When KMHelper.isExist reports an IEditScheduleBiz, the
                                    // existing schedule is updated instead of a new one being
                                    // created.
                                    if (KMHelper.isExist(IEditScheduleBiz.class)) {
                                        biz(IEditScheduleBiz.class).updateSchedule(scheduleTitle,startTimeValue,endTimeValue);
                                    } else {
                                        biz(INewScheduleBizNew.class).createSchedule(scheduleTitle,startTimeValue,endTimeValue);
                                    }
                                    break;
                                case android.content.DialogInterface.BUTTON_NEGATIVE:
                                    dialog.cancel();
                                    break;
                            }
                        }
                    });
        }else {
            if (KMHelper.isExist(IEditScheduleBiz.class)) {
                biz(IEditScheduleBiz.class).updateSchedule(scheduleTitle,startTimeValue,endTimeValue);
            } else {
                biz(INewScheduleBizNew.class).createSchedule(scheduleTitle,startTimeValue,endTimeValue);
            }

        }
    }

    @Override
    public void onChoiceCusResult(long cid) {
        // kmCustomer takes whatever getCustomer returns, including null. The view and address
        // change only when a customer is found.
        kmCustomer = impl(ICustomerDB.class).getCustomer(cid);
        List<KMCustomerAddress> addressList = impl(ICustomerDB.class).getCustomerAddress(cid);
        if( kmCustomer != null ) {
            ui().showCustomer(kmCustomer);
            KMCustomerAddress defaultAddress = this.getCustomerDefaultAddress(addressList);
            // Fills the address only while the view has none, so an address already shown stays in
            // place.
            if( defaultAddress != null && !ui().hasAddress() ){
                String address = getCustomerAddress(defaultAddress);
                ui().showScheduleAddress(address);
                // An address from the customer record has no POI id, so poiId is reset. kmLocation
                // is rebuilt so that no field from an earlier pick remains.
                poiId = "";
                kmLocation = null;
                kmLocation = new KMLocation();
                kmLocation.setLatitude(defaultAddress.getLatitude());
                kmLocation.setLongitude(defaultAddress.getLongitude());
                kmLocation.setCountry(defaultAddress.getCountry());
                kmLocation.setCity(defaultAddress.getCity());
                kmLocation.setDistrict(defaultAddress.getDistrict());
                kmLocation.setStreet(defaultAddress.getStreet());
                kmLocation.setDetail(address);
                kmLocation.setRelativeType(2);
            }
        }
    }

    @Override
    public void clearCustomer() {
        kmCustomer = null;
    }

    @Override
    public void intentToAddAddress() {
        // Passes the current poiId and coordinates. With no location it passes an empty id and
        // 0.0, 0.0.
        if( kmLocation != null )
            AddAddressActivity.intent("new_schedule", poiId, kmLocation.getLatitude(), kmLocation.getLongitude());
        else
            AddAddressActivity.intent("new_schedule", "", 0.0, 0.0);
    }

    /**
     * Returns the first address whose isDefault is 1, otherwise the first in the list. It returns
     * null for a null or empty list. Example: [A(0), B(1)] gives B, and [A(0), C(0)] gives A.
     */
    public KMCustomerAddress getCustomerDefaultAddress(List<KMCustomerAddress> addressList){

        if( addressList != null  && addressList.size() > 0 ){
            for( KMCustomerAddress address : addressList ){
                if( address.getIsDefault() == 1 )
                    return address;
            }
            return addressList.get(0);
        }else
            return null;
    }

    /**
     * Joins country, state, city, street and district in that order with no separators, treating
     * nulls as empty. Example: country "X", city null, street "S" gives "XS".
     */
    private String getCustomerAddress(KMCustomerAddress address){
        String str = "";
        if( address == null )
            return str ;
        else{
            String country = address.getCountry() == null ? "" : address.getCountry();
            String province = address.getState() == null ? "" : address.getState();
            String city = address.getCity() == null ? "" : address.getCity();
            String street = address.getStreet() == null ? "" : address.getStreet();
            String district = address.getDistrict() == null ? "" : address.getDistrict();
            return country+province+city+street+district;
        }
    }

    @Override
    public void onChoiceAddressBack(GaoDeEntity gaoDeEntity) {
        // A null entity leaves the address and location unchanged. Otherwise the shown text is
        // snippet plus name, and poiId is kept for the next intentToAddAddress.
        if( gaoDeEntity != null ){
            ui().showScheduleAddress(gaoDeEntity.poiSnippet + gaoDeEntity.poiName);
            poiId = gaoDeEntity.poiId;
            // kmLocation is replaced rather than edited, so no field from the customer's default
            // address carries over.
            kmLocation = null;
            kmLocation = new KMLocation();
            kmLocation.setDetail(gaoDeEntity.poiSnippet + gaoDeEntity.poiName);
            kmLocation.setCity(gaoDeEntity.city);
            kmLocation.setCountry(gaoDeEntity.country);
            kmLocation.setCountryCode(gaoDeEntity.countryCode);
            kmLocation.setDistrict(gaoDeEntity.district);
            kmLocation.setLatitude(gaoDeEntity.lat);
            kmLocation.setLongitude(gaoDeEntity.lon);
            kmLocation.setProvince(gaoDeEntity.province);
            kmLocation.setStreet(gaoDeEntity.street);
            kmLocation.setRelativeType(2);
        }
    }

    @Override
    public void clearAddress() {
        // After this, createSchedule stores no location and intentToAddAddress sends 0.0, 0.0.
        // poiId is left as is, but it is read only while kmLocation is set.
        kmLocation = null;
    }

    @Override
    public void showDatePickerDialog(int type) {
        // All-day mode opens the year dialog at the day bounds: 08:00 for the start and 23:59:59
        // for the end. Otherwise the day dialog opens at the exact times. A type other than
        // START_TIME or END_TIME shows nothing.
        boolean isAllDay =    ui().getIsAllDay();
        if( isAllDay ){
            switch (type) {
                case INewScheduleBizNew.START_TIME: // start
                    Calendar startTimeCA =  localTimeToCal(parseStartTimeToAllDayStyle());
                    display(DialogIDisplay.class).showDatePickerForYearDialog(startTimeCA, "开始时间", type, this,this);
                    break;
                case INewScheduleBizNew.END_TIME://end
                    Calendar endTimeCA = localTimeToCal(parseEndTimeToAllDayStyle());
                    display(DialogIDisplay.class).showDatePickerForYearDialog(endTimeCA, "结束时间", type, this,this);
                    break;
            }
        }else {
            switch (type) {
                case INewScheduleBizNew.START_TIME: // start
                    Calendar startTimeC = localTimeToCal(startTime);
                    display(DialogIDisplay.class).showDatePickerForDayDialog(startTimeC, "开始时间", type, this, this);
                    break;
                case INewScheduleBizNew.END_TIME://end
                    Calendar endTimeC = localTimeToCal(endTime);
                    display(DialogIDisplay.class).showDatePickerForDayDialog(endTimeC, "结束时间", type, this, this);
                    break;
            }
        }
    }

    /**
     * Converts through toDate, which uses the default time zone.
     */
    private Calendar localTimeToCal(LocalDateTime time ){
        Calendar cal = Calendar.getInstance();
        cal.setTime(time.toDate());
        return cal;
    }
    /**
     * Keeps minute precision and appends ":00", so picked seconds are always zero. The parse needs
     * getYMDHM's output to read as yyyy-MM-dd HH:mm for the appended part to complete the pattern.
     */
    private LocalDateTime calToLocalTime(Calendar cal ){
        String str = TimeUtils.getYMDHM(cal.getTime());
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        return LocalDateTime.parse(str + ":00",formatter);
    }
    @Override
    public void setStartTime(LocalDateTime startTime) {
        // Joda's getDayOfWeek runs from 1 (Monday) to 7 (Sunday), hence the index week-1. All-day
        // mode shows the weekday over month-day. A year other than the current one shows the full
        // date over hour:minute. Otherwise it shows month-day with weekday over hour:minute.
        if( ui().getIsAllDay() ){
            int week  =startTime.getDayOfWeek();
            ui().setStartTimeTop(TimeUtils.dayOfWeeksFirstOne[week-1]);
            ui().setStartTimeBottom(TimeUtils.getMD(startTime.toDate()));
        }else {
            int year = LocalDateTime.now().getYear();
            if( year != startTime.getYear() ){
                ui().setStartTimeTop(TimeUtils.getYMD(startTime.toDate()));
                ui().setStartTimeBottom(TimeUtils.getHM(startTime.toDate()));
            }else {
                int week = startTime.getDayOfWeek();
                ui().setStartTimeTop(TimeUtils.getMD(startTime.toDate()) + "  " + TimeUtils.dayOfWeeksFirstOne[week - 1]);
                ui().setStartTimeBottom(TimeUtils.getHM(startTime.toDate()));
            }
        }
        // A changed start moves the end by the same number of milliseconds, keeping the length.
        // Example: start 10:00, end 11:30, new start 14:00 gives an interval of 4 hours and a new
        // end of 15:30. Because the end moves with the start, this path needs no end-after-start
        // check.
        if( startTime.compareTo(this.startTime) != 0  ) {
            long timeInterval = startTime.toDate().getTime() - this.startTime.toDate().getTime();
            this.startTime = startTime;
            if (timeInterval != 0) {
                long oldEndTimeMil = this.endTime.toDate().getTime();
                oldEndTimeMil += timeInterval;
                Date date = new Date();
                date.setTime(oldEndTimeMil);
                this.endTime = LocalDateTime.fromDateFields(date);

                // The end labels follow the same three display rules as the start labels above.
                if (ui().getIsAllDay()) {
                    int week = endTime.getDayOfWeek();
                    ui().setEndTimeTop(TimeUtils.dayOfWeeksFirstOne[week - 1]);
                    ui().setEndTimeBottom(TimeUtils.getMD(endTime.toDate()));
                } else {
                    int year = LocalDateTime.now().getYear();
                    if (year != endTime.getYear()) {
                        ui().setEndTimeTop(TimeUtils.getYMD(endTime.toDate()));
                        ui().setEndTimeBottom(TimeUtils.getHM(endTime.toDate()));
                    } else {
                        int week = endTime.getDayOfWeek();
                        ui().setEndTimeTop(TimeUtils.getMD(endTime.toDate()) + "  " + TimeUtils.dayOfWeeksFirstOne[week - 1]);
                        ui().setEndTimeBottom(TimeUtils.getHM(endTime.toDate()));
                    }
                }
            }
        }

    }

    @Override
    public void setEndTime(LocalDateTime endTime) {
        // An end at or before the start is rejected with a toast, leaving the field and labels
        // unchanged.
        if( endTime.compareTo(startTime) <=0){
            KMHelper.toast().show("结束时间应该大于开始时间");
            return;
        }
        this.endTime = endTime;

        if( ui().getIsAllDay() ) {
            int week  =endTime.getDayOfWeek();
            ui().setEndTimeTop(TimeUtils.dayOfWeeksFirstOne[week - 1]);
            ui().setEndTimeBottom(TimeUtils.getMD(endTime.toDate()));
        } else {
            int year = LocalDateTime.now().getYear();
            if( year != endTime.getYear() ){
                ui().setEndTimeTop(TimeUtils.getYMD(endTime.toDate()));
                ui().setEndTimeBottom(TimeUtils.getHM(endTime.toDate()));
            }else{
                int week = endTime.getDayOfWeek();
                ui().setEndTimeTop(TimeUtils.getMD(endTime.toDate()) + "  " + TimeUtils.dayOfWeeksFirstOne[week-1]);
                ui().setEndTimeBottom(TimeUtils.getHM(endTime.toDate()));
            }
        }
    }

    @Override
    public void showReminderWindow() {
        // All-day reminders are measured from 08:00 on the start day. The current remind string is
        // passed to the dialog along with that time.
        LocalDateTime scheduleTime = startTime;
        if( ui().getIsAllDay() )
            scheduleTime  = parseStartTimeToAllDayStyle();
        ChoiceScheReminderDialog dialog = ChoiceScheReminderDialog.getInstance(ui().getIsAllDay(),
                scheduleTime,
                remind);
        dialog.show(ui().getFManager());
    }

    /**
     * 默认半小时前（全天日程为当天提醒），初始化提醒时间和提醒显示
     */
    @Override
    public void initRemind() {
        // All-day mode uses code 2 with a reminder time of 08:00 on the start day, since
        // minusSeconds(0) changes nothing. Otherwise 1800 seconds are subtracted, so a 15:00 start
        // gives 14:30.
        ModelChoiceScheReminder data = new ModelChoiceScheReminder();
        if (ui().getIsAllDay()) {
            remind = "2";
            data.reminder = 2;
            data.title = "当天提醒";
            data.remindTime = parseStartTimeToAllDayStyle().minusSeconds(0);
            data.remindTimeVal = TimeUtils.getMDHM(data.remindTime.toDate());
        } else {
            remind = "1800";
            data.reminder = 1800;
            data.title = "30分钟前";
            data.remindTime = startTime.minusSeconds(data.reminder);
            data.remindTimeVal = TimeUtils.getMDHM(data.remindTime.toDate());
        }
        // Clears the current list object in place, which may be a list an earlier
        // onChoiceRemindBack received, then routes through onChoiceRemindBack to rebuild the views
        // and the remind string.
        dataReminder.clear();
        dataReminder.add(data);
        onChoiceRemindBack(dataReminder);
    }
    /**
     * The pattern has no seconds because only " 08:00" is appended. SimpleDateFormat and toDate
     * share the default zone, so the date is the start's own local date.
     */
    private LocalDateTime parseStartTimeToAllDayStyle(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(startTime.toDate());
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
        return LocalDateTime.parse(dateStr + " 08:00",formatter);
    }
    /**
     * Gives the last second of the end's date, used as the saved all-day end.
     */
    private LocalDateTime parseEndTimeToAllDayStyle(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(endTime.toDate());
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        return LocalDateTime.parse(dateStr + " 23:59:59",formatter);
    }

    @Override
    public void onChoiceRemindBack(List<ModelChoiceScheReminder> data) {
        // Stores the list as the new reminder state and rebuilds the rows from scratch.
        dataReminder = data;

        ui().clearRemindView();

        StringBuilder sb = new StringBuilder();
        LayoutInflater layoutInflater = LayoutInflater.from(KMHelper.getInstance().getApplicationContext());
        List<View> views = new ArrayList<>();
        // Adds one row per model. Example: reminders 1800 and 3600 produce two rows and remind
        // "1800,3600". An empty list leaves remind as "".
        for( int i = 0; i < data.size(); i++ ){
            ModelChoiceScheReminder model = data.get(i);
            sb.append(model.reminder).append(",");
            // Rows are inflated with a null parent from the application context before being
            // handed to the view.
            View itemView = layoutInflater.inflate(R.layout.layout_sche_n_reminder, null);
            ImageView icon = ButterKnife.findById(itemView, R.id.icon_remind);
            TextView title = ButterKnife.findById(itemView, R.id.remind_type);
            TextView time = ButterKnife.findById(itemView, R.id.remind_time);
            // INVISIBLE rather than GONE keeps the icon's space, so only the first row shows the
            // icon while the later rows stay aligned.
            if( i != 0 ){
                icon.setVisibility(View.INVISIBLE);
            }
            title.setText(model.title);
            // A reminder of zero or below leaves the time text as the layout sets it.
            if( model.reminder > 0 )
                time.setText(model.remindTimeVal);
            views.add(itemView);
        }
        if( sb.length() > 0 )
            sb.deleteCharAt(sb.length() - 1);
        remind = sb.toString();

        ui().addRemindItemViews(views);
    }
    @Override
    public void updateRemind(){
            // Recomputes each reminder time after the start changes. Codes 1 and 2 fire at the
            // schedule time itself; any other value is subtracted in seconds. Example: a 09:00
            // start with 3600 gives 08:00.
            LocalDateTime scheduleTime = startTime;
            if( ui().getIsAllDay() )
                scheduleTime  = parseStartTimeToAllDayStyle();

            for( ModelChoiceScheReminder model : dataReminder){
                if( model.reminder == 1 || model.reminder == 2 )
                    model.remindTime = scheduleTime.minusSeconds(0);
                else
                    model.remindTime = scheduleTime.minusSeconds(model.reminder);
                model.remindTimeVal = TimeUtils.getMDHM(model.remindTime.toDate());
            }

            // Goes through onChoiceRemindBack so the views and the remind string match the new
            // times.
            biz(INewScheduleBizNew.class).onChoiceRemindBack(dataReminder);
    }
    @Override
    public void dateFinishYear(Calendar date ,int type) {
        // Start picks move the end as well and then recompute reminder times, which depend only on
        // the start. End picks go through setEndTime's check and leave the reminders alone.
        LocalDateTime pickedTime = calToLocalTime(date);
        switch (type) {
            case INewScheduleBizNew.START_TIME: // start
                biz(INewScheduleBizNew.class).setStartTime(pickedTime);
                ui().setStartTimeNormalColor();
                biz(INewScheduleBizNew.class).updateRemind();
                break;
            case INewScheduleBizNew.END_TIME://end
                biz(INewScheduleBizNew.class).setEndTime(pickedTime);
                ui().setEndTimeNormalColor();
                break;
        }
    }
    @Override
    public void dateFinishDay(Calendar date ,int type) {
        // Handles the day picker the same way as dateFinishYear.
        LocalDateTime pickedTime = calToLocalTime(date);
        switch (type) {
            case INewScheduleBizNew.START_TIME: // start
                biz(INewScheduleBizNew.class).setStartTime(pickedTime);
                ui().setStartTimeNormalColor();
                biz(INewScheduleBizNew.class).updateRemind();
                break;
            case INewScheduleBizNew.END_TIME://end
                biz(INewScheduleBizNew.class).setEndTime(pickedTime);
                ui().setEndTimeNormalColor();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets both labels' colour whatever the dialog returned.
        ui().setStartTimeNormalColor();
        ui().setEndTimeNormalColor();
    }


    // repeatDialog
    @Override
    public void showRepeatDialog(){
        // Passes the labels and the current index, repeat.
        display(DialogIDisplay.class).showScheduleRepeatDialog("重复",repeatList,repeat ,this);
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is taken as the chosen row in repeatList and kept as the repeat type.
        repeat = which;
        ui().setRepeat(repeatList[which]);
    }


    /**
     * Location to store with a new schedule, set from the customer's default address or from a map
     * pick. Null means none.
     */
    protected KMLocation kmLocation;
    /**
     * Id of the picked POI. It is "" when the location came from a customer address.
     */
    private String poiId;
    @Override
    public void initData(Bundle extras) {
        repeatList =  KMHelper.getInstance().getResources().getStringArray(R.array.repeat);

        from = extras.getInt("key_from");
        // from_customer preselects a customer, and from_note_new also copies the note text into
        // the remark. Any other from value skips both.
        switch ( from ){
            case INewScheduleBizNew.from_customer:
                long scheduleCid = extras.getLong("key_customer_id");
                biz(INewScheduleBizNew.class).onChoiceCusResult(scheduleCid);
                break;
            case INewScheduleBizNew.from_note_new:
                long cid = extras.getLong("key_customer_id");
                biz(INewScheduleBizNew.class).onChoiceCusResult(cid);
                String remark = extras.getString("key_note_content");
                ui().setRemark(remark);
                break;
        }

        // Either extra may be absent. With both null, initStartTime uses the next whole hour.
        LocalDate selectedDate = (LocalDate) extras.getSerializable("key_time_date");
        LocalDateTime selectedHour = (LocalDateTime) extras.getSerializable("key_time_hour");
        initStartTime(selectedHour,selectedDate);

        initRemind();
    }
    /**
     * Set once in initData and read by createSchedule to choose where the schedule goes.
     */
    private int from;

    @Override
    public void createSchedule(String title,String startTime ,String endTime ){
        KMSchedule kmSchedule = new KMSchedule();
        if( kmCustomer != null ) {
            kmSchedule.setCid(kmCustomer.getId());
            kmSchedule.setCSid(kmCustomer.getSid());
        }
        kmSchedule.setScheduleTitle(title);
        kmSchedule.setStartTime(startTime);
        kmSchedule.setEndTime(endTime);
        if( ui().getIsAllDay()) {
            kmSchedule.setIsAllDay(1);
        }
        else
            kmSchedule.setIsAllDay(0);
        kmSchedule.setReminders(remind);
        kmSchedule.setRepeatType(repeat);
        kmSchedule.setScheduleRemarks(ui().getRemarks());

        kmSchedule.setMarkType(0);
        // from_new and from_customer write to the database now, and from_note_new hands the
        // schedule to the note editor. Other from values leave it unsaved.
        switch ( from ){
            case INewScheduleBizNew.from_new:
            case INewScheduleBizNew.from_customer:
                onFromNewCreate(kmSchedule);
                break;
            case INewScheduleBizNew.from_note_new:
                onFromNoteCreate(kmSchedule);
                break;
        }
    }


    @Override
    public void isShowDialog(boolean isEdit) {
        // Only an edited form asks for confirmation: the positive button closes the screen and the
        // negative one keeps it open. When isEdit is false nothing is shown.
        if( isEdit ) {
            display(DialogIDisplay.class).dialogOKorCancel(R.string.give_up_schedule,
                    R.string.confirm, R.string.cancel,
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            switch (which) {
                                case android.content.DialogInterface.BUTTON_POSITIVE:
                                    ui().exit();
                                    break;
                                case android.content.DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        }
    }

    private void onFromNewCreate(KMSchedule kmSchedule){
        // The loading dialog wraps the addSchedule call. An id of 0 counts as failure, which shows
        // a toast and keeps the screen open.
        display(DialogIDisplay.class).dialogLoading("正在保存...");
        long id = impl(ICustomerActionDB.class).addSchedule(kmSchedule);
        display(DialogIDisplay.class).dialogCloseLoading();
        if( id != 0 ){

            // Runs only when a customer is set.
            if( kmCustomer != null )
                impl(ICycleDB.class).autoUpdateCustomerCycle(kmCustomer.getId());

            // The location is saved only after the schedule's id is known, because relateId links
            // the location to that schedule.
            if( kmLocation != null ){
                kmLocation.setRelateId(id);
                impl(IScheduleDB.class).addOrRepleaseScheduleLocation(kmLocation);
            }
            // Refreshes each dependent screen only when its biz is found, so any that are absent
            // are skipped.
            ICalendarBiz calendarBiz = biz(ICalendarBiz.class);
            if( calendarBiz != null )
                calendarBiz.loadFragmentData();

            // Month lists are refreshed only when a customer home biz is present.
            ICustomerHomeBiz customerHomeBiz = biz(ICustomerHomeBiz.class);
            if( customerHomeBiz != null ){
                List<IScheduleForMonthListBiz> list = KMHelper.bizList(IScheduleForMonthListBiz.class);
                if( list != null ){
                    for( IScheduleForMonthListBiz monthListBiz : list ){
                        monthListBiz.findData();
                    }
                }
            }

            IStayInContactListBiz stayInContactListBiz = biz(IStayInContactListBiz.class);
            if( stayInContactListBiz != null )
                stayInContactListBiz.getTodayContactList();
            ISingleContactPeridListBiz singleContactPeridListBiz = biz(ISingleContactPeridListBiz.class);
            if( singleContactPeridListBiz != null )
                singleContactPeridListBiz.getSingleContactPeriodList();

            KMHelper.toast().show("添加成功");
            ui().exit();
        }
        else
            KMHelper.toast().show("添加失败");
    }
    /**
     * Writes nothing to the database here. The schedule, customer and location go to the note
     * editor biz, and the screen closes.
     */
    private void onFromNoteCreate(KMSchedule kmSchedule){
        biz(IEditNoteBiz.class).setSchedule(kmSchedule,kmCustomer,kmLocation);
        ui().exit();
    }
}
