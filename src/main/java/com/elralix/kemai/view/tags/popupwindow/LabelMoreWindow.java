/*
 * Shows a three-row menu popup at the top right and reports taps to a listener as positions 0, 1
 * and 2: add client, change label, delete label. The PopupWindow and its content view are built on
 * the first show and reused after that. Background and touch flags are applied again on every
 * show. The width depends on the current activity's screen width.
 */
package com.elralix.kemai.view.tags.popupwindow;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WAppUtil;

public class LabelMoreWindow implements View.OnClickListener{
    private PopupWindow popupWindow;
    private OnWinMenuItemClickListener listener;

    /**
     * Being private, this leaves only the listener constructor for outside code.
     */
    private LabelMoreWindow() {
    }

    public LabelMoreWindow(OnWinMenuItemClickListener listener) {
        this.listener = listener;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showPopWindow(View view){
        // Built once, so the width chosen here is kept even if the screen size changes later.
        if(popupWindow==null){
            LayoutInflater mInflater = LayoutInflater.from(KMHelper.getInstance().getApplicationContext());
            View mView = mInflater.inflate(R.layout.popwindow_label, null);
            RelativeLayout  addClient = ButterKnife.findById(mView,R.id.layout_add_client);
            RelativeLayout  changeLabel = ButterKnife.findById(mView,R.id.layout_change_label);
            RelativeLayout  delLabel = ButterKnife.findById(mView,R.id.layout_del_label);
            addClient.setOnClickListener(this);
            changeLabel.setOnClickListener(this);
            delLabel.setOnClickListener(this);
            int width = getWindowWidth();
            // The last argument makes the window focusable.
            popupWindow = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.popWinAnim);
        }
        // A background is set along with outside touchability so taps outside the window can
        // dismiss it.
        popupWindow.setBackgroundDrawable(J2WHelper.getInstance().getResources().getDrawable(R.drawable.shape_transparent));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The y offset is the status bar plus action bar height, so the menu opens just below the
        // toolbar, flush right.
        int toolbarH = J2WAppUtil.getStatusBarHeight(J2WHelper.getInstance().getApplicationContext()) + AppUtils.getActionBarHeight();
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 0, toolbarH);
    }

    public void dismiss(){
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    /**
     * Screens 1440 px wide or wider get 700 px; narrower ones get 350 px, so a 1080 px screen
     * gives 350.
     */
    private int getWindowWidth(){
        DisplayMetrics dm = J2WAppUtil.getWindowsSize(KMHelper.screenHelper().getCurrentActivity());
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return (width >= 1440 ? 700 : 350);
    }

    @Override
    public void onClick(View v) {
        // A view id outside the three rows reaches the listener as -1.
        int position = -1;
        switch (v.getId()){
            case R.id.layout_add_client:
                position = 0;
                break;
            case R.id.layout_change_label:
                position = 1;
                break;
            case R.id.layout_del_label:
                position = 2;
                break;
        }
        // A null listener makes taps do nothing.
        if(listener!=null){
            listener.onWinMenuItemClick(position);
        }
    }

    /**
     * Receives the tapped row's position, 0 to 2, or -1.
     */
    public interface OnWinMenuItemClickListener{
        public void onWinMenuItemClick(int position);
    }
}
