package com.elralix.kemai.view.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.IBulkSMSDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.background.BackgroundJobsTest;
import com.elralix.kemai.view.calendar.CalendarJobsTest;
import com.elralix.kemai.view.client.CustomerJobsTest;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.home.HomeJobsTest;

import java.util.List;

import kmt.sqlite.kemai.CTRelation;
import kmt.sqlite.kemai.KMBulkSMS;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMTag;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Bulk SMS, from the home screen's widget tab. */
public class SmsJobsTest extends JobTestBase {

    /** the phone's SMS store as far as the app reads it: the messages sent, newest first */
    static class SentBox extends ContentProvider {
        /**
         * Shared by every query and never rebuilt, so rows a test adds through addRow land in the
         * same cursor the app reads.
         */
        final MatrixCursor sent = new MatrixCursor(new String[]{"_id", "address", "body"});

        /**
         * Ignores the uri, projection, selection and order, so any sms path yields the same rows
         * in the order they were added.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return sent;
        }

        /**
         * Creation always succeeds, and the writing methods return null or 0 without storing
         * anything, so only addRow fills this store.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * A custom template is written, sent to one customer through the phone's SMS app, and the
     * filed copy becomes one KMNoteContact row.
     */
    @Test
    public void customTemplateSentToChosenCustomer() throws Exception {
        SentBox sms = new SentBox();
        ShadowContentResolver.registerProviderInternal("sms", sms);
        signedIn("13840000011");
        // The only customer with a mobile here, so choose(edit, 1) below picks this customer from
        // the all-customers list.
        HomeJobsTest.customer("王总", "13912345678");
        SelectTemplateActivity templates = templates();

        // a template of one's own: none written yet, so one is added
        templates.findViewById(R.id.iv_model_3).performClick();
        // Finish on the custom list opens the add screen.
        CustomTemplateActivity custom = next(CustomTemplateActivity.class);
        custom.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        AddCustomTemplateActivity add = next(AddCustomTemplateActivity.class);
        // Finishing with no text is refused with a toast and the screen stays open, so the test
        // waits for that toast before typing.
        add.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        waitFor(() -> "短信内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) add.findViewById(R.id.edit_content)).setText("新年快乐");
        add.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        // Saving finishes the add screen; the custom list under it then shows the new template
        // with its send button.
        waitFor(add::isFinishing);
        RecyclerView list = custom.findViewById(R.id.rv_common_sms);
        waitFor(() -> list.findViewById(R.id.ll_sms_send) != null);
        // Granted just before the send tap; the editor that opens after it is asserted to carry
        // the template's words.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        list.findViewById(R.id.ll_sms_send).performClick();
        EditSmsTemplateActivity edit = next(EditSmsTemplateActivity.class);
        assertEquals("新年快乐", ((TextView) edit.findViewById(R.id.smsContent)).getText().toString());

        // Chooses the first row of the all-customers group, so the chosen line then begins with
        // that customer's name.
        choose(edit, 1);
        assertTrue(((TextView) edit.findViewById(R.id.choicedCustomer)).getText().toString().startsWith("王总"));

        // sent through the phone's SMS app; the message it files as sent is seen as a contact
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        // getNextStartedActivity removes the intent from the shadow's queue, so the later call
        // reads only the second send.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        // Each number is followed by a semicolon, the last one too; one customer gives
        // smsto:13912345678;.
        assertEquals("smsto:13912345678;", send.getDataString());
        // Plays the SMS app filing the message: the address and body are copied from the intent,
        // so the filed row matches the send the app made.
        sms.sent.addRow(new Object[]{1, "13912345678", send.getStringExtra("sms_body")});
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://sms/sent"), null);
        // The wait ends only when the change notification has led to exactly one KMNoteContact
        // row.
        waitFor(() -> KMHelper.kmDBSession().getKMNoteContactDao().count() == 1);
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);     // 继续编辑: sent again, to the same customer
        // The second send goes to the same number, so the customer choice is kept across sends.
        assertEquals("smsto:13912345678;", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * A festival greeting is sent to customers gathered first from the all list and then from a
     * tag, with one removed in search; once the editor is left unsent, a message filed from
     * outside records nothing.
     */
    @Test
    public void festivalTemplateSentToTwoCustomers() throws Exception {
        signedIn("13840000012");
        HomeJobsTest.customer("李总", "13912340001");
        // Created with no mobile; phone() gives this customer both numbers below.
        long zhang = HomeJobsTest.customer("张总", null);
        phone(zhang, "01088886666", 0);     // an office phone first, the mobile made the default after it
        phone(zhang, "13912340002", 1);
        templates().findViewById(R.id.iv_model_2).performClick();
        SelectFestivalActivity festivals = next(SelectFestivalActivity.class);
        // The 春节 row of the festival list opens its greetings.
        CalendarJobsTest.row(festivals, R.id.rv_festival, R.id.holidayName, "春节").findViewById(R.id.itemLayout).performClick();
        FestivalTemplateActivity greetings = next(FestivalTemplateActivity.class);
        RecyclerView list = greetings.findViewById(R.id.rv_common_sms);
        waitFor(() -> list.findViewById(R.id.ll_sms_send) != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        list.getChildAt(0).findViewById(R.id.ll_sms_send).performClick();
        // Built from the started intent with a controller rather than next(), so the test can
        // later pause, stop and destroy the editor itself.
        ActivityController<EditSmsTemplateActivity> editor = Robolectric.buildActivity(EditSmsTemplateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        EditSmsTemplateActivity edit = editor.get();
        assertEquals("新春快乐，万事如意！", ((TextView) edit.findViewById(R.id.smsContent)).getText().toString());

        // Takes the first two rows of the all list, so the chosen line ends in 2位客户 until the tag
        // step changes it.
        choose(edit, 2);
        // then a tag's list, 张总 in it chosen already: 赵总 ticked, then 全选; the two kept, the tag's others added
        KMTag tag = new KMTag();
        tag.setName("重要");
        tag.setStatus(1);
        long tagId = KMHelper.kmDBSession().getKMTagDao().insert(tag);
        // 张总, 赵总 and 钱总 become members through one CTRelation row each; 赵总 and 钱总 are created
        // inline, after the first choice was made.
        for (long member : new long[]{zhang, HomeJobsTest.customer("赵总", "13912340003"), HomeJobsTest.customer("钱总", "13912340004")}) {
            CTRelation tagged = new CTRelation();
            tagged.setCid(member);
            tagged.setTid(tagId);
            tagged.setStatus(1);
            KMHelper.kmDBSession().getCTRelationDao().insert(tagged);
        }
        edit.findViewById(R.id.choiceCustomerLayout).performClick();
        RecyclerView rows = next(SelectGroupInCustomerActivity.class).findViewById(R.id.rv_common_sms);
        waitFor(() -> rows.getChildCount() > 1);
        // Row 0 is the all group that choose() uses; row 1 here is the tag.
        rows.getChildAt(1).findViewById(R.id.itemLayout).performClick();     // 重要
        MultiSelectClientActivity inTag = next(MultiSelectClientActivity.class);
        CalendarJobsTest.row(inTag, R.id.recyclerMultiselectClient, R.id.clientName, "赵总").findViewById(R.id.itemLayout).performClick();
        // Idled after each tap, as in choose(), so the next tap is taken.
        ShadowLooper.idleMainLooper();
        inTag.findViewById(R.id.checkAllContact).performClick();
        ShadowLooper.idleMainLooper();
        // and 钱总 taken off again in the list's search
        inTag.findViewById(R.id.search_layout).performClick();
        // Peeked rather than taken, so next() can still open the search screen; the request is
        // kept to hand the search's result back to the tag list.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SearchActivity search = next(SearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("钱总");
        CalendarJobsTest.row(search, R.id.recyclerSearchClient, R.id.clientName, "钱总").findViewById(R.id.itemLayout).performClick();
        ShadowLooper.idleMainLooper();
        search.findViewById(R.id.cancel_search).performClick();
        // Robolectric does not deliver results by itself, so receiveResult feeds the search's
        // result intent to the tag list as its answer to that request.
        shadowOf(inTag).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        inTag.findViewById(R.id.importContact).performClick();
        TextView chosen = edit.findViewById(R.id.choicedCustomer);
        // First waits for the line to leave the earlier count: the two chosen before plus 赵总, with
        // 钱总 taken off, make 3, and 张总 counts once although he is in both.
        waitFor(() -> !chosen.getText().toString().endsWith("2位客户"));
        assertTrue(chosen.getText().toString(), chosen.getText().toString().endsWith("3位客户"));
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Three numbers from 13912340001 to 13912340003, each with its semicolon; 张总's 01088886666
        // or 钱总's 13912340004 would not match, so 张总 must go out on his default mobile.
        assertTrue(send.getDataString().matches("smsto:(1391234000[1-3];){3}"));
        // Only the start is checked, so text after the greeting still passes.
        assertTrue(send.getStringExtra("sms_body").startsWith("新春快乐，万事如意！"));

        // not sent, the editor left: a message then sent from the phone's own SMS app to 李总 alone is no contact with the three
        editor.pause().stop().destroy();
        SentBox sms = new SentBox();
        ShadowContentResolver.registerProviderInternal("sms", sms);
        sms.sent.addRow(new Object[]{1, "13912340001", "晚上见"});
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://sms/sent"), null);
        // Polls the base class's workDone before counting, so a contact written by the work the
        // notification starts would still be counted.
        waitFor(JobTestBase::workDone);
        assertEquals(0, KMHelper.kmDBSession().getKMNoteContactDao().count());
    }

    /**
     * A signature suffix that is set and then switched off stays out of the sent body and out of
     * the length warning.
     */
    @Test
    public void aSuffixSetThenSwitchedOffIsNotSent() throws Exception {
        signedIn("13840000013");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        templates().findViewById(R.id.iv_model_4).performClick();     // 空白短信
        EditSmsTemplateActivity edit = next(EditSmsTemplateActivity.class);
        // The switch is turned on first; the suffix layout then opens AddCustomTemplateActivity
        // for the suffix's text.
        edit.findViewById(R.id.toggleSuffix).performClick();
        edit.findViewById(R.id.suffixLayout).performClick();
        AddCustomTemplateActivity suffix = next(AddCustomTemplateActivity.class);
        ((TextView) suffix.findViewById(R.id.edit_content)).setText("王经理");
        suffix.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        TextView shown = edit.findViewById(R.id.suffixContent);
        // Finishing the suffix screen hands the text back to the editor, which shows it in
        // suffixContent.
        waitFor(() -> "王经理".equals(shown.getText().toString()));

        ((TextView) edit.findViewById(R.id.smsContent)).setText("周末愉快");
        edit.findViewById(R.id.toggleSuffix).performClick();     // off for this message
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // trim() lets whitespace around the body pass, while any suffix text would still fail the
        // match.
        assertEquals("周末愉快", send.getStringExtra("sms_body").trim());
        // a body too long only with the suffix: switched off, the warning goes
        edit.findViewById(R.id.toggleSuffix).performClick();
        // The suffix is switched back on and the work allowed to settle before the long body is
        // typed.
        waitFor(JobTestBase::workDone);
        ((TextView) edit.findViewById(R.id.smsContent)).setText("周末愉快".repeat(17));
        TextView tooLong = edit.findViewById(R.id.smsTooLong);
        assertEquals(View.VISIBLE, tooLong.getVisibility());
        edit.findViewById(R.id.toggleSuffix).performClick();
        // Switching the suffix off recomputes the warning at once, with no wait.
        assertEquals(View.GONE, tooLong.getVisibility());
    }

    /** past 20 of one's own templates: scrolled to the spinner, the next page comes in; scrolled again, the spinner goes */
    @Test
    public void ownTemplatesPastTheFirstPage() throws Exception {
        signedIn("13840000014");
        // 21 templates made through the DB layer, one more than a page of 20.
        for (int i = 0; i < 21; i++) KMHelper.impl(IBulkSMSDB.class).createTemplate("模板" + i);
        templates().findViewById(R.id.iv_model_3).performClick();
        RecyclerView list = next(CustomTemplateActivity.class).findViewById(R.id.rv_common_sms);
        waitFor(() -> list.getAdapter().getItemCount() == 21); // 20 and the spinner
        // First pass: scrolling to the spinner loads page two, so 21 templates plus the spinner
        // make 22. Second pass: there is nothing more, so the spinner goes and 21 remain.
        for (int count : new int[]{22, 21}) {
            // Laid out before each scroll, since scrollBy only moves a RecyclerView that has been
            // laid out.
            layOut(list, 600);
            list.scrollBy(0, 100000);
            waitFor(() -> list.getAdapter().getItemCount() == count);
        }
        // With the spinner gone, position 20 holds the 21st template, and its view type must be 0.
        assertEquals(0, list.getAdapter().getItemViewType(20));
    }

    /** one's own template deleted: its 常用 entry goes, a festival one's of the same id stays */
    @Test
    public void deletingAnOwnTemplateLeavesAFestivalOneInCommon() throws Exception {
        signedIn("13840000015");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        templates().findViewById(R.id.iv_model_2).performClick();
        // Opens 春节's greetings; tapping send on the first greeting is what enters it in 常用.
        CalendarJobsTest.row(next(SelectFestivalActivity.class), R.id.rv_festival, R.id.holidayName, "春节").findViewById(R.id.itemLayout).performClick();
        ActivityController<FestivalTemplateActivity> greetings = Robolectric.buildActivity(FestivalTemplateActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        CalendarJobsTest.row(greetings.get(), R.id.rv_common_sms, R.id.tv_content, "新春快乐，万事如意！").findViewById(R.id.ll_sms_send).performClick();
        greetings.pause().stop().destroy();     // back from the festival's greetings
        assertEquals(1, KMHelper.impl(IBulkSMSDB.class).createTemplate("周末愉快"));     // the same id as the first greeting's
        templates().findViewById(R.id.iv_model_3).performClick();
        CustomTemplateActivity custom = next(CustomTemplateActivity.class);
        // Sending the own template enters it in 常用 as well, under id 1 like the greeting.
        CalendarJobsTest.row(custom, R.id.rv_common_sms, R.id.tv_content, "周末愉快").findViewById(R.id.ll_sms_send).performClick();
        // A long press on the first row's content opens the menu that CustomerJobsTest.choose
        // answers.
        custom.findViewById(R.id.rl_content).performLongClick();
        CustomerJobsTest.choose(1);     // 删除
        waitFor(() -> custom.findViewById(R.id.tv_empty).isShown());     // no own template left

        templates().findViewById(R.id.iv_model_1).performClick();
        // After the delete, the greeting is looked up in 常用 and must still be there.
        CalendarJobsTest.row(next(CommonTemplateActivity.class), R.id.rv_common_sms, R.id.tv_content, "新春快乐，万事如意！");
    }

    /** one's own template edited: its row, its 常用 entry and the account's copy on the server take the new words; changed or deleted on another device, its 常用 entry too */
    @Test
    public void editingAnOwnTemplate() throws Exception {
        signedIn("13840000016");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // The template exists before any screen opens and before any sync.
        KMHelper.impl(IBulkSMSDB.class).createTemplate("周末愉快");
        SelectTemplateActivity templates = templates();
        // Runs the sync that opening home started; onTheServer then confirms the template was
        // uploaded.
        BackgroundJobsTest.runStartedSync();
        waitFor(() -> onTheServer("周末愉快"));
        templates.findViewById(R.id.iv_model_3).performClick();
        CustomTemplateActivity custom = next(CustomTemplateActivity.class);
        CalendarJobsTest.row(custom, R.id.rv_common_sms, R.id.tv_content, "周末愉快").findViewById(R.id.ll_sms_send).performClick();     // so in 常用
        custom.findViewById(R.id.rl_content).performLongClick();
        CustomerJobsTest.choose(0);     // 编辑
        AddCustomTemplateActivity add = next(AddCustomTemplateActivity.class);
        TextView words = add.findViewById(R.id.edit_content);
        // The add screen is reused for editing and fills in the current words after it opens, so
        // the test waits for them before replacing them.
        waitFor(() -> "周末愉快".equals(words.getText().toString()));
        words.setText("周末快乐");
        add.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        waitFor(add::isFinishing);
        // The edited row is looked up in the custom list that is still open underneath.
        CalendarJobsTest.row(custom, R.id.rv_common_sms, R.id.tv_content, "周末快乐");
        // A second sync carries the edit up to the server.
        BackgroundJobsTest.runStartedSync();
        waitFor(() -> onTheServer("周末快乐"));

        templates().findViewById(R.id.iv_model_1).performClick();
        CalendarJobsTest.row(next(CommonTemplateActivity.class), R.id.rv_common_sms, R.id.tv_content, "周末快乐");

        // then on the account's other device: its words changed, then the template deleted; 常用 follows after each sync
        com.elralix.kemai.service.model.PushPostModel elsewhere = new com.elralix.kemai.service.model.PushPostModel();
        // Takes the server's copy of the account's templates, so the pushes below change that same
        // record as another device would.
        elsewhere.km_user_sms_template = KMHelper.http(SyncHttp.class).pullUpdate(new PullPostModel()).reinfo.data.km_user_sms_template;
        // Status 1 keeps the template with new words and status 0 deletes it; each pass pushes,
        // taps rl_sync on home and runs the sync.
        for (int status : new int[]{1, 0}) {
            elsewhere.km_user_sms_template.get(0).setContent("周末好");
            elsewhere.km_user_sms_template.get(0).setStatus(status);
            KMHelper.http(SyncHttp.class).pushChange(elsewhere);
            CalendarJobsTest.home().findViewById(R.id.rl_sync).performClick();
            BackgroundJobsTest.runStartedSync();
            // Waits until the local count equals status, 1 and then 0, and while one template is
            // left, until its words are the pushed ones.
            waitFor(() -> KMHelper.impl(IBulkSMSDB.class).getCustomCount() == status && (status == 0 || KMHelper.impl(IBulkSMSDB.class).getCustomSMSByLimit(1).get(0).getContent().equals("周末好")));
            templates().findViewById(R.id.iv_model_1).performClick();
            CommonTemplateActivity common = next(CommonTemplateActivity.class);
            if (status == 1) CalendarJobsTest.row(common, R.id.rv_common_sms, R.id.tv_content, "周末好");
            else waitFor(() -> common.findViewById(R.id.tv_empty).isShown());
        }
    }

    /** the account's own templates on the server hold these words */
    static boolean onTheServer(String words) {
        List<KMBulkSMS> synced = KMHelper.http(SyncHttp.class).pullUpdate(new PullPostModel()).reinfo.data.km_user_sms_template;
        // A null list counts as not there rather than throwing.
        return synced != null && synced.stream().anyMatch(t -> words.equals(t.getContent()));
    }

    /**
     * Inserts a phone row with status 1 for an existing customer id; isDefault 1 makes it the
     * number the festival test's regex expects to be sent to.
     */
    static void phone(long customer, String number, int isDefault) {
        KMCustomerPhone p = new KMCustomerPhone();
        p.setCid(customer);
        p.setContent(number);
        p.setIsDefault(isDefault);
        p.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerPhoneDao().insert(p);
    }

    /** the home screen's widget tab, its SMS widget: the templates */
    static SelectTemplateActivity templates() throws InterruptedException {
        HomeActivity home = CalendarJobsTest.home();
        // Tab 3 is the widget tab; the main looper is idled so the switch takes effect before the
        // grid is read.
        home.setSelectTab(3);
        ShadowLooper.idleMainLooper();
        GridView grid = home.findViewById(R.id.grid_view);
        // Waits for at least six cells, then taps the sixth (index 5), the SMS widget.
        waitFor(() -> grid.getChildCount() > 5);
        grid.getChildAt(5).findViewById(R.id.itemLayout).performClick();
        return next(SelectTemplateActivity.class);
    }

    /** the editor's customers: all of them, the first count chosen one by one */
    static void choose(EditSmsTemplateActivity edit, int count) throws InterruptedException {
        edit.findViewById(R.id.choiceCustomerLayout).performClick();
        SelectGroupInCustomerActivity groups = next(SelectGroupInCustomerActivity.class);
        RecyclerView rows = groups.findViewById(R.id.rv_common_sms);
        waitFor(() -> rows.getChildCount() > 0);
        // Row 0 is the all-customers group.
        rows.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        MultiSelectClientActivity choose = next(MultiSelectClientActivity.class);
        RecyclerView clients = choose.findViewById(R.id.recyclerMultiselectClient);
        // Waits until count rows and a bound name exist, so getChildAt(i) returns a row for each i
        // below count.
        waitFor(() -> clients.getChildCount() >= count && clients.findViewById(R.id.clientName) != null);
        for (int i = 0; i < count; i++) {
            clients.getChildAt(i).findViewById(R.id.itemLayout).performClick();
            ShadowLooper.idleMainLooper();     // ButterKnife takes one click a frame
        }
        choose.findViewById(R.id.importContact).performClick();     // 完成
        TextView chosen = edit.findViewById(R.id.choicedCustomer);
        // Returns only once the editor shows the choice.
        waitFor(() -> chosen.getText().length() > 0);
    }
}
