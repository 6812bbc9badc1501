/*
 * Lets the user send a friend request with a verification message. getInstance stores the
 * requested NewFriends entry as a serializable argument, and initData reads it back under the same
 * FRIEND key. initData also prefills the message with "我是" followed by the stored user name, or by
 * the mobile number when the name is empty. The send menu item checks the trimmed text and passes
 * it to IMIBiz.addFriend. The IMUI.AddFriend callbacks then toast the outcome, and on success post
 * a FriendEvent and leave the screen.
 */
package com.elralix.kemai.view.im;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.editText.CustomClearTextEditText;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.model.ModelNewFriendInfo;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

/**
 * 发送好友验证
 */
public class SendRequestFriendFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, IMUI.AddFriend {


    /**
     * Set in initData from the arguments; onMenuItemClick sends no request while it is null.
     */
    public ModelNewFriendInfo.NewFriends friends;  //带过来的好友信息
    public static final String FRIEND = "friend";
    @BindView(R.id.content)
    public CustomClearTextEditText contentEdt;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_send_request)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_send)
                .toolbarMenuListener(this);
        return builder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("好友验证");
        friends = (ModelNewFriendInfo.NewFriends) getArguments().get(FRIEND);
        if (!TextUtils.isEmpty(AppConfig.getInstance().user_name)) {
            contentEdt.setText("我是" + AppConfig.getInstance().user_name);
        } else {
            contentEdt.setText("我是" + AppConfig.getInstance().mobile);
        }
        // Calls the field's focus handler directly with hasFocus true, as if the field had just
        // gained focus, right after the prefilled text is set.
        contentEdt.onFocusChange(contentEdt, true);

    }


    //启动发送验证
    public static SendRequestFriendFragment getInstance(ModelNewFriendInfo.NewFriends friend) {
        SendRequestFriendFragment fragment = new SendRequestFriendFragment();
        Bundle args = new Bundle();
        args.putSerializable(FRIEND, friend);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.send:
                String content = contentEdt.getText().toString().trim();
                // Whitespace-only input trims to "" and is rejected here, so no request is sent.
                if (TextUtils.isEmpty(content)) {
                    J2WHelper.toast().show("内容不能为空");
                    break;
                }
                if (friends != null) {
                    biz(IMIBiz.class).addFriend(friends.from_user_id, friends.source, content);
                }
                break;
        }
        // Returns false for every item, including after a send.
        return false;
    }


    @Override
    public void addFriendFailed() {
        J2WHelper.toast().show(getResources().getString(R.string.send_failed));
    }

    @Override
    public void addFriendSuccessBack() {
        J2WHelper.toast().show(getResources().getString(R.string.send_sucess));
        FriendEvent event = new FriendEvent();
        // Subscribers of FriendEvent receive status 0 from this screen, while SetRemarkFragment
        // posts 4, so the status tells them which screen posted the event.
        event.status = 0;
        J2WHelper.eventPost(event);
        onKeyBack();
    }
}
