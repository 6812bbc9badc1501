/*
 * Shows note attachments as circular thumbnails with an optional chosen marker, plus a footer that
 * reports how many attachments are listed. Tapping a thumbnail toggles the isCheck flag on the
 * attachment itself. On every tap the checked count is recomputed from all items, so no more than
 * nine can be checked. When an item is bound, the marker appears only if the adapter was built
 * with isShowChoseTag true and the item is checked.
 */
package com.elralix.kemai.view.common.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.model.db.AddNoteModel;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.FooterRecyclerView;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.util.ArrayList;

public class PicPickterAdapterItem extends J2WRVAdapterItem<AddNoteModel.NoteAttachment, PicPickterAdapterItem.PicImageHolder> implements FooterRecyclerView<PicPickterAdapterItem.FooterHolder> {


    /**
     * Set once in the constructor; it decides whether checked items show the chosen marker when
     * they are bound.
     */
    private boolean mIsShowChoseTag;

    public PicPickterAdapterItem(J2WFragment j2wFragment, boolean isShowChoseTag) {
        super(j2wFragment);
        mIsShowChoseTag = isShowChoseTag;
    }

    @Override
    public void bindData(final PicImageHolder picImageHolder, final AddNoteModel.NoteAttachment picModel, int position, int viewType) {
        // AttachURL is treated as a local file path and turned into a file URI, and
        // CircleTransform crops the loaded image to a circle.
        J2WHelper.picassoHelper().load(Uri.parse("file:///" + picModel.AttachURL))
                .transform(new CircleTransform())
                .into(picImageHolder.ivPic);
        // Both branches set visibility because holders are recycled, so a holder that last showed
        // a checked item must be reset.
        if (mIsShowChoseTag && picModel.isCheck) {
            picImageHolder.ivChosen.setVisibility(View.VISIBLE);
        } else {
            picImageHolder.ivChosen.setVisibility(View.GONE);
        }
        // A new listener is set on each bind and captures the current item and holder, so a
        // recycled holder toggles the item it now shows.
        picImageHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picModel.isCheck) {
                    picModel.isCheck = false;
                    picImageHolder.ivChosen.setVisibility(View.GONE);
                } else {
                    // With nine items already checked, a tap on an unchecked item does nothing.
                    // Unchecking is always allowed.
                    if (getHasChosenCount() < 9) {
                        picModel.isCheck = true;
                        picImageHolder.ivChosen.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Scans every item to count the checked ones, so each tap walks the whole list. The cast
     * requires getItems() to return an ArrayList.
     */
    private int getHasChosenCount() {
        ArrayList<AddNoteModel.NoteAttachment> picModels = (ArrayList<AddNoteModel.NoteAttachment>) getItems();
        int count = 0;
        for (AddNoteModel.NoteAttachment picModel : picModels) {
            if (picModel.isCheck) {
                count++;
            }
        }
        return count;
    }

    @Override
    public PicImageHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.item_pic_picker, viewGroup, false);
        PicImageHolder holder = new PicImageHolder(v);
        return holder;
    }


    @Override
    public FooterHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.layout_text_view, viewGroup, false);
        FooterHolder holder = new FooterHolder(v);
        return holder;
    }

    @Override
    public void onBindFooterView(FooterHolder footerHolder, int position) {
        // The footer is filled only when an item list exists. It formats pic_count with the total
        // number of items, not the checked count.
        if (getItems() != null) {
            String tip = display().context().getString(R.string.pic_count, getItems().size());
            footerHolder.textView.setText(tip);
        }
    }

    public static class PicImageHolder extends J2WViewHolder {

        @BindView(R.id.iv_pic)
        ImageView ivPic;


        @BindView(R.id.iv_chosen)
        ImageView ivChosen;

        public PicImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public  static class FooterHolder extends J2WViewHolder {
        @BindView(R.id.tv_footer)
        TextView textView;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
