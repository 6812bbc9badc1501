/*
 * Message list logic. It keeps the recent contacts plus one new-friend row, keeps them sorted
 * pinned-first and newest-first, and tells the screen to redraw. The fragment calls loadData
 * first, which adds the new-friend row and hands the list over. The fragment then queries recent
 * contacts and passes the result to initRecentContacts, which rebuilds the list. Later status
 * changes, deletes, pins and mutes each change data, then refresh one row or all rows through
 * ui(); several also ask IHomeBiz to recount the tab badge. The popup menu for scan, add friend
 * and group chat is also built here and handles its own clicks.
 */
package com.elralix.kemai.view.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.zxing.activity.CaptureActivityZXing;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.home.model.SessionListNewFModel;
import com.elralix.kemai.view.login.LoginActivity;
import com.elralix.kemai.view.session.AddFriendsActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.common.view.J2WEasyDialog;
import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kmt.sqlite.kemai.IMConversation;

/**
 * 消息列表
 */
class SessionListBiz extends J2WBiz<ISessionListFragment> implements ISessionListBiz, View.OnClickListener{

	/**
	 * Created once from the application context the first time the menu is shown.
	 */
	private LayoutInflater mInflater;
	/**
	 * The popup last shown. onClick dismisses it, so showMoreMune must have run before any menu
	 * click arrives.
	 */
	private  J2WEasyDialog easyDialog;
	/**
	 * Recent contacts plus the single new-friend entry; every change is sorted by comp before the
	 * list is redrawn. The work threads fill a new list and only then put it here (volatile: the
	 * others, and the screen it is handed to, see it whole).
	 */
	volatile List<RecentContact> data = new ArrayList<>();

	/**
	 * The single new-friend row, reused across loads. Its counts and time are changed in place, so
	 * data.contains and indexOf keep finding this same object.
	 */
	SessionListNewFModel sessionListNewFModel = new SessionListNewFModel();

	@Override
	public void showMoreMune(View v) {
		// Guests are sent to login and get no menu.
		if(!KMHelper.common(ICommon.class).isLogin()){//游客模式，跳转到登录
			LoginActivity.intent();
			return;
		}
		if (mInflater == null) {
			mInflater = LayoutInflater.from(KMHelper.getInstance().getApplicationContext());
		}
		View popView = mInflater.inflate(R.layout.popwindow_reminder, null);
		LinearLayout scanAddFriendLayout = ButterKnife.findById(popView, R.id.layout_scan_addFriend);
		LinearLayout groupTalkLayout = ButterKnife.findById(popView, R.id.layout_group_talk);
		LinearLayout addFriendLayout = ButterKnife.findById(popView, R.id.layout_add_friend);
		scanAddFriendLayout.setOnClickListener(this);
		groupTalkLayout.setOnClickListener(this);
		addFriendLayout.setOnClickListener(this);

		// The popup is anchored to v, fades in and out by alpha, and closes on a touch outside it.
		easyDialog = new J2WEasyDialog(KMHelper.screenHelper().getCurrentIsRunningActivity())
				.setLayout(popView)
				.setGravity(Gravity.CENTER_HORIZONTAL)
				.setLocationByAttachedView(v)
				.setBackgroundColor(Color.parseColor("#5e636d"))
				.setAnimationAlphaShow(400, 0.f, 1.0f)
				.setAnimationAlphaDismiss(200, 1.f, 0.0f)
				.setTouchOutsideDismiss(true)
				.setMatchParent(false)
				.setMarginLeftAndRight(18, 10)
				.show();

	}
	/**
	 * 初始化消息列表
	 * @param messages
	 */
	@Override
	public void initRecentContacts(List<RecentContact> messages) {
		// Rebuilds the list from scratch in a new list, so the one on screen does not change under
		// it from this work thread; a null input still yields a list holding only the new-friend row.
		// It is filled in this local one and only then becomes this.data, so another work thread
		// (loadData copying data) never takes it half built.
		List<RecentContact> data = new ArrayList<>();
		if (messages != null) {
			data.addAll(messages);
		}
		// With no stored new-friend record, the row gets zero counts and the current time, which
		// sorts it ahead of every unpinned chat.
		IMConversation imConversation = impl(IIMDBNew.class).getConversionNF();
		if (imConversation != null) {
			sessionListNewFModel.newFriendCount = imConversation.getNewFCount();
			sessionListNewFModel.allFriendCount = imConversation.getAllFCount();
			sessionListNewFModel.setTime(imConversation.getUtime());
		}else {
			sessionListNewFModel.newFriendCount = 0L;
			sessionListNewFModel.allFriendCount = 0L;
			sessionListNewFModel.setTime(System.currentTimeMillis());
		}
		data.add(sessionListNewFModel);
		L.e("新的好友完成");

		// Sorted before the swap, so the list given to setItems is already in display order.
		sortModel(data);
		this.data = data;
		IHomeBiz biz = biz(IHomeBiz.class);
		biz.setMessageTabCount();
		ui().setItems(data);
		L.e("最后  setItems");
	}

