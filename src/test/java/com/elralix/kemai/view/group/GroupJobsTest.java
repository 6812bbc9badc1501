/*
 * Robolectric jobs for customer groups: creating, renaming, deleting and paging groups, removing
 * and adding members, and putting a customer in a group from his home, including through group
 * search. Each test builds a PushPostModel of customers, groups and relations with
 * CustomerJobsTest.elsewhere. It then opens the app under its own phone number with that data and
 * drives the group list, the group page, the group picker and the customer screens by clicks and
 * typed text. Assertions read row text through row() inside waitFor, which polls until the lists
 * catch up with background work. addZhouJiu and pick are shared steps; inGroup and pick are public
 * for other tests.
 */
package com.elralix.kemai.view.group;

import static com.elralix.kemai.view.client.CustomerJobsTest.choose;
import static com.elralix.kemai.view.client.CustomerJobsTest.customerHome;
import static com.elralix.kemai.view.client.CustomerJobsTest.customerTab;
import static com.elralix.kemai.view.client.CustomerJobsTest.deleteOnHome;
import static com.elralix.kemai.view.client.CustomerJobsTest.elsewhere;
import static com.elralix.kemai.view.client.CustomerJobsTest.open;
import static com.elralix.kemai.view.client.CustomerJobsTest.renameOnHome;
import static com.elralix.kemai.view.client.CustomerJobsTest.rowOf;
import static com.elralix.kemai.view.client.CustomerJobsTest.seek;
import static com.elralix.kemai.view.client.CustomerJobsTest.started;
import static com.elralix.kemai.view.client.CustomerJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.relation.RelationJobsTest;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CGRelation;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GroupJobsTest extends JobTestBase {

    /** the group list, from the home tab's group count */
    static GroupingActivity groups(String mobile, PushPostModel elsewhere) throws Exception {
        // Reached through the group count view inside the customers tab's recyclerNearest list.
        return open(customerTab(mobile, elsewhere).getView().findViewById(R.id.recyclerNearest), R.id.groupCount, GroupingActivity.class);
    }

    /** the text of view id in the list's row that has it, "" while none has */
    static String row(RecyclerView list, int id) {
        // findViewById on the RecyclerView searches its attached rows and returns the first view
        // with that id, so only the first row that holds it is read.
        View v = list.findViewById(id);
        // The empty string lets the equals checks inside waitFor simply fail until a row is bound.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void createGroupAndChooseItsCustomers() throws Exception {
        GroupingActivity groups = groups("13830000011", elsewhere("周九"));
        groups.findViewById(R.id.new_group).performClick();
        EditGroupActivity edit = next(EditGroupActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recycleViewEditGroup);
        waitFor(() -> rows.findViewById(R.id.et_group_name) != null);
        TextView name = rows.findViewById(R.id.et_group_name);
        // a name typed, then wiped out
        name.setText("大");
        name.setText("");
        // Saving with an empty name must show the empty-name toast and keep the page open, which
        // lets the test go on editing.
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_save, 0);
        waitFor(() -> "分组名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("大客户");
        addZhouJiu(rows);
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_save, 0);
        waitFor(edit::isFinishing);
        RecyclerView list = groups.findViewById(R.id.recycleViewGrouping);
        // A row shows the name and the member count in brackets: one member after 周九 is added.
        waitFor(() -> "大客户 (1)".equals(row(list, R.id.tv_group_name)));
    }

    @Test
    public void renameAndDeleteAGroup() throws Exception {
        PushPostModel elsewhere = elsewhere();
        KMGroup group = new KMGroup();
        group.setName("老客户");
        // Every group and relation seeded in this file carries status 1.
        group.setStatus(1);
        elsewhere.km_customer_ex_group = List.of(group);
        GroupingActivity groups = groups("13830000012", elsewhere);
        RecyclerView list = groups.findViewById(R.id.recycleViewGrouping);
        // No group relations are seeded, so the count starts at 0.
        waitFor(() -> "老客户 (0)".equals(row(list, R.id.tv_group_name)));
        list.findViewById(R.id.itemLayout).performClick();
        EditGroupActivity edit = next(EditGroupActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recycleViewEditGroup);
        waitFor(() -> "老客户".equals(row(rows, R.id.et_group_name)));
        ((TextView) rows.findViewById(R.id.et_group_name)).setText("新客户");
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_save, 0);
        waitFor(() -> "新客户 (0)".equals(row(list, R.id.tv_group_name)));
        // Lets the rename's pending main-thread work run before the long click on the row.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.itemLayout).performLongClick();
        // The first item of the long-click menu deletes the group.
        choose(0);
        waitFor(() -> list.findViewById(R.id.tv_group_name) == null);
        // The stored count shows the delete reached the database, not only the list.
        assertEquals(0, KMHelper.impl(IGroupDB.class).getGroupCount());
    }

    @Test
    public void pageThroughGroupsAndDeleteOne() throws Exception {
        PushPostModel elsewhere = elsewhere();
        elsewhere.km_customer_ex_group = new ArrayList<>();
        // 41 groups at 20 a page: 20, 20, then 1.
        for (int i = 0; i < 41; i++) { // three pages of 20
            KMGroup group = new KMGroup();
            group.setName("组" + i);
            group.setStatus(1);
            elsewhere.km_customer_ex_group.add(group);
        }
        RecyclerView list = groups("13830000016", elsewhere).findViewById(R.id.recycleViewGrouping);
        // 22 is 20 group rows plus the header and footer.
        waitFor(() -> list.getAdapter().getItemCount() == 22); // a page, the header and the footer
        // 42 means the second page of 20 has been added; each scroll waits for the load it starts.
        while (list.getAdapter().getItemCount() < 42) { // scrolled to its end, the second page comes
            list.scrollBy(0, 300);
            waitFor(JobTestBase::workDone);
        }
        list.scrollToPosition(0);
        waitFor(() -> list.findViewById(R.id.itemLayout) != null);
        list.findViewById(R.id.itemLayout).performLongClick();
        // The long-clicked first row is deleted; in the wait below, scrolling on every poll keeps
        // the next page loading, and 42 counts the remaining 40 groups plus the header and footer.
        choose(0);
        // one deleted: scrolled to its end, the list shows the other 40
        waitFor(() -> { list.scrollBy(0, 5000); return list.getAdapter().getItemCount() == 42; });
    }

    /** a synced group of that name, the synced customer its member */
    public static void inGroup(PushPostModel elsewhere, long customerSid, long groupSid, String name) {
        // Replaces the model's group and group-relation lists with one-element lists: the
        // relation's CSid and GroupSid point at the customer's and group's sids.
        KMGroup group = new KMGroup();
        group.setName(name);
        group.setSid(groupSid);
        group.setStatus(1);
        elsewhere.km_customer_ex_group = List.of(group);
        CGRelation member = new CGRelation();
        member.setCSid(customerSid);
        member.setGroupSid(groupSid);
        member.setStatus(1);
        elsewhere.km_customer_ex_group_relation = List.of(member);
    }

    @Test
    public void removeASyncedMemberAndAddItBack() throws Exception {
        PushPostModel elsewhere = elsewhere("周九", "陈十三");
        // Fixed sids so the group membership and the customer relation can point at these two
        // customers.
        elsewhere.km_customer.get(0).setSid(900101);
        elsewhere.km_customer.get(1).setSid(900103);
        inGroup(elsewhere, 900101, 900102, "老客户");
        // Links 周九 to 陈十三, so 陈十三 can be opened from 周九's relation block later.
        KMCustomerRelation related = new KMCustomerRelation();
        related.setCSid(900101);
        related.setRelateCSid(900103);
        related.setStatus(1);
        elsewhere.km_customer_ex_relation = List.of(related);
        GroupingActivity groups = groups("13830000014", elsewhere);
        RecyclerView list = groups.findViewById(R.id.recycleViewGrouping);
        waitFor(() -> "老客户 (1)".equals(row(list, R.id.tv_group_name)));
        list.findViewById(R.id.itemLayout).performClick();
        EditGroupActivity edit = next(EditGroupActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recycleViewEditGroup);
        waitFor(() -> rows.findViewById(R.id.tv_delete) != null);
        // Removes the only member; after the save the count below drops to 0.
        rows.findViewById(R.id.tv_delete).performClick();
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_save, 0);
        waitFor(() -> "老客户 (0)".equals(row(list, R.id.tv_group_name)));
        list.findViewById(R.id.itemLayout).performClick();
        EditGroupActivity again = next(EditGroupActivity.class);
        RecyclerView members = again.findViewById(R.id.recycleViewEditGroup);
        waitFor(() -> members.findViewById(R.id.tv_add_member) != null);
        addZhouJiu(members);
        // the save, offered once a member is added, keeps the member
        again.toolbar().getMenu().performIdentifierAction(R.id.menu_save, 0);
        waitFor(again::isFinishing);
        waitFor(() -> "老客户 (1)".equals(row(list, R.id.tv_group_name)));
        // 周九 opened from the group's page, renamed on his home (still on the page), then deleted there: gone from the page and the count
        list.findViewById(R.id.itemLayout).performClick();
        EditGroupActivity third = next(EditGroupActivity.class);
        RecyclerView those = third.findViewById(R.id.recycleViewEditGroup);
        waitFor(() -> "周九".equals(row(those, R.id.tv_name)));
        // Opens the member's home from the row that contains his name.
        those.findContainingItemView(those.findViewById(R.id.tv_name)).performClick();
        CustomerHomeActivity home = started(CustomerHomeActivity.class);
        renameOnHome(home, "周九", "周久");     // saved in 编辑客户 there, he stays on the page
        waitFor(JobTestBase::workDone);
        // The rename leaves the page at 2 items.
        assertEquals(2, those.getAdapter().getItemCount());
        // and 陈十三, opened from his relation block there and saved in 编辑客户, leaves 周九 on it too
        View summary = home.findViewById(R.id.pager);
        RelationJobsTest.toRelations(summary);
        waitFor(() -> summary.findViewById(R.id.rl_relation1) != null);
        summary.findViewById(R.id.rl_relation1).performClick();
        // The relation click started 陈十三's home; built from that intent here so the test holds its
        // controller and can close it later.
        ActivityController<CustomerHomeActivity> zhu = Robolectric.buildActivity(CustomerHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        zhu.get().findViewById(R.id.iv_more).performClick();
        choose(0);
        EditCustomerActivity his = next(EditCustomerActivity.class);
        waitFor(() -> his.findViewById(R.id.customer_name) != null);
        // Saves his editor unchanged.
        his.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(() -> his.isFinishing() && workDone());
        // Still 2 items: saving 陈十三 left the page alone.
        assertEquals(2, those.getAdapter().getItemCount());
        // put in the group on his home there, he joins the page above 周久 (the row that 周九 was tapped on)
        waitFor(() -> zhu.get().findViewById(R.id.rel_group_plus) != null);
        zhu.get().findViewById(R.id.rel_group_plus).performClick();
        RecyclerView picker = next(SelectGroupActivity.class).findViewById(R.id.recycleViewSelectGroup);
        waitFor(() -> picker.findViewById(R.id.itemLayout) != null);
        picker.findViewById(R.id.itemLayout).performClick();
        // 3 items once 陈十三 joins the group.
        waitFor(() -> those.getAdapter().getItemCount() == 3);
        // Closes 陈十三's home before going back to 周久's.
        zhu.pause().stop().destroy();
        // Deleting 周久 finishes his home; the page then holds 陈十三 first and 2 items, and the group
        // count stays at 1.
        deleteOnHome(home, "周久");
        waitFor(home::isFinishing);
        waitFor(() -> "陈十三".equals(row(those, R.id.tv_name)) && those.getAdapter().getItemCount() == 2);
        waitFor(() -> "老客户 (1)".equals(row(list, R.id.tv_group_name)));
        // 陈十三 opened from the page and deleted in his editor (更多 → 编辑客户 → 删除客户): gone from the page too
        those.findContainingItemView(those.findViewById(R.id.tv_name)).performClick();
        CustomerHomeActivity chen = started(CustomerHomeActivity.class);
        waitFor(() -> "陈十三".equals(text(chen, R.id.tv_client_name)));
        chen.findViewById(R.id.iv_more).performClick();
        choose(0);
        RecyclerView details = next(EditCustomerActivity.class).findViewById(R.id.recyclerAddCustomer);
        // seek finds the row that holds the remarks field; the delete button lives in that row.
        waitFor(() -> seek(details, R.id.et_add_remarks, "") != null);
        seek(details, R.id.et_add_remarks, "").findViewById(R.id.delete_customer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete finishes his home and leaves the page with 1 item.
        waitFor(() -> chen.isFinishing() && those.getAdapter().getItemCount() == 1);
    }

    @Test
    public void searchGroupsToPutACustomerInOne() throws Exception {
        PushPostModel elsewhere = elsewhere("周九");
        elsewhere.km_customer_ex_group = new ArrayList<>();
        // 21 groups, and only 大客户 and 老朋友 have searchable names besides the numbered ones.
        for (int i = 0; i < 21; i++) { // one past the picker's first page of 20
            KMGroup group = new KMGroup();
            group.setName(i == 0 ? "大客户" : i == 1 ? "老朋友" : "组" + i);
            group.setStatus(1);
            elsewhere.km_customer_ex_group.add(group);
        }
        CustomerHomeActivity home = customerHome("13830000013", elsewhere, "周九");
        waitFor(() -> home.findViewById(R.id.rel_group_plus) != null);
        home.findViewById(R.id.rel_group_plus).performClick();
        SelectGroupActivity select = next(SelectGroupActivity.class);
        RecyclerView groups = select.findViewById(R.id.recycleViewSelectGroup);
        // 23 is 21 groups, the search row and the footer; scrolling on every poll loads the second
        // page.
        waitFor(() -> { groups.scrollBy(0, 5000); return groups.getAdapter().getItemCount() == 23; }); // its 21 groups, the search row and the footer
        groups.scrollToPosition(0);
        waitFor(() -> groups.findViewById(R.id.search) != null);
        groups.findViewById(R.id.search).performClick();
        SearchGroupActivity search = next(SearchGroupActivity.class);
        RecyclerView found = search.findViewById(R.id.recyclerSearchClient);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("朋友");
        ((TextView) search.findViewById(R.id.input_search_client)).setText(""); // emptied while its search runs: no rows
        // Lets the first search finish, so a count of 0 shows its late result was not put in the
        // list.
        waitFor(JobTestBase::workDone);
        assertEquals(0, found.getAdapter().getItemCount());
        ((TextView) search.findViewById(R.id.input_search_client)).setText("朋友");
        // 朋友 matches only 老朋友 among the group names.
        waitFor(() -> "老朋友".equals(row(found, R.id.tv_group_name)));
        found.findViewById(R.id.itemLayout).performClick();
        // Tapping the result puts the customer in that group, and his home shows it.
        waitFor(() -> "老朋友".equals(text(home, R.id.tv_group)));
    }

    /** 添加成员 on a group's page: 周九 ticked in the customer picker and brought in */
    static void addZhouJiu(RecyclerView rows) throws InterruptedException {
        // Opens the customer picker for the group.
        rows.findViewById(R.id.tv_add_member).performClick();
        pick("周九");
        // Waits until 周九 is on the group page.
        waitFor(() -> "周九".equals(row(rows, R.id.tv_name)));
    }

    /** the customer picker just opened: the customer of that name ticked and brought in */
    public static void pick(String name) throws InterruptedException {
        // Takes the picker started by the click before this call.
        MultiSelectClientActivity pick = next(MultiSelectClientActivity.class);
        RecyclerView clients = pick.findViewById(R.id.recyclerMultiselectClient);
        waitFor(() -> rowOf(clients, R.id.clientName, name) != null);
        // Clicking the row's item layout ticks that customer.
        rowOf(clients, R.id.clientName, name).findViewById(R.id.itemLayout).performClick();
        // ButterKnife takes one click a frame
        shadowOf(Looper.getMainLooper()).idle();
        // Brings the ticked customers into the group page.
        pick.findViewById(R.id.importContact).performClick();
    }

}
