package com.elralix.kemai.view.relation;

import static com.elralix.kemai.view.client.CustomerJobsTest.customerHome;
import static com.elralix.kemai.view.client.CustomerJobsTest.started;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroup;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import java.util.Arrays;

import org.junit.Test;

public class RelationJobsTest extends JobTestBase {

    static String row(View list, int id) {
        View v = list.findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** the row of the list that shows text in view id */
    static View rowOf(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(row(list.getChildAt(i), id))) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void relateTwoCustomersAndDescribeIt() throws Exception {
        CustomerHomeActivity home = customerHome("13830000031", "安然", "白雪");
        View summary = home.findViewById(R.id.pager);
        // down to the summary's relations
        RecyclerView page = summary.findViewById(R.id.recyclerView);
        page.scrollToPosition(1);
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
        TagGroup.TagView input = ((TagGroup) describe.findViewById(R.id.tag_group)).getInputTag();
        waitFor(() -> input != null);
        input.setText("同学");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        describe.toolbar().getMenu().performIdentifierAction(R.id.menu_finish, 0);
        waitFor(describe::isFinishing);
        waitFor(() -> Arrays.equals(new String[]{"同学"}, ((TagGroup) summary.findViewById(R.id.tag_group_persons1)).getTags()));
    }
}
