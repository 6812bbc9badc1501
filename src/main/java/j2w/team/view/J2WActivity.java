/*
 * Base activity that wires each screen into the framework. In onCreate it registers with the
 * screen manager and creates a biz for its generic interface type. It lets an optional interceptor
 * adjust the J2WBuilder before the subclass's build(), then sets the built view as content and
 * binds ButterKnife. initData runs last. The other lifecycle callbacks forward to the interceptor
 * and switch event bus registration on or off, and onDestroy releases what onCreate set up. The
 * public methods expose the builder's views and its layout switching.
 */
package j2w.team.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import j2w.team.J2WHelper;
import j2w.team.common.view.J2WSwipeBackLayout;
import j2w.team.core.J2WIBiz;
import j2w.team.core.plugin.J2WActivityInterceptor;
import j2w.team.display.J2WDisplay;
import j2w.team.display.J2WIDisplay;
import j2w.team.view.adapter.J2WViewPagerAdapter;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;

/**
 * Activity 基类: 按 build(J2WBuilder) 创建界面, 绑定 ButterKnife, 创建泛型 B 的业务(接口的 @Impl)并把自己交给它,
 * 然后 initData(intent 的参数).
 */
public abstract class J2WActivity<B extends J2WIBiz> extends AppCompatActivity {

    /**
     * Assigned once in onCreate. All accessors below read it, so they throw NullPointerException
     * if called before that.
     */
    private J2WBuilder j2WBuilder;

    /**
     * The generic argument resolved against J2WActivity. It may be null.
     */
    private Class<B> bizClass;

    private B biz;

    /**
     * Records whether this activity is registered, so eventBus() registers or unregisters only
     * when the state changes.
     */
    private boolean eventBusOpen;

    protected abstract J2WBuilder build(J2WBuilder builder);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed first, so currentActivity() already returns this activity during build and
        // initData.
        J2WHelper.screenHelper().pushActivity(this);
        bizClass = J2WHelper.genericType(getClass(), J2WActivity.class);
        // A biz is only created when the resolved type is an interface. Otherwise biz() returns
        // null.
        if (bizClass != null && bizClass.isInterface()) {
            biz = J2WHelper.createBiz(bizClass, this);
        }
        J2WBuilder builder = new J2WBuilder(this, getLayoutInflater());
        // The interceptor runs before the subclass's build, so settings made by the subclass
        // override the interceptor's.
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.build(builder);
        }
        // The returned builder is the one kept; returning null throws on the next line.
        j2WBuilder = build(builder);
        j2WBuilder.tint(getWindow());
        // The toolbar back arrow goes through onKeyBack, the same path as the hardware back key.
        View view = j2WBuilder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyBack();
            }
        });
        // The whole built view, toolbar included, goes into the swipe-back layout.
        if (j2WBuilder.isSwipBackOpen()) {
            J2WSwipeBackLayout swipeBackLayout = new J2WSwipeBackLayout(this);
            swipeBackLayout.setDragEdge(j2WBuilder.getSwipBackDragEdge());
            swipeBackLayout.addView(view);
            view = swipeBackLayout;
        }
        setContentView(view);
        // Binding must follow setContentView, so that the bound views already exist.
        ButterKnife.bind(this);
        // With both flags set, the activity stays registered from onCreate to onDestroy. With only
        // isOpenEventBus set, it is registered from onStart to onStop.
        if (j2WBuilder.isOpenEventBus() && j2WBuilder.isNoCloseEventBus()) {
            eventBus(true);
        }
        if (interceptor != null) {
            interceptor.onCreate(this, savedInstanceState, null);
        }
        // initData receives the launch intent's extras, which are null when there are none, and
        // not the saved state.
        initData(getIntent().getExtras());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (j2WBuilder.isOpenEventBus()) {
            eventBus(true);
        }
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Not cleared on pause. The screen manager clears it only when this activity is popped.
        J2WHelper.screenHelper().setRunningActivity(this);
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!j2WBuilder.isNoCloseEventBus()) {
            eventBus(false);
        }
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onStop(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onRestart(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters without a condition. eventBus() does nothing if the activity was never
        // registered.
        eventBus(false);
        detach();
        if (j2WBuilder.getRecyclerviewAdapter() != null) {
            j2WBuilder.getRecyclerviewAdapter().clearCache();
        }
        if (j2WBuilder.getRecyclerviewAdapterItem() != null) {
            j2WBuilder.getRecyclerviewAdapterItem().clearCache();
        }
        if (biz != null) {
            J2WHelper.removeBiz(bizClass, biz);
        }
        J2WHelper.screenHelper().popActivity(this);
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onDestroy(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go through onKeyBack, which consumes the event by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onKeyBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 返回键和标题栏返回, 默认关闭界面 */
    public boolean onKeyBack() {
        onBackPressed();
        return true;
    }

    /** 界面销毁前, 业务还在 */
    protected void detach() {
    }

    /**
     * Example: eventBus(true) called twice registers once, and a following eventBus(false)
     * unregisters once.
     */
    private void eventBus(boolean open) {
        if (open && !eventBusOpen) {
            J2WHelper.eventRegister(this);
        } else if (!open && eventBusOpen) {
            J2WHelper.eventUnregister(this);
        }
        eventBusOpen = open;
    }

    public void setSoftInputMode(int mode) {
        getWindow().setSoftInputMode(mode);
    }

    /** 设为着陆页, screenHelper().toLanding() 回到这里 */
    public void setLanding() {
        J2WHelper.screenHelper().setAsLanding(this);
    }

    public B biz() {
        return biz;
    }

    public <C> C biz(Class<C> service) {
        return J2WHelper.biz(service);
    }

    public <D extends J2WIDisplay> D display(Class<D> displayClass) {
        return J2WDisplay.create(displayClass, this);
    }

    public Toolbar toolbar() {
        return j2WBuilder.getToolbar();
    }

    public RecyclerView recyclerView() {
        return j2WBuilder.getRecyclerView();
    }

    public RecyclerView.LayoutManager recyclerLayoutManager() {
        // Throws NullPointerException when no recycler view id was configured.
        return j2WBuilder.getRecyclerView().getLayoutManager();
    }

    /**
     * Unchecked cast to whatever type the caller expects. A wrong type fails with
     * ClassCastException where the result is assigned.
     */
    public <A extends J2WRVAdapter> A recyclerAdapter() {
        return (A) j2WBuilder.getRecyclerviewAdapter();
    }

    public <A extends J2WRVAdapterItem> A adapterRecycler() {
        return (A) j2WBuilder.getRecyclerviewAdapterItem();
    }

    public ViewPager viewPager() {
        return j2WBuilder.getViewPager();
    }

    public J2WViewPagerAdapter viewPagerAdapter() {
        return j2WBuilder.getViewPagerAdapter();
    }

    /** 下拉刷新的转圈 */
    public void listRefreshing(boolean refreshing) {
        // Does nothing when no swipe refresh layout was configured.
        if (j2WBuilder.getSwipeRefreshLayout() != null) {
            j2WBuilder.getSwipeRefreshLayout().setRefreshing(refreshing);
        }
    }

    /**
     * Like the three methods below, this leaves the screen unchanged when that layout does not
     * exist.
     */
    public void showContent() {
        j2WBuilder.showContent();
    }

    public void showLoading() {
        j2WBuilder.showLoading();
    }

    public void showEmpty() {
        j2WBuilder.showEmpty();
    }

    public void showHttpError() {
        j2WBuilder.showHttpError();
    }
}
