/*
 * Shows the user's gift list and can make the back key open a guide dialog instead of leaving.
 * initData asks GiftIBiz for the gifts. The reply comes back through hasGiftList, which fills the
 * adapter created in build. The dialog behaviour is chosen by a boolean argument set only by the
 * one-argument factory.
 */
package com.elralix.kemai.view.giftset;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.GiftIBiz;
import com.elralix.kemai.biz.callback.GiftSetUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.giftset.adapter.AdapterGiftSet;
import com.elralix.kemai.view.giftset.model.ModelGiftSet;
import com.elralix.kemai.view.home.dialog.GiftMoreGuideDialog;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class GiftSetListFragment extends J2WFragment<AndroidIDisplay> implements GiftSetUI.GetGiftListListener {
    /**
     * Argument key read in onKeyBack; it is absent for instances made by the no-argument factory.
     */
    private static final String IS_SHOW_GITMORE_DIALOG = "is_show_giftmore_dialog";
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.layoutId(R.layout.fragment_gift_setlist);
        j2WBuilder.recyclerviewId(R.id.gift_set_list);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.recyclerviewAdapterItem(new AdapterGiftSet(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return j2WBuilder;
    }

    public static GiftSetListFragment getInstance(){
        GiftSetListFragment giftSetListFragment = new GiftSetListFragment();
        // Without arguments, onKeyBack always falls through to the default back handling.
        return giftSetListFragment;
    }

    public static GiftSetListFragment getInstance(boolean isShowMoreGiftDialog) {
        GiftSetListFragment giftSetListFragment = new GiftSetListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_GITMORE_DIALOG, isShowMoreGiftDialog);
        giftSetListFragment.setArguments(bundle);
        return giftSetListFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.my_gift_title);
        biz(GiftIBiz.class).getGiftList();
    }

    @Override
    public void hasGiftList(ArrayList<ModelGiftSet.ModelGift> models) {
        adapterRecycler().setItems(models);
    }

    /**
     * An empty result leaves the list as it is.
     */
    @Override
    public void hasNoGiftList() {

    }

    @Override
    public boolean onKeyBack() {
        // False is the fallback when there are no arguments; getBoolean also gives false if the
        // key is missing.
        boolean isShow = false;
        Bundle bundle = getArguments();
        if (null != bundle) {
            isShow = bundle.getBoolean(IS_SHOW_GITMORE_DIALOG);
        }
        // With the flag set, every back press shows the dialog and is consumed, so this fragment
        // never leaves through the back key.
        if (isShow) {
            showMoreGift();
            return true;
        } else {
            return super.onKeyBack();
        }
    }

    private void showMoreGift() {
        final GiftMoreGuideDialog dialog = GiftMoreGuideDialog.getInstance();
        // A new dialog instance is shown on each call.
        dialog.show(getFragmentManager());
    }
}
