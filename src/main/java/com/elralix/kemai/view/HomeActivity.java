package com.elralix.kemai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.tabhost.KMNavigation;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.CooperationFragment;
import com.elralix.kemai.view.home.KemaiFragment;
import com.elralix.kemai.view.home.ManagerClientFragment;
import com.elralix.kemai.view.home.SessionListFragment;
import com.elralix.kemai.view.home.WidgetFragment;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页: 底部导航 5 个标签 (0 客户, 1 协作, 2 消息, 3 应用, 4 客脉), 标签页都加在 home_container 里,
 * 只显示选中的那个 (隐藏/显示时标签页收到 onInvisible/onVisible).
 */
public class HomeActivity extends J2WActivity<IHomeBiz> implements IHomeActivity {

    KMNavigation bottomNavigation;

    private static final Class[] TABS = {ManagerClientFragment.class, CooperationFragment.class,
            SessionListFragment.class, WidgetFragment.class, KemaiFragment.class};

    private static final int[] ICON_TABS = {R.mipmap.icon_tab_client, R.mipmap.icon_tab_cooperation,
            R.mipmap.icon_tab_message, R.mipmap.icon_tab_widget, R.mipmap.icon_tab_kemai};

    private Fragment[] fragments = new Fragment[TABS.length];

    private int index = -1;

    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(HomeActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_home);
        builder.tintColor(R.color.status_bar_color);
        // 扫名片开始的事件在别的界面上发出, 回到首页时才处理
        builder.isOpenEventBus(true);
        builder.isNoCloseEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        biz().init(savedInstanceState);
        initNavigation();
        // 恢复时标签页已由 FragmentManager 重建, 按类名找回
        for (int i = 0; i < TABS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TABS[i].getName());
        }
        setSelectTab(biz().getIndex());
        biz().location(this);
        biz().displayActivity(savedInstanceState);
        biz().loadTabState();
    }

    private void initNavigation() {
        String[] titles = getResources().getStringArray(R.array.home_tabs);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < TABS.length; i++) {
            View tab = inflater.inflate(R.layout.item_home_tab, bottomNavigation, false);
            ((ImageView) tab.findViewById(R.id.iv_tab_icon)).setImageResource(ICON_TABS[i]);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(titles[i]);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectTab(position);
                }
            });
            bottomNavigation.addView(tab);
        }
    }

    @Override
    public void setSelectTab(int position) {
        if (position == index) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (i == position && fragments[i] == null) {
                try {
                    fragments[i] = (Fragment) TABS[i].newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                transaction.add(R.id.home_container, fragments[i], TABS[i].getName());
            } else if (i == position) {
                transaction.show(fragments[i]);
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
            bottomNavigation.getChildAt(i).setSelected(i == position);
            ((TextView) bottomNavigation.getChildAt(i).findViewById(R.id.tv_tab_title))
                    .setTextColor(getResources().getColor(i == position ? R.color.theme_color : R.color.home_text));
        }
        transaction.commitAllowingStateLoss();
        index = position;
    }

    /**
     * count 大于 0 时在 type 位置的标签上显示数量 (超过 99 显示 99+), 否则隐藏
     */
    @Override
    public void setTabCount(long count, int type) {
        TextView tvCount = (TextView) bottomNavigation.getChildAt(type).findViewById(R.id.tv_tab_count);
        tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 同步出错时客户标签显示 error
     */
    @Override
    public void setTabCountError(String error) {
        TextView tvCount = (TextView) bottomNavigation.getChildAt(0).findViewById(R.id.tv_tab_count);
        tvCount.setText(error);
        tvCount.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 首页是落地页: toLanding 回到这里 (会话等界面设的落地页关闭后, 回到首页时重新设回)
        setLanding();
        biz().isIntentSCard();
    }

    /**
     * 首页已打开时点推送通知 (GetuiReceiver 的 intent 带 CLEAR_TOP 和 SINGLE_TOP) 走这里, 同 initData 交给 displayActivity
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        biz().displayActivity(intent.getExtras());
    }

    @Subscribe
    public void onEvent(ScanCardStartEvent event) {
        biz().setIsStartSCard();
    }

    @Override
    protected void detach() {
        super.detach();
        biz().stopHandler();
        biz().unRegisterObserver();
    }
}
