/*
 * Builds and submits the user's profile form. It fills the screen from the stored KMUser and the
 * names of its stored service regions. It lets the user pick a new portrait or card image, or view
 * the current one, and uploads the chosen image after compressing it. Field edits go to the
 * screen, and for gender, region, portrait and card also to IUserDB, which commit reads back and
 * sends to the server. Both upload paths share one lazily created download manager and send the
 * stored cookie as a request header. setToolbar has to run before commit, because the type it
 * stores decides whether commit closes the screen or opens a chat session.
 */
package com.elralix.kemai.view.cooperation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.CooperationHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.CommitUserInfo;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.CardImgModel;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.home.IKemaiBiz;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.session.SessionActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;
import j2w.team.core.exception.J2WNotUIPointerException;
import j2w.team.modules.download.J2WContentType;
import j2w.team.modules.download.J2WDownloadManager;
import j2w.team.modules.download.J2WUploadHeader;
import j2w.team.modules.download.J2WUploadListener;
import j2w.team.modules.http.J2WUrl;
import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.ServiceRegion;

class CooperationThirdStepBiz extends J2WBiz<ICooperationThirdStepActivity> implements ICooperationThirdStepBiz {

	/**
	 * A null bundle leaves type at -1. Otherwise Bundle.getInt returns 0 when "type_key" is
	 * absent, so type becomes 0 rather than -1. The key text is the same as
	 * ICooperationFirstStepActivity.TYPE_KEY.
	 */
	@Override
	public void setToolbar(Bundle arter) {
		if(arter == null)
			ui().setNotSetting();
		else{
			type = arter.getInt("type_key");
			ui().setSetting();
		}
	}