	@Override
	public void addRecentContacts(List<RecentContact> messages) {

		// Null or empty input changes nothing and causes no redraw.
		if (messages == null || messages.size() < 1) return;

		// Works on a new list, put in this.data and handed to the screen once done, so the one on
		// screen does not change under it from this work thread.
		List<RecentContact> data = new ArrayList<>(this.data);
		for (RecentContact msg : messages) {
			int index = -1;
			// A row matches on both contact id and session type, so the same id in a P2P and a
			// Team session stays as two rows. For example, an update for a contact at index 2
			// removes that row and appends the new one, and the sort below then places it.
			for (int i = 0; i < data.size(); i++) {
				if (msg.getContactId().equals(data.get(i).getContactId())
						&& msg.getSessionType() == (data.get(i).getSessionType())) {
					index = i;
					break;
				}
			}

			if (index >= 0) {
				data.remove(index);
			}

			data.add(msg);
		}

		sortModel(data);
		this.data = data;
		IHomeBiz biz = biz(IHomeBiz.class);
		biz.setMessageTabCount();
		ui().setItems(data);
	}

	@Override
	public void changeRecentContactStatus(IMMessage message) {
		// Looks for the row whose latest message id equals this uuid. A status change for an older
		// message finds no row and is ignored.
		int index = getItemIndex(message.getUuid());
		if (index >= 0 && index < data.size()) {
			RecentContact item = data.get(index);

			item.setMsgStatus(message.getStatus());

			// Writes the new status back to the SDK's stored recent contact before the row is
			// redrawn.
			NIMClient.getService(MsgService.class).updateRecent(item);

			ui().updateItem(index);
		}
	}

	@Override
	public void deleteRecentContact(RecentContact recentContact) {
		if(null != recentContact){
			for (RecentContact rc : data) {
				// Only P2P rows are matched here, so Team sessions are never removed by this
				// method.
				switch(rc.getSessionType()){
					case P2P:
						if (TextUtils.equals(rc.getContactId() , recentContact.getContactId())) {
							boolean isBlack = NIMClient.getService(FriendService.class).isInBlackList(recentContact.getContactId());
							// A blacklisted contact keeps its row.
							if(isBlack){
								return;
							}
							data.remove(rc);
							updateData();
							// the list was modified, so iteration must stop here
							return;
						}
						break;
				}
			}

		}
	}

	/**
	 * 更新数据
	 */
	@Override
	public void updateData(){
		// The whole list is redrawn, because the sort may have moved any row.
		sortModel(data);
		ui().update();
		IHomeBiz biz = biz(IHomeBiz.class);
		biz.setMessageTabCount();
	}

	@Override
	public void updateNewFriendCount() {
		IMConversation imConversationF = impl(IIMDBNew.class).getConversionNF();
		if (imConversationF != null) {
			// If the row is missing, indexOf returns -1 and updateItem is skipped.
			int index = data.indexOf(sessionListNewFModel);
			// The shared row object is changed in place, so updateItem shows the new counts at
			// that position.
			sessionListNewFModel.newFriendCount = imConversationF.getNewFCount();
			sessionListNewFModel.allFriendCount = imConversationF.getAllFCount();
			sessionListNewFModel.setTime(imConversationF.getUtime());
			if (index >= 0) {
				ui().updateItem(index);
			}
		}
	}

	@Override
	public int isTop(String session) {
		for (RecentContact item : data) {
			if (session.equals(item.getContactId())) {
				// Returns the tag as an int, or 0 when no contact id matches. A pinned contact has
				// tag RECENT_TAG_STICKY, which gives 1.
				return (int) item.getTag();
			}
		}
		return 0;
	}

	@Override
	public void setTop(String session, boolean isTop) {
		for (RecentContact item : data) {
			if (session.equals(item.getContactId())) {
				// Pinning sets the whole tag to RECENT_TAG_STICKY and unpinning sets it to 0. The
				// list is then resorted and fully redrawn, since the row may move.
				item.setTag(isTop?RECENT_TAG_STICKY:0);
				NIMClient.getService(MsgService.class).updateRecent(item);
				sortModel(data);
				ui().update();
				break;
			}
		}
		// The loading dialog is closed even when no contact matched.
		display(DialogIDisplay.class).dialogCloseLoading();
	}

	@Override
	public void setMute(String session) {
		for (RecentContact item : data) {
			if (session.equals(item.getContactId())) {
				int index = data.indexOf(item);
				// Writes the current record back to the SDK and redraws only its row. No resort is
				// done, because the time and tag are unchanged.
				NIMClient.getService(MsgService.class).updateRecent(item);
				ui().updateItem(index);
				break;
			}
		}
		display(DialogIDisplay.class).dialogCloseLoading();
	}

	@Override
	public void showLoading() {
		ui().setProgressVisible(View.VISIBLE);
	}

	@Override
	public void closeLoading() {
		ui().setProgressVisible(View.GONE);
	}

