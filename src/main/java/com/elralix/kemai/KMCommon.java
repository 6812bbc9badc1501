/*
 * Handles the app's shared account and session work. On login it copies the server profile into
 * config and into the local user, service, region and IM tables. On logout it stops display tasks,
 * clears config while keeping the mobile, push token and thumbnail URL, and closes the database.
 * Other methods send device info and show the upgrade dialog, seed or refresh the
 * cooperation-service cache, fetch friends and config, and keep the stored VIP and user type in
 * step with open screens. State is shared through KMHelper.config(), which is set in memory and
 * persisted by commit(), and through the local database session.
 */
package com.elralix.kemai;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elralix.kemai.common.threepart.yunxin.IYXUserInfoBiz;
import com.elralix.kemai.common.threepart.yunxin.model.YXUserModel;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICommonDB;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.db.ISyncDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.AutoLoginPostModel;
import com.elralix.kemai.http.postBody.CooperationServicePostModel;
import com.elralix.kemai.http.postBody.DeepSharePostModel;
import com.elralix.kemai.http.postBody.DevInfoPostModel;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.returnModel.CooperationServicesModel;
import com.elralix.kemai.http.returnModel.DevInfoModel;
import com.elralix.kemai.http.returnModel.ModelFriend;
import com.elralix.kemai.http.returnModel.ModelReinfoBean;
import com.elralix.kemai.http.returnModel.UserModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.common.ModelUsersInfos;
import com.elralix.kemai.model.common.ServicesModel;
import com.elralix.kemai.model.common.UpdateMsgModel;
import com.elralix.kemai.observer.IEditCustomerObserver;
import com.elralix.kemai.observer.IIMObserver;
import com.elralix.kemai.observer.IUserStateObserver;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.guide.TrainingActivity;
import com.elralix.kemai.view.home.IKemaiBiz;
import com.elralix.kemai.view.home.dialog.UpdateDialog;
import com.elralix.kemai.view.login.LoginActivity;
import com.elralix.kemai.view.my.IProfileBiz;
import com.elralix.kemai.view.my.IWebViewBizNew;
import com.elralix.kemai.view.my.WebViewActivityNew;

import j2w.team.J2WHelper;
import j2w.team.core.J2WCommonBiz;
import j2w.team.modules.file.J2WFileCacheManage;
import j2w.team.view.J2WActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kmt.sqlite.kemai.IMUser;
import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserFollowRegion;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.KMUserService;

import org.json.JSONException;
import org.json.JSONObject;

//常规业务
class KMCommon extends J2WCommonBiz implements ICommon {

