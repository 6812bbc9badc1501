/*
 * Groups the callback interfaces of the chat operations, one nested interface per operation. Most
 * pair a success or has-result method with a failure or no-result method. GetRemark,
 * GetMembersInfoListener and GetMessageCount each have a single method and no failure path.
 * Interfaces that carry data hand over friend models, conversation models or LeanCloud AVIMMessage
 * lists.
 */
package com.elralix.kemai.biz.callback;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.elralix.kemai.model.db.ModelIMConversation;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.model.ModelMessageCount;
import com.elralix.kemai.view.im.model.ModelMobileInfo;
import com.elralix.kemai.view.im.model.ModelNewFriendInfo;

import java.util.List;

/**
 * Callbacks of the chat, friend and conversation flows (the LeanCloud chat screens under view/im).
 */
public interface IMUI {

	/** 添加好友 */
	public interface AddFriend {
		void addFriendSuccessBack();

		void addFriendFailed();
	}

	/** 同意好友申请 */
	public interface ApplyFriend {
		void applyFriendSuccessBack();

		void applyFriendFailedBack();
	}

	/** 拉取新朋友 */
	public interface PullNewFriend {
		/**
		 * The list arrives only through this method, and the no-result case comes through
		 * NoNewFriendsInfoback.
		 */
		void hasNewFriendsInfoBack(List<ModelNewFriendInfo.NewFriends> list);

		void NoNewFriendsInfoback();
	}

	/** 按手机号查用户 */
	public interface GetMobileInfo {
		void hasFriendInfoBack(ModelMobileInfo info);

		void hasNoFriendInfoBack();
	}

	/** 按关键字搜好友 */
	public interface SearchFriends {
		void hasSearchFriendsResult(List<ModelFirend.Firend> firends);

		void hasNoSearchResult();
	}

	/** 修改好友备注 */
	public interface SubmitFriendRemark {
		void submitFriendRemarkSucBack();

		void submitFriendRemarkFailedBack();
	}

	/** 读好友备注 */
	public interface GetRemark {
		/**
		 * There is only one method and no failure path, so a missing remark can only be expressed
		 * through the string itself.
		 */
		void getRemarkBack(String remarkStr);
	}

	/** 服务器上的好友列表 */
	public interface GetFirendsListListener {
		void hasFirendsBack(ModelFirend firends);

		void hasNoFirendsBack();
	}

	/** 本地库里的好友列表 */
	public interface GetFirendsListFromLocaltListener {
		void localHasFriends(List<ModelFirend.Firend> firends);

		void localHasNoFriend();
	}

	/** 好友写入本地库 */
	public interface AddFriend2LocalDBListener {
		void addFriend2DBSuccess();

		void addFriend2DBFailed();
	}

	/** 好友资料 */
	public interface GetUserInfoListener {
		void hasUserInfo(ModelFirend.Firend firend);

		void hasNoUserInfo();
	}

	/** 会话成员资料 */
	public interface GetMembersInfoListener {
		void getMembersInfoBack(List<ModelFirend.Firend> list);
	}

	/** 未读消息数 */
	public interface GetMessageCount {
		void messageCount(ModelMessageCount.Count count);
	}

	/** 会话写入本地库，成功时带回本地 id */
	public interface AddConversationListener {
		/**
		 * The cid is the long that IMIBiz.addCURef expects as its first argument.
		 */
		void addConversationSuccess(long cid);

		void addConversationFailed();
	}

	/** 会话与成员的关系写入本地库 */
	public interface AddCURefListener {
		void addCURefSuccess();

		void addCURefFailed();
	}

	/**
	 * Same shape as AddMessagesListener. IMIBiz declares only the batch addMessages, which matches
	 * the plural interface.
	 */
	public interface AddMessageListener {
		void addMessageSuccess();

		void addMessageFailed();
	}

	public interface AddMessagesListener {
		void addMessagesSuccess();

		void addMessagesFailed();
	}

	/** 本地库里的消息 */
	public interface GetMessagesListener {
		/**
		 * Returns the same AVIMMessage type that IMIBiz.addMessages takes for storing.
		 */
		void hasMessages(List<AVIMMessage> list);

		void hasNoMessages();
	}

	/** 一个会话 */
	public interface GetConversationListener {
		/**
		 * Answers IMIBiz.getconversation for a single conversationId.
		 */
		void hasConversation(ModelIMConversation conversation);

		void hasNoConversation();
	}

	/** 会话列表 */
	public interface GetConversationsListener {
		void hasConversations(List<ModelIMConversation> conversation);

		void hasNoConversations();
	}

	/** 群聊列表 */
	public interface GetGroupConversationsListener {
		void hasGroupConversations(List<ModelIMConversation> conversations);

		void hasGroupNoConversations();
	}

	/**
	 * Pairs with IMIBiz.updateConversation. Unlike its siblings, its name starts lower-case, and
	 * implementations must use it exactly as written.
	 */
	public interface updateConversationListener {
		void updateConversationSuccess();

		void updateConversationFailed();
	}

	/**
	 * Pairs with IMIBiz.delConversation(long id).
	 */
	public interface DeleteConversationListener {
		void deleteSuccess();

		void deleteFailed();
	}

	/**
	 * This and the next three listeners map one-to-one onto setIMConversationTop,
	 * setIMConversationTopCancel, setIMConversationMute and setIMConversationUnMute.
	 */
	public interface SetConversationTopListener {
		void setTopSuccess();

		void setTopFailed();
	}

	public interface SetConversationUnTopListener {
		void setUnTopSuccess();

		void setUnTopFailed();
	}

	public interface SetConversationMuteListener {
		void setMuteSuccess();

		void setMuteFailed();
	}

	public interface SetConversationUnMuteListener {
		void setUnMuteSuccess();

		void setUnMuteFailed();
	}

	/** 语音标为已读 */
	public interface SetAudioReadListener {
		/**
		 * Pairs with IMIBiz.setAudioRead for one conversationId.
		 */
		void setAudioReadSuccess();

		void setAudioReadFailed();
	}
}
