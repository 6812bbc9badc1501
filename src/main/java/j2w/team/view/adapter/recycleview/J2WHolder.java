/*
 * ViewHolder that binds its own data and reaches back to its J2WRVAdapter for items and the item
 * count.
 */
package j2w.team.view.adapter.recycleview;

import android.view.View;

import j2w.team.J2WHelper;

/**
 * J2WRVAdapter 的列表项: 自己绑定数据.
 */
public abstract class J2WHolder<T> extends J2WViewHolder {

    /**
     * Set by J2WRVAdapter.onCreateViewHolder and null until then, so getItem and getItemCount need
     * a holder created by that adapter.
     */
    J2WRVAdapter adapter;

    public J2WHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T model, int position);

    public T getItem(int position) {
        return (T) adapter.getItem(position);
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public J2WRVAdapter getAdapter() {
        return adapter;
    }

    protected <B> B biz(Class<B> service) {
        return J2WHelper.biz(service);
    }
}
