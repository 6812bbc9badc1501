/*
 * Edits an existing schedule on the form inherited from NewScheduleActivityNew. Two launchers fill
 * the Bundle: intent passes only an id, while intentFromNoteEdit serializes schedule, customer and
 * location to JSON with Jackson. initData hands the Bundle to IEditScheduleBiz, which fills the
 * form through setSchedule, and onKeyBack compares the current title and remark with the values
 * recorded there.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;

import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

/**
 * 编辑日程
 *
 */
public class EditScheduleActivity extends NewScheduleActivityNew<IEditScheduleBiz>implements IEditScheduleActivity{
    /**
     * Snapshots taken in setSchedule; onKeyBack compares the trimmed inputs against them.
     */
    private String oldTitle,oldRemark;


    public static void intent(long id){
        Bundle bundle = new Bundle();
        // key_from tells the biz which Bundle layout to read, here only key_schedule_id.
        bundle.putInt("key_from", IEditScheduleBiz.from_edit);
        bundle.putLong("key_schedule_id", id);
        KMHelper.display(NoCheckIDisplay.class).intent(EditScheduleActivity.class, bundle);
    }

    public static void intentFromNoteEdit(KMSchedule schedule,KMCustomer customer,KMLocation location){
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", IEditScheduleBiz.from_note_edit);
        ObjectMapper mapper = new ObjectMapper();
        // If any object fails to serialize, the stack trace is printed and the screen is not
        // opened.
        try {
            String scheduleJson = mapper.writeValueAsString(schedule);
            String customerJson = mapper.writeValueAsString(customer);
            String locationJson = mapper.writeValueAsString(location);

            bundle.putString("key_schedule",scheduleJson);
            bundle.putString("key_customer",customerJson);
            bundle.putString("key_location",locationJson);
            KMHelper.display(NoCheckIDisplay.class).intent(EditScheduleActivity.class, bundle);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        KeyBoardUtil.popInputMethod(inputSchedule);
        
        toolbar().setTitle("编辑日程");
        initUi();
        biz(IEditScheduleBiz.class).initData(bundle);
    }

    @OnClick(R.id.delete_layout)
    public void deleSchedule() {
        biz(IEditScheduleBiz.class).showDeleScheduleDialog();
    }

    /******************************************界面操作***********************************/

    @Override
    public void setSchedule(KMSchedule schedule, KMCustomer customer, KMLocation location, String repeatStr) {
        oldTitle = schedule.getScheduleTitle();
        this.inputSchedule.setText(oldTitle);
        Editable etext = inputSchedule.getText();
        // Puts the cursor after the last character of the loaded title.
        Selection.setSelection(etext,etext.length());
        
        // isFromUser is false only while the toggle is set from the stored value, then restored.
        isFromUser=false;
        if(schedule.getIsAllDay() == 1){
            allDayToggle.setChecked(true);
        }else{
            allDayToggle.setChecked(false);
        }
        isFromUser=true;

        setRepeat(repeatStr);

        oldRemark = schedule.getScheduleRemarks();
        inputRemark.setText(oldRemark);
        // The extra settings open only for a non-blank remark and only if still hidden, so a
        // second call does not toggle them again.
        if(StringUtils.isNotBlank(schedule.getScheduleRemarks())&& remarkLayout.getVisibility() == View.GONE){
            showMoreSet(true);
        }

        biz(IEditScheduleBiz.class).setScheduleTime();

        if(customer != null)
            showCustomer(customer);

        if(location != null)
            showScheduleAddress(location.getDetail());

        deleteLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyBack(){
        String title=inputSchedule.getText().toString().trim();
        String remark=inputRemark.getText().toString().trim();
        // A null oldRemark counts as an empty one, since the trimmed input is never null. Back
        // passes through only when isEdit is false and both texts are unchanged; otherwise the biz
        // handles it and the key is consumed.
        if(!isEdit && title.equals(oldTitle) && remark.equals(oldRemark == null ? "" : oldRemark)){
            return super.onKeyBack();
        }
        else{
            biz(IEditScheduleBiz.class).onEditedBack();
            return true;
        }
    }
}