	/**
	 * Reads the push-change flag before kmDBClose so it comes from the database as it stood before
	 * the switch. It is kept as isMigration, which checkMerge later uses to decide whether to
	 * offer a sync.
	 */
	@Override
	public void loginSaveState(UserModel.Profile profile) {
		//判断当前用户的push_change
		boolean isPushChange = impl(ISyncDB.class).isPushChange();
		KMHelper.config().isMigration = isPushChange;
		KMHelper.kmDBClose();
		UserModel.Profile.UserCoreTables user_core_tables = profile.user_core_tables;
		KMHelper.config().userId = user_core_tables.user_id;
		KMHelper.config().user_avatar_url = user_core_tables.user_portrail;
		KMHelper.config().mobile = user_core_tables.user_mobile;
		KMHelper.config().vip = user_core_tables.vip;
		KMHelper.config().user_type = profile.user_core_tables.user_type;
		KMHelper.config().birthdayRekonTime = "";
		// Persists the config fields set above, so isLogin, which only tests userId, reports true
		// from here on.
		KMHelper.config().commit();
		// user表
		KMUser kmUser = impl(IUserDB.class).loginUser();
		// An existing local user row is updated in place. A first login creates a new row with
		// version -1 before the fields are copied.
		if (kmUser == null) {
			kmUser = new KMUser();
			kmUser.setVersion(-1);
		}
		kmUser.setCoreID(user_core_tables.core_id);
		kmUser.setUserID(user_core_tables.user_id);
		kmUser.setUserMobile(user_core_tables.user_mobile);
		kmUser.setRealName(user_core_tables.real_name);
		kmUser.setUserPortrail(user_core_tables.user_portrail);
		kmUser.setProvideType(user_core_tables.provide_type);
		kmUser.setProvideID(user_core_tables.provide_id);
		kmUser.setUserAge(user_core_tables.user_age);
		kmUser.setUserGender(user_core_tables.user_gender);
		kmUser.setUserCompany(user_core_tables.user_company);
		kmUser.setUserTradeId(Long.valueOf(user_core_tables.user_trade_id));
		kmUser.setUserTrade(user_core_tables.user_trade);
		kmUser.setUserPost(user_core_tables.user_post);
		kmUser.setUserLocation(user_core_tables.user_location);
		kmUser.setIsScan(user_core_tables.is_scan);
		kmUser.setUserContacts(user_core_tables.user_contacts);
		kmUser.setExtend(user_core_tables.extend);
		kmUser.setLastTime(user_core_tables.last_time);
		kmUser.setCreateTime(user_core_tables.create_time);
		kmUser.setCardUrl(user_core_tables.card_url);
		kmUser.setUpdateTime(user_core_tables.update_time);
		kmUser.setUserGrcode(user_core_tables.user_qrcode);
		kmUser.setTradeId(user_core_tables.trade_id);
		kmUser.setTradeName(user_core_tables.trade_name);
		kmUser.setServiceInit(user_core_tables.service_init);
		kmUser.setVip(user_core_tables.vip);
		kmUser.setUserType(user_core_tables.user_type);
		kmUser.setVipCustomer(user_core_tables.vip_customer);
		kmUser.setBusiness_desc(user_core_tables.business_desc);
		kmUser.setSmsSign(user_core_tables.sms_sign);
		List<UserModel.UserService> userServiceList = profile.userServiceList;
		// Stored services are cleared and rewritten only when the profile carries at least one. A
		// null or empty list keeps the previous rows, and null entries inside the list are
		// skipped.
		if (userServiceList != null && userServiceList.size() > 0) {
			impl(ICooperationDB.class).clearData();
			for (UserModel.UserService userService : userServiceList) {
				if (userService != null) {
					KMUserService kmUserService = new KMUserService();
					kmUserService.setServiceName(userService.serviceName);
					kmUserService.setServiceType(Integer.valueOf(userService.serviceType));
					kmUserService.setUserId(Long.valueOf(user_core_tables.user_id));
					impl(ICooperationDB.class).saveUserService(kmUserService);
				}
			}
		}
		List<UserModel.UserPurpose> userPurposeList = profile.userPurposeList;
		if (userPurposeList != null && userPurposeList.size() > 0) {
			for (UserModel.UserPurpose userPurpose : userPurposeList) {
				// Each purpose ID in the profile is flagged with 1. Purposes not listed are not
				// reset here, so earlier flags stay.
				impl(ICooperationDB.class).updateUserPurpose(Integer.valueOf(userPurpose.purposeId), 1);
			}
		}
		// serviceRegions is used without a null check, so the profile must supply a list. When it
		// is non-empty the region table is emptied and refilled with the sid and name of each
		// entry. An empty list leaves the stored regions as they were.
		if (profile.serviceRegions.size() > 0) {
			KMHelper.kmDBSession().getKMUserRegionDao().deleteAll();
			List<KMUserRegion> kmUserRegions = new ArrayList<>();
			for (UserModel.ServiceRegion item : profile.serviceRegions) {
				KMUserRegion kmUserRegion = impl(IUserDB.class).getRegion(item.regionID);
				if (kmUserRegion == null) kmUserRegion = new KMUserRegion();
				kmUserRegion.setSid(item.regionID);
				kmUserRegion.setName(item.name);
				kmUserRegions.add(kmUserRegion);
			}
			impl(IUserDB.class).addRegion(kmUserRegions);
		}
		// Follows the same rule as service regions: a non-empty followRegion list replaces every
		// stored follow region, and an empty one changes nothing.
		if (profile.followRegion.size() > 0) {
			KMHelper.kmDBSession().getKMUserFollowRegionDao().deleteAll();
			List<KMUserFollowRegion> kmUserFollowRegions = new ArrayList<>();
			for (UserModel.FollowRegion item : profile.followRegion) {
				KMUserFollowRegion kmUserFollowRegion = impl(IUserDB.class).getFollowRegion(item.regionID);
				if (kmUserFollowRegion == null) kmUserFollowRegion = new KMUserFollowRegion();
				kmUserFollowRegion.setSid(item.regionID);
				kmUserFollowRegion.setName(item.name);
				kmUserFollowRegions.add(kmUserFollowRegion);
			}
			impl(IUserDB.class).addFollowRegion(kmUserFollowRegions);
		}
		// The user row is saved after the service, purpose and region tables. It is then converted
		// with KMUtoIMU so the signed-in account is present among the IM users.
		impl(IUserDB.class).save(kmUser);

		//IM 注册自己成IMUser
		impl(IIMDBNew.class).addIMUser(AppUtils.KMUtoIMU(kmUser));

		//再次提交devinfo
		if (StringUtils.isNotBlank(KMHelper.config().pnsToken)) {
			KMHelper.common(ICommon.class).commitDevInfo(KMHelper.config().pnsToken);
		}
		// After signing in to IYXUserInfoBiz with the user ID and im_token, all tabs reload, the
		// loading dialog closes and the login screen is backed out of if it is open.
		KMHelper.common(IYXUserInfoBiz.class).login(user_core_tables.user_id, user_core_tables.im_token);
		KMHelper.common(IUserStateObserver.class).onAllTabLoad();
		display(DialogIDisplay.class).dialogCloseLoading();
		LoginActivity loginActivity = KMHelper.screenHelper().getActivityOf(LoginActivity.class);
		if (loginActivity != null) loginActivity.onKeyBack();
	}

