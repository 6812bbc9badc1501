/*
 * Holds one list row and binds its annotated fields and listeners to the row's views with
 * ButterKnife as it is built.
 */
package j2w.team.view.adapter.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表项, 创建时绑定 ButterKnife.
 */
public class J2WViewHolder extends RecyclerView.ViewHolder {

    public J2WViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
