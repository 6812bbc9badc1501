package com.elralix.kemai.view.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.home.model.SessionListNewFModel;
import com.elralix.kemai.view.session.NewFriendsListActivity;
import com.elralix.kemai.view.session.SessionActivity;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.joda.time.DateTime;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 会话列表：最近联系人（单聊、群聊）和"新的好友"一行。点开进入聊天或新的好友，长按删除会话
 */
public class AdapterSessionList extends J2WRVAdapter<RecentContact, AdapterSessionList.ViewHolder> {

    public AdapterSessionList(J2WFragment fragment) {
        super(fragment);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_session_list, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends J2WHolder<RecentContact> {

        @BindView(R.id.session_name)
        TextView sessionName;
        @BindView(R.id.session_content)
        TextView sessionContent;
        @BindView(R.id.session_time)
        TextView sessionTime;
        @BindView(R.id.session_unread)
        TextView sessionUnread;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecentContact item, int position) {
            int unread = item.getUnreadCount();
            if (item instanceof SessionListNewFModel) {
                sessionName.setText(R.string.session_list_new_friends);
                sessionContent.setText(sessionContent.getResources().getString(R.string.session_list_new_friends_count, ((SessionListNewFModel) item).allFriendCount));
            } else {
                switch (item.getSessionType()) {
                    case Team:
                        sessionName.setText(TeamDataCache.getInstance().getTeamName(item.getContactId()));
                        break;
                    default:
                        sessionName.setText(NimUserInfoCache.getInstance().getUserDisplayName(item.getContactId()));
                        break;
                }
                sessionContent.setText(getContent(item));
            }
            // 今天的只显示时间，更早的显示日期
            DateTime time = new DateTime(item.getTime());
            sessionTime.setText(time.toLocalDate().equals(DateTime.now().toLocalDate()) ? time.toString("HH:mm") : time.toString("MM-dd"));
            sessionUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            sessionUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }

        private String getContent(RecentContact item) {
            switch (item.getMsgType()) {
                case text:
                    return item.getContent();
                case image:
                    return sessionContent.getResources().getString(R.string.session_list_image);
                case audio:
                    return sessionContent.getResources().getString(R.string.session_list_audio);
                case notification:
                    return sessionContent.getResources().getString(R.string.session_list_team_notice);
                default:
                    return item.getContent() != null ? item.getContent() : sessionContent.getResources().getString(R.string.session_list_card);
            }
        }

        @OnClick(R.id.itemLayout)
        public void onClick() {
            RecentContact item = getItem(getAdapterPosition());
            if (item instanceof SessionListNewFModel) {
                NewFriendsListActivity.intent();
            } else {
                SessionActivity.intent(item.getContactId(), item.getSessionType());
            }
        }

        @OnLongClick(R.id.itemLayout)
        public boolean onLongClick() {
            RecentContact item = getItem(getAdapterPosition());
            if (item instanceof SessionListNewFModel) {
                return false;
            }
            biz(ISessionListBiz.class).deleteSession(item);
            return true;
        }
    }
}
