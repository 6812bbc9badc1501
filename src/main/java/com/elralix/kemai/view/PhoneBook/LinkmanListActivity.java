/*
 * Shows the client list with an alphabet side bar, and switches between a normal mode and a batch
 * mode in which rows are selected and then deleted, flagged or tagged through three buttons in an
 * indefinite snackbar. The toolbar menu item enters batch mode, then toggles select-all. The biz
 * object owns the batch flag and runs the load and the edits, and this activity implements
 * ILinkmanListActivity so that list, count and state updates can be pushed to it. initSnackBar
 * runs from initData and must do so before any method that touches the batch buttons.
 */
package com.elralix.kemai.view.PhoneBook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.PhoneBook.adapter.AdapterLinkmanList;
import com.elralix.kemai.view.addcustomer.AddLabelActivity;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.home.model.ModelClientList;
import com.nispok.snackbar.Snackbar;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class LinkmanListActivity extends J2WActivity<ILinkmanListBiz> implements ILinkmanListActivity, SideBar.OnTouchingLetterChangedListener,Toolbar.OnMenuItemClickListener{
    /**
     * Created in build and handed to the builder as the recycler view's adapter; it holds the ids
     * selected in batch mode.
     */
    private AdapterLinkmanList adapterLinkmanList;

    @BindView(R.id.layer)
    TextView layer;
    @BindView(R.id.sideBarClient)
    SideBar sideBarClient;
    /**
     * Lets the first yesPermissionNotData call skip initState; each later call resets the batch
     * state before showing the empty layout.
     */
    private boolean isFirst=true;
    public static void intent(){
        KMHelper.display(NoCheckIDisplay.class).intent(LinkmanListActivity.class);
    }
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // The adapter is built here, before initData, so the field is set before the client load
        // starts.
        builder.layoutId(R.layout.activity_linkman_list);
        adapterLinkmanList = new AdapterLinkmanList(LinkmanListActivity.this);
        builder.toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_confirm)
                .toolbarMenuListener(LinkmanListActivity.this)
                .recyclerviewId(R.id.recyclerClient)
                .recyclerviewAdapter(adapterLinkmanList)
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null)
                .layoutHttpErrorId(R.layout.layout_linkman_empty)
                .layoutEmptyId(R.layout.layout_empty_client_tab2);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.client);
        setMenuText("批量");
        initSnackBar();
        // Starts the client load; the rows appear once setItems is called with the result.
        biz().getClient();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setMenuText(String value) {
        // Relies on the menu inflated from R.menu.menu_confirm containing R.id.menu_finish, since
        // findItem returns null for an unknown id.
        MenuItem menuItem = toolbar().getMenu().findItem(R.id.menu_finish);
        menuItem.setTitle(value);
    }

    @Override
    public void yesPermissionNotData() {
        // Both branches end in showEmpty; only the first call leaves the toolbar, biz flag and
        // buttons as they are.
        if(isFirst){
            isFirst=false;
        }else{
            initState();
        }
        showEmpty();
    }

    /**
     * 恢复非批量状态
     */
    @Override
    public void initState() {
        // Resets menu text, title and the biz batch flag, disables all three buttons and dismisses
        // the bar; batch_dele and the others must already exist from initSnackBar.
        setMenuText("批量");
        toolbar().setTitle(R.string.client);
        biz().setNotBatchState();
        batch_dele.setSelected(false);
        batch_flag.setSelected(false);
        batch_tag.setSelected(false);
        batch_dele.setEnabled(false);
        batch_flag.setEnabled(false);
        batch_tag.setEnabled(false);
        if (snackbar != null) snackbar.dismiss();

    }

    @Override
    public void clearAdapterItem() {
        if(recyclerAdapter().getItemCount()>0){
            recyclerAdapter().clear();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // In batch mode the item toggles select-all: with every row selected it clears the ids and
        // shows "全选", and batchSelect(0) then sets the title to "批量选择(0)" and disables the
        // buttons.
        if (biz().getIsBatch()) {
            if (adapterLinkmanList.isAllSelect()) {
                adapterLinkmanList.clearIds();
                setMenuText("全选");
            } else {
                adapterLinkmanList.selectAll();
                setMenuText("取消全选");
            }
            batchSelect(adapterLinkmanList.getIds().size());
        } else {
            int itemCount = recyclerAdapter().getItemCount();
            // An empty list shows the no-client dialog and stays out of batch mode; returning true
            // marks the click as handled.
            if (itemCount < 1){
                biz().showNoClientDialog();
                return true;
            }
            setMenuText("全选");
            toolbar().setTitle("批量选择");
            // Old ids are cleared before setBatchState so a new batch session starts with nothing
            // selected, and then the button bar is shown.
            adapterLinkmanList.clearIds();
            biz().setBatchState();
            if (snackbar != null) snackbar.show(this);
        }
        return true;
    }


    @OnClick({R.id.search,R.id.import_client})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.search:
                biz().intentSearch();
                break;
            case R.id.import_client:
                // The import screen is opened only from the callback given to the read-contacts
                // permission request.
                KMHelper.kmPermission().requestReadContactsPermission(this, new IKMPermissionCallBack() {
                    @Override
                    public void callback() {
                        MultiSelectClientActivity.intentFromImportContact();
                    }
                });
                break;
        }
    }

    /**
     * Built by initSnackBar together with the three buttons below, which live inside its inflated
     * view.
     */
    Snackbar snackbar;
    ImageButton batch_dele;
    ImageButton batch_flag;
    ImageButton batch_tag;
    private void initSnackBar() {
        View snackView = LayoutInflater.from(this).inflate(R.layout.layout_batch, null);
        // LENGTH_INDEFINITE keeps the bar up until initState or hideBatchMenu dismisses it.
        snackbar = Snackbar.with(this).duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE);
        snackbar.addView(snackView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        snackbar.setBackgroundColor(getResources().getColor(R.color.color_5e636d));
        batch_dele = ButterKnife.findById(snackView, R.id.batch_dele);
        batch_flag = ButterKnife.findById(snackView, R.id.batch_flag);
        batch_tag = ButterKnife.findById(snackView, R.id.batch_tag);
        // The buttons start unselected and disabled; batchSelect turns them on once at least one
        // row is selected.
        batch_dele.setSelected(false);
        batch_flag.setSelected(false);
        batch_tag.setSelected(false);
        batch_dele.setEnabled(false);
        batch_flag.setEnabled(false);
        batch_tag.setEnabled(false);
        batch_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and flag go through dialogs in the biz, while tagging opens
                // AddLabelActivity and is finished in onActivityResult.
                biz(ILinkmanListBiz.class).showBatchDeleteClientDialog();
            }
        });
        batch_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                biz(ILinkmanListBiz.class).showFlagDialog();
            }
        });
        batch_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ILinkmanListBiz.requestCode is the code onActivityResult handles for this result.
                AddLabelActivity.intent(ILinkmanListBiz.requestCode);
            }
        });
    }

    @Override
    public void setItems(List<ModelClientList> userAttentCards) {
        // The old selection is dropped without a redraw because the new items are set just after;
        // batchSelect(0) shows a zero count if batch mode is still on.
        adapterLinkmanList.clearIdsNotNotify();
        batchSelect(0);
        showContent();
        recyclerAdapter().setItems(userAttentCards);
    }

    @Override
    public void setABC(String[] chars) {
        // Gives the side bar its letters and the layer view, and registers this activity so
        // touched letters reach onTouchingLetterChanged.
        sideBarClient.setABC(chars);
        sideBarClient.setTextView(layer);
        sideBarClient.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public List<Long> getChoicedIds() {
        return adapterLinkmanList.getIds();
    }

    @Override
    public void setTitleCount(int size) {
        // Menu text follows the adapter's select-all state: "取消全选" when every row is selected,
        // otherwise "全选".
        if (adapterLinkmanList.isAllSelect()) {
            setMenuText("取消全选");
        } else {
            setMenuText("全选");
        }
        batchSelect(size);
    }

    private void batchSelect(int size) {
        // Does nothing outside batch mode; otherwise 3 selected ids give the title "批量选择(3)" with
        // all buttons enabled, and 0 disables them.
        if (biz().getIsBatch()) {
            toolbar().setTitle("批量选择(" + size + ")");
            if (size == 0) {
                batch_dele.setSelected(false);
                batch_flag.setSelected(false);
                batch_tag.setSelected(false);
                batch_dele.setEnabled(false);
                batch_flag.setEnabled(false);
                batch_tag.setEnabled(false);
            } else {
                batch_dele.setSelected(true);
                batch_flag.setSelected(true);
                batch_tag.setSelected(true);
                batch_dele.setEnabled(true);
                batch_flag.setEnabled(true);
                batch_tag.setEnabled(true);
            }
        }
    }


    @Override
    public void hideBatchMenu() {
        // Unlike initState, this leaves the menu text, the title and the biz batch flag unchanged.
        batch_dele.setSelected(false);
        batch_flag.setSelected(false);
        batch_tag.setSelected(false);
        batch_dele.setEnabled(false);
        batch_flag.setEnabled(false);
        batch_tag.setEnabled(false);
        if (snackbar != null) snackbar.dismiss();
    }

    @Override
    public void notifyAllDataChange() {
        recyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void scrollToPosition(int firstVisibleItemPosition, int top) {
        ((LinearLayoutManager) recyclerView().getLayoutManager()).scrollToPositionWithOffset(firstVisibleItemPosition, top);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The lookup of the touched letter is done by the biz in scrollList, marked WORK, which is
        // given the adapter to search.
        biz().scrollList(s, recyclerAdapter());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == ILinkmanListBiz.requestCode){
                // Tag ids from the label screen arrive under "key_tag_ids"; once batchTag is
                // called, batch mode is left.
                List<Long> clientIds = AppUtils.arrayToList(data.getLongArrayExtra("key_tag_ids"));
                biz().batchTag(clientIds);
                initState();
            }else if (requestCode == ILinkmanListBiz.requestCodeSearchBatch) {
                // The selection made on the search screen replaces the adapter's ids.
                List<Long> ids = AppUtils.arrayToList(data.getLongArrayExtra("key_clientIds"));
                adapterLinkmanList.setIds(ids);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView().getLayoutManager();
                int top = layoutManager.findFirstVisibleItemPosition();
                int end = layoutManager.findLastVisibleItemPosition();
                // Only visible rows are redrawn: first visible 4 and last visible 10 give
                // notifyItemRangeChanged(4, 7).
                adapterLinkmanList.notifyItemRangeChanged(top,end - top + 1);
                // Updates both the menu text and the count title for the returned selection.
                setTitleCount(ids.size());
            }
        }
    }

    @Override
    public boolean onKeyBack() {
        // In batch mode back only leaves batch mode and reports the key as handled; otherwise
        // IManagerClientBiz.initData runs before the default back handling.
        boolean isBatch=false;
        if (biz().getIsBatch()) {
            initState();
            isBatch = true;
        } else {
            biz(IManagerClientBiz.class).initData();
            isBatch = super.onKeyBack();
        }
        return isBatch;
    }
}
