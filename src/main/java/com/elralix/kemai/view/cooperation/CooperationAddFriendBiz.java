/*
 * Backs a profile screen for another user, with one action button: add friend, accept a friend
 * request, or start a chat. Bundle data arrives through initBind and setBaseInfo. They store the
 * user id, remark and name, choose the button state from the entry source and local records, then
 * load the profile from the server through getDataFromHttp. ConvertDataToModel turns the response
 * into an ordered list of row models for the UI. Later button and menu clicks branch on the shared
 * fields buttomStatus, friend and isBlock, which also decide which blacklist call goes to the NIM
 * friend service.
 */
package com.elralix.kemai.view.cooperation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.postBody.GetUserDataModel;
import com.elralix.kemai.http.postBody.GetUserInfoInitModel;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.returnModel.UserDataModel;
import com.elralix.kemai.http.returnModel.UserInfoInitoModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.common.LookPicShowIndexActivity;
import com.elralix.kemai.view.cooperation.model.UserDataBaseInfo;
import com.elralix.kemai.view.cooperation.model.UserDataPicture;
import com.elralix.kemai.view.cooperation.model.UserDataScopeModel;
import com.elralix.kemai.view.cooperation.model.UserDataSourceModel;
import com.elralix.kemai.view.cooperation.model.UserDataWork;
import com.elralix.kemai.view.cooperation.model.UserDataWorkModel;
import com.elralix.kemai.view.cooperation.model.UserInfoModel;
import com.elralix.kemai.view.session.INewFriendsListBiz;
import com.elralix.kemai.view.session.SessionActivity;
import com.elralix.kemai.view.session.SessionSetActivity;
import com.elralix.kemai.view.session.SetRemarkActivity;
import com.elralix.kemai.view.userinfoshare.RecentContactListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.IMUser;
import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserPurpose;

/**
 * Holds per-screen state that is filled in steps: bundle values first, then the server response.
 * Methods that act on the user, such as toSendMessage, clickScreen and getUserInfo, read what
 * earlier steps stored. Calls to its own interface go through biz(ICooperationAddFriendBiz.class)
 * rather than direct method calls.
 */
class CooperationAddFriendBiz extends J2WBiz<ICooperationAddFriendActivity> implements ICooperationAddFriendBiz{
	/**
	 * Id of the profile's user, read from key_sid; it stays -1 until setBaseInfo runs and is used
	 * as the NIM account string and the request id.
	 */
	public long userSId = -1;

	//基本信息数据
	UserDataBaseInfo userDataBaseInfo = new UserDataBaseInfo();

	//进入界面的来源（key_from）
	private int fromkey = -1;

	/**
	 * Set only when the screen is entered from FROM_COOPERATION; -1 when the bundle has no
	 * userPosition.
	 */
	private int userPosition = -1;

	/**
	 * Which action the bottom button performs when clicked, dispatched in clickButton.
	 */
	enum ButtomStatus {
		BEGIN_CHAT,//发起会话

		THROUGH_CETTIFICATION,//通过验证

		ADD_FRIEND//添加好友
	}

	/**
	 * Portrait URL from the server response; intentToLookPicture opens nothing while it is blank.
	 */
	private String headerUri;

	/**
	 * Relation value from the server: 0 sends toSendMessage through the profile-completion check,
	 * and 1 switches the more-menu to the remark option.
	 */
	private int friend;

	/**
	 * Stays null when no branch assigns it, for example for the user's own profile, and
	 * clickButton then does nothing.
	 */
	private ButtomStatus buttomStatus;

	/**
	 * Local copy of the NIM blacklist state, updated only by getDataFromHttp and by successful
	 * block or unblock callbacks.
	 */
	private boolean isBlock;
	
	/**
	 * Server user record kept for getUserInfo; null until a successful profile load.
	 */
	UserDataModel.UserInfo userInfo;

	private String remark;
	private String realName;

