/*
 * Shows the cooperation list and forwards each user action to ICooperationBiz. The biz calls back
 * through ICooperationFragment to fill the RecyclerView and to switch a ViewAnimator between the
 * list, error and empty children. On start it requests a location, shows the stored city and posts
 * the first load. Pull-to-refresh and the error view reload the list, and reaching the bottom asks
 * for the next page. The located city arrives later through onCallback and is compared with the
 * stored one only after the first successful display.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.adapter.CooperationAdapter;
import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;
import j2w.team.view.common.J2WRefreshListener;

import java.util.List;

public class CooperationFragment extends J2WFragment<ICooperationBiz> implements ICooperationFragment, J2WRefreshListener, IGaoDeCallBack {

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.recycler_cooperation_list)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    FrameLayout emptyLayout;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;

    /**
     * True until the first showData, so the located-city check runs at most once per fragment
     * instance.
     */
    private boolean isFirst = true;
    /**
     * Last city delivered by onCallback; stays null until a location result arrives.
     */
    private String city;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {

        builder.layoutId(R.layout.fragment_cooperation_list);
        builder.recyclerviewId(R.id.recycler_cooperation_list);

        builder.toolbarIsOpen(true);
        builder.toolbarLayoutId(R.layout.toolbar_cooperation_title);

        builder.recyclerviewAdapter(new CooperationAdapter(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        // Registers this fragment as the refresh listener, which is where the onRefresh and
        // onScrolledToBottom calls come from.
        builder.recyclerviewSwipRefreshId(R.id.swipe_container, this);
        builder.recyclerviewColorResIds(R.color.theme_color);

        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts a location request with this fragment as the callback; the result arrives in
        // onCallback or onError.
        KMHelper.gaode().execut(this, this);
        biz().initCity();
        // Posted to the swipe container's queue rather than run inline, so the load starts after
        // this setup has returned.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                biz().loadCooperationList();
            }
        });

    }

    @Override
    public void onRefresh() {
        biz().loadCooperationList();
    }

    /**
     * 滑动到底部
     */
    @Override
    public boolean onScrolledToBottom() {
        // Skips the next-page request while a refresh is running, so a first-page load and a
        // next-page load do not overlap.
        if (swipeContainer.isRefreshing()) {
            return true;
        } else {
            biz().loadDataNext();
            return false;
        }
    }

    @OnClick(R.id.tv_relation_helper)
    @Optional
    public void onHelper() {
        biz().toFilter();
    }

    @OnClick({R.id.networkError})
    public void onHttpError() {
        // Retries the first-page load the same posted way as initData.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                biz().loadCooperationList();
            }
        });
    }

    /**
     * One handler serves three views, chosen by view id; for tv_city, its current text is passed
     * on as the selected city.
     */
    @OnClick({R.id.search, R.id.tv_city, R.id.iv_filter})
    public void onSearch(View view) {
        switch (view.getId()) {
            case R.id.search:
                biz().enterSearchActivity();
                break;
            case R.id.tv_city:
                biz().selectCity(tvCity.getText().toString());
                break;
            case R.id.iv_filter:
                biz().toFilter();
                break;
        }
    }

    @Override
    public void openLoading() {
        this.listRefreshing(true);
    }

    @Override
    public void closeLoading() {
        this.listRefreshing(false);
    }

    @Override
    public void showData() {
        // Child 0 holds the list, child 1 the network error view and child 2 the empty view.
        viewAnimator.setDisplayedChild(0);
        if (isFirst) {
            biz().checkPosition(city);
            isFirst = false;
        }
    }

    @Override
    public void httpError() {
        viewAnimator.setDisplayedChild(1);
    }

    @Override
    public void emptyData() {
        viewAnimator.setDisplayedChild(2);
    }

    @Override
    public void setData(List<CoworkClientInfo> cooperationUsers) {
        recyclerAdapter().setItems(cooperationUsers);
        // The biz calls showData again right after setData, but isFirst keeps the city check to a
        // single run.
        this.showData();
    }

    @Override
    public void addDataNext(List relationListModel) {
        if (relationListModel.size() < 1) {
            // The footer is the last item; redraws it.
            recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
        } else {
            // New rows are inserted at the footer's index, so the footer stays last. E.g. with 20
            // rows plus the footer (count 21), they go in at index 20.
            recyclerAdapter().addList(recyclerAdapter().getItemCount() - 1, relationListModel);
        }
    }

    /**
     * Full-width, wrap-height params whose top margin is the toolbar's bottom edge, or 0 when
     * there is no toolbar.
     */
    private FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int toolbarBottomMargin = 0;

        if (toolbar() != null) {
            toolbarBottomMargin = toolbar().getBottom();
        }
        params.setMargins(0, toolbarBottomMargin, 0, 0);
        return params;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Asks for the location again each time the fragment becomes visible, so city can change
        // between loads.
        KMHelper.gaode().execut(this,this);
    }

    @Override
    public void notifyItem(int position) {
        recyclerAdapter().notifyItemChanged(position);
    }

    @Override
    public void updateButtom() {
        // The footer is always the last adapter item, so refreshing that position draws the type
        // the biz just set.
        recyclerAdapter().notifyItemChanged(recyclerAdapter().getItemCount() - 1);
    }

    @Override
    public void setCityName(String cityName) {
        // A blank name falls back to the same default region string the biz uses.
        if (StringUtils.isBlank(cityName)) {
            tvCity.setText("全国");
        } else {
            tvCity.setText(cityName);
        }
    }

    @Override
    public void onCallback(GaoDeEntity entity) {
        city = entity.city;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void onError() {
        // A location failure only shows a toast, and city keeps its previous value.
        KMHelper.toast().show("获得位置信息失败");
    }
}
