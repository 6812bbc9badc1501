/*
 * Hosts the home pages in a ViewPager with a row of icon tabs built from the pager models.
 * initData finds the views and then asks HomeIBiz to load the pages. initViewPager fills the
 * adapter, adds one tab per page and selects the first tab. Every page change goes through
 * selectTab, which swaps the tab icons, switches the title bar and folds the calendar panel. The
 * panel's three buttons pass an index to the page at pager index 1, which must be a
 * CalendarFragment.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.HomeIBiz;
import com.elralix.kemai.biz.callback.HomeUI;
import com.elralix.kemai.common.utils.AnimaitionUtils;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.common.view.J2WViewPager;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;
import j2w.team.view.model.J2WModelPager;

/**
 * 旧版首页: 四个标签 (客户, 日程, 消息, 我) 放在 ViewPager 里, 底部是标签图标, 标题栏里每个标签
 * 有自己的一块 (rl_client, rl_msg, rl_crm, rl_me, 由 display().showAndHideTitle 切换);
 * 日程标签的标题栏按钮展开/收起切换日、周、月的面板 ll_change.
 */
public class MainFragment extends J2WFragment<AndroidIDisplay> implements HomeUI.OnHomeListener, View.OnClickListener {

    /**
     * Tab icons in tab order; ICON_TABS_SEL holds the selected form of each icon at the same
     * index.
     */
    public static final int[] ICON_TABS = {R.mipmap.icon_tab_client, R.mipmap.icon_tab_calendar,
            R.mipmap.icon_tab_message, R.mipmap.icon_tab_kemai};

    public static final int[] ICON_TABS_SEL = {R.mipmap.icon_tab_client_sel, R.mipmap.icon_tab_calendar_sel,
            R.mipmap.icon_tab_message_sel, R.mipmap.icon_tab_kemai_sel};

    /** 日历面板: 日 1, 周 0, 列表 2 (CalendarFragment.setCalendarState) */
    private static final int[] CALENDAR_STATES = {R.id.tv_week, R.id.tv_day, R.id.tv_list};

    public J2WViewPager vp_smarttab;

    public View ll_change;

    public ImageView iv_change_calendar;

    private LinearLayout llTabs;

    private J2WModelPager[] pagers;

    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_main);
        builder.toolbarIsOpen(true);
        builder.toolbarLayoutId(R.layout.toolbar_main);
        // The pages are fragments nested inside this one, so the pager is given the child fragment
        // manager.
        builder.viewPagerId(R.id.vp_smarttab, getChildFragmentManager());
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views are looked up before loadViewPagerData is requested, because initViewPager,
        // selectTab and onClick all use them.
        View view = getView();
        vp_smarttab = ButterKnife.findById(view, R.id.vp_smarttab);
        ll_change = ButterKnife.findById(view, R.id.ll_change);
        iv_change_calendar = ButterKnife.findById(view, R.id.iv_change_calendar);
        llTabs = ButterKnife.findById(view, R.id.ll_tabs);
        iv_change_calendar.setOnClickListener(this);
        for (int id : CALENDAR_STATES) {
            ButterKnife.findById(view, id).setOnClickListener(this);
        }
        biz(HomeIBiz.class).loadViewPagerData();
    }

    @Override
    public void initViewPager(J2WModelPager... pagerArray) {
        pagers = pagerArray;
        viewPagerAdapter().modelPagers(pagerArray);
        // A limit equal to the page count keeps every page alive while the user switches tabs, so
        // pager index 1 still holds its fragment when onClick casts it.
        vp_smarttab.setOffscreenPageLimit(pagerArray.length);
        for (int i = 0; i < pagerArray.length; i++) {
            ImageView tab = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab, llTabs, false);
            // Copied into a final local because the listener runs later and needs this pass's
            // index.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vp_smarttab.setCurrentItem(position);
                }
            });
            llTabs.addView(tab);
        }
        vp_smarttab.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected is not called for the starting page, so the first tab is highlighted
        // directly.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Tabs are matched to pagers by index, so llTabs must hold these tabs first and in pager
        // order. For example, position 2 gives tab 2 its icon and tabs 0, 1 and 3 their
        // iconDefault.
        for (int i = 0; i < pagers.length; i++) {
            ((ImageView) llTabs.getChildAt(i)).setImageResource(i == position ? pagers[i].icon : pagers[i].iconDefault);
        }
        display().showAndHideTitle(position);
        defaultViewPagerScanScroll();
    }

    /**
     * 收起日历面板, 按钮图标复原
     */
    public void defaultViewPagerScanScroll() {
        // Only a visible panel is animated shut; the button icon is reset either way.
        if (ll_change.getVisibility() == View.VISIBLE) {
            AnimaitionUtils.collapse(ll_change);
        }
        iv_change_calendar.setBackgroundResource(R.mipmap.icon_change);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_change_calendar) {
            // GONE opens the panel. Any other visibility takes the fold path, which only collapses
            // the panel if it is VISIBLE.
            if (ll_change.getVisibility() == View.GONE) {
                AnimaitionUtils.expand(ll_change);
            } else {
                defaultViewPagerScanScroll();
            }
            return;
        }
        // The matching array index is the state passed on: tv_week sends 0, tv_day sends 1 and
        // tv_list sends 2.
        for (int state = 0; state < CALENDAR_STATES.length; state++) {
            if (CALENDAR_STATES[state] == v.getId()) {
                ((CalendarFragment) pagers[1].fragment).setCalendarState(state);
            }
        }
    }
}
