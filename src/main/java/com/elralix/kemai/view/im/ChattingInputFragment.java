/*
 * Renders the chat input bar and turns user actions into callbacks to its parent. Three
 * ViewAnimators switch between voice and keyboard, edit box and record button, and add and send,
 * while afterTextChanged keeps the right button on send whenever the box holds text. Text goes to
 * the OnSendClickListener. Photos picked through PicPickerEvent and camera shots returned in
 * onActivityResult go to the OnChoicePhotoListener, and recordings go from the VoiceButton
 * straight to its own listener. A camera result is used only after preparedCamera has reported its
 * Uri through onCameraPrepared.
 */
package com.elralix.kemai.view.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.PicPickerEvent;
import com.elralix.kemai.view.im.voice.VoiceButton;

import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class ChattingInputFragment extends J2WFragment<AndroidIDisplay> implements TextWatcher,CommonUI.OnCameraListener{

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.fragment_chatting_input);
		// The event bus must be open for onEvent(PicPickerEvent) to receive picked photos.
		builder.isOpenEventBus(true);
		return builder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Registering the watcher lets afterTextChanged drive the underline colour and the
		// right-hand button.
		mInputEdit.addTextChangedListener(this);
	}

	/**
	 * Each code is a child index in its ViewAnimator, so the values must follow the order of the
	 * children in the layout.
	 */
	private int VOICE=0,KEYBORD=1;//左边按钮状态代号
	private int EDIT=0,VOICEBUTTON=1;//中间按钮状态代号
	private int ADD=0,SEND=1;//右边按钮状态代号
	@BindView(R.id.viewAnimLeft)ViewAnimator viewAnimLeft;//左边按钮动画
	@BindView(R.id.viewAnimRight)ViewAnimator viewAnimRight;//右边按钮动画
	@BindView(R.id.chatting_input_edit)EditText mInputEdit;//输入框
	@BindView(R.id.chatting_inpute_line)ImageView mEditLine;//输入框下划线
	@BindView(R.id.chatting_input_voicebutton) VoiceButton mVoicebutton;//语音按钮
	@BindView(R.id.viewAnimMiddle)ViewAnimator viewAnimMiddle;//中间按钮动画
	@BindView(R.id.chatting_input_menu_photo) TextView mMenuPhoto;//选择照片按钮
	@BindView(R.id.chatting_input_menu_camera) TextView mMenuCamera;//使用相机按钮
	@BindView(R.id.chatting_input_menu) LinearLayout mMenuLayout;//菜单条
	@OnClick({R.id.chatting_input_voice,R.id.chatting_input_text,R.id.chatting_input_add,R.id.chatting_input_send,
			R.id.chatting_input_menu_photo,R.id.chatting_input_menu_camera})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.chatting_input_voice://点击切换语音状态
				// Voice mode hides the edit box, shows the record button, forces the right side
				// back to the add button and closes the menu bar.
				viewAnimLeft.setDisplayedChild(KEYBORD);
				mInputEdit.setVisibility(View.GONE);
				viewAnimMiddle.setDisplayedChild(VOICEBUTTON);
				viewAnimRight.setDisplayedChild(ADD);
				mMenuLayout.setVisibility(View.GONE);
				break;
			case R.id.chatting_input_text://点击切换文字消息状态
				viewAnimLeft.setDisplayedChild(VOICE);
				mInputEdit.setVisibility(View.VISIBLE);
				viewAnimMiddle.setDisplayedChild(EDIT);
				// Switching back restores send only when the box holds text; otherwise the right
				// side stays on the add button left by voice mode.
				if (!TextUtils.isEmpty(mInputEdit.getText().toString())){
					viewAnimRight.setDisplayedChild(SEND);
				}
				break;
			case R.id.chatting_input_add://点击添加菜单按钮
				mMenuLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.chatting_input_send://点击发送文字消息按钮
				// Whitespace-only input is neither sent nor cleared. Clearing the box triggers
				// afterTextChanged, which sets the right button back to add.
				String ms=mInputEdit.getText().toString().trim();
				if(!TextUtils.isEmpty(ms)){
					mInputEdit.setText("");
					if(onSendClickListener!=null){
						onSendClickListener.onSendClick(ms);
					}
				}
				break;
			case R.id.chatting_input_menu_photo://点击从手机相册选择照片
				display().intentPicPicker(0,9,getClass().getName(),false);
				break;
			case R.id.chatting_input_menu_camera://点击使用相机拍照
				// Request code 100 must match the check in onActivityResult, or the photo is never
				// delivered.
				biz(CommonIBiz.class).preparedCamera(this,100);
				break;
		}
	}

	public void setOnSendClickListener(OnSendClickListener listener){
		this.onSendClickListener=listener;
	}
	public void setOnChoicePhotoListener(OnChoicePhotoListener listener){
		this.onChoicePhotoListener=listener;
	}
	public void setOnRecordOkListener(VoiceButton.OnRecordOkListener onRecordOkListener){
		// Forwards straight to the bound VoiceButton, so this must run after view binding;
		// ChattingFragment calls it in initData.
		mVoicebutton.setRecordOkListener(onRecordOkListener);
	}
	private OnSendClickListener onSendClickListener;
	private OnChoicePhotoListener onChoicePhotoListener;
	public interface OnSendClickListener{
		void onSendClick(String content);
	}
	public interface OnChoicePhotoListener{
		void onChoicePhotoBack(List<String> picUris);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Empty text gives a grey underline and the add button; any other text gives the theme
		// colour and the send button. Whitespace-only text therefore shows send, but a send click
		// ignores it.
		String content=s.toString();
		if(TextUtils.isEmpty(content)){
			mEditLine.setBackgroundColor(getResources().getColor(R.color.color_7f8389));
			viewAnimRight.setDisplayedChild(ADD);
		}else{
			mEditLine.setBackgroundColor(getResources().getColor(R.color.theme_color));
			viewAnimRight.setDisplayedChild(SEND);
		}
	}

	/**
	 * Listeners receive this same list object, which the next picker or camera result clears and
	 * refills.
	 */
	private List<String> picUris=new ArrayList<>();
	public void onEvent(PicPickerEvent event){
		picUris.clear();
		// Collects each picked picture's AttachURL in pick order.
		for(int i=0;i<event.pics.size();i++){
			L.e("获得图片地址     "+event.pics.get(i).AttachURL);
			picUris.add(event.pics.get(i).AttachURL);
		}
		if(onChoicePhotoListener!=null){
			onChoicePhotoListener.onChoicePhotoBack(picUris);
		}
	}

	private Uri mImageUri;
	@Override
	public void onCameraPrepared(Uri uri) {
		// Keeps the capture Uri until the camera result arrives.
		mImageUri=uri;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 100 is handled, and it delivers a single path
		// taken from mImageUri. mImageUri must already have been set by onCameraPrepared, because
		// it is dereferenced here.
		if(resultCode==Activity.RESULT_OK&&requestCode==100){
			picUris.clear();
			picUris.add(mImageUri.getPath());
			L.e("获得图片地址     "+mImageUri.getPath());
			if(onChoicePhotoListener!=null){
				onChoicePhotoListener.onChoicePhotoBack(picUris);
			}
		}
	}
}
