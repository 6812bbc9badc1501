/*
 * Generic callback pair that creates and then binds a footer view holder of type T.
 */
package j2w.team.view.adapter.recycleview;

import android.view.ViewGroup;

public interface FooterRecyclerView<T extends J2WViewHolder> {

    T onCreateFooterViewHolder(ViewGroup parent, int viewType);

    void onBindFooterView(T viewHolder, int position);

}
