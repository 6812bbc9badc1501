/*
 * Presents a bottom share sheet whose content comes from a ModelShare.Share holding separate
 * wechat and qq payloads plus a link and an SMS text. All five share entries are always listed in
 * a grid. A tap dispatches on the entry type: it loads a 150x150 bitmap with Glide for the two
 * weixin targets, calls TencentShare with the qq payload, copies the link or starts an SMS, and
 * then dismisses the dialog. The constructor's type number is forwarded to the weixin share calls,
 * and when it is 6 it routes SMS to a ShareToMsgEvent instead.
 */
package com.elralix.kemai.view.client.dialog;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.event.ShareToMsgEvent;
import com.elralix.kemai.view.client.event.ShareWayEvent;
import com.elralix.kemai.view.client.model.ModelShareWay;
import com.elralix.kemai.view.session.model.ModelShare;
import com.elralix.kemai.wxapi.WXEntryActivity;
import com.tencent.tauth.IUiListener;

import j2w.team.J2WHelper;

import java.util.ArrayList;

/**
 * 说明： 分享的dialog
 */

public class DialogShareNew implements AdapterView.OnItemClickListener,DialogInterface.OnCancelListener,DialogInterface.OnDismissListener,View.OnClickListener{
    private AlertDialog window;
    private int mType = -1;
    private IUiListener mIUiListener;
    private boolean disIsFromTrue = false;
    /**
     * Source of every shared value. share.wechat, share.qq, share.link and share.sms are read only
     * when the matching entry is tapped, so each must be set for any entry that can be chosen.
     */
    private ModelShare.Share share;

    public DialogShareNew(IUiListener iUiListener,ModelShare.Share share,int typeInviteFriend){
        this.mIUiListener = iUiListener;
        this.share = share;
        // Kept in mType: it is forwarded to both weixin share calls and compared with 6 in the SMS
        // case.
        this.mType = typeInviteFriend;
        // The inflated layout and the dialog both use the activity that is current at construction
        // time.
        View view = LayoutInflater.from(J2WHelper.screenHelper().getCurrentActivity()).inflate(com.elralix.kemai.R.layout.dialog_share,null);

        TextView cancel = ButterKnife.findById(view, com.elralix.kemai.R.id.cancel);
        cancel.setOnClickListener(this);
        findViewById(view);

        AlertDialog.Builder builder = new AlertDialog.Builder(J2WHelper.screenHelper().getCurrentActivity(), com.elralix.kemai.R.style.Dialog_Fullscreen);
        window = builder.create();
        // The dialog is shown from inside the constructor, before its listeners and window
        // attributes are applied, so building this object displays the sheet.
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
        // lp doubles as the content view's layout params, giving full width and wrapped height at
        // the bottom of the screen.
        dialogWindow.addContentView(view, lp);

    }

    private void findViewById(View view){
        GridView mGridView = (GridView) view.findViewById(com.elralix.kemai.R.id.grid_view);
        ArrayList<ModelShareWay> mListShareWay = getShareWay();
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(new ShareAdapter(mListShareWay));
    }

