/*
 * Supplies the picture tiles for a grid in EditNoteActivity from a KMNoteAttachment list it shares
 * with its caller. getView reuses rows through a ViewHolder kept as the view's tag. It then draws
 * either an add tile for a PlusModel entry, which opens the multi-image picker, or a Glide-loaded
 * picture with a cancel badge. Cancel clicks report the entry to IEditNoteBiz through
 * addDeleteAttachment, edit the list in place and redraw the grid.
 */
package com.elralix.kemai.view.note.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.note.EditNoteActivity;
import com.elralix.kemai.view.note.IEditNoteBiz;
import com.elralix.kemai.view.note.model.PlusModel;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import j2w.team.common.utils.J2WAppUtil;

import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachment;

public class KemaiEditGvPicAdaper extends BaseAdapter {

    /**
     * Stored by reference, so the removals, appends and clears done on cancel clicks are seen by
     * whoever passed the list in.
     */
    List<KMNoteAttachment> attachments   ;
    EditNoteActivity         editNoteActivity;
    final int mGridWidth;

    public KemaiEditGvPicAdaper(EditNoteActivity editNoteActivity , List<KMNoteAttachment> attachments) {
        this.attachments = attachments;
        this.editNoteActivity = editNoteActivity;
        // One third of the window width in whole pixels: 1080 / 3 gives 360, and integer division
        // drops any remainder. It is used as the Glide decode size.
        mGridWidth = J2WAppUtil.getWindowsSize(editNoteActivity).widthPixels / 3;
    }

    public int getCount() {
        // A null list counts as empty here; getItem has no such check, so it needs a non-null list
        // and a position below the size.
        return attachments != null ? attachments.size() : 0;
    }


    /**
     * Replaces the list reference, so later cancel clicks edit the new list rather than the old
     * one.
     */
    public void setData(List<KMNoteAttachment> attachments){
        this.attachments = attachments;
        this.notifyDataSetChanged();
    }
    public KMNoteAttachment getItem(int position) {
        return attachments.get(position);
    }

    public long getItemId(int position) {
        // Ids are bare positions, so they shift whenever an entry before them is removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Only fresh inflations create a ViewHolder; a recycled view already carries one as its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_editnote,parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag( viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final KMNoteAttachment picBean = getItem(position);
        // PlusModel adds nothing to KMNoteAttachment; its type alone selects the add tile.
        if (picBean instanceof PlusModel) {
            viewHolder.ivCancel.setVisibility(View.GONE);
            // Cancels any Glide request left on a recycled view, so an earlier picture load cannot
            // replace the plus icon after it is set.
            Glide.clear(viewHolder.ivPic);
            viewHolder.ivPic.setImageResource(R.mipmap.photo_plus);
            viewHolder.ivPic.setOnClickListener(new View.OnClickListener() {                                                         //点击加号监听
                @Override
                public void onClick(View v) {
                    // The picker gets 9 minus this count, e.g. a count of 3 passes 6.
                    int remainingCount = ((IEditNoteBiz)editNoteActivity.biz(IEditNoteBiz.class)).getAttachmentRemainingCount();
                    KemaiMultiImageSelectorActivity.intent(9-remainingCount , true, 1, null);                                      //选择图片界面
                }
            });
        }else {
            // A recycled view may still hold the add tile's listener; clearing it stops picture
            // tiles from opening the picker.
            viewHolder.ivPic.setOnClickListener(null);
            viewHolder.ivCancel.setVisibility(View.VISIBLE);
            // The override decodes at tile size, mGridWidth square. The placeholder image shows
            // while loading and the error image shows if the load fails.
            Glide.with(viewHolder.ivPic.getContext())
                .load(ImageUtils.getImageUri(picBean.getAttachURL(), 2, 3))
                .asBitmap()
                .fitCenter()
                .override(mGridWidth, mGridWidth)
                .placeholder(R.mipmap.bg_photo)
                .error(R.mipmap.bg_photo_failed)
                .into(viewHolder.ivPic);
        }
        // This listener is set on every bind, including the plus tile whose cancel icon is hidden.
        // It captures this bind's position, and notifyDataSetChanged later rebinds the visible
        // rows with fresh positions.
        viewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {                       //点击取消监听
            @Override
            public void onClick(View v) {
                // Each branch first passes the clicked entry to addDeleteAttachment and then edits
                // the list by count: at 9 it removes the entry and appends the plus model, at 1 it
                // clears the list, and otherwise it only removes the entry.
                final int count = ((IEditNoteBiz)editNoteActivity.biz(IEditNoteBiz.class)).getAttachmentRemainingCount();
                //计数为9时，删除后补回加号按钮
                if(count == 9){
                    ((IEditNoteBiz)editNoteActivity.biz(IEditNoteBiz.class)).addDeleteAttachment(attachments.get(position));
                    attachments.remove(position);
                    // Appended after the remaining entries, so the add tile ends up last.
                    attachments.add(((IEditNoteBiz)editNoteActivity.biz(IEditNoteBiz.class)).getPlusModel());
                }else if (count==1){
                    ((IEditNoteBiz)editNoteActivity.biz(IEditNoteBiz.class)).addDeleteAttachment(attachments.get(position));
                    // Empties the whole list, including any plus entry, not just the clicked item.
                    attachments.clear();
                }else{
                    ((IEditNoteBiz)editNoteActivity.biz(IEditNoteBiz.class)).addDeleteAttachment(attachments.get(position));
                    attachments.remove(position);
                }
                // Required because the list changed in place; without it the grid keeps its old
                // count and rows.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; Butter Knife fills the two annotated fields
     * when the constructor calls bind.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pic    )
        ImageView ivPic;
        @BindView(R.id.iv_cancel )
        ImageView ivCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
