/*
 * Shows the user's client list in a pinned-section list with a letter side bar and a footer total,
 * and in picker mode hands a tapped client back to the previous screen. initData adds the footer,
 * binds the adapter to the shared data list and asks ClientIBiz for the list. The reply arrives in
 * onGetMyClientListCallBack, which refills data, rebinds the tap and letter handlers and updates
 * the footer. Event-bus handlers request the list again after sync or client edits. Location
 * callbacks store the position in ClientConstans and ask ClientMapIBiz for nearby clients, whose
 * reply fills the map row's subtitle.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.elralix.kemai.biz.callback.ClientMapUI;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.common.threepart.gaode.GaoDeApi;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelNewClientCount;
import com.elralix.kemai.view.client.adapter.AdapterClientList;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.ClientMapFragment;
import com.elralix.kemai.view.tags.LabelFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

/**
 * Description: 我的客户列表
 */
public class MyClientListFragment extends J2WFragment<AndroidIDisplay> implements ClientMapUI.OnClientMapListListener, ClientUI
        .OnGetMyClientListListener, ClientUI.OnRecentlyClientCountListener, ClientUI.OnNewClientCountListener, IGaoDeCallBack {

    @BindView(R.id.listViewClientList)
    PinnedSectionListView mListViewClientList;
    @BindView(R.id.sideBarClientList)
    SideBar               mSideBarClientList;

    /**
     * Built from the application context in initData, so the header and footer builders can only
     * run after initData has set it.
     */
    private LayoutInflater                  inflater;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private ArrayList<ModelClientListBean>  data;
    private AdapterClientList               adapterClientList;
    private GaoDeApi                        gaoDeApi;
    /**
     * Read from the "is_client_picker" argument in build; stays false when no arguments are set.
     * It drives the picker branches in onItemClick and getDataFromServer.
     */
    private boolean                         isClientPicker;
    private TextView                        totalCount;
    private TextView                        newClientSubTitle;
    private ImageView                       clientMapLine;
    /**
     * Set true when the new-client count callback arrives and reset to false by getDataFromServer.
     * Its value at tap time is passed to NewClientFragment.
     */
    private boolean                         isGetNewCount = false;
    private long                            newContactCountTotal, newContactCount;
    private long                            newCardCountTotal, newCardCount;
    private TextView                        labelSubTitle;
    private TextView                        clientMapSubTitle;
    private ModelClientMapBean              modelClientMapBean;
    private TextView                        newClientCount;
    private TextView                        recentClientSubTitle;
    /**
     * False until the first onResume, so the resume that follows initData does not send a second
     * request.
     */
    private boolean                         isResume = false;

    /**
     * Sets no arguments, so build leaves isClientPicker false and taps open client details.
     */
    public static MyClientListFragment getInstance() {
        return new MyClientListFragment();
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.tintColor(R.color.theme_color);
        builder.toolbarIsBack(true);
        // Reads the picker flag from the arguments, if any were set.
        isClientPicker = getArguments() != null && getArguments().getBoolean("is_client_picker");
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.layoutId(R.layout.fragment_client_list);
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.my_customer);

        inflater = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext());
        initializeFootrCount();//列表底部显示客户总数
        data = new ArrayList<>();
        adapterClientList = new AdapterClientList(data);
        // The footer is added before this call because ListView before API 19 rejects
        // addFooterView once an adapter is set.
        mListViewClientList.setAdapter(adapterClientList);
        // The request's result comes back through onGetMyClientListCallBack.
        getDataFromServer(false);//请求客户列表

    }

    @Override
    public void onResume() {
        super.onResume();
        //如果不是第一次进这个页面, 则重置新客户数量标志
        if (isResume) {
            // Later resumes only reset the new-client flag and do not request the list again.
            getDataFromServer(true);
        } else {
            isResume = true;
        }
    }

    /**
     * 设置标签列表的头部
     */
    private void initializeHeaderLabel() {
        //标签
        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);
        TextView number = ButterKnife.findById(view, R.id.number);
        number.setVisibility(View.GONE);
        LinearLayout itemLayout = ButterKnife.findById(view, R.id.itemLayout);
        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        labelSubTitle = ButterKnife.findById(view, R.id.clientCompany);
        ImageView imageView = ButterKnife.findById(view, R.id.clientHead);
        imageView.setImageResource(R.mipmap.icon_label);
        clientName.setText(getResources().getString(R.string.home_label));
        labelSubTitle.setText("-个");
        //点击标签列表
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display().commitHideAndBackStack(LabelFragment.getInstance());
            }
        });
        // Each header shifts item positions by one. The item click and side-bar handlers correct
        // for this with getHeaderViewsCount.
        mListViewClientList.addHeaderView(view);
    }

    /**
     * 设置新的客户的头部, 点击后跳入列表即可
     */
    private void initializeHeaderNewClient() {
        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);
        TextView number = ButterKnife.findById(view, R.id.number);
        number.setVisibility(View.GONE);
        LinearLayout itemLayout = ButterKnife.findById(view, R.id.itemLayout);
        newClientCount = ButterKnife.findById(view, R.id.newCount);
        ImageView imageView = ButterKnife.findById(view, R.id.clientHead);
        imageView.setImageResource(R.mipmap.icon_client_new);
        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        newClientSubTitle = ButterKnife.findById(view, R.id.clientCompany);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the four count fields are read at tap time, not when the header is
                // built.
                display().commitHideAndBackStack(NewClientFragment.getInstance(isGetNewCount, newContactCount, newCardCount, newContactCountTotal, newCardCountTotal));
            }
        });
        clientName.setText("新的客户");
        newClientSubTitle.setText("");
        mListViewClientList.addHeaderView(view);
    }

    /**
     * 设置最近联系人的头部, 点击后进去 最近联系人列表
     */
    private void initializeHeaderRecently() {
        // 最近联系
        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);
        TextView number = ButterKnife.findById(view, R.id.number);
        number.setVisibility(View.GONE);
        LinearLayout itemLayout = ButterKnife.findById(view, R.id.itemLayout);
        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        recentClientSubTitle = ButterKnife.findById(view, R.id.clientCompany);
        ImageView imageView = ButterKnife.findById(view, R.id.clientHead);
        imageView.setImageResource(R.mipmap.icon_client_recently);
        clientName.setText("最近联系");
        recentClientSubTitle.setText("-人");

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display().commitHideAndBackStack(ClientViewFragment.getInstance());//最近联系人
            }
        });
        mListViewClientList.addHeaderView(view);
    }

    /**
     * 设置 客户地图的头部
     */
    private void initializeHeaderMap() {
        //客户地图
        View view = inflater.inflate(R.layout.item_client_list, mListViewClientList, false);
        TextView number = ButterKnife.findById(view, R.id.number);
        number.setVisibility(View.GONE);
        // Kept so the list callback can hide this divider when the list has items and show it when
        // the list is empty.
        clientMapLine = ButterKnife.findById(view, R.id.line);
        LinearLayout itemLayout = ButterKnife.findById(view, R.id.itemLayout);
        TextView clientName = ButterKnife.findById(view, R.id.clientName);
        clientMapSubTitle = ButterKnife.findById(view, R.id.clientCompany);
        ImageView imageView = ButterKnife.findById(view, R.id.clientHead);
        imageView.setImageResource(R.mipmap.icon_client_map);
        clientName.setText("客户地图");
        // Placeholder until getClientMapListCallBack or onError replaces it.
        clientMapSubTitle.setText("正在查询附近客户...");

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                display().commitHideAndBackStack(ClientMapFragment.getInstance());
            }
        });

        mListViewClientList.addHeaderView(view);
    }

    /**
     * 设置 列表底部显示的客户总数量
     */
    private void initializeFootrCount() {
        View view = inflater.inflate(R.layout.footer_count, mListViewClientList, false);
        // Filled by onGetMyClientListCallBack and cleared when the list is empty or missing.
        totalCount = ButterKnife.findById(view, R.id.count);
        mListViewClientList.addFooterView(view);
    }

    /**
     * 请求客户列表并重置新客户数量标志
     * @param isJustUpdateNewCount  true只重置新客户数量标志, false同时请求客户列表
     */
    private void getDataFromServer(boolean isJustUpdateNewCount) {
        // true resets only the flag. false also sends a new list request.
        if (isJustUpdateNewCount) {
            isGetNewCount = false;
        } else {
            //请求客户列表
            ((ClientIBiz) biz(ClientIBiz.class)).getMyClientList();

            // In picker mode a full refresh leaves the flag as it was.
            if (!isClientPicker) {//选择客户的时候不重置新客户数量标志
                isGetNewCount = false;
            }
        }
    }

    //-----------------------------------------以下都是事件刷新---------------------------------------

    /** 同步的时候  刷新数据 */
    public void onEvent(SyncCallBackEvent event) {
        // The handlers below all send a full list request, except SetLookedEvent, which only
        // resets the new-client flag.
        getDataFromServer(false);
    }

    /** 添加客户后  刷新列表 */
    public void onEvent(ClientEvent.AddClientEvent event) {
        getDataFromServer(false);
    }

    /** 修改客户标签后  刷新列表 */
    public void onEvent(ClientEvent.EditTags event) {
        getDataFromServer(false);
    }

    /** 删除客户后  刷新列表 */
    public void onEvent(ClientEvent.DelClientEvent event) {
        getDataFromServer(false);
    }

    /** 把客户标为联系人 或 联系人标为客户 后  刷新列表 */
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        getDataFromServer(false);
    }

    /** 修改客户信息 后  刷新列表 */
    public void onEvent(ClientEvent.EditCustomer event) {
        getDataFromServer(false);
    }

    /** 标记为已查看后, 重置新客户数量标志 */
    public void onEvent(ClientEvent.SetLookedEvent event) {
        getDataFromServer(true);
    }


    /**
     * 客户地图返回的数据的回调
     */
    @Override
    public void getClientMapListCallBack(ModelClientMapBean modelClientMapBean) {
        // The subtitle text is built by ClientMapIBiz from this bean and
        // ClientConstans.currentCity, which onCallback sets from the located city.
        this.modelClientMapBean = modelClientMapBean;
        ((ClientMapIBiz) biz(ClientMapIBiz.class)).initClientNumberText(clientMapSubTitle, modelClientMapBean, ClientConstans.currentCity);
    }

    /**
     * 定位
     */
    private void location() {
        // Created on first use. Both callbacks null it, so each location() after a result builds a
        // fresh GaoDeApi.
        if (gaoDeApi == null) {
            gaoDeApi = new GaoDeApi();
        }
        gaoDeApi.execut(this);
    }

    /**
     * 定位成功后回调
     * @param gaoDeEntity   设置各种地址变量, 并发出请求, 根据经纬度, 计算附近的客户列表地点列表
     */
    @Override
    public void onCallback(GaoDeEntity gaoDeEntity) {
        // Dropping the instance lets the next location() call start a new lookup.
        gaoDeApi = null;
        // The chosen and current city both start at the located city. These are static fields, so
        // the values outlive this fragment.
        ClientConstans.choiceCity = gaoDeEntity.city;
        ClientConstans.currentCity = gaoDeEntity.city;
        ClientConstans.currentLat = gaoDeEntity.lat;
        ClientConstans.currentLng = gaoDeEntity.lon;
        ClientConstans.currentAddress = gaoDeEntity.address;
        ((ClientMapIBiz) biz(ClientMapIBiz.class)).getCustomerLocationList(gaoDeEntity.city,gaoDeEntity.lat, gaoDeEntity.lon);
    }

    /**
     * 定位失败后回调
     */
    @Override
    public void onError() {
        gaoDeApi = null;
        // On failure the map row shows the error text in place of the placeholder.
        clientMapSubTitle.setText(getString(R.string.location_error_client_list));
    }

    /**
     * 新的客户数量返回回调
     */
    @Override
    public void onGetNewClientCountCallBack(ModelNewClientCount modelNewClientCount) {
        // Only the flag is recorded; the returned count object is not read here.
        this.isGetNewCount = true;
    }

    /**
     * 最近联系人数量回调, 不做处理
     */
    @Override
    public void onGetRecentlyClientCountCallBack(int modelRecentlyClientCount) {
    }


    //-----------------------------------------显示页面---------------------------------------

    /**
     * 显示客户列表
     */
    @Override
    public void onGetMyClientListCallBack(final ClientListModel clientListModel) {
        // A null model or null items takes the else branch, which shows the divider and clears the
        // footer.
        if (clientListModel != null && clientListModel.items != null) {
            // clientMapLine is null unless the map header has been built.
            if (clientMapLine != null) {
                if (clientListModel.items.size() > 0) {
                    clientMapLine.setVisibility(View.GONE);
                } else {
                    clientMapLine.setVisibility(View.VISIBLE);
                }
            }
            //刷新列表数据
            data.clear();
            data.addAll(clientListModel.items);
            adapterClientList.notifyDataSetChanged();

            //点击事件
            mListViewClientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicked positions include the header rows. For example, with 4 headers,
                    // position 4 maps to items[0] and positions 0 to 3 are headers. A tap on the
                    // footer gives an index equal to items.size(), which is skipped.
                    int headerNumber = mListViewClientList.getHeaderViewsCount();
                    if (position > headerNumber - 1 && position - headerNumber < clientListModel.items.size()) {
                        ModelClientListBean bean = clientListModel.items.get(position - headerNumber);
                        // Rows whose type is 1 do nothing when tapped.
                        if (bean.type != 1) {
                            if (isClientPicker) {
                                postClient(bean.clientId, bean.clientName);
                                // The event is posted before the pop so the previous screen can
                                // receive the chosen client.
                                getFragmentManager().popBackStack();
                            } else {
                                display().intentClientDetailActivity(bean.clientId, bean.clientName);
                            }
                        }
                    }
                }
            });

            //设置对应的字母
            String[] titles = new String[clientListModel.titles.size()];//悬浮标题
            clientListModel.titles.toArray(titles);
            // The side bar shows exactly the model's titles, in their order.
            mSideBarClientList.setABC(titles);

            //字母表被点击后回调. (下面的"A"/"B"/"c"/"#"等)
            mSideBarClientList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Linear scan for the first item whose section equals the letter, offset by
                    // the header count. With 4 headers and a match at i = 2, the list selects row
                    // 6. With no match the list does not move.
                    for (int i = 0; i < clientListModel.items.size(); i++) {
                        if (s.equals(clientListModel.items.get(i).section)) {
                            mListViewClientList.setSelection(mListViewClientList.getHeaderViewsCount() + i);
                            return;
                        }
                    }
                }
            });
            // One is subtracted per title. For example, 12 items and 3 titles show "9位客户", while 3
            // items and 3 titles leave the footer empty.
            int count = clientListModel.items.size() - clientListModel.titles.size();
            if (count > 0) {
                totalCount.setText(count + "位客户");
            } else {
                totalCount.setText("");
            }
        } else {
            if (clientMapLine != null) {
                clientMapLine.setVisibility(View.VISIBLE);
            }
            totalCount.setText("");
        }
    }

    /**
     * 选择客户后的回调, 直接回到 添加回款/提醒 等地方(post后, 前面的页面接受后finish)
     */
    private void postClient(String clientId, String clientName) {
        // Any screen subscribed to ClientEvent.Picker on the J2WHelper bus receives the id and
        // name.
        ClientEvent.Picker picker = new ClientEvent.Picker();
        picker.customerId = clientId;
        picker.customerName = clientName;
        J2WHelper.eventPost(picker);
    }

    /**
     * @param isClientPicker    是否可以选择
     */
    public static Fragment getInstance(boolean isClientPicker) {
        // The flag is stored under "is_client_picker", the key build reads back.
        MyClientListFragment fragment = new MyClientListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_client_picker", isClientPicker);
        fragment.setArguments(bundle);
        return fragment;
    }

}
