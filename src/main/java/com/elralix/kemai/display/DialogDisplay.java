/*
 * Shows dialogs and pickers on the current screen, manages one shared loading dialog, and launches
 * phone, SMS, email and camera screens. Most dialogs are built on activity() at call time, so they
 * attach to whichever screen is current when the method runs. A selection comes back in one of
 * three ways: through a listener the caller passes in, through an event object posted with
 * J2WHelper.eventPost, or, for the birthday picker, through a direct call on IBirthdaySettingBiz.
 * Events carry position and type values so that subscribers can route them. The loading methods
 * find their dialog by a class-name tag, so the close methods only act after a dialogLoading call
 * has shown one.
 */
package com.elralix.kemai.display;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ocrsdk.uploadSdk.OcrActivityCamera;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.SubTradeDialogEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePicker;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePickerBirthday;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePickerDialog;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePickerzBirthdayDialog;
import com.elralix.kemai.view.birthday.IBirthdaySettingBiz;
import com.elralix.kemai.view.calendar.adapter.AdapterNewScheduleRepeat;
import com.elralix.kemai.view.calendar.datepicker.DatePicker4DayDialog;
import com.elralix.kemai.view.calendar.datepicker.DatePicker4YearDialog;
import com.elralix.kemai.view.calendar.event.RepeatEvent;
import com.elralix.kemai.view.client.dialog.DialogShare;
import com.elralix.kemai.view.client.dialog.DialogShareNew;
import com.elralix.kemai.view.common.LoadingDialogFragment;
import com.elralix.kemai.view.common.adapter.AdapterConact;
import com.elralix.kemai.view.common.adapter.AdapterFlag;
import com.elralix.kemai.view.cooperation.datePicker.DatePicker4Dialog;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.ecard.event.SaveQRCodeEvent;
import com.elralix.kemai.view.group.view.FilterBlankEditText;
import com.elralix.kemai.view.home.dialog.ShowSyncDialog;
import com.elralix.kemai.view.session.model.ModelShare;
import com.elralix.kemai.view.tags.ILabelBiz;
import com.elralix.kemai.view.tags.listener.OnSureClickListener;
import com.tencent.tauth.IUiListener;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WAppUtil;
import j2w.team.display.J2WDisplay;
import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Gets its host only from the inherited J2WDisplay calls activity(), context() and intent(...) and
 * declares no fields of its own. Each call therefore works on whatever those calls return at that
 * moment and keeps no state between calls.
 */
