/*
 * Shows the clients' addresses as a vertical list that works alongside the map, and passes list
 * actions to IClientMapListBiz. build sets up the RecyclerView with an AdapterClientMapList that
 * holds this fragment, and turns on the event bus. Clicks raised by the adapter arrive as events:
 * a row click goes to the map's biz to recolour markers, and the other events go to this
 * fragment's biz for detail, navigation or adding an address. A touch listener tells IClientMapBiz
 * whether the list is scrolled to its first row, and a ViewAnimator switches between the list and
 * placeholder children.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.utils.ScreenUtil;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.clientmap.adapter.AdapterClientMapList;
import com.elralix.kemai.view.clientmap.event.MapListClickEvent;
import com.elralix.kemai.view.clientmap.event.ShowNaviDialogEvent;
import com.elralix.kemai.view.clientmap.event.ToAddAddressClickEvent;
import com.elralix.kemai.view.clientmap.event.ToClientDetailEvent;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ClientMapListFragment extends J2WFragment<IClientMapListBiz> implements IClientMapListFragment {

    /**
     * Switched by showLayout, which passes a child index to setDisplayedChild; every index other
     * than 0 has its height set first.
     */
    @BindView(R.id.viewAnimMapList)
    ViewAnimator viewAnimator;

    public static ClientMapListFragment getInstance() {
        return new ClientMapListFragment();
    }

    /**
     * The model is stored under "key_data", while the map fragment's factory uses "key_model".
     */
    public static ClientMapListFragment getInstance(ModelClientMapBean model) {
        ClientMapListFragment fragment = new ClientMapListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_data", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_map_list);
        builder.recyclerviewId(R.id.recyclerClientMapList);
        builder.recyclerviewAdapterItem(new AdapterClientMapList(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        // The @Subscribe handlers below depend on this fragment being registered with the event
        // bus.
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().initData(savedInstanceState);
        // On each touch, IClientMapBiz gets true only when row 0 is the first visible row; if no
        // IClientMapBiz is found, nothing is set.
        recyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // 获取第一个可见view的位置
                    int firstPos = ((LinearLayoutManager)recyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                    IClientMapBiz mapBiz = biz(IClientMapBiz.class);
                    if (firstPos == 0) {
                        if (mapBiz != null)
                            mapBiz.setDragTopLayoutTouchModel(true);
                    } else {
                        if (mapBiz != null)
                            mapBiz.setDragTopLayoutTouchModel(false);
                    }
                } catch (Exception e) {}
                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        biz().onResume();
    }

    @OnClick(R.id.tvOpenGPS)
    public void onClick() {
        // The second argument is the string resource used as the loading text while the data is
        // fetched again.
        biz().getDataFromServer(true, R.string.loading);
    }

    @Override
    public ClientMapListFragment getFragment() {
        return this;
    }

    @Override
    public void setListAdapter(ArrayList<ModelClientMapBean.ReinfoEntity.AddressEntity> items) {
        adapterRecycler().setItems(items);

        // 滚动到选中条目，偏移22dp
        float scale = getResources().getDisplayMetrics().density;
        // Converts 22dp to pixels and rounds to the nearest pixel; at density 3.0 this is
        // 22*3+0.5=66.5, which becomes 66px.
        int transparent_height = (int)(22 * scale + 0.5f);
        // AdapterClientMapList.position is a static selection, and ClientMapMapBiz.setData reads
        // the same value to choose the red marker.
        scrollToPosition(AdapterClientMapList.position, transparent_height);
    }

    @Override
    public int getItemCount() {
        return adapterRecycler().getItemCount();
    }

    @Override
    public void scrollToPosition(int pos, int itemHeight) {
        ((LinearLayoutManager)recyclerView().getLayoutManager()).scrollToPositionWithOffset(pos, itemHeight);
    }

    @Override
    public void notifyItemChange(int pos) {
        adapterRecycler().notifyItemChanged(pos);
    }

    @Override
    public ModelClientMapBean.ReinfoEntity.AddressEntity getItem(int pos) {
        return (ModelClientMapBean.ReinfoEntity.AddressEntity) adapterRecycler().getItem(pos);
    }

    @Override
    public void showLayout(final int pos) {
        if (pos != 0) {// 显示占位条目
            View anchorView = viewAnimator.getChildAt(pos);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anchorView.getLayoutParams();
            // The placeholder fills the screen height minus 340dp; for a 1920px screen at density
            // 3.0 this is 1920-1020=900px.
            int height = (int) (ScreenUtil.getDisplayHeight() - MeasureUtil.dp2px(getContext(), 284 + 56));
            params.height = height;
        }
        viewAnimator.setDisplayedChild(pos);
    }

    @Override
    public void scroll(int pos) {
        // Puts the target two rows above the top edge; for pos below 2 the list scrolls to the first item.
        scrollToPosition(Math.max(pos - 2, 0), 0);
    }

    // 列表条目的点击 (AdapterClientMapList 发出的事件)
    @Subscribe
    public void onEvent(MapListClickEvent event) {
        // Looks up the map biz and recolours its markers so that the clicked row's marker turns
        // red and the camera moves to it.
        KMHelper.biz(IClientMapMapBiz.class).updateMarker(event.position);
    }

    @Subscribe
    public void onEvent(ToClientDetailEvent event) {
        // Long.parseLong throws NumberFormatException if clientId is not a plain number.
        biz().intentDetail(Long.parseLong(event.clientId));
    }

    @Subscribe
    public void onEvent(ShowNaviDialogEvent event) {
        biz().toNavi(event.destinationUlat, event.destinationUlng, event.destinationAddress, event.distance);
    }

    @Subscribe
    public void onEvent(ToAddAddressClickEvent event) {
        // The client id is recorded in the biz before the add-address screen opens with the
        // "add_address" tag.
        biz().setClientidAddAddress(Long.parseLong(event.clientId));
        AddAddressActivity.intent("add_address", Long.parseLong(event.clientId));
    }
}