	@Override
	public void initBind(Bundle savedInstanceState){
		// A source value outside the listed constants skips setBaseInfo, so no id is read and no
		// request is made.
		fromkey=savedInstanceState.getInt("key_from");
		switch (fromkey){
			case FROM_SEARCH:
				setBaseInfo(savedInstanceState);
				break;
			case FROM_NEW_F:
				setBaseInfo(savedInstanceState);
				break;
			case FROM_COMMONFRIEND:
				setBaseInfo(savedInstanceState);
				break;
			case FROM_LOCAL:
				setBaseInfo(savedInstanceState);
				break;
			case FROM_COOPERATION:
				// Only this source reads userPosition before the shared setup.
				userPosition=savedInstanceState.getInt("userPosition",-1);
				setBaseInfo(savedInstanceState);
				break;
			case FROM_SCAN_QRCODE:
				setBaseInfo(savedInstanceState);
				break;
			default:
				break;
		}
	}

	@Override
	public void setBaseInfo(Bundle data) {
		userSId = data.getLong("key_sid");
		ui().setUserImage(data.getString("key_portrail"));
		// Empty string defaults keep remark and realName non-null when the bundle lacks them.
		remark=data.getString("key_remark","");
		realName=data.getString("key_name","");

		// Branches on the raw key_from number. Each branch either sets the button text and state
		// directly or hands that choice to a local check.
		if (data.getInt("key_from")==4){
			biz(ICooperationAddFriendBiz.class).checkIsSelf();
		} else if (data.getInt("key_from")==0||data.getInt("key_from")==5){
			biz(ICooperationAddFriendBiz.class).getDataFromLocalUser(userSId);
		} else if (data.getInt("key_from")==1){
			int source=data.getInt("key_source");
			int status=data.getInt("key_status");
			biz(ICooperationAddFriendBiz.class).setFriendSourceAndStatus(source, status);
		} else if (data.getInt("key_from")==3){
			biz(ICooperationAddFriendBiz.class).getDataFromLocalUser(userSId);
		} else if (data.getInt("key_from")==2){
			// Source 2 always offers chat, with no local lookup.
			ui().setButtomBtn(KMHelper.getInstance().getApplicationContext().getString(R.string.begin_chat));
			buttomStatus=ButtomStatus.BEGIN_CHAT;
		}

		// Runs after the button branch, so the request carries any from value set by
		// setFriendSourceAndStatus.
		biz(ICooperationAddFriendBiz.class).getDataFromHttp();
	}
	@Override
	public void setFriendSourceAndStatus(int key,int status ){
		// Status 1 switches the profile request parameter from 1 to 2 whatever the key; for
		// example key 3 with status 1 sends from=2 and shows the accept button.
		if (status == 1) {
			from = 2;
		}
		switch (key) {
			case 1:
				switch (status) {
 					case 1:// 通过验证
 						ui().setButtomBtn("通过验证");
 						buttomStatus = ButtomStatus.THROUGH_CETTIFICATION;
 						break;

					default:// 发起会话
 						ui().setButtomBtn("发起会话");
 						buttomStatus = ButtomStatus.BEGIN_CHAT;
 						break;
				}
				break;
			case 2:
				switch (status) {
					case 0:
					case 2:
					case 3:
 						ui().setButtomBtn("发起会话");
 						buttomStatus = ButtomStatus.BEGIN_CHAT;
 						break;
					case 1:// 通过验证
 						ui().setButtomBtn("通过验证");
 						buttomStatus = ButtomStatus.THROUGH_CETTIFICATION;
 						break;

					default:
						break;
				}
				break;
			case 3:
				switch (status) {
					case 0:
					case 2:
					case 3:
 						ui().setButtomBtn("发起会话");
 						buttomStatus = ButtomStatus.BEGIN_CHAT;
 						break;
					case 1:// 通过验证
						ui().setButtomBtn("通过验证");
						buttomStatus = ButtomStatus.THROUGH_CETTIFICATION;
						break;
					default:
						break;
				}
				break;

			default:
				break;
		}

	}
	@Override
	public void intentToLookPicture(ImageView imageView){
		if (StringUtils.isNotBlank(headerUri)){
			ArrayList<String> headerPath = new ArrayList<>();
			headerPath.add(this.headerUri);
			LookPicActivity.intent(imageView, headerPath, 0);
		}
	}
	@Override
	public void intentToLookPictures(View v,List<String> imgsUrls,int index ){
		if (imgsUrls!=null&&imgsUrls.size()>0){
			LookPicShowIndexActivity.intent(v, imgsUrls,index);
		}
	}


