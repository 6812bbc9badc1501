/*
 * Declares the dialog and intent operations the UI layer calls. These cover loading indicators,
 * confirm and choice dialogs, date pickers, share and label dialogs, and intents for messages,
 * calls, email, camera and the client detail screen. @Impl names DialogDisplay as the class that
 * implements them. Many operations come as overloads that differ only in parameter types, so the
 * argument types a caller passes pick the variant.
 */
package com.elralix.kemai.display;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.View;

import com.elralix.kemai.view.calendar.datepicker.DatePicker4DayDialog;
import com.elralix.kemai.view.calendar.datepicker.DatePicker4YearDialog;
import com.elralix.kemai.view.cooperation.datePicker.DatePicker4Dialog;
import com.elralix.kemai.view.session.model.ModelShare;
import com.elralix.kemai.view.tags.listener.OnSureClickListener;
import com.tencent.tauth.IUiListener;

import j2w.team.core.Impl;
import j2w.team.display.J2WIDisplay;
import j2w.team.view.J2WActivity;

import java.util.Calendar;

@Impl(DialogDisplay.class)
public interface DialogIDisplay extends J2WIDisplay {

    void dialogLoading();

    void dialogLoading(int id);

    void dialogLoading(String text);

    void dialogLoading(J2WActivity activity, String id);

    void intentMessage(String phone);

    void intentMessage(String phone, String content);

    void intentTell(String phone);

    void intentEmail(String address);

    void intentCamera();

    void intentClientDetailActivity(Fragment frg, long customerId, String customerName);

    void dialogCloseLoading();

    void dialogCloseSuccess(String value);

    void dialogCloseFailure(String value);

    void dialogOK(int title, String msg, int ok, DialogInterface.OnClickListener listener);

    void dialogOK(int title, int msg, int ok, DialogInterface.OnClickListener listener);

    void dialogOKorCancel(int title, String msg, int ok, int cancel, DialogInterface.OnClickListener listener);

    /**
     * This overload and the next differ only in the title type, so passing a String title selects
     * the one that follows and an int title selects this one.
     */
    void dialogOKorCancel(int title, int msg, int ok, DialogInterface.OnClickListener listener);

    void dialogOKorCancel(String title, int msg, int ok, DialogInterface.OnClickListener listener);

    /**
     * This overload and the outSideCancelable one share their first three int parameters. A fourth
     * int argument is read as the cancel button and a boolean as outSideCancelable.
     */
    void dialogOKorCancel(int title, int msg, int ok, int cancel, DialogInterface.OnClickListener listener);

    void dialogThreeButton(int title, int msg, int ok, int neutral, int cancel, DialogInterface.OnClickListener listener);

    /**
     * A call with only items and a listener resolves to the untitled overload below, and adding an
     * int first selects this one.
     */
    void dialogSingleChoice(int title, String[] items, DialogInterface.OnClickListener listener);

    void dialogSingleChoice(String[] items, DialogInterface.OnClickListener listener);

    void dialogSingleChoiceForContact(String name, String[] items, DialogInterface.OnClickListener listener);

    void showSoftInput(View view);

    void dialogOKorCancel(int title, int msg, int ok, boolean outSideCancelable, DialogInterface.OnClickListener listener);

    void showGoWhereDialog(DialogInterface.OnClickListener listener);

    /**
     * One showCategoryDialog takes selected, category and type ints but no listener; the other
     * takes a listener but no selection state. showTradeMainDialog likewise comes with and without
     * a listener.
     */
    void showCategoryDialog(String[] items, String title, int selected, int category, int type);

    void showCategoryDialog(String[] items, String title, DialogInterface.OnClickListener listener);

    void showTradeMainDialog(String[] items, String title);

    void showTradeMainDialog(String[] items, String title, DialogInterface.OnClickListener listener);

    void showAlertDialog(String[] items, String type, int select, int category);

    void showAlertConactDialog(String[] items, String type, int select, int category, int requestCode);

    @Deprecated
    void showAlertRemindDialog(String[] items, String type, int requestCode);

    void showScheduleRepeatDialog(String title, String[] items, int select, DialogInterface.OnClickListener listener);

    void showDateWheelDialog(Calendar calendar, int requestCode);

    /**
     * Adds a minYear and maxYear pair; the two-argument overload above passes no year range.
     */
    void showDateWheelDialog(Calendar calendar, int requestCode, int minYear, int maxYear);

    void showDatePickerDialog(DatePickerDialog.OnDateSetListener listener, Calendar calendar, int type, int requestCode);

    /**
     * The three date picker dialogs share one parameter layout, but each takes the onDateListener
     * type of its own picker class. A listener written for one picker therefore cannot be passed
     * to another.
     */
    void showDatePickerForWorkDialog(Calendar calendar, String title, int requestCode, DatePicker4Dialog.onDateListener listener, DialogInterface.OnDismissListener dismissListener);

    void showDatePickerForDayDialog(Calendar calendar, String title, int requestCode, DatePicker4DayDialog.onDateListener listener, DialogInterface.OnDismissListener dismissListener);

    void showDatePickerForYearDialog(Calendar calendar, String title, int requestCode, DatePicker4YearDialog.onDateListener listener, DialogInterface.OnDismissListener dismissListener);

    /**
     * Takes the share data as separate title, content, URL and logo strings; the overload below
     * takes one ModelShare.Share value. Both take the IUiListener callback and a type int.
     */
    void showShareDialog(String title, String content, String shareUrlClient, String logoUrl, IUiListener iUiListener, int type);

    void showShareDialog(IUiListener iUiListener, ModelShare.Share share, int type);

    /**
     * Returns the dialog View and accepts a TextWatcher, so the caller can keep the View and react
     * to each edit of the label text.
     */
    View showCreateLabelDialog(int title, int sOk, int sCancel, OnSureClickListener listener, TextWatcher watcher);

    /**
     * Same as above, but prefills the input with labelName and returns nothing.
     */
    void showCreateLabelDialog(int title, int sOk, int sCancel, OnSureClickListener listener, String labelName);

    void showTradePickerDialog(String[] datas, String title, int requestCode);

    void showPhotoChoiceWay(DialogInterface.OnClickListener listener);

    void showPhotoChoiceWayLookImg(DialogInterface.OnClickListener listener);

    void closeSyncDialog();

    void showECardQRCodeSaveDialog(String[] items);
}