	/**
	 * Returns at once when there is no current activity, and then config and the database stay
	 * untouched. Otherwise the sync dialog, sync, birthday and card-scan tasks are stopped, each
	 * only when its display is available.
	 */
	@Override
	public void logout() {
		J2WActivity<?> mActivity = (J2WActivity<?>)KMHelper.screenHelper().getCurrentActivity();
		if(mActivity == null)return;
		DialogIDisplay dialogIDisplay = mActivity.display(DialogIDisplay.class);
		if(dialogIDisplay != null)dialogIDisplay.closeSyncDialog();
		AndroidIDisplay androidIDisplay = mActivity.display(AndroidIDisplay.class);
		if(androidIDisplay != null)androidIDisplay.stopSync();
		NoCheckIDisplay noCheckIDisplay = mActivity.display(NoCheckIDisplay.class);
		if(noCheckIDisplay != null){
			noCheckIDisplay.stopBirthday();
			noCheckIDisplay.stopScanCard();
		}
		// The mobile, push token and thumbUrl are read before clear() so they can be written back
		// after it.
		String mobile = KMHelper.config().mobile;
		String token = KMHelper.config().pnsToken;
		String user_avatar_url = KMHelper.config().thumbUrl;
		//清除用户信息
		KMHelper.config().clear();
		//取消监听位置
		KMHelper.gaode().deactivate();
		//存号码
		KMHelper.config().thumbUrl = user_avatar_url;
		// Restores the kept values after clear(). The push token kept here is what loginSaveState
		// later resends through commitDevInfo on the next login.
		KMHelper.config().saveUserMobile(mobile);
		KMHelper.config().savePNSToken(token);
		//关闭数据库
		KMHelper.kmDBClose();
		// Signs out of IYXUserInfoBiz and reloads the tabs in the logged-out state. If
		// HomeActivity exists it is marked as landing before the switch to the landing screen.
		KMHelper.common(IYXUserInfoBiz.class).logout();
		KMHelper.common(IUserStateObserver.class).onAllTabLoad();
		//进落地页-登陆页面
		HomeActivity homeActivity = KMHelper.screenHelper().getActivityOf(HomeActivity.class);
		if (homeActivity != null) {
			homeActivity.setLanding();
		}
		KMHelper.screenHelper().toLanding();
	}

