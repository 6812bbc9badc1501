package com.elralix.kemai.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.home.KemaiFragment;

import j2w.team.view.J2WActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The my part's jobs: from the home screen's last tab to the profile, settings and their pages. */
public class MyJobsTest extends JobTestBase {

    /** logged in, the home screen on its "客脉" tab */
    static KemaiFragment myTab(String mobile) throws Exception {
        signedIn(mobile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (KemaiFragment) home.getSupportFragmentManager().findFragmentByTag(KemaiFragment.class.getName());
    }

    /** a tap (ButterKnife's clicks take one a main-loop turn) */
    static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void submit(J2WActivity<?> screen) {
        screen.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
    }

    @Test
    public void settings() throws Exception {
        KemaiFragment my = myTab("13870000001");
        tap(my.getView().findViewById(R.id.setting));
        SettingActivity setting = next(SettingActivity.class);
        assertTrue(setting.accountInfo.getText().toString().contains("13870000001"));
        int sync = KMHelper.config().isContactSync;
        tap(setting.toggle);
        assertEquals(sync == 0 ? 1 : 0, KMHelper.config().isContactSync);

        tap(setting.findViewById(R.integer.feedback));
        FeedbackActivity feedback = next(FeedbackActivity.class);
        submit(feedback);
        waitFor(() -> "反馈信息不能为空".equals(ShadowToast.getTextOfLatestToast()));
        feedback.mFeedback.setText("很好用");
        submit(feedback);
        waitFor(feedback::isFinishing);

        tap(setting.accountInfo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ModifyPassActivity pass = next(ModifyPassActivity.class);
        pass.mOldPwd.setText("secret");
        pass.mNewPwd.setText("secret9");
        submit(pass);
        waitFor(pass::isFinishing);
        LoginPostModel login = new LoginPostModel();
        login.account = "13870000001";
        login.password = "secret9";
        assertEquals(0, KMHelper.http(UserHttp.class).login(login).errcode);

        tap(setting.findViewById(R.integer.about));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(setting.findViewById(R.integer.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !KMHelper.common(ICommon.class).isLogin());
    }
}
