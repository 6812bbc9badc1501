/*
 * Lets the user edit a team's name in one text field and submit it from a toolbar menu item. The
 * biz fills the field through setConName, receives the trimmed text on submit, and closes the
 * screen through exit. A TextWatcher on the field shows the clear button while the text is not
 * blank and hides it otherwise; the biz can also set the button directly with setClearBtnVisible
 * or setClearBtnGone.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.KeyBoardUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * Description : 修改群组名称
 */

public class SetGroupConversionNameActivity extends J2WActivity<ISetGroupConversionNameBiz> implements ISetGroupConversionNameActivity, Toolbar.OnMenuItemClickListener, TextWatcher {

    /**
     * @param conId
     */
    public static void intent(String conId) {
        Bundle bundle = new Bundle();
        // The id travels under key_conId, the only extra this screen is given.
        bundle.putString("key_conId", conId);
        KMHelper.display(AndroidIDisplay.class).intent(SetGroupConversionNameActivity.class, bundle);
    }

    @BindView(R.id.imputGName)
    EditText imputGName;
    @BindView(R.id.clearBtn)
    ImageView clearBtn;

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {

        j2WBuilder.layoutId(R.layout.activity_set_group_con_name);

        //toolbar
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);

        j2WBuilder.toolbarMenuId(R.menu.menu_update_group_name);
        j2WBuilder.toolbarMenuListener(this);

        return j2WBuilder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("设置群组名称");
        biz().initData(savedInstanceState);

        // The watcher is attached after biz().initData, so text the biz sets synchronously during
        // init does not toggle the clear button by itself.
        imputGName.addTextChangedListener(this);
        KeyBoardUtil.popInputMethod(imputGName);
    }

    @OnClick(R.id.clearBtn)
    public void onClick() {
        // Setting empty text fires afterTextChanged, which then hides this button.
        imputGName.setText("");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Any menu item submits; the text is trimmed first, and returning true marks the click as
        // handled.
        biz().setConName(imputGName.getText().toString().trim());

        return true;
    }

    @Override
    public void setConName(String conName) {
        imputGName.setText(conName);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setClearBtnGone() {
        clearBtn.setVisibility(View.GONE);
    }

    @Override
    public void setClearBtnVisible() {
        clearBtn.setVisibility(View.VISIBLE);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // For example, typing "a" shows the button, and deleting back to "" hides it.
        if (StringUtils.isNotBlank(str)) {
            clearBtn.setVisibility(View.VISIBLE);
        } else {
            clearBtn.setVisibility(View.GONE);
        }
    }
}
