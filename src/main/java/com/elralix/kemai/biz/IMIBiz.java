/*
 * Declares the friend, conversation and message operations of the chat screens as a J2WIBiz
 * contract. Every operation except the two screen-size getters returns void and carries a
 * @Background annotation. Network calls such as fetching friends or unread counts are typed
 * BackgroundType.HTTP, and local work such as storing, searching, pinning or muting is typed
 * BackgroundType.WORK. Because of this, no operation hands its result back as a return value.
 */
package com.elralix.kemai.biz;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.model.ModelFirend;

import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

/**
 * Chat, friend and conversation calls of the LeanCloud chat screens (view/im, the news tab); the
 * results come back through the IMUI callbacks. Its implementation is not in the sources: the chat
 * that runs is the NIM one (view/session, common/threepart/yunxin).
 */
public interface IMIBiz extends J2WIBiz {

    /**************** 好友 ****************/

    @Background(BackgroundType.HTTP)
    void getFirendsList();

    @Background(BackgroundType.WORK)
    void getFriendsListFromLocal();

    @Background(BackgroundType.WORK)
    void addFriend2LocalDB(List<ModelFirend.Firend> firends);

    @Background(BackgroundType.HTTP)
    void getFirendsInfo(String userId);

    @Background(BackgroundType.HTTP)
    void addFriend(long userId, int source, String content);

    @Background(BackgroundType.HTTP)
    void applyFriend(long userId);

    @Background(BackgroundType.HTTP)
    void pullNewFriend(boolean more);

    @Background(BackgroundType.HTTP)
    void getMobileInfo(String mobile);

    /**
     * The list to filter is passed in, so the caller must already hold the friends, for example
     * from a local load, before searching.
     */
    @Background(BackgroundType.WORK)
    void searchFriendsByKeyWord(List<ModelFirend.Firend> firends, String keyWord);

    @Background(BackgroundType.HTTP)
    void submitFriendRemark(long userId, String remark);

    /**
     * Takes the same arguments as submitFriendRemark but is typed WORK instead of HTTP.
     */
    @Background(BackgroundType.WORK)
    void updateRemark(long userId, String remark);

    /**
     * The user id is a String here, while submitFriendRemark and updateRemark take a long, so
     * callers convert between the two.
     */
    @Background(BackgroundType.WORK)
    void getRemark(String userId);

    /**************** 会话 ****************/

    @Background(BackgroundType.HTTP)
    void getMsgCount(String lastTime);

    @Background(BackgroundType.WORK)
    void getConversations(ModelIMConversation newFriends);

    @Background(BackgroundType.WORK)
    void getGropConversations();

    @Background(BackgroundType.WORK)
    void getconversation(String conversationId);

    @Background(BackgroundType.WORK)
    void addConversation(ModelIMConversation conversation);

    @Background(BackgroundType.WORK)
    void updateConversation(ModelIMConversation conversation);

    /**
     * Conversations are removed by their long id, while the pin and mute calls below address them
     * by a String conversationId.
     */
    @Background(BackgroundType.WORK)
    void delConversation(long id);

    /**
     * The cid is a long like the one AddConversationListener.addConversationSuccess hands back, so
     * members are linked only after the conversation itself has been stored.
     */
    @Background(BackgroundType.WORK)
    void addCURef(long cid, List<String> members);

    @Background(BackgroundType.WORK)
    void getMembersInfoByCid(String conversationId);

    @Background(BackgroundType.WORK)
    void setIMConversationTop(String conversationId);

    @Background(BackgroundType.WORK)
    void setIMConversationTopCancel(String conversationId);

    @Background(BackgroundType.WORK)
    void setIMConversationMute(String conversationId);

    @Background(BackgroundType.WORK)
    void setIMConversationUnMute(String conversationId);

    /**************** 消息 ****************/

    @Background(BackgroundType.WORK)
    void addMessages(List<AVIMMessage> messages, boolean isRead);

    @Background(BackgroundType.WORK)
    void getMessage(String conversationId, long lastMessageTime);

    @Background(BackgroundType.WORK)
    void setAudioRead(String conversationId);

    int getScreenWidth();

    int getScreenHeight();
}
