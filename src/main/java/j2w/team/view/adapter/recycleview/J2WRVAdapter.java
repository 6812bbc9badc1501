/*
 * RecyclerView adapter that keeps the item list and leaves binding to J2WHolder subclasses, giving
 * each holder a back-reference when it is created. The add, addList, delete and clear methods
 * change the list and send the matching notification. The activity or fragment passed to the
 * constructor serves getUI, display and fragment.
 */
package j2w.team.view.adapter.recycleview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import j2w.team.J2WHelper;
import j2w.team.display.J2WDisplay;
import j2w.team.display.J2WIDisplay;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WFragment;

/**
 * 列表适配器: 数据在这里, 列表项(J2WHolder)自己绑定数据.
 */
public abstract class J2WRVAdapter<T, V extends J2WHolder> extends RecyclerView.Adapter<V> {

    /**
     * setItems replaces this list without copying. getItemCount treats null as empty; the add and
     * delete methods read the list directly.
     */
    private List<T> items = new ArrayList<>();

    private final Object screen;

    public J2WRVAdapter(J2WActivity activity) {
        this.screen = activity;
    }

    public J2WRVAdapter(J2WFragment fragment) {
        this.screen = fragment;
    }

    public abstract V newViewHolder(ViewGroup parent, int viewType);

    /** 网格列表里占满一行的项(头和尾) */
    public boolean isHeaderAndFooter(int position) {
        return false;
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        V holder = newViewHolder(parent, viewType);
        // Set here so the holder's getItem and getItemCount can reach this adapter.
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Keeps the caller's list object itself, so the caller's later edits change the data
        // without any notification.
        this.items = items;
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        // After the add, size - 1 is the new item's index: with 4 items before, it notifies
        // position 4.
        notifyItemInserted(items.size() - 1);
    }

    public void add(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addList(List<T> list) {
        // Appends at the end: with 5 items and a 3-item list, it notifies the range starting at 5
        // with count 3.
        addList(items.size(), list);
    }

    public void addList(int position, List<T> list) {
        items.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public void delete(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /** 删除 list 里的项, position 是第一项的位置 */
    public void delete(int position, List<T> list) {
        items.removeAll(list);
        notifyItemRangeRemoved(position, list.size());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void updateData() {
        notifyDataSetChanged();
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
        // Returns null when the adapter was built with an activity.
        return screen instanceof Fragment ? (F) screen : null;
    }
}
