/*
 * Collects screen settings through chainable setters and then, when the activity calls tint() and
 * create(), turns them into a view tree. A FrameLayout stacks the content layout with hidden
 * loading, empty and network-error layouts, and can sit under a generated Toolbar. A RecyclerView,
 * SwipeRefreshLayout and ViewPager are then found by id inside that frame and configured. The
 * constructor takes the default state layouts from J2WHelper's instance. Package-private getters
 * let J2WActivity read the built views afterwards, and show() switches which stacked layout is
 * visible.
 */
package j2w.team.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import j2w.team.J2WHelper;
import j2w.team.common.view.J2WSwipeBackLayout;
import j2w.team.view.adapter.J2WViewPagerAdapter;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.stickyheader.J2WStickyHeaders;
import j2w.team.view.adapter.recycleview.stickyheader.J2WStickyHeadersDecoration;
import j2w.team.view.common.J2WFooterListener;
import j2w.team.view.common.J2WRefreshListener;

/**
 * 界面的构建: 布局, 标题栏, 状态栏颜色, 列表, ViewPager, 加载/空/错误布局和事件总线.
 * 界面在 build(J2WBuilder) 里设置, 框架按它创建界面.
 */
public class J2WBuilder {

    private final Context context;

    private final LayoutInflater inflater;

    /** 界面 */
    private int layoutId;

    private int layoutLoadingId;

    private int layoutEmptyId;

    private int layoutHttpErrorId;

    /**
     * Filled by create(). Each is null when its layout id is 0.
     */
    private View contentView, layoutLoading, layoutEmpty, layoutHttpError;

    /** 标题栏 */
    private boolean toolbarIsOpen;

    private boolean toolbarIsBack;

    /**
     * A nonzero toolbarId takes precedence over toolbarIsOpen in create().
     */
    private int toolbarId;

    private int toolbarLayoutId;

    private int toolbarMenuId;

    private Toolbar.OnMenuItemClickListener toolbarMenuListener;

    private Toolbar toolbar;

    /**
     * A color resource id. 0 leaves the status bar unchanged.
     */
    private int tintColor;

    /** 事件总线 */
    private boolean isOpenEventBus;

    /**
     * J2WActivity only reads this together with isOpenEventBus.
     */
    private boolean isNoCloseEventBus;

    /** 列表 */
    private int recyclerviewId;

    private J2WRVAdapter recyclerviewAdapter;

    private J2WRVAdapterItem recyclerviewAdapterItem;

    private RecyclerView.LayoutManager layoutManager;

    private RecyclerView.ItemDecoration itemDecoration;

    private RecyclerView.ItemAnimator itemAnimator;

    /**
     * Separates "never configured" from "configured as null". For example,
     * recyclerviewAnimator(null) makes setItemAnimator(null) run and removes the default animator,
     * while never calling it keeps the default.
     */
    private boolean itemAnimatorSet;

    private boolean recyclerviewGridOpenHeaderFooter;

    private int recyclerviewSwipRefreshId;

    private J2WRefreshListener refreshListener;

    private int[] recyclerviewColorResIds;

    private J2WFooterListener footerListener;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    /** ViewPager */
    private int viewPagerId;

    private FragmentManager viewPagerFragmentManager;

    /**
     * Values of 0 or less keep the ViewPager's own default.
     */
    private int viewPageroffScreenPageLimit;

    private ViewPager viewPager;

    private J2WViewPagerAdapter viewPagerAdapter;

    /** 滑动返回 */
    private boolean swipBackIsOpen;

    private J2WSwipeBackLayout.DragEdge swipBackDragEdge = J2WSwipeBackLayout.DragEdge.LEFT;

    public J2WBuilder(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        // Defaults come from the J2WHelper instance; the layoutEmptyId and layoutHttpErrorId
        // setters can replace two of them.
        this.layoutLoadingId = J2WHelper.getInstance().layoutLoading();
        this.layoutEmptyId = J2WHelper.getInstance().layoutEmpty();
        this.layoutHttpErrorId = J2WHelper.getInstance().layoutHttpError();
    }

    /************************* 设置 *************************/

    public J2WBuilder layoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public J2WBuilder layoutEmptyId(int layoutEmptyId) {
        this.layoutEmptyId = layoutEmptyId;
        return this;
    }

