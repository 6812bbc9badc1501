package com.elralix.kemai.view.my;

import static com.elralix.kemai.view.cooperation.CooperationJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.GetUserDataModel;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.common.LoadingDialogFragment;
import com.elralix.kemai.view.common.LookPicShowIndexActivity;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.CooperationAddWorkActivity;
import com.elralix.kemai.view.cooperation.CooperationEditWorkActivity;
import com.elralix.kemai.view.cooperation.CooperationFirstStepActivity;
import com.elralix.kemai.view.cooperation.CooperationPurposeActivity;
import com.elralix.kemai.view.cooperation.SelectCityActivity;
import com.elralix.kemai.view.ecard.ECardJobsTest;
import com.elralix.kemai.view.home.KemaiFragment;
import com.elralix.kemai.view.login.ChangeMobileAcitivity;
import com.elralix.kemai.view.login.LoginActivity;
import com.elralix.kemai.view.login.LoginJobsTest;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.session.ChatJobsTest;

import j2w.team.view.J2WActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The my part's jobs: from the home screen's last tab to the profile, settings and their pages. */
public class MyJobsTest extends JobTestBase {

    /** logged in (the login screen closes once the account is saved), the home screen on its "客脉" tab */
    static KemaiFragment myTab(String mobile) throws Exception {
        waitFor(signedIn(mobile)::isFinishing);
        return myTab();
    }

