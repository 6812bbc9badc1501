/*
 * Adapter for share-target search results, holding two kinds of items: IMUser friends and
 * RecentContact team sessions. A friend row shows the friend's avatar through
 * AdapterRecentContactList.showHead and the remark or real name. A team row shows the default head
 * and the name the recent-contact list recorded in IRecentContactListBiz. A tap opens
 * SessionActivity to send the card: friends as a P2P session keyed by user id, teams by their own
 * contact id and session type.
 */
package com.elralix.kemai.view.userinfoshare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.userinfoshare.IRecentContactListBiz;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import kmt.sqlite.kemai.IMUser;

/**
 * 分享名片时搜会话的结果：好友（IMUser，带头像）和群聊（RecentContact，默认头像），点一个就把名片发过去
 */
public class AdapterSearchRecentSession extends J2WRVAdapter<Object, AdapterSearchRecentSession.ViewHolder> {

    public AdapterSearchRecentSession(J2WActivity activity) {
        super(activity);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_session, parent, false));
    }

    class ViewHolder extends J2WHolder<Object> implements View.OnClickListener {

        TextView name;
        ImageView head;

        ViewHolder(View itemView) {
            super(itemView);
            head = ButterKnife.findById(itemView, R.id.share_session_head);
            name = ButterKnife.findById(itemView, R.id.share_session_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(Object item, int position) {
            if (item instanceof IMUser) {
                IMUser user = (IMUser) item;
                // The account is the decimal string of the user id, the same form used when
                // sending the card on click.
                AdapterRecentContactList.showHead(head, String.valueOf(user.getUserId()));
                // A non-blank remark wins over the real name.
                name.setText(StringUtils.isNotBlank(user.getRemark()) ? user.getRemark() : user.getRealName());
            } else {
                // 群聊的名称是选会话列表记下的
                AdapterRecentContactList.showHead(head, null);
                IRecentContactListBiz biz = biz(IRecentContactListBiz.class);
                // The name sits at the same index in getTeamChatNames as the item in
                // getTeamChatDatas, so the two lists must stay aligned and the item must already
                // have been recorded there by the recent-contact list.
                name.setText(biz.getTeamChatNames().get(biz.getTeamChatDatas().indexOf(item)));
            }
        }

        @Override
        public void onClick(View v) {
            Object item = getItem(getAdapterPosition());
            if (item instanceof IMUser) {
                // A friend is always sent as P2P, with the user id as the contact id.
                SessionActivity.intentSendUserInfo(String.valueOf(((IMUser) item).getUserId()), SessionTypeEnum.P2P);
            } else {
                // Any item that is not an IMUser is cast to RecentContact, so the list may hold
                // only these two types.
                RecentContact recent = (RecentContact) item;
                SessionActivity.intentSendUserInfo(recent.getContactId(), recent.getSessionType());
            }
        }
    }
}