	/**
	 * Runs only when config holds a userId. It reports the device ID, model, OS version and push
	 * token, and acts only on errcode 0 with a profile present.
	 */
	@Override
	public void autoLogin() {
		//判断当前用户是否登录
		if(KMHelper.common(ICommon.class).isLogin()){
			AutoLoginPostModel autoLoginPostModel = new AutoLoginPostModel();
			autoLoginPostModel.device_id = AppUtils.getDeviceIMEI();
			autoLoginPostModel.os_model = Build.MODEL; // 手机型号
			autoLoginPostModel.os_version = Build.VERSION.RELEASE;//手机系统版本
			autoLoginPostModel.pns_token = KMHelper.config().pnsToken;
			UserModel userModel =  KMHelper.http(UserHttp.class).autoLogin(autoLoginPostModel);
			//校验下爱聊token
			if(userModel != null && userModel.errcode == 0 && userModel.reinfo != null && userModel.reinfo.profile != null){
				UserModel.Profile.UserCoreTables user_core_tables = userModel.reinfo.profile.user_core_tables;
				YXUserModel yxUserModel = KMHelper.fileCacheManage().readObjectFile("yx_file_user",YXUserModel.class);
				// IYXUserInfoBiz login is repeated only when nothing is cached under yx_file_user
				// and the reply carries core tables.
				if(yxUserModel == null && user_core_tables != null){
					KMHelper.common(IYXUserInfoBiz.class).login(user_core_tables.user_id,user_core_tables.im_token);
				}

				// user_type is updated and committed before saveConfig stores the payload. A
				// failed config request leaves both unchanged.
				ModelReinfoBean modelReinfoBean = http(AppCommonHttp.class).getConfig(new BaseModel());
				if(modelReinfoBean.errcode == 0){
					KMHelper.config().user_type = userModel.reinfo.profile.user_core_tables.user_type;
					KMHelper.config().commit();
					KMHelper.config().saveConfig(modelReinfoBean.reinfo);
				}
			}
		}
	}

	/**
	 * type picks the channel: 1 dials, 2 opens SMS, 4 opens email, and any other value does
	 * nothing. Nothing runs at all without a DialogIDisplay. For type 4, phoneNum is passed to
	 * intentEmail, so callers put the address in it.
	 */
	@Override
	public void intentContactAndAddNoteByTeyp(String phoneNum, int type, long mClientId,String mClientName) {
		DialogIDisplay dialogIDisplay = KMHelper.display(DialogIDisplay.class);
		if (dialogIDisplay != null) {
			switch (type) {
				case 1://拨打
					boolean is_need_action;
					//增加客户联系跟进
					KMHelper.impl(ICustomerActionDB.class).addNoteContact(mClientId,type,"");
					// 自动更新自定义状态
					is_need_action = KMHelper.impl(ICycleDB.class).autoUpdateCustomerCycle(mClientId);
					if (is_need_action){
						KMHelper.common(IEditCustomerObserver.class).refreshCycle();
					}
					//拨号
					dialogIDisplay.intentTell(phoneNum);
					break;
				case 2://短信
					// SMS records no note here. The number is mapped to the client ID and handed
					// to registerSmsObserver before the messaging screen opens.
					Map<String ,Long> map = new HashMap<String ,Long>();
					map.put(phoneNum,mClientId);
					KMHelper.biz(IHomeBiz.class).registerSmsObserver("",map,true);
					dialogIDisplay.intentMessage(phoneNum);

					break;

				case 4://邮箱
					KMHelper.impl(ICustomerActionDB.class).addNoteContact(mClientId,type,"");
					// is_need_action is the variable declared under case 1. Switch cases share one
					// scope, so it is assigned here before being read.
					is_need_action = KMHelper.impl(ICycleDB.class).autoUpdateCustomerCycle(mClientId);
					if (is_need_action){
						KMHelper.common(IEditCustomerObserver.class).refreshCycle();
					}

					dialogIDisplay.intentEmail(phoneNum);

					break;

			}
		}
	}


