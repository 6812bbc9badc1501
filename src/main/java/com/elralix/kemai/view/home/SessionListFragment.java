/*
 * Message list screen that shows recent conversations in a recycler view with a progress bar, and
 * forwards clicks and SDK events to ISessionListBiz. initData registers the message-status and
 * contact-delete observers with the SDK before the first loadData, and onDestroy unregisters those
 * same two. The biz sends results back through setItems, updateItem, update, logoutState and
 * loadHttpData. loadHttpData also starts the asynchronous recent-contact query, whose result goes
 * back to the biz.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.adapter.AdapterSessionList;
import com.elralix.kemai.view.login.LoginActivity;
import com.elralix.kemai.view.session.FriendListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

/**
 * 消息列表
 */
public class SessionListFragment extends J2WFragment<ISessionListBiz> implements ISessionListFragment{
	/**==========================lifecircle=============================*/
	@BindView(R.id.progress)
	ProgressBar progress;

	@BindView(R.id.noNetwork)
	TextView noNetwork;

	@BindView(R.id.message_more_view)
	TextView moreView;

	/**===========================add============================*/
	@Override
	protected J2WBuilder build(J2WBuilder j2WBuilder) {
		j2WBuilder.layoutId(R.layout.fragment_message);
		j2WBuilder.toolbarIsOpen(true);
		j2WBuilder.toolbarLayoutId(R.layout.toolbar_session_list_title);
		j2WBuilder.recyclerviewId(R.id.message_list);
		j2WBuilder.recyclerviewAdapter(new AdapterSessionList(this));
		j2WBuilder.recyclerviewLinearLayoutManager(1, null, null);
		j2WBuilder.recyclerviewAnimator(null);
		j2WBuilder.layoutEmptyId(R.layout.message_list_empty);
		return j2WBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		registerObservers(true);
		biz().loadData();
	}

	@Override
	public void onVisible() {
		super.onVisible();
		if(!KMHelper.common(ICommon.class).isLogin()){
			// Guests never wait on the SDK, so the spinner is hidden.
			setProgressVisible(View.GONE);
		}

		// Reloads only while the list shows nothing, so a filled list is kept on return.
		if(recyclerAdapter().getItemCount() < 1){
			biz().loadData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passes false with the same observer instances, so the SDK stops calling into this
		// fragment after it is destroyed.
		registerObservers(false);
	}

	/**==================================UI===========================================*/
	@OnClick({R.id.message_friend_view})
	public void onFListClick() {
		FriendListActivity.intent();
	}

	@OnClick({R.id.message_more_view})
	public void onMoreClick() {
		// moreView is passed in as the view the popup anchors to.
		biz().showMoreMune(moreView);
	}

	/**跳转到登录*/
	@OnClick({R.id.layout_login})
	public void onLoginClick() {
		LoginActivity.intent();
	}

	/**========================监听===========================================*/
	/**
	 * 监听消息状态的变化
	 */
	Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
		@Override
		public void onEvent(IMMessage message) {
			biz().changeRecentContactStatus(message);
		}
	};

	/**
	 * 监听最近联系人删除
	 */
	Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
		@Override
		public void onEvent(RecentContact recentContact) {
			biz().deleteRecentContact(recentContact);
		}
	};

	/**
	 * true adds both observers and false removes them. The method is called from initData and
	 * onDestroy.
	 */
	private void registerObservers(boolean register) {
		MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
		service.observeMsgStatus(statusObserver, register);
		service.observeRecentContactDeleted(deleteObserver, register);
	}

	@Override
	public void setItems(List<RecentContact> data) {
		// Always shows the content view, even for an empty list, unlike logoutState, which shows
		// the empty layout.
		showContent();
		recyclerAdapter().setItems(data);
	}

	@Override
	public void setProgressVisible(int value) {
		progress.setVisibility(value);
	}

	@Override
	public void updateItem(int index) {
		recyclerAdapter().notifyItemChanged(index);
	}

	@Override
	public void update() {
		recyclerAdapter().notifyDataSetChanged();
	}

	/**
	 * 游客模式
	 */
	@Override
	public void logoutState() {
		setProgressVisible(View.GONE);
		showEmpty();
	}

	@Override
	public void loadHttpData(List<RecentContact> data) {
		showContent();
		// Shows the current data at once, then the query result replaces it through the biz.
		recyclerAdapter().setItems(data);
		NIMClient.getService(MsgService.class).queryRecentContacts()
				.setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
					@Override
					public void onResult(int code, List<RecentContact> recents, Throwable e) {
						// recents参数即为最近联系人列表（最近会话列表）
						if(code == 200 && recents != null){
							biz(ISessionListBiz.class).initRecentContacts(recents);
						}
					}
				});
	}
}
