/*
 * Renders photo album rows: newViewHolder inflates the album row, the holder binds its own views,
 * and bindData writes each album's name with its photo count and sets a click listener on the
 * container. The constructor stores the chosen count, the maximum, the calling class name and the
 * crop flag on the item.
 */
package com.elralix.kemai.view.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.model.common.PhotoAlbumModle;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class PhotoAlbumAdapterItem extends J2WRVAdapterItem<PhotoAlbumModle,PhotoAlbumAdapterItem.AlbumViewHolder> {
    private int mHasChosenCount;
    private int mMaxChosenSize;
    private String mIntentFromClassName;
    private boolean mIsNeedCut;

    public PhotoAlbumAdapterItem(J2WFragment ui, int hasChosenCount, int mMaxChosenSize, String intentFromClassName, boolean mIsNeedCut) {
        super(ui);
        mHasChosenCount = hasChosenCount;
        this.mMaxChosenSize = mMaxChosenSize;
        this.mIntentFromClassName = intentFromClassName;
        this.mIsNeedCut = mIsNeedCut;
    }

    @Override
    public void bindData(AlbumViewHolder holder, final PhotoAlbumModle data, int pos, int size) {
        String albumName = data.albumName;
        // For an album named Camera with count 12 the text becomes Camera(12); a null albumName
        // makes the StringBuilder constructor throw.
        StringBuilder name = new StringBuilder(albumName);
        name.append("(").append(data.count).append(")");
        holder.tvAlbumName.setText(name.toString());

        holder.relContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public AlbumViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_album, null);
        return new AlbumViewHolder(itemView);
    }

    static class AlbumViewHolder extends J2WViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_album_name)
        TextView tvAlbumName;
        @BindView(R.id.rel_container)
        RelativeLayout relContainer;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            // The holder binds itself here through the generated AlbumViewHolder binding, so its
            // views are ready as soon as newViewHolder returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