    static KemaiFragment myTab() {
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
        waitFor(() -> pass.mModifyPwdHint.getText().toString().contains("13870000001")); // the account whose password it changes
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

    @Test
    public void profileNameAndAvatar() throws Exception {
        KemaiFragment my = myTab("13870000002");
        tap(my.getView().findViewById(R.id.headerLayout));
        ProfileActivity profile = next(ProfileActivity.class);
        waitFor(JobTestBase::workDone); // the profile has loaded, so its load lands before the edit
        tap(view(profile, R.id.nickname));
        NicknameActivity nickname = next(NicknameActivity.class);
        nickname.mContent.setText(" ");
        submit(nickname);
        waitFor(() -> "姓名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        nickname.mContent.setText("王五");
        submit(nickname);
        waitFor(() -> "王五".equals(text(profile, R.id.nickname_value)));

        // the crop of the picture tapped in the picker's grid goes up as the avatar
        Drawable before = ((ImageView) view(profile, R.id.photo)).getDrawable();
        tap(view(profile, R.id.profile));
        picksAPicture(profile);
        waitFor(() -> KMHelper.config().user_avatar_url != null && KMHelper.config().user_avatar_url.contains("avatar"));
        // the profile puts the crop it uploaded into its photo (before the next test starts)
        waitFor(() -> ((ImageView) view(profile, R.id.photo)).getDrawable() != before);

        // the 客脉 tab, gone back to, and the profile, opened again, show the picture from the server (its thumb, by
        // the thumb rules that the login's device info brought)
        profile.finish();
        KemaiFragment tab = my;
        showsThePicture(tab.getView().findViewById(R.id.user_image));
        // a tap on it shows it large
        tap(tab.getView().findViewById(R.id.photo));
        showsThePicture(Robolectric.buildActivity(CheckImageActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get().findViewById(R.id.iv_image));
        tap(tab.getView().findViewById(R.id.headerLayout));
        ProfileActivity again = next(ProfileActivity.class);
        listShowsThePicture(() -> view(again, R.id.photo));
    }

    /** in the picker that screen opened, the user taps a picture of PICTURE; the crop goes back to screen */
    public static void picksAPicture(Activity screen) throws Exception {
        picks(screen);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        CutHeadActivity cut = Robolectric.buildActivity(CutHeadActivity.class, crop.intent).setup().visible().get();
        cut.toolbar().getMenu().performIdentifierAction(R.id.menu_pic, 0);
        waitFor(cut::isFinishing);
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cut).getResultIntent());
    }

    /** in the picker that screen opened, the user taps a picture of PICTURE; it goes back to screen */
    static void picks(Activity screen) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        KemaiMultiImageSelectorActivity picker = Robolectric.buildActivity(KemaiMultiImageSelectorActivity.class, pick.intent).setup().get();
        picker.biz().onSingleImageSelected(picture(screen.getCacheDir(), PICTURE).getPath());
        waitFor(picker::isFinishing);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** the colour of the pictures uploaded in the tests (each channel a step of shownColour) */
    public static final int PICTURE = 0xFFCC3333;

    /**
     * waits, the clock running (a picture loader hands its pictures over in batches a moment apart, and fades them
     * in), until view shows the uploaded picture
     */
    public static void showsThePicture(ImageView view) throws InterruptedException {
        listShowsThePicture(() -> view);
    }

    /** the same, for the view that a list shows now (it binds its rows again when laid out) */
    static void listShowsThePicture(Supplier<ImageView> view) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return PICTURE == shownColour(view.get());
        });
    }

    /** a picture of one colour in dir */
    public static File picture(File dir, int colour) throws Exception {
        File picture = new File(dir, "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * the colour in the middle of what an image view draws, each channel to the nearest of 16 steps (a JPEG on the
     * way shifts a colour a little)
     */
    public static int shownColour(ImageView view) {
        Bitmap drawn = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int colour = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        return Color.rgb(step(Color.red(colour)), step(Color.green(colour)), step(Color.blue(colour)));
    }

    private static int step(int channel) {
        return Math.round(channel / 17f) * 17;
    }

    @Test
    public void profileFieldsEditedOneByOneAllStayOnTheServer() throws Exception {
        KemaiFragment my = myTab("13870000007");
        tap(my.getView().findViewById(R.id.headerLayout));
        ProfileActivity profile = next(ProfileActivity.class);
        editField(profile, R.id.company, R.id.company, "客脉科技");
        editField(profile, R.id.job_title, R.id.job_title, "销售经理");
        // the 业务介绍 row's editor bears the row's word
        assertEquals("业务介绍", editField(profile, R.id.business, R.id.business, "银行贷款").toolbar().getTitle().toString());

        // logging in again brings the profile that the server keeps
        waitFor(logIn("13870000007", "secret")::isFinishing);
        tap(myTab().getView().findViewById(R.id.headerLayout));
        ProfileActivity again = next(ProfileActivity.class);
        // the profile loads the user in the background
        waitFor(() -> "客脉科技".equals(text(again, R.id.company)) && "销售经理".equals(text(again, R.id.job_title))
                && "银行贷款".equals(text(again, R.id.business)));
    }

    /** taps a profile row, enters the text in its edit screen and waits for the row's value to show it; returns that edit screen */
    static NicknameActivity editField(ProfileActivity profile, int row, int value, String text) throws Exception {
        waitFor(() -> profile.recyclerAdapter().getItemCount() == 6); // ProfileBiz has read the user
        tap(view(profile, row));
        NicknameActivity edit = next(NicknameActivity.class);
        edit.mContent.setText(text);
        submit(edit);
        waitFor(() -> text.equals(text(profile, value)));
        return edit;
    }

    /** the view id of the screen's list, laid out whole so that each of its rows exists; null before its row */
    static <V extends View> V view(J2WActivity<?> screen, int id) {
        RecyclerView list = screen.recyclerView();
        layOut(list, 4000);
        return list.findViewById(id);
    }

    /** the text of the profile's view id ("" before its row) */
    static String text(J2WActivity<?> profile, int id) {
        TextView view = view(profile, id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void mobileChangedWithACode() throws Exception {
        KemaiFragment my = myTab("13870000003");
        tap(my.getView().findViewById(R.id.setting));
        SettingActivity setting = next(SettingActivity.class);
        tap(setting.accountInfo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ChangeMobileAcitivity change = next(ChangeMobileAcitivity.class);
        tap(change.findViewById(R.id.card_btn_login));
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        ((TextView) change.findViewById(R.id.edit_account)).setText("13870000033");
        tap(change.findViewById(R.id.captcha_miao));
        waitFor(() -> server.code("13870000033") != null);
        ((TextView) change.findViewById(R.id.edit_yzm)).setText(server.code("13870000033"));
        tap(change.findViewById(R.id.card_btn_login));
        waitFor(change::isFinishing);
        assertEquals("13870000033", KMHelper.config().mobile);
        assertTrue(setting.accountInfo.getText().toString().contains("13870000033"));
        // logged out, the login screen offers the new number
        tap(setting.findViewById(R.integer.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !KMHelper.common(ICommon.class).isLogin());
        TextView account = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.edit_account);
        waitFor(() -> "13870000033".equals(account.getText().toString()));
    }

    @Test
    public void whoLookedAtMe() throws Exception {
        waitFor(signedIn("13870000004")::isFinishing);
        String me = KMHelper.config().userId;
        waitFor(signedIn("13870000005")::isFinishing);
        KMHelper.http(CooperationHttp.class).getUserData(new GetUserDataModel(Integer.parseInt(me), 0));
        for (int i = 10; i < 29; i++) { // 19 more: a full page of 20 visitors
            KMHelper.config().cookie = "tokenvals=" + account("138700002" + i, "secret");
            KMHelper.http(CooperationHttp.class).getUserData(new GetUserDataModel(Integer.parseInt(me), 0));
        }
        KemaiFragment my = myTab(); // open before the login: the login brings the account's visitors to it
        waitFor(logIn("13870000004", "secret")::isFinishing);
        waitFor(() -> "20位新访客".equals(((TextView) my.getView().findViewById(R.id.tv_new_visitor)).getText().toString()));
        tap(my.getView().findViewById(R.id.who_see));
        WhoLookMeActivity who = next(WhoLookMeActivity.class);
        waitFor(() -> who.recyclerAdapter().getItemCount() == 21);
        // the list's end asks for the next page, which is empty: the footer stops loading
        layOut(who.recyclerView(), 600);
        who.recyclerView().scrollBy(0, 100000);
        waitFor(() -> shown(who.recyclerView(), "到底了噢") != null);
    }

    @Test
    public void communityGiftAndInvitePages() throws Exception {
        KemaiFragment my = myTab("13870000006");
        // the new cards' marker is on the 我的名片 row, beside its word
        assertSame(my.getView().findViewById(R.id.my_namecard), my.getView().findViewById(R.id.fire).getParent());
        ViewGroup gift = my.getView().findViewById(R.id.gift_set);
        View fresh = my.getView().findViewById(R.id.gift_set_new);
        waitFor(fresh::isShown); // 我的优惠券 not opened yet
        tap(gift);
        WebViewActivityNew coupons = next(WebViewActivityNew.class);
        assertTrue(ECardJobsTest.page(shadowOf(coupons.mWebView).getLastLoadedUrl()).contains("我的优惠券"));
        // the row reads what it opens
        assertEquals(coupons.title.getText().toString(), ((TextView) gift.getChildAt(0)).getText().toString());
        coupons.finish();
        waitFor(() -> !fresh.isShown()); // opened, it is new no more
        tap(my.getView().findViewById(R.id.invite_friend));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(ECardJobsTest.page(shadowOf(next(WebViewActivityNew.class).mWebView).getLastLoadedUrl()).contains("邀请好友"));
        tap(my.getView().findViewById(R.id.setting));
        SettingActivity setting = next(SettingActivity.class);
        tap(setting.findViewById(R.integer.kemai_bbs));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(ECardJobsTest.page(shadowOf(next(WebViewActivityNew.class).mWebView).getLastLoadedUrl()).contains("客脉社区"));
    }

    /** the profile opened from the 客脉 tab, its rows built */
    static ProfileActivity profile(KemaiFragment tab) throws InterruptedException {
        tap(tab.getView().findViewById(R.id.headerLayout));
        ProfileActivity profile = next(ProfileActivity.class);
        waitFor(() -> profile.recyclerAdapter().getItemCount() == 6);
        return profile;
    }

    /** taps the screen's 完成 or 保存 */
    static void done(J2WActivity<?> screen) {
        screen.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
    }

    /** the screen that screen started for a result answers it */
    public static void answers(Activity started, Activity screen) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void profileMoreInfoServicesPurposesAndQrCode() throws Exception {
        LoginJobsTest.started(); // the start seeds the trades from the app's assets
        ProfileActivity profile = profile(myTab("13870000008"));
        tap(view(profile, R.id.trade));
        ChatJobsTest.choose(0);
        ChatJobsTest.choose(0);
        waitFor(() -> "银行业".equals(text(profile, R.id.trade)));
        tap(view(profile, R.id.gender));
        ChatJobsTest.choose(1);
        waitFor(() -> "女".equals(text(profile, R.id.gender_value)));
        tap(view(profile, R.id.region));
        SelectCityActivity cities = next(SelectCityActivity.class);
        waitFor(() -> shown(cities.recyclerView(), "北京") != null);
        tap(shown(cities.recyclerView(), "北京"));
        answers(cities, profile);
        waitFor(() -> "北京市".equals(text(profile, R.id.region_value)));
        editField(profile, R.id.vip_customer, R.id.vip_customer_value, "招商银行");
        tap(view(profile, R.id.card));
        picks(profile);
        listShowsThePicture(() -> view(profile, R.id.iv_card));

        tap(view(profile, R.id.services));
        CooperationFirstStepActivity services = next(CooperationFirstStepActivity.class);
        waitFor(() -> shown(services.recyclerView(), "金融服务") != null);
        tap(shown(services.recyclerView(), "金融服务"));
        waitFor(() -> shown(services.recyclerView(), "银行贷款") != null);
        tap(shown(services.recyclerView(), "银行贷款"));
        done(services);
        waitFor(services::isFinishing);
        answers(services, profile);
        waitFor(() -> "银行贷款".equals(text(profile, R.id.services_value)));
        tap(view(profile, R.id.purposes));
        CooperationPurposeActivity purposes = next(CooperationPurposeActivity.class);
        waitFor(() -> shown(purposes.recyclerView(), "找合作") != null);
        tap(shown(purposes.recyclerView(), "找合作"));
        done(purposes);
        waitFor(() -> "找合作".equals(text(profile, R.id.purposes_value)));
        tap(view(profile, R.id.qrcode));
        QrCodeActivity qr = next(QrCodeActivity.class);
        waitFor(() -> showsACode(qr.mQrCode));

        // logged in again, the app has what the server keeps
        waitFor(logIn("13870000008", "secret")::isFinishing);
        ProfileActivity again = profile(myTab());
        assertEquals("银行业 女 北京市 招商银行 银行贷款 找合作", text(again, R.id.trade) + " " + text(again, R.id.gender_value) + " " + text(again, R.id.region_value) + " "
                + text(again, R.id.vip_customer_value) + " " + text(again, R.id.services_value) + " " + text(again, R.id.purposes_value));
        listShowsThePicture(() -> view(again, R.id.iv_card));
    }

    /** the profile, left while its card still goes up, destroyed by the system; the upload's end finds no screen and doesn't crash the app */
    @Test
    public void profileDestroyedWhileItsCardGoesUp() throws Exception {
        tap(myTab("13870000011").getView().findViewById(R.id.headerLayout));
        ActivityController<ProfileActivity> opened = Robolectric.buildActivity(ProfileActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        waitFor(() -> opened.get().recyclerAdapter().getItemCount() == 6);
        tap(view(opened.get(), R.id.card));
        picks(opened.get());
        // as soon as 正在上传... shows (the card still being readied to go up), the profile goes
        long until = System.currentTimeMillis() + 10000;
        while (opened.get().getSupportFragmentManager().findFragmentByTag(LoadingDialogFragment.class.getName()) == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        opened.pause().stop().destroy();
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> "上传完成".equals(log.msg)));
    }

    /** whether view, the clock running, shows a picture that is black somewhere on its diagonal (as a QR code's corner is) */
    static boolean showsACode(ImageView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        for (int i = 0; i < Math.min(code.getWidth(), code.getHeight()); i++) if (code.getPixel(i, i) == Color.BLACK) return true;
        return false;
    }

    /** the profile's photos, the tile that adds one last */
    static GridView photos(ProfileActivity profile) {
        return view(profile, R.id.gv_photo);
    }

    @Test
    public void profilePhotosOnAFriendsCardAndWork() throws Exception {
        ChatJobsTest.befriend("13870000009", "13870000010");
        waitFor(logIn("13870000009", "secret")::isFinishing);
        ProfileActivity profile = profile(myTab());
        for (int n = 1; n <= 2; n++) {
            tap(photos(profile).getChildAt(n - 1));
            picks(profile);
            int shown = n + 1;
            waitFor(() -> photos(profile).getChildCount() == shown);
        }
        tap(photos(profile).getChildAt(0));
        ChatJobsTest.choose(2); // 删除
        waitFor(() -> photos(profile).getChildCount() == 2);
        listShowsThePicture(() -> photos(profile).getChildAt(0).findViewById(R.id.iv_photo));

        tap(view(profile, R.id.add_work));
        J2WActivity<?> work = next(CooperationAddWorkActivity.class);
        ((TextView) work.findViewById(R.id.et_company)).setText("客脉科技");
        tap(work.findViewById(R.id.end_time_layout));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)); // 至今
        done(work);
        waitFor(() -> ((ViewGroup) view(profile, R.id.ll_work)).getChildCount() == 1);
        tap(((ViewGroup) view(profile, R.id.ll_work)).getChildAt(0));
        J2WActivity<?> edit = next(CooperationEditWorkActivity.class);
        waitFor(() -> "客脉科技".equals(((TextView) edit.findViewById(R.id.et_company)).getText().toString()));
        ((TextView) edit.findViewById(R.id.et_company)).setText("客脉网络");
        done(edit);
        waitFor(() -> ((TextView) ((ViewGroup) view(profile, R.id.ll_work)).getChildAt(0)).getText().toString().startsWith("客脉网络"));

        // the friend sees the photo on the user's card, and opens it
        waitFor(logIn("13870000010", "secret")::isFinishing);
        CooperationAddFriendActivity card = ChatJobsTest.friendsCard();
        waitFor(() -> ((GridView) view(card, R.id.gv_img)).getChildCount() == 1);
        tap(((GridView) view(card, R.id.gv_img)).getChildAt(0).findViewById(R.id.iv_header));
        next(LookPicShowIndexActivity.class);
    }
}
