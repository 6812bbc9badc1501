/*
 * Shows incoming and suggested friend requests. Each row shows one of three controls: an add
 * button, an agree button or a status text, chosen by the request's source and status. Requests
 * with source 2 distinguish all four statuses, while every other source shows only agree or
 * "added". Clicking a row opens a detail screen, and the agree and add buttons post events through
 * J2WHelper.eventPost instead of changing the row.
 */
package com.elralix.kemai.view.im.adapter;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.view.im.FriendsDetailFragment;
import com.elralix.kemai.view.im.NewFriendsDetailFragment;
import com.elralix.kemai.view.im.event.FriendEvent;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.model.ModelNewFriendInfo;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterNewFriendsList extends J2WRVAdapterItem<ModelNewFriendInfo.NewFriends,J2WViewHolder> {
    //0:待添加 1：待同意 2：待验证 3：已添加好友
    public static final int ADD=0;
    /**
     * These values equal the literals that the status switches in bindData compare against.
     */
    public static final int AGREE=1;
    public static final int WAIT=2;
    public static final int FRIENDS=3;
    public AdapterNewFriendsList(J2WFragment j2WFragment) {
        super(j2WFragment);
    }

    @Override
    public void bindData(J2WViewHolder j2WViewHolder, ModelNewFriendInfo.NewFriends friend, int position, int index) {
        ViewHolder holder= (ViewHolder) j2WViewHolder;
        ModelNewFriendInfo.NewFriends item=friend;
        if(item!=null){
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(item.user_portrail,1)).placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(holder.photo);
            holder.name.setText(item.real_name);
            // Source 2 puts a fixed prefix before the request message and is the only branch that
            // can show the add button.
            if(item.source==2) {
                holder.new_friends_hint.setText("手机联系人:" + item.request_msg);
                // A status outside 0 to 3 matches no case, so a recycled row keeps the
                // visibilities and text from its previous item.
                switch (item.status){
                    case 0:
                        holder.add_friend.setVisibility(View.VISIBLE);
                        holder.agree.setVisibility(View.GONE);
                        holder.waiting_agree.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.add_friend.setVisibility(View.GONE);
                        holder.agree.setVisibility(View.VISIBLE);
                        holder.waiting_agree.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.add_friend.setVisibility(View.GONE);
                        holder.agree.setVisibility(View.GONE);
                        holder.waiting_agree.setVisibility(View.VISIBLE);
                        holder.waiting_agree.setText("等待验证");
                        break;
                    case 3:
                        holder.add_friend.setVisibility(View.GONE);
                        holder.agree.setVisibility(View.GONE);
                        holder.waiting_agree.setVisibility(View.VISIBLE);
                        holder.waiting_agree.setText("已添加");
                        break;
                }
            }else {
                holder.new_friends_hint.setText(item.request_msg);
                // For every other source, only status 1 shows the agree button; any other status,
                // including 0 and 2, shows the "added" text.
                switch (item.status){
                    case 1:
                        holder.add_friend.setVisibility(View.GONE);
                        holder.agree.setVisibility(View.VISIBLE);
                        holder.waiting_agree.setVisibility(View.GONE);
                        break;
                    default:
                        holder.add_friend.setVisibility(View.GONE);
                        holder.agree.setVisibility(View.GONE);
                        holder.waiting_agree.setVisibility(View.VISIBLE);
                        holder.waiting_agree.setText("已添加");
                        break;
                }
            }

            // This runs after the switches and overrides the hint they set. A source-2 row with an
            // empty message therefore shows common_hint, not the bare prefix.
            if(TextUtils.isEmpty(item.request_msg)) {
                holder.new_friends_hint.setText(R.string.common_hint);
            }
        }

    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent but not attached, so the layout's own parameters apply.
        View view = mLayoutInflater.inflate(R.layout.item_new_friends, viewGroup,false);
        J2WViewHolder holder = new ViewHolder(view);
        return holder;
    }
    class ViewHolder extends J2WViewHolder{
        @BindView(R.id.photo)
        ImageView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.new_friends_hint)
        TextView new_friends_hint;
        @BindView(R.id.add_friend)
        CardView add_friend;
        @BindView(R.id.agree)
        CardView agree;
        @BindView(R.id.waiting_agree)
        TextView waiting_agree;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @OnClick(R.id.new_friends)
        public void new_friends(){
            // A row with status 3 opens the regular friend detail. Since that screen takes a
            // Firend, one is built from the request fields. Any other status opens the request
            // detail with the request object itself.
            if((getItem(getAdapterPosition())).status==3){
                ModelNewFriendInfo.NewFriends friend=getItem(getAdapterPosition());

                ModelFirend.Firend item=new ModelFirend.Firend();
                item.user_mobile=friend.user_mobile;
                item.real_name=friend.real_name;
                item.user_trade=friend.user_trade;
                // The requester's from_user_id becomes the friend's user_id.
                item.user_id=friend.from_user_id;

                display().commitHideAndBackStack(FriendsDetailFragment.getInstance(item,true,2));
            }else{
                display().commitHideAndBackStack(NewFriendsDetailFragment.getInstance(getItem(getAdapterPosition())));
            }
        }
        @OnClick(R.id.agree)
        public void agree(){
            FriendEvent event = new FriendEvent();
            // Posts a FriendEvent with status 2 and the requester's id; the row's status is not
            // changed here.
            event.status = 2;
            event.uid=getItem(getAdapterPosition()).from_user_id;
            J2WHelper.eventPost(event);
        }
        @OnClick(R.id.add_friend)
        public void add(){
            // A new NewFriends object carrying only from_user_id and source is posted as the
            // event, and an analytics event is then sent through umengEventToServer.
            ModelNewFriendInfo.NewFriends newFriends=new ModelNewFriendInfo.NewFriends();
            newFriends.from_user_id=getItem(getAdapterPosition()).from_user_id;
            newFriends.source=getItem(getAdapterPosition()).source;
            J2WHelper.eventPost(newFriends);
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_ADD_FRIEND_BY_RECOMMEND);
        }
    }
}
