/*
 * Lists IMUser search results, one row per user, all with the same layout. Each row shows the
 * avatar, the remark or real name, and a VIP badge. A tap on the row opens
 * CooperationAddFriendActivity with that user's details.
 */
package com.elralix.kemai.view.session.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import kmt.sqlite.kemai.IMUser;

public class AdapterSearchFriends extends J2WRVAdapter<IMUser, AdapterSearchFriends.ViewHolder>{

    /**
     * Parsed once per adapter and reused for every avatar border, instead of being parsed on each
     * bind.
     */
    private int colorBorder = Color.parseColor("#e8e8e8");
    public AdapterSearchFriends(J2WActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int layoutId) {
        // There is only one view type, so layoutId is ignored.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend,parent,false);
        return new ViewHolder(v);
    }

    class ViewHolder extends J2WHolder<IMUser>{

        @BindView(R.id.fHead)
        ImageView fHead;
        @BindView(R.id.fName)
        TextView fName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(IMUser imUser, int position) {
            Glide.with(fHead.getContext()).load(ImageUtils.getImageUri(imUser.getUserPortrail(),2,1))
                    .bitmapTransform(new RoundedCornersTransformation(fHead.getContext(),3).setBorderColor(colorBorder).setBorderWidth(1))
                    .placeholder(R.drawable.head_default_roundcorner).error(R.drawable.head_default_roundcorner)
                    .into(fHead);
            // A non-blank remark takes priority over the real name.
            if(StringUtils.isNotBlank(imUser.getRemark())){
                fName.setText(imUser.getRemark());
            }else{
                fName.setText(imUser.getRealName());
            }

            //vip标示实现
            if(imUser.getVip() == 1){
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.itemLayout)
        public void toDetail(){
            // fromWhere 3 tags this entry point; unlike the new-friends list, it passes the remark
            // and sets no status or source.
            int position = getAdapterPosition();
            final IMUser IMUser = getItem(position);
            FriendBaseInfo baseInfo = new FriendBaseInfo();
            baseInfo.setFromWhere(3);
            baseInfo.setUserId(IMUser.getUserId());
            baseInfo.setUserName(IMUser.getRealName());
            baseInfo.setUserPortrail(IMUser.getUserPortrail());
            baseInfo.setRemark(IMUser.getRemark());
            CooperationAddFriendActivity.intent(baseInfo);
        }
    }
}
