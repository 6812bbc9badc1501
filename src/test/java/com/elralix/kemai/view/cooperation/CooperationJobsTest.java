package com.elralix.kemai.view.cooperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.client.CustomerJobsTest;
import com.elralix.kemai.view.cooperation.customview.CooperationServiceView;
import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;
import com.elralix.kemai.view.cooperation.datePicker.DatePicker4Dialog;
import com.elralix.kemai.view.login.LoginJobsTest;
import com.elralix.kemai.view.my.model.UpdateUserInfoModel;
import com.elralix.kemai.http.postBody.AutoLoginPostModel;
import com.elralix.kemai.http.postBody.ChangeRealName;
import com.elralix.kemai.http.postBody.CommitUserInfo;
import com.elralix.kemai.http.postBody.ServiceRegionPostModel;
import com.elralix.kemai.http.ServiceRegionHttp;
import com.elralix.kemai.http.postBody.CooperationCommitUserServicePostModel;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.postBody.ModelPurposePost;
import com.elralix.kemai.http.postBody.OpportunityPostModel;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.home.CooperationFragment;
import com.elralix.kemai.view.home.KemaiFragment;
import com.elralix.kemai.view.my.SettingActivity;
import com.elralix.kemai.view.my.MyJobsTest;
import com.elralix.kemai.view.my.NicknameActivity;
import com.elralix.kemai.view.session.ChatJobsTest;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.session.SetRemarkActivity;

import j2w.team.view.J2WActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cooperation jobs: from the home screen's cooperation tab to the publishers, their cards and the steps. */
public class CooperationJobsTest extends JobTestBase {

    /** a publisher offering 银行贷款, and the user logged in on the cooperation tab after it */
    static CooperationFragment tab(String publisher, String mobile) throws Exception {
        publish(publisher);
        waitFor(signedIn(mobile)::isFinishing);
        return tab();
    }

    /** the publisher signed in, offering 银行贷款 */
    static void publish(String publisher) throws Exception {
        if (!publisher.equals(KMHelper.config().mobile)) waitFor(signedIn(publisher)::isFinishing);
        CooperationCommitUserServicePostModel services = new CooperationCommitUserServicePostModel();
        services.service_id = "101";
        services.create_service = "";
        KMHelper.http(CooperationHttp.class).commitUserService(services);
    }

