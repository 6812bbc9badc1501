/*
 * Edits the remark a user keeps for a friend. initData shows the keyboard and reads the user id
 * and remark under the USERID and REMARKS keys that getInstance writes. Any toolbar menu click
 * submits the trimmed text through IMIBiz.submitFriendRemark. The IMUI.SubmitFriendRemark
 * callbacks report the outcome: failure shows a toast, and success stores the remark for the
 * conversation and posts a FriendEvent with status 4 and the new remark. Success then posts a
 * RefreshNewsFragmentEvent and goes back.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.view.im.event.FriendEvent;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 设置备注
 */
public class SetRemarkFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, IMUI.SubmitFriendRemark {

    public static final String USERID = "user_id";
    public static final String REMARKS = "remark";
    @BindView(R.id.et_remarks)
    CustomClearTextEditText remarks;

    /**
     * Id of the friend whose remark is edited; read in initData and passed to both biz calls.
     */
    public long user_id;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_set_remarks)
                .toolbarIsOpen(true)
                .toolbarMenuId(R.menu.menu_set_remark)
                .toolbarMenuListener(this)
                .toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.set_remarks));
        J2WKeyboardUtils.showSoftInput(activity(), remarks);
        user_id = savedInstanceState.getLong(USERID);
        if (savedInstanceState != null) {
            remarks.setText(savedInstanceState.getString(REMARKS));
        }
    }

    public static SetRemarkFragment getInstance(long id, String remark) {
        SetRemarkFragment setRemarkFragment = new SetRemarkFragment();
        Bundle args = new Bundle();
        args.putLong(USERID, id);
        args.putString(REMARKS, remark);
        setRemarkFragment.setArguments(args);
        return setRemarkFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any menu item submits, since the item id is not checked, and the text may be empty after
        // trimming.
        biz(IMIBiz.class).submitFriendRemark(user_id, remarks.getText().toString().trim());
        return false;
    }

    @Override
    public void submitFriendRemarkFailedBack() {
        J2WHelper.toast().show("修改失败");
    }

    @Override
    public void submitFriendRemarkSucBack() {
        L.e("submitFriendRemarkSucBack");
        // Re-reads the field with the same trim as onMenuItemClick, so the stored, posted and
        // submitted remark match as long as the field has not changed since the submit.
        biz(IMIBiz.class).updateRemark(user_id, remarks.getText().toString().trim());//更新会话的备注给我更新会话列表
        FriendEvent event = new FriendEvent();
        event.status = 4;
        event.remark = remarks.getText().toString().trim();
        J2WHelper.eventPost(event);
        //更新会话列表
        J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
        onKeyBack();
    }
}
