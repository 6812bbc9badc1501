/*
 * Screen for creating or editing a customer group: a vertical list of one header row followed by
 * customer rows, a letter side bar, and a toolbar with a save item. It holds no logic of its own.
 * User actions go to the IEditGroupBiz object returned by biz(), and that logic calls back through
 * the IEditGroupActivity methods here to replace rows, set side-bar letters, scroll, remove a row,
 * toggle the save item or finish.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.group.adapter.EditGroupAdapter;
import com.elralix.kemai.view.group.model.EditGroupModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

/**
 * @desc 编辑小组
 */
public class EditGroupActivity extends J2WActivity<IEditGroupBiz>
            implements IEditGroupActivity,SideBar.OnTouchingLetterChangedListener,
            Toolbar.OnMenuItemClickListener{

    /**
     * Puts the group id under "fromKey", the key EditGroupBiz.initBundle reads; an id with no
     * stored group makes the screen start a new one.
     */
    public static void intent(final long gid) {
        Bundle bundle = new Bundle();
        bundle.putLong("fromKey",gid);
        KMHelper.display(NoCheckIDisplay.class).intent(EditGroupActivity.class, bundle);
    }
    private EditGroupAdapter  editGroupAdapter;

    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.layer)
    TextView layer;

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_edit_group);

        // The adapter is created inside build because the recycler setup just below needs it.
        editGroupAdapter = new EditGroupAdapter(this);
        j2WBuilder.recyclerviewId(R.id.recycleViewEditGroup);
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        j2WBuilder.recyclerviewAdapter(editGroupAdapter);

        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        // The first item of this menu is the save item that setMenuItemEnable and
        // setMenuItemUnenable toggle through getItem(0).
        j2WBuilder.toolbarMenuId(R.menu.menu_set_remark);
        j2WBuilder.toolbarMenuListener(this);
        return j2WBuilder;
    }
    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.group_title);
        // Loading starts only after the view is built, since the logic immediately calls back into
        // the list, side bar and toolbar.
        biz().initBundle(bundle);
    }

    @Override
    public void setMenuItemUnenable() {
        MenuItem menuItem = toolbar().getMenu().getItem(0);
        menuItem.setEnabled(false);
    }

    @Override
    public void setMenuItemEnable() {
        MenuItem menuItem = toolbar().getMenu().getItem(0);
        menuItem.setEnabled(true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // isback true with -1 makes a successful save close the screen rather than open a customer
        // home.
        biz().saveGroup(true,-1);
        return false;
    }

    @Override
    public void setItems(List<EditGroupModel> groupModels) {
        recyclerAdapter().setItems(groupModels);
    }

    @Override
    public void setABC(String[] strings) {
        // The layer text view and the listener are attached again each time a new set of letters
        // arrives.
        sideBar.setABC(strings);
        sideBar.setTextView(layer);
        sideBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        biz().scrollList(letter,recyclerAdapter());
    }

    /**
     * The cast holds because build configures a LinearLayoutManager; the offset is in pixels from
     * the list's top.
     */
    @Override
    public void scrollToPosition(int position,int offset) {
        ((LinearLayoutManager)recyclerView().getLayoutManager()).scrollToPositionWithOffset(position,offset);
    }

    @Override
    public void showReturn(List<EditGroupModel> data) {
        recyclerAdapter().clear();
        recyclerAdapter().setItems(data);
        recyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void delMemberAndUpdate(int position) {
        // position indexes the adapter rows, where the header row sits at 0.
        recyclerAdapter().getItems().remove(position);
        recyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onKeyBack() {
        // Back is always consumed here; the logic decides, possibly after a save prompt, whether
        // to finish.
        biz().clickBack();
        return true;
    }

}
