/*
 * Generic callback pair that creates and then binds a header view holder of type T.
 */
package j2w.team.view.adapter.recycleview;

import android.view.ViewGroup;

public interface HeaderRecyclerView<T extends J2WViewHolder> {

    T onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    void onBindHeaderView(T viewHolder, int position);
}
