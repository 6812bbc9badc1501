/*
 * Relays phone call events to WindowService as start commands carrying a "doWhat" extra. onReceive
 * saves the context. For an outgoing-call broadcast with a number, it sends "1" with that number,
 * and then it registers the call-state listener with the TelephonyManager. The listener maps state
 * changes to commands: ringing sends "1" with the incoming number and then "2", off-hook sends
 * "2", and idle sends "0". Every helper starts the service through mContext, so each depends on
 * onReceive having run first.
 */
package com.elralix.kemai.view.home.telphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.elralix.kemai.common.utils.StringUtils;

public class PhoneReceiver extends BroadcastReceiver {
	
	/**
	 * Set on each onReceive and used by the helpers to start WindowService; it is null until the
	 * first broadcast arrives.
	 */
	Context mContext;
	/**
	 * Holds the last non-null outgoing number; in this class it is only read by the off-hook log
	 * line.
	 */
	String currNum;
	
	TelephonyManager tm;
	
	/**
	 * On ringing, "1" is sent before "2" so the service has the number and marks its window as
	 * needed before it is asked to show it.
	 */
	PhoneStateListener listener = new PhoneStateListener(){
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch(state){
				case TelephonyManager.CALL_STATE_IDLE:
					System.out.println("CALL_STATE_IDLE+++++++++++++++++++" + incomingNumber);
					// Idle follows both an ended incoming call and a finished outgoing call, so
					// the window is removed in either case.
					stopWindowService();
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					System.out.println("CALL_STATE_RINGING+++++++++++++++++++" + incomingNumber);
					startWindowService(incomingNumber);
					showWindowService();
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					System.out.println("CALL_STATE_OFFHOOK+++++++++++++++++++" + currNum + incomingNumber);
					// Off-hook only asks to show the window; for an outgoing call the number was
					// sent earlier from the outgoing-call broadcast, and without it the service
					// shows nothing.
					showWindowService();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext=context;
		
		System.out.println("action====" + intent.getAction() );
		System.out.println("onReceive num==================" + intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
		
		// A null number leaves currNum and the service untouched.
		if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			String outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
			if (outgoingNumber != null ){
				currNum = outgoingNumber;
				startWindowService(currNum);
			}
		}
		
		// Registration happens on every broadcast, whatever its action, so call-state changes
		// after this point reach the listener.
		tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(listener,PhoneStateListener.LISTEN_CALL_STATE);
	}
	
	/**
	 * Blank numbers are dropped here, so a ringing call with an empty or hidden number never sends
	 * "1".
	 */
	private void startWindowService(String phoneNum) {
		//呼出服务
		if (StringUtils.isBlank(phoneNum))
			return;
		
		Intent intent = new Intent(mContext, WindowService.class);
		intent.putExtra("doWhat", "1");
		intent.putExtra("phoneNum", phoneNum);
		mContext.startService(intent);
	}
	
	private void showWindowService() {
		Intent intent = new Intent(mContext, WindowService.class);
		intent.putExtra("doWhat", "2");
		mContext.startService(intent);
	}
	
	/**
	 * The "0" command makes the service detach its window and clear its needed flag.
	 */
	private void stopWindowService() {
		//挂断，去电去挂断
		Intent intent = new Intent(mContext, WindowService.class);
		intent.putExtra("doWhat", "0");
		mContext.startService(intent);
	}

}
