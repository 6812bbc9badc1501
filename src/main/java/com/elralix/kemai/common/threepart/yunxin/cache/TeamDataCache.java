/*
 * Singleton cache of teams and their member lists, fed by explicit fetches and by SDK change
 * events. fetchTeamById and fetchTeamMemberList fill the maps from the server. The two SDK
 * observers, hooked up by registerObservers, keep the maps current and pass each change on to the
 * app observers registered here. A team's members are only tracked after its member list has been
 * fetched once.
 */
package com.elralix.kemai.common.threepart.yunxin.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserve;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群资料和群成员缓存：缓存里没有时 fetch 从服务器取，SDK 通知群和成员变化时更新缓存并转告观察者
 */
public class TeamDataCache {

    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    private final Map<String, Team> id2TeamMap = new ConcurrentHashMap<>();

    /**
     * Stored lists are CopyOnWriteArrayList copies, so the member observer can add and remove
     * entries while iterating them and readers see a consistent snapshot.
     */
    private final Map<String, List<TeamMember>> id2MembersMap = new ConcurrentHashMap<>();

    /**
     * Copy-on-write lists let observers register or unregister while a notification loop is
     * running without breaking it.
     */
    private final List<TeamDataChangedObserver> teamObservers = new CopyOnWriteArrayList<>();

    private final List<TeamMemberDataChangedObserver> memberObservers = new CopyOnWriteArrayList<>();

    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(TeamMember member);
    }

    /**
     * 切换帐号时清空
     */
    public void clear() {
        id2TeamMap.clear();
        id2MembersMap.clear();
    }

    /**
     * 注册/注销 SDK 的群资料和群成员变化通知
     */
    public void registerObservers(boolean register) {
        TeamServiceObserve service = NIMClient.getService(TeamServiceObserve.class);
        service.observeTeamUpdate(teamUpdateObserver, register);
        service.observeMemberUpdate(memberUpdateObserver, register);
    }

    private Observer<List<Team>> teamUpdateObserver = new Observer<List<Team>>() {
        @Override
        public void onEvent(List<Team> teams) {
            for (Team team : teams) {
                // 自己已不在群里的群从缓存去掉
                if (team.isMyTeam()) {
                    id2TeamMap.put(team.getId(), team);
                } else {
                    id2TeamMap.remove(team.getId());
                    id2MembersMap.remove(team.getId());
                    for (TeamDataChangedObserver o : teamObservers) {
                        o.onRemoveTeam(team);
                    }
                }
            }
            // onUpdateTeams receives the whole incoming list, including the teams just reported as
            // removed.
            for (TeamDataChangedObserver o : teamObservers) {
                o.onUpdateTeams(teams);
            }
        }
    };

    private Observer<List<TeamMember>> memberUpdateObserver = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            for (TeamMember member : members) {
                // Members of teams whose list was never fetched are skipped, so those teams stay
                // uncached until fetchTeamMemberList runs.
                List<TeamMember> list = id2MembersMap.get(member.getTid());
                if (list == null) {
                    continue;
                }
                // Any earlier entry for the same account is dropped first, so an update replaces
                // the member instead of duplicating it.
                for (TeamMember old : list) {
                    if (old.getAccount().equals(member.getAccount())) {
                        list.remove(old);
                    }
                }
                // Members still in the team are re-added with their new data; departed members
                // stay removed and are reported through onRemoveTeamMember.
                if (member.isInTeam()) {
                    list.add(member);
                } else {
                    for (TeamMemberDataChangedObserver o : memberObservers) {
                        o.onRemoveTeamMember(member);
                    }
                }
            }
            // onUpdateTeamMember receives every incoming member, including the skipped and the
            // removed ones.
            for (TeamMemberDataChangedObserver o : memberObservers) {
                o.onUpdateTeamMember(members);
            }
        }
    };

    public void registerTeamDataChangedObserver(TeamDataChangedObserver o) {
        teamObservers.add(o);
    }

    public void unregisterTeamDataChangedObserver(TeamDataChangedObserver o) {
        teamObservers.remove(o);
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        memberObservers.add(o);
    }

    public void unregisterTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        memberObservers.remove(o);
    }

    /**
     * 只读缓存，没有时为 null
     */
    public Team getTeamById(String id) {
        return id2TeamMap.get(id);
    }

    /**
     * 群名称，群不在缓存里时用群号
     */
    public String getTeamName(String id) {
        Team team = getTeamById(id);
        // Falls back to the id when the team is not cached.
        return team == null ? id : team.getName();
    }

    public void fetchTeamById(final String id, final SimpleCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(id).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                // The cache is updated only on code 200 with a non-null team; the callback still
                // gets the success flag and whatever team came back, possibly null.
                if (code == 200 && team != null) {
                    id2TeamMap.put(id, team);
                }
                if (callback != null) {
                    callback.onResult(code == 200, team);
                }
            }
        });
    }

    /**
     * 缓存的成员列表，没有缓存时是空表（不是 null）
     */
    public List<TeamMember> getTeamMemberList(String id) {
        List<TeamMember> members = id2MembersMap.get(id);
        // Returns a new list every time, so callers may modify it without touching the cache.
        return members == null ? new ArrayList<TeamMember>() : new ArrayList<>(members);
    }

    public void fetchTeamMemberList(final String id, final SimpleCallback<List<TeamMember>> callback) {
        NIMClient.getService(TeamService.class).queryMemberList(id).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                if (code == 200 && members != null) {
                    // The fetched list is copied into a copy-on-write list instead of stored
                    // directly, matching what memberUpdateObserver expects to edit.
                    id2MembersMap.put(id, new CopyOnWriteArrayList<>(members));
                }
                if (callback != null) {
                    callback.onResult(code == 200, members);
                }
            }
        });
    }
}