	@Override
	public void commitDevInfo(String cid) {
		// The push token is saved before the request, so it is kept even if the upload fails. A
		// blank cid is sent as an empty string.
		KMHelper.config().savePNSToken(cid);
		DevInfoPostModel devInfoPostModel = new DevInfoPostModel();
		devInfoPostModel.device_id = AppUtils.getDeviceIMEI();
		devInfoPostModel.os_model = Build.MODEL; // 手机型号
		devInfoPostModel.os_version = Build.VERSION.RELEASE;//手机系统版本
		devInfoPostModel.pns_token = StringUtils.isBlank(cid) ? "" : cid;
		devInfoPostModel.upload_type = 1;

		final DevInfoModel devInfoModel = KMHelper.http(UserHttp.class).commitDevInfo(devInfoPostModel);

		// devInfoModel.reinfo is dereferenced without a null check.
		if(devInfoModel != null && devInfoModel.errcode == 0){
			// On success the thumbnail URL is replaced. The five thumbnail rules are copied only
			// when thumbRule is present, otherwise their earlier values stay.
			KMHelper.config().thumbUrl = devInfoModel.reinfo.thumbUrl;
			if(devInfoModel.reinfo.thumbRule != null){
				KMHelper.config().thumbCustomerAvatar = devInfoModel.reinfo.thumbRule.thumbCustomerAvatar;
				KMHelper.config().thumbUserAvatar = devInfoModel.reinfo.thumbRule.thumbUserAvatar;
				KMHelper.config().thumbProductImage = devInfoModel.reinfo.thumbRule.thumbProductImage;
				KMHelper.config().thumbNoteImage = devInfoModel.reinfo.thumbRule.thumbNoteImage;
				KMHelper.config().thumbCustomerCardImage = devInfoModel.reinfo.thumbRule.thumbCustomerCardImage;
			}
			// A higher server version triggers a reload. For example, 7 against a stored 6 reloads
			// and 6 against 6 does not. loadCoworkService itself still does nothing while the
			// stored version is 0.
			if(devInfoModel.reinfo.cowork_service_version > KMHelper.config().serviceLocalFileVersion){//下载合作应用
				KMHelper.common(ICommon.class).loadCoworkService();
			}
			// With upgrade set to 1, write-storage permission is requested on the current
			// activity. In the callback the update dialog is shown only if no fragment with its
			// tag is attached, so repeated calls do not stack dialogs.
			if(devInfoModel.reinfo.upgrade == 1){
				final FragmentActivity fragmentActivity = KMHelper.screenHelper().getCurrentActivity();
				if(fragmentActivity != null){
					KMHelper.kmPermission().requestWriteExternalStoragePermission(fragmentActivity, new IKMPermissionCallBack() {
						@Override
						public void callback() {
							UpdateDialog dialog = (UpdateDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.getName());
							if (dialog == null) {
								dialog = UpdateDialog.getInstance(
										devInfoModel.reinfo.app_downurl,
										devInfoModel.reinfo.msg,
										devInfoModel.reinfo.must_update,
										devInfoModel.reinfo.version_name);
								dialog.showAllowingStateLoss(fragmentActivity.getSupportFragmentManager());
							}
						}
					});
				}
			}
		}
	}

	@Override
	public void getFriendList() {
		//获取好友列表
		IMFirendsPost post = new IMFirendsPost();

		// Sends an empty IMFirendsPost and converts each returned friend with FtoIMU. The whole
		// list goes to IIMObserver in one call, an empty reply passes an empty list, and a failed
		// reply passes nothing.
		ModelFriend modelFirend = KMHelper.http(IMHttp.class).getFriendList(post);
		if ( modelFirend != null && modelFirend.errcode == 0 && modelFirend.reinfo != null ){
			int size = modelFirend.reinfo.size();
			List<IMUser> imUsers = new ArrayList<IMUser>();
			for (int i = 0; i < size; i++) {
				IMUser imUser = FtoIMU(modelFirend.reinfo.get(i));
				imUsers.add(imUser);
			}

			KMHelper.common(IIMObserver.class).addOrUpdateFriends(imUsers);
		}
	}


