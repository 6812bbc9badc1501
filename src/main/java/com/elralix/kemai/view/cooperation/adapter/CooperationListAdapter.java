/*
 * Feeds the cooperation user list, whose rows hold either CooperationUser items or a LoadMoreModel
 * footer. getItemViewType picks type 1 for the footer and 0 otherwise, and newViewHolder inflates
 * the matching layout. ItemHolder shows a user's badges, friend-request button state, circular
 * avatar, name and reason. Its clicks open either the send-request screen or the friend detail
 * screen, passing the row position and the value 4. ItemBottomHoleder switches the footer between
 * its states, and its help click asks ICooperationListBiz to check settings.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.CooperationSendFriendRequestActivity;
import com.elralix.kemai.view.cooperation.ICooperationListBiz;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.cooperation.model.LoadMoreModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import kmt.sqlite.kemai.CooperationUser;

public class CooperationListAdapter extends J2WRVAdapter<CooperationUser, J2WHolder> {

    public CooperationListAdapter(J2WActivity activity) { super(activity); }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int type) {
        // Starts as null and stays null for any type other than 0 or 1. getItemViewType below only
        // returns those two values.
        J2WHolder holder = null;
        View view;
        switch (type) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_list, parent, false);
                holder = new ItemHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_bottom, parent, false);
                holder = new ItemBottomHoleder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the runtime class of the item. For example, three users
        // followed by one LoadMoreModel give types 0, 0, 0 and 1.
        return getItem(position) instanceof LoadMoreModel ?  1 : 0;
    }

    /**
     * Footer holder, bound to a LoadMoreModel whose type field picks what is shown.
     */
    class ItemBottomHoleder extends J2WHolder<LoadMoreModel> {

        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_cooperation_loading)
        LinearLayout llCooperationLoading;
        @BindView(R.id.tv_helper)
        TextView tvHelper;
        @BindView(R.id.ll_helper)
        LinearLayout llHelper;

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(LoadMoreModel model, int position) {

          // Cases 1 to 3 show the loading strip with a title, and only case 3 shows the spinner.
          // Case 4 hides the strip and shows the help row instead, leaving the title untouched.
          // Any other type leaves visibility as the recycled view last had it.
          switch (model.type){
              case 1 :
                  //到底了
                  llHelper.setVisibility(View.GONE);
                  llCooperationLoading.setVisibility(View.VISIBLE);
                  imageviewProgressSpinner.setVisibility(View.GONE);
                  tvTitle.setText("到底了噢");
                  break;
              case 2 :
                  //网络异常
                  llHelper.setVisibility(View.GONE);
                  llCooperationLoading.setVisibility(View.VISIBLE);
                  imageviewProgressSpinner.setVisibility(View.GONE);
                  tvTitle.setText("当前网络不佳, 请检查网络");
                  break;
              case 3 :
                  //加载中
                  llHelper.setVisibility(View.GONE);
                  llCooperationLoading.setVisibility(View.VISIBLE);
                  imageviewProgressSpinner.setVisibility(View.VISIBLE);
                  tvTitle.setText("加载中");
                  break;
              case 4 :
                  //帮助按钮
                  llHelper.setVisibility(View.VISIBLE);
                  llCooperationLoading.setVisibility(View.GONE);
                  break;
          }

        }

        @OnClick(R.id.ll_helper)
        public void onClickHelper(){
            // biz looks up the ICooperationListBiz and asks it to check settings; the footer's
            // model is not consulted.
            biz(ICooperationListBiz.class).checkSetting();
        }
    }

    /**
     * User row holder bound to a CooperationUser.
     */
    class ItemHolder extends J2WHolder<CooperationUser> {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.is_v)
        ImageView isV;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.cv_add_friend)
        CardView cvAddFriend;
        @BindView(R.id.tv_agree)
        TextView tv_agree;
        @BindView(R.id.tv_waiting_agree)
        TextView tvWaitingAgree;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.line_full)
        ImageView line_full;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CooperationUser model, int position) {
            //认证
            isV.setVisibility(model.getIdentify() == 9 ? View.VISIBLE : View.GONE);
            //是否为列表最后一项
            if (getAdapterPosition() == getItemCount()-2){
                // Reached when the adapter position equals getItemCount() minus 2, the row just
                // before the last one. With four users and a footer, getItemCount() is 5, so the
                // user at position 3 gets the full-width line and every other user row gets the
                // short one.
                line.setVisibility(View.GONE);
                line_full.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
                line_full.setVisibility(View.GONE);
            }
            //VIP
            if(model.getVip() == 1){
                ivVip.setVisibility(View.VISIBLE);
            }else {
                ivVip.setVisibility(View.GONE);
            }
            //加为好友按钮
            switch (model.getStatus()) {
                // Status 0 shows the add-friend card, 2 the waiting label and 3 the agree label.
                // Any other status leaves the three views as the recycled row last had them.
                case 0:
                    cvAddFriend.setVisibility(View.VISIBLE);
                    tv_agree.setVisibility(View.GONE);
                    tvWaitingAgree.setVisibility(View.GONE);
                    break;
                case 2:
                    cvAddFriend.setVisibility(View.GONE);
                    tv_agree.setVisibility(View.GONE);
                    tvWaitingAgree.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    cvAddFriend.setVisibility(View.GONE);
                    tv_agree.setVisibility(View.VISIBLE);
                    tvWaitingAgree.setVisibility(View.GONE);
                    break;
            }
            // The avatar URI comes from ImageUtils.getImageUri with arguments 2 and 1. The default
            // circle head shows while loading and on error, and the image is cropped to a circle
            // with a 1.0 border width.
            Glide.with(ivAvatar.getContext())
                    .load(ImageUtils.getImageUri(model.getAvatar(), 2, 1))
                    .placeholder(R.mipmap.head_default_circle)
                    .error(R.mipmap.head_default_circle)
                    .bitmapTransform(new CropCircleTransformation(ivAvatar.getContext()).setBorderWidth(1.0F))
                    .crossFade()
                    .into(ivAvatar);
            tvName.setText(model.getRealName());
            tvReason.setText(model.getReason());
        }

        @OnClick(R.id.item_layout)
        public void onItem(){
            // A negative adapter position means the holder is not tied to a current item, so the
            // click is ignored instead of reading an item.
            if (getAdapterPosition() >= 0) {
                toFriendDetail();
            }
        }

        @OnClick(R.id.cv_add_friend)
        public void addFriend(View view){
            if (getAdapterPosition() >= 0) {
                // Passes the row's user id, its position and the value 4 to the send-request
                // screen.
                CooperationSendFriendRequestActivity.intent(getItem(getAdapterPosition()).getUserId(), getAdapterPosition(), 4);
            }
        }

        @OnClick({R.id.tv_agree, R.id.tv_waiting_agree})
        public void toFriendDetail(View view){
            if (getAdapterPosition() >= 0) {
                toFriendDetail();
            }
        }

        /**
         * Builds a FriendBaseInfo from the current row's avatar, real name, position, status and
         * user id, sets from-where to 4, and opens the add-friend detail screen with it. It reads
         * the item at getAdapterPosition() directly, so callers first check that the position is
         * not negative.
         */
        public void toFriendDetail(){
            FriendBaseInfo baseInfo = new FriendBaseInfo();
            baseInfo.setUserPortrail(getItem(getAdapterPosition()).getAvatar());
            baseInfo.setUserName(getItem(getAdapterPosition()).getRealName());
            baseInfo.setPosition(getAdapterPosition());
            baseInfo.setKeyStatus(getItem(getAdapterPosition()).getStatus());
            baseInfo.setUserId(getItem(getAdapterPosition()).getUserId());
            baseInfo.setFromWhere(4);
            CooperationAddFriendActivity.intent(baseInfo);
        }
    }
}
