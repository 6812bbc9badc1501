/*
 * Shows a chat screen whose recycler list gets one local item per text, voice or photo callback
 * from a child input fragment, then scrolls to the newest item. initData fills the list with
 * sample items, wires up the child ChattingInputFragment and gets the audio and proximity-sensor
 * services. onResume and onPause then take and release those services. A separate conversation
 * path runs getConversation, then setConversation, then fetchMessages: it creates an AVIM
 * conversation carrying member-info attributes, posts a refresh event and tags notifications, with
 * filterException deciding whether each callback proceeds. Proximity readings switch MediaManager
 * between the music and voice-call streams, and audio focus changes stop, release or duck
 * playback.
 */
package com.elralix.kemai.view.im;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.elralix.kemai.R;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.IMEvent;
import com.elralix.kemai.view.im.adapter.AdapterChatting;
import com.elralix.kemai.view.im.model.ModelChatInformation;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.voice.MediaManager;
import com.elralix.kemai.view.im.voice.VoiceButton;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;
import j2w.team.view.common.J2WRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance receives the input callbacks, the sensor readings and the audio-focus changes,
 * because it implements all of those interfaces itself.
 */
public class ChattingFragment extends J2WFragment<AndroidIDisplay> implements J2WRefreshListener,VoiceButton.OnRecordOkListener,ChattingInputFragment.OnSendClickListener,ChattingInputFragment.OnChoicePhotoListener,SensorEventListener,AudioManager.OnAudioFocusChangeListener{
	private static final String key_friend="key_friend";
	private static final String key_conversation_id="key_conversation_id";

