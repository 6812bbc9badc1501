/*
 * Robolectric tests that drive the app's customer screens as a user would, then check both what
 * the screens show and what the local database holds. Each test seeds the server with a
 * PushPostModel built by elsewhere, signs in and runs the first sync through customerTab, then
 * moves from screen to screen by clicking views and taking the activity that was started next.
 * Loading and saving run off the main thread, so nearly every step polls with waitFor instead of
 * asserting at once. List rows are found among a RecyclerView's laid-out children with rowOf or,
 * after scrolling, with seek. PhoneContacts is an in-memory provider under the contacts authority,
 * which the import and save-to-contacts flows read and write.
 */
package com.elralix.kemai.view.client;

import static com.elralix.kemai.view.relation.RelationJobsTest.toRelations;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.LunarCalendar;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.PhoneBook.LinkmanListActivity;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.group.GroupJobsTest;
import com.elralix.kemai.view.group.GroupingActivity;
import com.elralix.kemai.view.home.ManagerClientFragment;
import com.elralix.kemai.view.my.MyJobsTest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kmt.sqlite.kemai.CTRelation;
import kmt.sqlite.kemai.KMContact;
import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationType;
import kmt.sqlite.kemai.KMCustomerWeburl;
import java.util.Arrays;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.view.relation.RelationDescribeEditActivity;
import kmt.sqlite.kemai.KMTag;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.view.addcustomer.AddCarsActivity;
import com.elralix.kemai.view.addcustomer.AddLabelActivity;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.addcustomer.dialog.DialogForAvatar;
import android.widget.ListView;
import android.widget.ViewAnimator;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.clientmap.AddAddressActivity;
import com.elralix.kemai.view.note.NoteJobsTest;
import com.elralix.kemai.view.addcustomer.SearchCompanyActivity;
import com.elralix.kemai.view.home.dialog.HomeDialog;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elralix.kemai.view.addcustomer.wheelview.wheel.AbstractWheel;
import com.elralix.kemai.view.client.dialog.DialogWebView;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import org.robolectric.android.controller.ActivityController;
import com.elralix.kemai.db.ICustomerActionDB;
import kmt.sqlite.kemai.KMSchedule;
import org.joda.time.LocalDateTime;

/**
 * The public static helpers below are the building blocks of the tests that follow. signedIn,
 * next, waitFor, enableTaps, workDone and server are not declared here and come from the
 * JobTestBase side.
 */
public class CustomerJobsTest extends JobTestBase {

    /** customers made on the account's other device, for the server to keep */
    public static PushPostModel elsewhere(String... customers) {
        // Each name becomes one customer, in argument order, with its pinyin name spell and status
        // 1. No sid is set, so a test that links other records to a customer by sid sets it
        // afterwards, as editCustomerFromItsHomePage does.
        PushPostModel elsewhere = new PushPostModel();
        elsewhere.km_customer = new ArrayList<>();
        for (String name : customers) {
            KMCustomer c = new KMCustomer();
            c.setFullName(name);
            c.setNameSpell(PinYinUtils.convertChineseToPinyin(name));
            c.setStatus(1);
            elsewhere.km_customer.add(c);
        }
        return elsewhere;
    }

    /**
     * Same as the PushPostModel overload, with the server holding one customer per given name.
     * With no names the account starts with no customers.
     */
    public static ManagerClientFragment customerTab(String mobile, String... customers) throws Exception {
        return customerTab(mobile, elsewhere(customers));
    }

