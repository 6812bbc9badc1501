/*
 * Screen for writing one SMS, with an optional signature suffix and a chosen set of customers,
 * while EditSmsTemplateBiz holds the state and does the sending. The static launchers put
 * "key_type_from" (and sometimes "key_sms_content") in the bundle that the biz reads in initData.
 * The biz then drives the view through setSmsContent, openSuffix, setSmsSuffix,
 * setChoicedCustomers and close. A text watcher adds the content and suffix lengths and shows a
 * warning above 70 characters. The menu item sends, the back key asks the biz whether edits would
 * be lost, and onRestart lets the biz offer a send-success dialog.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 编辑短信模板界面
 */
public class EditSmsTemplateActivity extends J2WActivity<IEditSmsTemplateBiz> implements IEditSmsTemplateActivity, Toolbar.OnMenuItemClickListener, Switch.OnCheckedChangeListener, TextWatcher {
    /**
     * The views below are assigned by EditSmsTemplateActivity_ViewBinding. Each one is looked up
     * as required, so binding fails if the layout lacks any of them.
     */
    @BindView(R.id.smsContent)
    EditText smsContent;
    @BindView(R.id.toggleSuffix)
    Switch toggleSuffix;
    @BindView(R.id.suffixContent)
    TextView suffixContent;
    @BindView(R.id.suffixLayout)
    LinearLayout suffixLayout;
    @BindView(R.id.choiceCustomer)
    TextView choiceCustomer;
    @BindView(R.id.choicedCustomer)
    TextView choicedCustomer;

    @BindView(R.id.smsTooLong)
    TextView smsTooLong;

    /**
     * 启动
     */
    public static void intentFromEmpty() {
        // Only the source type is passed, so the biz leaves the editor empty and its baseline for
        // edit detection is "".
        Bundle bundle = new Bundle();
        bundle.putInt("key_type_from", IEditSmsTemplateBiz.from_empty_templata);
        KMHelper.display(AndroidIDisplay.class).intent(EditSmsTemplateActivity.class, bundle);
    }

    /**
     * 从短信模板项创建短信跳转过来
     */
    public static void intentFromCommonTemplate(String smsContent) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type_from", IEditSmsTemplateBiz.from_common_templata);
        // The biz reads this text only when the source type is from_common_templata. It then
        // becomes both the initial content and the baseline that checkIsEdit compares against.
        bundle.putString("key_sms_content", smsContent);
        KMHelper.display(AndroidIDisplay.class).intent(EditSmsTemplateActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The toolbar menu is routed to this activity, which is why onMenuItemClick below acts as
        // the send button.
        builder.layoutId(R.layout.activity_edit_sms_template);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_card_next);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toggleSuffix.setOnCheckedChangeListener(this);
        toolbar().setTitle(R.string.title_sms_edit);
        // The watcher is attached before biz().initData, so text the biz sets during init is
        // already measured against the 70-character limit.
        smsContent.addTextChangedListener(this);
        biz().initData(savedInstanceState);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back after being stopped, and that is when the
        // biz checks whether a send-success dialog is due.
        biz().onRestart();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Both strings are trimmed before they reach the biz; a suffix switched off is not sent.
        biz().send(smsContent.getText().toString().trim(),toggleSuffix.isChecked() ? suffixContent.getText().toString().trim() : "");
        // Returning true marks the menu click as handled.
        return true;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        // The switch state is written to the config on every change.
        KMHelper.config().saveSmsSuffix(isChecked);
        if (isChecked) {
            suffixLayout.setVisibility(View.VISIBLE);
            // Turning the suffix on fetches the user's signature. The biz calls setSmsSuffix only
            // for a non-blank one, and that call re-runs the length check.
            biz().getSmsSuffix();
        } else {
            suffixLayout.setVisibility(View.GONE);
            // Turning it off calls the watcher directly, so the warning is recomputed without the
            // suffix length.
            afterTextChanged(smsContent.getText());
        }
    }

    /**
     * Both rows share this handler, which picks the action by view id: the suffix row opens the
     * suffix editor and the customer row opens group selection.
     */
    @OnClick({R.id.suffixLayout, R.id.choiceCustomerLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.suffixLayout:
                AddCustomTemplateActivity.intentFromSuffix();
                break;
            case R.id.choiceCustomerLayout:
                SelectGroupInCustomerActivity.intent();
                break;
        }
    }

    @Override
    public void setSmsContent(String content) {
        smsContent.setText(content);
        // The cursor is placed after the last character of the new text.
        smsContent.setSelection(content.length());
    }

    @Override
    public void openSuffix(boolean isOpenSuffix) {
        toggleSuffix.setChecked(isOpenSuffix);
    }

    @Override
    public void setSmsSuffix(String smsSuffix) {
        suffixContent.setText(smsSuffix);
        //刷新TextWatcher,限制在70个字以内
        smsContent.setText(smsContent.getText().toString());
    }

    @Override
    public void setChoicedCustomers(String choicedCustomers) {
        // An empty string restores the default label. A non-empty one already holds the names and
        // count built by the biz.
        if (choicedCustomers.length() > 0) {
            choiceCustomer.setText("已选择");
            choicedCustomer.setText(choicedCustomers.toString());
        } else {
            choiceCustomer.setText("选择客户");
            choicedCustomer.setText("");
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean onKeyBack() {
        // A true result means the biz has shown a discard-confirm dialog, so the back press is
        // consumed and the screen stays until the user confirms.
        if(biz().checkIsEdit(smsContent.getText().toString().trim()))
            return true;
        return super.onKeyBack();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String msgContent = s.toString();
        String suffix = "";
        if (toggleSuffix.isChecked()) {
            suffix = suffixContent.getText().toString();
        }
        int length = msgContent.length() + suffix.length();
        if (length > 70) {
            smsTooLong.setText(String.format(getString(R.string.sms_too_long), length));
            smsTooLong.setVisibility(View.VISIBLE);
        } else {
            smsTooLong.setVisibility(View.GONE);
        }
    }
}
