/*
 * Shows a checkable list of clients picked either by a numeric flag (category) or by a tag uuid,
 * then hands the checked ones back. getInstance writes the arguments, and initData reads the same
 * keys, chooses the flag or tag query on CustomerIBiz or TagsIBiz and sets up the Finish menu
 * item. Both query callbacks funnel into initResult, which pre-checks clients already chosen and
 * fills the list or shows the empty view. Finish posts a CancelSearchEvent with the checked rows
 * and pops back to MultiSelectClientFragment. Client update, edit and delete events rerun the same
 * query through getDataFromServer.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.TagsIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.biz.callback.TagsUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CancelSearchEvent;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.TagClientsModel;
import com.elralix.kemai.view.client.MultiSelectClientFragment;
import com.elralix.kemai.view.common.adapter.AdapterFlagOrTagClientList;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class FlagOrTagSelectFragment extends J2WFragment<AndroidIDisplay> implements CustomerUI.OnCategoryClientListener, TagsUI.OnGetTagClientListener, Toolbar.OnMenuItemClickListener {

    /**
     * Argument keys shared by both getInstance overloads and initData; a key changed in one place
     * but not the other silently yields null or zero.
     */
    private static final String key_from = "key_from";
    private static final String key_flag = "key_flag";
    private static final String key_tag_name = "key_tag_name";
    private static final String key_uuid = "key_uuid";
    private static final String key_mulityOrSingle = "key_mulityOrSingle";
    private static final String key_client_ids = "key_client_ids";
    private static final String key_exclude_ids = "key_exclude_ids";

    @BindView(R.id.viewAnimFlagSelect)
    ViewAnimator viewAnimFlagSelect;

    private int flag;
    private String[] flags = new String[]{
            "", "蓝色", "黄色", "红色", "绿色", "紫色"
    };
    private String uuid;

    /**
     * Compared only against "single" in initData; any other value, including null, makes the
     * Finish item visible.
     */
    public String type; //多选或单选
    private MenuItem menuItem;
    private List<String> clientIds;
    private List<String> excludeIds;
    /**
     * True when the fragment opened with preselected ids; updateCancelText uses it to keep Finish
     * enabled even when zero rows are checked.
     */
    private boolean isChoicedIn = false;
    private String from;


    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_flag_select);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarId(R.id.toolbarFlagClient);
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_sure_card);
        j2WBuilder.toolbarMenuListener(this);
        j2WBuilder.recyclerviewId(R.id.recyclerFlagClient);
        j2WBuilder.recyclerviewAdapterItem(new AdapterFlagOrTagClientList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }


    /**
     * Flag variant: stores no uuid or tag name, so from is expected to be "flag". Both id lists
     * must be ArrayList or null because of the casts below.
     */
    public static FlagOrTagSelectFragment getInstance(String from, int flag, String mulityOrSingle, List<String> clientIds, List<String> excludeIds) {
        FlagOrTagSelectFragment fragment = new FlagOrTagSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_from, from);
        bundle.putInt(key_flag, flag);
        bundle.putString(key_mulityOrSingle, mulityOrSingle);
        bundle.putStringArrayList(key_client_ids, (ArrayList<String>) clientIds);
        bundle.putStringArrayList(key_exclude_ids, (ArrayList<String>) excludeIds);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Tag variant: stores no flag, so from is expected to be "tag"; the same ArrayList-or-null
     * rule applies to both id lists.
     */
    public static FlagOrTagSelectFragment getInstance(String from, String mulityOrSingle, String uuid, String tagName, List<String> clientIds, List<String> excludeIds) {
        FlagOrTagSelectFragment fragment = new FlagOrTagSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_from, from);
        bundle.putString(key_mulityOrSingle, mulityOrSingle);
        bundle.putString(key_uuid, uuid);
        bundle.putString(key_tag_name, tagName);
        bundle.putStringArrayList(key_client_ids, (ArrayList<String>) clientIds);
        bundle.putStringArrayList(key_exclude_ids, (ArrayList<String>) excludeIds);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Returns the preselected ids read from the arguments, not the rows currently checked in the
     * list.
     */
    public List<String> getClientIds() {
        return clientIds;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is loaded and the menu item is never looked up.
        if (null == savedInstanceState) {
            J2WHelper.toast().show("参数传递错误");
            return;
        }
        from = savedInstanceState.getString(key_from);
        type = savedInstanceState.getString(key_mulityOrSingle);
        clientIds = savedInstanceState.getStringArrayList(key_client_ids);
        excludeIds = savedInstanceState.getStringArrayList(key_exclude_ids);

        // A from value other than "flag" or "tag" runs no query, yet the menu item is still
        // configured below.
        if ("flag".equals(from)) {
            flag = savedInstanceState.getInt(key_flag);
            toolbar().setTitle(R.string.category);
            //获取数据
            biz(CustomerIBiz.class).getCategoryClient(flag, excludeIds);
        } else if ("tag".equals(from)) {
            String tagName = savedInstanceState.getString(key_tag_name);
            uuid = savedInstanceState.getString(key_uuid);
            toolbar().setTitle(tagName);
            // A null or empty exclude list uses the one-argument overload, so no exclusion is
            // sent.
            if (excludeIds != null && excludeIds.size() > 0) {
                biz(TagsIBiz.class).getTagClientList(uuid, excludeIds);
            } else {
                biz(TagsIBiz.class).getTagClientList(uuid);
            }

        }
        // menuItem is cached here; updateCancelText relies on this lookup having run first.
        menuItem = toolbar().getMenu().findItem(R.id.sureCard);
        menuItem.setTitle(R.string.finish);
        if ("single".equals(type)) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(true);

            // Example: opened with two preselected ids, Finish starts enabled and isChoicedIn is
            // true; with none, Finish stays disabled until a row is checked.
            if (clientIds != null && clientIds.size() > 0) {
                menuItem.setEnabled(true);
                isChoicedIn = true;
            } else {
                menuItem.setEnabled(false);
                isChoicedIn = false;
            }
        }
    }


    @Override
    public void getCategoryClient(List<ModelClientListBean> modelClientListBeans) {
        initResult(modelClientListBeans);
    }

    @Override
    public void onGetTagClient(TagClientsModel tagClientsModel) {
        initResult(tagClientsModel.modelClientListBeans);
    }

    /**
     * Marks each returned client whose clientId matches any preselected id, then shows child 0
     * with the list, or child 1 when the result is empty. Example: rows A, B, C with clientIds [B]
     * leaves only B checked. Flags are only ever set true here, never cleared.
     */
    private void initResult(List<ModelClientListBean> modelClientListBeans) {
        if (modelClientListBeans.size() > 0) {
            if (clientIds != null) {
                for (int i = 0; i < modelClientListBeans.size(); i++) {
                    for (int j = 0; j < clientIds.size(); j++) {
                        if (modelClientListBeans.get(i).clientId.equals(clientIds.get(j))) {
                            modelClientListBeans.get(i).isChecked = true;
                        }
                    }
                }
            }
            viewAnimFlagSelect.setDisplayedChild(0);
            adapterRecycler().setItems(modelClientListBeans);
        } else {
            viewAnimFlagSelect.setDisplayedChild(1);
        }
    }

    /**
     * Enables Finish for a positive count; at zero it stays enabled only if the fragment opened
     * with preselected ids; a negative count disables it. Example: count 0 with isChoicedIn true
     * gives enabled.
     */
    public void updateCancelText(int count) {

        if (count > 0) {
            menuItem.setEnabled(true);
        } else if (count == 0) {
            if (isChoicedIn) {
                menuItem.setEnabled(true);
            } else {
                menuItem.setEnabled(false);
            }
        } else {
            menuItem.setEnabled(false);
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sureCard:
                // Walks every adapter row, casting each to ModelClientListBean, and keeps only the
                // checked ones.
                List<ModelClientListBean> choiceData = new ArrayList<>();
                for (int i = 0; i < adapterRecycler().getItemCount(); i++) {
                    ModelClientListBean modelClientListBean = (ModelClientListBean) adapterRecycler().getItem(i);
                    if (modelClientListBean.isChecked) {
                        choiceData.add(modelClientListBean);
                    }
                }
                CancelSearchEvent event = new CancelSearchEvent();
                event.choiceData = choiceData;
                // The event carries both the checked rows and the original preselected ids.
                event.clientIds = clientIds;
                J2WHelper.eventPost(event);
                // Pops back to MultiSelectClientFragment rather than just this fragment.
                display().popBackStack(MultiSelectClientFragment.class);
                break;
        }
        // Returns false even after handling the Finish click.
        return false;
    }

    /**
     * Each of these three client-change events reloads the list with the current filter.
     */
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        getDataFromServer();
    }

    public void onEvent(ClientEvent.EditCustomer event) {
        getDataFromServer();
    }

    public void onEvent(ClientEvent.DelClientEvent event) {
        getDataFromServer();
    }

    /**
     * Repeats the query branch of initData; a change to how data is fetched must be made in both
     * places.
     */
    private void getDataFromServer() {
        if ("flag".equals(from)) {
            //获取数据
            biz(CustomerIBiz.class).getCategoryClient(flag, excludeIds);
        } else if ("tag".equals(from)) {
            if (excludeIds != null && excludeIds.size() > 0) {
                biz(TagsIBiz.class).getTagClientList(uuid, excludeIds);
            } else {
                biz(TagsIBiz.class).getTagClientList(uuid);
            }

        }
    }


}
