/*
 * Presents a bottom share sheet for a title, summary, target URL and image URL, and lists the
 * share targets in a grid built from three parallel resource arrays. A grid tap dispatches on the
 * chosen entry's type. The two weixin targets load a 150x150 bitmap with Glide and share it from
 * the load callback, while the TencentShare, copy-link and SMS paths act at once. Every path
 * except SMS posts a ShareWayEvent naming the chosen way, and the dialog is then dismissed.
 */
package com.elralix.kemai.view.client.dialog;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.tencent.TencentShare;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.event.ShareToMsgEvent;
import com.elralix.kemai.view.client.event.ShareWayEvent;
import com.elralix.kemai.view.client.model.ModelShareWay;
import com.elralix.kemai.wxapi.WXEntryActivity;
import com.tencent.tauth.IUiListener;

import j2w.team.J2WHelper;

import java.util.ArrayList;

/**
 * 说明： 分享的dialog
 */

public class DialogShare implements AdapterView.OnItemClickListener,DialogInterface.OnCancelListener,DialogInterface.OnDismissListener,View.OnClickListener{
    private AlertDialog window;
    private String mTitle,mSummary,mTargetUrl,mImgUrl;
    /**
     * Share type from the caller. It decides whether the SMS entry is listed, is compared with 6
     * when SMS is chosen, and is passed on to the weixin share calls.
     */
    private int mType = -1;
    private IUiListener mIUiListener;
    /**
     * Set to true just before an item-triggered dismiss, and set back to false by both the cancel
     * and dismiss callbacks.
     */
    private boolean disIsFromTrue = false;
    public DialogShare(String title, String summary, String targetUrl, String imgUrl, IUiListener iUiListener,int type){
        this.mTitle = title;
        this.mSummary = summary;
        this.mTargetUrl = targetUrl;
        this.mImgUrl = imgUrl;
        this.mIUiListener = iUiListener;
        this.mType = type;
        // The layout and the dialog both use the activity that is current at construction time.
        View view = LayoutInflater.from(J2WHelper.screenHelper().getCurrentActivity()).inflate(com.elralix.kemai.R.layout.dialog_share,null);

        TextView cancel = ButterKnife.findById(view, com.elralix.kemai.R.id.cancel);
        cancel.setOnClickListener(this);
        findViewById(view);

        AlertDialog.Builder builder = new AlertDialog.Builder(J2WHelper.screenHelper().getCurrentActivity(), com.elralix.kemai.R.style.Dialog_Fullscreen);
        window = builder.create();
        // Showing happens inside the constructor, so building a DialogShare displays it
        // immediately; the cancel and dismiss listeners are registered after show().
        window.show();
        window.setOnCancelListener(this);
        window.setOnDismissListener(this);
        window.setCanceledOnTouchOutside(true);
        Window dialogWindow = window.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(com.elralix.kemai.R.style.bottomDialogStyle);
        // lp, now MATCH_PARENT wide and WRAP_CONTENT high, doubles as the content view's layout
        // params, so the sheet spans the screen width at the bottom.
        dialogWindow.addContentView(view, lp);

    }

    private void findViewById(View view){
        GridView mGridView = (GridView) view.findViewById(com.elralix.kemai.R.id.grid_view);
        ArrayList<ModelShareWay> mListShareWay = getShareWay();
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(new ShareAdapter(mListShareWay));
    }

