package j2w.team.view.adapter.recycleview.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 列表的分组头: 同一 headerId 的项在一个头下, 头停在列表顶部. 适配器实现它.
 */
public interface J2WStickyHeaders<VH extends RecyclerView.ViewHolder> {

    /** 分组, 小于0没有头 */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
