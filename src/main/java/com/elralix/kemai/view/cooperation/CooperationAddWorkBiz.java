/*
 * Holds the logic for the add-work screen; CooperationEditBiz extends it for editing. It opens a
 * month picker for the start or the end, checks each pick against the other date, and pushes the
 * result back through the UI interface. On save it checks the network and the date order, then
 * uploads through UserHttp under a loading dialog. On success it exits and asks the profile biz to
 * reload. A year equal to the picker's until-now year is stored as 9 with month 0.
 */
package com.elralix.kemai.view.cooperation;

import android.content.DialogInterface;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.cooperation.datePicker.DatePicker4Dialog;
import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;
import com.elralix.kemai.view.my.IProfileBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.Calendar;

import org.joda.time.LocalDateTime;

class CooperationAddWorkBiz<I> extends J2WBiz<ICooperationAddWorkActivity> implements ICooperationAddWorkBiz
        , DatePicker4Dialog.onDateListener, DialogInterface.OnClickListener,DialogInterface.OnDismissListener{
    protected LocalDateTime startTime;
    protected LocalDateTime endTime;

    @Override
    public void showDatePickerDialog(int type) {
        switch (type) {
            case START_TIME:
                Calendar startTimeCA = localTimeToCal();
                display(DialogIDisplay.class).showDatePickerForWorkDialog(startTimeCA,"开始时间",type,this,this);
                break;

            case END_TIME:
                Calendar endTimeCA = localTimeToCal();
                display(DialogIDisplay.class).showDatePickerForWorkDialog(endTimeCA,"结束时间",type,this,this);
                break;
        }
    }

    @Override
    public void submitUserWork(SubmitWorkModel workModel) {
        // Checks run in order: no network, both dates until-now, then date order. The first one
        // that fails shows a toast, and nothing is sent.
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
        }else if (workModel.start_year == workModel.end_year && workModel.start_year == 9){
            J2WHelper.toast().show("结束时间必须大于开始时间");
        }else if((workModel.start_year > workModel.end_year && workModel.end_year != 9) ||
                (workModel.start_year == workModel.end_year && workModel.start_year != 9 && workModel.start_month >= workModel.end_month)){
            J2WHelper.toast().show("结束时间必须大于开始时间");
        }else{
            BaseModel baseModel;
            display(DialogIDisplay.class).dialogLoading("正在处理...");
            try {
                // The HTTP call runs inline. The loading dialog is closed on success and also in
                // the catch when the call throws.
                baseModel = http(UserHttp.class).submitUserWork(workModel);
                display(DialogIDisplay.class).dialogCloseLoading();
                // A non-zero errcode shows the server's errmsg and leaves the screen open, so the
                // user can try again.
                if (baseModel.errcode != 0) {
                    J2WHelper.toast().show(baseModel.errmsg);
                } else {
                    ui().exit();
                    J2WHelper.toast().show("添加成功!");
                    // A null profile biz just skips the reload.
                    IProfileBiz iProfileBiz = biz(IProfileBiz.class);
                    if (iProfileBiz != null) {
                        iProfileBiz.getUserData();
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                display(DialogIDisplay.class).dialogCloseLoading();
                J2WHelper.toast().show("服务器错误!");
            }
        }
    }

    @Override
    public void isShowDialog(boolean isEdit) {
        // Only when the form was touched: the positive button exits, and the negative one only
        // dismisses the dialog and keeps the form.
        if (isEdit){
            display(DialogIDisplay.class).dialogOKorCancel(R.string.give_up_work,R.string.confirm,R.string.cancel
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ui().exit();
                                    break;
                            }
                        }
                    });
        }else{
            ui().exit();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    private Calendar localTimeToCal(){
        return Calendar.getInstance();
    }


    @Override
    public void dateFinishYear(Calendar c, int type) {
        // The routing below relies on this text holding the activity's class name, as Object's
        // default toString does. Any other UI gets the ICooperationEditWorkActivity setters.
        String className = ui().toString();
        // The picker offers "至今" as the year after the current one.
        int untilNow = Calendar.getInstance().get(Calendar.YEAR) + 1;
        switch (type) {
            case START_TIME:
                int startYear = c.get(Calendar.YEAR);
                // Calendar months count from 0, so adding 1 gives 1 to 12 for storage and display.
                int startMonth = c.get(Calendar.MONTH) + 1;
                // 至今的年份传0
                if (startYear == untilNow){
                    startMonth = 0;
                }

                // On the add screen getEndTime returns a new array, so replacing 9 with untilNow
                // here only lets the year compare as a real one. An end year of 0 (not picked)
                // skips the check.
                int[] endData = ui().getEndTime();
                // 至今传9
                if (endData[0] == 9){
                    endData[0] = untilNow;
                }
                if (endData[0]>0){
                    if (startYear > endData[0]){
                        KMHelper.toast().show("结束时间必须大于开始时间");
                        break;
                    }else if (startYear == endData[0] && startMonth > endData[1]){
                        KMHelper.toast().show("结束时间必须大于开始时间");
                        break;
                    }
                }
                String startTimeStr;
                // 设为至今
                if (startYear == untilNow){
                    // 至今 is stored as 9 with month 0 and shown as "至今".
                    startYear = 9;
                    startMonth = 0;
                    startTimeStr = "至今";
                }else{
                    // The display text is the year, a dot, then the month without padding, so
                    // month 3 is shown as the year followed by ".3".
                    startTimeStr = startYear + "." + startMonth;
                }

                if (className.contains("CooperationAddWorkActivity")){
                    ui().setStartTime(startYear, startMonth, startTimeStr);
                }else{
                    ui(ICooperationEditWorkActivity.class).setEditStartTime(startYear, startMonth, startTimeStr);
                }
                break;
            case END_TIME:
                int endYear = c.get(Calendar.YEAR);
                int endMonth = c.get(Calendar.MONTH) + 1;
                if (endYear == untilNow){
                    endMonth = 0;
                }

                // There is no unpicked check on this side: a start year of 0 never exceeds
                // endYear, so any end date is accepted then.
                int[] startData = ui().getStartTime();
                if (startData[0] == 9){
                    startData[0] = untilNow;
                }
                if (startData[0] > endYear){
                    KMHelper.toast().show("结束时间必须大于开始时间");
                    break;
                }else if (startData[0] == endYear && startData[1] > endMonth) {
                    KMHelper.toast().show("结束时间必须大于开始时间");
                    break;
                }
                String endTimeStr;
                if (endYear == untilNow){
                    endYear = 9;
                    endMonth = 0;
                    endTimeStr = "至今";
                }else{
                    endTimeStr = endYear + "." + endMonth;
                }

                if (className.contains("CooperationAddWorkActivity")){
                    ui().setEndTime(endYear, endMonth, endTimeStr);
                }else{
                    ui(ICooperationEditWorkActivity.class).setEditEndTime(endYear, endMonth, endTimeStr);
                }
                break;
        }
    }
}