    public J2WBuilder layoutHttpErrorId(int layoutHttpErrorId) {
        this.layoutHttpErrorId = layoutHttpErrorId;
        return this;
    }

    public J2WBuilder toolbarIsOpen(boolean toolbarIsOpen) {
        this.toolbarIsOpen = toolbarIsOpen;
        return this;
    }

    public J2WBuilder toolbarIsBack(boolean toolbarIsBack) {
        this.toolbarIsBack = toolbarIsBack;
        return this;
    }

    /** 布局里自己的标题栏 */
    public J2WBuilder toolbarId(int toolbarId) {
        this.toolbarId = toolbarId;
        return this;
    }

    /** 放进标题栏的布局 */
    public J2WBuilder toolbarLayoutId(int toolbarLayoutId) {
        this.toolbarLayoutId = toolbarLayoutId;
        return this;
    }

    public J2WBuilder toolbarMenuId(int toolbarMenuId) {
        this.toolbarMenuId = toolbarMenuId;
        return this;
    }

    public J2WBuilder toolbarMenuListener(Toolbar.OnMenuItemClickListener toolbarMenuListener) {
        this.toolbarMenuListener = toolbarMenuListener;
        return this;
    }

    /** 状态栏颜色 */
    public J2WBuilder tintColor(int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    public J2WBuilder isOpenEventBus(boolean isOpenEventBus) {
        this.isOpenEventBus = isOpenEventBus;
        return this;
    }

    /** 界面在后台(被盖住或隐藏)时也接收事件 */
    public J2WBuilder isNoCloseEventBus(boolean isNoCloseEventBus) {
        this.isNoCloseEventBus = isNoCloseEventBus;
        return this;
    }

    public J2WBuilder recyclerviewId(int recyclerviewId) {
        this.recyclerviewId = recyclerviewId;
        return this;
    }

    public J2WBuilder recyclerviewAdapter(J2WRVAdapter recyclerviewAdapter) {
        this.recyclerviewAdapter = recyclerviewAdapter;
        return this;
    }

    public J2WBuilder recyclerviewAdapterItem(J2WRVAdapterItem recyclerviewAdapterItem) {
        this.recyclerviewAdapterItem = recyclerviewAdapterItem;
        return this;
    }

    public J2WBuilder recyclerviewLinearLayoutManager(int direction, RecyclerView.ItemDecoration itemDecoration, RecyclerView.ItemAnimator itemAnimator) {
        return recyclerviewLinearLayoutManager(direction, itemDecoration, itemAnimator, false);
    }

    public J2WBuilder recyclerviewLinearLayoutManager(int direction, RecyclerView.ItemDecoration itemDecoration, RecyclerView.ItemAnimator itemAnimator, boolean reverseLayout) {
        // direction is the LinearLayoutManager orientation.
        this.layoutManager = new LinearLayoutManager(context, direction, reverseLayout);
        this.itemDecoration = itemDecoration;
        // These linear and grid setters also mark the animator as set, so passing null turns
        // animations off.
        return recyclerviewAnimator(itemAnimator);
    }

    public J2WBuilder recyclerviewGridLayoutManager(int direction, int spanCount, RecyclerView.ItemDecoration itemDecoration, RecyclerView.ItemAnimator itemAnimator, boolean reverseLayout) {
        this.layoutManager = new GridLayoutManager(context, spanCount, direction, reverseLayout);
        this.itemDecoration = itemDecoration;
        return recyclerviewAnimator(itemAnimator);
    }

    /**
     * Replaces only the layout manager; the decoration and animator stay as they were.
     */
    public J2WBuilder recyclerviewGridManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** 网格列表的头和尾占满一行 */
    public J2WBuilder recyclerviewGridOpenHeaderFooter(boolean recyclerviewGridOpenHeaderFooter) {
        this.recyclerviewGridOpenHeaderFooter = recyclerviewGridOpenHeaderFooter;
        return this;
    }

    public J2WBuilder recyclerviewAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
        this.itemAnimatorSet = true;
        return this;
    }

    /** 下拉刷新; 列表滚动到底也交给它 */
    public J2WBuilder recyclerviewSwipRefreshId(int recyclerviewSwipRefreshId, J2WRefreshListener refreshListener) {
        this.recyclerviewSwipRefreshId = recyclerviewSwipRefreshId;
        this.refreshListener = refreshListener;
        // The refresh listener also becomes the scroll-to-bottom listener. A
        // recyclerviewLoadingMore call made before this one is overwritten, while one made after
        // it replaces only the footer listener.
        this.footerListener = refreshListener;
        return this;
    }

