/*
 * Shows a two-column grid of card background images and marks the one whose URL matches the
 * remembered selection. The adapter is created in build and kept in mAdapter, so the fragment must
 * be built before the background list arrives. initData shows a loading state and asks ECardIBiz
 * for backgrounds. The business layer answers through onGetCardBackground, which wraps each URL in
 * a CardBackgroundModel and hands the list to the adapter.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.my.adapter.NameCardBgAdapter;
import com.elralix.kemai.view.my.model.CardBackgroundModel;
import com.elralix.kemai.view.my.view.CheckedGridview;

import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class NameCardBgFragment extends J2WFragment<AndroidIDisplay> implements CheckedGridview.MultiChoiceListener,ECardUI.OnGetCardBackgroundListener {

    /**
     * The same key is used for the factory argument and for the saved-state bundle read in
     * initData.
     */
    public static final String BGURL = "bgUrl";
    /**
     * Compared with each incoming URL; the one equal item gets isChecked = 1.
     */
    private String selectedUrl = "";

    /**
     * Never cleared here, so each callback appends to what earlier callbacks added.
     */
    private List<CardBackgroundModel> cardBackgroundModelList = new ArrayList<>();
    private NameCardBgAdapter mAdapter;

    public static NameCardBgFragment getInstance(String url) {
        NameCardBgFragment fragment = new NameCardBgFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BGURL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.layout_namecard_bg);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.tintColor(R.color.status_bar_color);
        mAdapter = new NameCardBgAdapter(this);
        j2WBuilder.recyclerviewId(R.id.recyclerAddCustomer);
        j2WBuilder.recyclerviewAdapterItem(mAdapter);
        j2WBuilder.recyclerviewGridLayoutManager(LinearLayoutManager.VERTICAL, 2, null, null, false);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The selection is read from the saved-instance bundle under BGURL only when one exists.
        if (null != savedInstanceState) {
            selectedUrl = savedInstanceState.getString(BGURL);
        }
        toolbar().setTitle(R.string.set_card_bg);
        // The loading view stays until onGetCardBackground calls showContent.
        showLoading();
        biz(ECardIBiz.class).getCardBackground(0);
    }

    @Override
    public void onCheckedSizeChanged(int checkedSize, boolean clickedSelected) {
        L.e("size is " + checkedSize + ", over is " + clickedSelected);
    }

    @Override
    public void onItemCheckChange(long key, boolean isChecked) {
        L.e("position is " + key + ", checked is " + isChecked);
    }

    @Override
    public void onGetCardBackground(List<String> list) {
        showContent();
        for (int i = 0; i < list.size(); i++) {
            CardBackgroundModel model = new CardBackgroundModel();
            // Ids start at 1, not 0: for a list of three URLs the models get ids 1, 2 and 3.
            model.id = i + 1;
            model.url = list.get(i);
            if (selectedUrl.equals(model.url)) {
                model.isChecked = 1;
            } else {
                model.isChecked = 0;
            }
            cardBackgroundModelList.add(model);
        }
        // The adapter receives the whole accumulated list, not just this callback's entries.
        mAdapter.setItems(cardBackgroundModelList);
    }
}
