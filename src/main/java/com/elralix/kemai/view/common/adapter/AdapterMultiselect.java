/*
 * Feeds ModelClientListBean items to a RecyclerView and groups them under sticky headers. The
 * header id for a position is the first character of that item's section, so neighbouring items
 * whose section starts with the same character share one header. The header view shows the section
 * text of the item it is bound for. Item views and header views are inflated separately and bound
 * with ButterKnife.
 */
package com.elralix.kemai.view.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.model.db.ModelClientListBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;
import j2w.team.view.adapter.recycleview.stickyheader.J2WStickyHeaders;

public class AdapterMultiselect extends J2WRVAdapterItem<ModelClientListBean, AdapterMultiselect.ViewHolder> implements J2WStickyHeaders {

    public AdapterMultiselect(J2WFragment j2WFragment) {
        super(j2WFragment);
    }

    @Override
    public void bindData(ViewHolder holder, ModelClientListBean itemData, final int position, int itemViewType) {
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {

        View itemView = mLayoutInflater.inflate(R.layout.item_client_map_list2, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    /**
     * The char widens to a long, so a section starting with 'A' gives id 65. Items with the same
     * leading character get the same id and so share a header. The section must be non-empty,
     * because charAt(0) throws on an empty string.
     */
    @Override
    public long getHeaderId(final int position) {
        char firstName = getItem(position).section.charAt(0);
        return firstName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {

        // Inflated with the application context from J2WHelper, not with the adapter's
        // mLayoutInflater.
        View view = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.layout_sticky_title, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * The header shows the whole section of the item at this position, while grouping uses only
     * its first character.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int postion) {
        ((HeaderViewHolder)holder).title.setText(getItems().get(postion).section);
    }

    class ViewHolder extends J2WViewHolder<ModelClientListBean> {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
