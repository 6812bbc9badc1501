/*
 * Screen with one text box, used in two modes: writing or editing an SMS template, or editing the
 * SMS suffix. The static intent helpers put the mode, and optionally a template id, into the
 * Bundle. initData hands that Bundle to the biz, which calls back one of the initUI methods to set
 * the title, hint and text. The confirm menu and the back key pass the trimmed text to the biz,
 * which decides whether to save, warn or call close().
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 自定义短信模板
 */

public class AddCustomTemplateActivity extends J2WActivity<IAddCustomTemplateBiz> implements
        IAddCustomTemplateActivity, Toolbar.OnMenuItemClickListener, TextWatcher {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.smsTooLong)
    TextView smsTooLong;

    /**
     * 跳转到这个页面
     */
    public static void intentFromSuffix() {
        // Mode FROM_EDIT_SUFFIX makes the biz read the current suffix from the user record and
        // open in suffix mode.
        Bundle bundle = new Bundle();
        bundle.putInt(AddCustomTemplateBiz.KEY_TYPE_FROM, AddCustomTemplateBiz.FROM_EDIT_SUFFIX);
        KMHelper.display(AndroidIDisplay.class).intent(AddCustomTemplateActivity.class, bundle);
    }

    /**
     * 跳转到新建自定义短信模板页面
     */
    public static void intentFromCustomTemplate() {
        // No template id is put here, so the biz reads its default of -1 and treats the page as a
        // new template.
        Bundle bundle = new Bundle();
        bundle.putInt(AddCustomTemplateBiz.KEY_TYPE_FROM, AddCustomTemplateBiz.FROM_CUSTOM_TEMPLATE);
        KMHelper.display(AndroidIDisplay.class).intent(AddCustomTemplateActivity.class, bundle);
    }

    /**
     * 跳转到新建自定义短信编辑界面
     */
    public static void intentFromCustomTemplate(long smdId) {
        Bundle bundle = new Bundle();
        bundle.putInt(AddCustomTemplateBiz.KEY_TYPE_FROM, AddCustomTemplateBiz.FROM_CUSTOM_TEMPLATE);
        // The id lets the biz load the stored template text and later update that row instead of
        // inserting a new one.
        bundle.putLong(AddCustomTemplateBiz.VALUE_SMSID, smdId);
        KMHelper.display(AndroidIDisplay.class).intent(AddCustomTemplateActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // menu_confirm supplies the menu_finish item that setMenuText retitles, and this activity
        // receives its clicks.
        return builder.layoutId(R.layout.activity_sms_addcustom)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_confirm)
                .toolbarMenuListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The keyboard is requested with a delay so the edit box can take input; biz().initData
        // then picks the mode and calls back one of the initUI methods.
        J2WKeyboardUtils.showSoftInputDelay(this, editContent);
        biz().initData(bundle);
    }

    @Override
    public void initUISms() {
        toolbar().setTitle(R.string.title_sms_addcustomer);
        editContent.setHint(R.string.s_hint_template);
        // The length watcher is attached only in template mode; the suffix mode never registers
        // it, so no too-long warning appears there.
        editContent.addTextChangedListener(this);
    }

    @Override
    public void initUISms(String content) {
        toolbar().setTitle(R.string.title_sms_addcustomer);
        // The text is set before the watcher is attached, so a prefilled template longer than 70
        // characters shows no warning until it is edited.
        editContent.setText(content);
        editContent.setHint(R.string.s_hint_template);
        editContent.addTextChangedListener(this);
    }

    @Override
    public void initUISuffix(String sign) {
        toolbar().setTitle(R.string.title_sms_edit_suffix);
        editContent.setHint(R.string.sms_suffix_hint);
        editContent.setText(sign);
        // Puts the cursor after the existing suffix; a null suffix leaves the box empty and skips
        // this step.
        if(sign != null) editContent.setSelection(sign.length());
    }

    @Override
    public void setMenuText(String value) {
        MenuItem menuItem = toolbar().getMenu().findItem(R.id.menu_finish);
        menuItem.setTitle(value);
    }

    @Override
    public boolean onMenuItemClick(MenuItem v) {
        // The text is trimmed before the biz sees it, so input made only of spaces counts as
        // blank.
        biz().onMenuClick(editContent.getText().toString().trim());
        return true;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean onKeyBack() {
        // checkSuffix returns true when it has shown the discard dialog, and returning true here
        // consumes the back key so the page stays until the dialog is answered; otherwise the
        // default back handling runs.
        if (biz().checkSuffix(editContent.getText().toString().trim())) {
            return true;
        } else {
            return super.onKeyBack();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // The warning appears above 70 characters: 75 typed characters put 75 into the
        // sms_too_long format string, while 70 or fewer hide the label again.
        if(content.length() > 70){
            smsTooLong.setText(String.format(getString(R.string.sms_too_long),content.length()));
            smsTooLong.setVisibility(View.VISIBLE);
        }else{
            smsTooLong.setVisibility(View.GONE);
        }
    }
}