    public J2WBuilder recyclerviewColorResIds(int... recyclerviewColorResIds) {
        this.recyclerviewColorResIds = recyclerviewColorResIds;
        return this;
    }

    /** 列表滚动到底 */
    public J2WBuilder recyclerviewLoadingMore(J2WFooterListener footerListener) {
        this.footerListener = footerListener;
        return this;
    }

    public J2WBuilder viewPagerId(int viewPagerId, FragmentManager fragmentManager) {
        this.viewPagerId = viewPagerId;
        this.viewPagerFragmentManager = fragmentManager;
        return this;
    }

    public J2WBuilder viewPageroffScreenPageLimit(int viewPageroffScreenPageLimit) {
        this.viewPageroffScreenPageLimit = viewPageroffScreenPageLimit;
        return this;
    }

    public J2WBuilder swipBackIsOpen(boolean swipBackIsOpen) {
        this.swipBackIsOpen = swipBackIsOpen;
        return this;
    }

    public J2WBuilder swipBackDragEdge(J2WSwipeBackLayout.DragEdge swipBackDragEdge) {
        this.swipBackDragEdge = swipBackDragEdge;
        return this;
    }

    /************************* 框架 *************************/

    boolean isOpenEventBus() {
        return isOpenEventBus;
    }

    boolean isNoCloseEventBus() {
        return isNoCloseEventBus;
    }

    boolean isSwipBackOpen() {
        return swipBackIsOpen;
    }

    J2WSwipeBackLayout.DragEdge getSwipBackDragEdge() {
        return swipBackDragEdge;
    }

    Toolbar getToolbar() {
        return toolbar;
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    J2WRVAdapter getRecyclerviewAdapter() {
        return recyclerviewAdapter;
    }

    J2WRVAdapterItem getRecyclerviewAdapterItem() {
        return recyclerviewAdapterItem;
    }

    SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    ViewPager getViewPager() {
        return viewPager;
    }

    J2WViewPagerAdapter getViewPagerAdapter() {
        return viewPagerAdapter;
    }

    /** 状态栏颜色 */
    void tint(Window window) {
        // setStatusBarColor needs API 21 or newer. The resource id is resolved to a color through
        // ContextCompat.
        if (tintColor != 0 && Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(context, tintColor));
        }
    }

