/*
 * Feeds a grid of note attachments from a list that the adapter holds by reference; setData swaps
 * in a new list and refreshes the grid. getView reuses each cell through a ViewHolder stored in
 * the view's tag. It draws an attachment with AttachType 4 as a plus tile, and any other
 * attachment as a Picasso-loaded 150x150 thumbnail with optional cancel and chosen marks. Taps are
 * reported through the single OnItemClickListener given to setOnItemClick, so that listener has to
 * be set before the grid can be tapped.
 */
package com.elralix.kemai.view.note.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.db.AddNoteModel;

import j2w.team.J2WHelper;

import java.util.List;

public class GirdImageAdaper extends BaseAdapter{

    private List<AddNoteModel.NoteAttachment> mList;

    /**
     * Receives both kinds of tap, told apart by the id argument: the plus tile passes its
     * AttachType (4), and a cancel mark passes -1.
     */
    private AdapterView.OnItemClickListener mListener;

    /**
     * Fixed at construction; when true, every non-plus cell shows its cancel mark.
     */
    private boolean mShowCanelBtn;

    /**
     * When true, a cell's chosen mark appears only if that attachment's isCheck is also set.
     */
    private boolean mShowChosenBtn;

    public GirdImageAdaper(List<AddNoteModel.NoteAttachment> list, boolean isCanelBtnShow,
                           boolean isShowChosenBtn) {
        this.mList = list;
        mShowCanelBtn = isCanelBtnShow;
        mShowChosenBtn = isShowChosenBtn;
    }

    public List<AddNoteModel.NoteAttachment> getData(){
        return mList;
    }

    public void setOnItemClick(AdapterView.OnItemClickListener l) {
        mListener = l;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid, so the grid shows no cells.
        return null == mList ? 0 : mList.size();
    }

    public void setData(List<AddNoteModel.NoteAttachment> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public AddNoteModel.NoteAttachment getItem(int position) {
        // Returns null when the list is null or the position is past its end, instead of throwing.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Reuses the holder kept in the view's tag, so the three ImageViews are bound only once
        // per inflated cell.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.item_pic_picker, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final AddNoteModel.NoteAttachment picModel = mList.get(position);
        if (picModel.AttachType == 4) {
            holder.ivChosen.setVisibility(View.GONE);
            holder.ivCancel.setVisibility(View.GONE);
            // A recycled cell may still have a pending thumbnail load for an earlier attachment;
            // cancelling it keeps that load from later replacing the plus image.
            J2WHelper.picassoHelper().cancelRequest(holder.ivPic);
            holder.ivPic.setImageResource(R.mipmap.photo_plus);
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(null, null, position, picModel.AttachType);
                }
            });
        } else {
            // Each visibility is set in both branches because a recycled cell keeps whatever state
            // its previous attachment left behind.
            holder.ivChosen.setVisibility(picModel.isCheck&&mShowChosenBtn?View.VISIBLE:View.GONE);

            holder.ivCancel.setVisibility(mShowCanelBtn? View.VISIBLE:View.GONE);
            // Clears the plus-tile listener a recycled cell may carry. setClickable(false) is also
            // needed so that taps on a thumbnail are not taken by the image.
            holder.ivPic.setOnClickListener(null);
            holder.ivPic.setClickable(false);
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(picModel.AttachURL, 1, 3)).resize(150, 150).centerCrop()
                    .placeholder(R.mipmap.bg_photo).into(holder.ivPic);

            holder.ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The plus tile never gets this listener, but its cancel mark is GONE and so
                    // cannot be tapped.
                    mListener.onItemClick(null, null, position, -1);
                    notifyDataSetChanged();
                }
            });
        }

        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_cancel)
        ImageView ivCancel;
        @BindView(R.id.iv_chosen)
        ImageView ivChosen;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
