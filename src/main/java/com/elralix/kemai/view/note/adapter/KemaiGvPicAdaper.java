/*
 * Feeds a grid with note attachments: each cell loads its attachment's image through Glide and,
 * when tapped, opens LookPicActivity at that position with the whole list. The constructor stores
 * the list reference itself, so later changes to that list show once the grid refreshes.
 */
package com.elralix.kemai.view.note.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.common.LookPicActivity;

import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachment;

/**
 * 笔记列表里的多图九宫格(不能删除; 点击图片全屏查看)
 */
public class KemaiGvPicAdaper extends BaseAdapter {

    List<KMNoteAttachment> attachments;

    public KemaiGvPicAdaper(List<KMNoteAttachment> attachments) {
        this.attachments = attachments;
    }

    @Override public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return attachments != null ? attachments.size() : 0;
    }

    @Override public KMNoteAttachment getItem(int position) {
        return attachments.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        }
        ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
        Glide.with(parent.getContext()).load(ImageUtils.getImageUri(getItem(position).getAttachURL(), 2, 3))
                .centerCrop().placeholder(R.mipmap.bg_photo).error(R.mipmap.bg_photo_failed).into(ivImage);
        // The listener is replaced on every call, so a recycled convertView opens the position it
        // now shows, not the one it was first made for.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LookPicActivity.intent(v, position, attachments);
            }
        });
        return convertView;
    }
}