	@Override
	public void setRemark() {
		SetRemarkActivity.intent(userSId,remark);
	}

	@Override
	public String getRealName() {
		return realName;
	}

	@Override
	public void setOrUpdateRemark(String remark) {
		this.remark=remark;
		ui().setOrUpdateRemark(remark);
	}

	@Override
	public String getRemark() {
		IMUser user=impl(IIMDBNew.class).getIMUserFromSId(userSId);
		if (user!=null&& StringUtils.isNotBlank(user.getRemark())){
			remark=user.getRemark();
			ui().setOrUpdateRemark(remark);
		}else {
			ui().setOrUpdateRemark("");
		}
		return remark;
	}

	@Override
	public long getUserSId() {
		return userSId;
	}

	@Override
	public void getDataFromLocalUser(long userSId) {
		//查询数据库看是否有这个人
		IMUser user=impl(IIMDBNew.class).getIMUserFromSId(userSId);

		if (user==null){
			switch(fromkey){
				case FROM_SEARCH:
 					// 未添加好友
 					ui().setButtomBtn(KMHelper.getInstance().getBaseContext().getString(R.string.cooperation_add_friend));
 					buttomStatus = ButtomStatus.ADD_FRIEND;
					break;
				default:
 					//显示发起会话
 					ui().setButtomBtn(KMHelper.getInstance().getApplicationContext().getString(R.string.begin_chat));
 					buttomStatus = ButtomStatus.BEGIN_CHAT;
 					break;
			}
		}else{
			if (user.getIsFriend()==2){
 				ui().setButtomBtn("");
			}else {
 				ui().setButtomBtn(KMHelper.getInstance().getBaseContext().getString(R.string.begin_chat));
 				buttomStatus = ButtomStatus.BEGIN_CHAT;
			}
		}
	}
	/**
	 * Relation parameter sent with the profile request; 1 by default and 2 after a request whose
	 * status is 1.
	 */
	private int from = 1;//来源

	@Override
	public void getDataFromHttp() {
		//显示，加载对话框
		display(DialogIDisplay.class).dialogLoading("正在加载...");
		//网络请求
		GetUserDataModel data=new GetUserDataModel((int)userSId,from);
		try {
			UserDataModel baseModel=http(CooperationHttp.class).getUserData(data);
			if (baseModel.errcode==0&&baseModel.reinfo!=null){
				if(baseModel!=null){
					if(baseModel.reinfo != null && baseModel.reinfo.userInfo != null){
						userInfo = baseModel.reinfo.userInfo;
						headerUri = userInfo.userPortrail;
						realName=userInfo.realName;
						ui().setUserBaseInfo(userInfo);
						boolean block=false;
						try {
							// The blacklist lookup is wrapped so that any exception from the NIM
							// service leaves block false instead of failing the whole load.
							block = NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(userSId));
						}catch (Exception e){ }
						isBlock = block;
						ui().setScreenIconVisible(isBlock);

						friend=baseModel.reinfo.friend;
						// The server relation value and local block state together choose which
						// relation content the UI shows.
						ui().setScreenContent(baseModel.reinfo.friend,block);
					}
					//显示内容
					ui().showContentLayout();
					if(baseModel.reinfo != null)
						biz(ICooperationAddFriendBiz.class).ConvertDataToModel(baseModel);
				}else{
					//显示网络错误
					ui().changeToErrorNetworkLayout();
				}
			}else {
				//显示网络错误
				ui().changeToErrorNetworkLayout();
				display(DialogIDisplay.class).dialogCloseLoading();
				return;
			}
		}catch (Exception e){
			//网络错误
			display(DialogIDisplay.class).dialogCloseLoading();
			ui().changeToErrorNetworkLayout();
		}

