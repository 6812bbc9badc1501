/*
 * Profile screen that shows the user's nickname, trade and avatar, and lets the user change them.
 * initData asks the user business layer for the user record; getUserInfoBack stores it and init
 * fills the views and asks for the avatar, which getHeaderBack draws as a circle. A new avatar
 * comes from the camera (onCameraPrepared, then onActivityResult) or the picture picker
 * (PicPickerEvent); either way it is cropped in CutHeadFragment, and the result arrives as a
 * CutHeadEvent and is uploaded. Trade is picked through a main list and a sub-list, driven by
 * DialogEvent and SubTradeDialogEvent, then saved.
 */
package com.elralix.kemai.view.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ChangeUserInfoEvent;
import com.elralix.kemai.event.CutHeadEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.PicPickerEvent;
import com.elralix.kemai.event.SubTradeDialogEvent;
import com.elralix.kemai.event.UserEvent;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.view.my.event.UpdateTradeEvent;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;

import kmt.sqlite.kemai.KMUser;

public class ProfileFragment extends J2WFragment<AndroidIDisplay>
		implements UserUI.OnGetUserInfoListener,UserUI.OnChangeHeaderListener, UserUI.OnGetHeaderListener,CommonUI.OnCameraListener,
		CommonUI.OnChangeHeaderListener,UserUI.UpdateTrade {

    /**
     * Request code that onActivityResult matches to recognise the camera's result.
     */
    private final static int REQEUST_CAMERA = 0;
	public KMUser mUser;

	@BindView(R.id.nickname_value)
	TextView mNickName;
	@BindView(R.id.trade)
	TextView mTrade;
	@BindView(R.id.photo)
	ImageView mPhoto;

	Uri mCameraUri = null;
	Uri uri = null;
	public String[] mMainTradeArray;

	/**
	 * Twelve sub-trade string arrays; onEvent(DialogEvent) opens the one at the chosen main-trade
	 * position, so entry i holds the sub-trades of main trade i.
	 */
	public int[] trade = new int[] {
			R.array.trade_1, R.array.trade_2, R.array.trade_3, R.array.trade_4, R.array.trade_5, R.array.trade_6, R.array.trade_7,
			R.array.trade_8, R.array.trade_9, R.array.trade_10, R.array.trade_11, R.array.trade_12
	};

	public static ProfileFragment getInstance() {
		ProfileFragment fragment = new ProfileFragment();
		return fragment;
	}
	
	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.layout_profile);
		builder.tintColor(R.color.status_bar_color);
		builder.toolbarIsOpen(true);
		builder.toolbarIsBack(true);
		builder.isOpenEventBus(true);
		return builder;
	}

	@Override
	protected void initData(Bundle bundle) {
		toolbar().setTitle(R.string.profile);
		biz(UserIBiz.class).getUserInfo();
		String url = AppConfig.getInstance().user_avatar_url;
		if(!TextUtils.isEmpty(url)){
			// This local uri shadows the field of the same name; only the header request uses it.
			Uri uri = ImageUtils.getImageUri(url,0);
			biz(UserIBiz.class).getHeaderImage(uri);
		}
		// Read here and used later by business() for the main dialog and by onEvent(DialogEvent)
		// to spot the last entry.
		mMainTradeArray = getResources().getStringArray(R.array.trade);
	}


	@OnClick(R.id.profile)
	public void updatePhoto() {
		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the row picked in the photo dialog: 0 prepares the camera, whose Uri
				// comes back through onCameraPrepared, and 1 opens the picker for one picture,
				// with this class name passed along.
				switch (which) {
					case 0:
						biz(CommonIBiz.class).preparedCamera(ProfileFragment.this);
						break;
					case 1:
						display().intentPicPicker(0,1, ProfileFragment.this.getClass().getName(),true);
						break;
					default:
						break;
				}
			}
		};
		display().showPhotoChoiceWay(clickListener);
	}

	@OnClick(R.id.nickname)
	public void nickname(){
		display().commitHideAndBackStack(NicknameFragment.getInstance(mNickName.getText().toString(),3));
	}

	@OnClick(R.id.company)
	public  void company(){}

	@OnClick(R.id.job_title)
	public void job_title(){}


	public void cutCameraPicture(String url ) {
		display().commitHideAndBackStack(CutHeadFragment.getInstance(url,null));
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // mCameraUri is the Uri stored by onCameraPrepared before the camera ran; its path goes to
        // the crop screen.
        if (requestCode == REQEUST_CAMERA && resultCode == Activity.RESULT_OK) {
            L.i("onActivityResult      \u62cd\u7167");
            cutCameraPicture(mCameraUri.getPath());
        }
    }

	public void init() {
		if (mUser != null) {
			mNickName.setText(mUser.getRealName());
			mTrade.setText(mUser.getUserTrade());
			String head = mUser.getUserPortrail();
			// A stored avatar URL wins over the portrait in the user record; the portrait is still
			// saved as the avatar below.
			if(TextUtils.isEmpty(AppConfig.getInstance().user_avatar_url)){
				uri = ImageUtils.getImageUri(head,0);
			}else {
				uri = ImageUtils.getImageUri(AppConfig.getInstance().user_avatar_url,0);
			}

			AppConfig.getInstance().saveAvatar(head);
			biz(UserIBiz.class).getHeaderImage(uri);
		}
	}

	@OnClick(R.id.business)
	public void business(){
		display().showTradeMainDialog(mMainTradeArray, getString(R.string.business));
	}
	@Override
	public void getUserInfoBack(KMUser user) {
		mUser = user;
		init();
	}

	public void onEvent(PicPickerEvent event) {
		// Only the first picked attachment is used; the class name is passed to the crop screen
		// along with its URL.
		AddNoteModel.NoteAttachment att = event.pics.get(0);
		display().commitHideAndBackStack(CutHeadFragment.getInstance(att.AttachURL, this.getClass().getName()));
	}

	public void onEvent(CutHeadEvent event) {
		// A null byte array means nothing was cropped, so no loading dialog is shown and nothing
		// is uploaded.
		if (event.bitmapByte != null) {
			display().dialogLoading(R.string.uploading);
			biz(UserIBiz.class).preparedPhone(event.bitmapByte);
		}
	}

	public void onEvent(DialogEvent event) {
		// Positions 0 to 11 open that main trade's sub-list. Any other position is saved directly
		// only if it is the main array's last index; with, say, 13 main entries, position 12 fails
		// the first test and is saved as the event's text.
		if (event.position < trade.length && event.position >= 0) {
			display().showTradePickerDialog(getResources().getStringArray(trade[event.position]), getString(R.string.business), 0);
		} else if (event.position == mMainTradeArray.length - 1) {
			mTrade.setText(event.eventContent);
			biz(UserIBiz.class).saveTrade(event.eventContent);
		}
	}

	public void onEvent(SubTradeDialogEvent event) {
		mTrade.setText(event.eventContent);
		biz(UserIBiz.class).saveTrade(event.eventContent);
	}

	@Override
	public void onPhotoPrepared(File result) {
		// Hands the prepared file's path to the common business layer for upload.
		biz(CommonIBiz.class).upLoadHeadImage(result.getPath());
	}

	@Override
	public void uploadSuccess(AvatarModel file, File finalFile) {
		J2WHelper.picassoHelper()
				.load(Uri.fromFile(finalFile))
				.transform(new CircleTransform())
				.placeholder(R.mipmap.head_default)
				.error(R.mipmap.head_default)
				.into(mPhoto);
		L.e("uploadSuccess url is -------------" + finalFile.getAbsolutePath());
		// The local file path is stored as the avatar URL, so init prefers it over the user
		// record's portrait next time.
		AppConfig.getInstance().saveAvatarUrl(true,finalFile.getAbsolutePath());
		J2WHelper.eventPost(new UserEvent());
	}

	@Override
	public void getHeaderBack(Uri uri) {
		J2WHelper.picassoHelper()
				.load(uri)
				.transform(new CircleTransform())
				.placeholder(R.mipmap.head_default)
				.error(R.mipmap.head_default)
				.into(mPhoto);
	}

	@Override
	public void onCameraPrepared(Uri uri) {
		this.mCameraUri = uri;
	}

	@Override
	public void updateTradeSuc(String trade) {
		UpdateTradeEvent event = new UpdateTradeEvent();
		event.trade = trade;
		J2WHelper.eventPost(event);
	}

	@Override
	public void updateTradeFailed() {

	}

	/**
	 * Reloads the user so that getUserInfoBack and init refresh the nickname, trade and avatar.
	 */
	public void onEvent(ChangeUserInfoEvent event) {
		biz(UserIBiz.class).getUserInfo();
	}
}
