/*
 * Screen for adding friends. On start it sets the toolbar title and asks its biz to fetch share
 * content. Taps on the search field and on the SMS, WeChat, QQ and link-copy rows go to the
 * matching biz methods, which rely on that fetched content. Pressing back first asks the home biz
 * to refresh the new-friend count. On restart the screen relaunches itself when a QQ activity sits
 * on top of the task.
 */
package com.elralix.kemai.view.session;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.IHomeBiz;

import j2w.team.J2WHelper;
import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class AddFriendsActivity extends J2WActivity<IAddFriendsBiz>implements IAddFriendsActivity {

    /**
     * Static launcher that opens this screen through the app's display helper, so callers need no
     * Intent of their own.
     */
    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(AddFriendsActivity.class);
    }

    /**
     * Uses the add-friends layout, tints the status bar and shows a toolbar with a back button.
     */
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_add_friends);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.add_friends);
        // The fetch starts here so the share texts exist before any invite row is tapped; if it
        // fails, the biz fetches again when a row is tapped.
        biz().getShareContent();
    }

    @OnClick({2131755218, 2131755224, 2131755226, 2131755221, 2131755219, 2131755228})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.please_input_number:
                biz().toSearchFriends();
                break;
            case R.id.contact_invitation_layout:
                biz().smsInvi();
                break;
            case R.id.wechat_invitation_layout:
                biz().wecharInvi();
                break;
            case R.id.qq_layout:
                biz().qqInvi();
                break;
            case R.id.rl_line:
                biz().LineCopyInvi();
                break;
        }
    }

    @Override
    public AddFriendsActivity getActivity() {
        return this;
    }

    @Override
    public boolean onKeyBack() {
        // Refreshes the home screen's new-friend count before the default back handling closes
        // this screen.
        biz(IHomeBiz.class).getNewFCount();
        return super.onKeyBack();
    }

    @Override
    protected void onRestart() {

        L.e("============onRestart - 当前Activity:" + J2WHelper.screenHelper().getCurrentActivity());
        ActivityManager activityManager;
        activityManager = (ActivityManager) J2WHelper.getInstance().getSystemService(J2WHelper.getInstance().ACTIVITY_SERVICE);
        // Only the topmost activity of the most recent task is checked, so a single running task
        // is requested.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ComponentName topActivity = runningTaskInfos.get(0).topActivity;
        String className = topActivity.getClassName();
        // Reopen this screen when a Tencent QQ activity is still on top of the task
        if(className.equals("com.tencent.connect.common.AssistActivity") || className.equals("com.tencent.mobileqq.activity.LoginActivity")){
            Intent intent=new Intent(this,getClass());
            // CLEAR_TOP brings back the running instance of this screen by closing the activities
            // above it, and NO_ANIMATION suppresses the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }

        super.onRestart();
    }
}