	@Override
	public void deleteSession(RecentContact recentContact) {
		// Removes the recent entry and its chat history in the SDK, then drops the row, resorts
		// and asks IHomeBiz to reload its tab state.
		NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
		NIMClient.getService(MsgService.class).clearChattingHistory(recentContact.getContactId(), recentContact.getSessionType());
		data.remove(recentContact);
		sortModel(data);
		IHomeBiz biz = biz(IHomeBiz.class);
		biz.loadTabState();
		ui().update();
	}

	@Override
	public void deleteRecentContact(String sessionId) {

		// Only the first row with this contact id is deleted, whatever its session type.
		for (RecentContact item : data) {
			if (sessionId.equals(item.getContactId())) {
				deleteSession(item);
				break;
			}
		}
	}

	@Override
	public void loadData() {
		// Guests get an empty list and the logged-out screen, with no SDK or database reads.
		if(!KMHelper.common(ICommon.class).isLogin()){//游客模式
			data.clear();
			ui().logoutState();
		}else{//登录模式 拉取数据  刷新数据
			// The spinner stays up until the SDK status is LOGINED.
			if(NIMClient.getStatus() != StatusCode.LOGINED){//没有登陆云信成功
				showLoading();
			}else {
				closeLoading();
			}

			IMConversation imConversation = impl(IIMDBNew.class).getConversionNF();
			if (imConversation != null) {
				sessionListNewFModel.newFriendCount = imConversation.getNewFCount();
				sessionListNewFModel.allFriendCount = imConversation.getAllFCount();
				sessionListNewFModel.setTime(imConversation.getUtime());
			}else {
				sessionListNewFModel.newFriendCount = 0L;
				sessionListNewFModel.allFriendCount = 0L;
				sessionListNewFModel.setTime(System.currentTimeMillis());
			}

			// The new-friend row is added once, however often the list loads, to a new list so the
			// one on screen does not change under it from this work thread; it becomes data once
			// the row is in.
			if (!data.contains(sessionListNewFModel)) {
				List<RecentContact> list = new ArrayList<>(data);
				list.add(sessionListNewFModel);
				data = list;
			}
			// The fragment shows this list, then queries recent contacts, and that result comes
			// back through initRecentContacts.
			ui().loadHttpData(data);
		}
	}

	@Override
	public RecentContact getRecentContact(String session) {
		// Returns the first row with this contact id, or null. The session type is not compared.
		for (RecentContact item : data) {
			if (session.equals(item.getContactId())) {
				return item;
			}
		}
		return null;
	}

	@Override
	public void updateRecentContact(String sessionId) {
		// getItemIndex compares the given value against each row's latest message id.
		int index = getItemIndex(sessionId);
		if (index >= 0 && index < data.size()) {
			RecentContact item = data.get(index);
			NIMClient.getService(MsgService.class).updateRecent(item);

			ui().updateItem(index);
		}
	}

	/**=============================tool=============================*/
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.layout_scan_addFriend://扫码添加好友
				// The scanner opens only once camera permission is granted, and the popup stays
				// open until then.
				KMHelper.kmPermission().requestCameraPermission(KMHelper.screenHelper().getCurrentActivity(), new IKMPermissionCallBack() {
					@Override
					public void callback() {
						easyDialog.dismiss();
						CaptureActivityZXing.intent(1);
					}
				});
				break;
			case R.id.layout_add_friend://添加好友
				easyDialog.dismiss();
				AddFriendsActivity.intent();
				break;
			case R.id.layout_group_talk://发起群聊
				easyDialog.dismiss();
				MultiSelectClientActivity.intentFromImNewGroup();
				break;
		}
	}

	/**
	 * Low bit of a recent contact's tag that marks it as pinned.
	 */
	public static final long RECENT_TAG_STICKY = 1; // 联系人置顶tag

	private Comparator<RecentContact> comp = new Comparator<RecentContact>() {

		@Override
		public int compare(RecentContact o1, RecentContact o2) {
			// 先比较置顶tag
			long sticky = (o1.getTag() & RECENT_TAG_STICKY) - (o2.getTag() & RECENT_TAG_STICKY);
			if (sticky != 0) {
				return sticky > 0 ? -1 : 1;
			} else {
				long time = o1.getTime() - o2.getTime();
				return time == 0 ? 0 : (time > 0 ? -1 : 1);
			}
		}
	};

	private void sortModel(List<RecentContact> list) {
		if(list.size() == 0){
			return;
		}
		Collections.sort(list, comp);
	}

	/**
	 * 获取某条消息的position
	 * @param uuid 消息uuid
	 * @return
	 */
	private int getItemIndex(String uuid) {
		if(data == null){
			return -1;
		}
		for (int i = 0; i < data.size(); i++) {
			RecentContact item = data.get(i);
			// Only Team and P2P rows can match. Any other session type is skipped, and no match
			// returns -1.
			switch(item.getSessionType()){
				case Team:
					if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
						return i;
					}
					break;
				case P2P:
					if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
						return i;
					}
					break;
				default:
					break;
			}
		}

		return -1;
	}
}
