/*
 * Shows the list of tags in a recycler view under a toolbar. initData shows a loading state and
 * asks the tags business layer for the tag list with counts. The reply arrives through
 * getLabelListBack, which fills the adapter, toggles the empty-state text and switches from
 * loading to content. The toolbar menu opens the multi-select client screen to create a new tag,
 * and a LabelEvent of type UPDATE repeats the same fetch.
 */
package com.elralix.kemai.view.tags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.TagsIBiz;
import com.elralix.kemai.biz.callback.TagsUI;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.TagsModel;
import com.elralix.kemai.view.client.MultiSelectClientFragment;
import com.elralix.kemai.view.client.adapter.AdapterLabel;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

public class LabelFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, TagsUI.onGetLabelListListener {



    public static LabelFragment getInstance() {
        LabelFragment labelFragment = new LabelFragment();

        return labelFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_add_label_list);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarMenuListener(this);
        // Event bus delivery is what lets onEvent receive LabelEvent posts; without it an UPDATE
        // event would not refresh the list.
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.toolbarMenuId(R.menu.menu_add_label);
        j2WBuilder.recyclerviewId(R.id.recyclerAddLabelList);
        j2WBuilder.recyclerviewAdapterItem(new AdapterLabel(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);

        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoading();
        toolbar().setTitle(getResources().getString(R.string.home_label));
        biz(TagsIBiz.class).getTagListAndCount();
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_LABEL_LIST);
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Opens the multi-select client screen in "new_label" mode with an empty third argument,
        // hiding this fragment behind it on the back stack.
        display().commitHideAndBackStack(MultiSelectClientFragment.getInstance("to_multiselect_act_label", "new_label", ""));
        return true;
    }

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    public void getLabelListBack(List<TagsModel> tagsModels) {
        // A list of size 0 shows the no-data text, and the adapter still receives that empty list,
        // so no stale rows sit under the message.
        if (tagsModels.size()<1) {
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            tvNoData.setVisibility(View.GONE);
        }
        // showContent only runs after the items are set, so the loading state started in initData
        // lasts until data is in place.
        adapterRecycler().setItems(tagsModels);
        showContent();
    }

    public static class LabelEvent {
        public static final int UPDATE = 0;
        public int type;
    }

    public void onEvent(LabelEvent labelEvent) {
        switch (labelEvent.type) {
            case LabelEvent.UPDATE:
                // Runs the same fetch as initData, and its reply again comes back through
                // getLabelListBack; any other type value is ignored.
                biz(TagsIBiz.class).getTagListAndCount();
                break;
            default:

                break;
        }
    }
}
