/* Stand-in for the NetEase NIM (Yunxin) SDK, which Maven Central does not serve: in-memory, see com.netease.nimlib.LocalServer. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UpdateTeamAttachment extends NotificationAttachment {
    private final HashMap<TeamFieldEnum, Object> fields = new HashMap<>();

    public UpdateTeamAttachment(TeamFieldEnum field, Object value) {
        super(NotificationType.UpdateTeam);
        fields.put(field, value);
    }

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return fields;
    }
}