	/**
	 * With no stored user nothing happens, and with no stored portrait the picker opens at once.
	 * Otherwise a dialog offers choice 0 to pick a new photo and choice 1 to view the current
	 * portrait from the given ImageView; any other choice is ignored.
	 */
	@Override
	public void lookHeaderBigPic(final ImageView iv) {
		KMUser user = impl(IUserDB.class).getUser();
        if (user != null) {
			if (StringUtils.isEmpty(user.getUserPortrail())){
				KemaiMultiImageSelectorActivity.intent(1,true,0,null);
			}else{
				display(DialogIDisplay.class).showPhotoChoiceWay(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								KemaiMultiImageSelectorActivity.intent(1,true,0,null);
								break;
							case 1:
								LookPicActivity.intent(iv,user.getUserPortrail(),0);
								break;
							default:
								break;
						}
					}
				});
			}
        }
	}

	/**
	 * Same choice flow as lookHeaderBigPic, applied to the stored card URL instead of the
	 * portrait.
	 */
	@Override
	public void lookCardBigPic(final ImageView iv) {
		KMUser user = impl(IUserDB.class).getUser();
		if (user != null) {
			if (StringUtils.isEmpty(user.getCardUrl())){
				// The extra argument CODE_CERTIFY sets this picker apart from the avatar picker, which
				// calls intent without it.
				KemaiMultiImageSelectorActivity.intent(1,true,0,null, ICooperationThirdStepActivity.CODE_CERTIFY);
			}else{
				display(DialogIDisplay.class).showPhotoChoiceWay(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								KemaiMultiImageSelectorActivity.intent(1, true, 0, null, ICooperationThirdStepActivity.CODE_CERTIFY);
								break;
							case 1:
								LookPicActivity.intent(iv,user.getCardUrl(),0);
								break;
							default:
								break;
						}
					}
				});
			}
		}
	}

	/**
	 * Joins every stored KMUserRegion name with commas: names A and B give "A,B," and then "A,B".
	 * Without a stored user the screen receives no data at all.
	 */
	@Override
	public void init() {
		KMUser user = impl(IUserDB.class).getUser();
		if(user != null){
			List<KMUserRegion> serviceRegions = KMHelper.kmDBSession().getKMUserRegionDao().loadAll();
			StringBuilder builder = new StringBuilder();
			for(KMUserRegion region : serviceRegions){
				builder.append(region.getName()).append(",");
			}
			// On an empty region table the builder is empty, and deleteCharAt(-1) would throw
			// StringIndexOutOfBoundsException, so the trim is skipped and an empty string is
			// passed.
			if(builder.length() > 0)
				builder.deleteCharAt(builder.toString().length()-1);
			ui().setData(user, builder.toString());
		}
	}

	/**
	 * Created on the first upload by either method and then reused by both; nothing here resets
	 * it.
	 */
	J2WDownloadManager j2WDownloadManager;

	/**
	 * Shows a loading dialog, compresses the image at path and uploads the compressed copy, not
	 * the original. Each listener outcome, success, server error or transport failure, closes that
	 * dialog.
	 */
	@Override
	public void upLoadHeadImage(J2WActivity context,final String path) {
		display(DialogIDisplay.class).dialogLoading(context,"正在上传...");
		if(j2WDownloadManager == null){
			j2WDownloadManager = J2WHelper.downloader(1);
		}
		J2WUrl j2WUrl = http(UserHttp.class).getAvatarUrl();
		File file = new File(path);
		// Kept final because the success callback hands this same compressed file to the screen.
		final File compressedFile = CompressedUtils.saveBitmapFile(file.getPath(),true);

		final J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
		j2WUploadHeader.headerName = "cookie";
		j2WUploadHeader.headerValue = KMHelper.config().cookie;
		List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<J2WUploadHeader>();
		j2WUploadHeaders.add(j2WUploadHeader);
		// The file is sent with the PNG content type whatever the source format was.
		j2WDownloadManager.upload(j2WUrl.url, j2WUploadHeaders, compressedFile, J2WContentType.IMAGE_PNG, new J2WUploadListener<AvatarModel>() {
			@Override
			public void onUploadComplete(int requestId, AvatarModel response) {
				// The dialog shows success only when errcode reports no server-side failure.
				L.i("上传完成");
				if (response.errcode != 0){
					display(DialogIDisplay.class).dialogCloseFailure("失败");
					KMHelper.toast().show(response.errmsg);
				}else{
					display(DialogIDisplay.class).dialogCloseSuccess("成功");
					// Only this screen call is guarded; the config save, home avatar refresh and
					// database write below still run when the screen is gone.
					if(isUI())
					ui().uploadSuccess(response,compressedFile);
					String url = response.ref;
					KMHelper.config().saveAvatarUrl(true,url);
					// The home screen's avatar is refreshed only when an IKemaiBiz instance is
					// returned; a null result skips it.
					IKemaiBiz main = biz(IKemaiBiz.class);
					if(main!=null)
						main.updateAvatar(ImageUtils.getImageUri(url,2,1));
					L.d("photo url is "+url);
					// Routed through saveUserPortrail, which stores the returned URL (not the
					// local path) in IUserDB.
					biz(ICooperationThirdStepBiz.class).saveUserPortrail(url);
				}
			}

			@Override
			public void onUploadFailed(int requestId, int errorCode, String errorMessage) {
				display(DialogIDisplay.class).dialogCloseFailure("失败");
			}

			@Override
			public void onUploadProgress(int requestId, long totalSize, long currentSize, int percent) {
				L.i("正在上传:" + "请求编号:" + requestId + "  总大小:" + totalSize + " 当前上传大小:" + currentSize + " 百分比进度:" + percent);
			}
		});
	}

	/**
	 * Mirrors upLoadHeadImage for the card image. It reads the URL from response.reinfo.card_url
	 * and stores it only through saveCrad; no config or home-screen update happens.
	 */
	@Override
	public void upCradImage(J2WActivity j2WActivity, String path) {
		display(DialogIDisplay.class).dialogLoading(j2WActivity, "正在上传...");
		if(j2WDownloadManager == null){
			j2WDownloadManager = J2WHelper.downloader(1);
		}
		J2WUrl j2WUrl = http(UserHttp.class).uploadUserCard();
		File file = new File(path);
		final File compressedFile = CompressedUtils.saveBitmapFile(file.getPath(),true);
		final J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
		j2WUploadHeader.headerName = "cookie";
		j2WUploadHeader.headerValue = KMHelper.config().cookie;
		List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<J2WUploadHeader>();
		j2WUploadHeaders.add(j2WUploadHeader);
		j2WDownloadManager.upload(j2WUrl.url, j2WUploadHeaders, compressedFile, J2WContentType.IMAGE_PNG, new J2WUploadListener<CardImgModel>() {
			// J2WNotUIPointerException is swallowed so a closed screen does not crash the callback.
			@Override
			public void onUploadComplete(int requestId, CardImgModel response) {
				try {
					L.i("上传完成");
					if (response.errcode != 0){
						display(DialogIDisplay.class).dialogCloseFailure("失败");
						KMHelper.toast().show(response.errmsg);
					}else{
						display(DialogIDisplay.class).dialogCloseSuccess("成功");
						String url = response.reinfo.card_url;
						L.d("photo url is "+url);
						biz(ICooperationThirdStepBiz.class).saveCrad(url);
					}
				} catch (J2WNotUIPointerException e) {
				}
			}

			@Override
			public void onUploadFailed(int requestId, int errorCode, String errorMessage) {
				try {
					display(DialogIDisplay.class).dialogCloseFailure("失败");
				} catch (J2WNotUIPointerException e) {
				}
			}

			@Override
			public void onUploadProgress(int requestId, long totalSize, long currentSize, int percent) {
				L.i("正在上传:" + "请求编号:" + requestId + "  总大小:" + totalSize + " 当前上传大小:" + currentSize + " 百分比进度:" + percent);
			}
		});
	}

	@Override
	public void saveUserPortrail(String localPath) {
		impl(IUserDB.class).saveUserPortrail(localPath);
	}

	/**
	 * Like updatePost and updateCompany, this only changes the screen field. Nothing is written to
	 * IUserDB, so commit sends whatever the database already holds for these fields.
	 */
	@Override
	public void updateTrueName(String name) {
		ui().setTrueName(name);
	}

	@Override
	public void saveUserGender(int index) {
		// Index 0 stores gender code 1 and shows 男; any other index stores 2 and shows 女. For
		// example, index 1 gives code 2.
		impl(IUserDB.class).updateGender(index==0?1:2);
		ui().setGender(index == 0?"男":"女");
	}

	@Override
	public void updatePost(String post) {
		ui().setPost(post);
	}

	@Override
	public void updateCompany(String company) {
		ui().setCompany(company);
	}

	/**
	 * A region name not found by ICooperationDB only raises a toast, leaving the stored region and
	 * the screen unchanged.
	 */
	@Override
	public void saveRegion(String region) {
		ServiceRegion serviceRegion = impl(ICooperationDB.class).getRegion(region);
		if(serviceRegion == null){
			KMHelper.toast().show("该区域不存在哟~");
		}else{
			impl(IUserDB.class).saveRegion(serviceRegion);
			ui().setRegion(region);
		}
	}

	/**
	 * The database write always happens. The screen update is skipped once the UI is gone, which
	 * matters because the card upload callback calls this after the upload finishes.
	 */
	@Override
	public void saveCrad(String cardUrl) {
		impl(IUserDB.class).saveCardUrl(cardUrl);
		if(isUI())
		ui().setCardUrl(cardUrl);
	}

	/**
	 * Stays -1 until setToolbar receives a bundle; commit closes the screen only when it equals 3.
	 */
	int  type = -1;
	@Override
	public void commit(String region) {
		display(DialogIDisplay.class).dialogLoading("正在提交...");
		KMUser user = impl(IUserDB.class).getUser();
		CommitUserInfo commitUserInfo = new CommitUserInfo();
		commitUserInfo.real_name = user.getRealName();
		commitUserInfo.user_company = user.getUserCompany();
		commitUserInfo.card_url = user.getCardUrl();
		commitUserInfo.user_gender = user.getUserGender();
		commitUserInfo.user_portrail = user.getUserPortrail();
		commitUserInfo.user_post = user.getUserPost();
		ServiceRegion serviceRegion = impl(ICooperationDB.class).getRegion(region);
		if(serviceRegion != null){
			commitUserInfo.region_id = Long.valueOf(serviceRegion.getRegionCode());
			commitUserInfo.region_name = serviceRegion.getRegionName();
		}
		// The result is read right away, so this call returns only after the server answers. Both
		// branches below close the loading dialog.
		BaseModel baseModel = http(CooperationHttp.class).userInfoInit(commitUserInfo);
		if (baseModel.errcode != 0) {
			KMHelper.toast().show(baseModel.errmsg);
			display(DialogIDisplay.class).dialogCloseLoading();
		} else {
			display(DialogIDisplay.class).dialogCloseLoading();
			// Type 3 just closes the screen. Every other type calls updateServiceInit(1) and opens
			// a P2P session with the sid held by ICooperationAddFriendBiz.
			if(type == 3){
				ui().close();
			}else{
				impl(IUserDB.class).updateServiceInit(1);
				long userSId =  biz(ICooperationAddFriendBiz.class).getUserSId();
				SessionActivity.intent(String.valueOf(userSId), SessionTypeEnum.P2P);
			}
		}
	}
}