	@Override
	public void loadCoworkService() {
		// Skipped while the stored version is 0, the state that loadCoworkServiceMyApp seeds from
		// the bundled asset.
		if(KMHelper.config().serviceLocalFileVersion != 0){
			try {
				CooperationServicesModel service = http(CooperationHttp.class).getServices(new CooperationServicePostModel());
				if(service.errcode == 0 && service.reinfo != null){
					ServicesModel servicesModel = new ServicesModel();
					servicesModel.datumList = service.reinfo.data;
					// The cache file and version are written only when at least one entry comes
					// back. An empty reply keeps the old cache and version, so the next
					// commitDevInfo check asks again.
					if(servicesModel.datumList != null && servicesModel.datumList.size() >= 1){
						KMHelper.fileCacheManage().writeObjectFile("cache_file_service",servicesModel);
						KMHelper.config().serviceLocalFileVersion = service.reinfo.version;
						KMHelper.config().commit();
					}
				}
			} catch (Exception e) {
				// Every exception from the request or the write is swallowed and printed only when
				// logging is on.
				if (KMHelper.getInstance().isLogOpen()) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void loadCoworkServiceMyApp() {
		// Runs only while the stored version is 0. It parses the bundled cache_file_service.txt
		// with Gson into ServicesModel and writes it to the same cache file that loadCoworkService
		// uses.
		if(KMHelper.config().serviceLocalFileVersion == 0){
			try {
				String service = AppUtils.getFromAssets("cache_file_service.txt");

				GsonBuilder builder = new GsonBuilder();

				Gson gson = builder.create();

				ServicesModel model = gson.fromJson(service,ServicesModel.class);
				KMHelper.fileCacheManage().writeObjectFile("cache_file_service",model);
				// A nonzero version stops this seeding from repeating. Server versions above 6
				// then replace the seeded data through commitDevInfo and loadCoworkService. Only
				// IOException is caught here.
				KMHelper.config().serviceLocalFileVersion = 6;
				KMHelper.config().commit();
			} catch (IOException e) {
				if (KMHelper.getInstance().isLogOpen()) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void commitDeepShareData(JSONObject jsonObject) {
		try {
			JSONObject json =  jsonObject;
			String inapp_data = null;
			String sender_id =  null;
			String channels =  null;
			// Proceeds only when inapp_data exists and is not JSON null. The key walk takes
			// inapp_data, sender_id and channels, and any of them that is absent stays null in the
			// post.
			if(!json.isNull("inapp_data")){
				Iterator<?> it = json.keys();
				while(it.hasNext()){
					String keys = (String)it.next();
					if(keys.equals("inapp_data")){
						inapp_data = json.getString(keys);
					}
					if(keys.equals("sender_id")){
						sender_id = json.getString(keys);
					}
					if(keys.equals("channels")){
						channels = json.getString(keys);
					}
				}
				DeepSharePostModel model = new DeepSharePostModel();
				model.inapp_data = inapp_data;
				model.sender_id = sender_id;
				model.channels = channels;
				http(AppCommonHttp.class).commitDeepShare(model);
			}
		} catch (JSONException e) {
			if (KMHelper.getInstance().isLogOpen()) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Changes only the stored user row, and does nothing when there is no user. Config and open
	 * screens are left as they are.
	 */
	@Override
	public void updateUserVip(int user_type, int vip) {
		KMUser user = impl(IUserDB.class).getUser();
		if(user != null){
			user.setUserType(user_type);
			user.setVip(vip);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}
	}

	@Override
	public void updateUserVip(int vip) {
		KMUser user = impl(IUserDB.class).getUser();
		if (user != null) {
			user.setVip(vip);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}

		KMHelper.config().saveUserVip(1);
		if (KMHelper.isExist(IKemaiBiz.class)) {
			biz(IKemaiBiz.class).getUserInfo();
		}
		if (KMHelper.isExist(IProfileBiz.class)) {
			biz(IProfileBiz.class).updateVIP(1);
		}
	}

	@Override
	public void updateUserV(int userType) {
		// Only the stored user row takes userType. A missing row is skipped, but the config and
		// screen updates below still run.
		KMUser user = impl(IUserDB.class).getUser();
		if (user != null) {
			user.setUserType(userType);
			KMHelper.kmDBSession().getKMUserDao().update(user);
		}

		// The config and profile screen always receive 9 here, independent of userType.
		KMHelper.config().saveUserV(9);
		if (KMHelper.isExist(IKemaiBiz.class)) {
			biz(IKemaiBiz.class).getUserInfo();
		}
		if (KMHelper.isExist(IProfileBiz.class)) {
			biz(IProfileBiz.class).updateISV(9);
		}
	}

	@Override
	public void loadConfig() {
		// The config payload is stored only on errcode 0, and a failure reply is dropped without a
		// message.
		ModelReinfoBean modelReinfoBean = http(AppCommonHttp.class).getConfig(new BaseModel());
		if(modelReinfoBean.errcode == 0){
			KMHelper.config().saveConfig(modelReinfoBean.reinfo);
		}
	}

	@Override
	public boolean isLogin() {
		// Logged in means a non-blank userId in config, the value that loginSaveState commits.
		return StringUtils.isNotBlank(KMHelper.config().userId);
	}

	@Override
	public void checkMerge() {

		// After a registration the merge runs at once. Otherwise the user is asked only when
		// isMigration is set.
		if(KMHelper.config().isRegister){//合并用户
			KMHelper.common(ICommon.class).MergeDB();
		}else{//提示是否同步
			if (KMHelper.config().isMigration) {
				display(DialogIDisplay.class).dialogOKorCancel(R.string.system_merge, R.string.s_sync, R.string.s_sync_not, false, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int witch) {
						switch (witch) {
							case DialogInterface.BUTTON_POSITIVE://同步
								KMHelper.common(ICommon.class).MergeDB();
								break;
							case DialogInterface.BUTTON_NEGATIVE://取消
								// Choosing not to sync clears isMigration and commits it, so this
								// prompt is not shown again.
								KMHelper.config().isMigration = false;
								KMHelper.config().commit();
								break;
						}
					}
				});
			}
		}
	}

	@Override
	public void MergeDB() {
		// isRegister and isMigration are cleared only when the merge succeeds, so a failed merge
		// is offered again by checkMerge. The sync dialog closes in either case.
		display(AndroidIDisplay.class).showSyncDialog("正在同步本地数据到云端，请稍等…");
		boolean isOK = impl(ICommonDB.class).mergeDB();
		if(isOK){
			KMHelper.config().isRegister = false;
			KMHelper.config().isMigration = false;
			KMHelper.config().commit();
		}
		display(DialogIDisplay.class).closeSyncDialog();
	}

	@Override
	public void showGuide() {
		J2WFileCacheManage j2WFileCacheManage = KMHelper.fileCacheManage();
		// Training opens unless the cached model marks a new user. A missing cache file also opens
		// training.
		UpdateMsgModel updateMsgModel = j2WFileCacheManage.readObjectFile("cacheFileIsOldUser", UpdateMsgModel.class);
		//新用户是 true；老用户是 false
		if (updateMsgModel != null && updateMsgModel.isNewUser) {
			return;
		}
		TrainingActivity.intent();
	}

	/**
	 * Builds a non-friend IMUser from the user info entity. user_type goes through
	 * Integer.parseInt, so it must be numeric text or a NumberFormatException is thrown.
	 */
	private IMUser userInfotoIMU(ModelUsersInfos.ReinfoEntity entity){
		IMUser imUser = new IMUser();
		imUser.setUserId(Long.valueOf(entity.getUser_id()));
		imUser.setRealName(entity.getReal_name());
		imUser.setUserMobile(entity.getUser_mobile());
		imUser.setUserTrade(entity.getUser_trade());
		imUser.setUserPortrail(entity.getUser_portrail());
		imUser.setUserType(Integer.parseInt(entity.getUser_type()));
		imUser.setIsFriend(0);
		imUser.setVip(entity.getVip());
		return imUser;
	}

	/**
	 * Copies a server friend into an IMUser, including its remark, with isFriend set to 0 as in
	 * userInfotoIMU.
	 */
	private IMUser FtoIMU(ModelFriend.Friend friend){
		IMUser imUser = new IMUser();
		imUser.setUserId(friend.user_id);
		imUser.setRealName(friend.real_name);
		imUser.setUserMobile(friend.user_mobile);
		imUser.setUserTrade(friend.user_trade);
		imUser.setUserPortrail(friend.user_portrail);
		imUser.setRemark(friend.remark);
		imUser.setIsFriend(0);
		imUser.setUserType(friend.user_type);
		imUser.setVip(friend.vip);
		return imUser;
	}

	@Override
	public void getInviteH5Url() {
		// 进入h5的邀请界面
		if(KMHelper.common(ICommon.class).isLogin()){
			display(DialogIDisplay.class).dialogLoading();
			ModelReinfoBean modelReinfoBean = http(AppCommonHttp.class).getConfig(new BaseModel());
			// On failure the loading dialog opened above is closed and the error toast is shown.
			if(modelReinfoBean.errcode == 0){
				// On success setShowVIP runs and the invite web page opens with the returned
				// vip_url and cookie before the loading dialog closes.
				KMHelper.config().setShowVIP();
				ModelReinfoBean.ReinfoEntity model = modelReinfoBean.reinfo;
				String vipUrl = model.vip_url;
				String cookie = model.cookie;
				WebViewActivityNew.intentWithCookie(IWebViewBizNew.INTENT_TYPE_INVITE,vipUrl,cookie);
				display(DialogIDisplay.class).dialogCloseLoading();
			}else{
				display(DialogIDisplay.class).dialogCloseLoading();
				J2WHelper.toast().show(modelReinfoBean.errmsg);
			}
		}else{
			LoginActivity.intent();
		}
	}

	@Override
	public void deleteSyncErrorData() {
		impl(ISyncDB.class).deleteSyncErrorData();
	}

	@Override
	public void savetPhoto(Bitmap bitmap) {
		// Inserts the bitmap into the system image store with an empty title and description, then
		// shows the saved-photo toast.
		MediaStore.Images.Media.insertImage(KMHelper.getInstance().getContentResolver(), bitmap, "", "");
		KMHelper.toast().show(KMHelper.getInstance().getString(R.string.save_photo_note));
	}
}
