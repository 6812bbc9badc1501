/*
 * Shows the user's client list in a pinned-section list with an alphabet side bar and a
 * total-count footer. Outside picker mode it also shows four header rows: tags, new clients,
 * recent contacts and the client map. initData builds the rows, attaches the adapter and calls
 * getDataFromServer, which fires biz requests whose results come back through the listener
 * callbacks below and fill the subtitles, list and side bar. EventBus events and later onResume
 * calls trigger either a full reload or a new-count-only refresh. The map row needs a position:
 * cached coordinates in the static ClientConstans fields are reused, otherwise GaoDeApi locates
 * and onCallback writes the result back there.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.ClientMapIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.ClientMapUI;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.common.threepart.gaode.GaoDeApi;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.event.WebForceLogoutEvent;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelNewClientCount;
import com.elralix.kemai.view.client.adapter.AdapterClientList;
import com.elralix.kemai.view.client.event.PostScheduleEvent;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.ClientMapFragment;
import com.elralix.kemai.view.scanlogin.ScanLoginFragment;
import com.elralix.kemai.view.tags.LabelFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class ClientListFragment extends J2WFragment<AndroidIDisplay> implements ClientMapUI.OnClientMapListListener
        ,ClientUI.OnGetMyClientListListener, ClientUI.OnRecentlyClientCountListener,ClientUI.OnNewClientCountListener
        ,IGaoDeCallBack, View.OnClickListener,UserUI.OnCheckWebLoginStatusListener {

    @BindView(R.id.listViewClientList) PinnedSectionListView mListViewClientList;
    @BindView(R.id.sideBarClientList) SideBar mSideBarClientList;

    /**
     * Read from the arguments in build; when true the fragment opens its own back toolbar, adds no
     * header rows, and a tapped client is returned through events instead of opening its detail
     * screen.
     */
    private boolean isClientPicker;//判断是否是在添加联系人中进入

    private TextView labelSubTitle;//标签副标题
    private TextView newClientSubTitle;//新客户副标题
    private TextView newClientCount; //新客户数量
    private TextView recentClientSubTitle; //最近联系副标题
    private TextView clientMapSubTitle; //客户地图副标题
    private ImageView clientMapLine; //客户地图分隔线

    /**
     * Lives inside the tag header row, so it stays null in picker mode; every use below checks for
     * null first.
     */
    private View webLoginBar;

    /**
     * Reset to false just before each new-count request and set to true when
     * onGetNewClientCountCallBack runs; it is handed to NewClientFragment together with the four
     * counts, which still hold older values while it is false.
     */
    private boolean isGetNewCount = false;

    private long newContactCount;
    private long newCardCount;
    private long newContactCountTotal;
    private long newCardCountTotal;

    private GaoDeApi gaoDeApi;

    private ModelClientMapBean modelClientMapBean;

    private AdapterClientList adapterClientList;

    private LayoutInflater inflater;

    /**
     * The adapter keeps this same list, so loads clear and refill it in place instead of replacing
     * it.
     */
    private ArrayList<ModelClientListBean> data;
    private TextView totalCount;

    public static ClientListFragment getInstance(){
        return new ClientListFragment();
    }

    /**
     * Stores the flag under "is_client_picker", the key build reads back; the no-argument factory
     * sets no arguments, so the flag stays false.
     */
    public static Fragment getInstance(boolean isClientPicker){
        ClientListFragment fragment = new ClientListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_client_picker",isClientPicker);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        // Runs before initData, so isClientPicker is already known when the header rows are
        // chosen.
        Bundle bundle = getArguments();
        if(bundle != null)
            isClientPicker = bundle.getBoolean("is_client_picker");

        if(isClientPicker){
            j2WBuilder.toolbarIsOpen(true);
            j2WBuilder.toolbarIsBack(true);
        }

        j2WBuilder.layoutId(R.layout.fragment_client_list);
        j2WBuilder.isOpenEventBus(true);

        return j2WBuilder;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

        // Inflates with the application context, so the row layouts do not depend on this
        // fragment's activity.
        inflater = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext());

        // Header rows are added in a fixed order (tag, new, recent, map) and before setAdapter, so
        // getHeaderViewsCount is 4 here and 0 in picker mode; the click and side-bar offsets below
        // rely on that count.
        if(isClientPicker){
            toolbar().setTitle(R.string.client_pick);
        }else{
            initializeHeaderLabel();
            initializeHeaderNewClient();
            initializeHeaderRecently();
            initializeHeaderMap();
        }
        initializeFootrCount();

        data = new ArrayList<>();
        adapterClientList = new AdapterClientList(data);
        mListViewClientList.setAdapter(adapterClientList);

        getDataFromServer(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored web login token is checked on every resume, and the answer arrives in onLine or
        // offLine; with no token the bar is simply hidden.
        String tokenId = AppConfig.getInstance().webLoginToken;
        if (!TextUtils.isEmpty(tokenId)) {
            biz(UserIBiz.class).checkWebStatus(tokenId);
        } else {
            if (webLoginBar != null) webLoginBar.setVisibility(View.GONE);
        }

        // initData has already done a full load, so the first resume only sets the flag; each
        // later resume refreshes just the new-client count.
        if(isResume)
            getDataFromServer(true);
        else
            isResume = true;
    }

    /**
     * 标签相关操作(标签row, 标签副标题，标签点击事件)
     */
    private void initializeHeaderLabel(){
        // The tag row also holds the web login bar. "-个" is a placeholder until the new-count
        // callback supplies tagCount.
        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);
        webLoginBar = view.findViewById(R.id.rel_web_log_bar);
        webLoginBar.setVisibility(View.GONE);
        webLoginBar.setOnClickListener(this);

        TextView number = ButterKnife.findById(view,R.id.number);
        number.setVisibility(View.GONE);

        LinearLayout itemLayout = ButterKnife.findById(view,R.id.itemLayout);

        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        labelSubTitle = ButterKnife.findById(view,R.id.clientCompany);
        ImageView clientHead = ButterKnife.findById(view,R.id.clientHead);
        clientHead.setImageResource(R.mipmap.icon_label);

        clientName.setText(getResources().getString(R.string.home_label));
        labelSubTitle.setText("-个");
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display().commitHideAndBackStack(LabelFragment.getInstance());
            }
        });
        mListViewClientList.addHeaderView(view);

    }

    /**
     * 新客户操作
     */
    private void initializeHeaderNewClient(){
        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);
        TextView number = ButterKnife.findById(view,R.id.number);
        number.setVisibility(View.GONE);

        LinearLayout itemLayout = ButterKnife.findById(view,R.id.itemLayout);
        newClientCount = ButterKnife.findById(view, R.id.newCount);  //数量
        ImageView clientHead = ButterKnife.findById(view,R.id.clientHead);
        clientHead.setImageResource(R.mipmap.icon_client_new);
        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        newClientSubTitle = ButterKnife.findById(view,R.id.clientCompany);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //进入新加客户界面
                // Hands over whatever counts the last callback stored, together with isGetNewCount
                // to mark whether they have arrived for the current request.
                display().commitHideAndBackStack(NewClientFragment.getInstance(isGetNewCount,newContactCount,newCardCount,newContactCountTotal,newCardCountTotal));
            }
        });

        clientName.setText("新的客户");
        newClientSubTitle.setText("");

        mListViewClientList.addHeaderView(view);
    }

    /**
     * 最近联系操作
     */
    private void initializeHeaderRecently(){
        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);
        TextView number = ButterKnife.findById(view,R.id.number);
        number.setVisibility(View.GONE);
        LinearLayout itemLayout = ButterKnife.findById(view,R.id.itemLayout);

        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        recentClientSubTitle = ButterKnife.findById(view,R.id.clientCompany);

        ImageView clientHead = ButterKnife.findById(view,R.id.clientHead);
        clientHead.setImageResource(R.mipmap.icon_client_recently);

        clientName.setText("最近联系");
        recentClientSubTitle.setText("-人");

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display().commitHideAndBackStack(ClientViewFragment.getInstance());
            }
        });

        mListViewClientList.addHeaderView(view);
    }

    /**
     * 客户地图操作
     */
    private void initializeHeaderMap(){

        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);

        TextView number = ButterKnife.findById(view,R.id.number);
        number.setVisibility(View.GONE);
        // Separator kept as a field so onGetMyClientListCallBack can hide it when the list has
        // rows and show it when the list is empty.
        clientMapLine = ButterKnife.findById(view,R.id.line);

        LinearLayout itemLayout = ButterKnife.findById(view,R.id.itemLayout);
        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        clientMapSubTitle = ButterKnife.findById(view,R.id.clientCompany);

        ImageView clientHead = ButterKnife.findById(view,R.id.clientHead);
        clientHead.setImageResource(R.mipmap.icon_client_map);

        clientName.setText("客户地图");
        // Placeholder text, replaced by getClientMapListCallBack or, on a location failure, by
        // onError.
        clientMapSubTitle.setText("正在查询附近客户...");
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入客户地图
                display().commitHideAndBackStack(ClientMapFragment.getInstance());
            }
        });
        mListViewClientList.addHeaderView(view);
    }

    /**
     * 客户数量
     */
    private void initializeFootrCount(){
        // The footer is added in both modes; its text is set only by the client-list callback.
        View view = inflater.inflate(R.layout.footer_count, mListViewClientList, false);
        totalCount = ButterKnife.findById(view,R.id.count);
        mListViewClientList.addFooterView(view);
    }

    /**
     * 获取数据
     */
    private void getDataFromServer(boolean isJustUpdateNewCount){

        // With true only the new-count request is sent, and in picker mode nothing is sent,
        // because that mode has no new-client row.
        if(isJustUpdateNewCount){
            //选择客户模式下没有新客户行
            if(!isClientPicker){
                isGetNewCount = false;
                biz(ClientIBiz.class).getNewClientCount(); //新的客户数
            }
        }else{
            biz(ClientIBiz.class).getMyClientList(); //我的客户
            if(!isClientPicker){
                isGetNewCount = false;
                biz(ClientIBiz.class).getNewClientCount(); //新的客户数
                biz(ClientIBiz.class).getRecentlyClientCount(); //最近联系数
                //客户地图
                if(!TextUtils.isEmpty(ClientConstans.currentCity) && ClientConstans.currentLat > 0 && ClientConstans.currentLng > 0)
                    biz(ClientMapIBiz.class).getCustomerLocationList(ClientConstans.currentCity, ClientConstans.currentLat, ClientConstans.currentLng);
                else location();
            }
        }

    }
    /**
     * False until the first onResume; see onResume for how it skips the duplicate load.
     */
    private boolean isResume = false;
    /**
     * EventBus回调
     */
    public void onEvent(SyncCallBackEvent syncCallBackEvent){
        getDataFromServer(false);
    }

    public void onEvent(ClientEvent.AddClientEvent event){
        getDataFromServer(false);
    }

    public void onEvent(ClientEvent.EditTags event){
        getDataFromServer(false);
    }

    public void onEvent(ClientEvent.DelClientEvent event){
        getDataFromServer(false);
    }

    public void onEvent(ClientEvent.UpdateFlagEvent event){
        getDataFromServer(false);
    }

    public void onEvent(ClientEvent.EditCustomer event){
        getDataFromServer(false);
    }

    public void onEvent(ClientEvent.SetLookedEvent event){
        getDataFromServer(true);
    }

    /**
     * 获取附近客户回调
     */
    @Override
    public void getClientMapListCallBack(ModelClientMapBean modelClientMapBean) {
        // Builds the subtitle text in the biz layer from the nearby-client result and the current
        // city.
        this.modelClientMapBean = modelClientMapBean;
        biz(ClientMapIBiz.class).initClientNumberText(clientMapSubTitle,modelClientMapBean, ClientConstans.currentCity);
    }

    //定位当前地址
    private void location(){
        // An instance left over from a pending request is reused; onCallback and onError null it,
        // so the next call makes a fresh one.
        if(gaoDeApi == null){
            gaoDeApi = new GaoDeApi();
        }
        gaoDeApi.execut(this);
    }

    @Override
    public void onCallback(GaoDeEntity gaoDeEntity) {
        gaoDeApi = null;
        // Writing the shared static fields lets later refreshes skip the location step while they
        // stay valid.
        ClientConstans.currentCity = gaoDeEntity.city;
        ClientConstans.currentLat = gaoDeEntity.lat;
        ClientConstans.currentLng = gaoDeEntity.lon;
        ClientConstans.currentAddress = gaoDeEntity.address;
        biz(ClientMapIBiz.class).getCustomerLocationList(gaoDeEntity.city,gaoDeEntity.lat,gaoDeEntity.lon);
    }

    @Override
    public void onError() {
        gaoDeApi = null;
        clientMapSubTitle.setText(getString(R.string.location_error_client_list));
    }

    /**
     * 获取新客户数回调
     */
    @Override
    public void onGetNewClientCountCallBack(ModelNewClientCount modelNewClientCount) {
        isGetNewCount = true;
        newContactCount = modelNewClientCount.newContactCount;
        newCardCount = modelNewClientCount.newCardCount;
        newContactCountTotal = modelNewClientCount.newContactCountTotal;
        newCardCountTotal = modelNewClientCount.newCardCountTotal;

        // The badge shows contacts plus cards, e.g. 3 + 2 shows "5"; at zero it becomes INVISIBLE,
        // not GONE, so the row keeps its layout.
        long total = newContactCount + newCardCount;
        if(total > 0){
            newClientCount.setText(total+"");
            newClientCount.setVisibility(View.VISIBLE);
        }else{
            newClientCount.setVisibility(View.INVISIBLE);
        }

        // The subtitle reports only the first non-zero source in this order: imports, cards,
        // contacts. E.g. imports 0, cards 2, contacts 5 gives "识别中的名片2张".
        if (modelNewClientCount.newImportCount > 0) {
            newClientSubTitle.setText("最近7天添加客户" + modelNewClientCount.newImportCount + "人");
        } else if (modelNewClientCount.newCardCount > 0) {
            newClientSubTitle.setText("识别中的名片" + modelNewClientCount.newCardCount + "张");
        } else if (modelNewClientCount.newContactCount > 0){
            newClientSubTitle.setText("通讯录新增" + modelNewClientCount.newContactCount + "人");
        }else{
            newClientSubTitle.setText("最近7天共添加0人");
        }
        // The tag row has no request of its own, so its count arrives with the new-client counts.
        labelSubTitle.setText(modelNewClientCount.tagCount+"个");
    }

    /**
     * 获取最近联系人数回调
     */
    @Override
    public void onGetRecentlyClientCountCallBack(int count) {
        // Replaces the "-人" placeholder set in initializeHeaderRecently.
        recentClientSubTitle.setText(count + "人");
    }

    /**
     * 获取客户列表
     */
    @Override
    public void onGetMyClientListCallBack(final ClientListModel clientListModel) {
        // When the model or its items are null, the previous rows stay in the list; only the
        // separator and footer are reset.
        if(clientListModel != null && clientListModel.items != null){

            if(clientMapLine != null)
                if(clientListModel.items.size() > 0){
                    clientMapLine.setVisibility(View.GONE);
                }else{
                    clientMapLine.setVisibility(View.VISIBLE);
                }

            data.clear();
            data.addAll(clientListModel.items);
            adapterClientList.notifyDataSetChanged();

            // Registered again on each load so it reads the newest model. Positions include header
            // rows: with 4 headers, position 4 is item 0, and headers or the footer (position =
            // headers + size) fail the range check and are ignored.
            mListViewClientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int headCount =  mListViewClientList.getHeaderViewsCount();
                    if(position > headCount - 1 && position - headCount < clientListModel.items.size()){
                        ModelClientListBean model = clientListModel.items.get(position - headCount);
                        // Rows with type 1 do nothing when tapped.
                        if(model.type == 1) return;
                        if(isClientPicker){
                            // Picker mode posts the chosen client twice, as a Picker event with id
                            // and name and as a PostScheduleEvent with the whole row, then pops
                            // this fragment off the back stack.
                            postClient(model.clientId,model.clientName);
                            postClientToSchedule(model);
                            getFragmentManager().popBackStack();
                        }else{
                            display().intentClientDetailActivity(model.clientId,model.clientName);
                        }
                    }
                }
            });

            // Copies the titles into an array for the side bar's letters; the same titles list
            // also feeds the footer count.
            String[] titles = new String[clientListModel.titles.size()];
            clientListModel.titles.toArray(titles);


            mSideBarClientList.setABC(titles);

            mSideBarClientList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Scans for the first item whose section equals the touched letter and scrolls
                    // there, shifted past the headers; with no match the list does not move.
                    int headCount =  mListViewClientList.getHeaderViewsCount();
                    for(int i = 0 ; i < clientListModel.items.size() ; i++){
                        if(s.equals(clientListModel.items.get(i).section)){
                            mListViewClientList.setSelection(headCount + i);
                            break;
                        }
                    }
                }
            });

            // Title rows are subtracted from the item count, e.g. 25 items with 5 titles shows
            // "20位客户"; zero or less leaves the footer blank.
            int count = clientListModel.items.size() - clientListModel.titles.size();
            if(count > 0)
                totalCount.setText(count +"位客户");
            else
                totalCount.setText("");

        }else{
            if(clientMapLine != null) clientMapLine.setVisibility(View.VISIBLE);
            totalCount.setText("");
        }
    }

    /**
     * Posted on the event bus for the screen that opened this fragment in picker mode.
     */
    private void postClient(String customerId,String customerName){
        ClientEvent.Picker client = new ClientEvent.Picker();
        client.customerId = customerId;
        client.customerName = customerName;
        J2WHelper.eventPost(client);
    }
    private void postClientToSchedule(ModelClientListBean model){
        PostScheduleEvent event = new PostScheduleEvent();
        event.model = model;
        J2WHelper.eventPost(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_web_log_bar:
                // Reads the token at click time, so the login screen gets the current value.
                String tokenId = AppConfig.getInstance().webLoginToken;
                display().commitHideAndBackStack(ScanLoginFragment.getInstance(true,tokenId));
                break;
        }
    }

    @Override
    public void onLine() {
        // Called for the checkWebStatus request sent from onResume; the bar is shown only while
        // the web session is online.
        if (webLoginBar != null) webLoginBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void offLine() {
        if (webLoginBar != null) webLoginBar.setVisibility(View.GONE);
    }

    /**
     * A forced web logout hides the bar at once, without waiting for the next status check.
     */
    public void onEvent(WebForceLogoutEvent event){
        if (webLoginBar != null) webLoginBar.setVisibility(View.GONE);
    }

}
