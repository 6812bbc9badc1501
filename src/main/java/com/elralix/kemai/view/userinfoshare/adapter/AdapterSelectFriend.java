/*
 * Extends the search-result adapter with three view types. Friend rows reuse the parent's holder
 * and layout. The team-chat entry and the no-friends hint are IMUser marker subclasses, each shown
 * as a single line of text. Only the team-chat entry reacts to taps: it opens the group chooser,
 * and the chosen group receives the card.
 */
package com.elralix.kemai.view.userinfoshare.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.session.ChoiceGroupActivity;
import com.elralix.kemai.view.userinfoshare.model.SelectFriendEmptyModel;
import com.elralix.kemai.view.userinfoshare.model.SelectTeamChatModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;

import kmt.sqlite.kemai.IMUser;

/**
 * 选择好友: 第一行进群聊列表 (选中的群收到名片), 下面是可勾选的好友 (与搜索结果同样的行),
 * 没有好友时是一行提示.
 */
public class AdapterSelectFriend extends AdapterSearchResult {

    /**
     * View type codes returned by getItemViewType and checked in newViewHolder.
     */
    private static final int FRIEND = 0, TEAM = 1, EMPTY = 2;

    public AdapterSelectFriend(J2WActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        IMUser item = getItem(position);
        // The two marker classes are tested first; every other item is a friend row.
        return item instanceof SelectTeamChatModel ? TEAM : item instanceof SelectFriendEmptyModel ? EMPTY : FRIEND;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FRIEND) {
            return super.newViewHolder(parent, viewType);
        }
        // TEAM and EMPTY both inflate the platform simple_list_item_1, whose root is the TextView
        // that bindData casts itemView to.
        return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    class TextHolder extends J2WHolder<IMUser> implements View.OnClickListener {

        TextHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(IMUser model, int position) {
            ((TextView) itemView).setText(model instanceof SelectTeamChatModel ? R.string.choose_group : R.string.chat_no_friends);
        }

        @Override
        public void onClick(View v) {
            // Only the team-chat entry responds; a tap on the empty hint does nothing.
            if (getItem(getAdapterPosition()) instanceof SelectTeamChatModel) {
                ChoiceGroupActivity.intentFromKey(0);
            }
        }
    }
}