    /** the home screen's cooperation tab, its list loaded */
    static CooperationFragment tab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(1));
        CooperationFragment tab = (CooperationFragment) home.getSupportFragmentManager().findFragmentByTag(CooperationFragment.class.getName());
        RecyclerView list = tab.getView().findViewById(R.id.recycler_cooperation_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        layOut(list, 1600);
        return tab;
    }

    /** a tap (ButterKnife's clicks take one a main-loop turn) */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lays the list out so that its rows exist, then returns the first view showing text, or the row part around it that takes its taps */
    public static View shown(RecyclerView list, String text) {
        layOut(list, 4000);
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.isEmpty() ? null : found.get(0);
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** the screen that background work opens next, set up (a chat, to be closed at the test's end) */
    static <A extends android.app.Activity> A opened(Class<A> screen) throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return ChatJobsTest.next(screen);
    }

    @After
    public void leaveChats() throws Exception {
        System.clearProperty("amap.location");
        ChatJobsTest.leave();
    }

    /** one field of the profile step, edited on its own screen */
    static void edit(J2WActivity<?> step, int row, String text) throws InterruptedException {
        tap(step.findViewById(row));
        NicknameActivity field = next(NicknameActivity.class);
        ((TextView) field.findViewById(R.id.content)).setText(text);
        menu(field, R.id.title_right);
        waitFor(() -> text.equals(((TextView) step.findViewById(row)).getText().toString()));
    }

    static void menu(J2WActivity<?> screen, int id) {
        screen.toolbar().getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishInStepsThenAskThePublisher() throws Exception {
        CooperationFragment tab = tab("13870000101", "13870000102");
        RecyclerView list = tab.getView().findViewById(R.id.recycler_cooperation_list);
        tap(list.getChildAt(0).findViewById(R.id.item_layout));
        CooperationAddFriendActivity card = next(CooperationAddFriendActivity.class);
        waitFor(() -> card.btn_add_friend.getText().length() > 0 && workDone()); // the card loaded (its button reads 加为好友 before and after)
        tap(card.btn_add_friend);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CooperationFirstStepActivity first = next(CooperationFirstStepActivity.class);
        RecyclerView services = first.findViewById(R.id.recycler_cooperation_peration_first_step);
        waitFor(() -> shown(services, "金融服务") != null);
        tap(shown(services, "金融服务"));
        waitFor(() -> shown(services, "银行贷款") != null);
        // a later group opened, the first closed above it: a tap on the later one closes it
        tap(shown(services, "企业服务"));
        waitFor(() -> shown(services, "财税法务") != null);
        tap(shown(services, "金融服务"));
        waitFor(() -> shown(services, "银行贷款") == null);
        tap(shown(services, "企业服务"));
        waitFor(JobTestBase::workDone);
        assertNull(shown(services, "财税法务"));
        tap(shown(services, "金融服务"));
        waitFor(() -> shown(services, "银行贷款") != null);
        tap(shown(services, "银行贷款"));
        tap(shown(services, "投资理财"));
        // a third typed in: the field that appends one wraps within the window
        ViewGroup chosen = (ViewGroup) shown(services, "投资理财").getParent();
        TextView typed = (TextView) chosen.getChildAt(chosen.getChildCount() - 1);
        typed.setText("互联网营销");
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> shown(services, "互联网营销") instanceof CooperationServiceView.TagView);
        ViewGroup row = (ViewGroup) shown(services, "互联网营销").getParent();
        View field = row.getChildAt(row.getChildCount() - 1);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        assertTrue(at[0] + field.getWidth() <= first.getWindow().getDecorView().getWidth());
        menu(first, R.id.menu_finish);
        CooperationPurposeActivity purpose = opened(CooperationPurposeActivity.class);
        RecyclerView purposes = purpose.findViewById(R.id.recycler_cooperation_purpose);
        waitFor(() -> shown(purposes, "找合作") != null);
        menu(purpose, R.id.menu_finish);
        waitFor(() -> "请选择合作目的".equals(ShadowToast.getTextOfLatestToast()));
        tap(shown(purposes, "找合作"));
        layOut(purposes, purposes.getChildAt(0).getHeight()); // a short screen: the rows below the first out of sight
        menu(purpose, R.id.menu_finish);
        CooperationThirdStepActivity third = opened(CooperationThirdStepActivity.class);
        menu(third, R.id.menu_finish);
        assertEquals("请完善姓名, 公司和所在地区", ShadowToast.getTextOfLatestToast());
        edit(third, R.id.tv_true_name, "李四");
        edit(third, R.id.tv_company, "客脉科技");
        tap(third.findViewById(R.id.tv_region));
        SelectCityActivity cities = next(SelectCityActivity.class);
        RecyclerView cityList = cities.recyclerView();
        waitFor(() -> shown(cityList, "北京") != null);
        tap(shown(cityList, "北京"));
        shadowOf(third).receiveResult(shadowOf(third).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        waitFor(() -> "北京市".equals(((TextView) third.findViewById(R.id.tv_region)).getText().toString()));
        menu(third, R.id.menu_finish);
        SessionActivity chat = opened(SessionActivity.class);
        tap(chat.findViewById(R.id.add_friend));
        CooperationSendFriendRequestActivity request = next(CooperationSendFriendRequestActivity.class);
        tap(request.findViewById(R.id.iv_delete)); // 清除 empties the greeting and goes, with its word
        waitFor(() -> ((View) request.findViewById(R.id.iv_delete).getParent()).getWidth() == 0);
        ((TextView) request.findViewById(R.id.et_editText)).setText("想和你合作");
        menu(request, R.id.menu_finish);
        waitFor(request::isFinishing);
        SubmitWorkModel work = new SubmitWorkModel(); // a work experience, as the profile adds it
        work.company = "客脉科技";
        work.start_year = 2015;
        work.end_year = 9;
        KMHelper.http(UserHttp.class).submitUserWork(work);
        waitFor(logIn("13870000101", "secret")::isFinishing);
        assertEquals(1, KMHelper.http(CooperationHttp.class).getOpportunity(new OpportunityPostModel()).reinfo.newCount);
        // accepted, the publisher is a friend; the services picked at step 1 show on the entry in
        // the list and on its card, with the work under 工作经历, and its more menu sets a remark
        IMFirendsPost accept = new IMFirendsPost();
        accept.mobile = "13870000102";
        accept.user_id = KMHelper.http(IMHttp.class).getMobileInfo(accept).reinfo.user_id;
        KMHelper.http(IMHttp.class).applyFriend(accept);
        RecyclerView entries = tab().getView().findViewById(R.id.recycler_cooperation_list);
        View entry = shown(entries, "李四");
        assertTrue(shows(entry, "银行贷款") && shows(entry, "投资理财"));
        tap(entry);
        CooperationAddFriendActivity published = next(CooperationAddFriendActivity.class);
        waitFor(() -> shows(published.getWindow().getDecorView(), "银行贷款") && shows(published.getWindow().getDecorView(), "投资理财"));
        ArrayList<View> named = new ArrayList<>(); // the card's head names the publisher once
        published.findViewById(R.id.appBar).findViewsWithText(named, "李四", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, named.stream().filter(View::isShown).count());
        layOut(published.findViewById(R.id.recyclerView), 1600);
        assertTrue(shows(published.findViewById(R.id.recyclerView), "工作经历") && shows(published.findViewById(R.id.recyclerView), "客脉科技"));
        tap(published.findViewById(R.id.iv_more));
        ListView more = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("设置备注", more.getAdapter().getItem(1));
        more.performItemClick(null, 1, 1);
        next(SetRemarkActivity.class);
    }

    /** whether view, or a view in it, shows text */
    static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void searchAndCityOfTheList() throws Exception {
        publish("13870000103"); // in 上海, as the server's city list names it
        CommitUserInfo in = new CommitUserInfo();
        in.region_name = KMHelper.http(ServiceRegionHttp.class).getRegion(new ServiceRegionPostModel()).reinfo.hotCities.stream().filter(c -> c.regionName.startsWith("上海")).findFirst().get().regionName;
        KMHelper.http(CooperationHttp.class).userInfoInit(in);
        CooperationFragment tab = tab("13870000103", "13870000104");
        tap(tab.getView().findViewById(R.id.search));
        CooperationSearchActivity search = next(CooperationSearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("保险");
        waitFor(() -> ((TextView) search.findViewById(R.id.no_result_hint)).getText().toString().contains("保险"));
        ((TextView) search.findViewById(R.id.input_search_client)).setText("1"); // in no name, company or service
        waitFor(() -> ((TextView) search.findViewById(R.id.no_result_hint)).getText().toString().contains("1"));
        ((TextView) search.findViewById(R.id.input_search_client)).setText("银行");
        waitFor(() -> search.recyclerAdapter().getItemCount() >= 2);

        tap(tab.getView().findViewById(R.id.tv_city));
        SelectCityActivity cities = next(SelectCityActivity.class);
        TextView searched = cities.findViewById(R.id.et_search_city); // no city found: its 没有匹配的结果 row is no city to take
        searched.setText("火星");
        RecyclerView results = cities.findViewById(R.id.rl_search_result);
        waitFor(() -> shown(results, "没有匹配的结果") != null);
        tap(shown(results, "没有匹配的结果"));
        assertFalse(cities.isFinishing());
        searched.setText("");
        waitFor(() -> cities.findViewById(R.id.rl_city_list).getVisibility() == View.VISIBLE && shown(cities.recyclerView(), "广州") != null);
        tap(shown(cities.recyclerView(), "广州"));
        TextView city = tab.getView().findViewById(R.id.tv_city);
        ViewAnimator shows = tab.getView().findViewById(R.id.viewAnimator);
        waitFor(() -> city.getText().toString().startsWith("广州") && shows.getDisplayedChild() == 2);
        tap(city); // and back to the whole country (全国), the tab's first
        SelectCityActivity again = next(SelectCityActivity.class);
        waitFor(() -> shown(again.recyclerView(), "全国") != null);
        tap(shown(again.recyclerView(), "全国"));
        waitFor(() -> "全国".equals(city.getText().toString()) && shows.getDisplayedChild() == 0);
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路"); // and the located city, the publisher's
        tap(city);
        SelectCityActivity located = next(SelectCityActivity.class);
        waitFor(() -> shown(located.recyclerView(), "定位城市: 上海市") != null);
        tap(shown(located.recyclerView(), "定位城市: 上海市"));
        waitFor(() -> "上海市".equals(city.getText().toString()) && shows.getDisplayedChild() == 0);
    }

    /** picks the trade (行业) in the tab's filter: the group, then the trade in it (0 = all of the group) */
    static void filterTrade(CooperationFragment tab, int group, int trade) throws InterruptedException {
        tap(tab.getView().findViewById(R.id.iv_filter));
        CooperationFilterActivity filter = next(CooperationFilterActivity.class);
        tap(filter.findViewById(R.id.cardview_trade));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, group, group);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, trade, trade);
        menu(filter, R.id.menu_finish);
        waitFor(filter::isFinishing);
    }

    /** picks the purposes (目的) in the tab's filter: taps each on the purpose screen, which lists them all */
    static void filterPurposes(CooperationFragment tab, String... purposes) throws InterruptedException {
        tap(tab.getView().findViewById(R.id.iv_filter));
        CooperationFilterActivity filter = next(CooperationFilterActivity.class);
        tap(filter.findViewById(R.id.cardview_purpose));
        CooperationFilterPurposeActivity screen = next(CooperationFilterPurposeActivity.class);
        waitFor(() -> screen.recyclerAdapter().getItemCount() == 4 && shown(screen.recyclerView(), "找投资") != null);
        for (String purpose : purposes) tap(shown(screen.recyclerView(), purpose));
        menu(screen, R.id.menu_finish);
        waitFor(screen::isFinishing);
        menu(filter, R.id.menu_finish);
        waitFor(filter::isFinishing);
    }

    @Test
    public void filterByTradeAndPurpose() throws Exception {
        LoginJobsTest.started(); // the start seeds the trades from the app's assets
        waitFor(signedIn("13870000105")::isFinishing);
        UpdateUserInfoModel trade = new UpdateUserInfoModel();
        trade.user_trade_id = "12";
        KMHelper.http(UserHttp.class).updateUserInfo(trade);
        ModelPurposePost purpose = new ModelPurposePost();
        purpose.purpose_id = "2";
        KMHelper.http(UserHttp.class).submitPurpose(purpose);
        CooperationFragment tab = tab("13870000105", "13870000106");
        ViewAnimator shows = tab.getView().findViewById(R.id.viewAnimator);
        filterTrade(tab, 1, 1);
        waitFor(() -> shows.getDisplayedChild() == 2);
        // 金融服务's 全部 takes in its 资产管理
        filterTrade(tab, 1, 0);
        waitFor(() -> shows.getDisplayedChild() == 0 && tab.recyclerAdapter().getItemCount() == 2);
        filterPurposes(tab, "找投资");
        waitFor(() -> shows.getDisplayedChild() == 2);
        filterPurposes(tab, "找投资", "找合作");
        waitFor(() -> shows.getDisplayedChild() == 0 && tab.recyclerAdapter().getItemCount() == 2);
    }

    /** the purpose screen opened with purposes already chosen, before any are stored on this device, lists them all */
    @Test
    public void purposesOpenedWithChosenOnes() throws Exception {
        waitFor(signedIn("13870000130")::isFinishing);
        CooperationPurposeActivity.intent(List.of("2"));
        RecyclerView purposes = opened(CooperationPurposeActivity.class).findViewById(R.id.recycler_cooperation_purpose);
        waitFor(() -> shown(purposes, "找投资") != null);
    }

    /** the filter's 已认证的用户 lists the certified (认证) publishers, and no others */
    @Test
    public void filterCertifiedOnly() throws Exception {
        ChangeRealName name = new ChangeRealName();
        for (String[] publisher : new String[][] {{"13870000110", "周认证"}, {"13870000111", "吴未认证"}}) {
            publish(publisher[0]);
            name.real_name = publisher[1];
            KMHelper.http(UserHttp.class).changeRealName(name);
        }
        server.certify("13870000110");
        CooperationFragment tab = tab("13870000111", "13870000112");
        RecyclerView list = tab.getView().findViewById(R.id.recycler_cooperation_list);
        waitFor(() -> shown(list, "吴未认证") != null && shown(list, "周认证") != null);
        tap(tab.getView().findViewById(R.id.iv_filter));
        CooperationFilterActivity filter = next(CooperationFilterActivity.class);
        waitFor(JobTestBase::workDone); // the filter's own load, which sets the switch from what was saved
        tap(filter.findViewById(R.id.type_toggle));
        menu(filter, R.id.menu_finish);
        waitFor(() -> filter.isFinishing() && shown(list, "周认证") != null && shown(list, "吴未认证") == null);
        assertEquals(View.VISIBLE, shown(list, "周认证").findViewById(R.id.user_v).getVisibility());
        tap(tab.getView().findViewById(R.id.search)); // and in the search's rows
        CooperationSearchActivity search = next(CooperationSearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("周认证");
        waitFor(() -> shown(search.recyclerView(), "周认证") != null);
        assertEquals(View.VISIBLE, shown(search.recyclerView(), "周认证").findViewById(R.id.user_v).getVisibility());
    }

    /** a card's 相同的企业客户: the companies where both have customers, and the list of them with the user's own customers there */
    @Test
    public void commonCustomersCompanies() throws Exception {
        PushPostModel customers = CustomerJobsTest.elsewhere("王五");
        customers.km_customer.get(0).setCompany("云杉科技");
        publish("13870000120");
        ChangeRealName name = new ChangeRealName();
        name.real_name = "孙同客";
        KMHelper.http(UserHttp.class).changeRealName(name);
        KMHelper.http(SyncHttp.class).pushChange(customers);
        CustomerJobsTest.customerTab("13870000121", customers);
        RecyclerView list = tab().getView().findViewById(R.id.recycler_cooperation_list);
        tap(shown(list, "孙同客"));
        CooperationAddFriendActivity card = next(CooperationAddFriendActivity.class);
        RecyclerView items = card.findViewById(R.id.recyclerView);
        waitFor(() -> shown(items, "云杉科技") != null);
        tap(shown(items, "云杉科技"));
        CooperationIdenticalCompanyActivity same = next(CooperationIdenticalCompanyActivity.class);
        waitFor(() -> shown(same.recyclerView(), "云杉科技") != null && shown(same.recyclerView(), "1") != null);
    }

    /** the work dates: the end picker opens on 至今 (the year after this one), the start one on this month */
    @Test
    public void workDatesUntilNow() throws Exception {
        CooperationAddWorkActivity work = Robolectric.buildActivity(CooperationAddWorkActivity.class).setup().get();
        tap(work.endTimeLayout);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePicker4Dialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(() -> "至今".equals(work.tvEnd.getText().toString()));
        Thread.sleep(600); // the screen's own fast-click check (500 ms)
        tap(work.startTimeLayout);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePicker4Dialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Calendar now = Calendar.getInstance();
        waitFor(() -> (now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1)).equals(work.tvStart.getText().toString()));
    }

    /** 设置 once published: the settings' rows, the card picture picked in 个人资料, and the region followed at the fourth step, kept on the server */
    @Test
    public void settingsFollowRegion() throws Exception {
        publish("13870000107");
        waitFor(logIn("13870000107", "secret")::isFinishing);
        menu(Robolectric.buildActivity(CooperationListActivity.class).setup().get(), R.id.menu_finish);
        CooperationSettingActivity settings = opened(CooperationSettingActivity.class);
        TextView follow = settings.findViewById(R.id.tv_follow);
        waitFor(() -> "关注区域: 未设置".equals(follow.getText().toString()));
        tap(settings.findViewById(R.id.tv_service));
        assertEquals(1, next(CooperationFirstStepActivity.class).getIntent().getIntExtra("type_key", 0));
        tap(settings.findViewById(R.id.tv_profile));
        CooperationThirdStepActivity profile = next(CooperationThirdStepActivity.class);
        assertEquals(3, profile.getIntent().getIntExtra("type_key", 0));
        // the card picture picked there shows (the server's path, as the profile loads it)
        while (shadowOf(profile).getNextStartedActivityForResult() != null) ; // the screens started so far
        tap(profile.findViewById(R.id.iv_card));
        waitFor(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(List.of(MyJobsTest.picture(profile.getCacheDir(), MyJobsTest.PICTURE).getPath()))));
        layOut(profile.getWindow().getDecorView(), 1600);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return MyJobsTest.PICTURE == MyJobsTest.shownColour(profile.findViewById(R.id.iv_card));
        });
        tap(follow);
        CooperationForthStepActivity forth = next(CooperationForthStepActivity.class);
        tap(forth.findViewById(R.id.service_area));
        SelectCityActivity cities = next(SelectCityActivity.class);
        waitFor(() -> shown(cities.recyclerView(), "北京") != null);
        tap(shown(cities.recyclerView(), "北京"));
        shadowOf(forth).receiveResult(shadowOf(forth).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        waitFor(() -> "北京市".equals(forth.tvService.getText().toString()));
        menu(forth, R.id.menu_finish);
        waitFor(() -> forth.isFinishing() && "关注区域: 已设置".equals(follow.getText().toString()));
        tap(follow);
        CooperationForthStepActivity again = next(CooperationForthStepActivity.class);
        waitFor(() -> "北京市".equals(again.tvService.getText().toString()));
        assertEquals("北京市", KMHelper.http(UserHttp.class).autoLogin(new AutoLoginPostModel()).reinfo.profile.followRegion.get(0).name);
    }

    /** the list's next page, scrolled to (the tab's and the search's): it comes in before the footer, which then reads 到底了噢, not 加载中 */
    @Test
    public void nextPageThenTheEnd() throws Exception {
        CooperationCommitUserServicePostModel services = new CooperationCommitUserServicePostModel();
        services.service_id = "101";
        services.create_service = "";
        for (int i = 0; i < 21; i++) {
            if (i == 1) Thread.sleep(1100); // the first a second before the 20 of the first page, so it is on the next
            KMHelper.config().cookie = "tokenvals=" + account("138700002" + (10 + i), "secret");
            KMHelper.http(CooperationHttp.class).commitUserService(services);
        }
        waitFor(signedIn("13870000240")::isFinishing);
        CooperationFragment tab = tab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_cooperation_list);
        assertEquals(21, list.getAdapter().getItemCount());
        layOut(list, 600);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() > 21 && shown(list, "到底了噢") != null);
        tap(tab.getView().findViewById(R.id.search)); // the search's next page and footer too
        CooperationSearchActivity search = next(CooperationSearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("银行");
        RecyclerView found = search.recyclerView();
        waitFor(() -> found.getAdapter().getItemCount() == 21);
        layOut(found, 600);
        found.scrollBy(0, 100000);
        waitFor(() -> found.getAdapter().getItemCount() > 21 && shown(found, "到底了噢") != null);
    }

    /** 设置's 退出登录 once the tab has loaded lands on the home screen as a visitor, opening no login, and the next login stays */
    @Test
    public void logoutAfterTheTabEndsOnce() throws Exception {
        HomeActivity home = (HomeActivity) tab("13870000108", "13870000109").getActivity();
        tap(((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(4));
        tap(home.getSupportFragmentManager().findFragmentByTag(KemaiFragment.class.getName()).getView().findViewById(R.id.setting));
        SettingActivity setting = next(SettingActivity.class);
        tap(setting.findViewById(R.integer.logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> setting.isFinishing() && !KMHelper.common(ICommon.class).isLogin() && workDone());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        logIn("13870000109", "secret");
        waitFor(JobTestBase::workDone);
        assertTrue(KMHelper.common(ICommon.class).isLogin());
    }
}
