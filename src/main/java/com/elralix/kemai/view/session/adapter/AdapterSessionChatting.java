/*
 * Renders the message list of a chat session as a RecyclerView of IMMessage rows, choosing a
 * layout for each row by message type and direction. getItemViewType turns each message into an
 * int code: negative codes are incoming messages drawn on the left, positive codes are outgoing
 * ones drawn on the right, 12/13 are notification and tip lines, 14/15 are article cards and 100
 * is the loading footer. newViewHolder inflates the layout that matches the code, and each
 * holder's bindData fills its views from the message and its attachment. Voice playback state is
 * shared across holders through the play position, the animated icon and its drawable; incoming
 * clips play through audioControl and outgoing clips play through KMHelper.media(). Text bubbles
 * are EditTexts that swap in emoticons through a TextWatcher and turn URLs into clickable spans
 * through checkAutoLink.
 */
package com.elralix.kemai.view.session.adapter;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.MeasureWidthRLayout;
import com.elralix.kemai.common.customview.ProgressImageView;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.media.audioplayer.BaseAudioControl;
import com.elralix.kemai.common.media.audioplayer.Playable;
import com.elralix.kemai.common.threepart.yunxin.TeamNotificationHelper;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.core.KHMPAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.TWAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.UserAttachment;
import com.elralix.kemai.common.threepart.yunxin.core.YHMPAttachment;
import com.elralix.kemai.common.threepart.yunxin.model.KHMPModel;
import com.elralix.kemai.common.threepart.yunxin.model.KMZXModel;
import com.elralix.kemai.common.threepart.yunxin.model.ShareUserModel;
import com.elralix.kemai.common.threepart.yunxin.model.YHMPModel;
import com.elralix.kemai.common.threepart.yunxin.utils.SystemUtil;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.manage.MediaManager;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.common.NoLineClickSpan;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.home.ISessionListBiz;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.session.ISessionBiz;
import com.elralix.kemai.view.session.audio.MessageAudioControl;
import com.elralix.kemai.view.session.emoji.MoonUtil;
import com.elralix.kemai.view.session.model.SessionLoadMore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.common.view.J2WEasyDialog;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kmt.sqlite.kemai.KMUser;

/**
 * Also serves as the media manager's completion and error listener, so outgoing voice clips played
 * through KMHelper.media() report back to completionListener/errorListener here and reset the same
 * shared play state that incoming clips use.
 */
public class AdapterSessionChatting extends J2WRVAdapter<IMMessage, J2WHolder> implements MediaManager.OnRecoderCompletionListener{

    /**
     * Corner radius handed to RoundedCornersTransformation for the sender avatars in
     * setUserInfo/setRightUserInfo and for the card headers.
     */
    private int avatarCorner = 3; // 头像圆角大小;
    /**
     * Icon of the voice bubble that is playing now; onClickVoice assigns it, and
     * completionListener, errorListener and closePlay put videoImgSrc back on it. clearCache drops
     * it so the adapter holds no view after teardown.
     */
    private ImageView videoImg;     // 正在播放的图片;
    /**
     * Latest running play animation; bindData of a playing voice row and onAudioControllerReady
     * both reassign it, so the stop calls act on whichever drawable was started last.
     */
    private AnimationDrawable animationDrawable;    // 播放动画
    /**
     * Still image to restore on videoImg when playback stops: recorder_play_left3 for incoming
     * bubbles, recorder_play_right3 for outgoing ones, as set in the two onClickVoice handlers.
     */
    private int videoImgSrc;        // 播放图片的原始资源;
    /**
     * Adapter position of the playing voice row, or -1 for none. Voice holders compare it with
     * getAdapterPosition in bindData to pick the animated icon, so it is a position and not a
     * message id.
     */
    private int play = -1;         // 正在播放的item的position;
    /**
     * Upload progress per message uuid as a fraction; ViewHolderRightImg multiplies it by 100 for
     * the progress overlay, so 0.4 shows as 40. Keyed by uuid so the value follows the message
     * rather than the row position.
     */
    private Map<String, Float> progresses = new HashMap<>(); //进度条
    /**
     * Controller for incoming voice clips; the constructor creates it only when a user id is
     * configured, which is why ViewHolderLeftVoice.onClickVoice returns early when it is null.
     */
    private MessageAudioControl audioControl;
    /**
     * Listener passed to audioControl with each incoming clip. When the controller is ready it
     * starts the animation on videoImg, and the end of play goes through completionListener, so
     * incoming and outgoing clips reset the icon and the play position the same way.
     */
    private BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {
        @Override
        public void updatePlayingProgress(Playable playable, long currentPosition) {
            if (currentPosition > playable.getDuration()) {
            }
        }

        @Override
        public void onAudioControllerReady(Playable playable) {
            // The cast expects the icon to hold an AnimationDrawable, which bindData sets
            // (anim_play_left) once putPlay and notifyItemChanged have rebound the row as playing.
            if (videoImg != null){
                animationDrawable = (AnimationDrawable) videoImg.getDrawable();
                animationDrawable.start();
            }
        }

        @Override
        public void onEndPlay(Playable playable) {
            // Reuses the outgoing-clip reset path: restore the icon, stop the media manager,
            // rebind the old row and clear play.
            completionListener();
        }
    };
    /**
     * Upper and lower bubble sizes in pixels, converted from 130dp and 51dp; getFitSizeBitmap fits
     * images between them, and image rows use them as minimum sizes while loading.
     */
    private float max;
    private float min;
    /**
     * Avatar size in pixels (49dp), used as the Glide override so avatars are decoded at display
     * size.
     */
    private int headSize;
    /**
     * Numeric form of the configured user id; it stays 0 when the id is blank.
     */
    long userId;
    /**
     * Border color for avatars; assigned only inside the non-blank id branch, so otherwise it
     * keeps the int default 0.
     */
    private int colorBorder;

    /**
     * Converts the fixed dp sizes to pixels once per adapter; on a screen with density 2 that
     * gives about 260 px for max, 102 px for min and 98 px for headSize.
     */
    public AdapterSessionChatting(J2WActivity activity){
        super(activity);
        max = MeasureUtil.dp2px(KMHelper.getInstance(),130);
        min = MeasureUtil.dp2px(KMHelper.getInstance(),51);
        headSize = AppUtils.dip2px(activity,49);
        String id = KMHelper.config().getUserId();
        // With a blank id, userId, colorBorder and audioControl keep their defaults (0, 0 and
        // null); Long.valueOf would throw NumberFormatException for a non-numeric id.
        if (!StringUtils.isBlank(id)){
            userId = Long.valueOf(id);
            colorBorder = Color.parseColor("#e8e8e8");
            audioControl = MessageAudioControl.getInstance(KMHelper.getInstance().getApplicationContext());
        }
    }

    /**
     * Teardown: releases the media manager, stops the incoming-clip controller, empties and drops
     * the progress map and releases the icon and animation references so no view or drawable
     * outlives the screen.
     */
    @Override
    public void clearCache() {
        super.clearCache();
        KMHelper.media().release();
        if (audioControl!=null){
            audioControl.stopAudio();
        }
        if(progresses!=null){
            progresses.clear();
            progresses=null;
        }
        videoImg = null;
        if (animationDrawable!=null){
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * Stores an upload fraction by uuid; nothing is redrawn here, so the value appears only when
     * that row is next bound.
     */
    public void putProgress(IMMessage item,float value){
        progresses.put(item.getUuid(),value);
    }

    /**
     * Asks the session biz whether this message gets a time header; if so the header shows
     * TimeUtils' formatted time, otherwise the whole header view is GONE. Used by the text, voice,
     * image and unknown rows, not by the cards.
     */
    private void setTimeTextView(IMMessage imMessage,View view,TextView textView){
        if (biz(ISessionBiz.class).needShowTime(imMessage)) {
            view.setVisibility(View.VISIBLE);
            String time = TimeUtils.getTimeShowString(imMessage.getTime(), false);
            textView.setText(time);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the media manager at the end of an outgoing clip, by onPlayListener.onEndPlay and
     * by both onClickVoice handlers before a new clip starts. notifyItemChanged only schedules a
     * rebind, so by the time the old row rebinds, play is -1 or already points at the new row, and
     * the old row gets its still icon.
     */
    @Override
    public void completionListener() {
        if (videoImg != null){
            videoImg.clearAnimation();
            animationDrawable.stop();
            videoImg.setImageResource(videoImgSrc);
        }
        // The stop and rebind run only while a row is marked playing, so a second call after the
        // reset does no extra work.
        if (play!=-1){
            KMHelper.media().stop();
            notifyItemChanged(play);
            play = -1;
        }
    }

    /**
     * Same reset as completionListener, then a toast saying the clip cannot be played without a
     * network connection.
     */
    @Override
    public void errorListener() {
        if (videoImg != null){
            videoImg.clearAnimation();
            animationDrawable.stop();
            videoImg.setImageResource(videoImgSrc);
        }
        KMHelper.media().stop();
        notifyItemChanged(play);
        KMHelper.toast().show("无网络无法播放");
        play = -1;
    }

    /**
     * Only records the position; the animated icon appears when notifyItemChanged makes that row
     * rebind.
     */
    public void putPlay(int position){
        play = position;
    }

    /**
     * Builds the holder for a code from getItemViewType; every code that method can return has a
     * case here, so a new message kind needs a new code in both methods. A code with no case
     * leaves the holder null.
     */
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        View itemView;

        // 负数为左侧收到的消息, 正数为右侧发出的消息
        switch (viewType){
            // Code 0 covers undef messages, custom attachments that match none of the known
            // classes and any message type not handled in getItemViewType.
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_left_unknow,parent,false);
                holder = new ViewHolderUnknow(itemView);
                break;

            case -3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_left_text,parent,false);
                holder = new ViewHolderLeftText(itemView);
                break;

            case -5:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_left_img,parent,false);
                holder = new ViewHolderLeftImg(itemView);
                break;

            case -6:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_left_voice,parent,false);
                holder = new ViewHolderLeftVoice(itemView);
                break;

            case -16:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_left_my_card,parent,false);
                holder = new ViewHolderLeftMyCard(itemView);
                break;

