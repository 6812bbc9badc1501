/*
 * Shows the user's clients in a recycler with a letter side bar, in one of three modes: a plain
 * list, a picker that returns a chosen id, or an entry reached from a birthday reminder. The
 * static launchers pack the mode into a bundle, and initData hands that bundle to the biz. The biz
 * sets the title, then pushes items, side-bar letters and the visible layout back through the
 * IClientListActivity callbacks. Side-bar touches go to the biz, which answers with
 * scrollToPosition; a search pick that comes back is relayed to the caller through setResultBack.
 */
package com.elralix.kemai.view.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBarWithImage;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.adapter.AdapterClientList;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

/**
 * @desc client list
 */
public class ClientListActivity extends J2WActivity<IClientListBiz> implements IClientListActivity, SideBarWithImage.OnTouchingLetterChangedListener {
    @BindView(R.id.viewAnimClientList)
    ViewAnimator viewAnimClientList;
    @BindView(R.id.sideBarClientList)
    SideBarWithImage sideBarClientList;
    @BindView(R.id.layer)
    TextView layer;
    @BindView(R.id.import_client)
    TextView importClient;

    /**
     * get list
     */
    public static void intent(boolean isPicker, int requestCode) {
        // No keyFrom is stored, so the biz reads its default of -1 and lets the picker flag choose
        // the title.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_client_picker", isPicker);
        KMHelper.display(NoCheckIDisplay.class).intentForResult(ClientListActivity.class, bundle, requestCode);
    }

    /**
     * get list from note
     */
    public static void intentFromNote(boolean isPicker, int requestCode) {
        Bundle bundle = new Bundle();
        // keyFrom 1 marks the note entry, which makes showLayout hide the import button.
        bundle.putInt("keyFrom", 1);
        bundle.putBoolean("is_client_picker", isPicker);
        KMHelper.display(NoCheckIDisplay.class).intentForResult(ClientListActivity.class, bundle, requestCode);
    }

    /**
     * from Birthday
     */
    public static void intentFromBirthdayReminder() {
        // Stores keyFrom 0 and no picker flag, and starts without a request code, so nothing is
        // returned; the biz treats 0 as birthday mode.
        Bundle bundle = new Bundle();
        bundle.putInt("keyFrom", 0);
        KMHelper.display(NoCheckIDisplay.class).intent(ClientListActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_client_list);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recyclerClientList);
        builder.recyclerviewAdapter(new AdapterClientList(this));
        // scrollToPosition casts the layout manager to LinearLayoutManager, which holds because
        // this builder installs a vertical linear one.
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // biz().initData must run before getMyClientList, because the list query reads the
        // birthday flag that initData sets from the bundle.
        showLoading();
        biz().initData(bundle);
        biz().getMyClientList();
    }

    @OnClick(R.id.search_layout)
    public void onClickSearchClient() {
        biz().intentToSearch();
    }

    @OnClick(R.id.import_client)
    public void onClickImport() {
        MultiSelectClientActivity.intentFromImportContact();
    }

    private void initializeFootrCount() {
    }

    @Override
    public void setToolBarTitle(int titleId) {
        toolbar().setTitle(titleId);
    }

    @Override
    public void setItems(List<Object> items) {
        showContent();
        recyclerAdapter().setItems(items);
    }

    @Override
    public void setResultBack(Long id) {
        Intent intent = new Intent();
        intent.putExtra("key_client_id", id);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLayout(boolean isPicker, int from, int recyclerViewIndex) {
        // Either the note entry (from 1) or picker mode hides the import button; the biz picks the
        // animator child, 0 when the client query returned rows and 1 otherwise.
        switch (from) {
            case 1:
                importClient.setVisibility(View.GONE);
                break;
        }
        if (isPicker) {
            importClient.setVisibility(View.GONE);
        }
        viewAnimClientList.setDisplayedChild(recyclerViewIndex);
        showContent();
    }

    @Override
    public void setABC(String[] strings, boolean haveNearest) {
        sideBarClientList.setABC(strings, haveNearest);
        // The layer text view is handed to the side bar, and this activity becomes its listener,
        // so letter touches reach onTouchingLetterChanged.
        sideBarClientList.setTextView(layer);
        sideBarClientList.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void scrollToPosition(int position, int offset) {
        ((LinearLayoutManager) recyclerView().getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the search screen's request code are relayed; the chosen id, or -1 when
        // the extra is absent, goes straight back to this screen's own caller.
        if (requestCode == IClientListBiz.requestCode && resultCode == RESULT_OK) {
            long id = data.getLongExtra("key_client_id", -1L);
            setResultBack(id);
        }
    }

    /**
     * @param s current letter
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        biz().scrollList(s, recyclerAdapter());
    }
}
