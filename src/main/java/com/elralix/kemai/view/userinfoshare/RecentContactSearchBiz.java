/*
 * Matches a search key against local contacts and cached team chats. initTeamChat reads the
 * team-chat sessions and names gathered by the recent-contact biz and builds the lowercase pinyin
 * of each name. searchKey collects contacts from the database search, then adds each team chat
 * whose name parts or pinyin parts contain the key. It shows either the results or a highlighted
 * no-result message.
 */
package com.elralix.kemai.view.userinfoshare;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.kmhelper.KMHelper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.IMUser;

class RecentContactSearchBiz extends J2WBiz<IRecentContactSearchActivity> implements IRecentContactSearchBiz {
    /**
     * Index i lines up across all three lists; chatNameSpell stays null when there are no names.
     */
    private List<RecentContact> teamChats;//群会话
    private List<String> teamChatNames;//群会话名称
    private List<String> chatNameSpell; //群聊会话名称拼音

    /**
     * 初始化群聊
     */
    @Override
    public void initTeamChat() {
        if (KMHelper.common(ICommon.class).isLogin()) {
            // Both lists may be null if the recent-contact biz never recorded a team chat, or if
            // the user is not logged in.
            teamChats = biz(IRecentContactListBiz.class).getTeamChatDatas();
            teamChatNames = biz(IRecentContactListBiz.class).getTeamChatNames();
            if (teamChatNames != null && teamChatNames.size() > 0) {
                chatNameSpell = new ArrayList<>();
                for (String name : teamChatNames) {
                    chatNameSpell.add(PinYinUtils.convertChineseToPinyin(name).toLowerCase());
                }
            }
        }
    }

    @Override
    public void searchKey(String searchKey) {
        List<Object> datas = new ArrayList<>();
        /**
         * 联系人数据
         */
        List<IMUser> users = impl(IIMDBNew.class).searchIMUserByName(searchKey);
        if (users != null && users.size() > 0) {
            datas.addAll(users);
        }
        /**
         * 群会话数据  名称与拼音都参与比较，因为文字可能是汉字、英文名或混合
         */
        if (teamChatNames != null && teamChatNames.size() > 0) {
            for (int i = 0; i < teamChatNames.size(); i++) {
                // Each part separated by 、 is tested alone; for example, "Ann、Bob" matches the key
                // "Bo" through "Bob".
                String[] split = teamChatNames.get(i).split("、");
                //符合条件直接添加
                for (String name : split) {
                    if (name.contains(searchKey)) {
                        // The contains check keeps each chat in the list only once, and break
                        // stops at the first part that adds it.
                        if (!datas.contains(teamChats.get(i))) {
                            datas.add(teamChats.get(i));
                            break;
                        }
                    }
                }

            }
        }
        if (chatNameSpell != null && chatNameSpell.size() > 0) {
            for (int i = 0; i < chatNameSpell.size(); i++) {
                String[] split = chatNameSpell.get(i).split("、");
                //符合条件直接添加
                for (String name : split) {
                    if (name.contains(searchKey.toLowerCase())) {//由于拼音数据是小写，这里搜索值也需要小写处理
                        // A chat already matched by its plain name is skipped here, so it still
                        // appears only once.
                        if (!datas.contains(teamChats.get(i))) {
                            datas.add(teamChats.get(i));
                            break;
                        }
                    }
                }
            }
        }
        if (datas.size() > 0) {
            ui().setItems(datas);
            ui().showLayout(1);
        } else {
            //搜索无结果时展示
            String messgeText = KMHelper.getInstance().getString(R.string.no_search_client_result, searchKey);
            SpannableStringBuilder builder = new SpannableStringBuilder(messgeText);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
            // For a 3-character key the span covers characters 5 to 9 of the formatted message,
            // since the end index 10 is exclusive.
            builder.setSpan(redSpan, 5, 7 + searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ui().setNoResultText(builder);
            ui().showLayout(2);
        }
    }
}