    /**
     * Builds one entry per index from the three parallel arrays, which must keep equal length and
     * matching order. size is the full array length, so all five ways, SMS included, are listed
     * for every type.
     */
    private ArrayList<ModelShareWay> getShareWay() {
        //资源ID 名称
        //分享类型
        //资源ID 图标
        int[] SHARE_WAY = new int[]{com.elralix.kemai.R.string.wx_firend,com.elralix.kemai.R.string.wx_circle,com.elralix.kemai.R.string.qq_firend,com.elralix.kemai.R.string.copy_url,com.elralix.kemai.R.string.short_msg};
        int[] SHARE_TYPE = new int[]{ModelShareWay.SHARE_WX_FIREND,ModelShareWay.SHARE_WX_CIRCLE,ModelShareWay.SHARE_QQ,ModelShareWay.SHARE_LINK,ModelShareWay.SHARE_MSG};
        int[] SHARE_ICON = new int[]{com.elralix.kemai.R.mipmap.icon_wx_firend,com.elralix.kemai.R.mipmap.icon_wx_circle,com.elralix.kemai.R.mipmap.icon_qq,com.elralix.kemai.R.mipmap.icon_copy_link,com.elralix.kemai.R.mipmap.icon_msg};

        int size = SHARE_WAY.length;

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
     * No-op when the window is missing or already showing; otherwise re-shows the dialog created
     * in the constructor.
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
        // The cancel text is the only view registered with this listener.
        switch(view.getId()){
            case com.elralix.kemai.R.id.cancel:
                cancelWindow();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l){
        // Position indexes the list from getShareWay through the ShareAdapter set on the grid.
        ModelShareWay item = ((ShareAdapter) adapterView.getAdapter()).getItem(position);
        ShareWayEvent shareWayEvent = new ShareWayEvent();
        switch(item.type){
            case ModelShareWay.SHARE_WX_FIREND:
                    // The wechat image URL is loaded with no fallback and scaled and
                    // center-cropped to 150x150. The share is sent only from onResourceReady,
                    // after the load succeeds.
                    Glide.with(J2WHelper.getInstance().getApplicationContext())
                            .load(share.wechat.imgUrl)
                            .asBitmap()
                            .override(150,150)
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(Bitmap bitmap,GlideAnimation<? super Bitmap> glideAnimation){
                                    // share and mType are read when the bitmap arrives, not when
                                    // the item was tapped.
                                    KMHelper.weixin().share2Firend(bitmap,share.wechat.title, share.wechat.summary, share.wechat.targetUrl, mType);
                                }
                            });

                // The event is posted and the static WXEntryActivity.WAY is set right after the
                // load starts, before the share itself is sent.
                shareWayEvent.way = UmengEventConstants.KM_ACTION_SHARE_CARD_TO_WX_SESSION;
                J2WHelper.eventPost(shareWayEvent);
                WXEntryActivity.WAY = "wx";
                break;
            case ModelShareWay.SHARE_WX_CIRCLE:
                    Glide.with(J2WHelper.getInstance().getApplicationContext())
                            .load(share.wechat.imgUrl)
                            .asBitmap()
                            .override(150,150)
                            .centerCrop()
                            .into(new SimpleTarget<Bitmap>(){
                                @Override
                                public void onResourceReady(Bitmap bitmap,GlideAnimation<? super Bitmap> glideAnimation){
                                    KMHelper.weixin().share2Circle(bitmap,share.wechat.title, share.wechat.summary, share.wechat.targetUrl, mType);
                                }
                            });

                shareWayEvent.way = UmengEventConstants.KM_ACTION_SHARE_CARD_TO_MOMENT;
                J2WHelper.eventPost(shareWayEvent);
                WXEntryActivity.WAY = "weixin_timeline";
                break;
            case ModelShareWay.SHARE_QQ:
                // Uses the qq payload and passes its image URL as a string; the caller's
                // IUiListener is given to TencentShare.init first.
                TencentShare.getTencentShare().init(mIUiListener).Share(share.qq.title, share.qq.summary, share.qq.targetUrl, share.qq.imgUrl);
                shareWayEvent.way = UmengEventConstants.KM_ACTION_SHARE_CARD_TO_QQ_SESSION;
                J2WHelper.eventPost(shareWayEvent);
                break;
            case ModelShareWay.SHARE_LINK:
                shareWayEvent.way = UmengEventConstants.KM_ACTION_COPY_CARD_URL;
                J2WHelper.eventPost(shareWayEvent);

                ClipboardManager cmb = (ClipboardManager) J2WHelper.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                // share.link is what gets copied; the wechat and qq target URLs are not used here.
                cmb.setText(share.link);
                J2WHelper.toast().show(J2WHelper.getInstance().getString(R.string.has_copy2clipboard));
                break;
            case ModelShareWay.SHARE_MSG:
                if(mType == 6){
                    //交由事件处理短信分享
                    J2WHelper.eventPost(new ShareToMsgEvent());
                    break;
                }
                // For any type other than 6, share.sms is handed to the display helper's
                // intentMessage.
                KMHelper.display(DialogIDisplay.class).intentMessage("", share.sms);
                break;
        }
        // Reached after every case, including the type 6 SMS break: the flag is raised, the dialog
        // is dismissed, and onDismiss lowers the flag again.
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
     * Both close callbacks route here, so any way of closing resets the flag.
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
         * Recycles the given row or inflates item_share_item, then shows the entry's tip text with
         * its icon drawn above it.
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