            case -17:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_left_customer_card,parent,false);
                holder = new ViewHolderLeftCustomerCard(itemView);
                break;

            case -18:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_left_user_card,parent,false);
                holder = new ViewHolderLeftUserCard(itemView);
                break;

            // Notifications and tips share one centered layout; ViewHolderOther builds their text
            // with TeamNotificationHelper.
            case 12:
            case 13:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_other,parent,false);
                holder = new ViewHolderOther(itemView);
                break;

            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_right_text,parent,false);
                holder = new ViewHolderRightText(itemView);
                break;

            case 5:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_right_img,parent,false);
                holder = new ViewHolderRightImg(itemView);
                break;

            case 6:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_right_voice,parent,false);
                holder = new ViewHolderRightVoice(itemView);
                break;

            case 16:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_right_my_card,parent,false);
                holder = new ViewHolderRightMyCard(itemView);
                break;

            case 17:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_right_customer_card,parent,false);
                holder = new ViewHolderRightCustomerCard(itemView);
                break;

            case 18:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_right_user_card,parent,false);
                holder = new ViewHolderRightUserCard(itemView);
                break;

            // 14 is an article card with a single entry and 15 one with several; getItemViewType
            // chooses by the size of the attachment's data list.
            case 14:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_one,parent,false);
                holder = new ViewHolderInformationOne(itemView);
                break;
            case 15:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_more,parent,false);
                holder = new ViewHolderInformationMore(itemView);
                break;

            // Loading footer returned for SessionLoadMore items.
            case 100:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_bottom, parent, false);
                holder = new ItemBottomHoleder(itemView);
                break;
        }
        return holder;
    }

    /**
     * Maps a message to a layout code from its message type, direction and, for custom messages,
     * attachment class. For example an incoming audio message gives -6, an outgoing image gives 5,
     * and a custom TWAttachment with three entries gives 15. Anything unmatched stays 0.
     */
    @Override
    public int getItemViewType(int position) {
        IMMessage modelChatting = getItem(position);
        int type = 0;
        switch (modelChatting.getMsgType()) {
            case text:
                switch (modelChatting.getDirect()) {
                    case In:
                        type = -3;
                        break;
                    case Out:
                        type = 3;
                        break;
                }
                break;
            case audio:
                switch (modelChatting.getDirect()) {
                    case In:
                        type = -6;
                        break;
                    case Out:
                        type = 6;
                        break;
                }
                break;
            case image:
                switch (modelChatting.getDirect()) {
                    case In:
                        type = -5;
                        break;
                    case Out:
                        type = 5;
                        break;
                }
                break;
            case notification:
                type = 12;
                break;
            case tip:
                type = 13;
                break;
            // Undef messages map to 0 for both directions, the same code as the default.
            case undef:
                switch (modelChatting.getDirect()) {
                    case In:
                        type = 0;
                        break;
                    case Out:
                        type = 0;
                        break;
                }
                break;
            case custom:
                // The load-more placeholder is checked before its attachment is read and returns
                // 100 straight away.
                if (modelChatting instanceof SessionLoadMore) {
                    return 100;
                } else {
                    MsgAttachment msgAttachment = modelChatting.getAttachment();
                    if (msgAttachment instanceof TWAttachment) {
                        TWAttachment attachment = (TWAttachment) msgAttachment;
                        // Example: a data list of size 2 gives 15 (multi-entry card); size 1 gives
                        // 14.
                        if (attachment.kmzxModel.data.size() > 1) {
                            type = 15;
                        } else {
                            type = 14;
                        }
                    } else if (msgAttachment instanceof YHMPAttachment) {
                        switch (modelChatting.getDirect()) {
                            case In:
                                type = -16;
                                break;
                            case Out:
                                type = 16;
                                break;
                        }
                    } else if (msgAttachment instanceof KHMPAttachment) {
                        switch (modelChatting.getDirect()) {
                            case In:
                                type = -17;
                                break;
                            case Out:
                                type = 17;
                                break;
                        }
                    } else if (msgAttachment instanceof UserAttachment) {
                        switch (modelChatting.getDirect()) {
                            case In:
                                type = -18;
                                break;
                            case Out:
                                type = 18;
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Loads a sender's avatar and, when fName is given, their display name. The local
     * NimUserInfoCache is tried first; on a miss the info is fetched remotely and applied in
     * onSuccess. The alias from the cache wins over the account name when it is not blank. Failure
     * and exception callbacks do nothing, so the views keep what they already show.
     */
    private void setUserInfo(String account, ImageView userHeadIV, TextView fName){
        NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(account);
        if (nimUserInfo == null) {
            // Runs asynchronously; the avatar and name are set only when the remote lookup
            // succeeds.
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo userInfo) {
                    // Decodes the avatar at headSize×headSize with rounded corners and a 1 px
                    // border in colorBorder, cross-fading from the default rounded head image,
                    // which is also shown on error.
                    Glide.with(userHeadIV.getContext()).load(userInfo.getAvatar()).
                            placeholder(R.drawable.head_default_roundcorner).
                            error(R.drawable.head_default_roundcorner).
                            override(headSize,headSize).
                            bitmapTransform(new RoundedCornersTransformation(userHeadIV.getContext(), avatarCorner).setBorderColor(colorBorder).setBorderWidth(1)).crossFade().into(userHeadIV);
                    // P2P rows pass null here, so only group rows show the sender name above the
                    // bubble.
                    if (fName!=null){
                        if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(userInfo.getAccount()))) {
                            fName.setText(NimUserInfoCache.getInstance().getAlias(userInfo.getAccount()));
                        } else {
                            fName.setText(userInfo.getName());
                        }
                        fName.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }else {
            Glide.with(userHeadIV.getContext()).load(nimUserInfo.getAvatar()).
                    placeholder(R.drawable.head_default_roundcorner).
                    error(R.drawable.head_default_roundcorner).
                    override(headSize,headSize).
                    bitmapTransform(new RoundedCornersTransformation(userHeadIV.getContext(), avatarCorner).setBorderColor(colorBorder).setBorderWidth(1)).crossFade().into(userHeadIV);
            if (fName!=null){
                if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()))) {
                    fName.setText(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()));
                } else {
                    fName.setText(nimUserInfo.getName());
                }
                fName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Outgoing rows show the logged-in user's portrait from ISessionBiz.getKMUser() instead of the
     * account's NIM avatar. The name lookup only has a visible effect when fName is given; every
     * caller in this adapter passes null, but a cache miss still triggers the remote fetch.
     */
    private void setRightUserInfo(String account, ImageView userHeadIV, TextView fName){
        KMUser user = biz(ISessionBiz.class).getKMUser();
        // The portrait path goes through ImageUtils.getImageUri with the same arguments as the
        // card header images, then gets the same size, rounding and border as incoming avatars.
        Glide.with(userHeadIV.getContext()).load(ImageUtils.getImageUri(user.getUserPortrail(), 2, 1)).
                placeholder(R.drawable.head_default_roundcorner).
                error(R.drawable.head_default_roundcorner).
                override(headSize,headSize).
                bitmapTransform(new RoundedCornersTransformation(userHeadIV.getContext(), avatarCorner).setBorderColor(colorBorder).setBorderWidth(1)).crossFade().into(userHeadIV);
        NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(account);
        if (nimUserInfo == null)
            NimUserInfoCache.getInstance().getUserInfoFromRemote(account, new RequestCallback<NimUserInfo>() {
                @Override
                public void onSuccess(NimUserInfo userInfo) {
                    if (fName!=null){
                        if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(userInfo.getAccount()))) {
                            fName.setText(NimUserInfoCache.getInstance().getAlias(userInfo.getAccount()));
                        } else {
                            fName.setText(userInfo.getName());
                        }
                        fName.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        else{
            if (fName!=null) {
                if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()))) {
                    fName.setText(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()));
                } else {
                    fName.setText(nimUserInfo.getName());
                }
                fName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stops playback without a row rebind: play is cleared first, the icon is restored directly on
     * the held view and the media manager is stopped. Unlike completionListener, no
     * notifyItemChanged is issued.
     */
    public void closePlay(){
        play = -1;
        if (videoImg != null){
            videoImg.clearAnimation();
            animationDrawable.stop();
            videoImg.setImageResource(videoImgSrc);
        }
        KMHelper.media().stop();
    }

    //聊天图片变换
    class MyBitmapTransformation extends BitmapTransformation {

        public MyBitmapTransformation(Context context) {
            super(context);
        }

        /**
         * Glide runs this on the decoded bitmap; the output size comes from getFitSizeBitmap, not
         * from outWidth/outHeight.
         */
        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap bitmap = getFitSizeBitmap(toTransform);
            return bitmap;
        }

        /**
         * Glide uses this id as part of the cache key, so the left and right image rows share
         * cached results for the same source.
         */
        @Override
        public String getId() {
            return "transform_left";
        }
    }

    // 获取适合大小的bitmap;
    private Bitmap getFitSizeBitmap(Bitmap bitmap) {
        // Fits an image into the bubble limits while keeping the aspect ratio up to max/min. With
        // max 260 px and min 102 px, scale is about 2.55. A 300×600 portrait (ratio 2) becomes
        // 130×260; a 100×500 portrait (ratio 5) is clamped to 102×260; a square becomes 260×260.
        // Landscape images mirror the portrait rules.
        float basewidth = bitmap.getWidth();
        float baseHeight = bitmap.getHeight();
        float scale = max / min;

        // Portrait branch: the height becomes max and the width follows the ratio, but the width
        // does not go below min.
        if (baseHeight > basewidth) {
            if (baseHeight / basewidth < scale){
                float rWidth = max / baseHeight;
                basewidth *=  rWidth;
                if (basewidth < min){
                    basewidth = min;
                }
                baseHeight = max;
            }else {
                basewidth = min;
                baseHeight = max;
            }
        } else if (baseHeight < basewidth) {
            // Landscape branch: the width becomes max and the height follows the ratio, with min
            // as its floor.
            if (basewidth / baseHeight < scale){
                float rHeight = max / basewidth;
                baseHeight *=  rHeight;
                if (baseHeight < min){
                    baseHeight = min;
                }
                basewidth = max;
            }else {
                baseHeight = min;
                basewidth = max;
            }
        } else {
            // Square images, including equal small ones, are scaled to max×max, so small images
            // are enlarged as well.
            baseHeight = max;
            basewidth = max;
        }
        // The float sizes are truncated to int, and filtering is on for a smoother result.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) basewidth, (int) baseHeight, true);
        return bitmap;
    }

    /**
     * Outgoing shared user card (UserAttachment, code 18): shows the sender avatar, the shared
     * user's header, name, job and company, VIP and identity marks, and the send status.
     */
    public class ViewHolderRightUserCard extends J2WHolder<IMMessage> {
        @BindView(R.id.chatting_right_status_sending)
        ProgressBar chattingRightStatusSending;
        @BindView(R.id.chatting_right_status_fail)
        ImageView chattingRightStatusFail;
        @BindView(R.id.chatting_right_user_head)
        ImageView chattingRightUserHead;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.chatting_right_user_name)
        TextView chattingRightUserName;
        @BindView(R.id.chatting_right_user_job)
        TextView chattingRightUserJob;
        @BindView(R.id.chatting_right_user_company)
        TextView chattingRightUserCompany;
        @BindView(R.id.iv_v)
        ImageView ivV;

        public ViewHolderRightUserCard(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final IMMessage kmMessage, int position) {
            // A null item leaves the recycled views exactly as they were bound last time.
            if (kmMessage == null)
                return;

            setRightUserInfo(kmMessage.getFromAccount(), chattingRightUserHead, null);

            // The cast matches because getItemViewType returns 18 only for a UserAttachment.
            UserAttachment attachment = (UserAttachment) kmMessage.getAttachment();
            final ShareUserModel.Data data = attachment.shareUserModel.data;
            Glide.with(ivHeader.getContext()).load(ImageUtils.getImageUri(data.path, 2, 1)).
                    placeholder(R.drawable.head_default_roundcorner).
                    error(R.drawable.head_default_roundcorner).
                    bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), avatarCorner).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1)).crossFade().into(ivHeader);
            chattingRightUserName.setText(data.name);
            chattingRightUserJob.setText(data.post);
            chattingRightUserCompany.setText(data.company);

            // isVip == 1 puts the VIP icon to the right of the name; any other value clears the
            // compound drawables so a recycled row does not keep the icon.
            if (data.isVip == 1) {
                Drawable nav_up = chattingRightUserName.getResources().getDrawable(R.mipmap.icon_vip);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to the icon's intrinsic minimum size first.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                chattingRightUserName.setCompoundDrawables(null, null, nav_up, null);
            } else {
                chattingRightUserName.setCompoundDrawables(null, null, null, null);
            }
            if (data.isIdentify == 1){
                ivV.setVisibility(View.VISIBLE);
            }else {
                ivV.setVisibility(View.GONE);
            }

            // Spinner while sending, retry icon on failure, neither on success; other statuses
            // leave both indicators as they were.
            switch (kmMessage.getStatus()) {
                case sending:
                    chattingRightStatusSending.setVisibility(View.VISIBLE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
                case fail:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.VISIBLE);
                    break;
                case success:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Opens the sender's profile only when the account's info is already in the local cache;
         * intentToUserInfo returns on a cache miss.
         */
        @OnClick(R.id.chatting_right_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        /**
         * Card taps work only for messages that were sent successfully, and only when the card
         * carries a non-blank userID, which is parsed with Long.valueOf.
         */
        @OnClick(R.id.card_layout)
        public void onUserClick(){
            if (getItem(getAdapterPosition()).getStatus() == MsgStatusEnum.success) {
                UserAttachment kmAttachment = (UserAttachment) getItem(getAdapterPosition()).getAttachment();
                ShareUserModel.Data attachmentData = kmAttachment.shareUserModel.data;
                if (attachmentData != null && !StringUtils.isBlank(attachmentData.userID)) {
                    CooperationAddFriendActivity.intent(0, Long.valueOf(attachmentData.userID), attachmentData.name, "", attachmentData.path, 0, 0, 0);
                }
            }
        }

        /**
         * The status is set to sending before the resend and the rebind, so the rebind shows the
         * spinner at once.
         */
        @OnClick(R.id.chatting_right_status_fail)
        public void reSend() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            kmMessage.setStatus(MsgStatusEnum.sending);
            biz(ISessionBiz.class).reSendMsg(kmMessage);
            notifyItemChanged(getAdapterPosition());
        }
    }

    /**
     * Outgoing customer card (KHMPAttachment, code 17). Empty fields are hidden, and the card
     * opens a web view when tapped.
     */
    public class ViewHolderRightCustomerCard extends J2WHolder<IMMessage> {

        @BindView(R.id.chatting_right_status_sending)
        ProgressBar chattingRightStatusSending;
        @BindView(R.id.chatting_right_status_fail)
        ImageView chattingRightStatusFail;
        @BindView(R.id.chatting_right_user_head)
        ImageView chattingRightUserHead;
        @BindView(R.id.chatting_right_title)
        TextView chattingRightTitle;
        @BindView(R.id.chatting_right_customer_name)
        TextView chattingRightCustomerName;
        @BindView(R.id.chatting_right_customer_job)
        TextView chattingRightCustomerJob;
        @BindView(R.id.chatting_right_customer_head)
        ImageView chattingRightCustomerHead;
        @BindView(R.id.chatting_right_customer_company)
        TextView chattingRightCustomerCompany;
        @BindView(R.id.card_layout)
        RelativeLayout cardLayout;

        public ViewHolderRightCustomerCard(View view) {
            super(view);
        }

        @Override
        public void bindData(final IMMessage kmMessage, int position) {
            // There is no null check here, unlike the user card; the message and its KHMP data are
            // read directly.
            setRightUserInfo(kmMessage.getFromAccount(), chattingRightUserHead, null);

            KHMPAttachment kmAttachment = (KHMPAttachment)kmMessage.getAttachment();
            KHMPModel.Data attachmentData = kmAttachment.khmpModel.data;
            // Blank name, job or company views are GONE so the card shrinks to the fields it has.
            if (StringUtils.isNotBlank(attachmentData.name)) {
                chattingRightCustomerName.setVisibility(View.VISIBLE);
                chattingRightCustomerName.setText(attachmentData.name);
            } else {
                chattingRightCustomerName.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(attachmentData.post)) {
                chattingRightCustomerJob.setVisibility(View.VISIBLE);
                chattingRightCustomerJob.setText(attachmentData.post);
            } else {
                chattingRightCustomerJob.setVisibility(View.GONE);
                // The top padding on the name is set only when job or company is hidden; the
                // branches that show them do not change it.
                chattingRightCustomerName.setPadding(0, 5, 0, 0);
            }
            if (StringUtils.isNotBlank(attachmentData.company)) {
                chattingRightCustomerCompany.setVisibility(View.VISIBLE);
                chattingRightCustomerCompany.setText(attachmentData.company);
            } else {
                chattingRightCustomerCompany.setVisibility(View.GONE);
                chattingRightCustomerName.setPadding(0, 5, 0, 0);
            }

            switch (kmMessage.getStatus()) {
                case sending:
                    chattingRightStatusSending.setVisibility(View.VISIBLE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
                case fail:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.VISIBLE);
                    break;
                case success:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
            }
        }

        @OnClick(R.id.chatting_right_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        /**
         * Opens the card's page for a successfully sent message. The user id is appended as a
         * query parameter, and phone, email and address are passed as JSON strings; cardID must be
         * numeric for Integer.valueOf.
         */
        @OnClick(R.id.card_layout)
        public void onCardClick(){
            if (getItem(getAdapterPosition()).getStatus() == MsgStatusEnum.success) {
                KHMPAttachment kmAttachment = (KHMPAttachment) getItem(getAdapterPosition()).getAttachment();
                KHMPModel.Data attachmentData = kmAttachment.khmpModel.data;
                if (attachmentData != null) {
                    Gson gson = new Gson();
                    // The parameter is appended with a leading '&', which expects the stored url
                    // to already contain a query string.
                    String url = attachmentData.url + "&user_id=" + KMHelper.config().getUserId();
                    WebViewActivityNew.intent(16, url, "", Integer.valueOf(attachmentData.cardID), attachmentData.name, attachmentData.post, attachmentData.company, gson.toJson(attachmentData.phone), gson.toJson(attachmentData.email), gson.toJson(attachmentData.address), attachmentData.cardKey);
                }
            }
        }

        @OnClick(R.id.chatting_right_status_fail)
        public void reSend() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            kmMessage.setStatus(MsgStatusEnum.sending);
            // Customer cards are resent through their own biz method, not reSendMsg.
            biz(ISessionBiz.class).reSendMsgForCustomerCard(kmMessage);
            notifyItemChanged(getAdapterPosition());
        }

        private void setStatus(int status){
            switch (status){
                case 1:
                case 5:
                    chattingRightStatusSending.setVisibility(View.VISIBLE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;

                case 2:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;

                case 3:
                    chattingRightStatusSending.setVisibility(View.VISIBLE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;

                case 4:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Incoming shared user card (code -18): same card fields as the outgoing one, plus the
     * sender's name in group sessions.
     */
    public class ViewHolderLeftUserCard extends J2WHolder<IMMessage> {

        @BindView(R.id.fName)
        TextView fName;
        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.chatting_left_user_name)
        TextView chattingLeftUserName;
        @BindView(R.id.chatting_left_user_job)
        TextView chattingLeftUserJob;
        @BindView(R.id.chatting_left_user_company)
        TextView chattingLeftUserCompany;
        @BindView(R.id.iv_v)
        ImageView ivV;

        public ViewHolderLeftUserCard(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            if (kmMessage == null)
                return;

            // Only Team sessions pass fName; P2P sessions leave the name view untouched.
            switch (kmMessage.getSessionType()) {
                case P2P:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, null);
                    break;

                case Team:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, fName);
                    break;
            }

            // The cast matches because -18 is returned only for a UserAttachment.
            UserAttachment attachment = (UserAttachment) kmMessage.getAttachment();
            ShareUserModel.Data data = attachment.shareUserModel.data;
            Glide.with(ivHeader.getContext()).load(ImageUtils.getImageUri(data.path, 2, 1)).
                    placeholder(R.drawable.head_default_roundcorner).
                    error(R.drawable.head_default_roundcorner).
                    bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), avatarCorner).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1)).crossFade().into(ivHeader);

            chattingLeftUserName.setText(data.name);
            chattingLeftUserJob.setText(data.post);
            chattingLeftUserCompany.setText(data.company);

            if (data.isVip == 1) {
                Drawable nav_up = chattingLeftUserName.getResources().getDrawable(R.mipmap.icon_vip);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                chattingLeftUserName.setCompoundDrawables(null, null, nav_up, null);
            } else {
                chattingLeftUserName.setCompoundDrawables(null, null, null, null);
            }
            if (data.isIdentify == 1){
                ivV.setVisibility(View.VISIBLE);
            }else {
                ivV.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.chatting_left_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        @OnClick(R.id.card_layout)
        public void onUserClick(){
            if (getItem(getAdapterPosition()).getStatus() == MsgStatusEnum.success) {
                UserAttachment kmAttachment = (UserAttachment) getItem(getAdapterPosition()).getAttachment();
                ShareUserModel.Data attachmentData = kmAttachment.shareUserModel.data;
                if (attachmentData != null && !StringUtils.isBlank(attachmentData.userID)) {
                    CooperationAddFriendActivity.intent(0, Long.valueOf(attachmentData.userID), attachmentData.name, "", attachmentData.path, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Incoming customer card (code -17): hides blank fields like the outgoing version, has no send
     * status, and opens the same web page on tap.
     */
    public class ViewHolderLeftCustomerCard extends J2WHolder<IMMessage> {

        @BindView(R.id.fName)
        TextView fName;
        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.chatting_left_title)
        TextView chattingLeftTitle;
        @BindView(R.id.chatting_left_customer_name)
        TextView chattingLeftCustomerName;
        @BindView(R.id.chatting_left_customer_job)
        TextView chattingLeftCustomerJob;
        @BindView(R.id.chatting_left_customer_head)
        ImageView chattingLeftCustomerHead;
        @BindView(R.id.chatting_left_customer_company)
        TextView chattingLeftCustomerCompany;
        @BindView(R.id.card_layout)
        RelativeLayout cardLayout;

        public ViewHolderLeftCustomerCard(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            if (kmMessage == null)
                return;

            // Group sessions show the sender name; direct sessions show only the avatar.
            switch (kmMessage.getSessionType()) {
                case P2P:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, null);
                    break;

                case Team:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, fName);
                    break;
            }

            // The cast matches because getItemViewType returns -17 only for a KHMPAttachment.
            KHMPAttachment kmAttachment = (KHMPAttachment)kmMessage.getAttachment();
            KHMPModel.Data attachmentData = kmAttachment.khmpModel.data;
            if (StringUtils.isNotBlank(attachmentData.name)) {
                chattingLeftCustomerName.setVisibility(View.VISIBLE);
                chattingLeftCustomerName.setText(attachmentData.name);
            } else {
                chattingLeftCustomerName.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(attachmentData.post)) {
                chattingLeftCustomerJob.setVisibility(View.VISIBLE);
                chattingLeftCustomerJob.setText(attachmentData.post);
            } else {
                chattingLeftCustomerJob.setVisibility(View.GONE);
                chattingLeftCustomerName.setPadding(0, 5, 0, 0);
            }
            if (StringUtils.isNotBlank(attachmentData.company)) {
                chattingLeftCustomerCompany.setVisibility(View.VISIBLE);
                chattingLeftCustomerCompany.setText(attachmentData.company);
            } else {
                chattingLeftCustomerCompany.setVisibility(View.GONE);
                chattingLeftCustomerName.setPadding(0, 5, 0, 0);
            }
        }

        @OnClick(R.id.chatting_left_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        @OnClick(R.id.card_layout)
        public void onCardClick(){
            if (getItem(getAdapterPosition()).getStatus() == MsgStatusEnum.success) {
                KHMPAttachment kmAttachment = (KHMPAttachment) getItem(getAdapterPosition()).getAttachment();
                KHMPModel.Data attachmentData = kmAttachment.khmpModel.data;
                if (attachmentData != null) {
                    Gson gson = new Gson();
                    String url = attachmentData.url + "&user_id=" + KMHelper.config().getUserId();
                    WebViewActivityNew.intent(16, url, "", Integer.valueOf(attachmentData.cardID), attachmentData.name, attachmentData.post, attachmentData.company, gson.toJson(attachmentData.phone), gson.toJson(attachmentData.email), gson.toJson(attachmentData.address), attachmentData.cardKey);
                }
            }
        }
    }

    /**
     * Outgoing YHMP card (code 16) with a fixed title; tapping it opens a web page with page code
     * 17 and an extra flag parameter in the url.
     */
    public class ViewHolderRightMyCard extends J2WHolder<IMMessage> {

        @BindView(R.id.chatting_right_status_sending)
        ProgressBar chattingRightStatusSending;
        @BindView(R.id.chatting_right_status_fail)
        ImageView chattingRightStatusFail;
        @BindView(R.id.chatting_right_user_head)
        ImageView chattingRightUserHead;
        @BindView(R.id.chatting_right_title)
        TextView chattingRightTitle;
        @BindView(R.id.chatting_right_customer_name)
        TextView chattingRightCustomerName;
        @BindView(R.id.chatting_right_customer_job)
        TextView chattingRightCustomerJob;
        @BindView(R.id.chatting_right_customer_head)
        ImageView chattingRightCustomerHead;
        @BindView(R.id.chatting_right_customer_company)
        TextView chattingRightCustomerCompany;
        @BindView(R.id.card_layout)
        RelativeLayout cardLayout;

        public ViewHolderRightMyCard(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final IMMessage kmMessage, int position) {
            setRightUserInfo(kmMessage.getFromAccount(), chattingRightUserHead, null);

            YHMPAttachment yhmpAttachment = (YHMPAttachment) kmMessage.getAttachment();
            YHMPModel.Data attachmentData = yhmpAttachment.yhmpModel.data;
            // The title is fixed text and is not taken from the attachment.
            chattingRightTitle.setText("我的名片");
            if (StringUtils.isNotBlank(attachmentData.name)) {
                chattingRightCustomerName.setVisibility(View.VISIBLE);
                chattingRightCustomerName.setText(attachmentData.name);
            } else {
                chattingRightCustomerName.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(attachmentData.post)) {
                chattingRightCustomerJob.setVisibility(View.VISIBLE);
                chattingRightCustomerJob.setText(attachmentData.post);
            } else {
                chattingRightCustomerJob.setVisibility(View.GONE);
                chattingRightCustomerName.setPadding(0, 5, 0, 0);
            }
            if (StringUtils.isNotBlank(attachmentData.company)) {
                chattingRightCustomerCompany.setVisibility(View.VISIBLE);
                chattingRightCustomerCompany.setText(attachmentData.company);
            } else {
                chattingRightCustomerCompany.setVisibility(View.GONE);
                chattingRightCustomerName.setPadding(0, 5, 0, 0);
            }

            switch (kmMessage.getStatus()) {
                case sending:
                    chattingRightStatusSending.setVisibility(View.VISIBLE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
                case fail:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.VISIBLE);
                    break;
                case success:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
            }
        }

        @OnClick(R.id.chatting_right_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        @OnClick(R.id.card_layout)
        public void onCardClick(){
            if (getItem(getAdapterPosition()).getStatus() == MsgStatusEnum.success) {
                YHMPAttachment kmAttachment = (YHMPAttachment) getItem(getAdapterPosition()).getAttachment();
                YHMPModel.Data attachmentData = kmAttachment.yhmpModel.data;
                if (attachmentData != null) {
                    Gson gson = new Gson();
                    // Besides the user id, a flag parameter is appended to the url; the page code
                    // passed is 17 and the card key argument is empty here.
                    String url = attachmentData.url + "&flag=3&user_id=" + KMHelper.config().getUserId();
                    WebViewActivityNew.intent(17, url, "", Integer.valueOf(attachmentData.cardID), attachmentData.name, attachmentData.post, attachmentData.company, gson.toJson(attachmentData.phone), gson.toJson(attachmentData.email), gson.toJson(attachmentData.address), "");
                }
            }
        }

        @OnClick(R.id.chatting_right_status_fail)
        public void reSend() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            kmMessage.setStatus(MsgStatusEnum.sending);
            biz(ISessionBiz.class).reSendMsg(kmMessage);
            notifyItemChanged(getAdapterPosition());
        }
    }

    /**
     * Incoming YHMP card (code -16): hides blank fields, shows the sender name in groups and opens
     * the card page on tap.
     */
    public class ViewHolderLeftMyCard extends J2WHolder<IMMessage> {

        @BindView(R.id.fName)
        TextView fName;
        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.chatting_left_title)
        TextView chattingLeftTitle;
        @BindView(R.id.chatting_left_customer_name)
        TextView chattingLeftCustomerName;
        @BindView(R.id.chatting_left_customer_job)
        TextView chattingLeftCustomerJob;
        @BindView(R.id.chatting_left_customer_head)
        ImageView chattingLeftCustomerHead;
        @BindView(R.id.chatting_left_customer_company)
        TextView chattingLeftCustomerCompany;
        @BindView(R.id.card_layout)
        RelativeLayout cardLayout;

        public ViewHolderLeftMyCard(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            if (kmMessage == null)
                return;

            switch (kmMessage.getSessionType()) {
                case P2P:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, null);
                    break;
                case Team:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, fName);
                    break;
            }

            YHMPAttachment yhmpAttachment = (YHMPAttachment)kmMessage.getAttachment();
            final YHMPModel.Data dataYHMP = yhmpAttachment.yhmpModel.data;
            if (StringUtils.isNotBlank(dataYHMP.name)) {
                chattingLeftCustomerName.setVisibility(View.VISIBLE);
                chattingLeftCustomerName.setText(dataYHMP.name);
            } else {
                chattingLeftCustomerName.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(dataYHMP.post)) {
                chattingLeftCustomerJob.setVisibility(View.VISIBLE);
                chattingLeftCustomerJob.setText(dataYHMP.post);
            } else {
                chattingLeftCustomerJob.setVisibility(View.GONE);
                chattingLeftCustomerName.setPadding(0, 5, 0, 0);
            }
            if (StringUtils.isNotBlank(dataYHMP.company)) {
                chattingLeftCustomerCompany.setVisibility(View.VISIBLE);
                chattingLeftCustomerCompany.setText(dataYHMP.company);
            } else {
                chattingLeftCustomerCompany.setVisibility(View.GONE);
                chattingLeftCustomerName.setPadding(0, 5, 0, 0);
            }
        }

        @OnClick(R.id.chatting_left_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        @OnClick(R.id.card_layout)
        public void onCardClick(){
            if (getItem(getAdapterPosition()).getStatus() == MsgStatusEnum.success) {
                YHMPAttachment kmAttachment = (YHMPAttachment) getItem(getAdapterPosition()).getAttachment();
                YHMPModel.Data attachmentData = kmAttachment.yhmpModel.data;
                // This side also requires a non-blank cardID before Integer.valueOf parses it, and
                // it passes the card key on.
                if (attachmentData != null && !StringUtils.isBlank(attachmentData.cardID)) {
                    Gson gson = new Gson();
                    String url = attachmentData.url + "&flag=3&user_id=" + KMHelper.config().getUserId();
                    WebViewActivityNew.intent(17, url, "", Integer.valueOf(attachmentData.cardID), attachmentData.name, attachmentData.post, attachmentData.company, gson.toJson(attachmentData.phone), gson.toJson(attachmentData.email), gson.toJson(attachmentData.address), attachmentData.cardKey);
                }
            }
        }
    }

    /**
     * Multi-entry article card (code 15): the first entry fills the large cover and summary, and
     * each further entry is a child row added to itemsLayout.
     */
    class ViewHolderInformationMore extends J2WHolder<IMMessage>{
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.im_cover)
        ImageView imCover;
        @BindView(R.id.itemsLayout)
        ViewGroup itemsLayout;

        public ViewHolderInformationMore(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final IMMessage imMessage, int position) {
            TWAttachment twAttachment = (TWAttachment) imMessage.getAttachment();
            // Holders are reused, so earlier child rows are removed first; without this the rows
            // of each bound message would pile up.
            itemsLayout.removeAllViews();
            for (int i=0; i < twAttachment.kmzxModel.data.size(); i++){
                final KMZXModel.Datum datum = twAttachment.kmzxModel.data.get(i);
                // Only index 0 uses the large cover views bound to this holder; indices from 1 up
                // get their own inflated row.
                if (i == 0) {
                    Glide.with(KMHelper.getInstance().getApplicationContext())
                            .load(datum.path)
                            .placeholder(R.mipmap.icon_cover_big)
                            .error(R.mipmap.icon_cover_big)
                            .centerCrop()
                            .into(imCover);
                    tvSummary.setText(datum.title);
                } else {
                    // Inflated without a parent, so the child layout's root layout params are
                    // ignored and addView applies default ones.
                    View view = LayoutInflater.from(KMHelper.getInstance().getApplicationContext()).inflate(R.layout.item_information_more_child,null);
                    TextView summary = ButterKnife.findById(view,R.id.tv_summary);
                    summary.setText(datum.title);

                    ImageView coverImg = ButterKnife.findById(view, R.id.cover_image);
                    Glide.with(coverImg.getContext())
                            .load(datum.path)
                            .placeholder(R.mipmap.icon_cover_small)
                            .error(R.mipmap.icon_cover_small)
                            .centerCrop()
                            .into(coverImg);

                    // The listener captures this datum and message, so each child row opens its
                    // own entry.
                    itemsLayout.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null session id is treated as empty, so the equals calls cannot
                            // throw. Session CUSTOMER_ID_KXM opens page code 21, CUSTOMER_ID_KMZX
                            // opens 20, and any other session does nothing.
                            String id = imMessage.getSessionId() == null ? "" : imMessage.getSessionId();
                            if (id.equals(KMHelper.config().CUSTOMER_ID_KXM)) {
                                WebViewActivityNew.intent(datum.url,"",21);
                            } else if (id.equals(KMHelper.config().CUSTOMER_ID_KMZX)) {
                                WebViewActivityNew.intent(datum.url,"",20);
                            }
                        }
                    });
                }
            }
        }

        /**
         * Taps on the big cover or summary open entry 0, routed by session id as for the child
         * rows.
         */
        @OnClick({R.id.tv_summary, R.id.im_cover})
        public void onViewClick(View view){
            IMMessage imMessage = getItem(getAdapterPosition());
            TWAttachment twAttachment = (TWAttachment) imMessage.getAttachment();
            KMZXModel.Datum datum = twAttachment.kmzxModel.data.get(0);
            String id = imMessage.getSessionId() == null ? "" : imMessage.getSessionId();
            if (id.equals(KMHelper.config().CUSTOMER_ID_KXM)) {
                WebViewActivityNew.intent(datum.url,"",21);
            } else if (id.equals(KMHelper.config().CUSTOMER_ID_KMZX)) {
                WebViewActivityNew.intent(datum.url,"",20);
            }
        }
    }

    /**
     * Single-entry article card (code 14): title, cover and summary from the first data entry, one
     * click target for the whole item.
     */
    class ViewHolderInformationOne extends J2WHolder<IMMessage> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.im_cover)
        ImageView imCover;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.detail_layout)
        RelativeLayout detailLayout;
        @BindView(R.id.item_layout_one)
        RelativeLayout itemLayoutOne;

        public ViewHolderInformationOne(View view) {
            super(view);
        }

        @Override
        public void bindData(final IMMessage modelChatting, int position) {
            TWAttachment twAttachment = (TWAttachment) modelChatting.getAttachment();
            // getItemViewType chose 14 because the list has at most one entry; this reads index 0.
            final KMZXModel.Datum datum = twAttachment.kmzxModel.data.get(0);
            tvTitle.setText(datum.title);
            Glide.with(KMHelper.getInstance().getApplicationContext())
                    .load(datum.path)
                    .placeholder(R.mipmap.icon_cover_big)
                    .error(R.mipmap.icon_cover_big)
                    .centerCrop()
                    .into(imCover);
            tvSummary.setText(datum.summary);
        }

        /**
         * Routes by session id like the multi-entry card: 21 for CUSTOMER_ID_KXM, 20 for
         * CUSTOMER_ID_KMZX, nothing otherwise.
         */
        @OnClick(R.id.item_layout_one)
        public void onViewClick(View view){
            IMMessage imMessage = getItem(getAdapterPosition());
            TWAttachment twAttachment = (TWAttachment) imMessage.getAttachment();
            KMZXModel.Datum datum = twAttachment.kmzxModel.data.get(0);
            String id = imMessage.getSessionId() == null ? "" : imMessage.getSessionId();
            if (id.equals(KMHelper.config().CUSTOMER_ID_KXM)) {
                WebViewActivityNew.intent(datum.url,"",21);
            } else if (id.equals(KMHelper.config().CUSTOMER_ID_KMZX)) {
                WebViewActivityNew.intent(datum.url,"",20);
            }
        }
    }

    /**
     * Incoming voice row (code -6): duration, play animation, unread dot, attachment download and
     * status; taps play through audioControl.
     */
    class ViewHolderLeftVoice extends J2WHolder<IMMessage> {

        @BindView(R.id.ll_other)
        View llOther;
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;
        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.fName)
        TextView fName;
        @BindView(R.id.chatting_left_voice_layout)
        MeasureWidthRLayout chattingLeftVoiceLayout;
        @BindView(R.id.chatting_left_voice_icon)
        ImageView chattingLeftVoiceIcon;
        @BindView(R.id.chatting_left_voice_length)
        TextView chattingLeftVoiceLength;
        @BindView(R.id.chatting_left_status_sending)
        ProgressBar chattingLeftStatusSending;
        @BindView(R.id.chatting_left_status_fail)
        ImageView chattingLeftStatusFail;
        @BindView(R.id.notListen)
        ImageView notListen;

        public ViewHolderLeftVoice(View view) {
            super(view);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            // Re-registers the shared listener with the controller on each bind, so controller
            // callbacks reach this adapter's onPlayListener.
            audioControl.changeAudioControlListener(onPlayListener);
            setTimeTextView(kmMessage, llOther, chattingOtherText);

            switch (kmMessage.getSessionType()) {
                case P2P:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, null);
                    break;

                case Team:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, fName);
                    break;
            }

            AudioAttachment audioAttachment = (AudioAttachment) kmMessage.getAttachment();
            // The same second count from the millisecond duration drives the label (with a ''
            // suffix) and the layout's setVoiceLength.
            chattingLeftVoiceLength.setText(SystemUtil.getSecondsByMilliseconds(audioAttachment.getDuration()) + "''");
            chattingLeftVoiceLayout.setVoiceLength(SystemUtil.getSecondsByMilliseconds(audioAttachment.getDuration()));
            // The playing row shows the animated icon and its drawable becomes animationDrawable,
            // so later stop calls reach the one now running.
            if (play == getAdapterPosition()) {
                chattingLeftVoiceIcon.setImageResource(R.drawable.anim_play_left);
                animationDrawable = (AnimationDrawable) chattingLeftVoiceIcon.getDrawable();
                animationDrawable.start();
            } else {
                chattingLeftVoiceIcon.setImageResource(R.drawable.recorder_play_left3);
            }

            // The unread dot shows only once the clip is downloaded and the message is not yet
            // read; onClickVoice sets read and the next bind hides it.
            if (kmMessage.getStatus() != MsgStatusEnum.read && kmMessage.getAttachStatus() == AttachStatusEnum.transferred) {
                notListen.setVisibility(View.VISIBLE);
            } else {
                notListen.setVisibility(View.GONE);
            }
            // 下载附件
            if (kmMessage.getAttachStatus() == AttachStatusEnum.transferred || kmMessage.getAttachStatus() == AttachStatusEnum.def) {
                // Downloads the clip on bind when the attachment is in the transferred or def
                // state.
                NIMClient.getService(MsgService.class).downloadAttachment(kmMessage, true);
            }

            switch (kmMessage.getStatus()) {
                case sending:
                    chattingLeftStatusSending.setVisibility(View.VISIBLE);
                    chattingLeftStatusFail.setVisibility(View.GONE);
                    break;
                case fail:
                    chattingLeftStatusSending.setVisibility(View.GONE);
                    chattingLeftStatusFail.setVisibility(View.VISIBLE);
                    break;
                case success:
                    chattingLeftStatusSending.setVisibility(View.GONE);
                    chattingLeftStatusFail.setVisibility(View.GONE);
                    break;
            }
        }

        @OnClick(R.id.chatting_left_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        /**
         * For incoming clips the fail icon retries the attachment download rather than resending a
         * message.
         */
        @OnClick(R.id.chatting_left_status_fail)
        public void reSend() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            NIMClient.getService(MsgService.class).downloadAttachment(kmMessage, true);
        }

        /**
         * Plays an incoming clip. It returns unless the message is success or read, the controller
         * exists and the clip is downloaded. Tapping the row that is already playing does nothing.
         */
        @OnClick(R.id.chatting_left_voice_layout)
        public void onClickVoice() {
            IMMessage kmMessage = getItem(getAdapterPosition());

            if(kmMessage.getStatus() != MsgStatusEnum.success && kmMessage.getStatus()!= MsgStatusEnum.read) return;
            if (audioControl == null) return;
            if (kmMessage.getDirect() == MsgDirectionEnum.In &&
                    kmMessage.getAttachStatus() != AttachStatusEnum.transferred) return;

            // play
            if (play != getAdapterPosition()) {
                // Order matters: stop the current clip, reset the old row through
                // completionListener, then record the new icon, still image and position before
                // the rebind shows the animation.
                audioControl.stopAudio();
                completionListener();
                videoImg = chattingLeftVoiceIcon;
                videoImgSrc = R.drawable.recorder_play_left3;
                putPlay(getAdapterPosition());
                notifyItemChanged(getAdapterPosition());

                // The first play marks the message read locally, in the SDK store and in the
                // recent-contact list, so the unread dot and the session list both update.
                if (kmMessage.getStatus() != MsgStatusEnum.read) {
                    kmMessage.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(kmMessage);
                    biz(ISessionListBiz.class).changeRecentContactStatus(kmMessage);
                }

                // Playback starts after a 500 ms delay; the controller is also given this adapter
                // and message with the play-next flag set.
                audioControl.startPlayAudioDelay(500, kmMessage, onPlayListener);
                audioControl.setPlayNext(true, (AdapterSessionChatting) getAdapter(), kmMessage);
            }
        }
    }

    /**
     * Incoming text row (code -3). The text is shown in an EditText so emoticon spans and
     * clickable links can be applied, and a long press offers copy.
     */
    class ViewHolderLeftText extends J2WHolder<IMMessage> {

        @BindView(R.id.ll_other)
        View llOther;
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;
        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.fName)
        TextView fName;
        @BindView(R.id.chatting_left_text)
        TextView chattingLeftText;
        @BindView(R.id.emoji_edit)
        EditText emojiEdit;
        @BindView(R.id.content_layout)
        View contentLayout;
        /**
         * Watcher added on the last bind, kept so the next bind can remove it before adding a new
         * one.
         */
        TextWatcher textWatcher;

        public ViewHolderLeftText(View view) {
            super(view);
        }

        /**
         * Marked for API 23, though the only version-specific call in this holder, setBackground,
         * is checked at run time in onCopy.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void bindData(final IMMessage kmMessage, int position) {
            //判断显示时间
            setTimeTextView(kmMessage, llOther, chattingOtherText);

            switch (kmMessage.getSessionType()) {
                case P2P:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, null);
                    break;

                case Team:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, fName);
                    break;
            }

            // One-element arrays let the anonymous watcher carry the changed range from
            // onTextChanged to afterTextChanged, since captured locals must be final.
            final int[] startPos = new int[1];
            final int[] countLen = new int[1];
            // Removing the old watcher first keeps a recycled holder from running one watcher per
            // past bind.
            if (textWatcher != null) emojiEdit.removeTextChangedListener(textWatcher);
            emojiEdit.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Records where the edit started and how many characters were inserted, so
                    // only that range is scanned for emoticons.
                    startPos[0] = start;
                    countLen[0] = count;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Replaces emoticon codes in the changed range with images. The text is then
                    // trimmed one character before the cursor per loop until
                    // StringUtil.counterChars reports at most 5000 or the cursor reaches 0, and
                    // the cursor is put back.
                    MoonUtil.replaceEmoticons(KMHelper.getInstance().getApplicationContext(), s, startPos[0], countLen[0]);
                    int editEnd = emojiEdit.getSelectionEnd();
                    while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                        s.delete(editEnd - 1, editEnd);
                        editEnd--;
                    }

                    emojiEdit.setSelection(editEnd);
                }
            });

            // The watcher is attached before checkAutoLink sets the text, so that setText runs the
            // watcher and emoticons are replaced in the message content. Passing 1 styles the
            // links for the left bubble.
            checkAutoLink(kmMessage.getContent(), emojiEdit, 1);
        }

        /**
         * Long press opens a small popup anchored on the bubble with a copy action. The bubble
         * shows its selected background while the popup is open, and returning true consumes the
         * long press.
         */
        @OnLongClick({R.id.emoji_edit})
        public boolean onCopy() {
            // The dialog is attached to the activity that is running now, found through the screen
            // helper, not through the adapter's own activity.
            final J2WEasyDialog kemaiDialog = new J2WEasyDialog(KMHelper.screenHelper().getCurrentIsRunningActivity());
            View view = LayoutInflater.from(KMHelper.getInstance()).inflate(R.layout.layout_im_copy, null);
            LinearLayout linearLayout = ButterKnife.findById(view, R.id.ll_copy);


            // Copies the plain text of the EditText, emoticon spans dropped by toString, and
            // closes the popup.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) KMHelper.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, emojiEdit.getText().toString()));
                    kemaiDialog.dismiss();
                }
            });

            kemaiDialog.setBackgroundColor(R.color.white);
            kemaiDialog.setLayout(view);
            // Show and dismiss swap the bubble between the selected and normal left backgrounds;
            // the null check covers a binding that did not resolve the view.
            kemaiDialog.setOnEasyDialogShow(new J2WEasyDialog.OnEasyDialogShow() {
                @Override
                public void onShow() {
                    if (contentLayout != null) {
                        // View.setBackground exists from API 16; older versions need the
                        // deprecated setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= 16)
                            contentLayout.setBackground(contentLayout.getResources().getDrawable(R.drawable.bubble_left_bg_select));
                        else
                            contentLayout.setBackgroundDrawable(contentLayout.getResources().getDrawable(R.drawable.bubble_left_bg_select));
                    }
                }
            });

            kemaiDialog.setOnEasyDialogDismissed(new J2WEasyDialog.OnEasyDialogDismissed() {
                @Override
                public void onDismissed() {
                    if (contentLayout != null) {
                        if (Build.VERSION.SDK_INT >= 16)
                            contentLayout.setBackground(contentLayout.getResources().getDrawable(R.drawable.bubble_left_bg));
                        else
                            contentLayout.setBackgroundDrawable(contentLayout.getResources().getDrawable(R.drawable.bubble_left_bg));
                    }
                }
            });


            // Anchored to the bubble, fading in over 400 ms and out over 200 ms, closing on an
            // outside touch and sized to its content rather than the full width.
            kemaiDialog.setGravity(0)
                    .setBackgroundColor(contentLayout.getResources().getColor(R.color.color_272727))
                    .setLocationByAttachedView(contentLayout)
                    .setAnimationAlphaShow(400, 0.0f, 1.0f)
                    .setAnimationAlphaDismiss(200, 1.0f, 0.0f)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(false)
                    .show();

            return true;
        }

        @OnClick(R.id.chatting_left_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }
    }

    /**
     * Outgoing text row (code 3): same emoticon watcher, link spans and copy popup as the incoming
     * one, plus send status, resend and hiding the keyboard on tap.
     */
    class ViewHolderRightText extends J2WHolder<IMMessage> {

        @BindView(R.id.ll_other)
        View llOther;
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;
        @BindView(R.id.chatting_right_user_head)
        ImageView chattingRightUserHead;
        @BindView(R.id.chatting_right_text)
        TextView chattingRightText;
        @BindView(R.id.emoji_edit)
        EditText emojiEdit;
        @BindView(R.id.chatting_right_status_sending)
        ProgressBar chattingRightStatusSending;
        @BindView(R.id.chatting_right_status_fail)
        ImageView chattingRightStatusFail;
        @BindView(R.id.content_layout)
        View contentLayout;
        TextWatcher textWatcher;

        public ViewHolderRightText(View view) {
            super(view);
        }

        @Override
        public void bindData(final IMMessage kmMessage, int position) {
            //判断显示时间
            setTimeTextView(kmMessage, llOther, chattingOtherText);

            setRightUserInfo(kmMessage.getFromAccount(), chattingRightUserHead, null);

            // The status is set before the text; the spinner and retry icon follow the same
            // mapping as the other outgoing rows.
            switch (kmMessage.getStatus()) {
                case sending:
                    chattingRightStatusSending.setVisibility(View.VISIBLE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
                case fail:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.VISIBLE);
                    break;
                case success:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
            }

            final int[] startPos = new int[1];
            final int[] countLen = new int[1];
            if (textWatcher != null) emojiEdit.removeTextChangedListener(textWatcher);
            emojiEdit.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    startPos[0] = start;
                    countLen[0] = count;
                }

                @Override
                public void afterTextChanged(Editable s) {
                    MoonUtil.replaceEmoticons(KMHelper.getInstance().getApplicationContext(), s, startPos[0], countLen[0]);
                    int editEnd = emojiEdit.getSelectionEnd();
                    while (StringUtil.counterChars(s.toString()) > 5000 && editEnd > 0) {
                        s.delete(editEnd - 1, editEnd);
                        editEnd--;
                    }

                    emojiEdit.setSelection(editEnd);
                }
            });

            // 0 styles the link spans for the right bubble.
            checkAutoLink(kmMessage.getContent(), emojiEdit, 0);
        }

        @OnClick(R.id.chatting_right_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        @OnClick(R.id.chatting_right_status_fail)
        public void reSend() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            kmMessage.setStatus(MsgStatusEnum.sending);
            biz(ISessionBiz.class).reSendMsg(kmMessage);
            notifyItemChanged(getAdapterPosition());
        }

        /**
         * A tap on the message text hides the soft keyboard, since the text field can take focus.
         */
        @OnClick(R.id.emoji_edit)
        public void onHide() {
            J2WKeyboardUtils.hideSoftInput(activity());
        }

        /**
         * Same copy popup as the incoming row, switching between the right-side bubble
         * backgrounds.
         */
        @OnLongClick({R.id.emoji_edit})
        public boolean onCopy() {
            final J2WEasyDialog kemaiDialog = new J2WEasyDialog(KMHelper.screenHelper().getCurrentIsRunningActivity());
            View view = LayoutInflater.from(KMHelper.getInstance()).inflate(R.layout.layout_im_copy, null);
            LinearLayout linearLayout = ButterKnife.findById(view, R.id.ll_copy);


            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) KMHelper.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText(null, emojiEdit.getText().toString()));
                    kemaiDialog.dismiss();
                }
            });

            kemaiDialog.setBackgroundColor(R.color.white);
            kemaiDialog.setLayout(view);
            kemaiDialog.setOnEasyDialogShow(new J2WEasyDialog.OnEasyDialogShow() {
                @Override
                public void onShow() {
                    if (contentLayout != null) {
                        if (Build.VERSION.SDK_INT >= 16)
                            contentLayout.setBackground(contentLayout.getResources().getDrawable(R.drawable.bubble_right_bg_select));
                        else
                            contentLayout.setBackgroundDrawable(contentLayout.getResources().getDrawable(R.drawable.bubble_right_bg_select));
                    }
                }
            });

            kemaiDialog.setOnEasyDialogDismissed(new J2WEasyDialog.OnEasyDialogDismissed() {
                @Override
                public void onDismissed() {
                    if (contentLayout != null) {
                        if (Build.VERSION.SDK_INT >= 16)
                            contentLayout.setBackground(contentLayout.getResources().getDrawable(R.drawable.bubble_right_bg));
                        else
                            contentLayout.setBackgroundDrawable(contentLayout.getResources().getDrawable(R.drawable.bubble_right_bg));
                    }
                }
            });


            kemaiDialog.setGravity(0)
                    .setBackgroundColor(contentLayout.getResources().getColor(R.color.color_272727))
                    .setLocationByAttachedView(contentLayout)
                    .setAnimationAlphaShow(400, 0.0f, 1.0f)
                    .setAnimationAlphaDismiss(200, 1.0f, 0.0f)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(false)
                    .show();

            return true;
        }
    }

    /**
     * Outgoing voice row (code 6). Playback goes through KMHelper.media() with this adapter as
     * completion listener, not through audioControl, and no read or download checks apply.
     */
    class ViewHolderRightVoice extends J2WHolder<IMMessage> {

        @BindView(R.id.ll_other)
        View llOther;
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;
        @BindView(R.id.chatting_right_user_head)
        ImageView chattingRightUserHead;
        @BindView(R.id.chatting_right_voice_layout)
        MeasureWidthRLayout chattingRightVoiceLayout;
        @BindView(R.id.chatting_right_voice_icon)
        ImageView chattingRightVoiceIcon;
        @BindView(R.id.chatting_right_voice_length)
        TextView chattingRightVoiceLength;
        @BindView(R.id.chatting_right_status_sending)
        ProgressBar chattingRightStatusSending;
        @BindView(R.id.chatting_right_status_fail)
        ImageView chattingRightStatusFail;

        public ViewHolderRightVoice(View view) {
            super(view);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            //判断显示时间
            setTimeTextView(kmMessage, llOther, chattingOtherText);

            setRightUserInfo(kmMessage.getFromAccount(), chattingRightUserHead, null);

            // Duration label and bubble width are worked out the same way as in the incoming row.
            AudioAttachment audioAttachment = (AudioAttachment) kmMessage.getAttachment();
            chattingRightVoiceLength.setText(SystemUtil.getSecondsByMilliseconds(audioAttachment.getDuration()) + "''");
            chattingRightVoiceLayout.setVoiceLength(SystemUtil.getSecondsByMilliseconds(audioAttachment.getDuration()));
            if (play == getAdapterPosition()) {
                chattingRightVoiceIcon.setImageResource(R.drawable.anim_play_right);
                animationDrawable = (AnimationDrawable) chattingRightVoiceIcon.getDrawable();
                animationDrawable.start();
            } else {
                chattingRightVoiceIcon.setImageResource(R.drawable.recorder_play_right3);
            }

            switch (kmMessage.getStatus()) {
                case sending:
                    chattingRightStatusSending.setVisibility(View.VISIBLE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
                case fail:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.VISIBLE);
                    break;
                case success:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
            }
        }

        @OnClick(R.id.chatting_right_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        /**
         * Tapping the row that is already playing does nothing. Otherwise the current clip stops,
         * the old row resets, this row becomes the playing one and its local file starts in the
         * media manager.
         */
        @OnClick(R.id.chatting_right_voice_layout)
        public void onClickVoice() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            // play
            if (play != getAdapterPosition()) {
                // The controller for incoming clips is stopped too, so a left clip and a right
                // clip do not play at once.
                audioControl.stopAudio();
                completionListener();
                videoImg = chattingRightVoiceIcon;
                videoImgSrc = R.drawable.recorder_play_right3;
                putPlay(getAdapterPosition());
                notifyItemChanged(getAdapterPosition());

                if (kmMessage.getStatus() != MsgStatusEnum.read) {
                    kmMessage.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(kmMessage);
                }
                // Plays the local file path of the attachment; when the clip ends or fails, the
                // media manager calls completionListener or errorListener on this adapter.
                AudioAttachment audioAttachment = (AudioAttachment) kmMessage.getAttachment();
                KMHelper.media().play(audioAttachment.getPath(), AdapterSessionChatting.this);
            }
        }

        @OnClick(R.id.chatting_right_status_fail)
        public void reSend() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            kmMessage.setStatus(MsgStatusEnum.sending);
            biz(ISessionBiz.class).reSendMsg(kmMessage);
            notifyItemChanged(getAdapterPosition());
        }
    }

    /**
     * Incoming image row (code -5): loads the thumbnail, fitted by MyBitmapTransformation, and
     * opens the viewer on tap.
     */
    class ViewHolderLeftImg extends J2WHolder<IMMessage> {

        @BindView(R.id.ll_other)
        View llOther;
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;
        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.fName)
        TextView fName;
        @BindView(R.id.chatting_left_img)
        ProgressImageView chattingLeftImg;

        public ViewHolderLeftImg(View view) {
            super(view);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            //判断显示时间
            setTimeTextView(kmMessage, llOther, chattingOtherText);

            switch (kmMessage.getSessionType()) {
                case P2P:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, null);
                    break;

                case Team:
                    setUserInfo(kmMessage.getFromAccount(), chattingLeftUserHead, fName);
                    break;
            }

            // Incoming images have no upload, so the progress overlay is set to 100.
            chattingLeftImg.setProgress(100);
            chattingLeftImg.setMinimumHeight((int) max);
            chattingLeftImg.setMinimumWidth((int) max);

            ImageAttachment imageAttachment = (ImageAttachment) kmMessage.getAttachment();
            // Transformation fitting the bitmap between min and max, as traced in
            // getFitSizeBitmap.
            MyBitmapTransformation leftBitmapTransformation = new MyBitmapTransformation(chattingLeftImg.getContext());

            // Loads the thumbnail into a custom target, so the placeholder and error images are
            // also drawn only through that target.
            Glide.with(chattingLeftImg.getContext())
                    .load(imageAttachment.getThumbPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .override((int) max,(int) max)
                    .bitmapTransform(leftBitmapTransformation)
                    .placeholder(R.mipmap.bg_photo)
                    .error(R.mipmap.bg_photo_failed)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable imageDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The minimums are lowered from max to min before the image is set, so
                            // the view can shrink to the fitted bitmap; the height minimum is then
                            // cleared while the width keeps min.
                            chattingLeftImg.setMinimumHeight((int) min);
                            chattingLeftImg.setMinimumWidth((int) min);
                            chattingLeftImg.setImageDrawable(imageDrawable);
                            chattingLeftImg.setMinimumHeight(0);
                        }
                    });
        }

        /**
         * Only successfully delivered image messages open the viewer.
         */
        @OnClick(R.id.chat_item_image_content_layout)
        public void lookBigPic(View view) {   // 查看大图;
            IMMessage kmMessage = getItem(getAdapterPosition());
            if(kmMessage.getStatus() == MsgStatusEnum.success)
                intentToLookPic(view,getAdapterPosition());
        }

        @OnClick(R.id.chatting_left_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }
    }

    /**
     * Outgoing image row (code 5): upload progress from the progresses map, the local file when
     * one exists, and send status.
     */
    public class ViewHolderRightImg extends J2WHolder<IMMessage>{

        @BindView(R.id.ll_other)
        View llOther;
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;
        @BindView(R.id.chatting_right_user_head)
        ImageView chattingRightUserHead;
        @BindView(R.id.chatting_right_img)
        public ProgressImageView chattingRightImg;
        @BindView(R.id.chatting_right_status_sending)
        ProgressBar chattingRightStatusSending;
        @BindView(R.id.chatting_right_status_fail)
        ImageView chattingRightStatusFail;

        public ViewHolderRightImg(View view) {
            super(view);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            //判断显示时间
            setTimeTextView(kmMessage, llOther, chattingOtherText);
            setRightUserInfo(kmMessage.getFromAccount(), chattingRightUserHead, null);

            // Progress from the map by uuid, 100 when absent; the attach status switch below can
            // then override it.
            if (progresses.get(kmMessage.getUuid()) == null) {
                chattingRightImg.setProgress(100);
            } else {
                Float prog = progresses.get(kmMessage.getUuid());
                chattingRightImg.setProgress(prog * 100);
            }
            chattingRightImg.setMinimumHeight((int) max);
            chattingRightImg.setMinimumWidth((int) max);

            // def, transferred and fail show 100; transferring shows the stored fraction, for
            // example 0.4 shows as 40, and keeps the previous value when none is stored.
            AttachStatusEnum status = kmMessage.getAttachStatus();
            switch (status) {
                case def:
                    chattingRightImg.setProgress(100);
                    break;
                case transferring:
                    Float prog = progresses.get(kmMessage.getUuid());
                    if (prog != null) {
                        chattingRightImg.setProgress(prog * 100);
                    }
                    break;
                case transferred:
                case fail:
                    chattingRightImg.setProgress(100);
                    break;
            }

            ImageAttachment imageAttachment = (ImageAttachment) kmMessage.getAttachment();
            MyBitmapTransformation rightBitmapTransformation = new MyBitmapTransformation(chattingRightImg.getContext());
            // Prefers the local file path; when it is blank the remote URL is loaded, as for a
            // message synced from elsewhere.
            String path = "";
            if (StringUtils.isNotBlank(imageAttachment.getPath())){
                path = imageAttachment.getPath();
            }else {
                path = imageAttachment.getUrl();
            }
            Glide.with(chattingRightImg.getContext())
                    .load(path)
                    .centerCrop()
                    .bitmapTransform(rightBitmapTransformation)
                    .override((int) max, (int) max)
                    .placeholder(R.mipmap.bg_photo)
                    .error(R.mipmap.bg_photo_failed)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable imageDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            chattingRightImg.setMinimumHeight((int) min);
                            chattingRightImg.setMinimumWidth((int) min);
                            chattingRightImg.setImageDrawable(imageDrawable);
                            chattingRightImg.setMinimumHeight(0);
                        }
                    });

            // While sending, both indicators are hidden because the progress overlay on the image
            // shows the upload.
            switch (kmMessage.getStatus()) {
                case sending:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
                case fail:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.VISIBLE);
                    break;
                case success:
                    chattingRightStatusSending.setVisibility(View.GONE);
                    chattingRightStatusFail.setVisibility(View.GONE);
                    break;
            }
        }

        @OnClick(R.id.chatting_right_user_head)
        public void toDetail() {
            NimUserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo(getItem(getAdapterPosition()).getFromAccount());
            IMMessage kmMessage = getItem(getAdapterPosition());
            intentToUserInfo(nimUserInfo, kmMessage);
        }

        @OnClick(R.id.chatting_right_status_fail)
        public void reSend() {
            IMMessage kmMessage = getItem(getAdapterPosition());
            kmMessage.setStatus(MsgStatusEnum.sending);
            biz(ISessionBiz.class).reSendMsg(kmMessage);
            notifyItemChanged(getAdapterPosition());
        }

        @OnClick(R.id.chat_item_image_content_layout)
        public void lookBigPic(View view) {   // 查看大图;
            IMMessage kmMessage = getItem(getAdapterPosition());
            if(kmMessage.getStatus() == MsgStatusEnum.success)
                intentToLookPic(view,getAdapterPosition());
        }
    }

    // 群通知及提示消息
    class ViewHolderOther extends J2WHolder<IMMessage> {
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;

        public ViewHolderOther(View view) {
            super(view);
        }

        @Override
        public void bindData(IMMessage kmMessage, int position) {
            IMMessage imMessage = kmMessage;
            // Group notifications and tips get their text from TeamNotificationHelper, built from
            // the message and its session id.
            chattingOtherText.setText(TeamNotificationHelper.getTeamNotificationText(imMessage, imMessage.getSessionId()));
        }
    }

    /**
     * Fallback row (code 0) for message kinds with no dedicated layout: shows only the time header
     * and the sender.
     */
    public class ViewHolderUnknow extends J2WHolder<IMMessage>{

        @BindView(R.id.ll_other)
        View llOther;
        @BindView(R.id.chatting_other_text)
        TextView chattingOtherText;
        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.fName)
        TextView fName;

        public ViewHolderUnknow(View itemView) {
            super(itemView);
        }

        /**
         * The name view is passed whatever the session type, so the sender name shows in direct
         * chats as well.
         */
        @Override
        public void bindData(IMMessage kmMessage, int position) {
            IMMessage message = kmMessage;
            setTimeTextView(message,llOther,chattingOtherText);
            setUserInfo(message.getFromAccount(),chattingLeftUserHead,fName);
        }
    }

    // 加载中;
    class ItemBottomHoleder extends J2WHolder<SessionLoadMore> {
        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.ll_helper)
        LinearLayout llHelper;

        @BindView(R.id.ll_cooperation_loading)
        LinearLayout llCooperationLoading;

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        /**
         * Footer shown while older messages load: the helper area is hidden, the spinner animation
         * starts on each bind, and the label reads "loading".
         */
        @Override
        public void bindData(SessionLoadMore sessionLoadMore, int position) {
            llHelper.setVisibility(View.GONE);
            llCooperationLoading.setVisibility(View.VISIBLE);
            imageviewProgressSpinner.setVisibility(View.VISIBLE);
            AnimationDrawable adProgressSpinner = (AnimationDrawable)imageviewProgressSpinner.getDrawable();
            adProgressSpinner.start();
            tvTitle.setText("加载中");
        }
    }

    private void checkAutoLink(String str,EditText emojiEdit,int isLeft){
        boolean isMatched = false;
        SpannableString spannableString = new SpannableString(str);
        // Needs a whitespace or '>' before the scheme and an ending in "com"; the leading
        // character is part of the match and so of the span's url.
        Pattern pattern = Pattern
                            .compile("([\\s>])([\\w]+?://[\\w\\\\x80-\\\\xff\\#$%&~/.\\-;:=,?@\\[\\]+]*.+?com)");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            setClickableSpan(spannableString, matcher, emojiEdit, isLeft);
            isMatched = true;
        }
        Pattern pattern2 = Pattern
                .compile("([\\s>])((http|www|ftp)\\.[\\w\\\\x80-\\\\xff\\#$%&~/.\\-;:=,?@\\[\\]+]*.+?com)");
        matcher.reset();
        matcher = pattern2.matcher(spannableString);
        while (matcher.find()) {
            setClickableSpan(spannableString, matcher, emojiEdit, isLeft);
            isMatched = true;

        }

        // Anchored to the start of the whole text: a scheme, host, optional port and path, ending
        // in "com".
        Pattern pattern3 = Pattern
                .compile("^(http|https|ftp)\\://[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,3}(:[a-zA-Z0-9]*)?/?([a-zA-Z0-9\\-\\._\\?\\,\\'/\\\\\\+&amp;%\\$#\\=~])*[^\\.\\,\\)\\(\\s]*.+?com");
        matcher.reset();
        matcher = pattern3.matcher(spannableString);
        while (matcher.find()) {
            setClickableSpan(spannableString, matcher, emojiEdit, isLeft);
            isMatched = true;

        }

        Pattern pattern4 = Pattern
                .compile("www.[a-zA-z0-9]+.[a-zA-z0-9]+");
        matcher.reset();
        matcher = pattern4.matcher(spannableString);
        while (matcher.find()) {
            setClickableSpan(spannableString, matcher, emojiEdit, isLeft);
            isMatched = true;

        }

        Pattern patternlast = Pattern
                .compile("[a-zA-z]+://[^\\s]*");
        matcher.reset();
        matcher = patternlast.matcher(spannableString);
        while (matcher.find()) {
            setClickableSpan(spannableString, matcher, emojiEdit, isLeft);
            isMatched = true;

        }
        // If any pattern matched, the text was already set by setClickableSpan.
        if (!isMatched){
            emojiEdit.setText(str);
        }
    }

    /**
     * Adds one clickable span for the current match and rebinds the text, so the EditText ends up
     * with all spans added so far.
     */
    private void setClickableSpan(SpannableString spannableString,
                                  Matcher matcher,EditText emojiEdit,int isLeft) {
        int start = matcher.start();
        int end = matcher.end();

        // The whole match is the link target, including any leading space or '>' captured by the
        // first two patterns.
        final String url = matcher.group();
        ClickableSpan clickableSpan = new NoLineClickSpan(url,isLeft);
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges.
        spannableString.setSpan(clickableSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emojiEdit.setText(spannableString);
        // Spans receive taps only when LinkMovementMethod is set on the view.
        emojiEdit.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the add-friend or profile screen for a message sender. It does nothing without cached
     * info. The model takes fromWhere 3, the user id parsed from the account (a non-numeric
     * account makes Long.valueOf throw), the alias or name and the avatar.
     */
    private void intentToUserInfo(NimUserInfo nimUserInfo, IMMessage kmMessage){
        if (nimUserInfo == null)
            return;
        FriendBaseInfo model = new FriendBaseInfo();
        model.setFromWhere(3);
        model.setUserId(Long.valueOf(kmMessage.getFromAccount()));
        // Same display-name rule as setUserInfo: a non-blank alias wins over the account name.
        if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()))) {
            model.setUserName(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()));
        } else {
            model.setUserName(nimUserInfo.getName());
        }
        model.setUserPortrail(nimUserInfo.getAvatar());

        CooperationAddFriendActivity.intent(model);
    }

    private void intentToWebView(){
    }

    /**
     * 跳到图片界面
     */
    private void intentToLookPic(View view,int postion){
        // Opens the image viewer on the list of all successfully delivered images in the session,
        // starting at the tapped one. Out-of-range positions and non-success messages return
        // early.
        if (postion >=0 && postion < getItemCount()) {
            int index = 0;
            IMMessage imMessage = getItem(postion);
            if (imMessage == null || imMessage.getStatus() != MsgStatusEnum.success)
                return;
            ImageAttachment dataPic = (ImageAttachment)imMessage.getAttachment();
            if (dataPic == null)
                return;
            List<String> imagesShort = new ArrayList<>(); // 缩略图;
            List<String> imagesLarge = new ArrayList<>(); // 大图;

            // Thumbnail and full URL lists are built in adapter order from successful image
            // messages only, so both lists share indices.
            for (IMMessage item : getItems()){
                if(item.getStatus() == MsgStatusEnum.success && item.getAttachment() instanceof ImageAttachment){
                    ImageAttachment data_pic = (ImageAttachment)item.getAttachment();
                    imagesShort.add(data_pic.getThumbPath());
                    imagesLarge.add(data_pic.getUrl());

                }
            }
            // There is no break, so the last equal URL wins: with URLs A, B, A in the list,
            // tapping either A opens at index 2.
            for (int i = 0;i < imagesLarge.size(); i++){
                if(dataPic.getUrl().equals(imagesLarge.get(i))){
                    index = i;
                }
            }
            // The viewer gets the tapped view, used by LookPicActivity.intent, together with both
            // lists and the start index.
            if (view != null)
                LookPicActivity.intent(view,imagesShort, imagesLarge, index);
        }
    }

}
