/*
 * Recycler adapter that lists recent team sessions to pick from, each row showing the team name, a
 * member count and a combined avatar. Binding reads team and member data from TeamDataCache, and
 * when the team or its members are not cached it fetches the member list asynchronously and fills
 * the row in the callback. Each holder remembers the item it last bound, so late callbacks do not
 * write into a recycled row. Tapping a row opens SessionActivity with that contact's id and
 * session type.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.SimpleCallback;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.userinfoshare.IRecentContactListBiz;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterChoiceGroup extends J2WRVAdapter<RecentContact, AdapterChoiceGroup.ViewHolder> {

    public AdapterChoiceGroup(J2WActivity view) {
        super(view);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_choice_group, viewGroup, false);
        return new ViewHolder(view);
    }

     class ViewHolder extends J2WHolder<RecentContact> {

        @BindView(R.id.groupHead)
        CircularImageView groupHead;
        @BindView(R.id.groupCount)
        TextView groupCount;
        @BindView(R.id.groupName)
        TextView groupName;

        /**
         * Last item passed to bindData; the async callbacks compare against it to tell whether
         * this holder still shows their item.
         */
        private RecentContact boundItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final RecentContact item, int position) {
            boundItem = item;
            Team team = TeamDataCache.getInstance().getTeamById(item.getContactId());
            // A cached team with a non-blank name fills both labels at once, so 12 members gives a
            // count label of (12人).
            if (team != null && StringUtils.isNotBlank(team.getName())) {
                groupName.setText(TeamDataCache.getInstance().getTeamName(item.getContactId()));
                String count = "(count人)";
                groupCount.setText(count.replace("count", team.getMemberCount() + ""));
            } else {
                // Otherwise the name is built from member display names once the member list
                // arrives.
                TeamDataCache.getInstance().fetchTeamMemberList(item.getContactId(), new SimpleCallback<List<TeamMember>>() {
                    @Override
                    public void onResult(boolean success, List<TeamMember> result) {
                        // 获取成员信息，更新群文字描述
                        if (success && result != null && !result.isEmpty()) {
                            StringBuilder tipBuilder = new StringBuilder();
                            for (int i = 0; i < result.size(); i++) {
                                TeamMember member = result.get(i);
                                NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(member.getAccount());
                                // Members without cached user info or with a blank name are
                                // skipped, so the label may list fewer names than the count shows.
                                if (user != null && !StringUtils.isBlank(user.getName())) {
                                    tipBuilder.append(NimUserInfoCache.getInstance().getUserDisplayName(user.getAccount()));
                                    tipBuilder.append("、");
                                }
                            }

                            // 删除最后一个分隔符
                            if (tipBuilder.length() > 0) {
                                // Every appended name is followed by 、, so the last character is
                                // always a separator.
                                tipBuilder.deleteCharAt(tipBuilder.toString().length() - 1);
                            }

                            // 如果群组昵称太长
                            if (tipBuilder.length() > 6) {
                                // Keeps the first six characters, so ab、cd、ef (8 chars) becomes
                                // ab、cd、...
                                tipBuilder.delete(6, tipBuilder.length()).append("...");
                            }

                            // The business layer receives the label even if the row has since been
                            // rebound, so its data stays complete.
                            biz(IRecentContactListBiz.class).addTeamChatData(item, tipBuilder.toString());
                            // Views are updated only while this holder still shows the item the
                            // fetch was for.
                            if (boundItem != item) {
                                return;
                            }
                            groupName.setText(tipBuilder.toString());
                            String count = "(count人)";
                            groupCount.setText(count.replace("count", result.size() + ""));
                        } else {
                            // A failed fetch or an empty member list removes the session through
                            // the business layer.
                            biz(IRecentContactListBiz.class).deleteSession(item);
                        }
                    }
                });
            }
            final List<TeamMember> memberList = TeamDataCache.getInstance().getTeamMemberList(item.getContactId());
            // Avatar URLs come from the cached members when there are any, and otherwise from a
            // fetch whose result is applied in the callback.
            if (memberList.isEmpty()) {
                TeamDataCache.getInstance().fetchTeamMemberList(item.getContactId(), new SimpleCallback<List<TeamMember>>() {
                    @Override
                    public void onResult(boolean success, List<TeamMember> result) {
                        // A null result, or a holder already rebound to another item, leaves the
                        // avatar untouched.
                        if (result == null || boundItem != item) {
                            return;
                        }
                        List<String> accids = new ArrayList<>();
                        for (TeamMember member : result) {
                            NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(member.getAccount());
                            if (user != null) {
                                // 当前用户使用自己的头像地址
                                if (user.getAccount().equals(KMHelper.config().userId)) {
                                    // The current user's avatar comes from the config path
                                    // appended to a fixed host prefix, not from cached user info.
                                    String urlUserinfo = "http://img.biz.example/" + KMHelper.config().user_avatar_url;
                                    accids.add(urlUserinfo);
                                } else {
                                    accids.add(user.getAvatar());
                                }
                            } else {
                                // An empty string keeps one entry per member, so the list length
                                // and order match the member list.
                                accids.add("");
                            }
                        }
                        groupHead.setImageUrl(accids);
                    }
                });
            } else {
                // Same mapping as the callback path, applied synchronously to the cached members.
                List<String> accids = new ArrayList<>();
                for (TeamMember member : memberList) {
                    NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(member.getAccount());
                    if (user != null) {
                        // 当前用户使用自己的头像地址
                        if (user.getAccount().equals(KMHelper.config().userId)) {
                            String urlUserinfo = "http://img.biz.example/" + KMHelper.config().user_avatar_url;
                            accids.add(urlUserinfo);
                        } else {
                            accids.add(user.getAvatar());
                        }
                    } else {
                        accids.add("");
                    }
                }
                groupHead.setImageUrl(accids);
            }
        }

        @OnClick(R.id.itemLayout)
        public void onClick() {
            // The item is read at the holder's current adapter position rather than from
            // boundItem, and a null item means no navigation.
            RecentContact recentContact = AdapterChoiceGroup.this.getItem(getAdapterPosition());
            if (recentContact != null) {
                SessionActivity.intentSendUserInfo(recentContact.getContactId(), recentContact.getSessionType());
            }

        }
    }
}
