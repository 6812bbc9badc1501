package com.elralix.kemai.view.userinfoshare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.TeamMember;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

/**
 * 分享名片时选会话：第一行"创建新的聊天"（去选好友），下面是最近会话，点一个会话就把名片发过去
 */
public class AdapterRecentContactList extends J2WRVAdapter<RecentContact, AdapterRecentContactList.ViewHolder> {

    public AdapterRecentContactList(J2WActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_session, parent, false));
    }

    class ViewHolder extends J2WHolder<RecentContact> implements View.OnClickListener {

        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = ButterKnife.findById(itemView, R.id.share_session_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(final RecentContact item, int position) {
            if (item instanceof CreateNewSessionModel) {
                name.setText(R.string.share_create_new_session);
            } else if (item.getSessionType() == SessionTypeEnum.Team) {
                // 没有群名称时用成员名拼成，并记下来供搜索群聊用
                String teamName = TeamDataCache.getInstance().getTeamName(item.getContactId());
                if (StringUtils.isNotBlank(teamName)) {
                    biz(IRecentContactListBiz.class).addTeamChatData(item, teamName);
                    name.setText(teamName);
                } else {
                    name.setText("");
                    TeamDataCache.getInstance().fetchTeamMemberList(item.getContactId(), new SimpleCallback<List<TeamMember>>() {
                        @Override
                        public void onResult(boolean success, List<TeamMember> result) {
                            if (success && result != null) {
                                StringBuilder sb = new StringBuilder();
                                for (TeamMember member : result) {
                                    sb.append(sb.length() > 0 ? "、" : "").append(NimUserInfoCache.getInstance().getUserDisplayName(member.getAccount()));
                                }
                                biz(IRecentContactListBiz.class).addTeamChatData(item, sb.toString());
                                name.setText(sb.toString());
                            }
                        }
                    });
                }
            } else {
                name.setText(NimUserInfoCache.getInstance().getUserDisplayName(item.getContactId()));
            }
        }

        @Override
        public void onClick(View v) {
            RecentContact item = getItem(getAdapterPosition());
            if (item instanceof CreateNewSessionModel) {
                SelectFriendListActivity.intent();
            } else {
                SessionActivity.intentSendUserInfo(item.getContactId(), item.getSessionType());
            }
        }
    }
}