    /**
     * 创建界面: 标题栏 + (布局, 加载中, 空, 网络错误); 只显示布局.
     *
     * @param onBack 标题栏返回键
     */
    View create(View.OnClickListener onBack) {
        FrameLayout frame = new FrameLayout(context);
        // With layoutId 0 there is no content view, and showContent() then does nothing.
        if (layoutId != 0) {
            contentView = inflater.inflate(layoutId, frame, false);
            frame.addView(contentView);
        }
        // These are added after the content, so a FrameLayout draws them above it when they become
        // visible.
        layoutLoading = addState(frame, layoutLoadingId);
        layoutEmpty = addState(frame, layoutEmptyId);
        layoutHttpError = addState(frame, layoutHttpErrorId);

        View root = frame;
        // toolbarId is searched inside the frame, so that toolbar must be in the content layout,
        // and toolbarIsOpen is then ignored. The generated toolbar sits above the frame, and the
        // frame gets height 0 with weight 1 to fill the rest.
        if (toolbarId != 0) {
            toolbar = (Toolbar) frame.findViewById(toolbarId);
        } else if (toolbarIsOpen) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            toolbar = new Toolbar(context);
            linearLayout.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            root = linearLayout;
        }
        // If toolbarId matched no view, toolbar is null and all toolbar setup is skipped.
        if (toolbar != null) {
            if (toolbarLayoutId != 0) {
                // attachToRoot true adds the inflated layout as a child of the toolbar.
                inflater.inflate(toolbarLayoutId, toolbar, true);
            }
            if (toolbarMenuId != 0) {
                toolbar.inflateMenu(toolbarMenuId);
            }
            if (toolbarMenuListener != null) {
                toolbar.setOnMenuItemClickListener(toolbarMenuListener);
            }
            if (toolbarIsBack) {
                toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
                toolbar.setNavigationOnClickListener(onBack);
            }
        }
        // Both lookups search only the frame, so these views must be inside the content or state
        // layouts.
        initRecyclerView(frame);
        initViewPager(frame);
        return root;
    }

    private View addState(FrameLayout frame, int layout) {
        // Id 0 gives no view, and show() then ignores that state.
        if (layout == 0) {
            return null;
        }
        View view = inflater.inflate(layout, frame, false);
        // Hidden at first, so only the content is visible after create().
        view.setVisibility(View.GONE);
        frame.addView(view);
        return view;
    }

    private void initRecyclerView(View view) {
        if (recyclerviewId == 0) {
            return;
        }
        recyclerView = (RecyclerView) view.findViewById(recyclerviewId);
        // When no manager was set, a vertical LinearLayoutManager is used.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(context);
        }
        // recyclerviewAdapter wins over recyclerviewAdapterItem. When both are null, no adapter is
        // set.
        final RecyclerView.Adapter adapter = recyclerviewAdapter != null ? recyclerviewAdapter
                : recyclerviewAdapterItem != null ? recyclerviewAdapterItem.getAdapter() : null;
        // Example: with spanCount 3 and a header at position 0, position 0 spans 3 columns and
        // every other position spans 1.
        if (recyclerviewGridOpenHeaderFooter && layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the adapter fields on every call, using the same priority as above.
                    boolean full = recyclerviewAdapter != null ? recyclerviewAdapter.isHeaderAndFooter(position)
                            : recyclerviewAdapterItem != null && recyclerviewAdapterItem.isHeaderAndFooter(position);
                    return full ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // Sticky headers are added when the chosen adapter object implements J2WStickyHeaders, and
        // they come after any item decoration.
        Object stickyHeaders = recyclerviewAdapter != null ? recyclerviewAdapter : recyclerviewAdapterItem;
        if (stickyHeaders instanceof J2WStickyHeaders) {
            recyclerView.addItemDecoration(new J2WStickyHeadersDecoration((J2WStickyHeaders) stickyHeaders));
        }
        if (itemAnimatorSet) {
            recyclerView.setItemAnimator(itemAnimator);
        }
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        // Found in the same frame. Colors are applied only when some were given.
        if (recyclerviewSwipRefreshId != 0) {
            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(recyclerviewSwipRefreshId);
            if (recyclerviewColorResIds != null) {
                swipeRefreshLayout.setColorSchemeResources(recyclerviewColorResIds);
            }
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshListener.onRefresh();
                }
            });
        }
        // Fires on every forward scroll event while the last item is visible. Example: with 20
        // items, a last visible position of 19 is at least 19, so it fires, and it fires again on
        // the next such event.
        if (footerListener != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    // Only forward scrolling counts. GridLayoutManager is a LinearLayoutManager,
                    // so grids qualify too.
                    if ((dy > 0 || dx > 0) && manager instanceof LinearLayoutManager
                            && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                        footerListener.onScrolledToBottom();
                    }
                }
            });
        }
    }

    private void initViewPager(View view) {
        if (viewPagerId == 0) {
            return;
        }
        viewPager = (ViewPager) view.findViewById(viewPagerId);
        // The adapter is built on the FragmentManager passed to viewPagerId.
        viewPagerAdapter = new J2WViewPagerAdapter(viewPagerFragmentManager);
        if (viewPageroffScreenPageLimit > 0) {
            viewPager.setOffscreenPageLimit(viewPageroffScreenPageLimit);
        }
        viewPager.setAdapter(viewPagerAdapter);
    }

    /************************* 布局切换 *************************/

    void showContent() {
        show(contentView);
    }

    void showLoading() {
        show(layoutLoading);
    }

    void showEmpty() {
        show(layoutEmpty);
    }

    void showHttpError() {
        show(layoutHttpError);
    }

    /** 只显示 view (没有这个布局时不变) */
    private void show(View view) {
        // A missing state layout leaves the current visibility as it is, rather than hiding
        // everything.
        if (view == null) {
            return;
        }
        // Each existing view becomes VISIBLE only if it is the target, and all the others become
        // GONE.
        for (View state : new View[]{contentView, layoutLoading, layoutEmpty, layoutHttpError}) {
            if (state != null) {
                state.setVisibility(state == view ? View.VISIBLE : View.GONE);
            }
        }
    }
}
