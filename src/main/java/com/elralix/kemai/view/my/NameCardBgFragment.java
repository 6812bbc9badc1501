/*
 * Lists card background images for selection. initData shows loading and requests the backgrounds
 * from UserIBiz. getCardBackground wraps each returned URL in a CardBackgroundModel and hands the
 * list to the adapter, marking the one equal to selectedUrl as checked. The grid's check callbacks
 * only write to the log.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.my.adapter.NameCardBgAdapter;
import com.elralix.kemai.view.my.model.CardBackgroundModel;
import com.elralix.kemai.view.my.view.CheckedGridview;

import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  名片背景
 */
public class NameCardBgFragment extends J2WFragment<AndroidIDisplay> implements CheckedGridview.MultiChoiceListener,UserUI.OnGetCardBackgroundListener{

    // 背景图URL
    public static final String BGURL = "bgUrl";

    //背景选中URL
    private String selectedUrl = "";

    //背景列表
    private List<CardBackgroundModel> cardBackgroundModelList = new ArrayList<CardBackgroundModel>();

    public static NameCardBgFragment getInstance(String URL){
        NameCardBgFragment fragment = new NameCardBgFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BGURL, URL);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder mBuilder) {
        mBuilder.layoutId(R.layout.layout_namecard_bg);
        mBuilder.toolbarIsOpen(true);
        mBuilder.toolbarIsBack(true);
        mBuilder.tintColor(R.color.theme_color);
        // The adapter is created here because the builder needs it when it sets up the recycler
        // view.
        mAdapter = new NameCardBgAdapter(this);
        mBuilder.recyclerviewId(R.id.recyclerAddCustomer);
        mBuilder.recyclerviewAdapterItem(mAdapter);
        mBuilder.recyclerviewGridLayoutManager(1, 2, null, null, false);
        return mBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            // selectedUrl is read back only when the fragment is recreated with saved state.
            selectedUrl = savedInstanceState.getString(BGURL);
        }
        // 设置标题
        toolbar().setTitle(R.string.set_card_bg);

        showLoading();
        //获取背景列表
        biz(UserIBiz.class).getCardBackground(0);
    }

    private NameCardBgAdapter mAdapter;

    @Override
    public void onCheckedSizeChanged(int checkedCount, boolean isCheckAll) {
        // Only logs the count and the check-all flag.
        L.e("size is " + checkedCount + ", over is " + isCheckAll);
    }

    @Override
    public void onItemCheckChange(long index, boolean currentCheckedState) {
        // Only logs the position and its new state.
        L.e("position is " + index + ", checked is " + currentCheckedState);
    }

    @Override
    public void getCardBackground(List<String> backgrounds) {
        showContent();
        // Ids start at 1 in list order. For example, the backgrounds [a, b] with selectedUrl b
        // give ids 1 and 2, with isChecked 0 and 1; the models are added to the existing list.
        for (int i=0;i<backgrounds.size();i++){
            CardBackgroundModel model = new CardBackgroundModel();
            model.id = i+1;
            model.url = backgrounds.get(i);
            if (selectedUrl.equals(model.url)){
                model.isChecked  = 1;
            }else{
                model.isChecked  = 0;
            }
            cardBackgroundModelList.add(model);
        }
        mAdapter.setItems(cardBackgroundModelList);
    }
}
