/*
 * Shows the paged list of groups a customer can be moved into, plus a dialog for creating a new
 * group, and hands all data work to the biz. Callers open it through intent, and the biz's init
 * reads back the bundle keys set there. The biz then pushes rows through setItems, setNextData and
 * updateList, and it shows or hides the duplicate-name tip through showTip and hideTip while the
 * user types. close also finishes any open SearchGroupActivity, so both screens leave together.
 */
package com.elralix.kemai.view.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.group.adapter.SelectGroupAdapter;
import com.elralix.kemai.view.group.model.SelectGroupItem;
import com.elralix.kemai.view.tags.listener.OnSureClickListener;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.common.J2WFooterListener;

import java.util.ArrayList;

public class SelectGroupActivity extends J2WActivity<ISelectGroupBiz> implements ISelectGroupActivity,Toolbar.OnMenuItemClickListener, OnSureClickListener, J2WFooterListener {

    /**
     * Tip label inside the create-group dialog. onMenuItemClick assigns it each time the dialog
     * opens, and showTip, hideTip and onSureClick rely on that.
     */
    TextView tipView;

    public static void intent(long cid,int type){
        Bundle bundle = new Bundle();
        bundle.putLong("select_key",cid);
        bundle.putInt("select_key_type",type);
        KMHelper.display(NoCheckIDisplay.class).intent(SelectGroupActivity.class,bundle);
    }

    /**
     * Same as the two-argument form but also passes position, which the biz hands back to the
     * customer editor; the shorter form leaves it unset, so getInt yields 0.
     */
    public static void intent(long cid,int position,int type){
        Bundle bundle = new Bundle();
        bundle.putLong("select_key",cid);
        bundle.putInt("select_key_type",type);
        bundle.putInt("position",position);
        KMHelper.display(NoCheckIDisplay.class).intent(SelectGroupActivity.class,bundle);
    }
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_select_group);
        builder.recyclerviewId(R.id.recycleViewSelectGroup);
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        builder.recyclerviewAdapter(new SelectGroupAdapter(this));
        builder.recyclerviewLoadingMore(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_add_label);
        builder.toolbarMenuListener(this);
        builder.layoutEmptyId(R.layout.activity_group_empty);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.select_group);
        biz().init(bundle);
    }




    @Override
    public boolean onMenuItemClick(MenuItem item) {
        DialogIDisplay display = display(DialogIDisplay.class);

        // Every edit reruns checkGroupName, so the tip tracks whether the typed name already
        // exists.
        View view = display.showCreateLabelDialog(R.string.new_group, R.string.confirm, R.string.cancel, this, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                biz().checkGroupName(s.toString());
            }
        });
        EditText input = ButterKnife.findById(view, R.id.input);
        input.setHint("请输入分组名称");
        tipView = ButterKnife.findById(view, R.id.hint);

        tipView.setText("分组已经存在");
        // Starts hidden, so the tip does not show before any check has run.
        hideTip();
        return false;
    }

    @OnClick(R.id.new_group)
    public void newGroup() {
        // Reuses the menu path; the item argument is never read, so null is accepted.
        onMenuItemClick(null);
    }

    @Override
    public void onSureClick(String label) {
        // Creates the group only while the tip is hidden, that is, when the last check found no
        // group with this name.
        if (tipView.getVisibility() == View.GONE){
            biz().addGroup(label);
        }
    }

    @Override
    public void showTip() {
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void close() {
        KMHelper.screenHelper().finishInstance(SearchGroupActivity.class);
        finish();

    }

    @Override
    public void showDataEmpty() {
        // Closes the loading dialog opened in the biz's loadData, because the biz skips that step
        // when there are no groups.
        display(DialogIDisplay.class).dialogCloseLoading();
        showEmpty();
    }

    @Override
    public void setItems(ArrayList<SelectGroupItem> items) {
        recyclerAdapter().setItems(items);
        showContent();
    }

    @Override
    public void updateList() {
        recyclerAdapter().updateData();
    }

    @Override
    public void setNextData(ArrayList<SelectGroupItem> items) {
        // Inserts before the last adapter row, which is the loading footer the biz appends, so the
        // footer stays at the end.
        recyclerAdapter().addList(recyclerAdapter().getItemCount() - 1, items);
    }

    @Override
    public boolean onScrolledToBottom() {
        biz().loadDataNext();
        return false;
    }
}
