/*
 * Builds the display text for a team notification message. It switches on the attachment type, and
 * it resolves names from account ids through the user-info cache, with the current user shown as
 * "你". Rename and profile-update events are told apart by whether the updated fields include the
 * team name. Attachments that are not notifications, and notification types not listed, give an
 * empty string.
 */
package com.elralix.kemai.common.threepart.yunxin;

import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.cache.TeamDataCache;
import com.elralix.kemai.kmhelper.KMHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.NotificationAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.util.List;

/**
 * 群通知消息的文字，例如 "你邀请张三、李四加入了群聊"
 */
public class TeamNotificationHelper {

    public static String getTeamNotificationText(IMMessage message, String tid) {
        if (!(message.getAttachment() instanceof NotificationAttachment)) {
            return "";
        }
        NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
        // The sender of the notification message is treated as the operator who did the action.
        String operator = getName(message.getFromAccount());
        switch (attachment.getType()) {
            case InviteMember:
                // Example: operator is the current user and the targets resolve to 张三 and 李四,
                // giving "你邀请张三、李四加入了群聊".
                return operator + "邀请" + getNames(((MemberChangeAttachment) attachment).getTargets()) + "加入了群聊";
            case KickMember:
                return getNames(((MemberChangeAttachment) attachment).getTargets()) + "被" + operator + "移出了群聊";
            case LeaveTeam:
                return operator + "退出了群聊";
            case UpdateTeam:
                // getUpdatedFields maps each changed field to its new value; only the Name entry
                // is checked.
                Object name = ((UpdateTeamAttachment) attachment).getUpdatedFields().get(TeamFieldEnum.Name);
                // 没有新名称时说明修改的是群的其他资料，显示缓存里的群名称
                if (name == null) {
                    // getTeamName falls back to the tid when the team is not cached, so the text
                    // shows the id instead.
                    return operator + "更新了群“" + TeamDataCache.getInstance().getTeamName(tid) + "”的资料";
                }
                return operator + "修改群名称为“" + name + "”";
            default:
                return "";
        }
    }

    /**
     * Joins display names with "、", with the separator added only before the second and later
     * names: [a] gives "A" and [a, b] gives "A、B"; an empty list gives "".
     */
    private static String getNames(List<String> accounts) {
        StringBuilder sb = new StringBuilder();
        for (String account : accounts) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(getName(account));
        }
        return sb.toString();
    }

    /**
     * 自己显示"你"
     */
    private static String getName(String account) {
        // Compared against the logged-in user's id from app config; other accounts go through
        // alias, then nickname, then the raw account.
        return account.equals(KMHelper.config().userId) ? "你" : NimUserInfoCache.getInstance().getUserDisplayName(account);
    }
}
