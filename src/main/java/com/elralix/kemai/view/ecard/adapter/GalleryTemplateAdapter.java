/*
 * RecyclerView adapter for the template background gallery. Each item shows its image through
 * Glide, plus a check icon driven by the item's isChecked flag. A tap toggles that flag while
 * keeping at most one item checked, tracked by checkPosition. It then reports the tapped item's
 * URL and position to the host activity through IGalleryTemplateAdapter. The host must be a
 * GalleryTemplateActivity, which implements that interface.
 */
package com.elralix.kemai.view.ecard.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.ecard.GalleryTemplateActivity;
import com.elralix.kemai.view.ecard.model.TemplateBgModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class GalleryTemplateAdapter extends J2WRVAdapterItem<TemplateBgModel, J2WViewHolder> {

    private GalleryTemplateActivity activity;
    /**
     * Position of the item this adapter last checked; -1 means none is being tracked.
     */
    private int checkPosition = -1;
    private IGalleryTemplateAdapter iGalleryTemplateAdapter;

    public GalleryTemplateAdapter(J2WActivity j2WActivity) {
        super(j2WActivity);
        // Any other J2WActivity type throws ClassCastException here.
        activity = (GalleryTemplateActivity) j2WActivity;
        iGalleryTemplateAdapter = activity;
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_template_bg, viewGroup, false);
        return new ItemHolder(v);
    }

    @Override
    public void bindData(J2WViewHolder j2WViewHolder, TemplateBgModel templateBgModel, int position, int index) {
        ItemHolder itemHolder = (ItemHolder) j2WViewHolder;
        Glide.with(itemHolder.bgImg.getContext()).load(ImageUtils.getImageUri(templateBgModel.url, 1, -1))
                .placeholder(R.mipmap.namecard_default_photo)
                .centerCrop()
                .crossFade()
                .override(156, 228)
                .into(itemHolder.bgImg);
        // 0 hides the check icon; any other value shows it.
        if (templateBgModel.isChecked == 0) {
            itemHolder.isSelectedImg.setVisibility(View.GONE);
        } else {
            itemHolder.isSelectedImg.setVisibility(View.VISIBLE);
        }
    }

    class ItemHolder extends J2WViewHolder {
        @BindView(R.id.namecard_bg)
        ImageView bgImg;
        @BindView(R.id.icon_selected)
        ImageView isSelectedImg;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.namecard_bg)
        public void namecard_bg() {
            if (getItem(getLayoutPosition()).isChecked == 0) {
                getItem(getLayoutPosition()).isChecked = 1;
                // Resets a stale index left over after the list shrank, so getItem is not called
                // out of range.
                if (checkPosition >= getItems().size()) {
                    checkPosition = -1;
                }
                if (checkPosition == -1) {
                    // With no tracked selection, item 0 may arrive already checked from the data;
                    // it is cleared so only the tapped item stays checked. Example: with item 0
                    // checked, tapping 3 checks 3, unchecks 0 and sets checkPosition to 3.
                    if (getLayoutPosition() != 0 && getItem(0).isChecked == 1) {
                        getItem(0).isChecked = 0;
                    }
                    checkPosition = getLayoutPosition();
                }
                // Moves the single selection. Example: with checkPosition 3, tapping 5 checks 5,
                // unchecks 3 and sets checkPosition to 5.
                if (checkPosition != getLayoutPosition()) {
                    getItem(checkPosition).isChecked = 0;
                    checkPosition = getLayoutPosition();
                }
            } else {
                // Tapping the checked item unchecks it and clears the tracking, so nothing is
                // selected afterwards.
                getItem(getLayoutPosition()).isChecked = 0;
                checkPosition = -1;
            }
            updateData();
            // The host is notified on both check and uncheck, under the keys bgUrl and position.
            Bundle bundle = new Bundle();
            bundle.putString("bgUrl", getItem(getLayoutPosition()).url);
            bundle.putInt("position", getLayoutPosition());
            iGalleryTemplateAdapter.doBgBundle(bundle);
        }
    }

    public interface IGalleryTemplateAdapter {
        void doBgBundle(Bundle bundle);
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // Drops the references to the host activity.
        iGalleryTemplateAdapter = null;
        activity = null;
    }
}
