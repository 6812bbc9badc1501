/*
 * Multi-select client screen shared by many flows. Each static intentFrom* launcher writes an int
 * mode under key_from plus up to three mode-specific arguments, which the biz receives in
 * initData. Selection state lives in AdapterMultiSelectClient; this activity mirrors it in the
 * count label, the select-all checkbox and the import button colour. Menu, import and search
 * actions are forwarded to the biz, and sidebar letters go to scrollList. Search results return
 * through onActivityResult.
 */
package com.elralix.kemai.view.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.adapter.AdapterMultiSelectClient;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.session.AddFriendsActivity;
import com.elralix.kemai.view.session.ChoiceGroupActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

/**
 * 多选界面
 */
public class MultiSelectClientActivity extends J2WActivity<IMultiSelectClientBiz>
        implements IMultiSelectClientActivity,
        Toolbar.OnMenuItemClickListener,
        SideBar.OnTouchingLetterChangedListener{

    @BindView(R.id.choiceContactCount)
    TextView choiceCountText;
    @BindView(R.id.checkAllContact)
    CheckBox checkAllContact;      //全选标志
    @BindView(R.id.importContact)
    TextView importContact;
    @BindView(R.id.viewAnimMultiSelect)
    ViewAnimator viewAnimMultiSelect;          //view切换显示
    @BindView(R.id.top)
    ViewAnimator viewAnimTop;
    @BindView(R.id.sideBarMultiselectClient)
    SideBar sideBarMultiselectClient;
    @BindView(R.id.layer)
    TextView layer;
    /**
     * Loaded in initData. setChoiceCount paints the import button grey when nothing is chosen and
     * white otherwise.
     */
    private int colorC0c0c0;
    private int colorWhite;
    /**
     * Created in build and registered as the list adapter. Its selection methods are called
     * directly, while recyclerAdapter() is used for refreshes and item counts.
     */
    private AdapterMultiSelectClient adapter;
    /**
     * The right toolbar item, looked up in initData; setMenuText needs that lookup to have run.
     */
    private MenuItem menuItem;

    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;       //全选字样

    /**
     * 选择联系人来源
     */
    public static void intentFromImportContact(){
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 2);
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 选择客户来源
     */
    public static void intentFromImCustomerCard(){
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 13);
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 新建群聊
     */
    public static void intentFromImNewGroup() {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 10);
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 单聊增加群成员
     */
    public static void intentFromImSingleAddMember(List<Long> hasUIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 11);
        // Mode 11 stores the existing member ids under arg1. Mode 12 below stores the conversation
        // id there instead and moves the ids to arg2.
        bundle.putLongArray(IMultiSelectClientBiz.arg1, AppUtils.listToArray(hasUIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 群聊增加群成员
     */
    public static void intentFromImGroupAddMember(String conversationId, List<Long> hasUIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 12);
        bundle.putString(IMultiSelectClientBiz.arg1, conversationId);
        bundle.putLongArray(IMultiSelectClientBiz.arg2, AppUtils.listToArray(hasUIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 从客户公司名进入
     */
    public static void intentFromCompany(String companyName){
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 3);
        // Modes 3 and 5 both carry the company name as a String in arg1; only the mode value tells
        // them apart.
        bundle.putString(IMultiSelectClientBiz.arg1, companyName);
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 从客户公司名进入新增客户
     */
    public static void intentFromCompanyAddCustomer(String companyName){
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 5);
        bundle.putString(IMultiSelectClientBiz.arg1, companyName);
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 联系计划添加客户
     */
    public static void intentFromContactPlan(long groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 9);
        // Mode 9 puts a long group id in arg1, so arg1 must be read with the getter matching the
        // mode.
        bundle.putLong(IMultiSelectClientBiz.arg1,groupId);
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 新建客户批量关联
     */
    public static void intentFromRelationNewCustomer(int type,List<Long> ids) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 7);
        // Mode 7 stores an int type in arg1 and the id list in arg2.
        bundle.putInt(IMultiSelectClientBiz.arg1,type);
        bundle.putLongArray(IMultiSelectClientBiz.arg2, AppUtils.listToArray(ids));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * Mode 4 carries the label id as a long in arg1 and the ids already on the label in arg2.
     */
    public static void intentFromLabel(long labelId,List<Long> addedIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from,4);
        bundle.putLong(IMultiSelectClientBiz.arg1, labelId);  //标签Id
        bundle.putLongArray(IMultiSelectClientBiz.arg2,AppUtils.listToArray(addedIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 关联客户
     */
    public static void intentFromRelation(List<Long> addedIds){
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from, 6);
        // Mode 6 carries only the already added ids, under arg1.
        bundle.putLongArray(IMultiSelectClientBiz.arg1, AppUtils.listToArray(addedIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * 客户关联客户进入
     */
    public static void intentFromRelationCustomerDetail(long autoauid,List<Long> addedIds){
        Bundle bundle = new Bundle();
        // Mode 8 carries a long Autoauid in arg1 and the already added ids in arg2.
        bundle.putInt(IMultiSelectClientBiz.key_from, 8);
        bundle.putLong(IMultiSelectClientBiz.arg1, autoauid);  //Autoauid
        bundle.putLongArray(IMultiSelectClientBiz.arg2, AppUtils.listToArray(addedIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * Modes 14 and 15 carry only the preselected ids, under arg1.
     */
    public static void intentFromGroup(List<Long> choiceIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from,14);
        bundle.putLongArray(IMultiSelectClientBiz.arg1,AppUtils.listToArray(choiceIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    public static void intentFromAllCustomer(List<Long> choiceIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from,15);
        bundle.putLongArray(IMultiSelectClientBiz.arg1,AppUtils.listToArray(choiceIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    /**
     * Mode 16 puts the group id in arg1, its name in arg2 and the preselected ids in arg3.
     * intentFromTag uses the same layout as mode 17.
     */
    public static void intentFromGroup(long groupId,String groupName,List<Long> choiceIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from,16);
        bundle.putLong(IMultiSelectClientBiz.arg1,groupId);
        bundle.putString(IMultiSelectClientBiz.arg2,groupName);
        bundle.putLongArray(IMultiSelectClientBiz.arg3,AppUtils.listToArray(choiceIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    public static void intentFromTag(long labelId, String labelName,List<Long> choiceIds) {
        Bundle bundle = new Bundle();
        bundle.putInt(IMultiSelectClientBiz.key_from,17);
        bundle.putLong(IMultiSelectClientBiz.arg1, labelId);
        bundle.putString(IMultiSelectClientBiz.arg2, labelName);
        bundle.putLongArray(IMultiSelectClientBiz.arg3,AppUtils.listToArray(choiceIds));
        KMHelper.display(NoCheckIDisplay.class).intent(MultiSelectClientActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_multiselect_client)
               .toolbarIsOpen(true)
               .toolbarIsBack(true)
               .toolbarMenuId(R.menu.menu_right_txt)
               .toolbarMenuListener(this)
               .recyclerviewId(R.id.recyclerMultiselectClient);
               adapter = new AdapterMultiSelectClient(this);
               builder.recyclerviewAdapter(adapter);
               // scrollToPosition casts to the linear layout manager set up here.
               builder.recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading state is shown first and cleared when setItems or showLayout calls
        // showContent.
        showLoading();
        colorC0c0c0 = getResources().getColor(R.color.color_c0c0c0);
        colorWhite = getResources().getColor(R.color.white);
        recyclerView().setHasFixedSize(true);
        menuItem = toolbar().getMenu().findItem(R.id.title_right);
        // Called after the colours and the menu item are set, which setChoiceCount and setMenuText
        // read.
        biz().initData(savedInstanceState);
    }

    /**
     * 搜索界面
     */
    @OnClick(R.id.searchContacts)
    public void searchContact() {
        // Passes the mode, its three typed values, the current selection and the excluded ids,
        // with requestCode so the search result returns to onActivityResult.
        SearchActivity.intent(biz().getFrom(),biz().getValueString(),biz().getValueInt(),biz().getValueLong(),getChoiceIds(),biz().getExcludeIds(),IMultiSelectClientBiz.requestCode);
    }


    /**
     * 全选按钮监听
     */
    @OnClick(R.id.checkAllContact)
    public void checkAllContact() {
        // The click has already toggled the box, so the state is taken from the adapter rather
        // than the box. If everything was chosen, the selection is cleared and the count drops to
        // 0.
        if (adapter.getIsChoice()) {  // 全选过了
            adapter.setChoiceAll(false);
            recyclerAdapter().notifyDataSetChanged();
            setChoiceCount(0);
        } else {  // 没有全选过
            // With an empty list the toggle is undone, so the box never shows checked over
            // nothing.
            if (recyclerAdapter().getItemCount() == 0) {  // 列表没有值，勾选无效
                checkAllContact.setChecked(false);
                recyclerAdapter().notifyDataSetChanged();
            } else {  // 可以全选
                // setChoiceAll(true) returns how many rows it selected. With 8 rows that is 8,
                // equal to the item count, so setChoiceCount keeps the box checked.
                int count = adapter.setChoiceAll(true);
                recyclerAdapter().notifyDataSetChanged();
                setChoiceCount(count);
            }
        }
    }

    /**
     * 导入按钮监听
     */
    @OnClick(R.id.importContact)
    public void importContact() {
        // Forwards the adapter's current selection to the biz.
        biz().onImport(getChoiceIds());
    }

    /**
     * 选择分组
     */
    @OnClick(R.id.tv_choice_group)
    public void choiceGroup() {
        ChoiceGroupActivity.intent();
    }

    /**
     * 加好友
     */
    @OnClick(R.id.tv_add_friend)
    public void addFriend() {
        AddFriendsActivity.intent();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.title_right:
                // The right item's action is left to the biz; returning true consumes every menu
                // click.
                biz().onMenuClick();
                break;
        }
        return true;
    }

    @Override
    public void setBarTitle(String title) {

        toolbar().setTitle(title);
    }

    @Override
    public void setMenuText(String title) {
        // A blank title hides and disables the menu item; a non-blank title shows and enables it.
        if(StringUtils.isBlank(title)){
            menuItem.setVisible(false);
            menuItem.setEnabled(false);
        }else{
            menuItem.setTitle(title);
            menuItem.setVisible(true);
            menuItem.setEnabled(true);
        }
    }

    @Override
    public void setImportBtnText(String text) {
        importContact.setText(text);
    }

    @Override
    public void setChoiceCount(int size) {
        // The number is updated on each call, then visibility and colours follow one of three
        // cases: none chosen, all rows chosen, or some.
        choiceCountText.setText(size+"");
        if (size == 0) {
            // With nothing chosen, the count is hidden and the box cleared. Modes 15, 16 and 17
            // keep the import text white, while every other mode greys it.
            switch (biz().getFrom()) {
                case 15:
                case 16:
                case 17:
                    checkAllContact.setChecked(false);
                    choiceCountText.setVisibility(View.GONE);
                    importContact.setTextColor(colorWhite);
                    break;

                default:
                    checkAllContact.setChecked(false);
                    choiceCountText.setVisibility(View.GONE);
                    importContact.setTextColor(colorC0c0c0);
                    break;
            }

        } else if (size == recyclerAdapter().getItemCount()) {
            // All rows chosen: the box is checked even when the selection was built row by row.
            checkAllContact.setChecked(true);
            choiceCountText.setVisibility(View.VISIBLE);
            importContact.setTextColor(colorWhite);
        } else {
            // Partial selection: the box follows the adapter's getIsChoice() flag rather than the
            // count, so 3 of 10 chosen shows checked only if that flag is set.
            if (adapter.getIsChoice()) {
                checkAllContact.setChecked(true);
            } else {
                checkAllContact.setChecked(false);
            }
            choiceCountText.setVisibility(View.VISIBLE);
            importContact.setTextColor(colorWhite);
        }
    }

    @Override
    public List<Long> getChoiceIds() {
        // The selection is read from the adapter, which holds it.
        return adapter.getChoiceIds();
    }


    @Override
    public void setItems(List<ModelMultiSelectClient> data) {
        // Closes the loading dialog and the loading state, then recounts from the adapter. This
        // way, ids chosen before the list arrived through addChoice or setChoiceIds are reflected.
        display(DialogIDisplay.class).dialogCloseLoading();
        showContent();
        recyclerAdapter().setItems(data);
        setChoiceCount(adapter.getChoiceIds().size());
    }

    @Override
    public void addChoice(Long id) {
        // Adds to the adapter's selection without refreshing the rows or the count.
        adapter.addClientId(id);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setChoiceIds(List<Long> ids) {
        // Replaces the adapter's selection and redraws the rows; the count label is not touched
        // here.
        adapter.setChoiceIds(ids);
        recyclerAdapter().notifyDataSetChanged();
    }


    @Override
    public void setABC(String[] abcArray) {
        // Gives the sidebar its letters, the overlay text view for the touched letter, and this
        // activity as the listener.
        sideBarMultiselectClient.setABC(abcArray);
        sideBarMultiselectClient.setTextView(layer);
        sideBarMultiselectClient.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public J2WRVAdapter getRecyclerAdapter() {
        return recyclerAdapter();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The lookup from letter to position is left to the biz's scrollList; scrollToPosition is
        // the call that moves the list.
        biz().scrollList(s);
    }

    /**
     * The cast relies on the linear layout manager set in build; offset is the pixel distance of
     * the target row from the list's top edge.
     */
    @Override
    public void scrollToPosition(int position,int offset) {
        (( LinearLayoutManager ) recyclerView().getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void showLayout(int id) {
        // id is a child index in viewAnimMultiSelect, not a view id; showContent also ends the
        // loading state.
        viewAnimMultiSelect.setDisplayedChild(id);
        showContent();
    }

    @Override
    public void showTopLayout(int id) {
        // Child index into the top ViewAnimator.
        viewAnimTop.setDisplayedChild(id);
    }

    @Override
    public void setTopLayoutVisible(int visibility) {
        viewAnimTop.setVisibility(visibility);
    }

    @Override
    public void setAllSelectGone(int visibility) {
        // The same visibility constant goes to both the checkbox and its label so they stay in
        // step.
        checkAllContact.setVisibility(visibility);
        tvAllSelect.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so the biz handles results, including those of the search started
        // with requestCode 100.
        biz().onActivityResult(requestCode, resultCode, data);
    }
}
