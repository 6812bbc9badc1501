/*
 * Screen for writing a note with text, pictures, a charge, one voice clip, a location, a linked
 * customer and a schedule mark. The static intent methods pack the note id, customer id, list
 * position or a recorded clip into a Bundle and start the screen. Taps and text edits are passed
 * to biz(), which calls back through the IEditNoteActivity methods (setPicAdapter, setCharge,
 * setVoice, setCustomerView and so on) to update the views. The isRecorderComplete flag, switched
 * by the recorder callbacks, blocks the other actions while a recording runs. Playback goes
 * through voiceNotePlayView and KMHelper.media() and is stopped by onComplete on stop, back,
 * completion or error.
 */
package com.elralix.kemai.view.note;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.manage.MediaManager;
import com.elralix.kemai.view.client.ClientListActivity;
import com.elralix.kemai.view.home.dialog.IHomeDialogBiz;
import com.elralix.kemai.view.note.adapter.KemaiEditGvPicAdaper;
import com.elralix.kemai.view.note.model.NoteModel;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.session.voice.VoiceNoteDialog;
import com.elralix.kemai.view.session.voice.VoiceNotePlayView;
import com.elralix.kemai.view.session.voice.VoiceNoteRecorderView;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachment;

/**
 * Implements the listener interfaces itself, so toolbar menu, location, text change, playback
 * completion and recorder events all arrive at this instance.
 */
