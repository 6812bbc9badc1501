package com.elralix.kemai.view.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.home.model.SessionListNewFModel;
import com.elralix.kemai.view.session.NewFriendsListActivity;
import com.elralix.kemai.view.session.SessionActivity;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * 消息列表: 最近会话 (单聊, 群聊) 和 "新的好友" 一行 (SessionListNewFModel), 按 SessionListBiz 排好的顺序.
 */
public class AdapterSessionList extends J2WRVAdapter<RecentContact, AdapterSessionList.ViewHolder> {

    public AdapterSessionList(J2WFragment fragment) {
        super(fragment);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_list, parent, false));
    }

    class ViewHolder extends J2WHolder<RecentContact> implements View.OnClickListener, View.OnLongClickListener {

        ImageView ivAvatar;
        TextView tvName, tvContent, tvTime, tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = ButterKnife.findById(itemView, R.id.iv_avatar);
            tvName = ButterKnife.findById(itemView, R.id.tv_name);
            tvContent = ButterKnife.findById(itemView, R.id.tv_content);
            tvTime = ButterKnife.findById(itemView, R.id.tv_time);
            tvCount = ButterKnife.findById(itemView, R.id.tv_count);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void bindData(RecentContact item, int position) {
            if (item instanceof SessionListNewFModel) {
                tvName.setText(R.string.new_friends);
                // 好友总数, 如 "12人"; 待处理的申请数在角标上
                tvContent.setText(((SessionListNewFModel) item).allFriendCount + "人");
            } else {
                String name = item.getSessionType() == SessionTypeEnum.Team
                        ? TeamDataCache.getInstance().getTeamName(item.getContactId())
                        : NimUserInfoCache.getInstance().getUserDisplayName(item.getContactId());
                // 没起名的群 (发起群聊建的) 和聊天界面的标题一样显示 "群聊"
                tvName.setText(item.getSessionType() == SessionTypeEnum.Team && StringUtils.isBlank(name) ? "群聊" : name);
                tvContent.setText(item.getContent());
            }
            // 今天的只显示时间, 之前的显示日期
            DateTime time = new DateTime(item.getTime());
            tvTime.setText(time.toLocalDate().equals(LocalDate.now()) ? time.toString("HH:mm") : time.toString("MM-dd"));
            int unread = item.getUnreadCount();
            tvCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
            tvCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // 单聊显示好友头像 (和聊天界面一样从云信资料取), "新的好友"和群聊用默认头像
            Glide.clear(ivAvatar);
            ivAvatar.setImageResource(R.mipmap.head_default);
            if (item.getSessionType() == SessionTypeEnum.P2P) {
                NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(item.getContactId());
                if (nimUserInfo != null) {
                    setAvatar(nimUserInfo);
                } else {
                    NimUserInfoCache.getInstance().getUserInfoFromRemote(item.getContactId(), new RequestCallback<NimUserInfo>() {
                        @Override
                        public void onSuccess(NimUserInfo userInfo) {
                            if (userInfo != null) {
                                setAvatar(userInfo);
                            }
                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                }
            }
        }

        private void setAvatar(NimUserInfo nimUserInfo) {
            Glide.with(ivAvatar.getContext()).load(nimUserInfo.getAvatar()).
                    placeholder(R.mipmap.head_default).
                    error(R.mipmap.head_default).
                    bitmapTransform(new RoundedCornersTransformation(ivAvatar.getContext(), 3)).crossFade().into(ivAvatar);
        }

        @Override
        public void onClick(View v) {
            RecentContact item = getItem(getAdapterPosition());
            if (item instanceof SessionListNewFModel) {
                NewFriendsListActivity.intent();
            } else if (item != null) {
                SessionActivity.intent(item.getContactId(), item.getSessionType());
            }
        }

        /**
         * 长按删除会话 ("新的好友" 一行不能删)
         */
        @Override
        public boolean onLongClick(View v) {
            RecentContact item = getItem(getAdapterPosition());
            if (item == null || item instanceof SessionListNewFModel) {
                return false;
            }
            biz(ISessionListBiz.class).deleteSession(item);
            return true;
        }
    }
}
