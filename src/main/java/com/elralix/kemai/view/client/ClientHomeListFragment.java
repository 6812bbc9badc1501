/*
 * Drives the client home list. getData asks the biz layer for new-card and tag counts, the
 * recent-client list, contact-cycle counts, the client total and nearby-client map data. Each biz
 * callback stores its result in a public field and redraws the recycler adapter, which is built
 * with this fragment. Map data needs a city and coordinates kept in ClientConstans. When those are
 * missing, a GaoDe location runs first and its callback then requests the nearby list. Event bus
 * handlers rerun getData with flags chosen per event, and onResume rechecks the web login token
 * and reloads after contact import.
 */
package com.elralix.kemai.view.client;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.ClientMapIBiz;
import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.ClientMapUI;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.ContactCycleUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.threepart.gaode.GaoDeApi;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.NoteEvent;
import com.elralix.kemai.event.ScanCardFinishEvent;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.model.db.ModelNewClientCount;
import com.elralix.kemai.view.calendar.event.DelScheduleEvent;
import com.elralix.kemai.view.calendar.event.EditScheduleEvent;
import com.elralix.kemai.view.calendar.event.NewSchduleEvent;
import com.elralix.kemai.view.client.adapter.AdapterClientHomeList;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.contactplan.event.AutoContactEvent;
import com.elralix.kemai.view.contactplan.event.CycleIsLookEvent;
import com.elralix.kemai.view.scanlogin.event.WebForceLogoutEvent;
import com.elralix.kemai.view.scanlogin.event.WebLoginEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

