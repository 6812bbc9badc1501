/*
 * Bridges presenters to the Android UI and background services: it starts SyncService and
 * ScanCardService, shows dialogs and fragments, and navigates between screens. Service requests
 * are Intents that differ mainly in the integer stored under the "state_key" extra. Most dialog
 * choices are not returned to the caller; they are wrapped in event objects and posted through
 * J2WHelper.eventPost for subscribers to handle. The context(), activity(), manager() and
 * fragment() accessors come from J2WDisplay and tie each call to the current screen. The loading
 * and sync dialogs are single fragments, found again by their class name used as the fragment tag.
 */
package com.elralix.kemai.display.impl;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import cn.ocrsdk.uploadSdk.OcrActivityCamera;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CallEvent;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.SubTradeDialogEvent;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.service.ScanCardService;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.view.addcustomer.AddLabelFragment;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePicker;
import com.elralix.kemai.view.addcustomer.wheelview.view.CustomDatePickerDialog;
import com.elralix.kemai.view.calendar.datepicker.DatePicker4DayDialog;
import com.elralix.kemai.view.calendar.datepicker.DatePicker4YearDialog;
import com.elralix.kemai.view.calendar.event.HomeScheduleEvent;
import com.elralix.kemai.view.calendar.event.RepeatEvent;
import com.elralix.kemai.view.calendar.event.ScheduleEvent;
import com.elralix.kemai.view.client.dialog.DialogShare;
import com.elralix.kemai.view.client.event.ClickScanCardEvent;
import com.elralix.kemai.view.clientmap.ChoiceCityFragment;
import com.elralix.kemai.view.common.LoadingDialogFragment;
import com.elralix.kemai.view.common.PhotoAlbumsFragment;
import com.elralix.kemai.view.common.adapter.AdapterConact;
import com.elralix.kemai.view.common.adapter.AdapterFlag;
import com.elralix.kemai.view.common.adapter.AdapterRemind;
import com.elralix.kemai.view.customerhome.CustomerHomeFragment;
import com.elralix.kemai.view.ecard.MakeMyCardByScanFragment;
import com.elralix.kemai.view.ecard.event.SaveQRCodeEvent;
import com.elralix.kemai.view.home.MainFragment;
import com.elralix.kemai.view.home.dialog.ShowSyncDialog;
import com.elralix.kemai.view.login.LoginFragment;
import com.elralix.kemai.view.scancard.ScanCardFragment;
import com.tencent.tauth.IUiListener;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WAppUtil;
import j2w.team.display.J2WDisplay;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AndroidDisplay extends J2WDisplay implements AndroidIDisplay {

	/**
	 * Asks SyncService to start pulling. It does nothing but log when AppConfig has no userId, so
	 * a call before login never reaches the service.
	 */
	@Override
	public void startPullSync() {
		if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
			L.i("用户ID不存在无法启动Pull服务");
			return;
		}
		// The four sync methods build the same Intent and differ only in the state_key value (3,
		// 4, 1, 2); SyncService reads that value to pick its action.
		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), SyncService.class);
		intent.putExtra("state_key", 3);
		context().startService(intent);
	}

	/**
	 * Push counterpart of startPullSync, with the same userId guard.
	 */
	@Override
	public void startPushSync() {
		if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
			L.i("用户ID不存在无法启动Push服务");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), SyncService.class);
		intent.putExtra("state_key", 4);
		context().startService(intent);
	}

	/**
	 * Uses startService rather than stopService, so the running service receives the stop request
	 * as a command it handles itself.
	 */
	@Override
	public void stopPullSync() {
		if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
			L.i("用户ID不存在无法启动Pull关闭服务");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), SyncService.class);
		intent.putExtra("state_key", 1);
		context().startService(intent);
	}

	/**
	 * Stop request for push, sent through startService with the same userId guard.
	 */
	@Override
	public void stopPushSync() {
		if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
			L.i("用户ID不存在无法启动Push关闭服务");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), SyncService.class);
		intent.putExtra("state_key", 2);
		context().startService(intent);
	}

	/**
	 * Unlike the sync methods, this one has no userId check, so the service receives state_key 5
	 * even before login.
	 */
	@Override
	public void startContactCopy() {
		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), SyncService.class);
		intent.putExtra("state_key", 5);
		context().startService(intent);
	}

	/**
	 * Replaces the content with MainFragment and then pops every back-stack entry;
	 * popBackStack(null, POP_BACK_STACK_INCLUSIVE) clears the whole stack, so Back cannot return
	 * to earlier screens.
	 */
	@Override
	public void intentHome() {
		commitReplace(MainFragment.getInstance());
		manager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}

	@Override
	public void setMainTitle(int title) {
		// MainFragment is looked up by its class name as tag; if it is not attached yet, the title
		// change is silently skipped.
		MainFragment mainFragment = (MainFragment) activity()
				.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
		if (mainFragment != null) {
			mainFragment.toolbar().setTitle(title);
		}
	}

	/**
	 * Maps a tab index to the matching toolbar container: 0 client, 1 msg, 2 crm, 3 me. Any other
	 * index, or a missing MainFragment, returns null, so callers must handle null.
	 */
	@Override
	public View getToolbarItemView(int position) {
		View view = null;
		MainFragment mainFragment = (MainFragment) activity()
				.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
		if (mainFragment == null) {
			return null;
		}
		switch (position) {
		case 0:
			view = ButterKnife.findById(mainFragment.toolbar(), R.id.rl_client);
			break;
		case 1:
			view = ButterKnife.findById(mainFragment.toolbar(), R.id.rl_msg);
			break;
		case 2:
			view = ButterKnife.findById(mainFragment.toolbar(), R.id.rl_crm);
			break;
		case 3:
			view = ButterKnife.findById(mainFragment.toolbar(), R.id.rl_me);
			break;

		default:
			break;
		}
		return view;
	}

    /**
     * Looks inside the given view rather than the toolbar: type 0 gives the single-conversation
     * view, 1 the group-conversation view, and anything else null.
     */
    @Override
    public View getToolbarChat(View view, int type) {
        View currentView=null;
        switch (type){
            case 0:
                currentView = ButterKnife.findById(view, R.id.rl_signConversation);
                break;
            case 1:
                currentView = ButterKnife.findById(view, R.id.rl_groupConversation);
                break;
        }
        return currentView;
    }

    /**
     * Hides all four toolbar sections and then shows the one for the position, so exactly one is
     * visible for 0 to 3. For any other position all four stay hidden, and nothing happens if
     * MainFragment is missing.
     */
    @Override
	public void showAndHideTitle(int position) {
		MainFragment mainFragment = (MainFragment) activity()
				.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
		if (mainFragment != null) {
			View view1 = ButterKnife.findById(mainFragment.toolbar(),
					R.id.rl_client);
			View view2 = ButterKnife.findById(mainFragment.toolbar(),
					R.id.rl_msg);
			View view3 = ButterKnife.findById(mainFragment.toolbar(),
					R.id.rl_crm);
			View view4 = ButterKnife.findById(mainFragment.toolbar(),
					R.id.rl_me);
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			switch (position) {
			case 0:
				view1.setVisibility(View.VISIBLE);
				break;
			case 1:
				view2.setVisibility(View.VISIBLE);
				// Only the second tab also reports an analytics event each time it is selected.
				KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CHECK_MY_SCHEDULE);
				break;
			case 2:
				view3.setVisibility(View.VISIBLE);
				break;
			case 3:
				view4.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

	}

	// 启动扫描名片拍照
	@Override
	public void startScanCardCamera(int type, String cardId) {
		// Posts the scan context first (type and card id) so subscribers have it, then starts
		// ScanCardService with state_key 1.
		ClickScanCardEvent event = new ClickScanCardEvent();
		event.type = type;
		event.cardId = cardId;
		J2WHelper.eventPost(event);

		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
		intent.putExtra("state_key", 1);
		context().startService(intent);
	}

	/**
	 * Variant that also carries the two URLs in the event and sends state_key 10 instead of 1, so
	 * the service can tell this path from the plain camera scan.
	 */
	@Override
	public void startScanCardCamera(int type, String uuid,
			String selectedUrl, String typeUrl) {
		ClickScanCardEvent event = new ClickScanCardEvent();
		event.type = type;
		event.cardId = uuid;
		event.selectedUrl = selectedUrl;
		event.typeUrl = typeUrl;
		J2WHelper.eventPost(event);

		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
		intent.putExtra("state_key", 10);
		context().startService(intent);

	}

	/**
	 * Sends only state_key 3 to ScanCardService; no event or extra data goes with it.
	 */
	@Override
	public void startScanCardRead() {
		Intent intent = new Intent();
		intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
		intent.putExtra("state_key", 3);
		context().startService(intent);
	}

	/**
	 * 上传名片图片
	 * 
	 * @param uuid
	 */
	@Override
	public void uploadScanCardImg(String uuid) {
		// When AppUtils reports the fixed no-network value, the user gets a toast and no service
		// is started; otherwise the uuid travels as the "state_key_uuid" extra with state_key 2.
		if (AppUtils.getNetType().equals("无网")) {
			J2WHelper.toast().show(
                    J2WHelper.getInstance().getString(
                            R.string.cant_use_scancard_toast));
		} else {
			Intent intent = new Intent();
			intent.setClass(J2WHelper.getInstance(), ScanCardService.class);
			intent.putExtra("state_key", 2);
			intent.putExtra("state_key_uuid", uuid);
			context().startService(intent);
		}
	}

	/**
	 * Loads the option labels from a string array resource and reuses dialogSingleChoice, so the
	 * listener's which argument is the index into that array.
	 */
	@Override
	public void showPhotoChoiceWay(DialogInterface.OnClickListener onClickListener) {
		String[] item = context().getResources()
				.getStringArray(R.array.PhotoChoiceWay);
		dialogSingleChoice(item,onClickListener);
	}

	/**
	 * Same as showPhotoChoiceWay but with the array that offers viewing the image as well.
	 */
	@Override
	public void showPhotoChoiceWayLookImg(DialogInterface.OnClickListener onClickListener) {
		String[] item = context().getResources()
				.getStringArray(R.array.PhotoChoiceWayLookImg);
		dialogSingleChoice(item,onClickListener);
	}

	/**
	 * Flag 0 requests the keyboard without forcing it; the view passed in should normally be
	 * focusable and attached for the request to take effect.
	 */
	@Override
	public void showSoftInput(View view) {
		InputMethodManager inputManager = (InputMethodManager) activity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(view, 0);
	}

	/**
	 * A single LoadingDialogFragment is kept: if one is found, only its message is updated.
	 * Otherwise a new one is added to the child fragment manager of fragment() or to manager(),
	 * depending on isChild.
	 */
	@Override
	public void dialogLoading(int msg, boolean isChild) {
		LoadingDialogFragment loadingDialogFragment = findFragment(LoadingDialogFragment.class);
		if (loadingDialogFragment == null) {
			if (isChild) {
				fragment()
						.getChildFragmentManager()
						.beginTransaction()
						.add(LoadingDialogFragment.getInstance(context()
								.getString(msg)),
								LoadingDialogFragment.class.getName())
						.commitAllowingStateLoss();
				// executePendingTransactions runs the add at once, so a second dialogLoading call
				// right afterwards finds the fragment and updates it instead of adding a second
				// one.
				fragment().getChildFragmentManager()
						.executePendingTransactions();
			} else {
				manager().beginTransaction()
						.add(LoadingDialogFragment.getInstance(context().getString(msg)),LoadingDialogFragment.class.getName())
						.commitAllowingStateLoss();
				// Same immediate execution for the activity-level manager.
				manager().executePendingTransactions();
			}
		} else {
			loadingDialogFragment.setValue(context()
					.getString(msg));
		}
	}

	/**
	 * Activity-level version of the method above, with no child option: create if absent,
	 * otherwise just replace the message.
	 */
	@Override
	public void dialogLoading(int msg) {
		LoadingDialogFragment loadingDialogFragment = findFragment(LoadingDialogFragment.class);
		if (loadingDialogFragment == null) {
			manager().beginTransaction()
					.add(LoadingDialogFragment.getInstance(context().getString(msg)),LoadingDialogFragment.class.getName())
					.commitAllowingStateLoss();
			manager().executePendingTransactions();
		} else {
			loadingDialogFragment.setValue(context().getString(msg));
		}
	}

	/**
	 * Only updates the message of a loading dialog that already exists. It never creates one, so
	 * calling it first shows nothing.
	 */
	@Override
	public void dialogLoading(String msg) {
		LoadingDialogFragment loadingDialogFragment = findFragment(LoadingDialogFragment.class);
		L.i(loadingDialogFragment + "aa");
		if (loadingDialogFragment != null) {
			loadingDialogFragment.setValue(msg);
		}
	}

	/**
	 * Works on whatever activity screenHelper reports as current, not on the display's own screen,
	 * so a service can call it. It returns quietly when no activity is in the foreground.
	 */
	@Override
	public void intentDialogServiceLoading(int msg) {
		FragmentActivity fragmentActivity = J2WHelper.screenHelper()
				.currentActivity();
		if (fragmentActivity == null) {
			return;
		}
		FragmentManager fragmentManager = fragmentActivity
				.getSupportFragmentManager();
		if (fragmentManager == null) {
			return;
		}
		LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager
				.findFragmentByTag(LoadingDialogFragment.class.getName());
		// This add is committed without executePendingTransactions, so it is applied
		// asynchronously.
		if (loadingDialogFragment == null) {
			fragmentManager
					.beginTransaction()
					.add(LoadingDialogFragment.getInstance(fragmentActivity.getString(msg)),
							LoadingDialogFragment.class.getName()).commitAllowingStateLoss();
		} else {
			loadingDialogFragment.setValue(fragmentActivity.getString(msg));
		}
	}

	/**
	 * Closes the loading dialog in the current foreground activity, if one is found there;
	 * dismissAllowingStateLoss avoids the state-loss exception when the activity has already saved
	 * its state.
	 */
	@Override
	public void intentDialogServiceCloseLoading() {
		FragmentActivity fragmentActivity = J2WHelper.screenHelper()
				.currentActivity();
		if (fragmentActivity == null) {
			return;
		}
		FragmentManager fragmentManager = fragmentActivity
				.getSupportFragmentManager();
		if (fragmentManager == null) {
			return;
		}
		LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragmentManager
				.findFragmentByTag(LoadingDialogFragment.class.getName());
		if (loadingDialogFragment != null) {
			loadingDialogFragment.dismissAllowingStateLoss();
		}
	}

	/**
	 * Adds ShowSyncDialog to the current activity only when no fragment with its tag is found, and
	 * returns quietly when there is no activity.
	 */
	@Override
    public void intentShowSyncDialog() {
		FragmentActivity fragmentActivity = J2WHelper.screenHelper()
                .currentActivity();
		if (fragmentActivity == null) {
			return;
		}
		FragmentManager fragmentManager = fragmentActivity
                .getSupportFragmentManager();
		if (fragmentManager == null) {
			return;
		}
		ShowSyncDialog syncDialogFragment = (ShowSyncDialog)fragmentManager.findFragmentByTag(ShowSyncDialog.class.getName());
		if(syncDialogFragment == null){
			fragmentManager.beginTransaction().add(ShowSyncDialog.getInstance(),ShowSyncDialog.class.getName()).commitAllowingStateLoss();
		}
	}

	/**
	 * Counterpart of intentShowSyncDialog; it does nothing if the dialog is not found.
	 */
	@Override
	public void intentCloseSyncDialog() {
		FragmentActivity fragmentActivity = J2WHelper.screenHelper()
				.currentActivity();
		if (fragmentActivity == null) {
			return;
		}
		FragmentManager fragmentManager = fragmentActivity
				.getSupportFragmentManager();
		if (fragmentManager == null) {
			return;
		}
		ShowSyncDialog syncDialogFragment = (ShowSyncDialog)fragmentManager.findFragmentByTag(ShowSyncDialog.class.getName());
		if(syncDialogFragment != null){
			syncDialogFragment.dismissAllowingStateLoss();
		}
	}

	/**
	 * Closes the dialog created by the non-child branches of dialogLoading.
	 */
	@Override
	public void dialogCloseLoading() {
		LoadingDialogFragment loadingDialogFragment = findFragment(LoadingDialogFragment.class);
		if (loadingDialogFragment != null) {
			loadingDialogFragment.dismissAllowingStateLoss();
		}
	}

	/**
	 * Searches only the child fragment manager of fragment(), so it matches dialogLoading(msg,
	 * true).
	 */
	@Override
	public void dialogCloseLoadingChild() {
		LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) fragment()
				.getChildFragmentManager().findFragmentByTag(
						LoadingDialogFragment.class.getName());
		if (loadingDialogFragment != null) {
			loadingDialogFragment.dismissAllowingStateLoss();
		}
	}

	/**
	 * Both buttons share one listener; it tells them apart by the which argument (BUTTON_POSITIVE
	 * or BUTTON_NEGATIVE).
	 */
	@Override
	public void dialogOKorCancel(int title, int msg, int sOk, int sCancel,
			DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(sOk, clickListener);
		builder.setNegativeButton(sCancel, clickListener);
		builder.show();
	}

	/**
	 * Same dialog as above, but the message is passed as text rather than as a resource id.
	 */
	@Override
	public void dialogOKorCancel(int title, String msg, int sOk, int sCancel, DialogInterface.OnClickListener clickListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(sOk, clickListener);
			builder.setNegativeButton(sCancel, clickListener);
			builder.show();
	}

	/**
	 * No title is set here; only the message and the two buttons.
	 */
	@Override
	public void dialogOKorCancel(String msg, int sOk, int sCancel, DialogInterface.OnClickListener clickListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
			builder.setMessage(msg);
			builder.setPositiveButton(sOk, clickListener);
			builder.setNegativeButton(sCancel, clickListener);
			builder.show();
	}


	/**
	 * One-button dialog; the listener receives BUTTON_POSITIVE when it is pressed.
	 */
	@Override
	public void dialogOK(int title, int msg, int sOk,DialogInterface.OnClickListener clickListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(sOk, clickListener);
			builder.show();

	}

	/**
	 * Takes the message as text, for content built at runtime.
	 */
	@Override
	public void dialogOK(int title,  String msg, int sOk,
						 DialogInterface.OnClickListener clickListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(sOk, clickListener);
			builder.show();

	}

	/**
	 * Plain list dialog with the app theme; which in the listener is the index into items, and
	 * picking an item closes the dialog.
	 */
	@Override
	public void dialogSingleChoice(String [] items,
			DialogInterface.OnClickListener clickListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
			builder.setItems(items, clickListener);
			builder.show();
	}

	/**
	 * Same list dialog, with a title given as a resource id.
	 */
	@Override
	public void dialogSingleChoice( int title, String [] items, DialogInterface.OnClickListener clickListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
			builder.setTitle(title);
			builder.setItems(items, clickListener);
			builder.show();
	}

	/**
	 * Takes the title as text so callers can show runtime values such as a contact name.
	 */
	@Override
	public void dialogSingleChoiceForContact(String title, String[] items,
											 DialogInterface.OnClickListener clickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
		builder.setTitle(title);
		builder.setItems(items, clickListener);
		builder.show();
	}

	/**
	 * The shared listener separates the three buttons by BUTTON_POSITIVE, BUTTON_NEUTRAL and
	 * BUTTON_NEGATIVE.
	 */
	@Override
	public void dialogThreeButton(int title, int msg, int positive, int neutral,
			int negative, DialogInterface.OnClickListener clickListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context(),R.style.KemaidDialogTheme);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(positive, clickListener);
			builder.setNeutralButton(neutral, clickListener);
			builder.setNegativeButton(negative, clickListener);
			builder.show();
	}


	/**
	 * Checks in order: airplane mode, then the SIM check, and only then dials. Each blocking case
	 * shows an OK dialog that just cancels itself, and nothing is dialled.
	 */
	@Override
	public void intentTell(final String phoneNunber, final AddNoteModel note) {
		final Context context = context();
		// 判断飞行模式
		if (J2WAppUtil.isAirplaneMode(context)) {
			dialogOK(R.string.systemInfo, R.string.closeAirmodel, R.string.confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case AlertDialog.BUTTON_POSITIVE:
							dialog.cancel();
							break;
						default:
							break;
					}
				}
			});

		}
		// 判断是否有SIM卡
		else if(J2WAppUtil.isSimMode(context)) {
			dialogOK(R.string.systemInfo, R.string.check_sim, R.string.confirm,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case AlertDialog.BUTTON_POSITIVE://点击确定
							dialog.cancel();
							break;
						default:
							break;
					}
				}
			});

		} else {
			// ACTION_CALL dials at once, without the dialer confirmation step. The CallEvent
			// carrying the number and note is posted only after the intent is launched, so a call
			// that cannot be placed posts nothing.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNunber));
			if (J2WAppUtil.checkResponseIntent(context, intent)) {
				intent(intent);
				CallEvent event = new CallEvent();
				event.number = phoneNunber;
				event.note = note;
				J2WHelper.eventPost(event);
			} else {
				// Reached when checkResponseIntent rejects the intent; the user is told to use
				// another phone.
				J2WHelper.toast().show(
						"您的设备不支持拨打电话。您可以使用身边的电话拨打");
			}
		}

	}

	/**
	 * ACTION_SENDTO with an sms: URI opens a messaging app addressed to the number, leaving the
	 * text for the user to write.
	 */
	@Override
	public void intentMessage(String phoneNumber) {
		// 发送描述生成
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
				.parse("sms:" + phoneNumber));
		intent(sendIntent);
	}

	/**
	 * The mailto: URI fills in only the recipient; the subject and body are left empty.
	 */
	@Override
	public void intentEmail(String email) {
		// 设定收件人默认值
		Uri uri = Uri.parse("mailto:" + email);
		// 获取自带邮箱的Intent
		Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
		intent(mailIntent);
	}

	/**
	 * Passes the size limits, the caller class name and the crop flag straight to the photo album
	 * screen, which is pushed onto the back stack.
	 */
	@Override
	public void intentPicPicker(int size, int maxSize, String className, boolean isNeedCut) {
		commitHideAndBackStack(PhotoAlbumsFragment.getInstance(size, maxSize, className, isNeedCut));
	}

	/**
	 * The fragment is added over the current one in R.id.j2w_home rather than replacing it, and
	 * the back-stack entry is named after its class, so Back removes just this screen.
	 */
	@Override
	public void commitScanCardFragment(String from) {
		FragmentTransaction transaction = manager().beginTransaction();

		// The four arguments are enter, exit, popEnter and popExit, so the same slide-in and
		// slide-out play on both push and pop.
		transaction.setCustomAnimations(R.anim.anim_choice_city_in,
				R.anim.anim_choice_city_out, R.anim.anim_choice_city_in,
				R.anim.anim_choice_city_out);
		transaction.add(R.id.j2w_home, ScanCardFragment.getInstance(from),
				ScanCardFragment.class.getName());
		transaction.addToBackStack(ScanCardFragment.class.getName());
		// commitAllowingStateLoss lets the transaction go through even after the activity has
		// saved its state, instead of throwing.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Same add-over-home pattern as commitScanCardFragment, for making one's own card from a scan
	 * with the chosen URLs.
	 */
	@Override
	public void commitScanCardECardFragment(String selectedUrl, String typeUrl) {
		FragmentTransaction transaction = manager().beginTransaction();

		transaction.setCustomAnimations(R.anim.anim_choice_city_in,
				R.anim.anim_choice_city_out, R.anim.anim_choice_city_in,
				R.anim.anim_choice_city_out);
		transaction.add(R.id.j2w_home, MakeMyCardByScanFragment.getInstance(
				selectedUrl, typeUrl), MakeMyCardByScanFragment.class
				.getName());
		transaction.addToBackStack(MakeMyCardByScanFragment.class.getName());
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Shows the city picker as an overlay fragment with the shared city animations.
	 */
	@Override
	public void commitChoiceCityFragment() {
		FragmentTransaction transaction = manager().beginTransaction();

		transaction.setCustomAnimations(R.anim.anim_choice_city_in,
				R.anim.anim_choice_city_out, R.anim.anim_choice_city_in,
				R.anim.anim_choice_city_out);
		transaction.add(R.id.j2w_home, ChoiceCityFragment.getInstance(),
				ChoiceCityFragment.class.getName());
		transaction.addToBackStack(ChoiceCityFragment.class.getName());
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Opens the city chooser as a screen for result under request code 100, passing the current
	 * city as "keyChoiceCity". The enter animation is overridden right after the start so it takes
	 * effect.
	 */
	@Override
	public void intentChoiceCityActivity(String choiceCity) {
		Bundle bundle = new Bundle();
		bundle.putString("keyChoiceCity", choiceCity);
		intentForResult(ChoiceCityFragment.class, bundle, 100);
		activity().overridePendingTransition(R.anim.anim_choice_city_in,
				R.anim.anim_no_anim);
	}

	/**
	 * Only clientId is handed to CustomerHomeFragment; clientName is not passed on.
	 */
	@Override
	public void intentClientDetailActivity(String clientId, String clientName) {
		commitHideAndBackStack(CustomerHomeFragment.getInstance(clientId));
	}

	/**
	 * When LoginFragment is already present, only the back stack is cleared. Otherwise login
	 * replaces the current content first and the stack is cleared afterwards, so the user lands on
	 * login with no history.
	 */
	@Override
	public void intentLogin() {
		LoginFragment loginFragment = (LoginFragment) manager().findFragmentByTag(LoginFragment.class.getName());
		if (loginFragment != null) {
			popBackStackAll();
		} else {
			commitReplace(LoginFragment.getInstance());
			popBackStackAll();
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the OCR camera activity start even when context() is not an
	 * Activity.
	 */
	@Override
	public void intentCamera() {
		Intent camera = new Intent(context(),OcrActivityCamera.class);
		camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context().startActivity(camera);
	}

	/**
	 * Opens the label editor for the item at position with its current label, keeping the previous
	 * screen on the back stack.
	 */
	@Override
	public void intentToLabel(int position, String label) {
		commitHideAndBackStack(AddLabelFragment.getInstance(position, label));
	}

	/**
	 * Default-themed list dialog. The selection becomes a DialogEvent carrying the chosen text,
	 * its index, and the caller's position and type, so subscribers can tell which field asked.
	 */
	@Override
	public void showAlertDialog(final String[] itemStrs, String title,final int position,final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context());
		builder.setTitle(title).setItems(itemStrs,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						String str = itemStrs[which];
						DialogEvent dialogEvent = new DialogEvent();
						dialogEvent.eventContent = str;
						dialogEvent.index = which;
						dialogEvent.position = position;
						dialogEvent.type = type;
						J2WHelper.eventPost(dialogEvent);

					}
				});
		AlertDialog ItemDialog = builder.create();

		ItemDialog.show();
	}

	/**
	 * Same event as showAlertDialog, but the rows are drawn by AdapterConact, which receives
	 * selectedPostion so the current choice can be marked.
	 */
	@Override
	public void showAlertConactDialog(final String[] itemStrs, String title, final int position, final int type, int selectedPostion) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context());
		builder.setTitle(title);
		AdapterConact adapterConact = new AdapterConact(itemStrs, selectedPostion);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				String str = itemStrs[which];
				DialogEvent dialogEvent = new DialogEvent();
				dialogEvent.eventContent = str;
				dialogEvent.index = which;
				dialogEvent.position = position;
				dialogEvent.type = type;
				J2WHelper.eventPost(dialogEvent);
			}
		};
		// With setAdapter, which in the listener is the adapter position, matching the itemStrs
		// index used to read the text.
		builder.setAdapter(adapterConact, listener);
		builder.create();
		builder.show();
	}

	/**
	 * The selection is posted as a RepeatEvent holding the index and text, not as a DialogEvent.
	 */
	@Override
	public void showAlertRemindDialog(final String[] itemStrs, String title, final int selectedPostion){
		AlertDialog.Builder builder = new AlertDialog.Builder(context());
		builder.setTitle(title);
		AdapterRemind adapterRemind = new AdapterRemind(itemStrs,selectedPostion,context());
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				String str = itemStrs[which];
				RepeatEvent remindEvent = new RepeatEvent();
				remindEvent.repeatIndex = which;
				remindEvent.repeatStr = str ;
				J2WHelper.eventPost(remindEvent);
			}
		};
		builder.setAdapter(adapterRemind, listener);
		builder.create();
		builder.show();
	}

	/**
	 * Unlike the other list dialogs, this DialogEvent carries no eventContent, only the index,
	 * type and position, so subscribers must map the index back themselves.
	 */
	@Override
	public void showCategoryDialog(final String[] itemStrs, String title, final int type, final int position, int selectedPostion){
		AlertDialog.Builder builder = new AlertDialog.Builder(context());
		builder.setTitle(title);
		AdapterFlag adapterFlag = new AdapterFlag(activity(),itemStrs,selectedPostion);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DialogEvent dialogEvent = new DialogEvent();
				dialogEvent.index = which;
				dialogEvent.type = type;
				dialogEvent.position = position;
				J2WHelper.eventPost(dialogEvent);
			}
		};
		builder.setAdapter(adapterFlag, listener);
		builder.create();
		builder.show();
	}

	/**
	 * The dialog opens on the given calendar's day. Only when type is 800 is the latest selectable
	 * date set to that same moment; other types leave the range open.
	 */
	@Override
	public void showDatePickerDialog(DatePickerDialog.OnDateSetListener DateSet, Calendar calendar, int type) {
		DatePickerDialog datePickerDialog = new DatePickerDialog(context(),DateSet,calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
		switch (type){
			case 800:
				DatePicker datePicker = datePickerDialog.getDatePicker();
				datePicker.setMaxDate(calendar.getTime().getTime());
				break;
		}
		datePickerDialog.show();
	}

	/**
	 * 显示行业选择弹出框
	 *
	 * @param item
	 * @param title
	 * @param position
	 */
	@Override
	public void showTradePickerDialog(final String [] item,String title, final int position) {
		// The posted SubTradeDialogEvent carries the chosen text and the caller's position but not
		// the chosen index.
		AlertDialog.Builder builder = new AlertDialog.Builder(context());
		builder.setTitle(title).setItems(item,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						String str = item[which];

						SubTradeDialogEvent dialogEvent = new SubTradeDialogEvent();
						dialogEvent.eventContent = str;
						dialogEvent.position = position;
						J2WHelper.eventPost(dialogEvent);

					}
				});
		AlertDialog ItemDialog = builder.create();
		ItemDialog.show();
	}

	/**
	 * On confirm, the picked day is converted to the Chinese calendar fields only for logging. The
	 * event itself is built from a yyyy-MM-dd string.
	 */
	@Override
	public void showDateWheelDialog(final Calendar calendar, final int type, final int position) {
		CustomDatePickerDialog dialog = new CustomDatePickerDialog(activity(),calendar);
		dialog.addDateListener(new CustomDatePickerDialog.onDateListener() {
			@Override
			public void dateFinish(Calendar c) {
				Calendar c_ = Calendar.getInstance();
				int str = c.get(calendar.YEAR);
				int str_month = c.get(calendar.MONTH);
				int str_day = c.get(calendar.DATE);

				int strC = c_.get(calendar.YEAR);

				CalendarUtil cu = new CalendarUtil();
				cu.setGregorianYear(str);
				cu.setGregorianMonth(str_month);
				cu.setGregorianDate(str_day);
				cu.computeChineseFields();
				int chineseYear = cu.getChineseYear();
				int chineseMonth = cu.getChineseMonth();
				int chineseDate = cu.getChineseDate();
				L.i("-----------------当前选择的农历日期:"+chineseYear +"-" +chineseMonth+"-"+chineseDate);

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

				String date = df.format(c.getTime()) ;
				// The year prefix is dropped only when the picked year is the current one: such a
				// date becomes MM-dd, while any other year keeps the full yyyy-MM-dd form.
				if (date.contains(String.valueOf(str)) && str == strC) {//判断选择年份是否与当前年份相同
					date = date.replace(str+"-", "");
				}
				DatePickerEvent datePickerEvent = new DatePickerEvent();
				// date_str holds the formatted date only when the static CustomDatePicker.isGongli
				// flag is 0; otherwise it is empty. The event type is always 2.
				if(CustomDatePicker.isGongli == 0){//0表示公历
					datePickerEvent.date_str = date;
				}else{
					datePickerEvent.date_str = "";
				}
				datePickerEvent.position = position;
				datePickerEvent.type = 2;
				J2WHelper.eventPost(datePickerEvent);
			}
		});
		dialog.show();
	}

	/**
	 * The type string selects the event: "start" and "end" fill a ScheduleEvent, and any other
	 * value posts a HomeScheduleEvent with type "home". type must not be null, since equals is
	 * called on it.
	 */
	@Override
	public void showDatePickerForYearDialog(final Calendar calendar, String title, final String type,  final int toggle) {
		DatePicker4YearDialog datePicker4YearDialog = new DatePicker4YearDialog(activity(),calendar,title);
		datePicker4YearDialog.addDateListener(new DatePicker4YearDialog.onDateListener() {
			@Override
			public void dateFinish(Calendar c) {
				// Formats with the default locale, so the weekday text from E follows the device
				// language.
				SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 E HH:mm");
				SimpleDateFormat df_day = new SimpleDateFormat("yyyy年MM月dd日 E");
					String date = df.format(c.getTime());
					String date_day = df_day.format(c.getTime());
					long dateMillis = c.getTimeInMillis(); //获取毫秒值

					ScheduleEvent scheduleEvent = new ScheduleEvent();
					if(type.equals("start")){
						// Here the Start/End Date field gets the text without the time, and the
						// ...ByDay field gets the text with the time.
						scheduleEvent.startDate = date_day;
						scheduleEvent.startDateByDay = date;
						scheduleEvent.toggle = toggle ;
						scheduleEvent.type = "start";
						scheduleEvent.calendar = c;
						scheduleEvent.dateMillis = dateMillis;
						J2WHelper.eventPost(scheduleEvent);

					}else if(type.equals("end")){
						scheduleEvent.endDate = date_day;
						scheduleEvent.endDateByDay = date;
						scheduleEvent.toggle = toggle ;
						scheduleEvent.type = "end";
						scheduleEvent.calendar = c;
						scheduleEvent.dateMillis = dateMillis;
						J2WHelper.eventPost(scheduleEvent);

					} else {
					HomeScheduleEvent homeScheduleEvent = new HomeScheduleEvent();
					homeScheduleEvent.startDate = date_day;
					homeScheduleEvent.startDateByDay = date;
					homeScheduleEvent.toggle = toggle ;
					homeScheduleEvent.type = "home";
					homeScheduleEvent.calendar = c;
					homeScheduleEvent.dateMillis = dateMillis;
					J2WHelper.eventPost(homeScheduleEvent);

				}
			}
		});
		// Gravity.BOTTOM pins the dialog window to the bottom of the screen; it is set before
		// show().
		datePicker4YearDialog.getWindow().setGravity(Gravity.BOTTOM);
		datePicker4YearDialog.show();
	}

	/**
	 * Only "start" is tested; any other type, including "end", fills the end fields. Here
	 * Start/End Date gets the text with the time and ...ByDay the day-only text, the other way
	 * round from showDatePickerForYearDialog.
	 */
	@Override
	public void showDatePickerForDayDialog(final Calendar calendar, String title, final String type, final int toggle) {
		DatePicker4DayDialog datePicker4DayDialog = new DatePicker4DayDialog(activity(),calendar,title);
		datePicker4DayDialog.addDateListener(new DatePicker4DayDialog.onDateListener() {
			@Override
			public void dateFinish(Calendar c) {
				SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 E HH:mm");
				SimpleDateFormat df_day = new SimpleDateFormat("yyyy年MM月dd日 E");
				String date = df.format(c.getTime());
				String date_day = df_day.format(c.getTime());
				long dateMillis = c.getTimeInMillis(); //获取毫秒值
				ScheduleEvent scheduleEvent = new ScheduleEvent();
				if(type.equals("start")){
					scheduleEvent.startDate = date;
					scheduleEvent.startDateByDay = date_day;
					scheduleEvent.toggle = toggle ;
					scheduleEvent.type = "start";
				} else {
					scheduleEvent.endDate = date;
					scheduleEvent.endDateByDay = date_day;
					scheduleEvent.toggle = toggle ;
					scheduleEvent.type = "end";
				}
				// Both branches share the calendar and the millisecond value, which subscribers
				// can use to compare start and end exactly.
				scheduleEvent.calendar = c;
				scheduleEvent.dateMillis = dateMillis;
				J2WHelper.eventPost(scheduleEvent);
			}
		});
		datePicker4DayDialog.getWindow().setGravity(Gravity.BOTTOM);
		datePicker4DayDialog.show();
	}

	/**
	 * Hands all share data and the Tencent IUiListener to DialogShare, which shows itself as a
	 * window.
	 */
	@Override
	public void showShareDialog(String title, String summary, String targetUrl, String imgUrl, IUiListener iUiListener, int type) {
		DialogShare dialogShare = new DialogShare(title,summary,targetUrl,imgUrl,iUiListener,type);
		dialogShare.showWindow();
	}

	/**
	 * Here DialogEvent.position is the chosen index itself, not a caller-supplied position, and
	 * type is left unset.
	 */
	@Override
	public void showTradeMainDialog(final String [] item, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context());
		builder.setTitle(title).setItems(item, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				String str = item[which];
				DialogEvent dialogEvent = new DialogEvent();
				dialogEvent.eventContent = str;
				dialogEvent.position = which;
				J2WHelper.eventPost(dialogEvent);
			}
		});
		AlertDialog ItemDialog = builder.create();
		ItemDialog.show();
	}

	/**
	 * No title is set; the chosen text and its index are posted as a SaveQRCodeEvent.
	 */
	@Override
	public void showECardQRCodeSaveDialog(final String [] item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context());
		builder.setItems(item, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				String str = item[which];

				SaveQRCodeEvent dialogEvent = new SaveQRCodeEvent();
				dialogEvent.content = str;
				dialogEvent.position = which;
				J2WHelper.eventPost(dialogEvent);

			}
		});
		AlertDialog ItemDialog = builder.create();
		ItemDialog.show();
	}



}
