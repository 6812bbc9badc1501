/*
 * Base fragment whose view comes from the subclass's build(J2WBuilder), after an optional global
 * fragment interceptor has worked on the same builder. It creates a business object for the
 * generic argument when that is an interface, binds ButterKnife, registers with the event bus
 * according to the builder's flags, and passes the arguments to initData. Hide/show changes and
 * pager visible hints both drive onVisible/onInvisible. Hide/show also toggles event bus
 * registration unless the builder keeps it open. onDestroyView undoes the setup: it unregisters,
 * calls detach, clears adapter caches and removes the biz.
 */
package j2w.team.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import j2w.team.J2WHelper;
import j2w.team.core.J2WIBiz;
import j2w.team.core.plugin.J2WActivityInterceptor;
import j2w.team.core.plugin.J2WFragmentInterceptor;
import j2w.team.display.J2WDisplay;
import j2w.team.display.J2WIDisplay;
import j2w.team.view.adapter.J2WViewPagerAdapter;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;

/**
 * Fragment 基类: 按 build(J2WBuilder) 创建界面, 绑定 ButterKnife, 创建泛型 B 的业务并把自己交给它,
 * 然后 initData(参数). 显示/隐藏(ViewPager 翻页或 hide/show)时 onVisible/onInvisible.
 */
public abstract class J2WFragment<B extends J2WIBiz> extends Fragment {

    /**
     * Assigned in onCreateView. Most accessors below dereference it, so they need the view to
     * exist.
     */
    private J2WBuilder j2WBuilder;

    private Class<B> bizClass;

    private B biz;

    /**
     * Mirrors whether this fragment is registered right now; eventBus() keeps it in sync.
     */
    private boolean eventBusOpen;

    protected abstract J2WBuilder build(J2WBuilder builder);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bizClass = J2WHelper.genericType(getClass(), J2WFragment.class);
        if (bizClass != null && bizClass.isInterface()) {
            biz = J2WHelper.createBiz(bizClass, this);
        }
        J2WBuilder builder = new J2WBuilder(getActivity(), inflater);
        // The interceptor's build runs before the subclass's build, on the same builder instance.
        J2WFragmentInterceptor interceptor = J2WHelper.methodsProxy().fragmentInterceptor();
        if (interceptor != null) {
            interceptor.build(builder);
        }
        j2WBuilder = build(builder);
        // onKeyBack() gets the click first. When it returns false, the activity's onBackPressed
        // runs.
        View view = j2WBuilder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onKeyBack()) {
                    getActivity().onBackPressed();
                }
            }
        });
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers when the bus is enabled and either it stays open while hidden or the fragment
        // starts visible. A fragment added hidden registers later, in onHiddenChanged.
        if (j2WBuilder.isOpenEventBus() && (j2WBuilder.isNoCloseEventBus() || !isHidden())) {
            eventBus(true);
        }
        initData(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        J2WFragmentInterceptor interceptor = J2WHelper.methodsProxy().fragmentInterceptor();
        if (interceptor != null) {
            interceptor.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        J2WFragmentInterceptor interceptor = J2WHelper.methodsProxy().fragmentInterceptor();
        if (interceptor != null) {
            interceptor.onPause(this);
        }
    }

    /** 由 Fragment 申请的权限, 结果同 activity 申请的一样交给拦截器 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        J2WActivityInterceptor interceptor = J2WHelper.methodsProxy().activityInterceptor();
        if (interceptor != null) {
            interceptor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers hide/show before onCreateView. With noCloseEventBus set,
        // registration stays as onViewCreated left it.
        if (j2WBuilder != null && j2WBuilder.isOpenEventBus() && !j2WBuilder.isNoCloseEventBus()) {
            eventBus(!hidden);
        }
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager adapters can set the hint before the fragment has a view. In that case no
        // visibility callback fires.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called unconditionally, because eventBus(false) does nothing when not registered.
        eventBus(false);
        detach();
        // Adapter caches are cleared after detach and before the biz is removed.
        if (j2WBuilder.getRecyclerviewAdapter() != null) {
            j2WBuilder.getRecyclerviewAdapter().clearCache();
        }
        if (j2WBuilder.getRecyclerviewAdapterItem() != null) {
            j2WBuilder.getRecyclerviewAdapterItem().clearCache();
        }
        if (biz != null) {
            J2WHelper.removeBiz(bizClass, biz);
        }
    }

    /** 显示给用户 */
    public void onVisible() {
    }

    /** 不再显示 */
    public void onInvisible() {
    }

    /** 标题栏返回, 返回 false 交给 activity */
    public boolean onKeyBack() {
        return false;
    }

    /** 界面销毁前, 业务还在 */
    protected void detach() {
    }

    private void eventBus(boolean open) {
        // Only real transitions call J2WHelper. Opening while open, or closing while closed, just
        // rewrites the flag.
        if (open && !eventBusOpen) {
            J2WHelper.eventRegister(this);
        } else if (!open && eventBusOpen) {
            J2WHelper.eventUnregister(this);
        }
        eventBusOpen = open;
    }

    public <A extends FragmentActivity> A activity() {
        // Unchecked cast: the caller picks A and gets a ClassCastException at the use site if the
        // activity is another type.
        return (A) getActivity();
    }

    public void setSoftInputMode(int mode) {
        // Needs an attached activity, because getActivity() returns null otherwise.
        getActivity().getWindow().setSoftInputMode(mode);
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
        return j2WBuilder.getRecyclerView().getLayoutManager();
    }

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

    public void listRefreshing(boolean refreshing) {
        // Does nothing when the builder has no SwipeRefreshLayout.
        if (j2WBuilder.getSwipeRefreshLayout() != null) {
            j2WBuilder.getSwipeRefreshLayout().setRefreshing(refreshing);
        }
    }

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