    /**
     * Builds one ModelShareWay per index i from SHARE_WAY[i], SHARE_ICON[i] and SHARE_TYPE[i], so
     * the three arrays must keep the same length and order. SMS is the last entry, so shortening
     * the loop drops it. For mType 4 or 5, size stays 5 and all five entries are built. For any
     * other type, such as the default -1, size becomes 4 and SHARE_MSG is left out.
     */
    private ArrayList<ModelShareWay> getShareWay() {
        //资源ID 名称
        int[] SHARE_WAY = new int[]{com.elralix.kemai.R.string.wx_firend,com.elralix.kemai.R.string.wx_circle,com.elralix.kemai.R.string.qq_firend,com.elralix.kemai.R.string.copy_url,com.elralix.kemai.R.string.short_msg};
        //分享类型
        int[] SHARE_TYPE = new int[]{ModelShareWay.SHARE_WX_FIREND,ModelShareWay.SHARE_WX_CIRCLE,ModelShareWay.SHARE_QQ,ModelShareWay.SHARE_LINK,ModelShareWay.SHARE_MSG};
        //资源ID 图标
        int[] SHARE_ICON = new int[]{com.elralix.kemai.R.mipmap.icon_wx_firend,com.elralix.kemai.R.mipmap.icon_wx_circle,com.elralix.kemai.R.mipmap.icon_qq,com.elralix.kemai.R.mipmap.icon_copy_link,com.elralix.kemai.R.mipmap.icon_msg};

        int size = SHARE_WAY.length;
        //只有类型4、5显示短信分享
        switch(mType){
            case 4:
            case 5:
                break;
            default:
                size = size - 1;
                break;
        }

        ArrayList<ModelShareWay>  mListShareWay = new ArrayList<>();
        for(int i=0;i<size;i++){
            ModelShareWay shareWay = new ModelShareWay();
            shareWay.tip = SHARE_WAY[i];
            shareWay.icon = SHARE_ICON[i];
            shareWay.type = SHARE_TYPE[i];
            mListShareWay.add(shareWay);
        }

        return mListShareWay;
    }

    /**
     * Re-shows the dialog created in the constructor after a dismiss; a null window or one that is
     * already showing makes this a no-op.
     */
    public void showWindow() {
        if (window == null || window.isShowing()) {
            return;
        }
        window.show();
    }

    public void cancelWindow() {
        if (window == null || !window.isShowing()) {
            return;
        }
        window.dismiss();
    }

    boolean isShow() {
        return window.isShowing();
    }