	/**
	 * Creates a fresh fragment with no arguments bundle attached.
	 */
	public static ChattingFragment getInstance(){
		ChattingFragment fragment = new ChattingFragment();
		return fragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.fragment_chatting);
		builder.toolbarIsOpen(true);
		builder.toolbarIsBack(true);
		builder.recyclerviewId(R.id.recyclerChatting);
		builder.recyclerviewAdapterItem(new AdapterChatting(this));
		builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
		builder.recyclerviewSwipRefreshId(R.id.swipeRefershChatting,this);
		return builder;
	}

	private ChattingInputFragment inputFragment;
	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter configured in build must already exist here, since createData fills it
		// before anything else runs.
		createData();
		// The input fragment is a child looked up by its layout id. It only forwards send and
		// photo events to listeners that are non-null, and it hands the record listener straight
		// to its VoiceButton, so all three must be set here.
		inputFragment = (ChattingInputFragment) getChildFragmentManager()
				.findFragmentById(R.id.send_message);
		inputFragment.setOnSendClickListener(this);
		inputFragment.setOnRecordOkListener(this);
		inputFragment.setOnChoicePhotoListener(this);

		audioManager = (AudioManager) J2WHelper.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		// Focus is requested here and again in onResume, since onPause abandons it.
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

		sensorManager=(SensorManager) J2WHelper.getInstance().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		// The sensor is only fetched here; readings arrive only once onResume registers this
		// fragment with the sensor manager.
		sensor=sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
	}

	@Override
	public void onResume() {
		super.onResume();
		L.e("onResume    chatting");
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		// Registration is paired with the unregister call in onPause, so readings stop whenever
		// the fragment is not in the foreground.
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onPause() {
		super.onPause();
		L.e("onPause    chatting");
		audioManager.abandonAudioFocus(this);
		// After unregistering, MediaManager keeps whichever stream type the last reading chose.
		sensorManager.unregisterListener(this);
	}

	private void createData(){
		// Builds ten sample items with alternating senders. Even indices 0, 2 and so on up to 8
		// are mine with the short text; odd indices are the other side with that text repeated ten
		// times, giving five of each.
		List<ModelChatInformation> items=new ArrayList<>();
		for(int i=0;i<10;i++){
			ModelChatInformation m=new ModelChatInformation();
			if(i%2==0){
				m.isMineSend=true;
				m.content="你瞅啥?";
			}else{
				m.isMineSend=false;
				m.content="你瞅啥?你瞅啥?你瞅啥?你瞅啥?你瞅啥?你瞅啥?你瞅啥?你瞅啥?你瞅啥?你瞅啥?";
			}
			items.add(m);
		}
		// Fills the adapter with these samples, which become the first rows of the list.
		adapterRecycler().setItems(items);
	}

	@Override
	public boolean onScrolledToBottom() {
		return false;
	}

	@Override
	public void onRefresh() {

	}

	/**
	 * Creates a conversation with the single memberId through the shared AVIM client. Creator,
	 * type and the isNameless flag are stored as conversation attributes.
	 */
	private void getConversation(String memberId){
		final AVIMClient client=AVImClientManager.getInstance().getClient();
		final HashMap<String,Object> attributes=new HashMap<String,Object>();
		attributes.put("isNameless",0);
		attributes.put("creator", AppConfig.getInstance().userId);
		attributes.put("type",0);
		// memberInfos maps each user id, converted to a string, to that user's name and portrait;
		// only the friend's entry also carries a remark.
		Map<String,Map<String,String>> membersInfos=new HashMap<>();
		Map<String,String> friendMap=new HashMap<>();
		friendMap.put("real_name",mFriend.real_name);
		friendMap.put("user_portrail",mFriend.user_portrail);
		friendMap.put("remark",mFriend.remark);
		membersInfos.put(String.valueOf(mFriend.user_id), friendMap);
		Map<String,String> userMap=new HashMap<>();
		userMap.put("real_name", AppConfig.getInstance().user_name);
		userMap.put("user_portrail",AppConfig.getInstance().avatar);
		membersInfos.put(String.valueOf(AppConfig.getInstance().userId),userMap);
		attributes.put("memberInfos",membersInfos);
		// On success the callback posts a refresh event for the news list and then hands the
		// conversation to setConversation.
		client.createConversation(Arrays.asList(memberId),null,attributes,false,true, new AVIMConversationCreatedCallback() {
			@Override
			public void done(AVIMConversation conversation, AVIMException e) {
				// The refresh event and setConversation run only when e is null, since
				// setConversation dereferences the conversation.
				if(filterException(e)){
					J2WHelper.eventPost(new IMEvent.RefreshNewsFragmentEvent());
					setConversation(conversation);
				}
			}
		});
	}

	/**
	 * mFriend supplies the friend's id, name, portrait and remark to getConversation and is
	 * dereferenced there, so it must be non-null before that call.
	 */
	private ModelFirend.Firend mFriend;
	protected AVIMConversation imConversation;
	/**
	 * Stores the conversation, starts the message query on it and adds a notification tag keyed by
	 * its conversation id. The conversation must be non-null, because both later steps dereference
	 * it.
	 */
	public void setConversation(AVIMConversation conversation){
		this.imConversation=conversation;
		fetchMessages();
		NotificationUtils.addTag(conversation.getConversationId());
	}

	private void fetchMessages() {
		// Query errors are surfaced through filterException.
		imConversation.queryMessages(new AVIMMessagesQueryCallback() {
			@Override
			public void done(List<AVIMMessage> list, AVIMException e) {
				if(filterException(e)){

				}
			}
		});
	}

	/**
	 * Returns true only when e is null. Otherwise it prints the stack trace, toasts the message
	 * and returns false, so callers enter their success branch only on true.
	 */
	protected boolean filterException(Exception e) {
		if (null != e) {
			e.printStackTrace();
			J2WHelper.toast().show(e.getMessage());
			return false;
		} else {
			return true;
		}
	}


	/**成功录音后发送的语音消息*/
	@Override
	public void recordOk(int duration,String fileCache,String fileName) {
		// Adds a type 3 voice item that holds the local cache path and duration and is marked as
		// not yet listened to; fileName is not used.
		ModelChatInformation m=new ModelChatInformation();
		m.isMineSend=true;
		m.localUrl =fileCache;
		m.type=3;
		m.isListen=false;
		m.voiceLength=duration;
		adapterRecycler().add(m);
		// Scrolls to the last index; for example, with the ten sample items the new item is
		// eleventh and the scroll goes to position 10.
		recyclerView().scrollToPosition(adapterRecycler().getItemCount()-1);
	}

	/**文字消息*/
	@Override
	public void onSendClick(String content) {
		// Adds a type 1 text item; the input fragment only calls this with trimmed, non-empty
		// text.
		ModelChatInformation m=new ModelChatInformation();
		m.isMineSend=true;
		m.content=content;
		m.type=1;
		adapterRecycler().add(m);
		recyclerView().scrollToPosition(adapterRecycler().getItemCount()-1);
	}

	/**照片消息*/
	@Override
	public void onChoicePhotoBack(List<String> picUris) {
		// Adds one type 2 item per picked path, then scrolls once after the loop. An empty list
		// adds nothing and still scrolls to the current last item.
		for(int i=0;i<picUris.size();i++){
			ModelChatInformation m=new ModelChatInformation();
			m.isMineSend=true;
			m.localUrl=picUris.get(i);
			m.type=2;
			adapterRecycler().add(m);
		}
		recyclerView().scrollToPosition(adapterRecycler().getItemCount()-1);
	}

	/***------------------------------------------传感器-------------------------------------------*/

	/**传感器管理器*/
	private SensorManager sensorManager;
	/**设备的距离传感器*/
	private Sensor sensor;
	/**音频管理器*/
	private AudioManager audioManager;
	/**设备与屏幕的距离*/
	private float proximiny;

	/**距离传感器返回数据回调*/
	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0] is the proximity distance in centimetres; only a value equal to the sensor's
		// maximum range counts as far away.
		proximiny = event.values[0];
		L.e(proximiny+"   ++++++   "+sensor.getMaximumRange());
		// Both branches keep MODE_NORMAL; the only difference between them is the stream
		// MediaManager plays voice on.
		if(proximiny==sensor.getMaximumRange()){//距离太远或手机离开耳朵听筒无声音
			audioManager.setMode(AudioManager.MODE_NORMAL);
			MediaManager.setAudioType(AudioManager.STREAM_MUSIC);
		}else{//手机贴到耳朵上听筒有声音
			audioManager.setMode(AudioManager.MODE_NORMAL);
			MediaManager.setAudioType(AudioManager.STREAM_VOICE_CALL);
		}
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**当其他应用夺去音频焦点时回调此方法*/
	@Override
	public void onAudioFocusChange(int focusChange) {
		// A transient loss stops playback, a permanent loss releases MediaManager and gives focus
		// back, and a duckable loss lowers the volume. Focus gains match no branch and change
		// nothing.
		if(focusChange== AudioManager.AUDIOFOCUS_LOSS_TRANSIENT){//短暂的丢失音频焦点暂停音频
			MediaManager.stop();
		}else if(focusChange==AudioManager.AUDIOFOCUS_LOSS){//无时间限制丢失音频焦点，释放所有资源
			MediaManager.release();
			audioManager.abandonAudioFocus(this);
		}else if(focusChange==AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK){
			MediaManager.reduceVolume();
		}
	}
}
