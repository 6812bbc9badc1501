/*
 * Shows the customers created by a contact import, then returns the user to the phone-book or home
 * screen. intent() packs the new ids under "key_ids". initData hands the bundle to the biz, which
 * resolves the ids and calls setItems back to fill the list. The back key and the right toolbar
 * button share one exit path.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.PhoneBook.ILinkmanListBiz;
import com.elralix.kemai.view.PhoneBook.LinkmanListActivity;
import com.elralix.kemai.view.client.adapter.AdapterImportContactCompleteList;
import com.elralix.kemai.view.client.model.ModelImContactClient;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

/**
 * 导入客户完成
 */

public class ImportContactCompleteActivity extends J2WActivity<IImportContactCompleteBiz> implements IImportContactCompleteActivity, Toolbar.OnMenuItemClickListener{

    /**
     * Ids travel as a long array under "key_ids", the key ImportContactCompleteBiz.initData reads,
     * so both sides must change together.
     */
    public static void intent(List<Long> ids) {
        Bundle bundle = new Bundle();
        bundle.putLongArray("key_ids", AppUtils.listToArray(ids));
        KMHelper.display(NoCheckIDisplay.class).intent(ImportContactCompleteActivity.class,bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_import_contact_complete)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .toolbarMenuId(R.menu.menu_add_customer)
                .toolbarMenuListener(this)
                .recyclerviewId(R.id.recyclerAddRecently)
                .recyclerviewAdapterItem(new AdapterImportContactCompleteList(this))
                .recyclerviewLinearLayoutManager(1, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getString(R.string.new_import));
        // ImportContactCompleteBiz reads "key_ids" from the bundle passed here.
        biz().initData(savedInstanceState);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the right toolbar item is handled, and it runs the same exit as the back key;
        // returning false reports the click as not consumed.
        switch (item.getItemId()) {
            case R.id.title_right:
                onKeyBack();
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyBack() {
        // If a linkman list biz is still registered, its client list is reloaded before jumping
        // back to LinkmanListActivity. Otherwise the stack unwinds to HomeActivity.
        if(KMHelper.isExist(ILinkmanListBiz.class)){
            biz(ILinkmanListBiz.class).getClient();
            KMHelper.screenHelper().toInstanceOf(LinkmanListActivity.class);
        }else{
            KMHelper.screenHelper().toInstanceOf(HomeActivity.class);
        }
        // Returning true reports the back press as handled here.
        return true;
    }

    @Override
    public void setItems(List<ModelImContactClient> clients) {
        adapterRecycler().setItems(clients);
    }
}
