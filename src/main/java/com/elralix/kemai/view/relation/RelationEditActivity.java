/*
 * Lists a customer's related people and switches between a read-only mode and an edit mode from
 * one toolbar menu item. The builder creates the list adapter, and the toolbar's title text is
 * what tracks the current mode. Tapping the menu item reads its title to decide which mode to
 * enter next. The bottom add button opens a multi-select client screen with ids gathered from the
 * biz and the adapter.
 */
package com.elralix.kemai.view.relation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.relation.adapter.RelationEditListAdapter;
import com.elralix.kemai.view.relation.model.RelationEditListModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

public class RelationEditActivity extends J2WActivity<IRelationEditBiz> implements IRelationEditActivity,Toolbar.OnMenuItemClickListener{

    RelationEditListAdapter relationEditListAdapter;

    /**
     * The customer id goes in the bundle under "key_customer_id" and is handed to the biz in
     * initData.
     */
    public static void intent(long id){
        Bundle bundle = new Bundle();
        bundle.putLong("key_customer_id",id);
        KMHelper.display(AndroidIDisplay.class).intent(RelationEditActivity.class,bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_relation_edit_list);
        builder.tintColor(R.color.status_bar_color);
        builder.recyclerviewId(R.id.recyclerClient);
        // The adapter has to exist before build returns, because the builder takes it for the
        // recycler view with id recyclerClient.
        relationEditListAdapter = new RelationEditListAdapter(this);
        builder.recyclerviewAdapter(relationEditListAdapter);
        builder.recyclerviewLinearLayoutManager(LinearLayout.VERTICAL,null,null);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("关联人");
        this.setMenuText("编辑");
        biz().init(savedInstanceState);
    }

    @Override
    public void setMenuText(String text) {
        // Looks up the single item from menu_confirm by id, so this depends on that menu defining
        // menu_finish.
        MenuItem menuItem = toolbar().getMenu().findItem(R.id.menu_finish);
        menuItem.setTitle(text);
    }

    @Override
    public void setData(List<RelationEditListModel> relationCustomers) {
        // New data always arrives in read-only mode, so any edit mode in progress is dropped when
        // the list is replaced.
        this.setMenuText("编辑");
        relationEditListAdapter.isNotEdit();
        recyclerAdapter().setItems(relationCustomers);
    }

    @OnClick(R.id.rl_add_customer_bottom)
    public void onAddCustomer(){
        ArrayList<Long> longs = new ArrayList<>();
        // The list starts with the biz's customer id, followed by every client id the adapter
        // currently holds.
        longs.add(biz().getCid());
        longs.addAll(relationEditListAdapter.getClientIds());
        MultiSelectClientActivity.intentFromRelation(longs);
    }

    public void onClickEdit(){
        this.setMenuText("保存");
        relationEditListAdapter.isEdit();
    }

    /**
     * Saving only switches the adapter back to read-only and resets the label. It makes no biz
     * call.
     */
    public void onClickSave(){
        this.setMenuText("编辑");
        relationEditListAdapter.isNotEdit();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item's title is the mode flag: if it reads the edit label, edit mode is entered; any
        // other title leaves edit mode. Returning true marks the click as handled.
        if (item.getTitle().equals("编辑")){
            onClickEdit();
        }else {
            onClickSave();
        }
        return true;
    }
}
