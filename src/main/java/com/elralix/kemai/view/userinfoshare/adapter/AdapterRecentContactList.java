/*
 * Adapter for picking a session to share a business card into. A CreateNewSessionModel row shows
 * only the "create new chat" text and opens friend selection. Team sessions show the default
 * avatar and the team name, or, when the team has none, a name joined from member display names
 * fetched asynchronously. Every other session shows the contact's avatar and display name. Each
 * team name is reported to IRecentContactListBiz through addTeamChatData, which is where
 * AdapterSearchRecentSession later reads team names from. A tap on a session opens SessionActivity
 * with that contact id and session type.
 */
package com.elralix.kemai.view.userinfoshare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.SimpleCallback;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.userinfoshare.IRecentContactListBiz;
import com.elralix.kemai.view.userinfoshare.SelectFriendListActivity;
import com.elralix.kemai.view.userinfoshare.model.CreateNewSessionModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.team.model.TeamMember;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

/**
 * 分享名片时选会话：第一行"创建新的聊天"（去选好友），下面是最近会话（好友的头像，群聊用默认头像），点一个会话就把名片发过去
 */
public class AdapterRecentContactList extends J2WRVAdapter<RecentContact, AdapterRecentContactList.ViewHolder> {

    public AdapterRecentContactList(J2WActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_session, parent, false));
    }

    /**
     * 好友的头像，取云信的用户资料；没有资料或头像时（群聊传 null）用默认头像
     */
    static void showHead(ImageView head, String account) {
        // The local user cache is tried first; UserService is queried only on a cache miss for a
        // non-null account. A null account skips both lookups and ends on the default head.
        NimUserInfo user = account == null ? null : NimUserInfoCache.getInstance().getUserInfo(account);
        if (account != null && user == null) {
            user = NIMClient.getService(UserService.class).getUserInfo(account);
        }
        if (user == null || StringUtils.isBlank(user.getAvatar())) {
            // Clearing Glide on the view cancels any load still pending for a recycled row, so a
            // late result cannot overwrite the default head.
            Glide.clear(head);
            head.setImageResource(R.mipmap.head_default);
        } else {
            // The default head serves as the placeholder while loading and as the error image, so
            // the row never stays blank.
            Glide.with(head.getContext()).load(user.getAvatar())
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .into(head);
        }
    }

    class ViewHolder extends J2WHolder<RecentContact> implements View.OnClickListener {

        TextView name;
        ImageView head;

        ViewHolder(View itemView) {
            super(itemView);
            head = ButterKnife.findById(itemView, R.id.share_session_head);
            name = ButterKnife.findById(itemView, R.id.share_session_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(final RecentContact item, int position) {
            // Visibility is set on every bind, not only for the create row, because recycled
            // holders would otherwise keep a hidden head.
            head.setVisibility(item instanceof CreateNewSessionModel ? View.GONE : View.VISIBLE);
            if (item instanceof CreateNewSessionModel) {
                name.setText(R.string.share_create_new_session);
            } else if (item.getSessionType() == SessionTypeEnum.Team) {
                showHead(head, null);
                // 没有群名称时用成员名拼成，并记下来供搜索群聊用
                String teamName = TeamDataCache.getInstance().getTeamName(item.getContactId());
                if (StringUtils.isNotBlank(teamName)) {
                    biz(IRecentContactListBiz.class).addTeamChatData(item, teamName);
                    name.setText(teamName);
                } else {
                    // The name is cleared first so a recycled row does not show the previous
                    // session's name while the member list is fetched.
                    name.setText("");
                    TeamDataCache.getInstance().fetchTeamMemberList(item.getContactId(), new SimpleCallback<List<TeamMember>>() {
                        @Override
                        public void onResult(boolean success, List<TeamMember> result) {
                            if (success && result != null) {
                                StringBuilder sb = new StringBuilder();
                                for (TeamMember member : result) {
                                    // The separator is added before every name except the first;
                                    // for members A, B and C the result is "A、B、C".
                                    sb.append(sb.length() > 0 ? "、" : "").append(NimUserInfoCache.getInstance().getUserDisplayName(member.getAccount()));
                                }
                                // The built name is recorded for search even if the holder has
                                // since been rebound to another row.
                                biz(IRecentContactListBiz.class).addTeamChatData(item, sb.toString());
                                int pos = getAdapterPosition();
                                // The callback can arrive after the holder is recycled, so the
                                // text is set only if the holder still has a position (pos is -1
                                // otherwise) and its current item has the same contact id.
                                if (pos >= 0 && item.getContactId().equals(getItem(pos).getContactId())) {
                                    name.setText(sb.toString());
                                }
                            }
                        }
                    });
                }
            } else {
                showHead(head, item.getContactId());
                name.setText(NimUserInfoCache.getInstance().getUserDisplayName(item.getContactId()));
            }
        }

        @Override
        public void onClick(View v) {
            // The item is read by current position at click time, so a rebound holder acts on its
            // present row.
            RecentContact item = getItem(getAdapterPosition());
            if (item instanceof CreateNewSessionModel) {
                // The create row is the only one not sent to SessionActivity; it opens friend
                // selection instead.
                SelectFriendListActivity.intent();
            } else {
                SessionActivity.intentSendUserInfo(item.getContactId(), item.getSessionType());
            }
        }
    }
}
