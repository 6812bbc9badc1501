/*
 * Hosts the app's first fragment and uses event-bus events together with onResume to run the scan,
 * card-making and call-note flows. The ClickScanCardEvent handler records which flow was entered,
 * as flags plus cardId and URLs. ScanCardStartEvent then arms isReceiveEvent, and the next
 * onResume uses up that flag and acts on the recorded flow, so the two events must arrive in that
 * order. In the same way, CallEvent stores a dialled number and a note; the next onResume reads
 * the newest call-log row into the note and may open the note editor. Gift-share events are copied
 * into mEvent for other code to read and later clear.
 */
package com.elralix.kemai.view;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;

import com.elralix.kemai.biz.OcrCardIBiz;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.threepart.tencent.TencentShare;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.event.CallEvent;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.view.client.event.ClickScanCardEvent;
import com.elralix.kemai.view.ecard.MakeMyCardByScanFragment;
import com.elralix.kemai.view.guide.TrainingFragment;
import com.elralix.kemai.view.home.event.KemaiEvent;
import com.elralix.kemai.view.note.NoteEditFragment;
import com.elralix.kemai.view.scancard.ScanCardFragment;
import com.tencent.tauth.Tencent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class MainActivity extends J2WActivity<AndroidIDisplay> {

	// 扫一扫和扫描名片会在onResume这个方法里面判断，
    // 来返回不同的Fragment。所以这里定义了以下几个变量来区分
	public boolean isReceiveEvent = false;
	private String cardId;
	private boolean isClickSaoYiSao = false;
	private boolean isClickReSaoYiSao = false;
	private boolean isEcardMake = false;
	private String selectedUrl;
	private String typeUrl;

	// 拨打电话后根据通话记录生成笔记
	private AddNoteModel note;
	private boolean isCallPhone = false;
	private String number ;

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		// The onEvent handlers in this class depend on the event bus being opened here.
		builder.isOpenEventBus(true);
		builder.isNoCloseEventBus(true);
		return builder;
	}

	@Override
	protected Fragment createFragment() {
		// appState false selects TrainingFragment, and true selects SplashFragment.
		boolean isHomeCreate = !AppConfig.getInstance().appState;

		return isHomeCreate ? TrainingFragment.getInstance() : SplashFragment.getInstance();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 更新在线参数
		OnlineConfigAgent.getInstance().updateOnlineConfig(J2WHelper.getInstance());
		// 非wifi环境下也检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
	}

	/**
	 * Types 0, 1 and 2 each set exactly one of the three flow flags, clear the other two and store
	 * cardId; only type 2 also stores selectedUrl and typeUrl. Any other type clears
	 * isReceiveEvent and leaves the flags unchanged.
	 */
	public void onEvent(ClickScanCardEvent event){
		L.e("mainactivity    收到点击扫一扫event      " + event.type);

		//进入的是扫一扫的页面
		isReceiveEvent = false;
		if(event.type == 0){
			isClickSaoYiSao = true;
			isClickReSaoYiSao = false;
			isEcardMake = false;
			cardId = event.cardId;
		}
		//进入的是扫描名片的页面
		else if(event.type == 1){
			isClickReSaoYiSao = true;
			isClickSaoYiSao = false;
			isEcardMake = false;
			cardId = event.cardId;
		}
		//进入的是名片制作的页面
		else if(event.type == 2){
			isEcardMake = true;
			isClickReSaoYiSao = false;
			isClickSaoYiSao = false;
			cardId = event.cardId;
			selectedUrl = event.selectedUrl;
			typeUrl = event.typeUrl;
		}
	}

	/**
	 * Without this event onResume ignores the recorded flow.
	 */
	public void onEvent(ScanCardStartEvent event){
		L.e("mainactivity    收到点击对勾event---------------------");
		isReceiveEvent = true;
	}

	/**
	 * Stores what readCallLog needs; onResume reads the call log once for each CallEvent.
	 */
	public void onEvent(CallEvent event){
		isCallPhone = true;
		number = event.number;
		note = event.note;
	}

	@Override
	protected void onResume() {
		super.onResume();
		L.e("mainactivity    onResume    " + isReceiveEvent);
		// The flag is cleared first so each ScanCardStartEvent runs at most one action. The click
		// handler leaves at most one flow flag true, so only one branch runs.
		if(isReceiveEvent){
			isReceiveEvent = false;
			if(isClickSaoYiSao){
				L.e("mainactivity    onResume    isClickSaoYiSao");
				((IntentIDisplay)display(IntentIDisplay.class)).commitScanCardFragment("isComplete");
			}else if(isClickReSaoYiSao){
				L.e("mainactivity    onResume    isClickReSaoYiSao");
				// 删除之前扫描的名片
				((OcrCardIBiz)biz(OcrCardIBiz.class)).deleteCard(cardId);

				// If the scanner fragment is still on the back stack, it is reset and popped back
				// to; if it is not, nothing new is shown.
				ScanCardFragment fragment = findFragment(ScanCardFragment.class);
				if(fragment != null){
					fragment.onNewIntent();
					display().popBackStack(fragment.getClass());
				}
			}else if(isEcardMake){
				L.e("mainactivity    onResume    isEcardMake");
				// If the card-making fragment exists, the scanned card is deleted and the fragment
				// handles the return; otherwise a new card-making scan fragment is committed with
				// the saved URLs, and no card is deleted.
				MakeMyCardByScanFragment fragment = findFragment(MakeMyCardByScanFragment.class);
				if(fragment != null){
					((OcrCardIBiz)biz(OcrCardIBiz.class)).deleteCard(cardId);
					fragment.scanBack();
				}else{
					((IntentIDisplay)display(IntentIDisplay.class)).commitScanCardECardFragment(selectedUrl, typeUrl);
				}
			}
		}

		// Checked apart from the scan flags, so one resume can handle both a scan flow and a call
		// note.
		if(isCallPhone){
			isCallPhone = false;
			readCallLog();
		}

	}

	/**
	 * Reads only the first row in the call log's default sort order, turns its duration into text,
	 * and writes the date and duration into note.NoteContent. It then opens the note editor only
	 * if that row's number equals the one stored from CallEvent. The local number hides the field,
	 * which is why this.number is used for the comparison. note must be non-null, and the query
	 * needs call-log read permission.
	 */
	private void readCallLog(){
		String name;
		String number;
		int type;
		long date;
		long duration;

		ContentResolver resolver = getContentResolver();
		Cursor cursor = null;
		try {
			cursor = resolver.query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DEFAULT_SORT_ORDER);  // 按时间倒序，最新一条在前
			if (cursor != null && cursor.moveToNext()) {
				name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
				number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
				type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
				date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
				duration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));


				L.e(name + "    " + number + "    " + type + "    " + date + "    " + duration);

				String durationStr = "";
				// Duration is in seconds: 0 gives the not-connected text, 45 gives 45 seconds, and
				// exactly 60 gives 1 minute.
				if(duration == 0){
					durationStr = "未接通";
				}else if(duration < 60){
					durationStr = "通话时长:" + duration + "秒";
				}else if(duration == 60){
					durationStr = "通话时长:" + "1分钟";
				}else if(duration < 60 * 60){
					int minute = (int)(duration / 60);
					int second = (int)(duration % 60);
					if(second == 0){
						durationStr = "通话时长:" + minute + "分钟";
					}else{
						durationStr = "通话时长:" + minute + "分" + second + "秒";
					}
				}else if(duration == 60 * 60){
					durationStr = "通话时长:" + "1小时";
				}else{
					int hour = (int)(duration / 3600);
					duration = duration % 3600;
					int minute = (int)(duration / 60);
					duration = duration % 60;
					int second = (int)(duration);
					if(second == 0 && minute == 0){
						durationStr = "通话时长:" + hour + "小时";
					}else if(second == 0){
						durationStr = "通话时长:" + hour + "小" + minute + "分";
					}else if(minute == 0){
						durationStr = "通话时长:" + hour + "小" + second + "秒";
					}else{
						durationStr = "通话时长:" + hour + "小" + minute + "分" + second + "秒";
					}
				}

				// TimeUtils formats the call date, and two spaces separate it from the duration
				// text.
				note.NoteContent = TimeUtils.getDataMonthDayC(date) + "  " + durationStr;

				// The note text is written even when the numbers differ, but only a match opens
				// the editor.
				if(number.equals(this.number)){
					// Runs on the library's work executor so the 200 ms sleep does not block the
					// main thread.
					J2WHelper.threadPoolHelper().getWorkExecutorService().execute(
							new Runnable() {
								@Override
								public void run() {

									try {
										// 稍作延迟再打开笔记编辑页
										Thread.sleep(200);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}

									display().commitHideAndBackStack(NoteEditFragment.getInstance(note, false));

								}
							}
					);



				}
			}
		}finally {
			// Closing in finally releases the cursor even if a column lookup throws.
			if(cursor != null){
				cursor.close();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// started the activity.
		setIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the Tencent SDK only after TencentShare has created its instance, and they
		// use the listener that TencentShare holds.
		if(TencentShare.getTencentShare().mTencent != null){
			Tencent.onActivityResultData(requestCode, resultCode, data, TencentShare.getTencentShare().mIUiListener);
		}
	}

	//分享礼包
	public void onEvent(KemaiEvent.GiftSetShareEvent event) {
		// A new object receives only status, type and way, so it does not keep a reference to the
		// posted event.
		mEvent = new KemaiEvent.GiftSetShareEvent();
		mEvent.status = event.status;
		mEvent.type = event.type;
		mEvent.way = event.way;
	}

	/**
	 * Null until a gift-share event arrives and again after reSetEvent; it is package-private and
	 * not synchronized.
	 */
	KemaiEvent.GiftSetShareEvent mEvent;

	/**
	 * Returns the stored event, or null if none has arrived or it has been cleared.
	 */
	public KemaiEvent.GiftSetShareEvent getEvent() {
		return this.mEvent;
	}

	public void reSetEvent() {
		mEvent = null;
	}
}
