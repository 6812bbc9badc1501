package com.elralix.kemai.view.relation;

import static com.elralix.kemai.view.client.CustomerJobsTest.customerHome;
import static com.elralix.kemai.view.client.CustomerJobsTest.customerTab;
import static com.elralix.kemai.view.client.CustomerJobsTest.deleteOnHome;
import static com.elralix.kemai.view.client.CustomerJobsTest.rowOf;
import static com.elralix.kemai.view.client.CustomerJobsTest.seek;
import static com.elralix.kemai.view.client.CustomerJobsTest.elsewhere;
import static com.elralix.kemai.view.client.CustomerJobsTest.started;
import static com.elralix.kemai.view.client.CustomerJobsTest.choose;
import static com.elralix.kemai.view.client.CustomerJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.R;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.calendar.CalendarJobsTest;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.clientmap.ClientMapJobsTest;
import com.elralix.kemai.view.cooperation.CooperationJobsTest;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.reminders.ReminderActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RelationJobsTest extends JobTestBase {

    static String row(View list, int id) {
        View v = list.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** down to the summary's relations, once the summary has its two rows (its biz loads them in the background) */
    public static void toRelations(View summary) throws InterruptedException {
        RecyclerView page = summary.findViewById(R.id.recyclerView);
        waitFor(() -> page.getAdapter().getItemCount() == 2); // a scroll before them is lost at the list's first layout
        page.scrollToPosition(1);
    }

    /** whether the summary's view is shown, once it is scrolled down to its relations (null: not laid out yet) */
    static Boolean shown(View summary, int id) {
        ((RecyclerView) summary.findViewById(R.id.recyclerView)).scrollToPosition(1);
        View v = summary.findViewById(id);
        return v == null ? null : v.isShown();
    }

    @Test
    public void relateTwoCustomersAndDescribeIt() throws Exception {
        PushPostModel elsewhere = elsewhere("白雪", "安然");
        elsewhere.km_customer.get(0).setExtend("住在颍滨");
        elsewhere.km_customer.get(1).setExtend("爱写赤壁赋");
        CustomerHomeActivity home = customerHome("13830000031", elsewhere, "安然");
        View summary = home.findViewById(R.id.pager);
        toRelations(summary);
        waitFor(() -> home.findViewById(R.id.ll_relation) != null);
        home.findViewById(R.id.ll_relation).performClick();
        MultiSelectClientActivity pick = started(MultiSelectClientActivity.class);
        RecyclerView clients = pick.findViewById(R.id.recyclerMultiselectClient);
        waitFor(() -> rowOf(clients, R.id.clientName, "白雪") != null);
        rowOf(clients, R.id.clientName, "白雪").findViewById(R.id.itemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.importContact).performClick();
        waitFor(() -> "白雪".equals(row(summary, R.id.tv_name1)));
        summary.findViewById(R.id.tv_desc_relation1).performClick();
        RelationDescribeEditActivity describe = started(RelationDescribeEditActivity.class);
        // its biz puts the tags in (a new input tag among them), so the word goes in after that
        waitFor(() -> ((TagGroup) describe.findViewById(R.id.tag_group_show)).getTags().length > 0);
        TagGroup.TagView input = ((TagGroup) describe.findViewById(R.id.tag_group)).getInputTag();
        input.setText("老同学");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TagGroup presets = describe.findViewById(R.id.tag_group_show); // and 同学, a word within it, tapped too
        presets.getTagAt(Arrays.asList(presets.getTags()).indexOf("同学")).performClick();
        input = ((TagGroup) describe.findViewById(R.id.tag_group)).getInputTag();
        input.setText("合作"); // a word of the presets' (商业合作), but a type of the user's own
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        describe.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        waitFor(describe::isFinishing);
        waitFor(() -> Arrays.equals(new String[]{"老同学", "同学", "合作"}, ((TagGroup) summary.findViewById(R.id.tag_group_persons1)).getTags()));
        // the user's own types are offered from then on
        summary.findViewById(R.id.tv_desc_relation1).performClick();
        RelationDescribeEditActivity again = started(RelationDescribeEditActivity.class);
        TagGroup offered = again.findViewById(R.id.tag_group_show);
        waitFor(() -> offered.getTags().length > 0);
        assertEquals(List.of("老同学", "合作"), Arrays.asList(offered.getTags()).subList(offered.getTags().length - 2, offered.getTags().length));
        again.finish();
        // 白雪, opened from the block and saved in her editor: each keeps her own remark
        summary.findViewById(R.id.rl_relation1).performClick();
        CustomerHomeActivity bai = next(CustomerHomeActivity.class);
        bai.findViewById(R.id.iv_more).performClick();
        choose(0); // 编辑客户
        EditCustomerActivity edit = next(EditCustomerActivity.class);
        waitFor(() -> edit.findViewById(R.id.customer_name) != null);
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(edit::isFinishing);
        assertEquals("住在颍滨 爱写赤壁赋", KMHelper.impl(ICustomerDB.class).getCustomer(1).getExtend() + " " + KMHelper.impl(ICustomerDB.class).getCustomer(2).getExtend());
        // 安然 opened again from 白雪's block, and 白雪 again from his, deleted there: her first home, under his, closes too
        toRelations(bai.findViewById(R.id.pager));
        waitFor(() -> "安然".equals(row(bai.findViewById(R.id.pager), R.id.tv_name1)));
        bai.findViewById(R.id.rl_relation1).performClick();
        CustomerHomeActivity an = next(CustomerHomeActivity.class);
        toRelations(an.findViewById(R.id.pager));
        waitFor(() -> "白雪".equals(row(an.findViewById(R.id.pager), R.id.tv_name1)));
        an.findViewById(R.id.rl_relation1).performClick();
        ActivityController<CustomerHomeActivity> bai2 = Robolectric.buildActivity(CustomerHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        deleteOnHome(bai2.get(), "白雪");
        waitFor(bai::isFinishing);
        bai2.pause().stop().destroy(); // as the system ends it: 安然's home is on top again
        // and 安然 deleted in his editor (更多 → 编辑客户 → 删除客户): his first home closes as well
        an.findViewById(R.id.iv_more).performClick();
        choose(0);
        EditCustomerActivity editor = next(EditCustomerActivity.class);
        waitFor(() -> seek(editor.findViewById(R.id.recyclerAddCustomer), R.id.et_add_remarks, "爱写赤壁赋") != null);
        seek(editor.findViewById(R.id.recyclerAddCustomer), R.id.et_add_remarks, "爱写赤壁赋").findViewById(R.id.delete_customer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
    }

    @Test
    public void aRelationShowsOnTheOtherCustomersOpenHome() throws Exception {
        CustomerHomeActivity an = customerHome("13830000035", elsewhere("白雪", "安然"), "安然");
        View hisSummary = an.findViewById(R.id.pager);
        toRelations(hisSummary);
        // 白雪's home opened over his, and 安然 related from hers
        CustomerHomeActivity.intent("白雪".equals(KMHelper.impl(ICustomerDB.class).getCustomer(1).getFullName()) ? 1 : 2);
        CustomerHomeActivity bai = next(CustomerHomeActivity.class);
        View summary = bai.findViewById(R.id.pager);
        toRelations(summary);
        waitFor(() -> bai.findViewById(R.id.ll_relation) != null);
        bai.findViewById(R.id.ll_relation).performClick();
        MultiSelectClientActivity pick = started(MultiSelectClientActivity.class);
        RecyclerView clients = pick.findViewById(R.id.recyclerMultiselectClient);
        waitFor(() -> rowOf(clients, R.id.clientName, "安然") != null);
        rowOf(clients, R.id.clientName, "安然").findViewById(R.id.itemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.importContact).performClick();
        waitFor(() -> "安然".equals(row(summary, R.id.tv_name1)));
        // his home, under hers, shows her as well
        waitFor(() -> "白雪".equals(row(hisSummary, R.id.tv_name1)));
    }

    @Test
    public void editTheRelationsAndDeleteOne() throws Exception {
        PushPostModel elsewhere = elsewhere("安然", "白雪", "陈晨");
        elsewhere.km_customer_ex_relation = new ArrayList<>();
        for (int i = 0; i < 3; i++) elsewhere.km_customer.get(i).setSid(900011 + i);
        for (int related : new int[]{900012, 900013}) {
            KMCustomerRelation relation = new KMCustomerRelation();
            relation.setCSid(900011);
            relation.setRelateCSid(related);
            relation.setStatus(1);
            elsewhere.km_customer_ex_relation.add(relation);
        }
        CustomerHomeActivity home = customerHome("13830000032", elsewhere, "安然");
        View summary = home.findViewById(R.id.pager);
        toRelations(summary);
        waitFor(() -> !row(summary, R.id.tv_name2).isEmpty()); // two relations
        summary.findViewById(R.id.ll_relation_more).performClick();
        RelationEditActivity edit = started(RelationEditActivity.class);
        RecyclerView relations = edit.findViewById(R.id.recyclerClient);
        waitFor(() -> "陈晨".equals(row(relations, R.id.tv_name1)));
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        relations.findViewById(R.id.tv_delete_relation).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the summary (back at its top) shows the one left
        waitFor(() -> Boolean.FALSE.equals(shown(summary, R.id.tv_name2)) && "白雪".equals(row(summary, R.id.tv_name1)));
        // the one left, opened from the list and deleted on his home page: none left, the summary's relation block hides
        relations.findViewById(R.id.rl_relation1).performClick();
        CustomerHomeActivity other = next(CustomerHomeActivity.class);
        deleteOnHome(other, "白雪");
        waitFor(other::isFinishing);
        waitFor(() -> Boolean.FALSE.equals(shown(summary, R.id.include_ll_ralation)));
        waitFor(() -> relations.findViewById(R.id.tv_name1) == null);
        // the add row, found by its word, opens the customer picker
        ArrayList<View> add = new ArrayList<>();
        edit.getWindow().getDecorView().findViewsWithText(add, "添加关联人", View.FIND_VIEWS_WITH_TEXT);
        add.get(0).performClick();
        started(MultiSelectClientActivity.class);
    }

    @Test
    public void discoveredRelationsList() throws Exception {
        // two of the user's customers work at the same company: they may know each other
        PushPostModel elsewhere = elsewhere("白雪", "陈晨", "安然", "丁一");
        elsewhere.km_customer.get(0).setCompany("云杉科技");
        elsewhere.km_customer.get(1).setCompany("云杉科技");
        // two at 客脉科技 too, but related already: no discovery
        for (int i = 2; i < 4; i++) {
            elsewhere.km_customer.get(i).setCompany("客脉科技");
            elsewhere.km_customer.get(i).setSid(900031 + i);
        }
        KMCustomerRelation related = new KMCustomerRelation();
        related.setCSid(900033);
        related.setRelateCSid(900034);
        related.setStatus(1);
        elsewhere.km_customer_ex_relation = List.of(related);
        HomeActivity home = (HomeActivity) customerTab("13830000033", elsewhere).getActivity();
        // the home screen's reminders: their 关系发现 row tells of the new relation and opens the list
        waitFor(() -> home.findViewById(R.id.tv_reminder_count) != null);
        home.findViewById(R.id.tv_reminder_count).performClick();
        ReminderActivity reminders = next(ReminderActivity.class);
        View discovered = CalendarJobsTest.row(reminders, R.id.remind_list, R.id.title, "关系发现");
        waitFor(() -> "发现1个新的客户关系".equals(row(discovered, R.id.content)));
        discovered.findViewById(R.id.itemLayout).performClick();
        RelationListActivity list = next(RelationListActivity.class);
        RecyclerView found = list.findViewById(R.id.recycler_relation_list);
        waitFor(() -> found.findViewById(R.id.tv_desc) != null);
        assertEquals("你的客户白雪和陈晨同在云杉科技", row(found, R.id.tv_desc));
        // the row opens the relation's details, the two customers side by side
        found.findViewById(R.id.ll_item).performClick();
        RelationDetailsActivity details = next(RelationDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        waitFor(() -> "白雪".equals(row(page, R.id.tv_left_name)) && "陈晨".equals(row(page, R.id.tv_right_name)));
        // the reason row shows its icon
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((ImageView) page.findViewById(R.id.iv_icon)).getDrawable() != null;
        });
        // 添加为关联人: the relation described as 同事 and confirmed, the details show it saved
        details.findViewById(R.id.cardview).performClick();
        RelationDescribeEditActivity describe = started(RelationDescribeEditActivity.class);
        TagGroup presets = describe.findViewById(R.id.tag_group_show);
        waitFor(() -> presets.getTags().length > 0);
        presets.getTagAt(Arrays.asList(presets.getTags()).indexOf("同事")).performClick();
        describe.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        waitFor(describe::isFinishing);
        waitFor(() -> details.findViewById(R.id.cardview_save).isShown()
                && Arrays.equals(new String[]{"同事"}, ((TagGroup) details.findViewById(R.id.tag_group_show)).getTags()));
        ClientMapJobsTest.sync(); // the one that the save started
        // the relation removed on 白雪's home page: the details offer 添加为关联人 again, and the list no 已保存
        details.findViewById(R.id.ll_left_customer).performClick();
        View summary = next(CustomerHomeActivity.class).findViewById(R.id.pager);
        toRelations(summary);
        waitFor(() -> "陈晨".equals(row(summary, R.id.tv_name1)));
        summary.findViewById(R.id.ll_relation_more).performClick();
        RelationEditActivity edit = started(RelationEditActivity.class);
        RecyclerView relations = edit.findViewById(R.id.recyclerClient);
        waitFor(() -> relations.findViewById(R.id.tv_delete_relation) != null);
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        relations.findViewById(R.id.tv_delete_relation).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> details.findViewById(R.id.cardview).getVisibility() == View.VISIBLE && details.findViewById(R.id.cardview_save).getVisibility() == View.GONE);
        discovered.findViewById(R.id.itemLayout).performClick();
        RecyclerView again = next(RelationListActivity.class).findViewById(R.id.recycler_relation_list);
        waitFor(() -> again.findViewById(R.id.tv_desc) != null);
        assertEquals(View.GONE, again.findViewById(R.id.tv_is_save).getVisibility());
    }

    /** a full page of discovered relations (two companies of five: 20 pairs): at the list's end the next page is empty, and the footer reads 到底了噢, not 加载中 */
    @Test
    public void fullPageOfRelationsThenTheEnd() throws Exception {
        PushPostModel elsewhere = elsewhere("白雪", "陈晨", "安然", "丁一", "方圆", "高山", "黄河", "江海", "柯南", "林立");
        for (int i = 0; i < 10; i++) elsewhere.km_customer.get(i).setCompany(i < 5 ? "云杉科技" : "客脉科技");
        HomeActivity home = (HomeActivity) customerTab("13830000034", elsewhere).getActivity();
        waitFor(() -> home.findViewById(R.id.tv_reminder_count) != null);
        home.findViewById(R.id.tv_reminder_count).performClick();
        View discovered = CalendarJobsTest.row(next(ReminderActivity.class), R.id.remind_list, R.id.title, "关系发现");
        waitFor(() -> "发现20个新的客户关系".equals(row(discovered, R.id.content)));
        discovered.findViewById(R.id.itemLayout).performClick();
        RecyclerView found = next(RelationListActivity.class).findViewById(R.id.recycler_relation_list);
        waitFor(() -> found.getAdapter().getItemCount() == 21 && workDone() && CooperationJobsTest.shown(found, "加载中") != null);
        layOut(found, 600); // rows beyond its height, so that it scrolls to its end
        found.scrollBy(0, 100000);
        waitFor(() -> CooperationJobsTest.shown(found, "到底了噢") != null);
    }
}
