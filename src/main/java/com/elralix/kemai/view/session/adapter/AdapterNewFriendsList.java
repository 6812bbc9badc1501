/*
 * Shows friend requests in a RecyclerView adapter, with an optional loading row at the end.
 * getItemViewType returns -100 for NewFriendsBottom items and 1 for all others, and newViewHolder
 * inflates the layout that matches that code. ViewHolder.bindData fills the avatar, name, badges
 * and action area from the request's status, and wires a long press to a delete dialog. Its click
 * handlers read the item again by adapter position, then either call INewFriendsListBiz or open
 * another activity. Accepting a request first checks the NIM blacklist; if the sender is blocked,
 * the user is asked to confirm before the sender is unblocked and the request is applied.
 */
package com.elralix.kemai.view.session.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.session.INewFriendsListBiz;
import com.elralix.kemai.view.session.SendRequestFriendActivity;
import com.elralix.kemai.view.session.model.ModelNewFriendInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class AdapterNewFriendsList extends J2WRVAdapter<ModelNewFriendInfo.NewFriends, J2WHolder>{
    public AdapterNewFriendsList(J2WActivity activity) {
        super(activity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int layoutId) {
        View v=null;
        J2WHolder viewHolder = null;
        // layoutId is the view-type code from getItemViewType; any code other than -100 or 1
        // leaves viewHolder null, and that null is returned.
        switch (layoutId){
            case -100:
                v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_bottom,parent,false);
                viewHolder = new ViewHolderBottom(v);
                break;
            case 1:
                v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friends_list,parent,false);
                viewHolder = new ViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        Object o = getItem(position);
        // -100 marks the loading row and 1 marks a request row, and both must match the cases in
        // newViewHolder. Example: three requests followed by a bottom marker give 1, 1, 1, -100.
        return o instanceof ModelNewFriendInfo.NewFriendsBottom ? -100 : 1;
    }

    /**
     * Row for one friend request; its fields must match the generated ViewBinding, which assigns
     * and clears each one by name.
     */
    class ViewHolder extends J2WHolder<ModelNewFriendInfo.NewFriends>{

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.add_friend)
        CardView addFriend;
        @BindView(R.id.agree)
        CardView agree;
        @BindView(R.id.waiting_agree)
        TextView waitingAgree;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.add_msg)
        TextView addMsg;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.line_full)
        ImageView line_full;
        @BindView(R.id.iv_head_v)
        ImageView ivHeadV;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final ModelNewFriendInfo.NewFriends newFriends, int position) {
            // Glide loads the avatar with the application context, so the load follows the
            // application lifecycle rather than this row's screen. A rounded-corner transform with
            // a 1-wide #e8e8e8 border is applied, and the default rounded head is shown while
            // loading and on error.
            Glide.with(KMHelper.getInstance().getApplicationContext()).load(ImageUtils.getImageUri(newFriends.user_portrail, 2, 1))
                    .placeholder(R.drawable.head_default_roundcorner).error(R.drawable.head_default_roundcorner)
                    .bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), 3).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1))
                    .crossFade().into(avatar);

            // When the remark is not blank it replaces the real name; either branch below
            // overwrites this first setText.
            name.setText(newFriends.real_name);
            if(StringUtils.isNotBlank(newFriends.remark)){
                name.setText(newFriends.remark);
            }else{
                name.setText(newFriends.real_name);
            }

            // Only the last adapter position gets the full-width divider. With four requests plus
            // a loading row (five items), the request at position 3 still shows the short line,
            // because position 4 holds the loading row.
            if (getAdapterPosition() == getItemCount() - 1) {
                line.setVisibility(View.GONE);
                line_full.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
                line_full.setVisibility(View.GONE);
            }

            //是否V认证
            if(newFriends.user_type == 9){
                ivHeadV.setVisibility(View.VISIBLE);
            }else{
                ivHeadV.setVisibility(View.INVISIBLE);
            }

            //VIP显示
            if(newFriends.vip == 1){
                ivVip.setVisibility(View.VISIBLE);
            }else{
                ivVip.setVisibility(View.GONE);
            }

            addMsg.setText(newFriends.request_msg);

            // status decides which one of the add button, the accept button and the status text is
            // visible: 0 shows add, 1 shows accept, and 2 and 3 show the text with different
            // wording. A value outside 0 to 3 changes none of these three views.
            switch (newFriends.status){
                case 0:
                    addFriend.setVisibility(View.VISIBLE);
                    agree.setVisibility(View.GONE);
                    waitingAgree.setVisibility(View.GONE);
                    break;
                case 1:
                    addFriend.setVisibility(View.GONE);
                    agree.setVisibility(View.VISIBLE);
                    waitingAgree.setVisibility(View.GONE);
                    break;
                case 2:
                    addFriend.setVisibility(View.GONE);
                    agree.setVisibility(View.GONE);
                    waitingAgree.setVisibility(View.VISIBLE);
                    waitingAgree.setText("等待验证");
                    break;
                case 3:
                    addFriend.setVisibility(View.GONE);
                    agree.setVisibility(View.GONE);
                    waitingAgree.setVisibility(View.VISIBLE);
                    waitingAgree.setText("已添加");
                    break;
            }
            // A fresh listener is attached on every bind so it captures this row's item; returning
            // true consumes the long press so the row click does not also fire.
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The dialog offers a single option, so which is 0 only for that option, and
                    // the switch ignores any other index.
                    String[] items = {"删除"};
                    DialogIDisplay dialogDisplay = AdapterNewFriendsList.this.display(DialogIDisplay.class);
                    dialogDisplay.dialogSingleChoice(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            switch (which){
                                case 0:
                                    // Deletion is keyed by action_id, using the item captured at
                                    // bind time rather than one read again by position.
                                    final INewFriendsListBiz newFriendsListBiz = AdapterNewFriendsList.this.biz(INewFriendsListBiz.class);
                                    newFriendsListBiz.deleteFriend(newFriends.action_id);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    return true;
                }
            });
        }

        @OnClick(R.id.agree)
        public void agree(){
            // position is read once and captured by the callbacks below, so applyFriend gets the
            // row's position as it was at the tap, even if the list changes during the unblock
            // request.
            final int position = getAdapterPosition();
            final ModelNewFriendInfo.NewFriends newFriends = getItem(position);
            if(newFriends != null){

                /* 是否被黑名单了 */
                boolean isBlack = (NIMClient.getService(FriendService.class)
                        .isInBlackList(String.valueOf(newFriends.from_user_id)));
                if(isBlack){
                    // Blocked sender: ask before unblocking. Only the positive button does
                    // anything; any other button takes no action here.
                    AdapterNewFriendsList.this.display(DialogIDisplay.class).dialogOKorCancel(
                            R.string.hint,
                            R.string.black_tip_confirm,
                            R.string.confirm,R.string.add_customer_title_left,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which){
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // The loading dialog opened here is closed in each of
                                            // the three callbacks, and the request is applied only
                                            // after the unblock succeeds.
                                            AdapterNewFriendsList.this.display(DialogIDisplay.class).dialogLoading("正在取消屏蔽...");
                                            NIMClient.getService(FriendService.class)
                                                    .removeFromBlackList(String.valueOf(newFriends.from_user_id))
                                                    .setCallback(new RequestCallback<Void>() {
                                                        @Override
                                                        public void onSuccess(Void param) {
                                                            AdapterNewFriendsList.this.display(DialogIDisplay.class).dialogCloseLoading();
                                                            // If no biz is available, the unblock still holds
                                                            // but no apply follows.
                                                            INewFriendsListBiz newFriendsListBiz = KMHelper.biz(INewFriendsListBiz.class);
                                                            if(newFriendsListBiz != null){
                                                                newFriendsListBiz.applyFriend(newFriends,position);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(int code) {
                                                            AdapterNewFriendsList.this.display(DialogIDisplay.class).dialogCloseLoading();
                                                            KMHelper.toast().show("取消屏蔽失败");
                                                        }

                                                        @Override
                                                        public void onException(Throwable exception) {
                                                            AdapterNewFriendsList.this.display(DialogIDisplay.class).dialogCloseLoading();
                                                            KMHelper.toast().show("取消屏蔽失败");
                                                        }
                                                    });
                                            break;
                                    }

                                }
                            });
                }else {
                    // Sender not blocked: apply directly with the tapped position.
                    INewFriendsListBiz newFriendsListBiz = KMHelper.biz(INewFriendsListBiz.class);

                    if (newFriendsListBiz != null) {
                        newFriendsListBiz.applyFriend(newFriends, position);
                    }
                }


            }
        }
        @OnClick(R.id.add_friend)
        public void add(){
            // Opens SendRequestFriendActivity for the sender's id with 2 as the second argument;
            // nothing happens when no item is found at the position.
            int position = getAdapterPosition();
            final ModelNewFriendInfo.NewFriends newFriends = getItem(position);
            if(newFriends != null) {
                SendRequestFriendActivity.intent(newFriends.from_user_id, 2);
            }
        }

        @OnClick(R.id.item_layout)
        public void toDetail(){
            // Builds the FriendBaseInfo for the detail screen from the tapped item, with fromWhere
            // 1 and the request's source and status passed along; AdapterSearchFriends uses
            // fromWhere 3 for the same screen.
            int position = getAdapterPosition();
            final ModelNewFriendInfo.NewFriends newFriends = getItem(position);
            FriendBaseInfo baseInfo = new FriendBaseInfo();
            baseInfo.setFromWhere(1);
            baseInfo.setUserId(newFriends.from_user_id);
            baseInfo.setUserName(newFriends.real_name);
            baseInfo.setUserPortrail(newFriends.user_portrail);
            baseInfo.setKeySource(newFriends.source);
            baseInfo.setKeyStatus(newFriends.status);
            CooperationAddFriendActivity.intent(baseInfo);
        }
    }

    /**
     * Loading row, shown when the list contains a NewFriendsBottom item.
     */
    class ViewHolderBottom extends J2WHolder<ModelNewFriendInfo.NewFriendsBottom> {

        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_cooperation_loading)
        LinearLayout llCooperationLoading;
        @BindView(R.id.ll_helper)
        LinearLayout llHelper;

        public ViewHolderBottom(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelNewFriendInfo.NewFriendsBottom newFriendsBottom, int position) {
            //加载中
            llHelper.setVisibility(View.GONE);
            llCooperationLoading.setVisibility(View.VISIBLE);
            imageviewProgressSpinner.setVisibility(View.VISIBLE);
            tvTitle.setText("加载中");
        }
    }
}
