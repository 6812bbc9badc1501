/*
 * Holds list data and wraps it in an internal RecyclerView.Adapter. That adapter adds a header row
 * when the subclass implements HeaderRecyclerView and a footer row when it implements
 * FooterRecyclerView. It turns list positions into data indices by subtracting the header count,
 * sends header and footer rows to those interfaces through reserved view types, and passes the
 * rest to newViewHolder and bindData. The data-changing methods take data indices and add the
 * header offset before notifying.
 */
package j2w.team.view.adapter.recycleview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import j2w.team.J2WHelper;
import j2w.team.display.J2WDisplay;
import j2w.team.display.J2WIDisplay;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WDialogFragment;
import j2w.team.view.J2WFragment;

/**
 * 列表数据和列表项: 子类创建列表项(J2WViewHolder)并绑定数据; 实现 HeaderRecyclerView/FooterRecyclerView
 * 时列表有头/尾. 交给 RecyclerView 的是 getAdapter().
 */
public abstract class J2WRVAdapterItem<T, V extends J2WViewHolder> {

    /**
     * Reserved view types at the bottom of the int range. A subclass's getItemViewType must not
     * return either value, or data rows would be sent to the header or footer interfaces.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    protected LayoutInflater mLayoutInflater;

    private final Object screen;

    private List<T> items = new ArrayList<>();

    /**
     * The only RecyclerView.Adapter this class exposes; getAdapter() and adapter() both return it.
     */
    private final RecyclerView.Adapter<J2WViewHolder> adapter = new RecyclerView.Adapter<J2WViewHolder>() {

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                return TYPE_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            // The subclass is asked with the data index: with a header, list position 3 asks for
            // index 2.
            return J2WRVAdapterItem.this.getItemViewType(position - headerCount());
        }

        @Override
        public J2WViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The cast holds because TYPE_HEADER comes only from isHeader, which requires
                // HeaderRecyclerView. The footer cast holds the same way.
                return ((HeaderRecyclerView) J2WRVAdapterItem.this).onCreateHeaderViewHolder(parent, viewType);
            }
            if (viewType == TYPE_FOOTER) {
                return ((FooterRecyclerView) J2WRVAdapterItem.this).onCreateFooterViewHolder(parent, viewType);
            }
            return newViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(J2WViewHolder holder, int position) {
            if (isHeader(position)) {
                ((HeaderRecyclerView) J2WRVAdapterItem.this).onBindHeaderView(holder, position);
            } else if (isFooter(position)) {
                ((FooterRecyclerView) J2WRVAdapterItem.this).onBindFooterView(holder, position);
            } else {
                int index = position - headerCount();
                // With a header, a footer and 3 items, positions run 0 to 4, and position 2 binds
                // item 1. The view type passed is the one this adapter reported for the row.
                bindData((V) holder, getItem(index), index, getItemViewType(position));
            }
        }

        @Override
        public int getItemCount() {
            // One extra row per implemented interface: 3 items with both give 5, and an empty list
            // with both gives 2.
            return headerCount() + J2WRVAdapterItem.this.getItemCount() + (J2WRVAdapterItem.this instanceof FooterRecyclerView ? 1 : 0);
        }
    };

    public J2WRVAdapterItem(J2WActivity activity) {
        this(activity, activity);
    }

    public J2WRVAdapterItem(J2WFragment fragment) {
        this(fragment, fragment.getActivity());
    }

    public J2WRVAdapterItem(J2WDialogFragment dialogFragment) {
        this(dialogFragment, dialogFragment.getActivity());
    }

    private J2WRVAdapterItem(Object screen, FragmentActivity activity) {
        this.screen = screen;
        // Falls back to J2WHelper.getInstance() as the context when the screen's getActivity()
        // returned null at construction.
        this.mLayoutInflater = LayoutInflater.from(activity != null ? activity : J2WHelper.getInstance());
    }

    public abstract void bindData(V holder, T item, int position, int viewType);

    public abstract V newViewHolder(ViewGroup parent, int viewType);

    /** position 是数据的位置(不算头) */
    public int getItemViewType(int position) {
        return 0;
    }

    /** 网格列表里占满一行的项(头和尾), position 是列表位置 */
    public boolean isHeaderAndFooter(int position) {
        return isHeader(position) || isFooter(position);
    }

    private int headerCount() {
        return this instanceof HeaderRecyclerView ? 1 : 0;
    }

    private boolean isHeader(int position) {
        // True only for position 0, and only when a header exists.
        return headerCount() == 1 && position == 0;
    }

    private boolean isFooter(int position) {
        // The footer is the last list position, taken from the inner adapter's count so the header
        // is included.
        return this instanceof FooterRecyclerView && position == adapter.getItemCount() - 1;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.Adapter adapter() {
        return adapter;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        // Notifies the list position: with a header and 3 items after the add, that is position 3.
        adapter.notifyItemInserted(headerCount() + items.size() - 1);
    }

    public void add(int position, T item) {
        items.add(position, item);
        adapter.notifyItemInserted(headerCount() + position);
    }

    public void addList(List<T> list) {
        addList(items.size(), list);
    }

    public void addList(int position, List<T> list) {
        items.addAll(position, list);
        // The range start is shifted by the header count, like every notify call here that takes a
        // data index.
        adapter.notifyItemRangeInserted(headerCount() + position, list.size());
    }

    public void delete(int position) {
        items.remove(position);
        adapter.notifyItemRemoved(headerCount() + position);
    }

    public void clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void updateData() {
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** position 是列表位置 */
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    /** 界面销毁时, 放开持有的东西 */
    public void clearCache() {
    }

    /** 绑定到所在界面的显示 */
    public J2WIDisplay getUI() {
        return J2WDisplay.bind(screen);
    }

    public <D extends J2WIDisplay> D display(Class<D> displayClass) {
        return J2WDisplay.create(displayClass, screen);
    }

    public <B> B biz(Class<B> service) {
        return J2WHelper.biz(service);
    }

    public <A extends FragmentActivity> A activity() {
        return getUI().activity();
    }

    public <F extends Fragment> F fragment() {
        // Returns null when built with an activity.
        return screen instanceof Fragment ? (F) screen : null;
    }
}
