/*
 * Shows the settings screen for one chat session as a single recycler list whose rows
 * SessionSetBiz builds and pushes in through setItems. intent packs the session id and
 * SessionTypeEnum under the keys the biz reads back in initData, so both sides must use the same
 * strings. A friend-change observer is registered in initData and removed in detach, and each
 * event asks the adapter to refresh. The biz calls setTitle, notifyFooter and getDataSize back on
 * this activity after it changes the row models it shares with the adapter.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.adapter.AdapterSessionSet;
import com.elralix.kemai.view.session.model.ModelChattingSet;
import com.elralix.kemai.view.session.model.ModelSesstionSet;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

/**
 * Description : 会话设置
 */

public class SessionSetActivity extends J2WActivity<ISessionSetBiz> implements ISessionSetActivity {

    public static void intent(String conId, SessionTypeEnum type) {
        Bundle bundle = new Bundle();
        bundle.putString("key_seesion_id", conId);
        bundle.putSerializable("key_type", type);
        // These keys must match key_seesion_id and key_type as read in SessionSetBiz.initData; any
        // other spelling leaves sessionId or sessionType null there.
        KMHelper.display(AndroidIDisplay.class).intent(SessionSetActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {

        j2WBuilder.layoutId(R.layout.activity_chatting_set);

        //toolbar
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.tintColor(R.color.status_bar_color);

        //recyclerView
        j2WBuilder.recyclerviewId(R.id.recyclerChattingSet);
        j2WBuilder.recyclerviewGridOpenHeaderFooter(true);
        j2WBuilder.recyclerviewAdapter(new AdapterSessionSet(this));
        j2WBuilder.recyclerviewGridLayoutManager(1, 5, null, null, false);

        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().initData(savedInstanceState);
        observers(true);
    }

    private void observers(boolean register) {
        FriendServiceObserve service = NIMClient.getService(FriendServiceObserve.class);
        // The same observer field is passed for register and unregister, which lets detach remove
        // the registration made in initData.
        service.observeFriendChangedNotify(friendChangedNotifyObserver, register);
    }

    Observer<FriendChangedNotify> friendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            if (recyclerAdapter() != null) {
                recyclerAdapter().updateData();
            }
        }
    };

    @Override
    public void setItems(List<ModelSesstionSet> modelSesstionSets) {
        recyclerAdapter().setItems(modelSesstionSets);
    }

    @Override
    public void setTitle(String title) {
        toolbar().setTitle(title);
    }

    @Override
    public void notifyFooter() {
        // Redraws the last adapter position, where the biz appends its footer model; for a P2P
        // list of user, add and footer rows the count is 3 and position 2 is redrawn.
        recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
    }

    @Override
    public ModelChattingSet getItem(int position) {
        return (ModelChattingSet) recyclerAdapter().getItem(position);
    }

    @Override
    public int getDataSize() {
        return recyclerAdapter().getItemCount();
    }

    @Override
    protected void detach() {
        super.detach();
        // Pairs with observers(true) in initData; without it the observer stays registered after
        // the screen closes.
        observers(false);
    }
}
