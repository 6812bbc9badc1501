/*
 * Lists group conversations in a RecyclerView. Each row builds a combined avatar from the
 * portraits of up to five members, shows a title and shows the full member count. The avatar work
 * goes to CommonIBiz.getBitmap together with the row's adapter position and its avatar view.
 * getBitmaps is the entry point that puts a finished list of bitmaps onto a given holder's avatar
 * view. Tapping a row opens the chat for that conversation.
 */
package com.elralix.kemai.view.im.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.ChatFragment;
import com.elralix.kemai.view.im.model.ModelFirend;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdapterGroup extends J2WRVAdapterItem<ModelIMConversation,J2WViewHolder> {
    private J2WViewHolder mJ2WViewHolder;
    /**
     * Overwritten on every bind, so it holds the conversation bound most recently, not the one for
     * any particular row.
     */
    private ModelIMConversation CurrentmConversation;
    private Map<String,Map<String,String>> groupInfo;

    @Override
    public void bindData(J2WViewHolder j2WViewHolder, ModelIMConversation imConversation, int position, int index) {
        mJ2WViewHolder = j2WViewHolder;
        ItemHolder holder = (ItemHolder) j2WViewHolder;
        holder.bindData();
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent view.
        View view = mLayoutInflater.inflate(R.layout.item_group_list, null);
        return new ItemHolder(view);
    }

    public AdapterGroup(J2WFragment j2WFragment){
        super(j2WFragment);
    }

    public class ItemHolder extends J2WViewHolder {

        @BindView(R.id.item_Layout)
        RelativeLayout itemLayout;

        @BindView(R.id.groupHead)
        CircularImageView groupHeadImg;

        @BindView(R.id.groupName)
        TextView groupName;

        @BindView(R.id.groupPeopleCount)
        TextView groupCount;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(){
            // The conversation is read using the holder's current adapter position, not the
            // position passed to bindData.
            CurrentmConversation=getItem(getAdapterPosition());
            final StringBuilder builder=new StringBuilder();
            List<ModelFirend.Firend> lists = CurrentmConversation.friends;
            List<Uri> imageList = new ArrayList<Uri>();
            for (int i = 0; i < lists.size(); i++) {
                ModelFirend.Firend firend = lists.get(i);
                // Caps the loop at five members. For a group of 8, only the first 5 portraits and
                // names are used, while the count below still shows 8.
                if(i==5)
                    break;
                Uri uri = ImageUtils.getImageUri(firend.user_portrail,1);
                imageList.add(uri);
                builder.append(firend.real_name);
                builder.append("、");
            }
            // The row position and the avatar view go along with the URIs, so the bitmaps that
            // come back can be matched to this row.
            biz(CommonIBiz.class).getBitmap(imageList,getAdapterPosition(),groupHeadImg);

            // Drops the last "、". With no members the builder is empty and the result is an
            // empty string.
            final String builderStr=builder.length()==0 ? "" : builder.toString().substring(0,builder.toString().length()-1);

            // A non-null conversation name always wins, even an empty one; only a null name falls
            // back to the joined member names.
            final String s = CurrentmConversation.name == null ? builderStr : CurrentmConversation.name;

            groupName.setText(s);

            // Counts every member, not just the five used for the avatar and title.
            int count = lists.size();

            groupCount.setText("("+count+"人)");
        }

        @OnClick(R.id.item_Layout)
        public void onViewClick(){
            // The position is looked up at click time, so the click follows the row's current
            // data.
            final ModelIMConversation imConversatioan = getItem(getAdapterPosition());
            display().commitHideAndBackStack(ChatFragment.getInstance(imConversatioan.conversationId));
        }
    }

    /**
     * Any holder passed in must be an ItemHolder, or the cast throws.
     */
    public void getBitmaps(ArrayList<Bitmap> cacheBitmap,J2WViewHolder viewHolder){
        ((ItemHolder)viewHolder).groupHeadImg.setImageBitmaps(cacheBitmap);
    }
}