class DialogDisplay extends J2WDisplay implements DialogIDisplay {
    /**
     * Closes the sync dialog found by its class-name tag, allowing state loss so that it can run
     * after onSaveInstanceState. Nothing happens if the home screen, the manager or the fragment is
     * missing.
     */
    @Override
    public void closeSyncDialog() {
        // the sync dialog is shown on the home screen (AndroidDisplay), which may lie under another screen by now
        FragmentActivity fragmentActivity = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                ShowSyncDialog syncDialogFragment = (ShowSyncDialog) fragmentManager.findFragmentByTag(ShowSyncDialog.class.getName());
                if (syncDialogFragment != null) {
                    syncDialogFragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void dialogOKorCancel(int title, int msg, int sOk, int sCancel, DialogInterface.OnClickListener clickListener) {
        // Every dialogOKorCancel overload gives the same listener to both buttons, so the listener
        // tells them apart by which: DialogInterface.BUTTON_POSITIVE for sOk and BUTTON_NEGATIVE
        // for sCancel. The int arguments are string resource ids. This overload takes both the
        // title and the message as resources.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(sOk, clickListener);
        dialog.setNegativeButton(sCancel, clickListener);
        dialog.show();
    }

    @Override
    public void dialogOKorCancel(int title, String msg, int sOk, int sCancel, DialogInterface.OnClickListener clickListener) {
        // Same as the resource-only form, except that the message is text that has already been
        // built, such as wording assembled at run time.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(sOk, clickListener);
        dialog.setNegativeButton(sCancel, clickListener);
        dialog.show();
    }

    @Override
    public void dialogOKorCancel(String msg, int sOk, int sCancel, DialogInterface.OnClickListener clickListener) {
        // No title is set, so the dialog shows only the message and the two buttons.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setMessage(msg);
        dialog.setPositiveButton(sOk, clickListener);
        dialog.setNegativeButton(sCancel, clickListener);
        dialog.show();
    }

    @Override
    public void dialogOKorCancel(int msg, int sOk, int sCancel, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setMessage(msg);
        dialog.setPositiveButton(sOk, clickListener);
        dialog.setNegativeButton(sCancel, clickListener);
        dialog.show();
    }

    @Override
    public void dialogOKorCancel(int msg, int sOk, int sCancel, boolean isCancel, DialogInterface.OnClickListener clickListener) {
        // With isCancel false, the back key and an outside tap can't close the dialog. The user
        // can leave only through one of the two buttons, and both of them reach clickListener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setMessage(msg);
        dialog.setPositiveButton(sOk, clickListener);
        dialog.setNegativeButton(sCancel, clickListener);
        dialog.setCancelable(isCancel);
        dialog.show();
    }

    @Override
    public void dialogOK(int title, int msg, int sOk, DialogInterface.OnClickListener clickListener) {
        // Single-button form. The listener only ever gets BUTTON_POSITIVE from it. Closing with
        // the back key or an outside tap doesn't call the listener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(sOk, clickListener);
        dialog.show();
    }

    @Override
    public void dialogOK(int title, String msg, int sOk, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(sOk, clickListener);
        dialog.show();
    }

    @Override
    public void dialogSingleChoice(String[] items, DialogInterface.OnClickListener clickListener) {
        // Plain list with no title. which is the index into items, so 0 is the first entry. An
        // item tap closes the dialog on its own.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setItems(items, clickListener);
        dialog.show();
    }

    @Override
    public void dialogSingleChoiceForContact( String title, String[] items, DialogInterface.OnClickListener clickListener) {
        // Titled list where the title is plain text, unlike the resource-id overload of
        // dialogSingleChoice further down.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setTitle(title);
        dialog.setItems(items, clickListener);
        dialog.show();
    }

    @Override
    public void dialogThreeButton(int title, int msg, int positive, int neutral, int negative, DialogInterface.OnClickListener clickListener) {
        // The three buttons share one listener, which gets BUTTON_POSITIVE, BUTTON_NEUTRAL or
        // BUTTON_NEGATIVE.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(positive, clickListener);
        dialog.setNeutralButton(neutral, clickListener);
        dialog.setNegativeButton(negative, clickListener);
        dialog.show();
    }

    @Override
    public void showPhotoChoiceWay(DialogInterface.OnClickListener onClickListener) {
        // The order of the entries in the PhotoChoiceWay array fixes what which means in the
        // listener: 0 is the first string in the resource.
        String[] item = context().getResources().getStringArray(R.array.PhotoChoiceWay);
        dialogSingleChoice(item, onClickListener);
    }

    @Override
    public void showGoWhereDialog(DialogInterface.OnClickListener onClickListener) {
        // Same pattern, using the birthday_setting_go array.
        String[] item = context().getResources().getStringArray(R.array.birthday_setting_go);
        dialogSingleChoice(item, onClickListener);
    }

    @Override
    public void showPhotoChoiceWayLookImg(DialogInterface.OnClickListener onClickListener) {
        // Same pattern, using the PhotoChoiceWayLookImg array.
        String[] item = context().getResources().getStringArray(R.array.PhotoChoiceWayLookImg);
        dialogSingleChoice(item, onClickListener);
    }

    /**
     * Flag 0 asks for the keyboard with no extra options. The input method service ignores the
     * request unless the view is the focused input target.
     */
    @Override
    public void showSoftInput(View view) {
        ((InputMethodManager) activity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /**
     * Runs three checks in a fixed order: airplane mode first, then J2WAppUtil.isSimMode, then the
     * call itself. A failed check shows a one-button info dialog and stops there, so when airplane
     * mode is on the isSimMode check never runs. ACTION_CALL starts the call without the dialer's
     * confirm step and needs the CALL_PHONE permission.
     */
    @Override
    public void intentTell(String phoneNunber) {
        Context context = context();
        if (J2WAppUtil.isAirplaneMode(context)) {
            dialogOK(R.string.systemInfo, R.string.closeAirmodel, R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Cancelling only closes the info dialog. No call is tried afterwards.
                            dialog.cancel();
                            break;
                    }
                }
            });
        } else if (J2WAppUtil.isSimMode(context)) {
            dialogOK(R.string.systemInfo, R.string.check_sim, R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.cancel();
                            break;
                    }
                }
            });
        } else {
            // The number is appended after the tel: scheme as it is, with no encoding, so it
            // should already be a plain dialable string.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNunber));
            // When checkResponseIntent returns false, a toast is shown and nothing is started.
            if (J2WAppUtil.checkResponseIntent(context, intent)) {
                intent(intent);
            } else {
                J2WHelper.toast().show("您的设备不支持拨打电话。您可以使用身边的电话拨打");
            }
        }
    }

    @Override
    public void intentMessage(String phoneNumber) {
        // An sms: URI with only a number opens a messaging app addressed to that number, with no
        // body text.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + phoneNumber));
        intent(sendIntent);
    }

    @Override
    public void intentMessage(String phoneNumber, String content) {
        // This form uses smsto: and fills in the body through the sms_body extra, which messaging
        // apps read as the draft text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", content);
        intent(intent);
    }

    @Override
    public void intentEmail(String email) {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle email, with the address as
        // the recipient.
        Uri uri = Uri.parse("mailto:" + email);
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        intent(mailIntent);
    }

    @Override
    public void intentClientDetailActivity(Fragment fragment, long clientId, String clientName) {
        // Opens the customer home screen through CustomerHomeActivity.intent, keyed by clientId.
        CustomerHomeActivity.intent(clientId);
    }

    @Override
    public void showAlertDialog(final String[] itemStrs, String title, final int position, final int type) {
        // Built without KemaidDialogTheme, so it takes the activity's default dialog style. The
        // pick doesn't go back to the caller directly; it goes out as a DialogEvent.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        builder.setTitle(title)
                .setItems(itemStrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String selected = itemStrs[which];
                        // The event carries the chosen text and its index, plus the caller's
                        // position and type unchanged, so a subscriber can match it to the row and
                        // the kind of request that opened the dialog.
                        DialogEvent dialogEvent = new DialogEvent();
                        dialogEvent.eventContent = selected;
                        dialogEvent.index = which;
                        dialogEvent.position = position;
                        dialogEvent.type = type;
                        J2WHelper.eventPost(dialogEvent);
                    }
                });
        AlertDialog ItemDialog = builder.create();
        ItemDialog.show();
    }

    @Override
    public void showAlertConactDialog(final String[] itemStrs, String title, final int position, final int type, int selectedPostion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        builder.setTitle(title);
        // AdapterConact is given selectedPostion alongside the items. The tap still goes out as a
        // DialogEvent, in the same shape as showAlertDialog.
        AdapterConact adapterConact = new AdapterConact(itemStrs, selectedPostion);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With setAdapter, which is the adapter row index, and itemStrs[which] assumes the
                // rows line up one-to-one with itemStrs.
                String selected = itemStrs[which];
                DialogEvent dialogEvent = new DialogEvent();
                dialogEvent.eventContent = selected;
                dialogEvent.index = which;
                dialogEvent.position = position;
                dialogEvent.type = type;
                J2WHelper.eventPost(dialogEvent);
            }
        };

        builder.setAdapter(adapterConact, listener);
        builder.create();
        builder.show();
    }

    @Override
    public void showAlertRemindDialog(final String[] itemStrs, String title, int selectedPostion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        builder.setTitle(title);
        // Repeat-choice list. The pick goes out as a RepeatEvent that holds only the index and the
        // text, with no position or type.
        AdapterNewScheduleRepeat adapterNewScheduleRepeat = new AdapterNewScheduleRepeat(itemStrs, selectedPostion);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String selected = itemStrs[which];

                RepeatEvent remindEvent = new RepeatEvent();
                remindEvent.repeatIndex = which;
                remindEvent.repeatStr = selected;
                J2WHelper.eventPost(remindEvent);
            }
        };

        builder.setAdapter(adapterNewScheduleRepeat, listener);
        builder.create();
        builder.show();
    }

    @Override
    public void showScheduleRepeatDialog(String title, String[] items, int selectedPostion, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        builder.setTitle(title);
        // Same AdapterNewScheduleRepeat list as above, but the caller's listener gets which
        // directly and no event is posted.
        AdapterNewScheduleRepeat adapterNewScheduleRepeat = new AdapterNewScheduleRepeat(items, selectedPostion);

        builder.setAdapter(adapterNewScheduleRepeat, listener);
        builder.create();
        builder.show();
    }

    @Override
    public void showCategoryDialog(final String[] itemStrs, String title, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        builder.setTitle(title);
        // AdapterFlag gets -1 where the other overload passes the caller's selected position. The
        // caller's listener receives which.
        AdapterFlag adapterFlag = new AdapterFlag(itemStrs, -1);

        builder.setAdapter(adapterFlag, onClickListener);
        builder.create();
        builder.show();
    }

    @Override
    public void showCategoryDialog(final String[] itemStrs, String title, final int type, final int position, int selectedPostion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        builder.setTitle(title);
        // Event form of the category list. Unlike showAlertDialog, this DialogEvent carries no
        // eventContent, only the index, type and position, so the subscriber maps the index back
        // to its own array.
        AdapterFlag adapterFlag = new AdapterFlag(itemStrs, selectedPostion);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogEvent dialogEvent = new DialogEvent();
                dialogEvent.index = which;
                dialogEvent.type = type;
                dialogEvent.position = position;
                J2WHelper.eventPost(dialogEvent);
            }
        };

        builder.setAdapter(adapterFlag, listener);
        builder.create();
        builder.show();
    }


    @Override
    public void showDatePickerDialog(DatePickerDialog.OnDateSetListener DateSet, Calendar calendar, final int type, final int position) {
        // The picked date goes out as a DatePickerEvent whose date_str is in yyyy-MM-dd form and
        // whose type is fixed at 3. The caller's position is passed through unchanged.
        DatePicker4YearDialog datePicker4YearDialog = new DatePicker4YearDialog(activity(), calendar, "选择日期", type);
        datePicker4YearDialog.addDateListener(new DatePicker4YearDialog.onDateListener() {
            @Override
            public void dateFinishYear(Calendar c, int type) {
                // The pattern zero-pads the month and day: the fifth of March formats as
                // year-03-05.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String date = df.format(c.getTime());
                DatePickerEvent datePickerEvent = new DatePickerEvent();
                datePickerEvent.date_str = date;
                datePickerEvent.position = position;
                datePickerEvent.type = 3;
                J2WHelper.eventPost(datePickerEvent);
            }
        });
        // Anchors the picker window to the bottom of the screen. The same is done for every picker
        // in this class.
        datePicker4YearDialog.getWindow().setGravity(Gravity.BOTTOM);
        datePicker4YearDialog.show();
    }

    @Override
    public void showTradePickerDialog(final String[] item, String title, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        // Sub-trade list. The pick is posted as a SubTradeDialogEvent carrying the chosen text and
        // the caller's position.
        builder.setTitle(title).setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String selected = item[which];
                SubTradeDialogEvent dialogEvent = new SubTradeDialogEvent();
                dialogEvent.eventContent = selected;
                dialogEvent.position = position;
                J2WHelper.eventPost(dialogEvent);
            }
        });
        AlertDialog ItemDialog = builder.create();
        ItemDialog.show();
    }

    @Override
    public void showDateWheelDialog(final Calendar calendar, final int type, final int position, int isGongli) {
        // The dialog is given the isGongli argument, but which string gets posted is decided
        // further down by the static CustomDatePicker.isGongli.
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(activity(), calendar, isGongli);
        dialog.addDateListener(new CustomDatePickerDialog.onDateListener() {
            @Override
            public void dateFinish(Calendar c) {
                Calendar now= Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                int currentYear = now.get(Calendar.YEAR);

                // The lunar conversion only feeds the log line below; none of its results reach
                // the event. month is Calendar's zero-based MONTH value, passed to
                // setGregorianMonth unchanged.
                CalendarUtil cu= new CalendarUtil();
                cu.setGregorianYear(year);
                cu.setGregorianMonth(month);
                cu.setGregorianDate(day);
                cu.computeChineseFields();

                int chineseYear = cu.getChineseYear();
                int chineseMonth = cu.getChineseMonth();
                int chineseDate = cu.getChineseDate();

                L.i("-----------------当前选择的农历日期:"+ chineseYear + "-" + chineseMonth +"-"+ chineseDate);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String date = df.format(c.getTime());
                // 选中当年时去掉年份
                if (date.contains(String.valueOf(year)) && (year == currentYear)) {
                    // Removes the year and the dash after it. A pick in the current year therefore
                    // posts MM-dd, such as 03-05, while a pick in any other year keeps the full
                    // yyyy-MM-dd.
                    date = date.replace(year + "-","");
                }

                DatePickerEvent datePickerEvent = new DatePickerEvent();
                // This reads the static CustomDatePicker.isGongli, a single value shared across
                // all instances. A value of 0 posts the formatted date, and any other value posts
                // an empty date_str.
                if (CustomDatePicker.isGongli == 0) {
                    datePickerEvent.date_str = date;
                } else {
                    datePickerEvent.date_str = "";
                }
                datePickerEvent.position = position;
                // type is fixed at 2 here, while showDatePickerDialog posts 3, so events from the
                // two pickers carry different type values.
                datePickerEvent.type = 2;
                J2WHelper.eventPost(datePickerEvent);
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void showDateWheelDialog(Calendar calendar, int isGongli) {
        // This picker hands back a string rather than a Calendar and writes the result straight
        // into IBirthdaySettingBiz instead of posting an event. When KMHelper.biz returns null,
        // the pick is dropped.
        CustomDatePickerzBirthdayDialog dialog = new CustomDatePickerzBirthdayDialog(activity(), calendar, isGongli);
        dialog.addDateListener(new CustomDatePickerzBirthdayDialog.onDateListener() {
            @Override
            public void dateFinish(String c) {
                IBirthdaySettingBiz biz = KMHelper.biz(IBirthdaySettingBiz.class);
                if (biz != null) {
                    Calendar now= Calendar.getInstance();
                    int currentYear = now.get(Calendar.YEAR);
                    // Branches on the static CustomDatePickerBirthday.isGongli. A value of 0
                    // builds a text date with 年, 月 and 日 markers and passes flag 0. Any other
                    // value passes the string on with flag 1.
                    if(CustomDatePickerBirthday.isGongli == 0){
                        // Expects year-month-day separated by dashes. Integer.valueOf throws
                        // NumberFormatException if the first part isn't numeric.
                        String[] times = c.split("-");
                        // A year later than the current one is dropped. For Y-03-05 with Y ahead
                        // of the current year, replace removes "Y-", the remaining dash becomes 月
                        // and 日 is appended, giving 03月05日.
                        if(Integer.valueOf(times[0])>currentYear){
                            c=c.replace(times[0]+"-","");
                            c=c.replace("-","月");
                            c=c+"日";
                        }else{
                            // Otherwise the year is kept: the first dash becomes 年 and the next
                            // one 月, so Y-03-05 becomes Y年03月05日.
                            c=c.replaceFirst("-","年");
                            c=c.replaceFirst("-","月");
                            c=c+"日";
                        }
                        biz.setClientBirthday(c,0);

                    }else{
                        // Assumes the string starts with four characters holding the year.
                        // substring throws StringIndexOutOfBoundsException on a shorter string.
                        String substring = c.substring(0,4);
                        if(Integer.valueOf(substring)>currentYear){
                            // Skips the four year digits and the separator after them (4 + 1 = 5
                            // characters), so a string with a future year keeps only what follows.
                            // A string with any other year passes through unchanged, and both
                            // cases use flag 1.
                            c=c.substring(substring.length()+1,c.length());
                            biz.setClientBirthday(c,1);
                        }else{
                            biz.setClientBirthday(c,1);
                        }
                    }
                }
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void showDatePickerForYearDialog(Calendar calendar, String title, int type, DatePicker4YearDialog.onDateListener listener, DialogInterface.OnDismissListener onDismissListener) {
        // Thin wrapper: the caller's listener receives the picked date directly, and
        // onDismissListener runs whenever the dialog is dismissed. Nothing is posted as an event.
        DatePicker4YearDialog datePicker4YearDialog = new DatePicker4YearDialog(activity(), calendar, title, type);
        datePicker4YearDialog.addDateListener(listener);
        datePicker4YearDialog.setOnDismissListener(onDismissListener);
        datePicker4YearDialog.getWindow().setGravity(Gravity.BOTTOM);
        datePicker4YearDialog.show();
    }

    @Override
    public void showDatePickerForWorkDialog(Calendar calendar, String title, int type, DatePicker4Dialog.onDateListener listener, DialogInterface.OnDismissListener onDismissListener) {
        // Same wrapper shape, using DatePicker4Dialog.
        DatePicker4Dialog datePicker4Dialog = new DatePicker4Dialog(activity(), calendar, title, type);
        datePicker4Dialog.addDateListener(listener);
        datePicker4Dialog.setOnDismissListener(onDismissListener);
        datePicker4Dialog.getWindow().setGravity(Gravity.BOTTOM);
        datePicker4Dialog.show();
    }

    @Override
    public void showDatePickerForDayDialog(Calendar calendar, String title, int type, DatePicker4DayDialog.onDateListener listener, DialogInterface.OnDismissListener onDismissListener) {
        // Same wrapper shape, using DatePicker4DayDialog.
        DatePicker4DayDialog datePicker4DayDialog = new DatePicker4DayDialog(activity(), calendar, title, type);
        datePicker4DayDialog.addDateListener(listener);
        datePicker4DayDialog.setOnDismissListener(onDismissListener);
        datePicker4DayDialog.getWindow().setGravity(Gravity.BOTTOM);
        datePicker4DayDialog.show();
    }

    @Override
    public void showShareDialog(String title, String summary, String targetUrl, String imgUrl, IUiListener iUiListener, int type) {
        // DialogShare is built from the share fields and shows itself through showWindow; no
        // activity is passed to it here. iUiListener, the Tencent SDK callback interface, is
        // handed through to the share window.
        DialogShare dialogShare = new DialogShare(title, summary, targetUrl, imgUrl, iUiListener,type);
        dialogShare.showWindow();
    }

    @Override
    public void showShareDialog(IUiListener iUiListener, ModelShare.Share share, int typeInviteFriend) {
        // Takes the share content as one ModelShare.Share object plus typeInviteFriend, rather
        // than as separate strings.
        DialogShareNew dialogShare = new DialogShareNew(iUiListener, share, typeInviteFriend);
        dialogShare.showWindow();
    }

    @Override
    public void showTradeMainDialog(final String[] item, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        // Main-trade list. The DialogEvent has type fixed at 13 and holds the picked index in
        // position, and index is not set. Subscribers should read position for this source.
        builder.setTitle(title).setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String selected = item[which];
                DialogEvent dialogEvent = new DialogEvent();
                dialogEvent.eventContent = selected;
                dialogEvent.position = which;
                dialogEvent.type = 13;
                J2WHelper.eventPost(dialogEvent);
            }
        });
        AlertDialog ItemDialog = builder.create();
        ItemDialog.show();
    }

    @Override
    public void showTradeMainDialog(final String[] item, String title, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        // Listener form: which is the index into item, and no event is posted.
        builder.setTitle(title).setItems(item, listener);
        AlertDialog ItemDialog = builder.create();
        ItemDialog.show();
    }


    @Override
    public void showECardQRCodeSaveDialog(final String[] item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());

        // Untitled list for the e-card QR code. The pick goes out as a SaveQRCodeEvent with the
        // chosen text in content and its index in position.
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String selected = item[which];
                SaveQRCodeEvent dialogEvent = new SaveQRCodeEvent();
                dialogEvent.content = selected;
                dialogEvent.position = which;
                J2WHelper.eventPost(dialogEvent);
            }
        });
        AlertDialog ItemDialog = builder.create();
        ItemDialog.show();
    }

    @Override
    public void showCreateLabelDialog(int title, int sOk, int sCancel, final OnSureClickListener listener, String labelName) {
        // Builds a label-name input from view_create_label. The text is capped and checked as it
        // changes, and only the positive button hands the final text to listener.onSureClick. A
        // labelName that isn't blank pre-fills the field.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());
        builder.setTitle(title);

        View view = LayoutInflater.from(activity()).inflate(R.layout.view_create_label, null);
        final EditText editText = ButterKnife.findById(view, R.id.input);

        // Caps the label name at 18 characters while it is typed or pasted. Returning null keeps
        // the input unchanged, and returning "" rejects it. For example, with 15 characters in the
        // field and a 5-character paste, only the first 3 are kept and the total stays at 18.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = null;
                if (source.equals(" ")) {
                    s = "";
                } else {
                    // With 18 characters already in the field, any further input is refused and a
                    // toast is shown on every attempt.
                    int keep = 18 - (dest.length() - (dend - dstart));
                    // dest.length() - (dend - dstart) is the length left once the replaced range
                    // is removed, so replacing selected text frees room. With 18 characters in the
                    // field and 4 of them selected, keep is 4.
                    if (keep <= 0) { //报错,已经输入 18 字符，再输入非法
                        KMHelper.toast().show(R.string.group_name_tip);
                        s = "";
                    } else {
                        // Input longer than the room that is left is cut to that room.
                        if (end - start > keep) {
                            // keep characters are counted from start within source, not within
                            // dest.
                            s = source.toString().substring(start, start + keep);
                        }
                    }
                }
                return s;
            }
        };
        // setFilters replaces the field's whole filter array, so this filter is the only one. It
        // is set before setText below, so a pre-filled labelName passes through it too.
        editText.setFilters(new InputFilter[]{filter});

        KeyBoardUtil.popInputMethod(editText);

        if (StringUtils.isNotBlank(labelName)) {
            editText.setText(labelName);
            editText.setSelection(labelName.length());
        }

        // The hint TextView shows the duplicate-name warning that the watcher below sets.
        final TextView textView = ButterKnife.findById(view, R.id.hint);

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Only the positive button reaches onSureClick. The negative button just
                        // closes the dialog, as AlertDialog buttons do by default. The text is
                        // passed exactly as typed.
                        listener.onSureClick(editText.getText().toString());
                        break;
                }
            }
        };

        builder.setPositiveButton(sOk, clickListener);
        builder.setNegativeButton(sCancel, clickListener);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change passes the whole text to ILabelBiz.checkLabelExistence. A match
                // writes the warning into the hint, and blank text or no match clears it. When
                // KMHelper.biz returns null, the hint keeps its last text.
                String value = s.toString();
                if (StringUtils.isNotBlank(value)) {
                    ILabelBiz iLabelBiz = KMHelper.biz(ILabelBiz.class);
                    if (iLabelBiz != null) {
                        boolean isExis = iLabelBiz.checkLabelExistence(value);
                        if (isExis) {
                            textView.setText("标签已经存在");
                        } else {
                            textView.setText("");
                        }
                    }
                } else {
                    textView.setText("");
                }
            }
        });
        AlertDialog dialog = builder.create();
        // setView is called on the created dialog before show(), which puts the inflated layout
        // between the title and the buttons.
        dialog.setView(view);

        // An outside tap doesn't close the dialog. The back key still can, and it doesn't call the
        // listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public View showCreateLabelDialog(int title, int sOk, int sCancel, final OnSureClickListener listener, TextWatcher textWatcher) {
        // Variant for callers that do their own checking: their TextWatcher sees every edit, and
        // no length filter is set. The inflated view is returned so the caller can reach the views
        // inside it after show().
        AlertDialog.Builder builder = new AlertDialog.Builder(activity());
        builder.setTitle(title);

        View view = LayoutInflater.from(activity()).inflate(R.layout.view_create_label, null);
        final FilterBlankEditText editText = ButterKnife.findById(view, R.id.input);

        KeyBoardUtil.popInputMethod(editText);

        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        listener.onSureClick(editText.getText().toString());
                        break;
                }
            }
        };

        builder.setPositiveButton(sOk, clickListener);
        builder.setNegativeButton(sCancel, clickListener);

        editText.addTextChangedListener(textWatcher);

        AlertDialog dialog = builder.create();
        dialog.setView(view);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return view;
    }

    @Override
    public void dialogSingleChoice(int title, String[] items, DialogInterface.OnClickListener clickListener) {
        // Same as the untitled dialogSingleChoice, but with a string-resource title.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity(), R.style.KemaidDialogTheme);
        dialog.setTitle(title);
        dialog.setItems(items, clickListener);
        dialog.show();
    }

    @Override
    public void dialogCloseLoading() {
        // Every loading method looks up LoadingDialogFragment's class name as the tag, so all of
        // them act on the same instance in this activity's fragment manager. When nothing is
        // found, the close methods do nothing. dismissAllowingStateLoss lets the close work even
        // after the activity has saved its state.
        FragmentActivity fragmentActivity = activity();
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
                if (loadingDialogFragment != null) {
                    loadingDialogFragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void dialogCloseSuccess(String value) {
        FragmentActivity fragmentActivity = activity();
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
                if (loadingDialogFragment != null) {
                    // Hands value to the fragment's dismissWithSuccess.
                    loadingDialogFragment.dismissWithSuccess(value);
                }
            }
        }
    }

    @Override
    public void dialogCloseFailure(String value) {
        FragmentActivity fragmentActivity = activity();
        if (fragmentActivity != null) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
                if (loadingDialogFragment != null) {
                    // Hands value to the fragment's dismissWithFailure.
                    loadingDialogFragment.dismissWithFailure(value);
                }
            }
        }
    }


    @Override
    public void dialogLoading(int msg) {
        // Reuses an existing loading dialog and only updates its message, so repeated calls change
        // the text rather than stacking up dialogs.
        J2WActivity j2WActivity = activity();
        if (j2WActivity != null) {
            FragmentManager fragmentManager = j2WActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
                if (loadingDialogFragment == null) {
                    loadingDialogFragment = LoadingDialogFragment.getInstance();
                    loadingDialogFragment.showAllowingStateLoss(fragmentManager);
                    // Runs the queued show transaction now. The fragment is then added before
                    // setMessage below, and a later findFragmentByTag call in the same pass finds
                    // it.
                    fragmentManager.executePendingTransactions();
                }
                loadingDialogFragment.setMessage(msg);
            }
        }
    }

    @Override
    public void dialogLoading() {
        // Message-free form: it shows a new loading dialog only when none is found and leaves an
        // existing one as it is. The show transaction stays queued.
        J2WActivity j2WActivity = activity();
        if (j2WActivity != null) {
            FragmentManager fragmentManager = j2WActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
                if (loadingDialogFragment == null) {
                    LoadingDialogFragment.getInstance().showAllowingStateLoss(fragmentManager);
                }
            }
        }
    }

    @Override
    public void dialogLoading(String msg) {
        // Same as the resource form, with the message given as text.
        J2WActivity j2WActivity = activity();
        if (j2WActivity != null) {
            FragmentManager fragmentManager = j2WActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
                if (loadingDialogFragment == null) {
                    loadingDialogFragment = LoadingDialogFragment.getInstance();
                    loadingDialogFragment.showAllowingStateLoss(fragmentManager);
                    fragmentManager.executePendingTransactions();
                }
                loadingDialogFragment.setMessage(msg);
            }
        }
    }

    @Override
    public void dialogLoading(J2WActivity j2WActivity ,String msg) {
        // Same as the text form, but on the given activity instead of activity(), so the dialog
        // can appear on a screen other than the current one.
        if (j2WActivity != null) {
            FragmentManager fragmentManager = j2WActivity.getSupportFragmentManager();
            if (fragmentManager != null) {
                LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag(LoadingDialogFragment.class.getName());
                if (loadingDialogFragment == null) {
                    loadingDialogFragment = LoadingDialogFragment.getInstance();
                    loadingDialogFragment.showAllowingStateLoss(fragmentManager);
                    fragmentManager.executePendingTransactions();
                }
                loadingDialogFragment.setMessage(msg);
            }
        }
    }

    @Override
    public void intentCamera() {
        // Nothing is started when there is no current activity.
        if (activity() != null) {
            // 打开名片识别相机
            Intent camera = new Intent(activity(), OcrActivityCamera.class);
            // activity() is called afresh for each use, and its result is checked again before
            // OcrActivityCamera is started.
            if (activity() != null) {
                activity().startActivity(camera);
            }
        }
    }
}
