/*
 * Edits a group name and hands it back by posting an event. initData attaches the fragment as the
 * field's text watcher before it restores the name, so the restored text updates the clear button
 * at once. A menu click posts an UpdateGroupNameEvent with the raw field text and pops the back
 * stack. clearBtn empties the field, which hides the button again through afterTextChanged.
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
import com.elralix.kemai.view.im.event.UpdateGroupNameEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 编辑群名字
 */
public class UpdateGroupNameFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, TextWatcher {
    public static final String GROUP_NAME = "groupName";
    @BindView(R.id.tvGroupName)
    EditText tvGroupName;
    @BindView(R.id.clearBtn)
    ImageView clearBtn;

    /**
     * Stays "" unless initData receives a non-null bundle; it is written nowhere else.
     */
    private String currentName = "";

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_update_group).toolbarIsOpen(true).toolbarIsBack(true).toolbarMenuId(R.menu.menu_update_group_name).toolbarMenuListener(this);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.cancel);
        // Registered before the setText below, so a restored name fires afterTextChanged and shows
        // clearBtn.
        tvGroupName.addTextChangedListener(this);
        if (savedInstanceState != null) {
            currentName = savedInstanceState.getString(GROUP_NAME);
            tvGroupName.setText(currentName);
        }
    }

    @OnClick(R.id.clearBtn)
    public void onViewClick() {
        this.tvGroupName.setText("");
    }

    public static UpdateGroupNameFragment getInstance(String groupName) {
        UpdateGroupNameFragment updateGroupNameFragment = new UpdateGroupNameFragment();
        Bundle args = new Bundle();
        args.putString(GROUP_NAME, groupName);
        updateGroupNameFragment.setArguments(args);
        return updateGroupNameFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        UpdateGroupNameEvent event = new UpdateGroupNameEvent();
        // Neither trimmed nor checked for emptiness, so an empty or space-padded name is posted
        // exactly as typed.
        event.groupName = tvGroupName.getText().toString();
        J2WHelper.eventPost(event);
        // Every menu item posts and pops, since the item id is not checked.
        display().popBackStack();
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the clear button only while the field holds text. initData registers this fragment
        // as the field's text watcher.
        if (!TextUtils.isEmpty(s.toString())) {
            clearBtn.setVisibility(View.VISIBLE);
        } else {
            clearBtn.setVisibility(View.GONE);
        }
    }
}
