/*
 * Shows a list of cooperation friends, in which each position is either a friend row or a trailing
 * status row. getItemViewType maps an item that is a LoadMoreModel to type 1 and anything else to
 * type 0. newViewHolder then inflates the matching layout and holder for that type. A friend row
 * fills its avatar, badges, name and reason from a CooperationUser, and a click on it opens a
 * friend detail screen built from the item at its current position. The status row shows an
 * end-of-list, network-error, loading or helper state depending on the model's type.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.graphics.Color;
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
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.ICooperationListBiz;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.cooperation.model.LoadMoreModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import kmt.sqlite.kemai.CooperationUser;

/**合作好友
 */
public class CooperationFriendListAdapter extends J2WRVAdapter<CooperationUser,J2WHolder> {

    public CooperationFriendListAdapter(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0 or 1, so res stays null only if some other view type is
        // passed in.
        J2WHolder res = null;
        switch (viewType){
            case 0:
                // Inflating with attachToRoot false lets the RecyclerView attach the row itself
                // while the parent's layout params still apply.
                res = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_list,parent,false));
                break;
            case 1:
                res = new ItemBottomHoleder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_bottom,parent,false));
                break;
        }
        return res;
    }
    @Override
    public int getItemViewType(int position) {
        // Example: three users followed by one LoadMoreModel give the types 0, 0, 0, 1, so only
        // the last position gets the bottom holder.
        return  getItem(position) instanceof LoadMoreModel?1:0;
    }

    class ItemHolder extends J2WHolder<CooperationUser>{

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.is_v)
        ImageView isV;
        @BindView(R.id.iv_vip)
        ImageView vip;
        @BindView(R.id.right)
        View right;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CooperationUser cooperationListModel, int position) {
            // Identify 9 shows the V badge and every other value hides it. Both badges are set on
            // every bind, so a recycled row never keeps a badge from an earlier user.
            isV.setVisibility(cooperationListModel.getIdentify()==9?View.VISIBLE:View.GONE);
            if (cooperationListModel.getVip()==1){
                vip.setVisibility(View.VISIBLE);
            }else {
                vip.setVisibility(View.GONE);
            }
            //右箭头隐藏
            right.setVisibility(View.GONE);
            // The avatar load uses the application context rather than the activity. The same
            // rounded default image covers both loading and failure, and the transform draws
            // corners with argument 3 and a 1-wide light grey border.
            Glide.with(KMHelper.getInstance().getApplicationContext())
                    .load(ImageUtils.getImageUri(cooperationListModel.getAvatar(),2,1))
                    .placeholder(R.drawable.head_default_roundcorner)
                    .error(R.drawable.head_default_roundcorner)
                    .bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(),3).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1))
                    .crossFade()
                    .into(ivAvatar);

            tvName.setText(cooperationListModel.getRealName());
            tvReason.setText(cooperationListModel.getReason());
        }

        @OnClick(R.id.item_layout)
        public void onItem(){
            // A negative adapter position means the row has no valid position at the moment, for
            // example while it is being removed, so the click is ignored rather than reading an
            // item at a bad index.
            if (getAdapterPosition()>=0){
                toFriendDetail();
            }
        }

        /**
         * The item is read four times at the current adapter position, so this method relies on
         * that position being valid, as onItem checks before calling it.
         */
        public void toFriendDetail(){
            FriendBaseInfo baseInfo = new FriendBaseInfo();
            //好友头像显示
            baseInfo.setUserPortrail(getItem(getAdapterPosition()).getAvatar());
            //好友用户名
            baseInfo.setUserName(getItem(getAdapterPosition()).getRealName());
            //好友关系类型
            baseInfo.setKeyStatus(getItem(getAdapterPosition()).getStatus());
            //好友用户ID
            baseInfo.setUserId(getItem(getAdapterPosition()).getUserId());
            //用途为合作好友
            baseInfo.setFromWhere(2);
            //显示用户详情页面
            CooperationAddFriendActivity.intent(baseInfo);
        }
    }

    class ItemBottomHoleder extends J2WHolder<LoadMoreModel>{
        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_cooperation_loading)
        LinearLayout llCooperationLoading;
        @BindView(R.id.ll_helper)
        LinearLayout llHelper;

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(LoadMoreModel loadMoreModel, int position) {
            // Each of the three text states shows the loading container and hides the helper. They
            // differ only in spinner visibility and title. A type that matches no case leaves the
            // views as a recycled row last had them.
            switch (loadMoreModel.type){
                case LoadMoreModel.TYPE_NOT_MORE:
                    llHelper.setVisibility(View.GONE);
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("到底了噢");
                    break;
                case LoadMoreModel.TYPE_NOT_HTTP:
                    llHelper.setVisibility(View.GONE);
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("当前网络不佳, 请检查网络");
                    break;
                case LoadMoreModel.TYPE_LOADING:
                    llHelper.setVisibility(View.GONE);
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.VISIBLE);
                    tvTitle.setText("加载中");
                    break;
                // In the helper state the spinner and title keep their previous values, because
                // their whole container is hidden.
                case LoadMoreModel.TYPE_HELPER:
                    llHelper.setVisibility(View.VISIBLE);
                    llCooperationLoading.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * The helper layout is visible only in the TYPE_HELPER state, so this call to checkSetting
         * on ICooperationListBiz is reached only from that row state.
         */
        @OnClick(R.id.ll_helper)
        public void onClickHelper(){
            biz(ICooperationListBiz.class).checkSetting();
        }
    }


}
