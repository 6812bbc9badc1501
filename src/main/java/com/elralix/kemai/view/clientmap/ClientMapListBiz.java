/*
 * Loads and shows the clients around a city for the map list. When the city or position is not yet
 * known, it starts a location request whose callback stores the position in the shared
 * ClientConstans and fetches again. A fetch posts the city and coordinates to MapHttp. A good
 * reply is flattened into one list, address entries before mobile entries, each tagged with a
 * section title and id, and its addresses are posted for the map markers. It also moves the open
 * row on a marker tap, refreshes after an address is added, opens customer details and offers
 * navigation through a dialog.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.NavigationUtils;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.MapHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.ClientWebViewActivity;
import com.elralix.kemai.view.client.dialog.DialogNavigation;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.client.model.ModelClientMapPost;
import com.elralix.kemai.view.clientmap.adapter.AdapterClientMapList;
import com.elralix.kemai.view.clientmap.event.LocationCallBackEvent;
import com.elralix.kemai.view.clientmap.event.UpdateMarkerEvent;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

class ClientMapListBiz extends J2WBiz<IClientMapListFragment> implements IClientMapListBiz, IGaoDeCallBack,View.OnClickListener {
    private ModelClientMapBean modelClientMapBean;
    private DialogNavigation dialogNavigation;
    /**
     * Runs after a marker tap: it closes the row at the shared AdapterClientMapList.position,
     * makes msg.what the new position, opens that row, and notifies the list for both.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ui().getItem(AdapterClientMapList.position).setIsOpen(false);
            ui().notifyItemChange(AdapterClientMapList.position);
            AdapterClientMapList.position = msg.what;
            ui().getItem(msg.what).setIsOpen(true);
            ui().notifyItemChange(AdapterClientMapList.position);
        }
    };
    private boolean isFirstSuccess = false;
    private boolean isAddAddressBack = false;//判断添加新的地址后返回的是否是列表界面
    private long clientIdAddAddress;//新增地址的客户
    //传递给导航的参数
    private double destinationUlat;
    private double destinationUlng;
    private String destinationAddress;
    private double distance;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The bundle is read under key_data; with no bundle the model keeps its current value,
        // which is null on first use.
        if(savedInstanceState != null){
            modelClientMapBean = savedInstanceState.getParcelable("key_data");
        }
        // A model with a reinfo is shown without a request; otherwise data is fetched with a
        // loading dialog.
        if(modelClientMapBean != null && modelClientMapBean.getReinfo() != null){
            //已有传入的数据，直接生成列表数据
            biz(IClientMapListBiz.class).createData(modelClientMapBean);
        }else{
            biz(IClientMapListBiz.class).getDataFromServer(true, R.string.loading);
        }
    }

    @Override
    public void getDataFromServer(boolean isShowDialog, int msgId) {
        // When the network type is the no-network label, layout 1 is shown and nothing is
        // requested.
        if (AppUtils.getNetType().equals("无网")) {
            ui().showLayout(1);
        } else {
            if(isShowDialog){
                display(DialogIDisplay.class).dialogLoading();
            }
            biz(IClientMapListBiz.class).getCustomerLocationList();
        }
    }

    @Override
    public void getCustomerLocationList() {
        // Needs a non-empty chosen city and positive latitude and longitude. Otherwise location is
        // started, and its callback stores these values and calls getDataFromServer, which comes
        // back here.
        if(!TextUtils.isEmpty(ClientConstans.choiceCity) && ClientConstans.currentLat > 0 && ClientConstans.currentLng > 0){
            ModelClientMapPost modelClientMapPost = new ModelClientMapPost();
            modelClientMapPost.city = ClientConstans.choiceCity;
            modelClientMapPost.lat = ClientConstans.currentLat;
            modelClientMapPost.lng = ClientConstans.currentLng;
            modelClientMapBean = null;
            modelClientMapBean = http(MapHttp.class).getCustomerLocationList(modelClientMapPost);
            // Every fetch clears the added-address flag that onResume checks.
            isAddAddressBack = false;
            // A null reply closes loading and shows layout 3. Errcode 0 builds the rows and sends
            // the addresses to the map. Any other errcode closes loading and toasts errmsg,
            // leaving the layout as it was.
            if (modelClientMapBean == null) {
                display(DialogIDisplay.class).dialogCloseLoading();
                ui().showLayout(3);
            } else if (modelClientMapBean.errcode == 0) {
                createData(modelClientMapBean);
                if (modelClientMapBean.getReinfo() != null) {
                    UpdateMarkerEvent updateMarkerEvent = new UpdateMarkerEvent();
                    // Only address entries become markers; mobile entries appear only in the list.
                    updateMarkerEvent.address = modelClientMapBean.getReinfo().getAddress();
                    KMHelper.eventPost(updateMarkerEvent);
                }
            } else {
                display(DialogIDisplay.class).dialogCloseLoading();
                J2WHelper.toast().show(modelClientMapBean.errmsg);
            }
        }else{
            biz(IClientMapListBiz.class).location();
        }
    }

    @Override
    public void getCustomerLocationListDelay(final long time) {
        // Sleeps on a worker thread rather than the caller's, then refetches with a loading
        // dialog.
        KMHelper.threadPoolHelper().getWorkExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Looked up after the wait and skipped if the lookup returns null.
                IClientMapListBiz clientMapBiz = biz(IClientMapListBiz.class);
                if(clientMapBiz != null){
                    clientMapBiz.getDataFromServer(true, R.string.loading);
                }
            }
        });
    }

    @Override
    public void createData(ModelClientMapBean modelClientMapBean) {
        if(!isFirstSuccess){
            isFirstSuccess = true;
        }
        // Every path below closes the loading dialog; a missing or empty result shows layout 3.
        if (modelClientMapBean != null && modelClientMapBean.getReinfo() != null) {
            // Flat list for the adapter: all address entries first, then all mobile entries, each
            // group in reply order.
            ArrayList<ModelClientMapBean.ReinfoEntity.AddressEntity> modelClientMapEntitys = new ArrayList<>();
            List<ModelClientMapBean.ReinfoEntity.AddressEntity> addressEntitys = modelClientMapBean.getReinfo().getAddress();
            if (addressEntitys != null && addressEntitys.size() > 0) {
                int addressSize = addressEntitys.size();
                for (int i=0;i<addressSize;i++) {
                    ModelClientMapBean.ReinfoEntity.AddressEntity addressEntity =addressEntitys.get(i);
                    // The two title prefixes differ at index 0 and share the city from index 3, so
                    // within one build getSectionId always gives the two groups different ids.
                    addressEntity.setSection("地址在"+ClientConstans.choiceCity+"的客户");
                    addressEntity.setSectionId(getSectionId(addressEntity.getSection()));
                    // After an address was added, the row whose CSid matches is opened and becomes
                    // the shared position, and the id is cleared so later builds open row 0. If
                    // nothing matches, no row opens and the id is kept. E.g. id 42 with CSids 7,
                    // 42, 9 opens row 1.
                    if(clientIdAddAddress > 0){
                        if(clientIdAddAddress == addressEntity.getCSid()){
                            addressEntity.setIsOpen(true);
                            AdapterClientMapList.position = i;
                            clientIdAddAddress = 0;
                        }
                    }else if(i == 0){
                        AdapterClientMapList.position=0;
                        addressEntity.setIsOpen(true);
                    }
                    modelClientMapEntitys.add(addressEntity);
                }
            }
            List<ModelClientMapBean.ReinfoEntity.AddressEntity> mobileEntitys = modelClientMapBean.getReinfo().getMobile();
            if (mobileEntitys != null && mobileEntitys.size() > 0) {
                int mobileSize = mobileEntitys.size();
                // Mobile entries are never opened here.
                for (int i=0;i<mobileSize;i++) {
                    ModelClientMapBean.ReinfoEntity.AddressEntity addressEntity =mobileEntitys.get(i);
                    addressEntity.setSection("可能在"+ClientConstans.choiceCity+"的客户");
                    addressEntity.setSectionId(getSectionId(addressEntity.getSection()));
                    modelClientMapEntitys.add(addressEntity);
                }
            }

            display(DialogIDisplay.class).dialogCloseLoading();
            ui().setListAdapter(modelClientMapEntitys);
            IClientMapBiz clientMapBiz = biz(IClientMapBiz.class);
            if(clientMapBiz != null){
                // Passes the total of both groups; the map biz writes it into the label only while
                // the label still shows its placeholder.
                clientMapBiz.setCityCount(ClientConstans.choiceCity, modelClientMapEntitys.size());
            }
            if(modelClientMapEntitys.size() > 0){
                ui().showLayout(0);
            }else{
                ui().showLayout(3);
            }
        } else {
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().showLayout(3);
        }
    }

    /**
     * Adds the char codes at indexes 0, 3, 4 and 5 into one number. Titles from createData have at
     * least six characters (a three-character prefix, the city and a three-character suffix), so
     * these indexes always exist.
     */
    private long getSectionId(String sectionStr){
        return sectionStr.charAt(0)+sectionStr.charAt(3)+sectionStr.charAt(4)+sectionStr.charAt(5);
    }

    @Override
    public void location() {
        // Offline, this shows layout 1 and closes loading. Online, it sends a location request
        // whose result arrives in onCallback or onError.
        if (AppUtils.getNetType().equals("无网")) {
            ui().showLayout(1);
            display(DialogIDisplay.class).dialogCloseLoading();
        } else {
            KMHelper.gaode().execut(ui().getFragment(), this);
        }
    }

    @Override
    public void onMarkerClick(int position) {
        // Ignored while the list is empty.
        if(ui().getItemCount() > 0){
            float dens = ui().getFragment().getResources().getDisplayMetrics().density;
            // 22 dp in pixels, rounded, e.g. density 3.0 gives 66 px; used as the top offset when
            // scrolling to the tapped row.
            int topInt = (int)(22*dens + 0.5f);
            ui().scrollToPosition(position, topInt);
            // The row is opened 200 ms later through the handler, with the position sent as the
            // message's what.
            handler.sendEmptyMessageDelayed(position, 200);
        }
    }

    @Override
    public void toNavi(Double destinationUlat, Double destinationUlng, String destinationAddress, Double distance){
        // The Double arguments are unboxed into these fields, so none may be null.
        this.destinationUlat = destinationUlat;
        this.destinationUlng = destinationUlng;
        this.destinationAddress = destinationAddress;
        this.distance = distance;
        // Created once, with this class as its click listener, and reused afterwards.
        if(dialogNavigation == null){
            dialogNavigation = new DialogNavigation(ui().getFragment().getActivity(), this);
        }
        dialogNavigation.showWindow();
    }

    @Override
    public void onAddAddressSuccess(long csid) {
        // The flag makes onResume show loading, the id picks the row createData opens, and the
        // refetch 3 s later clears the flag again.
        isAddAddressBack = true;
        clientIdAddAddress = csid;
        biz(IClientMapListBiz.class).getCustomerLocationListDelay(3000);
    }

    @Override
    public void intentDetail(long csid) {
        biz(IClientMapListBiz.class).getIdFromCsid(csid);
    }
    @Override
    public void setClientidAddAddress(long csid){
        this.clientIdAddAddress = csid;
    }
    @Override
    public void getIdFromCsid(long csid) {
        // Maps the server CSid to the local customer id; zero or less means there is no local
        // record, so a toast is shown instead.
        long customId = impl(ICustomerDB.class).getCustomerLocalID(csid);
        if(customId > 0){
            CustomerHomeActivity.intent(customId);
        }else {
            J2WHelper.toast().show("该用户不存在");
        }
    }

    @Override
    public boolean getIsAddAddressBack(){
        return isAddAddressBack;
    }

    @Override
    public void onResume() {
        // Runs only on return after an address was added: the loading dialog appears 600 ms later,
        // and the delayed refetch closes it.
        if(biz(IClientMapListBiz.class).getIsAddAddressBack()){
            KMHelper.threadPoolHelper().getWorkExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(600 );
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    display(DialogIDisplay.class).dialogLoading(R.string.loading);
                }
            });
        }
    }


    @Override
    public void scroll(int position) {
        ui().scroll(position);
    }

    @Override
    public void onCallback(GaoDeEntity gaoDeEntity){
        // Sets both the chosen and the current city to the located city, replacing any picked
        // city, and stores the coordinates and address for requests and navigation.
        ClientConstans.choiceCity = gaoDeEntity.city;
        ClientConstans.currentCity = gaoDeEntity.city;
        ClientConstans.currentLat = gaoDeEntity.lat;
        ClientConstans.currentLng = gaoDeEntity.lon;
        ClientConstans.currentAddress = gaoDeEntity.address;
        LocationCallBackEvent event = new LocationCallBackEvent();
        event.isSuccess = true;
        event.city = gaoDeEntity.city;
        // The activity shows the city from this event.
        J2WHelper.eventPost(event);
        // Refetches without opening another dialog; getCustomerLocationList now sees the stored
        // city and coordinates.
        biz(IClientMapListBiz.class).getDataFromServer(false,R.string.loading);
    }

    @Override
    public void onError() {
        // Closes loading, shows layout 2, toasts a request to check the location permission, and
        // posts a failure event so the activity shows its please-choose text.
        display(DialogIDisplay.class).dialogCloseLoading();
        ui().showLayout(2);
        J2WHelper.toast().show("请在系统设置中检查客脉的定位权限");
        LocationCallBackEvent event = new LocationCallBackEvent();
        event.isSuccess = false;
        J2WHelper.eventPost(event);
    }

    @Override
    public void onClick(View v) {
        // Each option closes the dialog first; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.cancel:
                dialogNavigation.cancelWindow();
                break;
            case R.id.gaodeNavi://导航
                dialogNavigation.cancelWindow();
                // Gaode routing gets the current position and address as the origin plus the
                // stored destination and distance; Baidu below gets only the destination.
                NavigationUtils.openGaoDeMap(ClientConstans.currentLat, ClientConstans.currentLng, ClientConstans.currentAddress, destinationUlat, destinationUlng, destinationAddress, distance);
                break;
            case R.id.baiduNavi:
                dialogNavigation.cancelWindow();
                NavigationUtils.openBaiDuMap(destinationUlat, destinationUlng, destinationAddress, distance);
                break;
            case R.id.didi:
                dialogNavigation.cancelWindow();
                // DiDi gets a URL built from the origin and destination, opened in the in-app web
                // view under typeDIDI.
                String url = NavigationUtils.createDiDiTaxiUrl(ClientConstans.currentLat, ClientConstans.currentLng, destinationUlat, destinationUlng, destinationAddress, null, null, 1);
                ClientWebViewActivity.getInstance("typeDIDI", url);
                break;
        }
    }
}
