package com.elralix.kemai.view.group;

import static com.elralix.kemai.view.client.CustomerJobsTest.choose;
import static com.elralix.kemai.view.client.CustomerJobsTest.customerTab;
import static com.elralix.kemai.view.client.CustomerJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.view.client.MultiSelectClientActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GroupJobsTest extends JobTestBase {

    /** the group list, from the home tab's group count */
    static GroupingActivity groups(String mobile, String... customers) throws Exception {
        return open(customerTab(mobile, customers).getView().findViewById(R.id.recyclerNearest), R.id.groupCount, GroupingActivity.class);
    }

    /** the text of view id in the list's row that has it, "" while none has */
    static String row(RecyclerView list, int id) {
        View v = list.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void createGroupAndChooseItsCustomers() throws Exception {
        GroupingActivity groups = groups("13830000011", "周九");
        groups.findViewById(R.id.new_group).performClick();
        EditGroupActivity edit = next(EditGroupActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recycleViewEditGroup);
        waitFor(() -> rows.findViewById(R.id.et_group_name) != null);
        TextView name = rows.findViewById(R.id.et_group_name);
        // a name typed, then wiped out
        name.setText("大");
        name.setText("");
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_save, 0);
        waitFor(() -> "分组名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("大客户");
        rows.findViewById(R.id.tv_add_member).performClick();
        MultiSelectClientActivity pick = next(MultiSelectClientActivity.class);
        RecyclerView clients = pick.findViewById(R.id.recyclerMultiselectClient);
        waitFor(() -> "周九".equals(row(clients, R.id.clientName)));
        clients.findViewById(R.id.itemLayout).performClick();
        // ButterKnife takes one click a frame
        shadowOf(Looper.getMainLooper()).idle();
        pick.findViewById(R.id.importContact).performClick();
        waitFor(() -> "周九".equals(row(rows, R.id.tv_name)));
        edit.toolbar().getMenu().performIdentifierAction(R.id.menu_save, 0);
        waitFor(edit::isFinishing);
        RecyclerView list = groups.findViewById(R.id.recycleViewGrouping);
        waitFor(() -> "大客户 (1)".equals(row(list, R.id.tv_group_name)));
    }
}
