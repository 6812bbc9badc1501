/*
 * Shows the group-management list screen. build wires a vertical RecyclerView with a
 * GroupingAdapter, a footer load-more listener and an empty layout, and initData asks IGroupingBiz
 * for the first page. The biz calls back through IGroupingActivity to fill, extend, shrink or
 * refresh the list, and scrolling to the bottom asks it for the next page. GroupingBiz always puts
 * a type-0 row first and a type-2 counts row last, and the methods here that touch list ends rely
 * on that layout.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.group.adapter.GroupingAdapter;
import com.elralix.kemai.view.group.model.GroupItem;
import com.elralix.kemai.view.home.IManagerClientBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WFooterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理中的分组管理view
 */
public class GroupingActivity extends J2WActivity<IGroupingBiz> implements IGroupingActivity, J2WFooterListener {
    private GroupingAdapter groupingAdapter;

    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(GroupingActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_grouping);
        groupingAdapter = new GroupingAdapter(this);
        builder.recyclerviewId(R.id.recycleViewGrouping);
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        builder.recyclerviewAdapter(groupingAdapter);
        builder.recyclerviewLoadingMore(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.layoutEmptyId(R.layout.activity_group_empty);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.group_title);
        biz().loadData();
    }

    @Override
    public boolean onScrolledToBottom() {
        // Each bottom scroll asks for one more page; GroupingBiz ignores the call once its page
        // counter is -1.
        biz().loadDataNext();
        return false;
    }

    @OnClick(R.id.new_group)
    public void newGroup() {
        // Opens the edit screen with group id 0L; this handler is attached to R.id.new_group by
        // GroupingActivity_ViewBinding.
        EditGroupActivity.intent(0L);
    }

    @Override
    public void delGroupAndUpdate(int pos) {
        recyclerAdapter().delete(pos);
    }

    @Override
    public void setItems(List<GroupItem> lists) {
        recyclerAdapter().setItems(lists);
        // setItems replaces all rows, so both the first page and a rebuild after a deletion come
        // through here before the content view is shown.
        showContent();
    }

    @Override
    public void updateList() {
        recyclerAdapter().updateData();
    }

    @Override
    public void setNextData(ArrayList<GroupItem> list) {
        // Inserts before the last row so the counts footer stays at the end: with [top, 20 groups,
        // footer] the count is 22 and the new page goes in at index 21.
        recyclerAdapter().addList(recyclerAdapter().getItemCount() - 1, list);
    }

    @Override
    public void showDataEmpty() {
        display(DialogIDisplay.class).dialogCloseLoading();
        showEmpty();
    }

    @Override
    public void delGroupAll() {
        recyclerAdapter().clear();
        recyclerAdapter().notifyDataSetChanged();
        showEmpty();
    }

    @Override
    public void notifyCount() {
        // The last row is the footer whose tag and company counts GroupingBiz.getTagCount and
        // getCompanyCount have just rewritten.
        recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
    }

    @Override
    public boolean onKeyBack() {
        // Asks IManagerClientBiz to reload the group count before the default back handling runs.
        biz(IManagerClientBiz.class).getGroupCount();
        return super.onKeyBack();
    }
}
