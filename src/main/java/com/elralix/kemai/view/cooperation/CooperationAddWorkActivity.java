/*
 * Runs the screen for adding one work entry: company, post and description text, plus a start and
 * an end month. It hands all of these to its ICooperationAddWorkBiz. Tapping a date row asks the
 * biz for a picker. The biz checks the pick against the other date, reading it through
 * getStartTime/getEndTime, and calls back setStartTime/setEndTime. The save menu item packs
 * everything into a SubmitWorkModel for the biz to check and upload. isEdit, raised by any typing
 * or date pick, tells the biz on back whether to confirm before discarding or just call exit.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;
import com.rengwuxian.materialedittext.MaterialEditText;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class CooperationAddWorkActivity<I> extends J2WActivity<ICooperationAddWorkBiz> implements ICooperationAddWorkActivity, Toolbar.OnMenuItemClickListener{

    @BindView(R.id.et_company)   MaterialEditText etCompany;
    @BindView(R.id.et_post)   MaterialEditText etPost;
    @BindView(R.id.start_time_layout) RelativeLayout startTimeLayout;
    @BindView(R.id.end_time_layout)   RelativeLayout endTimeLayout;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.tv_end)   TextView tvEnd;
    @BindView(R.id.work_extend) EditText etWorkExtend;

    /**
     * Year and month of the chosen start, 0 until a date is picked. The biz stores year 9 with
     * month 0 when the until-now choice is picked, and both of its checks read 9 that way.
     */
    private int startYear = 0;
    private int startMonth = 0;
    /**
     * Same encoding as the start pair. The biz reads it through getEndTime when it checks a new
     * start pick.
     */
    private int endYear = 0;
    private int endMonth = 0;

    /**
     * Set by any text change or date pick and never cleared. onKeyBack hands it to the biz, so a
     * confirmation appears only after something was entered.
     */
    private boolean isEdit = false;

    /**
     * Passes only the class, so no bundle data reaches this screen.
     */
    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(CooperationAddWorkActivity.class);
    }

    /**
     * This class is the toolbar menu listener, so taps on the save item arrive in onMenuItemClick.
     */
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_add_work);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_save);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("添加工作经历");

        // Each watcher marks the form as edited and toasts when its field reaches its length
        // limit.
        etCompany.addTextChangedListener(companyWatcher);
        etPost.addTextChangedListener(postWatcher);
        etWorkExtend.addTextChangedListener(extendWatcher);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Sends the form as it is: empty text and unpicked dates (0) are not checked here. The biz
        // checks only the network and the date order before uploading. Returning false leaves the
        // click unconsumed.
        String company = etCompany.getText().toString();
        String post = etPost.getText().toString();
        String workExtend = etWorkExtend.getText().toString();

        SubmitWorkModel workModel = new SubmitWorkModel();
        // Always 0 for an entry added from this screen.
        workModel.work_id = 0;
        workModel.company = company;
        workModel.post = post;
        workModel.work_desc = workExtend;
        workModel.start_year = startYear;
        workModel.start_month = startMonth;
        workModel.end_year = endYear;
        workModel.end_month = endMonth;
        biz().submitUserWork(workModel);

        return false;
    }

    @OnClick({R.id.start_time_layout,R.id.end_time_layout})
    public void onLayoutClick(View view){
        switch (view.getId()){
            case R.id.start_time_layout:
                // AppUtils.isFastClick adds a second guard against a double tap opening two
                // pickers, on top of the debouncing listener set up by the binding.
                if (!AppUtils.isFastClick()) {
                    biz().showDatePickerDialog(ICooperationAddWorkBiz.START_TIME);
                }
                break;
            case R.id.end_time_layout:
                if (!AppUtils.isFastClick()) {
                    biz().showDatePickerDialog(ICooperationAddWorkBiz.END_TIME);
                }
                break;
        }
    }

    /**
     * Called back by the biz once a start pick passes its checks. year and month already use the
     * 9/0 until-now encoding, and time is the text to display.
     */
    @Override
    public void setStartTime(int year, int month, String time) {
        isEdit = true;
        tvStart.setText(time);
        this.startYear = year;
        this.startMonth = month;
    }

    @Override
    public void setEndTime(int year, int month, String time) {
        isEdit = true;
        tvEnd.setText(time);
        this.endYear = year;
        this.endMonth = month;
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Builds a new array on each call, so the biz may overwrite element 0 (swapping 9 for the real
     * until-now year) without changing the stored end date.
     */
    @Override
    public int[] getEndTime() {
        return new int[]{endYear,endMonth};
    }

    @Override
    public int[] getStartTime() {

        return new int[]{startYear,startMonth};
    }

    @Override
    public boolean onKeyBack() {
        // Returning true consumes the back key. The biz then either shows the give-up confirmation
        // or calls exit, which finishes the activity.
        biz().isShowDialog(isEdit);
        return true;
    }

    private TextWatcher companyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            isEdit = true;
            String company = s.toString();
            // Fires only when the length is exactly 30, so the toast shows once on reaching that
            // count, not on every later key. Nothing here trims the text.
            if (company.length() == 30){
                J2WHelper.toast().show("不能超过30个字符");
            }
        }
    };

    private TextWatcher postWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            isEdit = true;
            String post = s.toString();
            // Same pattern as the company watcher, with 20 as the post limit.
            if (post.length() == 20){
                J2WHelper.toast().show("不能超过20个字符");
            }
        }
    };

    private TextWatcher extendWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            isEdit = true;
            String extendStr = s.toString();
            // Same pattern again, with 140 as the description limit.
            if (extendStr.length() == 140){
                J2WHelper.toast().show("不能超过140个字符");
            }
        }
    };
}