    @Override
    public void onClick(View view){
        // Only the cancel text is registered with this listener, so the single case closes the
        // sheet.
        switch(view.getId()){
            case com.elralix.kemai.R.id.cancel:
                cancelWindow();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l){
        // The grid's adapter is the ShareAdapter set in findViewById, so position maps straight to
        // the entry built in getShareWay.
        ModelShareWay item = ((ShareAdapter) adapterView.getAdapter()).getItem(position);
        ShareWayEvent shareWayEvent = new ShareWayEvent();
        switch(item.type){
            case ModelShareWay.SHARE_WX_FIREND:
                // A blank image URL falls back to the app's own icon resource, so there is still a
                // picture to load. Either way Glide scales and center-crops the image to 150x150.
                if(StringUtils.isBlank(mImgUrl)){
                    Glide.with(J2WHelper.getInstance().getApplicationContext())
                            .load(R.mipmap.icon)
                            .asBitmap()
                            .override(150,150)
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(Bitmap bitmap,GlideAnimation<? super Bitmap> glideAnimation){
                                    // Runs later, once Glide delivers the bitmap, and reads the
                                    // share fields at that point. If the load fails, this callback
                                    // never runs and nothing is shared.
                                    KMHelper.weixin().share2Firend(bitmap,mTitle, mSummary, mTargetUrl, mType);
                                }
                            });
                }else{
                    Glide.with(J2WHelper.getInstance().getApplicationContext())
                            .load(mImgUrl)
                            .asBitmap()
                            .override(150,150)
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(Bitmap bitmap,GlideAnimation<? super Bitmap> glideAnimation){
                                    KMHelper.weixin().share2Firend(bitmap,mTitle, mSummary, mTargetUrl, mType);
                                }
                            });
                }
                // The event post and the static WXEntryActivity.WAY assignment happen at tap time,
                // before the bitmap has loaded and before the share is sent.
                shareWayEvent.way = UmengEventConstants.KM_ACTION_SHARE_CARD_TO_WX_SESSION;
                J2WHelper.eventPost(shareWayEvent);
                WXEntryActivity.WAY = "wx";
                break;
            case ModelShareWay.SHARE_WX_CIRCLE:
                if(StringUtils.isBlank(mImgUrl)){
                    Glide.with(J2WHelper.getInstance().getApplicationContext())
                            .load(R.mipmap.icon)
                            .asBitmap()
                            .override(150,150)
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(Bitmap bitmap,GlideAnimation<? super Bitmap> glideAnimation){
                                    KMHelper.weixin().share2Circle(bitmap,mTitle, mSummary, mTargetUrl, mType);
                                }
                            });
                }else{
                    Glide.with(J2WHelper.getInstance().getApplicationContext())
                            .load(mImgUrl)
                            .asBitmap()
                            .override(150,150)
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(Bitmap bitmap,GlideAnimation<? super Bitmap> glideAnimation){
                                    KMHelper.weixin().share2Circle(bitmap,mTitle, mSummary, mTargetUrl, mType);
                                }
                            });
                }
                shareWayEvent.way = UmengEventConstants.KM_ACTION_SHARE_CARD_TO_MOMENT;
                J2WHelper.eventPost(shareWayEvent);
                // WAY is static, so this value stays set after the dialog is gone, until a later
                // assignment replaces it.
                WXEntryActivity.WAY = "weixin_timeline";
                break;
            case ModelShareWay.SHARE_QQ:
                // The caller's IUiListener is handed to TencentShare.init before sharing, and the
                // image URL is passed as a string with no bitmap loaded here.
                TencentShare.getTencentShare().init(mIUiListener).Share(mTitle, mSummary, mTargetUrl, mImgUrl);
                shareWayEvent.way = UmengEventConstants.KM_ACTION_SHARE_CARD_TO_QQ_SESSION;
                J2WHelper.eventPost(shareWayEvent);
                break;
            case ModelShareWay.SHARE_LINK:
                shareWayEvent.way = UmengEventConstants.KM_ACTION_COPY_CARD_URL;
                J2WHelper.eventPost(shareWayEvent);

                // Copies the target URL through the clipboard service and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) J2WHelper.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mTargetUrl);
                J2WHelper.toast().show(J2WHelper.getInstance().getString(R.string.has_copy2clipboard));
                break;
            case ModelShareWay.SHARE_MSG:
                if(mType == 6){
                    //交由事件处理短信分享
                    J2WHelper.eventPost(new ShareToMsgEvent());
                    break;
                }
                // For other types, an ACTION_SENDTO intent with a bare smsto: URI opens a
                // messaging app with no recipient and the summary pre-filled as sms_body.
                Intent intent= new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", mSummary);
                KMHelper.display(AndroidIDisplay.class).intent(intent);
                break;
        }
        // Every case ends here, including the type 6 break: the flag is raised, then cancelWindow
        // dismisses the sheet, and the dismiss callback lowers the flag again.
        disIsFromTrue = true;
        cancelWindow();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface){
        onDialogDis();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface){
        onDialogDis();
    }

    /**
     * Shared by onCancel and onDismiss, so closing by outside touch, back press or dismissal all
     * reset the flag.
     */
    private void onDialogDis(){
        disIsFromTrue = false;
    }

    public static class ShareAdapter extends BaseAdapter{
        private ArrayList<ModelShareWay> mWayArrayList;
        public ShareAdapter(ArrayList<ModelShareWay> wayArrayList){
            mWayArrayList = wayArrayList;
        }

        @Override
        public int getCount(){
            return mWayArrayList.size();
        }

        @Override
        public ModelShareWay getItem(int position){
            return mWayArrayList.get(position);
        }

        @Override
        public long getItemId(int position){
            return position;
        }

        /**
         * Reuses a recycled row when one is given and otherwise inflates item_share_item with
         * J2WHelper's instance as context. The label comes from the entry's tip, and its icon is
         * drawn above the text.
         */
        @Override
        public View getView(int position,View view,ViewGroup viewGroup){
            if(view == null){
                view = LayoutInflater.from(J2WHelper.getInstance()).inflate(R.layout.item_share_item,null);
            }
            ModelShareWay item = getItem(position);
            TextView shareWay = (TextView) view.findViewById(com.elralix.kemai.R.id.tv_share);
            shareWay.setText(item.tip);
            shareWay.setCompoundDrawablesWithIntrinsicBounds(0,item.icon,0,0);
            return view;
        }
    }
}