public class ClientHomeListFragment extends J2WFragment<AndroidIDisplay> implements IGaoDeCallBack, ClientUI.OnNewClientCountListener,
        ClientUI.OnClientRecentlyListener, ClientMapUI.OnClientMapListListener
        , UserUI.OnCheckWebLoginStatusListener, ContactCycleUI.onGetTodayCycleCountListener, ClientUI.OnGetClientCountListener {

    /**
     * Counters filled by the callbacks below, each update followed by a redraw; tagCount stays -1
     * until onGetNewClientCountCallBack sets it.
     */
    public long newScanCardCount = 0;  // 新增的
    public long newCardCountTotal = 0;
    public long tagCount = -1;
    public long cycleAddCount;
    public long cycleTotalCount;
    public long clientCount;

    public static ClientHomeListFragment getInstance() {
        return new ClientHomeListFragment();
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_client_home_list);
        builder.isOpenEventBus(true);
        builder.recyclerviewId(R.id.recyclerClientHomeList);
        builder.recyclerviewAdapterItem(new AdapterClientHomeList(this));
        // 1: 纵向布局
        builder.recyclerviewLinearLayoutManager(1,null,null);
        return builder;
    }

    @Override
    protected void initData(Bundle saved) {
        // The first load requests all five data sets.
        getData(true, true, true,true,true);
    }

    /**
     * Returns false, so getData takes the getDataV path; getDataH runs only when this returns
     * true.
     */
    public boolean isHHeader() {
        return false;
    }

    /**
     * False until the first onResume. From then on each resume refetches the client total, which
     * the first load already requests through initData's getData.
     */
    private boolean isResume;
    @Override
    public void onResume() {
        super.onResume();
        // A stored web login token triggers checkWebStatus, whose answer arrives as onLine or
        // offLine. With no token the web bar is hidden and that state is persisted.
        String token = AppConfig.getInstance().webLoginToken;
        if(!TextUtils.isEmpty(token)) {
            ((UserIBiz) biz(UserIBiz.class)).checkWebStatus(token);
        }else{
            setWebLoginBarVisibility(false);
        }

        if(isResume) {
            ((ClientIBiz) biz(ClientIBiz.class)).getClientCount();
        }else{
            isResume = true;
        }
        ((ClientIBiz) biz(ClientIBiz.class)).checkContactAndImport(new CommonUI.OnContactListener() {
            @Override
            public void loading(int number, int max) {
                // Reloads the recent list only when progress reaches the end: loading(4, 10) does
                // nothing and loading(10, 10) reloads.
                if(number == max){
                    ((ClientIBiz) biz(ClientIBiz.class)).getRecentlyClientList();
                }
            }
        });
    }

    /**
     * needGetCount  小黄条：新扫名片
     * neesGetList  主页客户列表getRecentlyClientList
     * needGetCMap  ClientHomeAdapter 客户列表下，地图
     * isNeedGetCycle  小黄条：查看明日周期
     * isNeedGetClientCount  客户总数
     */
    private void getData(boolean needGetCount,boolean neesGetList,boolean needGetCMap,boolean isNeedGetCycle,boolean isNeedGetClientCount){
        if (isHHeader()) {
            getDataH(needGetCount, neesGetList);
        }else{
            getDataV(needGetCount, neesGetList, needGetCMap, isNeedGetCycle,isNeedGetClientCount);
        }
    }

    /**
     * Horizontal variant: honours only the card-count and recent-list flags, so map, cycle and
     * total flags are dropped.
     */
    private void getDataH(boolean needGetCount,boolean neesGetList){
        if (needGetCount){
            // 扫一扫名片
            ((ClientIBiz)biz(ClientIBiz.class)).getNewClientCount();
        }

        if (neesGetList){
            // 客户数据
            ((ClientIBiz)biz(ClientIBiz.class)).getRecentlyClientList();
        }
    }

    /**
     * Each true flag issues its own biz request. Each result comes back through its matching
     * callback below, which redraws the list itself.
     */
    private void getDataV(boolean needGetCount,boolean neesGetList,boolean needGetCMap,boolean isNeedGetCycle,boolean isNeedGetClientCount){
        if (needGetCount){
            // 扫一扫名片
            ((ClientIBiz)biz(ClientIBiz.class)).getNewClientCount();
        }

        if (neesGetList){
            // 客户数据
            ((ClientIBiz)biz(ClientIBiz.class)).getRecentlyClientList();
        }

        if (isNeedGetCycle)  //查看明日周期model
            ((ContactCycleIBiz)biz(ContactCycleIBiz.class)).getTodayCycleCount();

        if(isNeedGetClientCount){  //客户总数
            ((ClientIBiz)biz(ClientIBiz.class)).getClientCount();
        }

        // The cached location is used only when ClientConstans has a non-empty city and both
        // coordinates are positive. For example, a city with lat 0 falls through to location(),
        // whose callback then requests the nearby list.
        if(needGetCMap){

            // 如果正常定位，不需要重新定位获取客户周围数量
            if(!TextUtils.isEmpty(ClientConstans.currentCity) && ClientConstans.currentLat >0 && ClientConstans.currentLng >0){
                ((ClientMapIBiz)biz(ClientMapIBiz.class)).getCustomerLocationList(ClientConstans.currentCity, ClientConstans.currentLat, ClientConstans.currentLng);
            } else {
                // 周围客户数量
                location();
            }

        }
    }

    /**
     * Null while no location request is pending; onCallback and onError reset it, so the next
     * location() builds a new GaoDeApi.
     */
    private GaoDeApi gaoDeApi;

    private void location(){
        // Reuses a pending request's instance instead of creating a second one.
        if(gaoDeApi == null){
            gaoDeApi = new GaoDeApi();
        }
        gaoDeApi.execut(this);
    }

    private ModelClientMapBean modelClientMapBean;

    @Override
    public void onCallback(GaoDeEntity data) {
        // Cleared first so a later location() starts with a fresh instance.
        gaoDeApi = null;

        // 存一份到public 专门供地图列表和换城市使用
        ClientConstans.choiceCity = data.city;
        // choiceCity and currentCity both take the located city. The coordinates and address
        // stored here let the next getDataV skip location().
        ClientConstans.currentCity = data.city;
        ClientConstans.currentLat = data.lat;
        ClientConstans.currentLng = data.lon;
        ClientConstans.currentAddress = data.address;

        ((ClientMapIBiz)biz(ClientMapIBiz.class)).getCustomerLocationList(data.city, data.lat, data.lon);
        // The subtitle moves from the locating text to the fetching text until
        // getClientMapListCallBack replaces it.
        clientMapSubTitle = "获取周围客户...";
        adapterRecycler().notifyDataSetChanged();
    }

    /**
     * 客户地图副标题
     */
    public String clientMapSubTitle = "定位中...";

    @Override
    public void onError() {
        // On failure only the subtitle changes; ClientConstans keeps whatever location it had and
        // the map data field is untouched.
        gaoDeApi = null;
        clientMapSubTitle = "定位失败,请检查网络或者设置权限后重试";
        adapterRecycler().notifyDataSetChanged();
    }

    @Override
    public void getClientMapListCallBack(ModelClientMapBean data) {
        // Stores the result even when null; initClientNumberText then shows the hint4 text for
        // null or failed results.
        modelClientMapBean = null;
        modelClientMapBean = data;

        // The subtitle takes its city name from ClientConstans.currentCity.
        initClientNumberText(data, ClientConstans.currentCity);
        adapterRecycler().notifyDataSetChanged();
    }

    public ModelClientMapBean getClientMapData(){
        return modelClientMapBean;
    }

    private void initClientNumberText(ModelClientMapBean modelClientMapBean,String city){
        Context context = J2WHelper.getInstance().getApplicationContext();

        // Null data, a non-zero errcode or a missing reinfo all give the hint4 text and stop here.
        if(modelClientMapBean == null || modelClientMapBean.errcode != 0 || modelClientMapBean.reinfo == null) {
            clientMapSubTitle = context.getString(R.string.client_map_hint4);
            return;
        }

        int distanceLess5Count = 0;
        if(modelClientMapBean.reinfo.address != null){
            // Counts address entries whose Distance string parses below 5, and Double.valueOf
            // throws on a non-numeric string. For example, distances 1.2, 7 and 4.9 give a count
            // of 2.
            for (int i = 0; i < modelClientMapBean.reinfo.address.size(); i++) {
                if(Double.valueOf(modelClientMapBean.reinfo.address.get(i).Distance) < 5){
                    distanceLess5Count++;
                }
            }
        }

        // Any nearby entry decides the text: hint1 formatted with that count, and the size checks
        // below are skipped.
        if(distanceLess5Count > 0){
            clientMapSubTitle = String.format(context.getString(R.string.client_map_hint1), distanceLess5Count);
            return;
        }

        // Null lists count as zero. With no entry under 5, say three far addresses and two mobile
        // entries, the text is the city followed by hint2 formatted with the mobile size 2. With
        // both lists empty, hint3 is formatted with the city.
        int addressSize = modelClientMapBean.reinfo.address == null ? 0 : modelClientMapBean.reinfo.address.size();
        int mobileSize = modelClientMapBean.reinfo.mobile == null ? 0 : modelClientMapBean.reinfo.mobile.size();

        if(addressSize+mobileSize > 0){
            clientMapSubTitle = String.format(city+context.getString(R.string.client_map_hint2), mobileSize);
        }else{
            clientMapSubTitle = String.format(context.getString(R.string.client_map_hint3),city);
        }
    }

    @Override
    public void onGetTodayCycleCount(long totalCount, long addCount) {
        // Both cycle counts are replaced together before a single redraw.
        cycleAddCount = addCount;
        cycleTotalCount = totalCount;
        adapterRecycler().notifyDataSetChanged();
    }

    /**
     * 得到客户总数
     */
    @Override
    public void onGetClientCount(long d) {
        clientCount = d;

        adapterRecycler().notifyDataSetChanged();
    }

    /**
     * 小黄条获得新增名片数量和标签数量
     * @param data
     */
    @Override
    public void onGetNewClientCountCallBack(ModelNewClientCount data) {
        // data is dereferenced directly, so this callback needs a non-null result. All three
        // counters are replaced before one redraw.
        newScanCardCount = data.newCardCount;
        newCardCountTotal = data.newCardCountTotal;
        tagCount = data.tagCount;

        adapterRecycler().notifyDataSetChanged();
    }

    @Override
    public void onGetRecentlyClientListCallBack(List<ModelClientRecentlyListBean> data) {
        // A null list is ignored and the adapter keeps its previous items.
        if(data != null){
            adapterRecycler().setItems(data);
        }
    }

    @Override
    public void onLine() {
        setWebLoginBarVisibility(true);
    }

    @Override
    public void offLine() {
        setWebLoginBarVisibility(false);
    }

    private void setWebLoginBarVisibility(boolean isShow){
        // Persists the web-page flag through AppConfig.commit before redrawing. onResume, onLine,
        // offLine and the scan-login events all set the bar through here.
        AppConfig.getInstance().isWebPage = isShow;
        AppConfig.getInstance().commit();

        adapterRecycler().notifyDataSetChanged();
    }


    // 同步通讯录更新
    public void onEvent(SyncCallBackEvent event) {
        // getData flags run in this order: card count, recent list, map, cycle, client total. A
        // contact sync reloads all five.
        getData(true, true, true,true,true);
    }

    // 删除客户回调
    public void onEvent(ClientEvent.DelClientEvent event) {
        // A deleted client reloads everything except the map.
        getData(true, true, false,true,true);
    }

    // 刷新滑过的item
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        getData(false, true, false,false,false);
    }

    // 修改客户后更新下地图
    public void onEvent(ClientEvent.EditCustomer event) {
        getData(false, true, true,false,false);
    }

    // 添加客户成功 更新最近联系人
    public void onEvent(ClientEvent.AddClientEvent event) {
        // Adding a client refreshes the list, map and total but not the card or cycle counts.
        getData(false, true, true,false,true);
    }

    // left到right后
    public void onEvent(ClientEvent.SetLookedEvent event) {
        // Only the card and tag counts are reloaded here.
        getData(true, false, false,false,false);
    }

    // 修改添加联系人 后
    public void onEvent(NoteEvent.TimeLineRefreshEvent event){
        getData(false, true, false,true,false);
    }

    // 扫一扫 完成
    public void onEvent(ScanCardFinishEvent event){
        // A finished scan reloads everything except the cycle counts.
        getData(true, true, true,false,true);
    }

    //  查看明天周期EVENT
    public void onEvent(CycleIsLookEvent event){
        // Reloads cycle counts only; AutoContactEvent below does the same.
        getData(false, false, false,true,false);
    }

    //  滑动客户列表改变标签
    public void onEvent(ClientEvent.EditTags event){
        getData(true, false, false,false,false);
    }

    //  滑动客户列表自定义通知
    public void onEvent(AutoContactEvent event){
        getData(false, false, false,true,false);
    }

    //添加日程
    public void onEvent(NewSchduleEvent event){
        // All three schedule events reload only the recent-client list.
        getData(false,true,false,false,false);
    }

    //修改日程
    public void onEvent(EditScheduleEvent event){
        getData(false,true,false,false,false);
    }

    //删除日程
    public void onEvent(DelScheduleEvent event){
        getData(false,true,false,false,false);
    }

    //扫码登录
    public void onEvent(WebLoginEvent event){
        // Scan login events set the web bar directly, without a checkWebStatus round trip.
        setWebLoginBarVisibility(true);
    }

    //扫码退出
    public void onEvent(WebForceLogoutEvent event){
        setWebLoginBarVisibility(false);
    }
}
