/*
 * Lists clients for choosing a flag or a tag, and lets the biz layer drive the screen. Two static
 * launchers build a Bundle with key_type "flag" or "tag", plus the origin, selection mode, client
 * id and id arrays, then open this activity through NoCheckIDisplay. build sets up the layout, the
 * toolbar with a confirm menu, the event bus and a vertical RecyclerView. initData looks up the
 * menu item and then hands the bundle to the biz. The biz then calls back through the view
 * methods. The activity forwards menu taps to it, and three client events each trigger a reload
 * from the server.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;
import com.elralix.kemai.view.common.adapter.AdapterFlagOrTagClientList;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 标签、工作进度选择列表
 */

public class FlagOrTagSelectActivity extends J2WActivity<IFlagOrTagSelectBiz> implements IFlagOrTagSelectActivity,
                                                                                        Toolbar.OnMenuItemClickListener {


    @BindView(R.id.viewAnimFlagSelect)
    ViewAnimator viewAnimFlagSelect;

    /**
     * Created in build and registered with the builder. Choice ids are read and written through
     * this field, while setItems goes through recyclerAdapter().
     */
    private AdapterFlagOrTagClientList adapter;
    /**
     * Assigned in initData. setMenuVisible and setMenuText need initData to have run first, or
     * this is still null.
     */
    private MenuItem menuItem;

    /**
     * key_flag holds the int flag type, key_valueInt carries isSelect and key_valueLong the single
     * client id; intentLabel uses the same keys for the shared values.
     */
    public static void intentFlag(int from, int type, String company, int isSelect, long clientId, List<Long>
            clientIds, List<Long> excludeIds) {
        Bundle bd = new Bundle();
        bd.putString("key_type", "flag");
        bd.putInt("key_from", from);
        bd.putInt("key_flag", type);
        bd.putString("key_company", company);
        bd.putInt("key_valueInt", isSelect);
        bd.putLong("key_valueLong", clientId);
        // The id lists are turned into long arrays so they can be stored in the Bundle.
        bd.putLongArray("key_client_ids", AppUtils.listToArray(clientIds));
        bd.putLongArray("key_exclude_ids", AppUtils.listToArray(excludeIds));
        KMHelper.display(NoCheckIDisplay.class).intent(FlagOrTagSelectActivity.class, bd);
    }

    public static void intentLabel(int from, long type, String tagName, String company, int isSelect, long clientId,
                                   List<Long> clientIds, List<Long> excludeIds) {
        Bundle bd = new Bundle();
        bd.putString("key_type", "tag");
        bd.putInt("key_from", from);
        bd.putLong("key_tag_id", type);
        bd.putString("key_tag_name", tagName);
        bd.putString("key_company", company);
        bd.putInt("key_valueInt", isSelect);
        bd.putLong("key_valueLong", clientId);
        bd.putLongArray("key_client_ids", AppUtils.listToArray(clientIds));
        bd.putLongArray("key_exclude_ids", AppUtils.listToArray(excludeIds));
        KMHelper.display(NoCheckIDisplay.class).intent(FlagOrTagSelectActivity.class, bd);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_flag_select);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarId(R.id.toolbarFlagClient);
        builder.isOpenEventBus(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_sure_card);
        builder.toolbarMenuListener(this);
        builder.recyclerviewId(R.id.recyclerFlagClient);
        // A direct reference is kept so the choice-id methods can call
        // AdapterFlagOrTagClientList's own setChoiceIds and getChoiceIds.
        adapter = new AdapterFlagOrTagClientList(this);
        builder.recyclerviewAdapter(adapter);
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle bd) {
        // The item is fetched before biz().initData runs, so the biz can already change its text
        // or visibility; the title starts as R.string.finish.
        menuItem = toolbar().getMenu().findItem(R.id.sureCard);
        menuItem.setTitle(R.string.finish);
        biz().initData(bd);
    }

    @Override
    public void showLayout(int layoutId) {
        // ViewAnimator.setDisplayedChild takes a child index, so layoutId is a position among the
        // animator's children, not a layout resource.
        viewAnimFlagSelect.setDisplayedChild(layoutId);
    }

    @Override
    public void setItems(List<ModelMultiSelectClient> clients) {
        recyclerAdapter().setItems(clients);
    }

    @Override
    public void setMenuVisible(boolean isShow) {
        menuItem.setVisible(isShow);
    }

    @Override
    public void setMenuText(String text) {
        menuItem.setTitle(text);
    }

    @Override
    public void setChoiceIdsToAdapter(List<Long> choiceIds) {
        adapter.setChoiceIds(choiceIds);
    }

    @Override
    public List<Long> getChoiceIds() {
        return adapter.getChoiceIds();
    }

    @Override
    public void exit() {
        this.finish();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sureCard:
                biz().onMenuClick();
                break;
        }
        // Returns false even after handling the confirm item, so the click is reported as not
        // consumed.
        return false;
    }

    /**
     * These subscribers depend on isOpenEventBus(true) in build. A flag update, a client edit or a
     * client deletion each makes the biz reload the list from the server.
     */
    @Subscribe
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        biz().getDataFromServer();
    }

    @Subscribe
    public void onEvent(ClientEvent.EditCustomer event) {
        biz().getDataFromServer();
    }

    @Subscribe
    public void onEvent(ClientEvent.DelClientEvent event) {
        biz().getDataFromServer();
    }

    /**
     * Toolbar.setTitle(int) takes a string resource id; the String overload below shows a tag name
     * as given.
     */
    @Override
    public void setTitle(int flagType) {
        toolbar().setTitle(flagType);
    }

    @Override
    public void setTitle(String tagName) {
        toolbar().setTitle(tagName);
    }
}
