/*
 * Backs the picker grid with a list of file paths and an optional leading camera cell that moves
 * every image down one position. Selection is a separate list of paths. select() toggles entries
 * in it, callers read it live through getSelected(), and each change triggers a redraw. getView
 * draws either the camera placeholder or the image loaded through Glide, with a tick mark taken
 * from the selection list.
 */
package com.elralix.kemai.view.selectphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图九宫格: 第一格可以是拍照, 其余是本地图片路径; 多选时显示勾选标记
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * When true, position 0 is the camera cell and image i sits at position i+1.
     */
    private boolean showCamera;

    /**
     * Shown by default; the picker turns it off in single mode.
     */
    private boolean showSelectIndicator = true;

    private List<String> mImages = new ArrayList<>();

    /**
     * The field is final, so the list returned by getSelected() stays the same object; it is
     * cleared and refilled, never replaced.
     */
    private final List<String> mSelectedImages = new ArrayList<>();

    public ImageGridAdapter(Context context, boolean showCamera) {
        this.mContext = context;
        this.showCamera = showCamera;
    }

    public void showSelectIndicator(boolean show) {
        this.showSelectIndicator = show;
    }

    public void setShowCamera(boolean show) {
        // Skips the redraw when nothing changes.
        if (showCamera == show) return;
        showCamera = show;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** 选中或取消选中一张图片 */
    public void select(String path) {
        if (mSelectedImages.contains(path)) {
            mSelectedImages.remove(path);
        } else {
            mSelectedImages.add(path);
        }
        notifyDataSetChanged();
    }

    public void setDefaultSelected(List<String> paths) {
        mSelectedImages.clear();
        // Null means no preselection. The given paths are copied in, and the caller's list is not
        // kept.
        if (paths != null) mSelectedImages.addAll(paths);
        notifyDataSetChanged();
    }

    public List<String> getSelected() {
        // Returns the internal list itself, so callers see later changes, and their own edits
        // change which ticks are drawn.
        return mSelectedImages;
    }

    public void setData(List<String> images) {
        // Keeps the caller's list rather than a copy.
        mImages = images != null ? images : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        // Example: 5 images give 6 cells with the camera cell and 5 without it.
        return showCamera ? mImages.size() + 1 : mImages.size();
    }

    /** 拍照格返回null */
    @Override public String getItem(int position) {
        if (showCamera) {
            // Example with the camera on: position 0 gives null, and position 3 gives image index
            // 2.
            return position == 0 ? null : mImages.get(position - 1);
        }
        return mImages.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses the cell the grid passes in when there is one; otherwise it inflates a new one.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, viewGroup, false);
        }
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView checkmark = (ImageView) view.findViewById(R.id.checkmark);
        String path = getItem(position);
        view.findViewById(R.id.camera_word).setVisibility(path == null ? View.VISIBLE : View.GONE);
        if (path == null) {
            checkmark.setVisibility(View.GONE);
            // Cancels any Glide load still pending for a recycled cell, so a late image can't
            // overwrite the camera icon.
            Glide.clear(image);
            image.setImageResource(R.mipmap.photo_plus);
            return view;
        }
        checkmark.setVisibility(showSelectIndicator ? View.VISIBLE : View.GONE);
        // The tick state is read from the selection list on every draw, so notifyDataSetChanged()
        // is enough to refresh it.
        checkmark.setImageResource(mSelectedImages.contains(path) ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
        Glide.with(mContext).load(new File(path)).centerCrop().placeholder(R.mipmap.bg_photo).into(image);
        return view;
    }
}
