/*
 * Activity for the single-field profile editor. It hosts one clearable text field, forwards its
 * startup and submit actions to INickNameBiz, and exposes setters that the biz calls back into.
 * The text watcher caps input length for each edit type by reinstalling a LengthFilter on every
 * change. The two static intent helpers build the launch extras that the biz reads in initData.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ChangeUserInfoEvent;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class NicknameActivity extends J2WActivity<INickNameBiz> implements INickNameActivity, Toolbar.OnMenuItemClickListener, TextWatcher {
    @BindView(R.id.content)
    CustomClearTextEditText mContent;

    /**
     * Launches with an earlier value under content; the company and position keys are left absent.
     */
    public static void intent(String content ,int type) {
        Bundle b = new Bundle();
        b.putString("content", content);
        b.putInt("type", type);
        KMHelper.display(AndroidIDisplay.class).intent(NicknameActivity.class,b);
    }

    /**
     * Launches with company and position instead of content, for the types that read those keys.
     */
    public static void intent(String company ,String position ,int type) {
        Bundle b = new Bundle();
        b.putString("company", company);
        b.putString("position", position);
        b.putInt("type", type);
        KMHelper.display(AndroidIDisplay.class).intent(NicknameActivity.class,b);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_nickname);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        // This menu supplies the title_right item that onMenuItemClick handles.
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle extras) {
        // The watcher is registered before the biz fills the field, and mType is set before
        // setContentText runs. Prefilled text therefore already triggers onTextChanged and
        // installs the length filter.
        mContent.addTextChangedListener(this);
        biz().initData(extras);
        J2WKeyboardUtils.showSoftInputDelay(this, mContent);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                // The trimmed text is never null, which changeData relies on when it compares
                // against the old value.
                String content = mContent.getText().toString().trim();
                biz().checkContent(content);
                break;
        }
        // Returns false for every item, so the click is not reported as consumed.
        return false;
    }

    @Override
    public void onChangeUserComAdnPosiSuccess(String company, String position) {
        J2WHelper.toast().show("修改成功,正在保存");
        // Hands the confirmed values to the biz for the local save, which also closes the screen.
        biz().saveUserComAndPosi(company, position);
    }

    @Override
    public void onChangeUserComAdnPosiFaild(String msg) {
        J2WHelper.toast().show(msg);
    }

    @Override
    public void onSaveUserComAndPosi() {
        J2WHelper.toast().show("保存成功");
        biz().refreshUserInfo();
        J2WHelper.eventPost(new ChangeUserInfoEvent());
        finish();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setHintTitle(int vip_customer_info) {
        mContent.setHint(vip_customer_info);
    }

    @Override
    public void setTitle(int title_res) {
        toolbar().setTitle(title_res);
    }

    @Override
    public void setContentText(String content) {
        mContent.setText(content);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Limits by type are 30 for company and customer, 20 for nickname and post, and 140 for
        // business; other types get no filter here. setFilters replaces any existing filters.
        // Reaching the limit shows the toast, for example on typing the 20th character of a
        // nickname, and the filter blocks anything beyond it.
        int type = biz().getFromType();
        String str = s.toString();
        switch (type) {
            case INickNameBiz.TYPE_COMPANY:
                mContent.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(30)
                });
                if (str.length() >= 30) {
                    J2WHelper.toast().show("不能超过30个字符");
                }
                break;
            case INickNameBiz.TYPE_CUSTOMER:
                mContent.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(30)
                });
                if (str.length() >= 30) {
                    J2WHelper.toast().show("不能超过30个字符");
                }
                break;
            case INickNameBiz.TYPE_NICKNAME:
            case INickNameBiz.TYPE_POST:
                mContent.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(20)
                });
                if (str.length() >= 20) {
                    J2WHelper.toast().show("不能超过20个字符");
                }
                break;
            case INickNameBiz.TYPE_BUSINESS:
                mContent.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(140)
                });
                if (str.length() >= 140) {
                    J2WHelper.toast().show("不能超过140个字符");
                }
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
