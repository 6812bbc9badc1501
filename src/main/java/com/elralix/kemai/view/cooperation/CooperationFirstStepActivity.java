/*
 * Shows a vertical list of service groups, where a group row can be opened to show its service
 * items, and lets the user confirm a selection from the toolbar menu. The static launchers start
 * the screen either plainly or with a "type_key" extra. Four mode methods of the view interface
 * set the toolbar title and the menu label, and show or hide the step bar. The list is filled and
 * changed through setData, addData and deleteData. The screen ends through exitWithResult, exit or
 * close.
 */
package com.elralix.kemai.view.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.adapter.CooperationServiceAdapter;
import com.elralix.kemai.view.cooperation.dialog.CooperationBackDialog;
import com.elralix.kemai.view.cooperation.model.CooperationServiceTopModel;
import com.elralix.kemai.view.cooperation.model.CooperatoinItemServiceModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;

public class CooperationFirstStepActivity<B> extends J2WActivity<ICooperationFirstSteBiz>
        implements ICooperationFirstStepActivity, Toolbar.OnMenuItemClickListener{

    /**
     * Created in initData. onKeyBack checks isAdded so that a back press while the dialog is
     * already added does not show it a second time.
     */
    CooperationBackDialog cooperationBackDialog;
    @BindView(R.id.view_step)
    View viewStep;
    @BindView(R.id.ll_step)
    View llStep;

    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(CooperationFirstStepActivity.class);
    }

    /**
     * Starts the screen for a result with type_key set to FROM_PROFILE, so the caller can receive
     * the extras that exitWithResult writes under this requestCode.
     */
    public static void intentFromProfile(int requestCode){
        Bundle bundle = new Bundle();
        bundle.putInt("type_key",FROM_PROFILE);
        KMHelper.display(AndroidIDisplay.class).intentForResult(CooperationFirstStepActivity.class , bundle, requestCode);
    }

    public static void intentSetting(){
        Bundle bundle = new Bundle();
        bundle.putInt("type_key",FROM_SETTING);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationFirstStepActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_first_setp);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recycler_cooperation_peration_first_step);
        builder.recyclerviewAdapter(new CooperationServiceAdapter(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // init runs before loadingData so that the business object has read its start state before
        // the list is loaded.
        biz().init(savedInstanceState);
        cooperationBackDialog = new CooperationBackDialog();
        biz().loadingData();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the first row carries the selection. When that row is a CooperationServiceTopModel,
        // its selected value is committed; otherwise nothing is sent, but the click is still
        // consumed by returning true.
        Object model = recyclerAdapter().getItem(0);
        if (model != null && model instanceof CooperationServiceTopModel) {
            CooperationServiceTopModel cooperationServiceTopModel = (CooperationServiceTopModel)model;
            biz().commit(cooperationServiceTopModel.selected);
        }
        return true;
    }

    @Override
    public void setMenuText(String t){
        MenuItem menu = toolbar().getMenu().findItem(R.id.menu_finish);
        menu.setTitle(t);
    }

    @Override
    public boolean onKeyBack() {
        // When checkType is true and the dialog is not yet added, the dialog is shown and
        // returning true consumes the back key. Otherwise the base class handles the key.
        if(biz().checkType() && !cooperationBackDialog.isAdded()){
            cooperationBackDialog.show(getSupportFragmentManager());
            return true;
        }
        return super.onKeyBack();
    }

    @Override
    public void setData(List<CooperationBigGroupIndustry> datas) {
        recyclerAdapter().setItems(datas);
    }

    /**
     * Marks the group at position as open and redraws it, then inserts the items right after it.
     * For a 5-row list and position 4 (the last row), the items go in at index 5 and the list
     * scrolls to 5 so that they come into view. For any earlier row there is no scroll.
     */
    @Override
    public void addData(List<CooperatoinItemServiceModel> datas, int position) {
        if (recyclerAdapter().getItem(position) instanceof CooperationBigGroupIndustry){
            CooperationBigGroupIndustry cooperationBigGroupIndustry = (CooperationBigGroupIndustry) recyclerAdapter().getItem(position);
            if (cooperationBigGroupIndustry != null) {
                cooperationBigGroupIndustry.setIsOpen(1);
                recyclerAdapter().notifyItemChanged(position);
            }
        }
        if (position == (recyclerAdapter().getItemCount() - 1)) {
            recyclerAdapter().addList(position + 1, datas);
            recyclerView().scrollToPosition(position + 1);
        } else {
            recyclerAdapter().addList(position + 1, datas);
        }
    }

    /**
     * Mirrors addData: it marks the group closed, redraws it and removes the given items starting
     * at position + 1, which is where addData put them.
     */
    @Override
    public void deleteData(List<CooperatoinItemServiceModel> datas, int position) {
        if (recyclerAdapter().getItem(position) instanceof CooperationBigGroupIndustry){
            CooperationBigGroupIndustry cooperationBigGroupIndustry = (CooperationBigGroupIndustry) recyclerAdapter().getItem(position);
            if (cooperationBigGroupIndustry != null) {
                cooperationBigGroupIndustry.setIsOpen(0);
                recyclerAdapter().notifyItemChanged(position);
            }
        }
        recyclerAdapter().delete(position + 1, datas);
    }

    /**
     * This is the only mode that shows the step bar and a "1/3" step title. The other three modes
     * hide the bar and use the finish label.
     */
    @Override
    public void setNotSetting(){
        toolbar().setTitle("1/3");
        setMenuText("下一步");
        llStep.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSetting(){
        toolbar().setTitle("合作推荐设置");
        setMenuText("完成");
        llStep.setVisibility(View.GONE);
    }
    @Override
    public void setProfile(){
        toolbar().setTitle("产品和服务");
        setMenuText("完成");
        llStep.setVisibility(View.GONE);
    }
    @Override
    public void setFilter(){
        toolbar().setTitle("服务和产品筛选");
        setMenuText("完成");
        llStep.setVisibility(View.GONE);
    }

    /**
     * Returns the chosen service name and id under product_and_service and product_and_service_id
     * with result code 0. That is the value of Activity.RESULT_CANCELED, so any caller reading
     * these extras must accept that code.
     */
    @Override
    public void exitWithResult(String serviceId, String serviceName){
        Intent intent = new Intent();
        intent.putExtra("product_and_service" , serviceName);
        intent.putExtra("product_and_service_id" , serviceId);
        setResult(0 , intent);
        this.finish();
    }

    @Override
    public void exit(){
        this.finish();
    }

    /**
     * Leaves through onBackPressed, unlike exit, which calls finish directly.
     */
    @Override
    public void close() {
        onBackPressed();
    }

}