		//关闭对话框
		display(DialogIDisplay.class).dialogCloseLoading();
	}

	@Override
	public void ConvertDataToModel(UserDataModel userDataModel) {

		List<Object> items = new ArrayList<Object>();
		//填充头部的模型数据
		UserDataPicture picture = new UserDataPicture();

		if(userDataModel.reinfo.userPhotos != null && userDataModel.reinfo.userPhotos.size() > 0){
			picture.pictureUrls = new ArrayList<String>();
			for(UserDataModel.UserPhoto userPhoto: userDataModel.reinfo.userPhotos){
				picture.pictureUrls.add(userPhoto.photoUrl);
			}
			items.add(picture);
		}

		// One row carries both strings; either one being non-blank is enough to add it.
		if(StringUtils.isNotBlank(userDataModel.reinfo.sourceMsg) || StringUtils.isNotBlank(userDataModel.reinfo.friendMsg)){
			UserDataSourceModel userDataSourceModel = new UserDataSourceModel();
			userDataSourceModel.source = userDataModel.reinfo.sourceMsg;
			userDataSourceModel.verifyMsg = userDataModel.reinfo.friendMsg;
			items.add(userDataSourceModel);
		}

		//填充基本信息的模型数据
		int itemCount = 0;

		//产品和服务
		if(userDataModel.reinfo.userServices != null && userDataModel.reinfo.userServices.size() > 0){
			StringBuilder sb = new StringBuilder();
			for(UserDataModel.Service s: userDataModel.reinfo.userServices){
				sb.append(s.serviceName).append(",");
			}
			// Each name is followed by a comma and the last comma is then removed, so services A
			// and B give "A,B".
			userDataBaseInfo.productAndService = sb.deleteCharAt(sb.length()-1).toString();
			itemCount = 1;
		}

		//共同公司
		if(userDataModel.reinfo.commonCompany != null &&
				(StringUtils.isNotBlank(userDataModel.reinfo.commonCompany.companyName)
				|| userDataModel.reinfo.commonCompany.total > 0)){
			// Company name and count are copied together; either a non-blank name or a positive
			// count is enough.
			userDataBaseInfo.commonCompany = userDataModel.reinfo.commonCompany.companyName;
			userDataBaseInfo.commonCompanyTotal = userDataModel.reinfo.commonCompany.total;
			itemCount = 2;
		}

		//共同好友
		if(userDataModel.reinfo.commonFriend != null && userDataModel.reinfo.commonFriend.total > 0){
			userDataBaseInfo.commonFriendImgUrl = new ArrayList<>();
			userDataBaseInfo.commonFriendName = new ArrayList<>();
			// The total comes from the server and may differ from the number of friendInfos copied
			// into the two parallel lists.
			userDataBaseInfo.commonFriendTotal = userDataModel.reinfo.commonFriend.total;
			for(UserDataModel.FriendInfo friendInfo: userDataModel.reinfo.commonFriend.friendInfos){
				userDataBaseInfo.commonFriendImgUrl.add(friendInfo.userPortrail);
				userDataBaseInfo.commonFriendName.add(friendInfo.realName);
			}
			itemCount = 3;
		}

 		//服务地区
		if(StringUtils.isNotBlank(userDataModel.reinfo.userRegion)){
			userDataBaseInfo.serviceRegion = userDataModel.reinfo.userRegion;
			itemCount = 4;
		}
		//重点客户
		if(StringUtils.isNotBlank(userDataModel.reinfo.vipCustomer)){
			userDataBaseInfo.vipCustomer = userDataModel.reinfo.vipCustomer;
			itemCount = 5;
		}
		//合作目的
		if(userDataModel.reinfo.purposes != null && userDataModel.reinfo.purposes.size() > 0){
			// userDataBaseInfo is a field created once, so a section set by an earlier call keeps
			// its value when a later response lacks it.
			userDataBaseInfo.purposeModellist = new ArrayList<UserDataBaseInfo.PurposeModel>();
			for(UserDataModel.Purpose p: userDataModel.reinfo.purposes){
				UserDataBaseInfo.PurposeModel purposeModel = new UserDataBaseInfo.PurposeModel();
				purposeModel.purposeName = p.purposeName;
				purposeModel.purposeColor = p.purposeColor;
				userDataBaseInfo.purposeModellist.add(purposeModel);
			}
			itemCount = 6;
		}

		//最后的位置
		userDataBaseInfo.lastPosition = itemCount;

		// The base-info row is shown only if at least one of the six sections was present.
		if(itemCount > 0){
			items.add(userDataBaseInfo);
		}

		//填充工作经历的模型数据
		if(userDataModel.reinfo.works != null && userDataModel.reinfo.works.size() > 0){
			UserDataWork userDataWork = new UserDataWork();
			userDataWork.workModels = new ArrayList<UserDataWorkModel>();
			for(UserDataModel.Work w: userDataModel.reinfo.works){
				StringBuilder sb = new StringBuilder();
				UserDataWorkModel workModel = new UserDataWorkModel();
				workModel.company = w.company;
				workModel.post = w.post;
				// The period text starts as startYear.startMonth. endYear 0 adds "-未知" and endYear
				// 9 adds "-至今". Otherwise it adds "-endYear.endMonth", so 2015, 3 to 2018, 6 gives
				// "2015.3-2018.6".
				sb.append(w.startYear).append(".").append(w.startMonth);
				if(w.endYear == 0)
					sb.append("-未知");
				else if(w.endYear == 9)
					sb.append("-至今");
				else sb.append("-").append(w.endYear).append(".").append(w.endMonth);
				workModel.workTime = sb.toString();
				workModel.workDesc = w.workDesc;
				userDataWork.workModels.add(workModel);
			}
			items.add(userDataWork);
		}
		//填充经营范围的模型数据
		if(StringUtils.isNotBlank(userDataModel.reinfo.businessDesc)){
			UserDataScopeModel userDataScopeModel = new UserDataScopeModel();
			userDataScopeModel.scope = userDataModel.reinfo.businessDesc;
			items.add(userDataScopeModel);
		}
		//复制items到界面
		ui().setItems(items);
	}

	@Override
	public void toSendMessage() {
		if(friend == 0) {
			KMUser user=KMHelper.kmDBSession().getKMUserDao().queryBuilder().unique();
			if (user!=null&&user.getServiceInit()==1) {
				//直接进入会话
				KMHelper.screenHelper().finishInstance(SessionSetActivity.class);
				KMHelper.screenHelper().finishInstance(SessionActivity.class);
				SessionActivity.intent(String.valueOf(userSId), SessionTypeEnum.P2P);
			} else {
				//查询信息完善状态
				GetUserInfoInitModel getUserInfoInitModel = new GetUserInfoInitModel();
				getUserInfoInitModel.user_id = userSId;
				UserInfoInitoModel userInfoInitoModel=http(CooperationHttp.class).getUserInfoInit(getUserInfoInitModel);

				// A non-zero errcode shows the no-network toast and opens nothing.
				if (userInfoInitoModel.errcode != 0) {
					KMHelper.toast().show(R.string.no_network);
				} else {
					switch (userInfoInitoModel.reinfo.initStatus) {
						case 1:
							//完善第一步
							biz(ICooperationAddFriendBiz.class).showNecessaryInfoDialog(1);
							break;
						case 2:
							//完善第二步
							biz(ICooperationAddFriendBiz.class).showNecessaryInfoDialog(2);
							break;
						case 3:
							//完善第三步
							biz(ICooperationAddFriendBiz.class).showNecessaryInfoDialog(3);
							break;
						case 4:
							//信息已完善，进入会话
							KMHelper.screenHelper().finishInstance(SessionSetActivity.class);
							KMHelper.screenHelper().finishInstance(SessionActivity.class);
							SessionActivity.intent(String.valueOf(userSId), SessionTypeEnum.P2P);
							break;
					}

				}
			}

		} else {
			//进入单聊
			KMHelper.screenHelper().finishInstance(SessionSetActivity.class);
			KMHelper.screenHelper().finishInstance(SessionActivity.class);
			SessionActivity.intent(String.valueOf(userSId), SessionTypeEnum.P2P);
		}
	}

	@Override
	public void addFriend() {
		//检测是否已经拉黑这个人
		boolean isBlack = NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(userSId));
		if(isBlack){
			display(DialogIDisplay.class).dialogOKorCancel(R.string.hint,R.string.black_tip,R.string.confirm,R.string.add_customer_title_left, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE://确认把他从黑名单中删除并添加好友
 							//显示，加载对话框
							display(DialogIDisplay.class).dialogLoading("正在取消屏蔽...");
							// 请求服务将对方从黑名单中删除
							NIMClient.getService(FriendService.class).removeFromBlackList(String.valueOf(userSId)).setCallback(new RequestCallback<Void>() {
								@Override
								public void onSuccess(Void param) {
 									//关闭对话框
									display(DialogIDisplay.class).dialogCloseLoading();
 									// Opens the request screen with -1 as the second argument and
 									// the cooperation source.
 									CooperationSendFriendRequestActivity.intent(Long.valueOf(String.valueOf(userSId)),-1,ICooperationSendFriendRequestActivity.FROM_COOPERATION);
								}

								@Override
								public void onFailed(int code) {
 									//关闭对话框
									display(DialogIDisplay.class).dialogCloseLoading();
									KMHelper.toast().show("取消屏蔽失败");
								}

								@Override
								public void onException(Throwable exception) {
 									//关闭对话框
									display(DialogIDisplay.class).dialogCloseLoading();
									KMHelper.toast().show("取消屏蔽失败");
								}
							});
							break;
						case DialogInterface.BUTTON_NEGATIVE://取消添加好友
 							break;
					}
				}
			});
		}else {
 			CooperationSendFriendRequestActivity.intent(Long.valueOf(String.valueOf(userSId)),-1,ICooperationSendFriendRequestActivity.FROM_COOPERATION);
		}
	}

	@Override
	public void clickButton() {
		// Each state calls through the interface, so the matching method runs its own blacklist or
		// profile check.
		if (buttomStatus==ButtomStatus.ADD_FRIEND){
			biz(ICooperationAddFriendBiz.class).addFriend();
		}else if (buttomStatus==ButtomStatus.BEGIN_CHAT){
			biz(ICooperationAddFriendBiz.class).toSendMessage();
		}else if(buttomStatus==ButtomStatus.THROUGH_CETTIFICATION){
			biz(ICooperationAddFriendBiz.class).acceptFriend();
		}
	}

	@Override
	public void checkIsSelf() {
		KMUser user=impl(IUserDB.class).getUser();
		if (user!=null){
			String selfId=user.getUserID();
			if (selfId.equals(""+userSId)){
 				ui().setButtomBtn("");
			}else {
 				ui().setButtomBtn(KMHelper.getInstance().getApplicationContext().getString(R.string.begin_chat));
 				buttomStatus = ButtomStatus.BEGIN_CHAT;
			}
		}
	}

	/**
	 * Reached as the second menu item. Friends get the remark editor. For others it toggles
	 * blocking: blocked users are unblocked at once, and unblocked users are blocked only after a
	 * confirm dialog.
	 */
	private void clickScreen(){
		if (friend==1){
 			SetRemarkActivity.intent(userSId, remark);
		}else {
			if (isBlock){
				biz(ICooperationAddFriendBiz.class).cancelScreen();
			}else {
				display(DialogIDisplay.class).dialogOKorCancel(R.string.screen, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								//确认屏蔽
								biz(ICooperationAddFriendBiz.class).requestScreen();
								break;
							case DialogInterface.BUTTON_NEGATIVE://取消
								dialogInterface.dismiss();
								break;
						}
					}
				});
			}
		}
	}
	@Override
	public void requestScreen() {
		display(DialogIDisplay.class).dialogLoading("正在屏蔽...");

		NIMClient.getService(FriendService.class).addToBlackList(String.valueOf(userSId)).setCallback(new RequestCallback<Void>() {

			@Override
			public void onSuccess(Void param) {
				display(DialogIDisplay.class).dialogCloseLoading();
				isBlock = true;
				ui().setScreenIconVisible(isBlock);
			}

			@Override
			public void onFailed(int code) {
				display(DialogIDisplay.class).dialogCloseLoading();
				KMHelper.toast().show("屏蔽失败");
			}

			@Override
			public void onException(Throwable exception) {
				display(DialogIDisplay.class).dialogCloseLoading();
				KMHelper.toast().show("屏蔽失败");
			}
		});
	}


	@Override
	public void cancelScreen() {
		display(DialogIDisplay.class).dialogLoading("正在取消屏蔽...");

		NIMClient.getService(FriendService.class).removeFromBlackList(String.valueOf(userSId)).setCallback(new RequestCallback<Void>() {

			@Override
			public void onSuccess(Void param) {
				display(DialogIDisplay.class).dialogCloseLoading();
				isBlock = false;
				ui().setScreenIconVisible(isBlock);
			}

			@Override
			public void onFailed(int code) {
				display(DialogIDisplay.class).dialogCloseLoading();
				KMHelper.toast().show("取消屏蔽失败");
			}

			@Override
			public void onException(Throwable exception) {
				display(DialogIDisplay.class).dialogCloseLoading();
				KMHelper.toast().show("取消屏蔽失败");
			}
		});
	}

	@Override
	public void showNecessaryInfoDialog(final int step){
		display(DialogIDisplay.class).dialogOKorCancel(R.string.necessary_info_tip, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						if(step == 1)
							CooperationFirstStepActivity.intent();
						else if(step == 2){
							biz(ICooperationAddFriendBiz.class).intentCooperationPurpose();
						}
						else if(step == 3)
							CooperationThirdStepActivity.intent();
						break;
					case DialogInterface.BUTTON_NEGATIVE://取消
						dialogInterface.dismiss();
						break;
				}
			}
		});
	}

	@Override
	public void intentCooperationPurpose() {
		// Saved purpose ids are passed as strings so the picker opens with them preselected.
		List<KMUserPurpose> purposeList= impl(ICooperationDB.class).getSelectPurposeList();
		List<String> selectedId = new ArrayList<>();
		if(purposeList!=null&&purposeList.size()>0){
			for(KMUserPurpose kmUserPurpose:purposeList){
				selectedId.add(kmUserPurpose.getPurposeSId()+"");
			}
		}
		CooperationPurposeActivity.intentFromCooperationFirstStep(selectedId);
	}

	@Override
	public void acceptFriend() {
		//检测是否已经拉黑这个人
		boolean isBlack = NIMClient.getService(FriendService.class).isInBlackList(String.valueOf(userSId));
		if(isBlack){
			display(DialogIDisplay.class).dialogOKorCancel(R.string.hint,R.string.black_tip_confirm,R.string.confirm,R.string.add_customer_title_left, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE://确认把他从黑名单中删除并添加好友
							//显示，加载对话框
							display(DialogIDisplay.class).dialogLoading("正在取消屏蔽...");
							// 请求服务将对方从黑名单中删除
							NIMClient.getService(FriendService.class).removeFromBlackList(String.valueOf(userSId)).setCallback(new RequestCallback<Void>() {
								@Override
								public void onSuccess(Void param) {
									//关闭对话框
									display(DialogIDisplay.class).dialogCloseLoading();
									//已移出黑名单，重新走接受流程发送请求
									biz(ICooperationAddFriendBiz.class).acceptFriend();
								}

								@Override
								public void onFailed(int code) {
 									//关闭对话框
									display(DialogIDisplay.class).dialogCloseLoading();
									KMHelper.toast().show("取消屏蔽失败");
								}

								@Override
								public void onException(Throwable exception) {
 									//关闭对话框
									display(DialogIDisplay.class).dialogCloseLoading();
									KMHelper.toast().show("取消屏蔽失败");
								}
							});
							break;
						case DialogInterface.BUTTON_NEGATIVE://取消添加好友
 							break;
					}
				}
			});
		}else {
			//显示，加载对话框
			display(DialogIDisplay.class).dialogLoading("加载中...");
			//网络请求
			IMFirendsPost imFirendsPost = new IMFirendsPost();
			imFirendsPost.user_id = userSId;
			BaseModel baseModel = http(IMHttp.class).applyFriend(imFirendsPost);
			//关闭对话框
			display(DialogIDisplay.class).dialogCloseLoading();
			// On success the new-friends list, when present, marks this user with status 3 and the
			// screen exits; a null or failed response shows a retry toast and stays.
			if(baseModel != null && baseModel.errcode == 0){
				//请求成功，界面退出
				INewFriendsListBiz iNewFriendsListBiz = biz(INewFriendsListBiz.class);
				if(iNewFriendsListBiz != null){
					iNewFriendsListBiz.updateFStatus(userSId,3);
				}
				ui().exit();
			}else {
				KMHelper.toast().show("操作失败,请稍后重试");
			}
		}

	}
	@Override
	public void showMoreDialog() {
		String []s;
		if (friend==1){
			s=new String[]{KMHelper.getInstance().getString(R.string.recommend_to_friend),KMHelper.getInstance().getString(R.string.add_customer_remarks), KMHelper.getInstance().getString(R.string.cancel)};
		}else {
			if (isBlock){
				s=new String[]{KMHelper.getInstance().getString(R.string.recommend_to_friend),KMHelper.getInstance().getString(R.string.btn_quit_screen),KMHelper.getInstance().getString(R.string.cancel)};
			}else{
				s=new String[]{KMHelper.getInstance().getString(R.string.recommend_to_friend),KMHelper.getInstance().getString(R.string.btn_screen),KMHelper.getInstance().getString(R.string.cancel)};
			}
		}
		display(DialogIDisplay.class).dialogSingleChoice(s, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
					case 0://推荐给好友
						// Recommending needs the content layout visible, meaning the profile
						// loaded; otherwise a tip toast is shown.
						boolean isContentLayoutShow = ui().getContentLayoutVisible();
						if(isContentLayoutShow){
							RecentContactListActivity.intent();
						}else{
							KMHelper.toast().show(KMHelper.getInstance().getResources().getString(R.string.share_tip));
						}
						break;
					case 1:
						clickScreen();
						break;
				}
				// Every choice, including cancel at index 2, closes the dialog.
				dialog.dismiss();
			}
		});
	}

	@Override
	public UserInfoModel getUserInfo() {
		UserInfoModel userInfoModel=new UserInfoModel();
		userInfoModel.userID=userSId;
		userInfoModel.path=userInfo.userPortrail;
		userInfoModel.name=userInfo.realName;
		userInfoModel.company=userInfo.userCompany;
		userInfoModel.post=userInfo.userPost;
		userInfoModel.isIdentify=userInfo.identify;
		userInfoModel.isVip=userInfo.vip;
		return userInfoModel;
	}
}
