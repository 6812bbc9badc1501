/*
 * Edits one stored work-experience entry. setData copies a KMUserWorkExperience into the company,
 * post and description fields and into the start and end date labels. The date setters and text
 * watchers record any change in isEdit. The toolbar menu item packs the current values and workId
 * into a SubmitWorkModel for updateUserWork. The start and end year and month are kept in int
 * fields rather than read back from the labels, so a date change must go through setEditStartTime
 * or setEditEndTime. Taps on the delete row go to the biz, and the back key passes isEdit to the
 * biz.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;

import j2w.team.J2WHelper;

import kmt.sqlite.kemai.KMUserWorkExperience;

/**
 * Uses the add-work base class with the edit biz type. ButterKnife fills the fields below through
 * CooperationEditWorkActivity_ViewBinding.
 */
public class CooperationEditWorkActivity extends CooperationAddWorkActivity<ICooperationEditBiz> implements ICooperationEditWorkActivity, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.et_company)
    EditText etCompany;

    @BindView(R.id.et_post)
    EditText etPost;

    @BindView(R.id.start_time_layout)
    RelativeLayout startTimeLayout;

    @BindView(R.id.end_time_layout)
    RelativeLayout endTimeLayout;

    @BindView(R.id.tv_start)
    TextView tvStart;


    @BindView(R.id.tv_end)
    TextView tvEnd;

    @BindView(R.id.work_extend)
    EditText etWorkExtend;

    @BindView(R.id.delete_layout)
    LinearLayout deleteLayout;

    /**
     * Year and month of the entry's start and end. setData and the date setters fill them. setData
     * reads them to build the labels, and onMenuItemClick reads them to build the model.
     */
    private int startYear;
    private int startMonth;
    private int endYear;
    private int endMonth;

    /**
     * Dirty flag. Each watcher and date setter sets it, the end of setData clears it, and
     * onKeyBack reads it.
     */
    private boolean isEdit = false;

    /**
     * Id of the entry being edited. It comes from the record in setData, goes back out as work_id,
     * and stays 0 until setData runs.
     */
    private long workId;

    /**
     * Starts this screen with the entry id stored in the extras bundle under the key "work_id".
     */
    public static void intent(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("work_id", id);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationEditWorkActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("编辑工作经历");

        // The saved-state bundle goes to the edit biz. This class fills its fields only in
        // setData, so they stay empty until that call.
        biz(ICooperationEditBiz.class).initBundle(savedInstanceState);

        // Watchers are added before setData fills the fields, so the programmatic setText calls
        // there also set isEdit to true; setData clears it afterwards.
        etCompany.addTextChangedListener(companyWatcher);
        etPost.addTextChangedListener(postWatcher);
        etWorkExtend.addTextChangedListener(extendWatcher);

        deleteLayout.setFocusable(true);
    }

    @Override
    public void setData(KMUserWorkExperience data) {

        deleteLayout.setVisibility(View.VISIBLE);

        // Kept for the submit step, where this long is turned into an int.
        workId = data.getWorkSId();

        String company = data.getWorkCompany() == null ? "" : data.getWorkCompany();
        String post = data.getWordDuty() == null ? "" : data.getWordDuty();
        startYear = data.getStartYear();
        startMonth = data.getStartMonth();
        endYear = data.getEndYear();
        endMonth = data.getEndMonth();
        // Labels are built without zero padding, e.g. startYear 2015 and startMonth 3 give
        // "2015.3".
        String start = startYear + "." + startMonth;
        // An endYear of 9 shows a fixed label in place of year.month, but the raw endYear is still
        // what gets submitted.
        String end = endYear == 9 ? "至今" : endYear + "." + endMonth;
        String workExtend = data.getWorkExperience() == null ? "" : data.getWorkExperience();

        // A stored value that is exactly at a field's length limit also makes its watcher show the
        // length toast while the screen loads.
        etCompany.setText(company);
        etPost.setText(post);
        tvStart.setText(start);
        tvEnd.setText(end);
        etWorkExtend.setText(workExtend);
        isEdit = false;
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Receives the picked year and month plus their display text. Submit uses the stored ints, not
     * the text.
     */
    @Override
    public void setEditStartTime(int year, int month, String s) {
        isEdit = true;
        tvStart.setText(s);
        startYear = year;
        startMonth = month;
    }

    @Override
    public void setEditEndTime(int year, int month, String s) {
        isEdit = true;
        tvEnd.setText(s);
        endYear = year;
        endMonth = month;
    }

    /**
     * The ViewBinding's debounced click listener calls this, and the biz shows the dialog.
     */
    @OnClick(R.id.delete_layout)
    public void onDelClick() {
        biz(ICooperationEditBiz.class).showDelDialog();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        String company = etCompany.getText().toString();
        String post = etPost.getText().toString();
        String workExtend = etWorkExtend.getText().toString();
        SubmitWorkModel model = new SubmitWorkModel();
        // The long id goes through its decimal string into Integer.valueOf, so an id outside the
        // int range, e.g. 3000000000, throws NumberFormatException.
        model.work_id = Integer.valueOf(workId + "");
        model.company = company;
        model.post = post;
        model.work_desc = workExtend;
        model.start_year = startYear;
        model.start_month = startMonth;
        model.end_year = endYear;
        model.end_month = endMonth;
        biz(ICooperationEditBiz.class).updateUserWork(model);
        return false;
    }


    /**
     * Each of the three watchers marks the screen as edited on every change. Each shows a toast
     * when the length equals its limit: 30 for company, 20 for post, 140 for description. They
     * don't change the text.
     */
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
            // The check is for equality, so the toast appears when the text reaches exactly 30
            // characters. A change from 29 straight to 31 characters doesn't show it.
            if (company.length() == 30) {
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
            if (post.length() == 20) {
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
            if (extendStr.length() == 140) {
                J2WHelper.toast().show("不能超过140个字符");
            }
        }
    };

    /**
     * Passes the dirty flag to the biz and returns true whatever isEdit holds.
     */
    @Override
    public boolean onKeyBack() {
        biz().isShowDialog(isEdit);
        return true;
    }
}
