/*
 * Shows a verification text field whose clear button is visible only while the field holds text,
 * plus a toolbar action retitled to the send string. initData registers the fragment as the
 * field's own TextWatcher, so afterTextChanged toggles the clear icon on every edit, including the
 * one clear() makes. Clicking the title_right item shows a toast with the trimmed input.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class SendVerificationFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, TextWatcher {

    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.input_verification)
    EditText inputVerification;
    private MenuItem menuItem;

    public static SendVerificationFragment getInstance() {
        SendVerificationFragment fragment = new SendVerificationFragment();
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_send_verification)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_right_txt)
                .toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.friends_verification);
        // The item comes from R.menu.menu_right_txt set in build, so that menu must already be
        // inflated here or findItem returns null and setTitle fails.
        menuItem = toolbar().getMenu().findItem(R.id.title_right);
        menuItem.setTitle(R.string.send);
        inputVerification.addTextChangedListener(this);
    }

    @OnClick(R.id.clear)
    public void clear() {
        // Setting "" fires afterTextChanged, which hides the clear button.
        inputVerification.setText("");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                J2WHelper.toast().show("发送" + "   " + inputVerification.getText().toString().trim());
                break;
        }
        return false;
    }

    /**
     * 这几个方法 监听输入框内容有变化
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String history = s.toString();
        // The check is on untrimmed text, so a field holding only spaces still shows the clear
        // button.
        if (TextUtils.isEmpty(history)) {
            clear.setVisibility(View.GONE);
        } else {
            clear.setVisibility(View.VISIBLE);
        }
    }
}
