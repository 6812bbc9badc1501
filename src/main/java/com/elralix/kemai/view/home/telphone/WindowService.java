/*
 * Shows a small, draggable floating window with a phone number over other apps, driven by commands
 * from PhoneReceiver. onCreate inflates the layout and builds the layout params once, and every
 * command reuses them. onStart reads the "doWhat" extra: "1" puts the number in the text view and
 * marks the window as needed, "2" attaches the window if it is needed and not yet attached, and
 * "0" detaches it and clears the need. The touch listener turns drags into offsets from the screen
 * centre and applies them through updateViewPosition.
 */
package com.elralix.kemai.view.home.telphone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elralix.kemai.R;

public class WindowService extends Service
{
	public WindowManager wm; // 窗口管理器
	public View view;
	public TextView phoneTv;
	public TextView companyNameTv;
	public TextView nameTv;
	public WindowManager.LayoutParams wmParams;
	/**
	 * Stores the number from the latest "1" command; nothing in this class reads it back.
	 */
	String currNum = "";
	
	/**
	 * isAdded tracks whether the view is attached to wm. ifNeedAdded is set once a number arrives
	 * and cleared when the call's window is removed, so a later call without a number shows none.
	 */
	public boolean isAdded = false; // 是否已增加悬浮窗  
	public boolean ifNeedAdded = false; // 悬浮窗是否需要增加
	
	public float x; //当前屏幕x坐标  
	public float y; //当前屏幕y坐标  
	public float mTouchStartX;	//手指X坐标 
	public float mTouchStartY;	//手指Y坐标 
    public float viewX = 0;	//View X坐标
    public float viewY = 0;	//View Y坐标 
    /**
     * These match wmParams.width and height set in createWindow; the drag maths uses these values,
     * so changing one pair without the other misplaces the window.
     */
    public float viewWidth = 240;
    public float viewHeight = 140;
    public float screenWidth;  
    public float screenHeight;  
  

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		createWindow();
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		
		// A restarted service may receive a null intent; a null intent, a missing command or an
		// unknown command is ignored.
		String doWhat = intent == null ? null : intent.getStringExtra("doWhat");
		if (doWhat == null) return;
		
		if (doWhat.equals("1")) {
			String phoneNum = intent.getStringExtra("phoneNum");
			currNum = phoneNum;
			updateView(phoneNum);

		}else if(doWhat.equals("0")){
			removeView();

		}else if(doWhat.equals("2")){
			showView();
		}
	}
	
	//创建一个窗体
	public void createWindow() {		
		view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.window_callstate, null);
		phoneTv = (TextView) view.findViewById(R.id.tv_num);
		nameTv = (TextView) view.findViewById(R.id.tv_name);
		companyNameTv = (TextView) view.findViewById(R.id.tv_company);
		
		wm = (WindowManager)getApplicationContext().getSystemService("window");  
	    // Screen size is read once, at creation, and every later drag uses it.
	    screenWidth = wm.getDefaultDisplay().getWidth();   
	    screenHeight = wm.getDefaultDisplay().getHeight();   
		
		//设置LayoutParams(全局变量）相关参数 
	    wmParams = new WindowManager.LayoutParams();
	    wmParams.type = 2002; //系统提示类型,重要  
	    wmParams.format = 1;  
	    wmParams.flags = 40;  
	    
	    wmParams.width = 240;  
	    wmParams.height = 140;  
	    
	    view.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {

				x = event.getRawX();  
			    y = event.getRawY();  
			    switch (event.getAction()) {  
			    case MotionEvent.ACTION_DOWN:
			    	// getX and getY are relative to the view, so the finger's offset inside the
			    	// window is kept for the whole drag.
			    	mTouchStartX = event.getX();
			    	mTouchStartY = event.getY();

			        break;  
			    case MotionEvent.ACTION_MOVE:
			    	// Treats wmParams.x and y as offsets from the screen centre. With a 1080 wide
			    	// screen, viewWidth 240, raw x 700 and start x 50, viewX = 700 - 50 - 420 =
			    	// 230.
			    	viewX = x - mTouchStartX - (screenWidth - viewWidth)/2;
			    	viewY = y - mTouchStartY - (screenHeight - viewHeight)/2;
			    	updateViewPosition(v);
			        break;  
			    case MotionEvent.ACTION_UP:
			    	// Up applies the last computed position again and then resets the touch
			    	// offsets.
			    	updateViewPosition(v);
			    	mTouchStartX=mTouchStartY=0;  
			        break;  
			    }
				// Returning true consumes the gesture so that move and up events keep arriving.
				return true;
			}
		});

	}
	
	/**
	 * Casts the float offsets to int and reapplies the params; it is only reached from touch
	 * events, which arrive only while the view is attached.
	 */
	public void updateViewPosition(View v){
		wmParams.x = (int)viewX;
		wmParams.y = (int)viewY;
        wm.updateViewLayout(view, wmParams);  //刷新显示  
	}

	public void updateView(String phoneNum){
		updateTextData(phoneNum);
		ifNeedAdded = true;
	}
	
	public void showView(){
		// isAdded stops the same view from being added twice, and ifNeedAdded keeps "2" from
		// showing a window before "1" has set a number.
		if (!isAdded && ifNeedAdded) {
	        wm.addView(view, wmParams);
            isAdded = true;
		}
	}
	
	public void removeView(){
		if(isAdded){
            wm.removeView(view);
            isAdded = false;
		}
		// Cleared even when nothing was attached, so an idle state always ends the need for the
		// current call.
		ifNeedAdded = false;
	}
	
	public void updateTextData(String phoneNum){
		phoneTv.setText(phoneNum);
    }
	
}