    /** logs in with what the server keeps for the account; the home screen's customer tab after the first sync */
    public static ManagerClientFragment customerTab(String mobile, PushPostModel elsewhere) throws Exception {
        // The order matters here: the push reaches the server after signing in and before the home
        // screen exists, so the sync that the home screen starts is the one that brings these
        // records down.
        signedIn(mobile);
        KMHelper.http(SyncHttp.class).pushChange(elsewhere);
        // the home screen, that the start opened under the login
        HomeActivity.intent();
        HomeActivity home = next(HomeActivity.class);
        // the sync that the home screen starts
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run a started service by itself. The queued intent is handed to a
        // built SyncService, and startCommand is called directly with flags 0 and start id 1.
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        // The wait ends once the stored user's version is 0 or more. Only then is the fragment
        // read, by the tag it was added under (its class name); if nothing was added under that
        // tag, the cast value is null.
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() >= 0);
        return (ManagerClientFragment) home.getSupportFragmentManager().findFragmentByTag(ManagerClientFragment.class.getName());
    }

    /** the screen that the app's background work starts, set up */
    public static <A extends Activity> A started(Class<A> screen) throws Exception {
        // peek, not get, leaves the intent queued for next to consume. Background work starts the
        // screen at some later point, so calling next straight away could find nothing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(screen);
    }

    /** clicks the view id once the list shows it; the screen it opens */
    public static <A extends Activity> A open(RecyclerView list, int id, Class<A> screen) throws Exception {
        // The view is clicked only once the list has laid it out. findViewById searches the list's
        // attached children, so an id that never appears keeps waitFor polling.
        waitFor(() -> list.findViewById(id) != null);
        list.findViewById(id).performClick();
        return next(screen);
    }

    /**
     * Reads the text of a TextView on the screen. A missing id throws NullPointerException, and a
     * view of another type throws ClassCastException.
     */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the home page of the account's first customer (by pinyin), opened from the customer list */
    public static CustomerHomeActivity customerHome(String mobile, String name, String... others) throws Exception {
        // The other names are pushed first and this name last. The row-0 assertion in
        // customerHome(tab, name) then passes only through the list's own pinyin order, not
        // through push order.
        PushPostModel elsewhere = elsewhere(others);
        elsewhere.km_customer.addAll(elsewhere(name).km_customer);
        return customerHome(mobile, elsewhere, name);
    }

    public static CustomerHomeActivity customerHome(String mobile, PushPostModel elsewhere, String name) throws Exception {
        // Signs in with the given server data, then opens the named customer's home from the
        // customer tab that the first sync filled.
        return customerHome(customerTab(mobile, elsewhere), name);
    }

    static CustomerHomeActivity customerHome(ManagerClientFragment tab, String name) throws Exception {
        // The customer count shown in the tab's recent list opens the full customer list.
        LinkmanListActivity customers = open(tab.getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> rows.getChildCount() > 0);
        // The named customer has to be the first row. With another first row this assertion fails
        // instead of opening the wrong customer's home.
        assertEquals(name, ((TextView) rows.getChildAt(0).findViewById(R.id.clientName)).getText().toString());
        rows.getChildAt(0).performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        // The home loads its customer in the background, so matching the shown name also makes
        // sure the page is filled before it is returned.
        waitFor(() -> name.equals(text(home, R.id.tv_client_name)));
        return home;
    }

    /** picks an item of the list dialog shown last */
    public static void choose(int item) throws Exception {
        // Only a showing AlertDialog counts, so a dialog of another kind, or one already
        // dismissed, is never clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item index serves as both position and id, with no row view. Idling the main looper
        // then runs whatever the click posted before the caller goes on.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the customer's home page once it shows him, then 更多 → 删除, confirmed */
    public static void deleteOnHome(CustomerHomeActivity home, String name) throws Exception {
        waitFor(() -> name.equals(text(home, R.id.tv_client_name)));
        home.findViewById(R.id.iv_more).performClick();
        // Index 2 of the more menu is the delete item. Its confirmation is a second AlertDialog,
        // and the next line waits until the latest dialog offers a positive button.
        choose(2);
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** the customer's home page once it shows him, then 更多 → 编辑客户, his name changed and saved */
    public static void renameOnHome(CustomerHomeActivity home, String name, String to) throws Exception {
        waitFor(() -> name.equals(text(home, R.id.tv_client_name)));
        home.findViewById(R.id.iv_more).performClick();
        // Index 0 of the more menu opens the edit screen. Its name field is awaited before text is
        // set, since the form fills itself after creation.
        choose(0);
        EditCustomerActivity edit = next(EditCustomerActivity.class);
        waitFor(() -> edit.findViewById(R.id.customer_name) != null);
        ((TextView) edit.findViewById(R.id.customer_name)).setText(to);
        // The save is the toolbar's title_right action. The wait holds until the edit screen is
        // finishing and the home shows the new name, so a caller can read the database right
        // after.
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(() -> edit.isFinishing() && to.equals(text(home, R.id.tv_client_name)));
    }

    /**
     * Names that begin with no letter are reached through the index bar. The home then opened is
     * checked on screen and through the summary biz.
     */
    @Test
    public void customerListOpensTheCustomersHome() throws Exception {
        LinkmanListActivity customers = open(customerTab("13830000001", "Émile", "安安", "白雪", "陈一", "丁二", "方四", "高五", "韩六", "金八", "孔九", "王五")
                .getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> rowOf(rows, R.id.clientName, "安安") != null);
        // the index bar's last letter, #, for a name that no letter begins (sorted after Z), brings its row into sight
        View bar = customers.findViewById(R.id.sideBarClient);
        // MotionEvent.obtain(downTime 0, eventTime 0, ACTION_DOWN, x 1, y bar height minus 1,
        // metaState 0) is a single press at the bar's bottom edge. No move or up event follows,
        // and the list still jumps.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        waitFor(() -> rowOf(rows, R.id.clientName, "Émile") != null);
        rowOf(rows, R.id.clientName, "Émile").performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        waitFor(() -> "Émile".equals(text(home, R.id.tv_client_name)));
        // the home's summary hands its customer to a caller through its biz
        ICustomerInfoSummaryBiz summary = KMHelper.biz(ICustomerInfoSummaryBiz.class);
        // The customer id that the summary holds loads back, through the same biz, the customer
        // the page is showing.
        assertEquals("Émile", summary.getKMCustomer(summary.getCustomerId()).getFullName());
    }

    /**
     * Seeds one customer with almost every kind of detail and relations to three others. It edits
     * them all on the edit screen, then checks the summary, the relations and the stored defaults.
     */
    @Test
    public void editCustomerFromItsHomePage() throws Exception {
        // two phones, emails and addresses, the first of each the default
        PushPostModel elsewhere = elsewhere("钱七", "孙八", "周九", "吴十");
        // Sids link the pushed records: the phones, emails, addresses, birthday, group, tag and
        // contact period below all point at 900003, this customer.
        elsewhere.km_customer.get(0).setSid(900003);
        elsewhere.km_customer.get(1).setSid(900007); // related as 同事 and 朋友, 朋友 taken off in the edit
        elsewhere.km_customer.get(2).setSid(900010); // related alike, the relation removed in the edit
        elsewhere.km_customer.get(3).setSid(900011); // related alike, both types taken off in the edit
        elsewhere.km_customer_relation_type = new ArrayList<>();
        elsewhere.km_customer_ex_relation = new ArrayList<>();
        for (String type : new String[]{"同事", "朋友"}) {
            KMCustomerRelationType relationType = new KMCustomerRelationType();
            relationType.setContent(type);
            // The two relation types get sids 900008 and 900009, because the list size before each
            // add is 0 and then 1.
            relationType.setSid(900008L + elsewhere.km_customer_relation_type.size());
            relationType.setType(1);
            relationType.setStatus(1);
            elsewhere.km_customer_relation_type.add(relationType);
            // For each type, 900003 is linked both ways to each of the other three customers. That
            // makes 6 relation rows per type and 12 in all.
            for (long[] pair : new long[][]{{900003, 900007}, {900007, 900003}, {900003, 900010}, {900010, 900003}, {900003, 900011}, {900011, 900003}}) {
                KMCustomerRelation relation = new KMCustomerRelation();
                relation.setCSid(pair[0]);
                relation.setRelateCSid(pair[1]);
                relation.setRelateGSid(relationType.getSid());
                relation.setStatus(1);
                elsewhere.km_customer_ex_relation.add(relation);
            }
        }
        elsewhere.km_customer.get(0).setCarName("奥迪"); // removed in the edit, as are its category, constellation, character and gender
        elsewhere.km_customer.get(0).setCategory(2);
        elsewhere.km_customer.get(0).setHoroscope(3);
        elsewhere.km_customer.get(0).setDisposition(1);
        elsewhere.km_customer.get(0).setGender(2);
        elsewhere.km_customer.get(0).setExtend("爱喝茶"); // changed in the edit, before the rows below are redrawn
        elsewhere.km_customer_ex_phone = new ArrayList<>();
        elsewhere.km_customer_ex_email = new ArrayList<>();
        elsewhere.km_customer_ex_addr = new ArrayList<>();
        // For i = 1 and 2 this adds one phone, one email and one address, each numbered by i.
        // setIsDefault(2 - i) gives 1 to the first and 0 to the second, so 13912345671, qian1 and
        // 文三路1号 are the defaults that the last three assertions expect to survive the edit.
        for (int i = 1; i <= 2; i++) {
            KMCustomerPhone phone = new KMCustomerPhone();
            phone.setCSid(900003);
            phone.setLabel("手机");
            phone.setContent("1391234567" + i);
            phone.setIsDefault(2 - i);
            phone.setStatus(1);
            elsewhere.km_customer_ex_phone.add(phone);
            KMCustomerEmail email = new KMCustomerEmail();
            email.setCSid(900003);
            email.setLabel("工作");
            email.setContent("qian" + i + "@kemai.cn");
            email.setIsDefault(2 - i);
            email.setStatus(1);
            elsewhere.km_customer_ex_email.add(email);
            KMCustomerAddress address = new KMCustomerAddress();
            address.setCSid(900003);
            address.setLabel("工作");
            address.setCity("杭州");
            address.setStreet("文三路" + i + "号");
            address.setIsDefault(2 - i);
            address.setStatus(1);
            elsewhere.km_customer_ex_addr.add(address);
        }
        KMCustomerBirthday lunar = new KMCustomerBirthday(); // a lunar birthday, replaced by a solar one
        lunar.setCSid(900003);
        lunar.setType(1);
        lunar.setMonth(4);
        lunar.setDay(6);
        // Leap month 4, day 6 is what the edit form renders as 闰四月初六 in the assertion after the
        // form opens.
        lunar.setIsLeap(1);
        lunar.setStatus(1);
        elsewhere.km_customer_ex_birthday = new ArrayList<>(List.of(lunar));
        // a group, a tag and a contact period, removed in the edit
        GroupJobsTest.inGroup(elsewhere, 900003, 900004, "老客户");
        KMTag vip = new KMTag();
        vip.setName("VIP");
        vip.setSid(900005);
        vip.setStatus(1);
        elsewhere.km_tag = List.of(vip);
        CTRelation tagged = new CTRelation();
        tagged.setCSid(900003);
        tagged.setTagSid(900005);
        tagged.setStatus(1);
        elsewhere.km_customer_tag_relation = List.of(tagged);
        KMContactReminderGroup fortnight = new KMContactReminderGroup();
        // A 14-day reminder group is what the summary words as 每2周联络一次 in the wait below.
        fortnight.setDays(14);
        fortnight.setSid(900006);
        fortnight.setStatus(1);
        elsewhere.km_contact_reminder_group = List.of(fortnight);
        KMContactReminder period = new KMContactReminder();
        period.setCSid(900003);
        period.setGroupSid(900006);
        period.setStatus(1);
        elsewhere.km_contact_reminder = List.of(period);
        // Local ids follow push order here: 1 is 钱七, 2 is 孙八, 3 is 周九 and 4 is 吴十, as the database
        // checks at the end assume.
        CustomerHomeActivity home = customerHome("13830000003", elsewhere, "钱七");
        // The summary fills group, tag and contact cycle in the background. Their three texts are
        // joined with spaces and awaited together, so each has loaded before the edit starts.
        waitFor(() -> home.findViewById(R.id.tv_group) != null && "老客户 VIP 每2周联络一次".equals(text(home, R.id.tv_group) + " " + text(home, R.id.tv_label) + " " + text(home, R.id.tv_contact_cycle)));
        home.findViewById(R.id.iv_more).performClick();
        choose(0);
        EditCustomerActivity edit = next(EditCustomerActivity.class);
        // The whole edit form is one RecyclerView. Rows further down are reached with seek, which
        // scrolls, because rowOf sees only the rows that are laid out.
        RecyclerView rows = edit.findViewById(R.id.recyclerAddCustomer);
        waitFor(() -> rows.findViewById(R.id.customer_name) != null);
        TextView name = rows.findViewById(R.id.customer_name);
        assertEquals("钱七", name.getText().toString());
        name.setText("钱七七");
        ((TextView) seek(rows, R.id.et_add_remarks, "爱喝茶").findViewById(R.id.et_add_remarks)).setText("爱喝咖啡");
        assertEquals("闰四月初六", ((TextView) seek(rows, R.id.tv_add_title, "生日").findViewById(R.id.tv_show)).getText().toString());
        seek(rows, R.id.tv_add_title, "生日").findViewById(R.id.tv_show).performClick(); // its picker opens on the lunar tab
        // Cancelling the picker leaves the lunar birthday as it was, so the birthday row is still
        // there for the loop below to delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Each title is sought again just before its delete is clicked, since removing a row
        // re-lays the list and recycles views found earlier. Idling runs the removal before the
        // next title is sought.
        for (String row : new String[]{"分组", "分类", "标签", "联络周期", "星座", "性格", "车信息", "性别", "生日"}) {
            waitFor(() -> seek(rows, R.id.tv_add_title, row) != null);
            rowOf(rows, R.id.tv_add_title, row).findViewById(R.id.delete_image).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Tapping the relation row's value opens the relation-type screen through background work,
        // so started is used in place of next.
        seek(rows, R.id.tv_add_title, "孙八").findViewById(R.id.tv_show).performClick();
        RelationDescribeEditActivity describe = started(RelationDescribeEditActivity.class);
        TagGroup chosen = describe.findViewById(R.id.tag_group);
        waitFor(() -> Arrays.asList(chosen.getTags()).contains("朋友"));
        chosen.getTagAt(1).performClick(); // ticked, then taken off
        chosen.getTagAt(1).performClick();
        // menu_finish saves the choice, and the relation row then shows only the type left ticked.
        describe.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        waitFor(() -> "同事".equals(((TextView) seek(rows, R.id.tv_add_title, "孙八").findViewById(R.id.tv_show)).getText().toString()));
        seek(rows, R.id.tv_add_title, "吴十").findViewById(R.id.tv_show).performClick();
        RelationDescribeEditActivity none = started(RelationDescribeEditActivity.class);
        waitFor(() -> Arrays.asList(((TagGroup) none.findViewById(R.id.tag_group)).getTags()).contains("朋友"));
        for (int i = 0; i < 4; i++) ((TagGroup) none.findViewById(R.id.tag_group)).getTagAt(0).performClick(); // 同事 and 朋友, each ticked, then taken off
        none.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        // With no type left, the relation row's value becomes empty text. The relation itself
        // stays, as the count check at the end shows.
        waitFor(() -> "".equals(((TextView) seek(rows, R.id.tv_add_title, "吴十").findViewById(R.id.tv_show)).getText().toString()));
        // The delete icon on a relation row removes the relation altogether, unlike clearing its
        // types above.
        seek(rows, R.id.tv_add_title, "周九").findViewById(R.id.delete_image).performClick();
        tapRow(rows, "添加生日"); // today, on the solar tab that the picker shows
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> seek(rows, R.id.tv_add_title, "生日") != null); // its row in sight with the date, as a person who picked it sees it
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(edit::isFinishing);     // saved
        waitFor(() -> "钱七七".equals(text(home, R.id.tv_client_name)));
        // the home page's summary shows them removed
        waitFor(() -> "  ".equals(text(home, R.id.tv_group) + " " + text(home, R.id.tv_label) + " " + text(home, R.id.tv_contact_cycle)));
        // the defaults stay
        ICustomerDB db = KMHelper.impl(ICustomerDB.class);
        // getCustomer(1) reads the edited customer by its local id.
        KMCustomer edited = db.getCustomer(1);
        // The string joins car name, category, constellation, character, gender and remark. What
        // is expected is an empty car name, 0 for each of the four codes, and the new remark.
        assertEquals("0000爱喝咖啡", edited.getCarName() + edited.getCategory() + edited.getHoroscope() + edited.getDisposition() + edited.getGender() + edited.getExtend());
        ICustomerRelationDB relations = KMHelper.impl(ICustomerRelationDB.class);
        // Each direction of the 1–2 relation keeps only 同事 after 朋友 was taken off in the relation
        // screen.
        assertEquals("[同事] [同事]", relations.getRelationType(1, 2).stream().map(KMCustomerRelationType::getContent).collect(Collectors.toList()) + " "
                + relations.getRelationType(2, 1).stream().map(KMCustomerRelationType::getContent).collect(Collectors.toList()));
        assertEquals("0 0", relations.getRelationType(1, 4).size() + " " + relations.getRelationType(4, 1).size()); // 吴十 keeps no type on either side
        assertEquals("2 0 1", relations.getCustomerRelationFrom(1).size() + " " + relations.getCustomerRelationFrom(3).size() + " " + relations.getCustomerRelationFrom(4).size()); // nor 周九 to 钱七; 吴十 stays, with no type
        KMCustomerBirthday birthday = db.getCustomerBirthday(1);
        // The seeded lunar birthday had type 1. The solar date picked for today reads back as type
        // 0, with today's month and day.
        assertEquals("0 " + LocalDate.now().getMonthOfYear() + "-" + LocalDate.now().getDayOfMonth(), birthday.getType() + " " + birthday.getMonth() + "-" + birthday.getDay());
        // The phone default is read through the read interface. Emails and addresses are filtered
        // by isDefault 1, and get() throws if no row is the default.
        assertEquals("13912345671", KMHelper.impl(ICustomerReadDB.class).getCustomerDefaultPhone(1).getContent());
        assertEquals("qian1@kemai.cn", db.getCustomerEamil(1).stream().filter(e -> e.getIsDefault() == 1).findFirst().get().getContent());
        assertEquals("文三路1号", db.getCustomerAddress(1).stream().filter(a -> a.getIsDefault() == 1).findFirst().get().getStreet());
    }

    /**
     * Saves a customer to the phone's contacts, checks that the menu then offers an update
     * instead, and deletes the customer from the same menu.
     */
    @Test
    public void deleteCustomerFromItsHomePage() throws Exception {
        PushPostModel elsewhere = elsewhere("孙八");
        elsewhere.km_customer.get(0).setExtend("爱写诗"); // a remark, that the summary shows
        LinkmanListActivity customers = open(customerTab("13830000004", elsewhere).getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> rowOf(rows, R.id.clientName, "孙八") != null);
        rowOf(rows, R.id.clientName, "孙八").performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        waitFor(() -> "孙八".equals(text(home, R.id.tv_client_name)));
        toRelations(home.findViewById(R.id.pager)); // down to his remark
        // The contacts provider is registered before the save, so the app's writes land in
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        home.findViewById(R.id.iv_more).performClick();
        choose(1); // 保存到通讯录: the app asks for the contacts first, and saves once they are given
        // Robolectric records the permission request but neither shows nor answers it. The test
        // grants the permission, then delivers the result itself with grant result 0,
        // PackageManager.PERMISSION_GRANTED.
        waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.WRITE_CONTACTS}, new int[]{0});
        // The toast is the sign that the contact was written.
        waitFor(() -> "已保存到通讯录".equals(ShadowToast.getTextOfLatestToast()));
        home.findViewById(R.id.iv_more).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        // Now that a contact is saved, menu item 1 reads 更新到通讯录 in place of the save wording.
        assertEquals("更新到通讯录", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(1));
        // Delete and its confirmation, as in deleteOnHome, without that helper's wait on the shown
        // name.
        choose(2);
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        // the customer list that it was opened from holds it no more
        waitFor(() -> customers.findViewById(R.id.tv_empty) != null && customers.findViewById(R.id.tv_empty).isShown());
        assertEquals(0, KMHelper.impl(ICustomerReadDB.class).getCustomerAllCount());
    }

    /** the new-customer screen, from the home tab's plus */
    static NewCustomerActivity newCustomer(ManagerClientFragment tab) {
        // Only the activity is kept. A caller that must end the screen afterwards uses
        // addingCustomer instead.
        return addingCustomer(tab).get();
    }

    /** the new-customer screen's controller, to end the screen as the system does once it is done */
    static ActivityController<NewCustomerActivity> addingCustomer(ManagerClientFragment tab) {
        tab.getView().findViewById(R.id.rl_plus).performClick();
        // The plus opens HomeDialog as a DialogFragment. Fragment transactions run on the main
        // looper, so it is idled before the fragment is looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment plus = (DialogFragment) tab.getActivity().getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName());
        plus.getView().findViewById(R.id.add_customer_btn).performClick();
        // The started intent is taken off the queue and checked to name NewCustomerActivity. The
        // activity is then built from that same intent, and setup runs create, start and resume
        // and makes it visible.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewCustomerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewCustomerActivity.class, intent).setup();
    }

    /** the list's row that shows text in view id */
    public static View rowOf(RecyclerView list, int id, String text) {
        // Only the list's attached children are searched, so a row scrolled out of sight gives
        // null. The first matching row wins, and text must not be null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null && text.equals(v.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * An empty form is refused with a toast. Once named and given a picture, the customer is
     * saved, shown in the recent list and on his home, and the sync uploads the picture.
     */
    @Test
    public void addCustomerFromTheHomeTabsPlus() throws Exception {
        ManagerClientFragment tab = customerTab("13830000002");
        NewCustomerActivity add = newCustomer(tab);
        Menu menu = add.toolbar().getMenu();
        // nothing filled in
        menu.performIdentifierAction(R.id.title_right, 0);
        waitFor(() -> "姓名、公司或电话至少填写一项".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rows = add.findViewById(R.id.recyclerAddCustomer);
        ((TextView) rows.findViewById(R.id.customer_name)).setText("赵六");
        rows.findViewById(R.id.customer_avatar).performClick(); // a picture of the customer
        MyJobsTest.picksAPicture(add);
        MyJobsTest.showsThePicture(rows.findViewById(R.id.customer_avatar));
        menu.performIdentifierAction(R.id.title_right, 0);
        waitFor(add::isFinishing);
        // Local id 1 is the new customer, as the account started with none.
        KMCustomer added = KMHelper.impl(ICustomerDB.class).getCustomer(1);
        assertEquals("赵六", added.getFullName());
        // the customers tab's recent row shows the picture and what was done
        RecyclerView recent = tab.getView().findViewById(R.id.recyclerNearest);
        waitFor(() -> rowOf(recent, R.id.tv_name, "赵六") != null);
        assertEquals("添加客户", ((TextView) rowOf(recent, R.id.tv_name, "赵六").findViewById(R.id.tv_content)).getText().toString());
        MyJobsTest.showsThePicture(rowOf(recent, R.id.tv_name, "赵六").findViewById(R.id.iv_avatar));

        // the customer's home page shows the picture; the sync puts it on the server, at the address that a phone
        // without the picture loads
        MyJobsTest.showsThePicture(customerHome(tab, "赵六").findViewById(R.id.iv_avatar));
        // A second sync is started directly, its intent carrying state_key 3. The test then polls
        // the server until the avatar path stored at save time answers 200 under the server's
        // address.
        Robolectric.buildService(SyncService.class, new Intent().putExtra("state_key", 3)).create().startCommand(0, 1);
        waitFor(() -> answers(server.url() + added.getAvatar()));
    }

    /** the customer picture's sheet (拍照, 从相册选择, 取消) closes on 取消 */
    @Test
    public void theAvatarSheetClosesOnCancel() throws Exception {
        // DialogForAvatar is built on a bare Activity. The test expects the sheet to be the latest
        // dialog straight after construction, and isShow to be false once 取消 is clicked and the
        // looper idled.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DialogForAvatar sheet = new DialogForAvatar(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShow());
    }

    @Test
    public void anAddressPickedOnTheMap() throws Exception {
        // The whole test runs with the amap.location system property set. The finally block clears
        // it, since a system property outlives the test in the same JVM.
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路,第一百货");
        try {
            ManagerClientFragment tab = customerTab("13830000020");
            NewCustomerActivity add = newCustomer(tab);
            RecyclerView rows = add.findViewById(R.id.recyclerAddCustomer);
            waitFor(() -> rows.findViewById(R.id.customer_name) != null);
            ((TextView) rows.findViewById(R.id.customer_name)).setText("郑十");
            tapRow(rows, "添加地址");
            // address_gps belongs to the address row that the tap above added, and clicking it
            // opens the map screen.
            rows.findViewById(R.id.address_gps).performClick();
            AddAddressActivity place = next(AddAddressActivity.class);
            RecyclerView near = place.findViewById(R.id.recyclerAddAddress);
            waitFor(() -> near.getChildCount() > 0); // the places around the device, the first chosen
            // The sureCard menu action is sent through NoteJobsTest.menu, after which the map
            // screen is expected to finish.
            NoteJobsTest.menu(place, R.id.sureCard);
            waitFor(place::isFinishing);
            // The place name comes back into address_gps and the street into the first street
            // field, both as the property above spells them.
            waitFor(() -> "第一百货".equals(((TextView) rows.findViewById(R.id.address_gps)).getText().toString()));
            assertEquals("南京东路", ((TextView) rows.findViewById(R.id.address_street_1st)).getText().toString());
            add.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
            waitFor(add::isFinishing);
            // The street saved for customer 1, the only customer, matches what the map filled in.
            assertEquals("南京东路", KMHelper.impl(ICustomerDB.class).getCustomerAddress(1).get(0).getStreet());
            CustomerHomeActivity home = customerHome(tab, "郑十");
            waitFor(() -> home.findViewById(R.id.tv_company_address) != null);
            // The home's address text holds city and street run together, possibly among other
            // parts, hence contains rather than equals.
            waitFor(() -> text(home, R.id.tv_company_address).contains("上海市南京东路"));
        } finally {
            System.clearProperty("amap.location");
        }
    }

    /** whether address answers 200 */
    static boolean answers(String address) {
        try {
            // Any IOException, a refused connection included, counts as no answer, so a waitFor
            // around this keeps polling until the upload has landed.
            return ((HttpURLConnection) new URL(address).openConnection()).getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /** scrolls the list from its top until a row shows text in view id; that row */
    public static View seek(RecyclerView rows, int id, String text) {
        // Scrolling up 100000px first puts the list at its top from any position. Then up to 50
        // steps of 200px cover at most 10000px, stopping at the first step whose laid-out rows
        // include a match; null if none does.
        rows.scrollBy(0, -100000);
        for (int i = 0; i < 50 && rowOf(rows, id, text) == null; i++) rows.scrollBy(0, 200);
        return rowOf(rows, id, text);
    }

    /** clicks the row whose title reads title */
    static void tapRow(RecyclerView rows, String title) throws Exception {
        // The title is sought from the top, so tapRow works wherever the list was scrolled.
        // item_layout is the part of the row that takes the click.
        waitFor(() -> seek(rows, R.id.tv_add_title, title) != null);
        rowOf(rows, R.id.tv_add_title, title).findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The 400px scroll afterwards brings rows below the tapped one into the laid-out children
        // that findViewById and rowOf search.
        rows.scrollBy(0, 400);
    }

    /**
     * h2000dp gives a screen 2000dp tall, so many more rows of the long form are laid out at once
     * for plain findViewById.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void addCustomerWithItsFields() throws Exception {
        // The pushed customer, local id 1, supplies the company that the company search finds. The
        // new customer becomes local id 2.
        PushPostModel elsewhere = elsewhere("陈一");
        elsewhere.km_customer.get(0).setCompany("客脉科技");
        NewCustomerActivity add = newCustomer(customerTab("13830000010", elsewhere));
        RecyclerView rows = add.findViewById(R.id.recyclerAddCustomer);
        waitFor(() -> rows.findViewById(R.id.customer_name) != null);
        ((TextView) rows.findViewById(R.id.customer_name)).setText("吴九");
        ((TextView) rows.findViewById(R.id.customer_department)).setText("销售部");
        ((TextView) rows.findViewById(R.id.customer_job)).setText("经理");
        // Each tapRow here adds an empty field, which the following line finds by id among the
        // laid-out rows.
        tapRow(rows, "添加电话");
        ((TextView) rows.findViewById(R.id.et_phone)).setText("13912345678");
        tapRow(rows, "添加邮箱");
        ((TextView) rows.findViewById(R.id.et_email)).setText("wu@kemai.cn");
        tapRow(rows, "添加公司");
        SearchCompanyActivity search = next(SearchCompanyActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("客脉");
        RecyclerView found = search.findViewById(R.id.recyclerSearchCompany);
        waitFor(() -> rowOf(found, R.id.tv_company, "客脉科技") != null);
        rowOf(found, R.id.tv_company, "客脉科技").findViewById(R.id.item_layout).performClick();
        // Picking a search result closes the search and fills the form's company field, which this
        // wait reads.
        waitFor(() -> rowOf(rows, R.id.et_autoComplete, "客脉科技") != null);
        tapRow(rows, "添加生日");
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The lunar tab is chosen and confirmed unchanged, so the stored birthday is today's lunar
        // date, checked against LunarCalendar at the end.
        wheel.findViewById(R.id.nongLiTab).performClick();
        wheel.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(rows, "添加地址");
        ((TextView) rows.findViewById(R.id.address_city)).setText("杭州");
        ((TextView) rows.findViewById(R.id.address_street_1st)).setText("文三路1号");
        tapRow(rows, "添加社交账户");
        // The new social row is the one whose account text is empty, and its title opens the label
        // choice.
        rowOf(rows, R.id.et_account, "").findViewById(R.id.tv_add_title).performClick();
        choose(3); // 人人网
        ((TextView) rows.findViewById(R.id.et_account)).setText("wujiu");
        tapRow(rows, "添加社交账户"); // the label after 人人网
        // The second social row starts with the label 脉脉, which is changed here. The third row
        // keeps its own default, Facebook.
        rowOf(rows, R.id.tv_add_title, "脉脉").findViewById(R.id.tv_add_title).performClick();
        choose(5); // Twitter
        ((TextView) rowOf(rows, R.id.et_account, "").findViewById(R.id.et_account)).setText("wu9");
        tapRow(rows, "添加社交账户");
        ((TextView) rowOf(rows, R.id.tv_add_title, "Facebook").findViewById(R.id.et_account)).setText("wu.jiu");
        tapRow(rows, "添加网址");
        ((TextView) rows.findViewById(R.id.et_web)).setText("kemai.cn");
        tapRow(rows, "添加重要日期");
        ((TextView) rows.findViewById(R.id.date_title)).setText("纪念日");
        // The date picker is confirmed untouched, so the important date is today, as the final
        // assertion compares with LocalDate.now().
        rows.findViewById(R.id.date_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(rows, "添加车信息");
        AddCarsActivity cars = next(AddCarsActivity.class);
        ListView brands = cars.findViewById(R.id.listViewCarsList);
        waitFor(() -> brands.getAdapter() != null);
        // Item 1 of the car list is the brand that the form then shows as 奥迪 and that is saved as
        // the car name.
        brands.performItemClick(null, 1, 1);
        waitFor(cars::isFinishing);
        waitFor(() -> seek(rows, R.id.tv_show, "奥迪") != null);
        tapRow(rows, "添加标签"); // a tag tapped, then the edit left: only the tags screen closes
        AddLabelActivity left = next(AddLabelActivity.class);
        left.getTagGroupShow().getChildAt(0).performClick();
        // onKeyBack after a tag change raises a confirmation. Its positive button closes the tags
        // screen alone, and the new-customer screen must still be open.
        left.onKeyBack();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(left::isFinishing);
        assertFalse(add.isFinishing());
        waitFor(() -> seek(rows, R.id.tv_add_title, "标签") != null);
        // The tags row's value reopens the tag screen. Tag 0 there becomes the customer's tag,
        // read back as VIP below.
        rowOf(rows, R.id.tv_add_title, "标签").findViewById(R.id.tv_show).performClick();
        AddLabelActivity labels = next(AddLabelActivity.class);
        labels.getTagGroupShow().getChildAt(0).performClick();
        labels.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(labels::isFinishing);
        add.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(add::isFinishing);
        ICustomerDB db = KMHelper.impl(ICustomerDB.class);
        // Local id 2 is the new customer, after the pushed one.
        KMCustomer saved = db.getCustomer(2);
        assertEquals("吴九", saved.getFullName());
        assertEquals("客脉科技", saved.getCompany());
        assertEquals("销售部", saved.getDepartment());
        assertEquals("经理", saved.getPost());
        assertEquals("奥迪", saved.getCarName());
        assertEquals("VIP", db.getCustomerTags(2).get(0).getName());
        assertEquals("13912345678", db.getCustomerPhones(2).get(0).getContent());
        assertEquals("wu@kemai.cn", db.getCustomerEamil(2).get(0).getContent());
        // the lunar tab starts at today's lunar date
        int[] lunar = new LunarCalendar().solarToLunar(LocalDate.now().getYear(), LocalDate.now().getMonthOfYear(), LocalDate.now().getDayOfMonth());
        assertEquals(1, db.getCustomerBirthday(2).getType());
        assertEquals(lunar[1], db.getCustomerBirthday(2).getMonth());
        assertEquals(lunar[2], db.getCustomerBirthday(2).getDay());
        assertEquals("杭州", db.getCustomerAddress(2).get(0).getCity());
        assertEquals("文三路1号", db.getCustomerAddress(2).get(0).getStreet());
        // Sorting makes the check independent of storage order. The Latin labels come before the
        // Chinese one by char value.
        assertEquals("[Facebook wu.jiu, Twitter wu9, 人人网 wujiu]", db.getCustomerSocial(2).stream().map(s -> s.getLabel() + " " + s.getContent()).sorted().collect(Collectors.toList()).toString());
        assertEquals("kemai.cn", db.getCustomerWeburl(2).get(0).getContent());
        assertEquals("纪念日", db.getCustomerImportant(2).get(0).getTitle());
        assertEquals(LocalDate.now().toString(), db.getCustomerImportant(2).get(0).getImportantDate());
    }

    @Test
    public void companiesAndACompanysCustomers() throws Exception {
        PushPostModel elsewhere = elsewhere("陈一", ""); // and one known by the company alone
        for (KMCustomer c : elsewhere.km_customer) {
            c.setCompany("客脉科技");
            // Both customers share one company and its pinyin spell, so the company list groups
            // them as one company of 2位客户.
            c.setCompanySpell(PinYinUtils.convertChineseToPinyin("客脉科技"));
        }
        // The group count opens the grouping screen, whose rl_company entry opens the company
        // list.
        GroupingActivity groups = open(customerTab("13830000005", elsewhere).getView().findViewById(R.id.recyclerNearest), R.id.groupCount, GroupingActivity.class);
        CompanyListActivity companies = open(groups.findViewById(R.id.recycleViewGrouping), R.id.rl_company, CompanyListActivity.class);
        RecyclerView rows = companies.findViewById(R.id.recyclerCompany);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("客脉科技", ((TextView) rows.getChildAt(0).findViewById(R.id.clientName)).getText().toString());
        assertEquals("2位客户", ((TextView) rows.getChildAt(0).findViewById(R.id.clientCompany)).getText().toString());
        rows.getChildAt(0).performClick();
        CompanyDetailActivity company = next(CompanyDetailActivity.class);
        RecyclerView people = company.findViewById(R.id.recyclerCompanyClient);
        waitFor(() -> people.findViewById(R.id.customer_name) != null);
        assertEquals("陈一", ((TextView) people.findViewById(R.id.customer_name)).getText().toString());
        // Cells are told apart by the name view's hint: the add cell has one, while customer cells
        // return null. The loops further down rely on this too.
        assertNull(((TextView) people.getChildAt(2).findViewById(R.id.customer_name)).getHint()); // not the add cell's 添加
        people.getChildAt(2).findViewById(R.id.customer_head).performClick(); // the nameless one's home, not the add cell's chooser
        next(CustomerHomeActivity.class);
        // the add cell's 创建客户 → 通讯录导入, a contact whose birthday has no year (as the phone keeps it) joining the company
        PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        phone.add(11, "李雷", "13830000091");
        // A birthday event row for contact 11: Event mimetype, date '--05-17' with no year, and
        // data2 3, which is Event.TYPE_BIRTHDAY. data3 is NULL.
        phone.db.execSQL("INSERT INTO data VALUES (11, '李雷', 1, ?, '--05-17', 3, NULL)", new Object[]{ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE});
        // Grid child 3 is the add cell here, and it opens the chooser of customers.
        people.getChildAt(3).findViewById(R.id.customer_head).performClick();
        MultiSelectClientActivity others = next(MultiSelectClientActivity.class);
        ViewAnimator none = others.findViewById(R.id.viewAnimMultiSelect);
        waitFor(() -> none.getDisplayedChild() == 1); // every customer is in the company already
        // title_right raises a list dialog, and item 1 opens a second chooser, this time of phone
        // contacts.
        others.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        choose(1);
        MultiSelectClientActivity contacts = next(MultiSelectClientActivity.class);
        waitFor(() -> contacts.findViewById(R.id.itemLayout) != null);
        // The contact is ticked, the click's frame idled, then imported. Background work starts
        // the company screen again with the new member.
        contacts.findViewById(R.id.itemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        contacts.findViewById(R.id.importContact).performClick();
        RecyclerView joined = started(CompanyDetailActivity.class).findViewById(R.id.recyclerCompanyClient);
        waitFor(() -> rowOf(joined, R.id.customer_name, "李雷") != null);
        // imported, the contact is no longer offered
        enableTaps();
        // The add cell is the one whose name view has a hint. The loop clicks it wherever it now
        // sits in the grid.
        for (int i = 0; i < joined.getChildCount(); i++) { // the add cell
            TextView name = joined.getChildAt(i).findViewById(R.id.customer_name);
            if (name != null && name.getHint() != null) joined.getChildAt(i).findViewById(R.id.customer_head).performClick();
        }
        next(MultiSelectClientActivity.class).toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        choose(1);
        // A displayed child above 0 means the contact list itself is not shown, because the
        // imported contact is no longer offered.
        ViewAnimator again = started(MultiSelectClientActivity.class).findViewById(R.id.viewAnimMultiSelect);
        waitFor(() -> again.getDisplayedChild() > 0);
        // 陈一 deleted on his home, opened from the company's grid: the company list counts him no more
        ((Activity) again.getContext()).onBackPressed();
        waitFor(() -> "3位客户".equals(((TextView) rows.getChildAt(0).findViewById(R.id.clientCompany)).getText().toString()));
        rowOf(joined, R.id.customer_name, "陈一").findViewById(R.id.customer_head).performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        deleteOnHome(home, "陈一");
        // Deleting on the home also removes the cell from the company grid and lowers the company
        // list's count.
        waitFor(() -> rowOf(joined, R.id.customer_name, "陈一") == null);
        waitFor(() -> "2位客户".equals(((TextView) rows.getChildAt(0).findViewById(R.id.clientCompany)).getText().toString()));
        // the add cell's 创建客户 → 手动添加: 周二 joins the company, and the company list counts him
        for (int i = 0; i < joined.getChildCount(); i++) {
            TextView name = joined.getChildAt(i).findViewById(R.id.customer_name);
            if (name != null && name.getHint() != null) joined.getChildAt(i).findViewById(R.id.customer_head).performClick();
        }
        next(MultiSelectClientActivity.class).toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        // Item 0 of the same dialog opens the new-customer form, started through background work.
        choose(0);
        NewCustomerActivity add = started(NewCustomerActivity.class);
        waitFor(() -> add.findViewById(R.id.customer_name) != null);
        ((TextView) add.findViewById(R.id.customer_name)).setText("周二");
        assertEquals(View.GONE, seek(add.findViewById(R.id.recyclerAddCustomer), R.id.et_add_remarks, "").findViewById(R.id.delete_customer).getVisibility()); // no 删除客户 before he is made
        add.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        // No company was typed, yet 周二 appears in the company grid and the count is back to 3.
        waitFor(() -> rowOf(joined, R.id.customer_name, "周二") != null);
        waitFor(() -> "3位客户".equals(((TextView) rows.getChildAt(0).findViewById(R.id.clientCompany)).getText().toString()));
    }

    /**
     * Typing part of a company name finds the existing customer's company. Picking it closes the
     * search screen and writes the name into the form's company field.
     */
    @Test
    public void searchACompanyWhileTypingIt() throws Exception {
        PushPostModel elsewhere = elsewhere("陈一");
        elsewhere.km_customer.get(0).setCompany("客脉科技");
        NewCustomerActivity add = newCustomer(customerTab("13830000006", elsewhere));
        RecyclerView rows = add.findViewById(R.id.recyclerAddCustomer);
        waitFor(() -> rowOf(rows, R.id.tv_add_title, "添加公司") != null);
        rowOf(rows, R.id.tv_add_title, "添加公司").findViewById(R.id.item_layout).performClick();
        SearchCompanyActivity search = next(SearchCompanyActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("客脉");
        RecyclerView found = search.findViewById(R.id.recyclerSearchCompany);
        waitFor(() -> rowOf(found, R.id.tv_company, "客脉科技") != null);
        rowOf(found, R.id.tv_company, "客脉科技").findViewById(R.id.item_layout).performClick();
        waitFor(() -> search.isFinishing() && rowOf(rows, R.id.et_autoComplete, "客脉科技") != null);
    }

    /**
     * Batch mode: select all and clear, then pick two customers, delete them, and check that list,
     * footer, database and title agree.
     */
    @Test
    public void selectSeveralCustomersAndDeleteThem() throws Exception {
        LinkmanListActivity customers = open(customerTab("13830000007", "王五", "赵六", "孙八").getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> rowOf(rows, R.id.clientName, "赵六") != null);
        // the last row counts the customers, and 全选 picks those alone
        assertEquals("共3位客户", ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
        Menu menu = customers.toolbar().getMenu();
        menu.performIdentifierAction(R.id.menu_finish, 0); // 批量
        // The same menu item serves three times: batch mode, select all, then clear all. The
        // title's (3) is checked between the second and third presses.
        menu.performIdentifierAction(R.id.menu_finish, 0); // 全选
        assertEquals("批量选择(3)", customers.toolbar().getTitle().toString());
        menu.performIdentifierAction(R.id.menu_finish, 0); // 取消全选
        rowOf(rows, R.id.clientName, "王五").performClick();
        rowOf(rows, R.id.clientName, "赵六").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The batch actions are looked up through the window's decor view rather than the
        // activity's content view.
        customers.getWindow().getDecorView().findViewById(R.id.batch_dele).performClick();
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion runs in the background, so the database count and the list's refresh are each
        // awaited. 孙八, never ticked, must remain.
        waitFor(() -> KMHelper.impl(ICustomerReadDB.class).getCustomerAllCount() == 1);
        waitFor(() -> rowOf(rows, R.id.clientName, "王五") == null && rowOf(rows, R.id.clientName, "孙八") != null);
        assertEquals("共1位客户", ((TextView) rows.getChildAt(rows.getChildCount() - 1)).getText().toString());
        assertEquals("客户", customers.toolbar().getTitle().toString()); // out of batch mode: the list's own title
    }

    /**
     * A customer ticked in batch mode from the list's search stays ticked in the list, and the
     * batch tag action tags only that customer.
     */
    @Test
    public void tagSeveralCustomersAtOnce() throws Exception {
        LinkmanListActivity customers = open(customerTab("13830000015", "王五", "赵六", "安安", "白雪", "陈一", "丁二").getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> rowOf(rows, R.id.clientName, "赵六") != null); // the last row in sight
        customers.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0); // 批量
        customers.findViewById(R.id.search).performClick(); // 赵六 ticked in the list's search, then ticked in the list
        SearchActivity search = next(SearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("赵六");
        RecyclerView found = search.findViewById(R.id.recyclerSearchClient);
        waitFor(() -> rowOf(found, R.id.clientName, "赵六") != null);
        // itemLayout is the clickable part of a search row, and in batch mode the click ticks it.
        rowOf(found, R.id.clientName, "赵六").findViewById(R.id.itemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.cancel_search).performClick();
        MyJobsTest.answers(search, customers);
        // The tick shows as the isChoiced image created from R.mipmap.icon_selected, read back
        // through the drawable's shadow.
        waitFor(() -> shadowOf(((ImageView) rowOf(rows, R.id.clientName, "赵六").findViewById(R.id.isChoiced)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_selected);
        customers.getWindow().getDecorView().findViewById(R.id.batch_tag).performClick();
        AddLabelActivity labels = next(AddLabelActivity.class);
        labels.getTagGroup().getInputTag().setText("VIP客户"); // typed, then the preset within its name tapped
        labels.getTagGroup().submitTag();
        labels.getTagGroupShow().getChildAt(0).performClick();
        labels.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(labels::isFinishing);
        MyJobsTest.answers(labels, customers);
        // The test does not fix which of 王五 and 赵六 got local id 1. zhao picks the right one, and 3
        // - zhao is the other: zhao 2 makes 王五 id 1.
        long zhao = "赵六".equals(KMHelper.impl(ICustomerDB.class).getCustomer(1).getFullName()) ? 1 : 2;
        // 赵六 ends with two tags, the second being VIP. 王五, never ticked, has none, and the title
        // is back to the list's own.
        waitFor(() -> KMHelper.impl(ICustomerDB.class).getCustomerTags(zhao).size() == 2);
        assertEquals("VIP", KMHelper.impl(ICustomerDB.class).getCustomerTags(zhao).get(1).getName());
        assertEquals(0, KMHelper.impl(ICustomerDB.class).getCustomerTags(3 - zhao).size());
        assertEquals("客户", customers.toolbar().getTitle().toString());
    }

    /**
     * A customer with a phone label and a web address from outside the form's own labels, and a
     * lunar birthday with a year, shown on the details tab and kept through an edit.
     */
    @Test
    public void customerDetailsTab() throws Exception {
        PushPostModel elsewhere = elsewhere("周到");
        elsewhere.km_customer.get(0).setSid(900001);
        elsewhere.km_customer.get(0).setDepartment("销售部");
        KMCustomerPhone phone = new KMCustomerPhone();
        phone.setCSid(900001);
        phone.setLabel("单位"); // a work number's label as the phone's contacts give it, not among the form's own
        phone.setContent("13912345678");
        phone.setStatus(1);
        elsewhere.km_customer_ex_phone = new ArrayList<>(List.of(phone));
        KMCustomerWeburl web = new KMCustomerWeburl(); // as is every web address taken from them
        web.setCSid(900001);
        web.setLabel("网址");
        web.setContent("zhoudao.cn");
        web.setStatus(1);
        elsewhere.km_customer_ex_weburl = List.of(web);
        KMCustomerBirthday lunar = new KMCustomerBirthday();     // 农历 1990 四月初六
        lunar.setCSid(900001);
        lunar.setType(1);
        lunar.setRealYear(1990);
        lunar.setMonth(4);
        lunar.setDay(6);
        lunar.setStatus(1);
        elsewhere.km_customer_ex_birthday = new ArrayList<>(List.of(lunar));
        CustomerHomeActivity home = customerHome("13830000008", elsewhere, "周到");
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
        View details = home.findViewById(R.id.recyclerCustomerInfo);
        waitFor(() -> rowOf((RecyclerView) details, R.id.item_content, "13912345678") != null);
        // A non-leap lunar birthday with a real year reads 1990年四月初六, with no 闰.
        assertEquals("1990年四月初六", ((TextView) rowOf((RecyclerView) details, R.id.item_title, "生日").findViewById(R.id.item_content)).getText().toString());
        assertEquals("销售部", ((TextView) details.findViewById(R.id.customer_department)).getText().toString());
        renameOnHome(home, "周到", "周全"); // an edit keeps both
        ICustomerDB db = KMHelper.impl(ICustomerDB.class);
        // After the rename, both labels are still as they were, even though 单位 is not one of the
        // form's own labels.
        assertEquals("单位 13912345678 网址 zhoudao.cn", db.getCustomerPhones(1).get(0).getLabel() + " " + db.getCustomerPhones(1).get(0).getContent() + " " + db.getCustomerWeburl(1).get(0).getLabel() + " " + db.getCustomerWeburl(1).get(0).getContent());
    }

    @Test
    public void theStarMovesTheDefaultPhone() throws Exception {
        PushPostModel elsewhere = elsewhere("周到");
        elsewhere.km_customer.get(0).setSid(900002);
        elsewhere.km_customer_ex_phone = new ArrayList<>();
        for (String mobile : new String[]{"13912345671", "13912345672"}) {
            KMCustomerPhone phone = new KMCustomerPhone();
            phone.setCSid(900002);
            phone.setContent(mobile);
            // The first phone is marked default with 1 and the second with 0.
            phone.setIsDefault(elsewhere.km_customer_ex_phone.isEmpty() ? 1 : 0);
            phone.setStatus(1);
            elsewhere.km_customer_ex_phone.add(phone);
        }
        CustomerHomeActivity home = customerHome("13830000014", elsewhere, "周到");
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
        RecyclerView details = home.findViewById(R.id.recyclerCustomerInfo);
        waitFor(() -> rowOf(details, R.id.item_content, "13912345672") != null);
        // Clicking the second phone's star moves the default. Its star turns yellow, the first
        // turns gray, and the database default follows.
        rowOf(details, R.id.item_content, "13912345672").findViewById(R.id.star).performClick();
        waitFor(() -> star(details, "13912345672") == R.mipmap.icon_start_yellow);
        assertEquals(R.mipmap.icon_start_gray, star(details, "13912345671"));
        assertEquals("13912345672", KMHelper.impl(ICustomerReadDB.class).getCustomerDefaultPhone(1).getContent());
    }

    /** the picture of the star on the details' phone row that shows mobile */
    static int star(RecyclerView details, String mobile) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the star's state
        // is read without comparing pictures. A missing row throws NullPointerException.
        return shadowOf(((ImageView) rowOf(details, R.id.item_content, mobile).findViewById(R.id.star)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void searchCustomersFromTheHomeTab() throws Exception {
        // Typing 赵 must match 赵六 and leave 王五 out, so rowOf gives null for 王五.
        ManagerClientFragment tab = customerTab("13830000009", "王五", "赵六");
        tab.getView().findViewById(R.id.search).performClick();
        SearchActivity search = next(SearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("赵");
        RecyclerView found = search.findViewById(R.id.recyclerSearchClient);
        waitFor(() -> rowOf(found, R.id.clientName, "赵六") != null);
        assertEquals(null, rowOf(found, R.id.clientName, "王五"));
    }

    /** the phone's contacts store as far as the app reads it: contacts, raw contacts and their data rows */
    public static class PhoneContacts extends ContentProvider {
        /**
         * In-memory SQLite database made by create(null). It holds the three tables and lives as
         * long as the provider object.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Queries pass the app's projection and selection through unchanged, so any column the
            // app names must exist in these tables.
            db.execSQL("CREATE TABLE contacts (_id INTEGER, display_name TEXT, has_phone_number INTEGER, contact_last_updated_timestamp INTEGER)");
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER, contact_id INTEGER, version INTEGER, deleted INTEGER)");
            db.execSQL("CREATE TABLE data (contact_id INTEGER, display_name TEXT, contact_last_updated_timestamp INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)");
            return true;
        }

        /**
         * One contact with a mobile number: the contact row (has_phone_number 1, timestamp 1), a
         * raw contact with the same id (version 1, deleted 0), and a phone data row of TYPE_MOBILE
         * with data3 left NULL.
         */
        void add(long id, String name, String mobile) {
            db.execSQL("INSERT INTO contacts VALUES (?, ?, 1, 1)", new Object[]{id, name});
            db.execSQL("INSERT INTO raw_contacts VALUES (?, ?, 1, 0)", new Object[]{id, id});
            db.execSQL("INSERT INTO data VALUES (?, ?, 1, ?, ?, ?, NULL)", new Object[]{id, name, Phone.CONTENT_ITEM_TYPE, mobile, Phone.TYPE_MOBILE});
        }

        /**
         * A URI with more than one path segment gets null. Otherwise its last segment names the
         * table, and the app's projection, selection, arguments and sort order run straight
         * against it, with no groupBy or having.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // a contact's photo (contacts/<id>/photo): none
            return uri.getPathSegments().size() > 1 ? null : db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
        }

        /**
         * No MIME type is reported for any URI.
         */
        public String getType(Uri uri) { return null; }
        /** a new raw contact is a contact of its own, named by its name row; other data rows are not read back */
        public Uri insert(Uri uri, ContentValues values) {
            // A raw contact insert takes the next contact id, the largest plus 1 or 1 on an empty
            // table, and adds a contact and a raw contact that share it. After add(11, …) alone,
            // the next id is 12.
            if (uri.getLastPathSegment().equals("raw_contacts")) {
                long id = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(_id), 0) + 1 FROM contacts", null);
                db.execSQL("INSERT INTO contacts VALUES (?, NULL, 0, 1)", new Object[]{id});
                db.execSQL("INSERT INTO raw_contacts VALUES (?, ?, 1, 0)", new Object[]{id, id});
                return ContentUris.withAppendedId(uri, id);
            }
            // A name row renames the contact whose id equals the row's raw contact id. This holds
            // because both ids are made equal above. Data rows of other mimetypes are dropped.
            if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(Data.MIMETYPE))) {
                db.execSQL("UPDATE contacts SET display_name = ? WHERE _id = ?", new Object[]{values.getAsString(StructuredName.DISPLAY_NAME), values.getAsLong(Data.RAW_CONTACT_ID)});
            }
            // The data URI comes back as passed, with no row id appended.
            return uri;
        }
        /**
         * Deletes and updates change nothing and report 0 rows.
         */
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Two phone contacts are imported into an empty account, become customers with their mobiles
     * as default phones, and stop being offered; a kept contact without a name spell is offered
     * again.
     */
    @Test
    public void importCustomersFromThePhonesContacts() throws Exception {
        PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        phone.add(11, "李雷", "13830000091");
        phone.add(12, "韩梅梅", "13830000092");
        // The read permission is granted up front, so no request stands between the click and the
        // contacts list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        LinkmanListActivity customers = open(customerTab("13830000090").getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        waitFor(() -> customers.findViewById(R.id.tv_empty) != null && customers.findViewById(R.id.tv_empty).isShown()); // no customers yet
        assertEquals("您还没有添加客户呢，快去添加客户吧", text(customers, R.id.tv_empty));
        customers.findViewById(R.id.import_client).performClick();
        MultiSelectClientActivity choose = next(MultiSelectClientActivity.class);
        RecyclerView contacts = choose.findViewById(R.id.recyclerMultiselectClient);
        waitFor(() -> rowOf(contacts, R.id.contact_name, "韩梅梅") != null);
        choose.findViewById(R.id.checkAllContact).performClick();
        shadowOf(Looper.getMainLooper()).idle();     // ButterKnife takes one click a frame
        choose.findViewById(R.id.importContact).performClick();
        // The import ends on a screen, started by background work, that lists the customers just
        // added.
        ImportContactCompleteActivity done = started(ImportContactCompleteActivity.class);
        RecyclerView rows = done.findViewById(R.id.recyclerAddRecently);
        waitFor(() -> rowOf(rows, R.id.clientName, "李雷") != null && rowOf(rows, R.id.clientName, "韩梅梅") != null);
        assertEquals(2, KMHelper.impl(ICustomerReadDB.class).getCustomerAllCount());
        // Ids 1 and 2 belong to the two imports in either order, so each id's expected phone is
        // chosen by its name.
        for (long id = 1; id <= 2; id++) {
            String mobile = "李雷".equals(KMHelper.impl(ICustomerDB.class).getCustomer(id).getFullName()) ? "13830000091" : "13830000092";
            assertEquals(mobile, KMHelper.impl(ICustomerReadDB.class).getCustomerDefaultPhone(id).getContent());
        }
        // imported, they are no longer offered
        customers.findViewById(R.id.import_client).performClick();
        ViewAnimator again = next(MultiSelectClientActivity.class).findViewById(R.id.viewAnimMultiSelect);
        waitFor(() -> again.getDisplayedChild() > 0);
        assertEquals("通讯录里没有联系人", ((TextView) again.getCurrentView()).getText().toString());
        // a contact kept without a name spell is still offered
        KMHelper.kmDBSession().getKMContactDao().insert(new KMContact(null, "13", "老王", null));
        customers.findViewById(R.id.import_client).performClick();
        RecyclerView kept = next(MultiSelectClientActivity.class).findViewById(R.id.recyclerMultiselectClient);
        waitFor(() -> rowOf(kept, R.id.contact_name, "老王") != null);
    }

    /**
     * A form-filling step that may throw, so the lambdas can call tapRow, choose and waitFor.
     */
    interface Form { void fill(RecyclerView rows) throws Exception; }

    /** the details tab of a new customer, named and filled in in the new-customer form */
    static RecyclerView newCustomersDetails(String mobile, String name, Form form) throws Exception {
        // Signs in with no customers, names the new customer, lets form fill the rest, and saves.
        // The form must be left in a state that the save accepts, or the wait on finishing never
        // ends.
        ManagerClientFragment tab = customerTab(mobile);
        NewCustomerActivity add = newCustomer(tab);
        RecyclerView rows = add.findViewById(R.id.recyclerAddCustomer);
        waitFor(() -> rows.findViewById(R.id.customer_name) != null);
        ((TextView) rows.findViewById(R.id.customer_name)).setText(name);
        form.fill(rows);
        add.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(add::isFinishing);
        // The customer's home is opened from the tab's list, and tab 3, the details list, is
        // selected and returned.
        CustomerHomeActivity home = customerHome(tab, name);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(3).select();
        return home.findViewById(R.id.recyclerCustomerInfo);
    }

    /** the web view that the details row titled title opens, checked for the address it was handed */
    static ClientWebViewActivity lookUp(RecyclerView details, String title, String url) throws Exception {
        // layout_three is the part of a details row that takes the click.
        waitFor(() -> rowOf(details, R.id.item_title, title) != null);
        rowOf(details, R.id.item_title, title).findViewById(R.id.layout_three).performClick();
        ClientWebViewActivity web = next(ClientWebViewActivity.class);
        // The web view's last loaded URL, read through its shadow, must equal url exactly, Chinese
        // text included.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webviewCompany)).getLastLoadedUrl());
        return web;
    }

    /**
     * Constellation item 1 and character item 2 are picked, and each details row opens a web view
     * on an address built from the chosen value.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void constellationAndCharacterRowsOpenTheWebView() throws Exception {
        RecyclerView details = newCustomersDetails("13830000011", "郑十", rows -> {
            tapRow(rows, "添加星座");
            choose(1);
            tapRow(rows, "添加性格");
            choose(2);
        });
        lookUp(details, "星座", "http://www.xingzuowu.com/astro/金牛座");
        ClientWebViewActivity web = lookUp(details, "性格", "http://www.baidu.com/s?wd=鸽子型");
        // its menu's sheet copies the page's address
        web.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        DialogWebView.getDialog().findViewById(R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the page address on the clipboard as a URI item, so getUri is read rather than
        // text.
        assertEquals("http://www.baidu.com/s?wd=鸽子型", clip.getPrimaryClip().getItemAt(0).getUri().toString());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void newCustomerKeepsTwoImportantDates() throws Exception {
        RecyclerView details = newCustomersDetails("13830000012", "冯十一", rows -> {
            // For each year, an important-date row is added and found by its empty title, then
            // named.
            for (int year : new int[]{2000, 2012}) {
                tapRow(rows, "添加重要日期");
                View row = rowOf(rows, R.id.date_title, "");
                ((TextView) row.findViewById(R.id.date_title)).setText("纪念日" + year);
                row.findViewById(R.id.date_content).performClick();
                Dialog picker = ShadowDialog.getLatestDialog();
                ((AbstractWheel) ((ViewGroup) picker.findViewById(R.id.wheels)).getChildAt(0)).setCurrentItem(year - 1901);
                picker.findViewById(R.id.tv_sure).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            tapRow(rows, "添加生日"); // and a lunar birthday in a leap month: 2023年闰二月初六
            Dialog wheel = ShadowDialog.getLatestDialog();
            wheel.findViewById(R.id.nongLiTab).performClick();
            ViewGroup wheels = wheel.findViewById(R.id.cdp);
            ((AbstractWheel) wheels.getChildAt(0)).setCurrentItem(2023 - 1901);
            ((AbstractWheel) wheels.getChildAt(1)).setCurrentItem(2); // 正月 二月 闰二月
            ((AbstractWheel) wheels.getChildAt(2)).setCurrentItem(5);
            wheel.findViewById(R.id.tv_sure).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        // Only the year wheel turned, so each date keeps today's month and day, as withYear builds
        // it. Each row's content is the title, a space and the ISO date.
        waitFor(() -> rowOf(details, R.id.item_content, "纪念日2000 " + LocalDate.now().withYear(2000)) != null
                && rowOf(details, R.id.item_content, "纪念日2012 " + LocalDate.now().withYear(2012)) != null);
        assertEquals("2023年闰二月初六", ((TextView) rowOf(details, R.id.item_title, "生日").findViewById(R.id.item_content)).getText().toString());
    }

    /** the colour of a category's flag (a shape of one colour) */
    static int colour(Drawable flag) {
        // getColor returns the shape's ColorStateList, whose default colour is compared. A flag
        // that is not a GradientDrawable throws ClassCastException.
        return ((GradientDrawable) flag).getColor().getDefaultColor();
    }

    /** the row of the category dialog shown last: its text view, that shows the category's flag */
    static TextView category(int row) throws Exception {
        // Waits until the dialog's list has laid out more than row children, so getChildAt(row) is
        // not null.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildCount() > row);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildAt(row).findViewById(R.id.tv_select_item);
    }

    /** picks the row of the category dialog shown last; the colour of the flag that it shows */
    static int chooseFlag(int row) throws Exception {
        // The colour is read before choose, while the row is still on screen.
        int flag = colour(category(row).getCompoundDrawables()[0]);
        choose(row);
        return flag;
    }

    /**
     * A category shows as a coloured flag. It is picked on the new-customer form, in the list's
     * batch mode and on the customer's home, and is left unchanged by an edit that is never saved.
     */
    @Test
    public void aCategoryIsPickedByItsFlag() throws Exception {
        ManagerClientFragment tab = customerTab("13830000013", "王五");
        // the new customer's 添加分类
        ActivityController<NewCustomerActivity> adding = addingCustomer(tab);
        NewCustomerActivity add = adding.get();
        RecyclerView form = add.findViewById(R.id.recyclerAddCustomer);
        waitFor(() -> form.findViewById(R.id.customer_name) != null);
        ((TextView) form.findViewById(R.id.customer_name)).setText("褚十二");
        tapRow(form, "添加分类");
        int picked = chooseFlag(1);
        add.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(add::isFinishing);
        // The controller ends the finished screen as the system would, running its pause, stop and
        // destroy.
        adding.pause().stop().destroy();
        LinkmanListActivity customers = open(tab.getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> rowOf(rows, R.id.clientName, "王五") != null && rowOf(rows, R.id.clientName, "褚十二") != null);
        // 王五 is local id 1, so the new customer is id 2, as the schedule and the final checks
        // assume. Its list flag must show the colour that row 1 had.
        assertEquals(picked, colour(((ImageView) rowOf(rows, R.id.clientName, "褚十二").findViewById(R.id.flag)).getDrawable()));

        // the list's batch 分类
        customers.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        rowOf(rows, R.id.clientName, "王五").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        customers.getWindow().getDecorView().findViewById(R.id.batch_flag).performClick();
        int batch = chooseFlag(3);
        // Until the list refreshes, 王五's flag may be missing, hence the null check before its
        // colour is compared with that of row 3.
        waitFor(() -> {
            Drawable flag = ((ImageView) rowOf(rows, R.id.clientName, "王五").findViewById(R.id.flag)).getDrawable();
            return flag != null && colour(flag) == batch;
        });

        // a schedule with 褚十二, then the customer home's 分类: its category ticked, the last row for none
        KMSchedule visit = new KMSchedule();
        visit.setScheduleTitle("看车");
        visit.setStartTime(LocalDateTime.now().plusDays(1).toString("yyyy-MM-dd HH:mm:ss"));
        visit.setEndTime(LocalDateTime.now().plusDays(1).plusHours(1).toString("yyyy-MM-dd HH:mm:ss"));
        // cid 2 ties the schedule to 褚十二, and the next line expects it to be recorded as the
        // customer's latest action.
        visit.setCid(2);
        KMHelper.impl(ICustomerActionDB.class).addSchedule(visit);
        assertEquals("看车", KMHelper.impl(ICustomerActionDB.class).getCustomerAction(2).getContent());
        rowOf(rows, R.id.clientName, "褚十二").performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        waitFor(() -> home.findViewById(R.id.rel_category_plus) != null);
        home.findViewById(R.id.rel_category_plus).performClick();
        // The dialog marks the current category: row 1, picked on the form, shows its check, and
        // row 5 reads 未设置.
        assertEquals(View.VISIBLE, ((View) category(1).getParent()).findViewById(R.id.iv_select_check).getVisibility());
        assertEquals("未设置", category(5).getText().toString());
        int changed = chooseFlag(4);
        ImageView shown = home.findViewById(R.id.iv_category);
        // The home's category icon is awaited until it is visible with the newly picked colour.
        waitFor(() -> shown.getVisibility() == View.VISIBLE && colour(shown.getDrawable()) == changed);
        // the customer's latest action is now the change alone, without the schedule's title
        assertEquals("", KMHelper.impl(ICustomerActionDB.class).getCustomerAction(2).getContent());
        // 编辑客户's 分类 picked, the edit then left: the home under it saves nothing of it
        home.findViewById(R.id.iv_more).performClick();
        choose(0);
        EditCustomerActivity edit = next(EditCustomerActivity.class);
        // The 分类 row of the edit form, where choose(0) picks a different category that leaving
        // must discard.
        tapRow(edit.findViewById(R.id.recyclerAddCustomer), "分类");
        choose(0);
        // Back is sent to the edit screen directly as a key code, with a null event.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        waitFor(() -> edit.isFinishing() && workDone());
        // Row 4 picked on the home stored category 5. The discarded edit leaves it at 5 and the
        // name unchanged.
        assertEquals("褚十二 5", KMHelper.impl(ICustomerDB.class).getCustomer(2).getFullName() + " " + KMHelper.impl(ICustomerDB.class).getCustomer(2).getCategory());
    }
}
