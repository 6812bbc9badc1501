/*
 * Shows new clients that come from two separate requests, the imported-client list and the new
 * contact and card counts. It switches the ViewAnimator between the list (child 0) and an empty
 * view (child 1). Each callback sets its own success flag and shows the empty view only when the
 * other request has also succeeded and both report nothing; otherwise it shows the list. Because
 * of this, whichever callback arrives second can still switch to the empty view. Resumes after the
 * first one, and SetLookedEvent, refetch the counts, while add, delete, flag and edit events from
 * the event bus refetch the list.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelNewClientCount;
import com.elralix.kemai.view.client.adapter.AdapterClientNewList;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

public class NewClientFragment extends J2WFragment<AndroidIDisplay> implements ClientUI.OnNewImportListener,
        ClientUI.OnNewClientCountListener{

    @BindView(R.id.viewAnimNewClient)
    ViewAnimator viewAnimNewClient;

    /**
     * These keys must match the ones initData reads; passing isNewCount as true lets initData skip
     * the count request.
     */
    public static NewClientFragment getInstance(boolean isNewCount,long newContactCount,long newCardCount,long newContactCountTotal,long newCardCountTotal){
        NewClientFragment fragment = new NewClientFragment();
        Bundle b= new Bundle();
        b.putBoolean("keyIsNewCount",isNewCount);
        b.putLong("keyNewContactCount",newContactCount);
        b.putLong("keyNewCardCount",newCardCount);
        b.putLong("keyNewContactCountTotal",newContactCountTotal);
        b.putLong("keyNewCardCountTotal",newCardCountTotal);
        fragment.setArguments(b);
        return fragment;
    }

    public long newContactCount;//新联系人数量
    public long newCardCount;//新名片数量
    public long newContactCountTotal;//新联系人总数
    public long newCardCountTotal;//新名片总数

    /**
     * Stays false until the first onResume, so only later resumes refetch the counts.
     */
    private boolean isResume = false;
    private boolean isNewCountSuccess = false;//判断新的客户数量是否获取成功
    private boolean isGetListSuccess = false;//判断列表是否获取成功

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        return builder.layoutId(R.layout.fragment_new_client)
                .tintColor(R.color.status_bar_color)
                .isOpenEventBus(true)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .recyclerviewId(R.id.recyclerNewClientList)
                .recyclerviewAdapterItem(new AdapterClientNewList(this))
                .recyclerviewLinearLayoutManager(1, null, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("新的客户");
        //获取新导入客户列表
        biz(ClientIBiz.class).getNewImportClientList();
        // With no bundle the counts stay 0 and no count request is made here; only a later resume
        // or SetLookedEvent requests them.
        if(savedInstanceState!=null){
            newContactCount = savedInstanceState.getLong("keyNewContactCount");
            newCardCount = savedInstanceState.getLong("keyNewCardCount");
            newContactCountTotal= savedInstanceState.getLong("keyNewContactCountTotal");
            newCardCountTotal= savedInstanceState.getLong("keyNewCardCountTotal");
            isNewCountSuccess = savedInstanceState.getBoolean("keyIsNewCount");
            if(!isNewCountSuccess){
                //再次获取
                biz(ClientIBiz.class).getNewClientCount();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isResume){
            isNewCountSuccess = false;
            //再次获取
            biz(ClientIBiz.class).getNewClientCount();
        }else {
            isResume = true;
        }
    }

    @Override
    public void onGetNewClientCountCallBack(ModelNewClientCount model) {
        isNewCountSuccess=true;
        newContactCount = model.newContactCount;
        newCardCount = model.newCardCount;
        newContactCountTotal = model.newContactCountTotal;
        newCardCountTotal = model.newCardCountTotal;
        // Example: the list already came back empty and both totals are 0, so the empty view
        // shows. If the list has not arrived yet, child 0 shows until onGetNewImportClient
        // decides.
        if(isGetListSuccess&&adapterRecycler().getItemCount()<=0&&newCardCountTotal<=0&&newContactCountTotal<=0){
            //没有新的客户数量
            viewAnimNewClient.setDisplayedChild(1);
        }else {
            // Redraws position 0 after the count fields change.
            adapterRecycler().notifyItemChanged(0);
            viewAnimNewClient.setDisplayedChild(0);
        }
    }

    @Override
    public void onGetNewImportClient(List<ModelClientListBean> modelList) {
        isGetListSuccess = true;
        // An empty list that arrives before the counts takes the else branch and shows child 0
        // with no items, leaving the count callback to switch to the empty view.
        if(isNewCountSuccess&&modelList.size()<=0&&newCardCountTotal<=0&&newContactCountTotal<=0){
            //没有新的客户数量
            viewAnimNewClient.setDisplayedChild(1);
        }else {
            adapterRecycler().setItems(modelList);
            viewAnimNewClient.setDisplayedChild(0);
        }
    }

    public void onEvent(ClientEvent.AddClientEvent addClientEvent) {
        // Clearing the flag stops a count callback that arrives before the refreshed list from
        // choosing the empty view based on the old list.
        isGetListSuccess=false;
        biz(ClientIBiz.class).getNewImportClientList();
    }

    public void onEvent(ClientEvent.DelClientEvent delClientEvent) {
        isGetListSuccess=false;
        biz(ClientIBiz.class).getNewImportClientList();
    }

    public void onEvent(ClientEvent.UpdateFlagEvent updateFlagEvent) {
        isGetListSuccess=false;
        biz(ClientIBiz.class).getNewImportClientList();
    }

    public void onEvent(ClientEvent.EditCustomer editCustomer) {
        isGetListSuccess=false;
        biz(ClientIBiz.class).getNewImportClientList();
    }

    public void onEvent(ClientEvent.SetLookedEvent setLookedEvent) {
        // Clearing the flag stops a list callback that arrives before the refreshed counts from
        // choosing the empty view based on the old totals.
        isNewCountSuccess = false;
        //再次获取
        biz(ClientIBiz.class).getNewClientCount();
    }

}
