/*
 * Tests the customer tag screens. tags() walks from the customer tab through the group list to the
 * tag list, newTag() and nameIt() fill the tag name dialog, more() picks from the tag page's popup
 * menu, and row() reads the first bound row of a list. createTagAndGiveItCustomers covers creating
 * a tag, adding and deleting a member, and the counts in the titles. renameAndDeleteATag covers an
 * existing name, the name length limit, renaming and deleting. The customers and tags a test needs
 * come in a PushPostModel handed to customerTab.
 */
package com.elralix.kemai.view.tags;

import static com.elralix.kemai.view.client.CustomerJobsTest.choose;
import static com.elralix.kemai.view.client.CustomerJobsTest.customerTab;
import static com.elralix.kemai.view.client.CustomerJobsTest.deleteOnHome;
import static com.elralix.kemai.view.client.CustomerJobsTest.elsewhere;
import static com.elralix.kemai.view.client.CustomerJobsTest.open;
import static com.elralix.kemai.view.client.CustomerJobsTest.started;
import static com.elralix.kemai.view.client.CustomerJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.group.GroupJobsTest;
import com.elralix.kemai.view.group.GroupingActivity;

import java.util.List;

import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMTag;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TagJobsTest extends JobTestBase {

    /** the tag list, from the group list's footer */
    static LabelActivity tags(String mobile, PushPostModel elsewhere) throws Exception {
        // The nearest list's groupCount row opens the group list, and its rl_tag row then opens
        // the tag list.
        GroupingActivity groups = open(customerTab(mobile, elsewhere).getView().findViewById(R.id.recyclerNearest), R.id.groupCount, GroupingActivity.class);
        return open(groups.findViewById(R.id.recycleViewGrouping), R.id.rl_tag, LabelActivity.class);
    }

    /** types name into the new-tag dialog and confirms */
    static void newTag(LabelActivity tags, String name) throws Exception {
        tags.findViewById(R.id.newBuild).performClick();
        nameIt(name);
    }

    /** types name into the tag name dialog and confirms */
    static void nameIt(String name) throws Exception {
        // The dialog may show only after the click has been handled, so the test waits for a
        // showing AlertDialog before casting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.input)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the work the confirm posts to the main looper runs before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns an empty string while no view with that id is bound, so waitFor can poll it;
     * findViewById gives the first match in the list.
     */
    static String row(RecyclerView list, int id) {
        View v = list.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void createTagAndGiveItCustomers() throws Exception {
        PushPostModel elsewhere = elsewhere("吴十", "郑十一");
        // The second customer gets sid 900021 and the phone row points at that sid, so 郑十一 owns
        // 13912345678.
        elsewhere.km_customer.get(1).setSid(900021);
        KMCustomerPhone phone = new KMCustomerPhone();
        phone.setCSid(900021);
        phone.setContent("13912345678");
        phone.setStatus(1);
        elsewhere.km_customer_ex_phone = List.of(phone);
        LabelActivity tags = tags("13830000021", elsewhere);
        // An empty name is refused with a toast, and the dialog is then opened again for 朋友.
        newTag(tags, "");
        waitFor(() -> "输入内容为空".equals(ShadowToast.getTextOfLatestToast()));
        newTag(tags, "朋友");
        // Confirming a new name opens that tag's page.
        LabelDetailActivity tag = started(LabelDetailActivity.class);
        tag.findViewById(R.id.add_client).performClick();
        GroupJobsTest.pick("吴十");
        RecyclerView members = tag.findViewById(R.id.recyclerLadelDetail);
        waitFor(() -> "吴十".equals(row(members, R.id.tv_name)));
        // The title carries the member count in brackets.
        waitFor(() -> "朋友 (1)".equals(text(tag, R.id.title)));
        // 吴十 deleted from his home, opened from the tag: the tag list under it counts him no more
        members.getChildAt(0).performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        deleteOnHome(home, "吴十");
        waitFor(() -> "朋友 (0)".equals(text(tag, R.id.title)));
        // The count row in the tag list follows too.
        waitFor(() -> "(0)".equals(row(tags.findViewById(R.id.recyclerAddLabelList), R.id.label_count)));
        more(tag, R.id.layout_change_label); // renamed, it still counts none
        nameIt("好友");
        waitFor(() -> "好友 (0)".equals(text(tag, R.id.title)));
        // 添加客户 of its menu leaves the member out; the picker's search row finds another by a phone number
        more(tag, R.id.layout_add_client);
        // The picker opened from the menu leaves out the existing member; its search row opens
        // SearchActivity.
        next(MultiSelectClientActivity.class).findViewById(R.id.search_layout).performClick();
        SearchActivity search = next(SearchActivity.class);
        ((TextView) search.findViewById(R.id.input_search_client)).setText("1391234");
        RecyclerView found = search.findViewById(R.id.recyclerSearchClient);
        waitFor(() -> "郑十一".equals(row(found, R.id.clientName)));
    }

    /** taps the item of the tag page's more menu */
    static void more(LabelDetailActivity tag, int item) {
        // The more button shows a popup window; the looper is idled so the window exists before
        // the item is looked up in its content view.
        tag.findViewById(R.id.more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    @Test
    public void renameAndDeleteATag() throws Exception {
        PushPostModel elsewhere = elsewhere();
        KMTag colleagues = new KMTag();
        colleagues.setName("同事");
        colleagues.setStatus(1);
        elsewhere.km_tag = List.of(colleagues);
        LabelActivity tags = tags("13830000022", elsewhere);
        newTag(tags, "同事 ");     // typed with a space after it: the tag of that name opened, none added
        LabelDetailActivity tag = started(LabelDetailActivity.class);
        waitFor(() -> text(tag, R.id.title).startsWith("同事"));
        more(tag, R.id.layout_change_label);
        // a name of 18 characters, the most there is room for: one more tells so
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView input = ShadowDialog.getLatestDialog().findViewById(R.id.input);
        input.setText("一二三四五六七八九十一二三四五六七八");
        input.append("九");
        waitFor(() -> "名称字数已达上限".equals(ShadowToast.getTextOfLatestToast()));
        nameIt("好友");
        waitFor(() -> text(tag, R.id.title).startsWith("好友"));
        more(tag, R.id.layout_del_label);
        // Waits for the confirm dialog's positive button before clicking it.
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(tag::isFinishing);
        // Once the page has finished, no tag is left in the database.
        assertEquals(0, KMHelper.impl(ITagDB.class).getTagList().size());
    }
}
