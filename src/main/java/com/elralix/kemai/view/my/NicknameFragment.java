/*
 * Edits one text value, a nickname, a company or a job title, chosen by the TYPE argument.
 * getInstance puts the current value and the type into the arguments. initData picks the toolbar
 * title from the type and fills the field with the trimmed value. On the toolbar item, setData
 * saves a nonempty nickname through UserIBiz, and the screen closes at once only if the text is
 * unchanged.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class NicknameFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener {

    public static String CONTENT = "content";
    public static String TYPE = "type";
    /**
     * These are the values for the TYPE argument; any other number leaves the toolbar title unset.
     */
    public static final int TYPE_COMPANY = 0x01;
    public static final int TYPE_TITLE = 0x02;
    public static final int TYPE_NICKNAME = 0x03;

    @BindView(R.id.content)
    CustomClearTextEditText mContent;
    /**
     * Holds the value given at start, which is compared with the edited text to see whether
     * anything changed.
     */
    private String mOldContent;
    public int mType;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_nickname);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_add_customer);
        builder.toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without arguments, the type and value are unknown, so an error toast shows and the
        // screen closes.
        if (bundle == null) {
            J2WHelper.toast().show("参数错误");
            onKeyBack();
        } else {
            mType = bundle.getInt(TYPE);

            if (mType == TYPE_NICKNAME) {
                toolbar().setTitle(R.string.nickname);
            } else if (mType == TYPE_COMPANY) {
                toolbar().setTitle(R.string.add_customer_company);
            } else if (mType == TYPE_TITLE) {
                toolbar().setTitle(R.string.job_title);
            }

            if (bundle != null) {
                mOldContent = bundle.getString(CONTENT);
                mType = bundle.getInt(TYPE);
                // A null or empty value leaves the field blank.
                if (!TextUtils.isEmpty(mOldContent)) {
                    mContent.setText(mOldContent.trim());
                }
            }
        }
    }

    public static NicknameFragment getInstance(String content, int type) {
        NicknameFragment nicknamefragment = new NicknameFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        bundle.putInt(TYPE, type);
        nicknamefragment.setArguments(bundle);
        return nicknamefragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.title_right:
                String contentVal = mContent.getText().toString().trim();
                setData(contentVal);
                // The trimmed text is compared with the untrimmed original. For example, an
                // original of "ab " and an edited "ab" differ, so the screen stays open. A null
                // original never matches.
                if (contentVal.equals(mOldContent)) {
                    onKeyBack();
                }
                break;
        }
        return false;
    }

    public void setData(String contentVal) {

        switch (mType) {
            case TYPE_NICKNAME:
                // An empty nickname is refused with a toast, and nothing is saved.
                if (TextUtils.isEmpty(contentVal)) {
                J2WHelper.toast().show("昵称不能为空");
                } else {
                    biz(UserIBiz.class).saveNickNam(contentVal);
                }
                break;
            case TYPE_COMPANY:
                break;
            case TYPE_TITLE:
                break;
        }
    }
}
