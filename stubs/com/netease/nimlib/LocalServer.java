/*
 * Stand-in for the NetEase NIM (Yunxin) SDK and its IM server, which Maven Central does not serve.
 * Everything lives in this process, in memory: accounts (created by register, the server API the
 * app's backend calls, or at an account's first login, whose token then holds), messages (text,
 * picture, voice, custom attachments, which travel as JSON and are read back by the parser the app
 * registers, team notifications), recent contacts with unread counts, teams, friends, black list.
 * Logging in switches the device's account, so several accounts can chat in one run; an observer
 * gets the events of the account that was logged in when it was registered (registered before any
 * login: of whoever is logged in). Callbacks and observers run on the main thread.
 */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.elralix.kemai.common.threepart.yunxin.TeamNotificationHelper;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserve;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalServer implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        FriendService, FriendServiceObserve, TeamService, TeamServiceObserve, UserService {

    private static final LocalServer INSTANCE = new LocalServer();

    public static LocalServer get() {
        return INSTANCE;
    }

    public SDKOptions options = new SDKOptions();
    public volatile StatusCode status = StatusCode.UNLOGIN;
    public boolean notify = true;

    private String me;
    private MsgAttachmentParser parser;
    private long lastTime;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, TeamData> teams = new LinkedHashMap<>();
    private final List<Object[]> observers = new CopyOnWriteArrayList<>();

    /** What the server keeps for one account. */
    private static class Box {
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, Recent> recents = new LinkedHashMap<>();
        final Map<String, Friend> friends = new LinkedHashMap<>();
        final Set<String> black = new HashSet<>(), quiet = new HashSet<>(), mutedTeams = new HashSet<>();
        String chatting;
    }

    /********************** server API (what the app's backend calls) **********************/

    /** Creates an account (or changes its token and name). */
    public synchronized void register(String account, String token, String name, String avatar) {
        tokens.put(account, token);
        User user = users.containsKey(account) ? users.get(account) : new User(account);
        user.name = name;
        user.avatar = avatar;
        users.put(account, user);
    }

    /** Makes two accounts friends of each other. */
    public synchronized void addFriend(String a, String b) {
        box(a).friends.put(b, new Friend(b));
        box(b).friends.put(a, new Friend(a));
        fire(a, "friend", new FriendChangedNotify());
        fire(b, "friend", new FriendChangedNotify());
    }

    /********************** auth **********************/

    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        String account = info.getAccount(), token = info.getToken();
        if (account == null || account.isEmpty() || token == null || token.isEmpty()
                || (tokens.containsKey(account) && !token.equals(tokens.get(account)))) {
            status = StatusCode.PWD_ERROR;
            fire(me, "online", status);
            me = null;
            return done(ResponseCode.RES_EUIDPASS, null);
        }
        // An account this server has never seen is created by its first login, with the token
        // given, its account as its name and no avatar; the NIM server instead rejects a login to
        // an account the backend has not registered.
        if (!tokens.containsKey(account)) {
            register(account, token, account, null);
        }
        me = account;
        status = StatusCode.LOGINED;
        fire(me, "online", status);
        fire(me, "sync", LoginSyncStatus.BEGIN_SYNC);
        // the sync brings the account's teams, as they stand, to the team observers
        for (TeamData team : teams.values()) if (team.members.containsKey(me)) fire(me, "team", new ArrayList<Team>(Collections.singletonList(team)));
        fire(me, "sync", LoginSyncStatus.SYNC_COMPLETED);
        return done(ResponseCode.RES_SUCCESS, info);
    }

    /** The app starts again (NIMClient.init): its last start's observers and login are gone; the server's data stays. */
    public synchronized void restart() {
        observers.clear();
        me = null;
        status = StatusCode.UNLOGIN;
    }

    @Override
    public synchronized void logout() {
        status = StatusCode.UNLOGIN;
        fire(me, "online", status);
        me = null;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe("online", observer, register);
    }

    @Override
    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        observe("sync", observer, register);
    }

    /********************** messages **********************/

    public static IMMessage newMessage(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        Message m = new Message();
        m.uuid = UUID.randomUUID().toString();
        m.sessionId = sessionId;
        m.sessionType = type;
        m.from = INSTANCE.me;
        m.msgType = msgType;
        m.content = content;
        m.attachment = attachment;
        m.time = System.currentTimeMillis();
        return m;
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Message m = (Message) message;
        if (me == null) {
            m.status = MsgStatusEnum.fail;
            return done(ResponseCode.RES_EXCEPTION, null);
        }
        m.from = me;
        m.direct = MsgDirectionEnum.Out;
        m.time = nextTime();
        List<Message> mine = list(me, m.sessionType, m.sessionId);
        mine.remove(m);
        mine.add(m);
        if (m.attachment instanceof FileAttachment) {
            m.attachStatus = AttachStatusEnum.transferred;
        }
        List<String> to = new ArrayList<>();
        int code = ResponseCode.RES_SUCCESS;
        if (m.sessionType == SessionTypeEnum.Team) {
            TeamData team = teams.get(m.sessionId);
            if (team == null || !team.members.containsKey(me)) {
                code = ResponseCode.RES_ENONEXIST;
            } else {
                to.addAll(team.members.keySet());
                to.remove(me);
            }
        } else if (box(m.sessionId).black.contains(me)) {
            code = ResponseCode.RES_IN_BLACK_LIST;
        } else if (!m.sessionId.equals(me)) {
            to.add(m.sessionId);
        }
        m.status = code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail;
        fire(me, "recent", new ArrayList<RecentContact>(Collections.singletonList(touchRecent(me, m))));
        for (String account : to) {
            deliver(account, m);
        }
        fire(me, "status", m);
        return done(code, null);
    }

    /** The receiver's copy: custom attachments go over as JSON, files as a url to download (fetched as they come
     * when the app's options preload attachments). */
    private void deliver(String to, Message m) {
        Message copy = new Message();
        copy.uuid = m.uuid;
        copy.sessionId = m.sessionType == SessionTypeEnum.P2P ? m.from : m.sessionId;
        copy.sessionType = m.sessionType;
        copy.from = m.from;
        copy.msgType = m.msgType;
        copy.content = m.content;
        copy.time = m.time;
        copy.direct = MsgDirectionEnum.In;
        copy.status = MsgStatusEnum.success;
        copy.remoteExtension = m.remoteExtension;
        copy.attachment = m.attachment;
        if (m.msgType == MsgTypeEnum.custom && m.attachment != null) {
            copy.attachment = parser == null ? null : parser.parse(m.attachment.toJson(true));
        } else if (m.attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) deepCopy(m.attachment);
            file.setPath(options.preloadAttach ? file.getUrl() : null);
            copy.attachment = file;
            if (options.preloadAttach) {
                copy.attachStatus = AttachStatusEnum.transferred;
            }
        }
        list(to, copy.sessionType, copy.sessionId).add(copy);
        Box box = box(to);
        Recent recent = touchRecent(to, copy);
        // a team's notices count as read, as the SDK's default options have them (teamNotificationMessageMarkUnread)
        if (copy.msgType != MsgTypeEnum.notification && !(to.equals(me) && key(copy.sessionType, copy.sessionId).equals(box.chatting))) {
            recent.unread++;
        }
        fire(to, "receive", new ArrayList<IMMessage>(Collections.singletonList(copy)));
        fire(to, "recent", new ArrayList<RecentContact>(Collections.singletonList(recent)));
    }

    private Recent touchRecent(String owner, Message m) {
        Map<String, Recent> recents = box(owner).recents;
        String key = key(m.sessionType, m.sessionId);
        Recent recent = recents.remove(key);
        if (recent == null) {
            recent = new Recent();
            recent.contactId = m.sessionId;
            recent.sessionType = m.sessionType;
        }
        recents.put(key, recent);
        recent.last = m;
        return recent;
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>();
        if (me != null) {
            list.addAll(box(me).recents.values());
            Collections.reverse(list);
        }
        return done(me == null ? ResponseCode.RES_EXCEPTION : ResponseCode.RES_SUCCESS, list);
    }

    @Override
    public synchronized void updateRecent(RecentContact recent) {
        if (me != null && recent instanceof Recent) {
            box(me).recents.put(key(recent.getSessionType(), recent.getContactId()), (Recent) recent);
        }
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        if (me != null && box(me).recents.remove(key(recent.getSessionType(), recent.getContactId())) != null) {
            fire(me, "recentDeleted", recent);
        }
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        if (me != null) {
            box(me).messages.remove(key(sessionType, account));
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int count = 0;
        if (me != null) {
            for (Recent recent : box(me).recents.values()) {
                count += recent.unread;
            }
        }
        return count;
    }

    /** The session on screen: its messages are read as they come, and its unread count is cleared. */
    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        if (me == null) {
            return;
        }
        Box box = box(me);
        box.chatting = account == null ? null : key(sessionType, account);
        Recent recent = box.recents.get(box.chatting);
        if (recent != null && recent.unread > 0) {
            recent.unread = 0;
            fire(me, "recent", new ArrayList<RecentContact>(Collections.singletonList(recent)));
        }
    }

    /** Messages are kept by reference, so the status set on the message is already stored. */
    @Override
    public void updateIMMessageStatus(IMMessage message) {
    }

    /** The "uploaded" file is the sender's file on this machine: the receiver's path points at it. */
    @Override
    public synchronized InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        Message m = (Message) message;
        if (!(m.attachment instanceof FileAttachment) || ((FileAttachment) m.attachment).getUrl() == null) {
            return done(ResponseCode.RES_ENONEXIST, null);
        }
        FileAttachment file = (FileAttachment) m.attachment;
        if (m.attachStatus == AttachStatusEnum.transferred && file.getPath() != null) {
            return done(ResponseCode.RES_SUCCESS, null); // already on the device: nothing to fetch, nothing changes
        }
        file.setPath(file.getUrl());
        m.attachStatus = AttachStatusEnum.transferred;
        fire(me, "progress", new AttachmentProgress(m.uuid, file.getSize(), file.getSize()));
        fire(me, "status", m);
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = new ArrayList<>();
        if (me == null) {
            return done(ResponseCode.RES_EXCEPTION, result);
        }
        List<Message> all = list(me, anchor.getSessionType(), anchor.getSessionId());
        long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        for (int i = old ? all.size() - 1 : 0; i >= 0 && i < all.size() && result.size() < limit; i += old ? -1 : 1) {
            Message m = all.get(i);
            if (old ? m.time < time : m.time > time) {
                result.add(m);
            }
        }
        if (old == asc) {
            Collections.reverse(result);
        }
        return done(ResponseCode.RES_SUCCESS, result);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe("receive", observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe("status", observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        observe("progress", observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe("recent", observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe("recentDeleted", observer, register);
    }

    /********************** friends **********************/

    @Override
    public synchronized boolean isMyFriend(String account) {
        return me != null && box(me).friends.containsKey(account);
    }

    @Override
    public synchronized Friend getFriendByAccount(String account) {
        return me == null ? null : box(me).friends.get(account);
    }

    @Override
    public synchronized InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Friend friend = getFriendByAccount(account);
        if (friend == null) {
            return done(ResponseCode.RES_ENONEXIST, null);
        }
        if (fields.containsKey(FriendFieldEnum.ALIAS)) {
            friend.alias = (String) fields.get(FriendFieldEnum.ALIAS);
        }
        fire(me, "friend", new FriendChangedNotify());
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized boolean isInBlackList(String account) {
        return me != null && box(me).black.contains(account);
    }

    @Override
    public synchronized InvocationFuture<Void> addToBlackList(String account) {
        return toggle(box(me).black, account, true);
    }

    @Override
    public synchronized InvocationFuture<Void> removeFromBlackList(String account) {
        return toggle(box(me).black, account, false);
    }

    @Override
    public synchronized boolean isNeedMessageNotify(String account) {
        return me == null || !box(me).quiet.contains(account);
    }

    @Override
    public synchronized InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        return toggle(box(me).quiet, account, !notify);
    }

    @Override
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        observe("friend", observer, register);
    }

    /********************** teams **********************/

    @Override
    public synchronized InvocationFuture<Team> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> members) {
        if (me == null) {
            return done(ResponseCode.RES_EXCEPTION, null);
        }
        // team ids are numbers in their own range, apart from the accounts' (the app tells a chat by its id alone)
        TeamData team = new TeamData(String.valueOf(900000000L + teams.size()), type, me);
        team.name = (String) fields.get(TeamFieldEnum.Name);
        team.members.put(me, new Member(team.id, me, TeamMemberType.Owner));
        teams.put(team.id, team);
        addMembers(team.id, members);
        return done(ResponseCode.RES_SUCCESS, team);
    }

    @Override
    public synchronized InvocationFuture<Void> addMembers(String teamId, List<String> accounts) {
        TeamData team = teams.get(teamId);
        if (team == null || me == null || !team.members.containsKey(me)) {
            return done(ResponseCode.RES_ENONEXIST, null);
        }
        List<String> added = new ArrayList<>(); // the notice names those not in yet, once
        for (String account : accounts) {
            if (!team.members.containsKey(account)) {
                team.members.put(account, new Member(teamId, account, TeamMemberType.Normal));
                added.add(account);
            }
        }
        teamChanged(team, added.isEmpty() ? null : new MemberChangeAttachment(NotificationType.InviteMember, added));
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<Void> removeMember(String teamId, String account) {
        TeamData team = teams.get(teamId);
        // Only the creator can remove someone here; the SDK also lets a team's managers do so, but
        // no member in this stub is ever made a manager.
        if (team == null || me == null || !me.equals(team.creator) || !team.members.containsKey(account)) {
            return done(ResponseCode.RES_ENONEXIST, null);
        }
        teamChanged(team, new MemberChangeAttachment(NotificationType.KickMember, Collections.singletonList(account)));
        leave(team, account);
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<Void> quitTeam(String teamId) {
        TeamData team = teams.get(teamId);
        if (team == null || me == null || !team.members.containsKey(me)) {
            return done(ResponseCode.RES_ENONEXIST, null);
        }
        teamChanged(team, new MemberChangeAttachment(NotificationType.LeaveTeam, Collections.singletonList(me)));
        leave(team, me);
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<Void> updateName(String teamId, String name) {
        TeamData team = teams.get(teamId);
        if (team == null || me == null || !team.members.containsKey(me)) {
            return done(ResponseCode.RES_ENONEXIST, null);
        }
        team.name = name;
        teamChanged(team, new UpdateTeamAttachment(TeamFieldEnum.Name, name));
        return done(ResponseCode.RES_SUCCESS, null);
    }

    @Override
    public synchronized InvocationFuture<Void> muteTeam(String teamId, boolean mute) {
        return toggle(box(me).mutedTeams, teamId, mute);
    }

    @Override
    public synchronized InvocationFuture<Team> queryTeam(String teamId) {
        TeamData team = teams.get(teamId);
        return done(team == null ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_SUCCESS, team);
    }

    @Override
    public synchronized InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        TeamData team = teams.get(teamId);
        return done(team == null ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_SUCCESS,
                team == null ? null : new ArrayList<TeamMember>(team.members.values()));
    }

    /** Tells the members of a change, with a notification message in the team when one is given (the one who made
     * the change receives it too, as every member). */
    private void teamChanged(TeamData team, MsgAttachment notification) {
        if (notification != null) {
            IMMessage notice = newMessage(team.id, SessionTypeEnum.Team, MsgTypeEnum.notification, null, notification);
            sendMessage(notice, false);
            fire(me, "receive", new ArrayList<IMMessage>(Collections.singletonList(notice)));
        }
        tell(team, team.members.keySet(), new ArrayList<TeamMember>(team.members.values()));
    }

    private void tell(TeamData team, Set<String> accounts, List<TeamMember> members) {
        for (String account : accounts) {
            fire(account, "team", new ArrayList<Team>(Collections.singletonList(team)));
            fire(account, "member", new ArrayList<TeamMember>(members));
        }
    }

    /** The member leaves: all of them, the one leaving too, hear of it with the member marked out, the team without it. */
    private void leave(TeamData team, String account) {
        Set<String> told = new HashSet<>(team.members.keySet());
        Member gone = team.members.remove(account);
        gone.inTeam = false;
        List<TeamMember> members = new ArrayList<TeamMember>(team.members.values());
        members.add(gone);
        tell(team, told, members);
    }

    @Override
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        observe("team", observer, register);
    }

    @Override
    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        observe("member", observer, register);
    }

    /********************** users **********************/

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            if (users.containsKey(account)) {
                result.add(users.get(account));
            }
        }
        return done(ResponseCode.RES_SUCCESS, result);
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /********************** plumbing **********************/

    private Box box(String account) {
        Box box = boxes.get(account);
        if (box == null) {
            boxes.put(account, box = new Box());
        }
        return box;
    }

    private List<Message> list(String owner, SessionTypeEnum type, String sessionId) {
        Map<String, List<Message>> messages = box(owner).messages;
        String key = key(type, sessionId);
        if (!messages.containsKey(key)) {
            messages.put(key, new ArrayList<Message>());
        }
        return messages.get(key);
    }

    private static String key(SessionTypeEnum type, String id) {
        return type + "/" + id;
    }

    private long nextTime() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private InvocationFuture<Void> toggle(Set<String> set, String value, boolean in) {
        if (in) {
            set.add(value);
        } else {
            set.remove(value);
        }
        return done(ResponseCode.RES_SUCCESS, null);
    }

    private static Object deepCopy(Serializable o) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(o);
            return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void observe(String kind, Observer<?> observer, boolean register) {
        if (register) {
            observers.add(new Object[]{kind, observer, me});
        } else {
            for (Object[] registration : observers) {
                if (registration[0].equals(kind) && registration[1] == observer) {
                    observers.remove(registration);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void fire(String account, String kind, final Object event) {
        for (Object[] registration : observers) {
            if (registration[0].equals(kind) && account != null && account.equals(registration[2] == null ? me : registration[2])) {
                final Observer<Object> observer = (Observer<Object>) registration[1];
                // When fire is called on the main thread, each matching observer runs right here,
                // inside the call that caused the event and before it returns. The SDK delivers
                // events later, so with this stub an observer sees them in the order this code
                // fires them: in sendMessage, for example, the recipients' receive events come
                // before the sender's status event.
                onMain(new Runnable() {
                    public void run() {
                        observer.onEvent(event);
                    }
                });
            }
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static <T> InvocationFuture<T> done(final int code, final T result) {
        return new InvocationFuture<T>() {
            @Override
            public void setCallback(final RequestCallback<T> callback) {
                if (callback != null) {
                    // The callback runs at once inside setCallback when that is called on the main
                    // thread, and nothing is answered unless setCallback is called; the SDK
                    // answers later. Failures come only through onFailed with the code, never
                    // through onException.
                    onMain(new Runnable() {
                        public void run() {
                            if (code == ResponseCode.RES_SUCCESS) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailed(code);
                            }
                        }
                    });
                }
            }
        };
    }

    /********************** models **********************/

    public static class Message implements IMMessage {
        String uuid, sessionId, from, content;
        SessionTypeEnum sessionType;
        MsgTypeEnum msgType;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        MsgStatusEnum status = MsgStatusEnum.sending;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        MsgAttachment attachment;
        Map<String, Object> remoteExtension;
        public long time;

        public String getUuid() { return uuid; }
        public boolean isTheSame(IMMessage message) { return message != null && uuid.equals(message.getUuid()); }
        public String getSessionId() { return sessionId; }
        public SessionTypeEnum getSessionType() { return sessionType; }
        public String getFromAccount() { return from; }
        public MsgTypeEnum getMsgType() { return msgType; }
        public MsgDirectionEnum getDirect() { return direct; }
        public MsgStatusEnum getStatus() { return status; }
        public void setStatus(MsgStatusEnum status) { this.status = status; }
        public AttachStatusEnum getAttachStatus() { return attachStatus; }
        public void setAttachStatus(AttachStatusEnum status) { attachStatus = status; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getTime() { return time; }
        public MsgAttachment getAttachment() { return attachment; }
        public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
        public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        public void setRemoteExtension(Map<String, Object> extension) { remoteExtension = extension; }
    }

    static class Recent implements RecentContact {
        String contactId;
        SessionTypeEnum sessionType;
        Message last;
        int unread;
        long tag;
        Map<String, Object> extension;

        public String getContactId() { return contactId; }
        public String getFromAccount() { return last.from; }
        public SessionTypeEnum getSessionType() { return sessionType; }
        public String getRecentMessageId() { return last.uuid; }
        public MsgTypeEnum getMsgType() { return last.msgType; }
        public MsgStatusEnum getMsgStatus() { return last.status; }
        public void setMsgStatus(MsgStatusEnum status) { last.status = status; }
        public int getUnreadCount() { return unread; }
        /** as the SDK's: a text's words, else a short description by type (a team notice in the words that the chat shows) */
        public String getContent() {
            switch (last.msgType) {
                case image: return "[图片]";
                case audio: return "[语音]";
                case notification: return TeamNotificationHelper.getTeamNotificationText(last, contactId);
                case custom: return last.content != null ? last.content : "[自定义消息]";
                default: return last.content;
            }
        }
        public long getTime() { return last.time; }
        public MsgAttachment getAttachment() { return last.attachment; }
        public long getTag() { return tag; }
        public void setTag(long tag) { this.tag = tag; }
        public Map<String, Object> getExtension() { return extension; }
        public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }

    static class User implements NimUserInfo {
        final String account;
        String name, avatar, extension;

        User(String account) { this.account = account; }
        public String getAccount() { return account; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public String getExtension() { return extension; }
    }

    static class TeamData implements Team {
        final String id, creator;
        final TeamTypeEnum type;
        final Map<String, Member> members = new LinkedHashMap<>();
        String name;

        TeamData(String id, TeamTypeEnum type, String creator) {
            this.id = id;
            this.type = type;
            this.creator = creator;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public TeamTypeEnum getType() { return type; }
        public int getMemberCount() { return members.size(); }
        public boolean isMyTeam() { return members.containsKey(INSTANCE.me); }
        public boolean mute() { return INSTANCE.me != null && INSTANCE.box(INSTANCE.me).mutedTeams.contains(id); }
    }

    static class Member implements TeamMember {
        final String tid, account;
        final TeamMemberType type;
        final long joinTime = INSTANCE.nextTime();
        boolean inTeam = true;

        Member(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        public String getTid() { return tid; }
        public String getAccount() { return account; }
        public TeamMemberType getType() { return type; }
        public boolean isInTeam() { return inTeam; }
        public long getJoinTime() { return joinTime; }
    }
}
