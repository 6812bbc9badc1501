/*
 * Lists found points with name and snippet, marking the single entity whose isChoicePoi is set.
 * lastChoiced tracks that entity's index. setItems finds the first marked entity. A tap moves the
 * mark: it clears the old entity's flag, sets the tapped one's flag, and tells IAddAddressBiz the
 * new position and coordinates. The adapter then redraws. Taps are only handled once the biz
 * reports that loading has finished.
 */
package com.elralix.kemai.view.clientmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.view.clientmap.IAddAddressBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.util.List;

public class AdapterPoiAddressList extends J2WRVAdapterItem<GaoDeEntity, AdapterPoiAddressList.ViewHolderChoiceAddress> {
    /**
     * Index of the entity currently marked. If a new list holds no marked entity, it keeps its
     * previous value.
     */
    private int lastChoiced = 0;

    public AdapterPoiAddressList(J2WActivity activity) {
        super(activity);
    }

    @Override
    public void setItems(List<GaoDeEntity> items) {
        super.setItems(items);
        // Only the first entity with isChoicePoi set is recorded, even if several are marked.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChoicePoi) {
                lastChoiced = i;
                break;
            }
        }
    }

    @Override
    public void bindData(ViewHolderChoiceAddress holder, GaoDeEntity entity, int position, int viewType) {
        holder.poiName.setText(entity.poiName);
        holder.poiSnippet.setText(entity.poiSnippet);
        // INVISIBLE instead of GONE keeps the mark's space, so the text stays aligned in marked
        // and unmarked rows.
        if (entity.isChoicePoi)
            holder.isChoiced.setVisibility(View.VISIBLE);
        else
            holder.isChoiced.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewHolderChoiceAddress newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choice_address, parent, false);
        return new ViewHolderChoiceAddress(view);
    }

    class ViewHolderChoiceAddress extends J2WViewHolder {
        @BindView(R.id.poiName)
        TextView poiName;
        @BindView(R.id.isChoiced)
        ImageView isChoiced;
        @BindView(R.id.poiSnippet)
        TextView poiSnippet;
        @BindView(R.id.layoutPoi)
        RelativeLayout layoutPoi;

        public ViewHolderChoiceAddress(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.layoutPoi)
        public void onAddressClick() {
            IAddAddressBiz biz = biz(IAddAddressBiz.class);
            // Taps are ignored until the biz exists and reports that its data has finished
            // loading.
            if (biz != null && biz.getIsCamefinishLoadData()) {
                // The old mark is cleared first, so after the new one is set only one entity has
                // the flag. lastChoiced must still be a valid index in the current list.
                getItem(lastChoiced).isChoicePoi = false;
                int position = getAdapterPosition();
                // A negative adapter position means the holder is not tied to a row, so no new
                // mark is set.
                if (position >= 0) {
                    GaoDeEntity gaoDeEntity = getItem(position);
                    gaoDeEntity.isChoicePoi = true;
                    if (biz != null)
                        biz(IAddAddressBiz.class).changePosition(position, gaoDeEntity.lat, gaoDeEntity.lon);
                    // Saved so the next tap knows which entity to unmark.
                    lastChoiced = position;
                }
                // Redraws the rows so the old and new check marks both update.
                updateData();
            }
        }
    }
}