public class EditNoteActivity extends J2WActivity<IEditNoteBiz> implements
		IEditNoteActivity, Toolbar.OnMenuItemClickListener, IGaoDeCallBack,
		TextWatcher, MediaManager.OnRecoderCompletionListener,
		VoiceNoteRecorderView.OnRecordListener {
	@BindView(R.id.rel_layout)
	RelativeLayout relLayout;
	@BindView(R.id.rel_layout_loading)
	RelativeLayout relLayout_loading;

	@BindView(R.id.iv_charge_type)
	ImageView ivChargeType;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.gv_img)
	NoScrollGridView gvImg;
	@BindView(R.id.et_content)
	EditText etContent;

	@BindView(R.id.fee_layout)
	RelativeLayout feeLayout;

	@BindView(R.id.tvLocationShow)
	TextView tvLocationShow;
	@BindView(R.id.fl_address)
	FrameLayout flAddress;

	@BindView(R.id.relate_cus_h)
	LinearLayout relateCusH;
	@BindView(R.id.relate_cus_head)
	ImageView relateCusHead;
	@BindView(R.id.relate_cus_name)
	TextView relateCusName;

	@BindView(R.id.relate_cus_n)
	LinearLayout relateCusN;

	@BindView(R.id.ivSchedule)
	ImageButton ivSchedule;
	@BindView(R.id.ivVoice)
	ImageButton ivVoice;

	@BindView(R.id.voice_layout)
	RelativeLayout voicePlayLayout;
	@BindView(R.id.voiceNotePlayView)
	VoiceNotePlayView voiceNotePlayView;

	/**
	 * Passed to voiceNotePlayView.start when playback begins; onComplete(true) sets both back to
	 * null.
	 */
	private Handler handler;
	private VoiceNotePlayView.MyRunnable myRunnable;

	@BindView(R.id.voiceViewFragmentContainer)
	FrameLayout containerView;
	@BindView(R.id.voiceViewLayout)
	FrameLayout voiceRecorderLayout;
	@BindView(R.id.voiceView)
	VoiceNoteRecorderView voiceNoteRecorderView;

	KemaiEditGvPicAdaper kemaiEditGvPicAdaper;

	/**
	 * False only between recordStart and recordComplete; the picture, charge, location and
	 * schedule actions and the switch back to the keyboard check it first.
	 */
	private boolean isRecorderComplete = true;

	/**
	 * Opens an existing note by its id and keeps its list position; the other entry points store
	 * position -1.
	 */
	public static void intent(NoteModel noteModel, int position) {
		Bundle bunle = new Bundle();
		bunle.putLong("BUNLE_KEY_NID", noteModel.kmNote.getId());
		bunle.putInt("BUNLE_KEY_POSTION", position);
		KMHelper.display(NoCheckIDisplay.class).intent(EditNoteActivity.class,
				bunle);
	}

	/**
	 * New note already linked to the customer with id cid.
	 */
	public static void intent(long cid) {
		Bundle bunle = new Bundle();
		bunle.putLong("BUNLE_KEY_CID", cid);
		bunle.putInt("BUNLE_KEY_POSTION", -1);
		KMHelper.display(NoCheckIDisplay.class).intent(EditNoteActivity.class,
				bunle);
	}

	/**
	 * New note whose only extra is position -1.
	 */
	public static void intent() {
		Bundle bunle = new Bundle();
		bunle.putInt("BUNLE_KEY_POSTION", -1);
		KMHelper.display(NoCheckIDisplay.class).intent(EditNoteActivity.class,
				bunle);
	}

	/**
	 * 推出笔记并不带动画
	 */
	public static void intentFromHome() {
		Bundle bunle = new Bundle();
		bunle.putInt("BUNLE_KEY_POSTION", -1);
		KMHelper.display(NoCheckIDisplay.class).intentNotAnimation(
				EditNoteActivity.class, bunle);
	}

	/**
	 * 推出笔记并不带动画
	 */
	public static void intentFromHome(int length, String path, String name) {
		Bundle bunle = new Bundle();
		bunle.putInt("BUNLE_KEY_POSTION", -1);
		bunle.putInt("key_voiceLength", length);
		bunle.putString("key_voicePath", path);
		bunle.putString("key_voiceName", name);
		KMHelper.display(NoCheckIDisplay.class).intentNotAnimation(
				EditNoteActivity.class, bunle);
	}

	@Override
	protected J2WBuilder build(J2WBuilder jWBuilder) {
		jWBuilder.layoutId(R.layout.activity_editnote);
		jWBuilder.tintColor(R.color.status_bar_color);
		jWBuilder.toolbarId(R.id.toolbarEditNote);
		jWBuilder.toolbarIsBack(true);
		jWBuilder.toolbarMenuListener(this);
		jWBuilder.toolbarMenuId(R.menu.menu_finish);
		return jWBuilder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		toolbar().setTitle(R.string.add_note);

		J2WKeyboardUtils.showSoftInputDelay(this, etContent);

		// The recorder view gets the container and the dialog fragment declared in the layout, so
		// it can show its recording dialog there.
		VoiceNoteDialog voiceNoteDialog = (VoiceNoteDialog) getSupportFragmentManager()
				.findFragmentById(R.id.voiceViewFragment);
		voiceNoteRecorderView
				.setIcon(getApplicationContext(), R.mipmap.voice_view_note);
		voiceNoteRecorderView.setDialogManager(containerView, voiceNoteDialog);
		voiceNoteRecorderView.setRecorderListener(this);

		biz().init(savedInstanceState);

		// The adapter starts with null data; setPicAdapter supplies the attachment list later.
		kemaiEditGvPicAdaper = new KemaiEditGvPicAdaper(this, null);

		gvImg.setAdapter(kemaiEditGvPicAdaper);

		etContent.addTextChangedListener(this);

		// Closes the home dialog through its own biz.
		biz(IHomeDialogBiz.class).close();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The finish menu item saves the note through biz; returning true marks the click as
		// handled.
		biz().addNote();
		return true;
	}

	@OnClick({ R.id.ivPic, R.id.ivMoney, R.id.ivVoice, R.id.ivLocation,
			R.id.ivSchedule, R.id.clearVoice, R.id.voiceNotePlayView })
	public void selectAction(View view) {

		switch (view.getId()) {
		case R.id.voiceNotePlayView:
			// 播放音频
			if (voiceNotePlayView.isPlay()) {
				onComplete(false);
				return;
			} else {

				KMHelper.media().play(biz().getVoicePath(), this, true);

				voiceNotePlayView.start(handler, myRunnable);
			}
			break;
		case R.id.clearVoice:
			// Removing the clip stops playback and clears the handler, then reports length 0 with
			// null path and name to biz.
			if (voiceNotePlayView.isPlay())
				onComplete(true);

			biz().onHasVoice(0, null, null);
			break;
		case R.id.ivPic:

			if (!isRecorderComplete) {
				KMHelper.toast().show("正在录音");
			} else {
				// The picker limit is 9 minus the attachment count, clamped at zero: a count of 3
				// gives 6, a count of 12 gives 0.
				KemaiMultiImageSelectorActivity.intent(9 - biz().getAttachmentRemainingCount()
						>=0?9 - biz().getAttachmentRemainingCount():0, true, 1, null);
			}
			break;
		case R.id.ivMoney:
			if (!isRecorderComplete) {
				KMHelper.toast().show("正在录音");
			} else {
				onChangeCharge();
			}
			break;
		case R.id.ivVoice:

			// The voice button switches between recorder and keyboard; going back to the keyboard
			// is refused while recording.
			if (voiceRecorderLayout.getVisibility() == View.VISIBLE) {

				if (isRecorderComplete) {
					J2WKeyboardUtils.showSoftInputDelay(this, etContent);
					voiceRecorderLayout.setVisibility(View.GONE);
					ivVoice.setImageResource(R.drawable.selector_voice);
				} else
					KMHelper.toast().show("录音占用，不可以切换到键盘模式");

			} else {

				// A note holds one clip only: with a voice path already set, the recorder is not
				// opened.
				if (StringUtils.isNotBlank(biz().getVoicePath())) {
					KMHelper.toast().show("一条笔记只能创建一条语音");
					return;
				}

				J2WKeyboardUtils.hideSoftInput(this);
				ivVoice.setImageResource(R.mipmap.keybord);
				// The keyboard is hidden first and the recorder layout is made visible 500 ms
				// later by handlerShowRecorder.
				handlerShowRecorder.sendEmptyMessageDelayed(0, 500);

			}
			break;
		case R.id.ivLocation:
			if (!isRecorderComplete) {
				KMHelper.toast().show("正在录音");
			} else {
				// The address frame shows its loading state until the location result arrives in
				// onCallback or onError.
				flAddress.setVisibility(View.VISIBLE);
				relLayout_loading.setVisibility(View.VISIBLE);
				relLayout.setVisibility(View.GONE);
				KMHelper.gaode().execut(this, this);
			}
			break;
		case R.id.ivSchedule:
			if (!isRecorderComplete) {
				KMHelper.toast().show("正在录音");
			} else {
				biz().intentToSchedule();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Ignores the message content; any message just shows the recorder layout.
	 */
	private Handler handlerShowRecorder = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			voiceRecorderLayout.setVisibility(View.VISIBLE);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to biz, which handles it by request code.
		biz().activityResult(requestCode, resultCode, data);
	}

	@Override
	public void setPicAdapter(List<KMNoteAttachment> mKMNoteAttachments) {
		gvImg.setVisibility(View.VISIBLE);
		kemaiEditGvPicAdaper.setData(mKMNoteAttachments);
	}

	@Override
	public void setCharge(String text, int resId) {
		feeLayout.setVisibility(View.VISIBLE);
		ivChargeType.setImageResource(resId);
		tvMoney.setText(text);

	}

	@Override
	public void closeCharge() {
		feeLayout.setVisibility(View.GONE);
	}

	@Override
	public void setCustomerView(String name, String url, int mStatus) {
		// Status 0 shows the linked customer's name and a circular avatar with a 1 px white
		// border, with the default header on load or error; any other status shows the
		// add-customer row.
		if (mStatus == 0) {

			relateCusN.setVisibility(View.GONE);
			relateCusH.setVisibility(View.VISIBLE);

			relateCusName.setText(name);

			Glide.with(this)
					.load(ImageUtils.getImageUri(url, 2, 0))
					.bitmapTransform(new CropCircleTransformation(KMHelper
							.getInstance().getApplicationContext())
							.setBorderColor(0xFFFFFFFF).setBorderWidth(1))
					.placeholder(R.mipmap.icon_default_header)
					.error(R.mipmap.icon_default_header).into(relateCusHead);

		} else {
			relateCusH.setVisibility(View.GONE);
			relateCusN.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void close() {
		J2WKeyboardUtils.hideSoftInput(this);
		finish();
	}

	@Override
	public void setLocationText(String str) {
		tvLocationShow.setText(str);
		flAddress.setVisibility(View.VISIBLE);
		relLayout.setVisibility(View.VISIBLE);
		relLayout_loading.setVisibility(View.GONE);
	}

	@Override
	public void setContentText(String content) {
		etContent.setText(content);
	}

	@Override
	public void setShceduleSelect() {
		ivSchedule.setImageResource(R.mipmap.note_schedule_has);
	}

	@Override
	public void setShceduleNotSelect() {
		ivSchedule.setImageResource(R.drawable.selector_schedule);
	}

	@Override
	public String getNoteContent() {
		// Trimmed, so content made only of spaces comes back as an empty string.
		return etContent.getText().toString().trim();
	}

	@Override
	public void setVoice(int length) {

		// A length of 0 or less hides the player; a positive length shows it with that duration.
		if (length > 0) {

			voiceNotePlayView.setAudioLength(length);

			voicePlayLayout.setVisibility(View.VISIBLE);
		} else {
			voicePlayLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onCallback(GaoDeEntity gaoDeEntity) {
		// The address is shown, then the whole entity is stored in biz.
		setLocationText(gaoDeEntity.address);
		biz().setLocation(gaoDeEntity);
	}

	@Override
	public void onError() {
		// On failure the address frame is hidden again and a toast is shown.
		flAddress.setVisibility(View.GONE);
		KMHelper.toast().show("定位失败");
	}

	@OnClick(R.id.fl_delete)
	public void onDeleteLocation() {
		biz().setLocation(null);
		flAddress.setVisibility(View.GONE);
	}

	@OnClick(R.id.deleteCharge)
	public void onDeleteCharge() {
		// Clearing sends empty text and 0 to biz, then hides the fee row directly.
		biz().setCharge("", 0);
		feeLayout.setVisibility(View.GONE);
	}

	@OnClick(R.id.relate_cus_delect)
	public void onDeleteCustomer() {
		// Passes 0L as the customer id to unlink the note.
		biz().setCustomer(0L);
	}

	public void onChangeCharge() {
		biz().changeCharge();
	}

	@OnClick({ R.id.relate_cus_h, R.id.relate_cus_add })
	public void onChangeCustomer() {
		// The chosen customer comes back through onActivityResult under
		// REQUEST_CODE_SELECT_CSTOMER.
		ClientListActivity.intentFromNote(true, REQUEST_CODE_SELECT_CSTOMER);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Playback stops when the screen is no longer visible; false keeps handler and runnable
		// for a later replay.
		onComplete(false);

	}

	@Override
	public boolean onKeyBack() {
		biz(IHomeDialogBiz.class).close();
		onComplete(true);
		biz().checkCheldule();
		return true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each edit sends the whole current text to biz.
		biz().setNoteContent(s);
	}

	@Override
	public void completionListener() {
		// Called when the media player finishes, so the play view returns to its stopped state.
		onComplete(false);

	}

	@Override
	public void errorListener() {
		KMHelper.toast().show("播放失败");
		onComplete(false);
	}

	/**
	 * Stops the view and the player only when the view reports playing; true also drops handler
	 * and runnable.
	 */
	private void onComplete(boolean value) {

		if (voiceNotePlayView.isPlay()) {
			voiceNotePlayView.stop();
			KMHelper.media().stop();
		}

		if (value) {
			handler = null;
			myRunnable = null;
		}
	}

	@Override
	public void recordStart() {
		isRecorderComplete = false;
	}

	@Override
	public void recordComplete() {
		isRecorderComplete = true;
	}

	@Override
	public void recordOk(int recordTime, String savePath, String fileName) {

		// A finished recording returns to keyboard mode before time, path and file name are handed
		// to biz.
		J2WKeyboardUtils.showSoftInputDelay(this, etContent);
		voiceRecorderLayout.setVisibility(View.GONE);
		ivVoice.setImageResource(R.drawable.selector_voice);

		biz().onHasVoice(recordTime, savePath, fileName);
	}
}
