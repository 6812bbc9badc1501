/*
 * Feeds a chat screen's RecyclerView from an in-memory list of AVIMMessage objects. Each row's
 * view type comes from two things: whether the sender equals the current client id (own messages
 * go right, others go left) and the message subclass. System messages get a separate tip row.
 * newViewHolder inflates the matching layout and holder, and bindData routes each row to that
 * holder's own bindData, which sets the content, the time header, the send status and the avatar
 * looked up in memebersInfo. Voice rows share playIndex and one animationDrawable, and
 * MediaManager calls back recoderCompletionListener to rewind it. Image rows are resized by the
 * shared CropSquareTransformation.
 */
package com.elralix.kemai.view.im.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.IMIBiz;
import com.elralix.kemai.biz.callback.IMUI;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.MeasureWidthRLayout;
import com.elralix.kemai.common.customview.ProgressImageView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.view.common.ImageViewFragment;
import com.elralix.kemai.view.im.AVImClientManager;
import com.elralix.kemai.view.im.FriendsDetailFragment;
import com.elralix.kemai.view.im.model.AVIMSysMessage;
import com.elralix.kemai.view.im.model.ModelFirend;
import com.elralix.kemai.view.im.voice.MediaManager;
import com.squareup.picasso.Transformation;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatItemAdapter extends J2WRVAdapterItem<AVIMMessage,J2WViewHolder> implements MediaManager.OnRecoderCompletionListener {

    /**
     * Adapter-owned backing list: the mutators copy elements into it, so later changes to a
     * caller's list do not show up here. None of the mutators notify the RecyclerView, so callers
     * must refresh it themselves afterwards.
     */
    private List<AVIMMessage> messageList = new ArrayList<AVIMMessage>();

    /**
     * The nine view-type ids 0 to 8 are all distinct. Unknown types reuse the text layouts on
     * their side and show the unsupported-type string instead of content.
     */
    private final int ITEM_LEFT_UNKNOW = 6;//未知消息

    private final int ITEM_LEFT_TEXT = 0;//文本消息

    private final int ITEM_LEFT_AUDIO = 1;//语音消息

    private final int ITEM_LEFT_IMAGE = 2;//图片消息

    private final int ITEM_RIGHT_UNKNOW = 7;

    private final int ITEM_RIGHT_TEXT = 3;

    private final int ITEM_RIGHT_AUDIO = 4;

    private final int ITEM_RIGHT_IMAGE = 5;

    private final int ITEM_SYS_TIP = 8;

    /**
     * Ten minutes in milliseconds (600000), the largest gap that still hides the next message's
     * time header.
     */
    private final long TIME_INTERVAL =10 * 60 * 1000;//显示时间间隔

    //当前播放的语音消息的position;
    private  int playIndex = -1;

    /**
     * One drawable shared by every voice row, so at most one voice icon animates through it. A new
     * click or a completed playback stops it and rewinds it to frame 0.
     */
    private AnimationDrawable animationDrawable;//语音播放时的animationDrawable

    /**
     * Keyed by the sender id returned by getFrom(). Each inner map holds profile fields such as
     * "user_portrail", "_id" and "user_id", which the holders and createFriend read. Holders call
     * get on it without a null check, so it must be set before any row binds.
     */
    private Map<String,Map<String,String>> memebersInfo;

    /**
     * A null argument simply leaves the list empty.
     */
    public void setMessageList(List<AVIMMessage> messageList) {
        this.messageList.clear();
        if (null != messageList)
            this.messageList.addAll(messageList);
    }

    /**
     * Appends at the end and, unlike setMessageList, has no null guard. Because time headers
     * compare each row with the one before it, messages are expected in timestamp order.
     */
    public void addMessageList(List<AVIMMessage> messageList) {
        this.messageList.addAll(messageList);
    }

    public void addMessage(AVIMMessage avimMessage) {
        this.messageList.add(avimMessage);
    }

    public ChatItemAdapter(J2WFragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public AVIMMessage getItem(int postion) {
        // Returns null only when the list is empty; otherwise the position must be within range or
        // List.get throws.
        return messageList.size() == 0 ? null : messageList.get(postion);
    }

    /**
     * Returns null for an empty list, so callers can use it as a check for "no messages yet".
     */
    public AVIMMessage getLast() {
        return messageList.size() == 0 ? null : messageList.get(messageList.size() - 1);
    }

    @Override
    public void bindData(J2WViewHolder holder, AVIMMessage item, int position, int itemViewType) {
        // The first row has no predecessor, so preMessage stays null and shouldShowTime always
        // shows its time.
        AVIMMessage preMessage = null;
        if (position != 0)
            preMessage  = getItem(position- 1);
        // Recomputes the type from the position instead of using itemViewType. Each cast holds
        // only because newViewHolder built the matching holder class for that same type; the text
        // and unknown types share a holder class.
        switch (getItemViewType(position)) {
            case ITEM_LEFT_TEXT:
            case ITEM_LEFT_UNKNOW:
                ((LeftTextHolder)holder).bindData(preMessage, item);
                break;
            case ITEM_LEFT_AUDIO:
                ((LeftVoiceHolder)holder).bindData(preMessage,item);
                break;
            case ITEM_LEFT_IMAGE:
                ((LeftPictureHolder)holder).bindData(preMessage, item);
                break;
            case ITEM_RIGHT_TEXT:
            case ITEM_RIGHT_UNKNOW:
                ((RightTextHolder)holder).bindData(preMessage,item);
                break;
            case ITEM_RIGHT_AUDIO:
                ((RightVoiceHolder)holder).bindData(preMessage,item);
                break;
            case ITEM_RIGHT_IMAGE:
                ((RightPictureHolder)holder).bindData(preMessage,item);
                break;
            case ITEM_SYS_TIP:
                ((SysTip)holder).bindData(preMessage, item);
                break;
        }

    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the nine returns a null holder, but getItemViewType only ever
        // produces those nine.
        J2WViewHolder holder = null;
        View view = null;
        if (viewType == ITEM_LEFT_TEXT || viewType == ITEM_LEFT_UNKNOW) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied by the inflater.
            view = mLayoutInflater.inflate(R.layout.chat_left_text_view, null);
            holder = new LeftTextHolder(view);
        } else if (viewType == ITEM_LEFT_AUDIO) {
            view = mLayoutInflater.inflate(R.layout.chat_left_voice_view,null);
            holder = new LeftVoiceHolder(view);
        } else if (viewType == ITEM_LEFT_IMAGE) {
            view = mLayoutInflater.inflate(R.layout.chat_left_picture_view,null);
            holder =  new LeftPictureHolder(view);
        } else if (viewType == ITEM_RIGHT_TEXT || viewType == ITEM_RIGHT_UNKNOW) {
            view = mLayoutInflater.inflate(R.layout.chat_right_text_view,null);
            holder = new RightTextHolder(view);
        } else if (viewType == ITEM_RIGHT_AUDIO) {
            view = mLayoutInflater.inflate(R.layout.chat_right_voice_view,null);
            holder = new RightVoiceHolder(view);
        } else if (viewType == ITEM_RIGHT_IMAGE) {
            view = mLayoutInflater.inflate(R.layout.chat_right_picture_view,null);
            holder = new RightPictureHolder(view);
        } else if (viewType == ITEM_SYS_TIP) {
            view = mLayoutInflater.inflate(R.layout.chat_group_note,null);
            holder = new SysTip(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // System tips are checked first, before getFrom(), so they are classified without a sender
        // comparison. For example, an AVIMTextMessage whose sender equals the current client id
        // maps to ITEM_RIGHT_TEXT (3), while the same message from anyone else maps to
        // ITEM_LEFT_TEXT (0).
        AVIMMessage avimMessage = getItem(position);
        if (avimMessage instanceof AVIMSysMessage)
            return ITEM_SYS_TIP;
        boolean mine = avimMessage.getFrom().equals(AVImClientManager.getInstance().getClientId());
        if (mine) {
            if (avimMessage instanceof AVIMTextMessage) {
                return ITEM_RIGHT_TEXT;
            } else if (avimMessage instanceof  AVIMAudioMessage) {
                return ITEM_RIGHT_AUDIO;
            } else if (avimMessage instanceof AVIMImageMessage) {
                return ITEM_RIGHT_IMAGE;
            } else {
                return ITEM_RIGHT_UNKNOW;
            }
        } else {
            if (avimMessage instanceof AVIMTextMessage) {
               return ITEM_LEFT_TEXT;
            } else if (avimMessage instanceof AVIMAudioMessage) {
               return ITEM_LEFT_AUDIO;
            } else if (avimMessage instanceof AVIMImageMessage) {
                return ITEM_LEFT_IMAGE;
            } else {
               return ITEM_LEFT_UNKNOW;
            }
        }
    }

    /**
     * 对方文本信息View
     */
    class LeftTextHolder extends J2WViewHolder {

        /**
         * Kept from the last bind so the head click can build a friend from the same profile.
         */
        Map<String, String> mFriendInfo;
        @BindView(R.id.chat_left_text_tv_time)
        TextView timeView;
        @BindView(R.id.chat_left_text_tv_content)
        TextView contentView;
        @BindView(R.id.chat_left_user_head)
        ImageView avatar;

        public LeftTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(AVIMMessage preMessage, AVIMMessage curMessage) {
            String time = TimeUtils.convertTime(curMessage.getTimestamp());
            if (curMessage instanceof AVIMTextMessage) {
                String content = ((AVIMTextMessage) curMessage).getText();
                contentView.setText(content);
            } else {
                contentView.setText(R.string.unspport_message_type);
            }
            // The avatar load is skipped when the profile or its portrait path is missing or
            // empty.
            mFriendInfo  = memebersInfo.get(curMessage.getFrom());
            if(mFriendInfo != null && "user_portrail" != null) {
                String path =mFriendInfo.get("user_portrail");
                if (!TextUtils.isEmpty(path)) {
                    J2WHelper.picassoHelper().load(ImageUtils.getImageUri(path,1)).
                            placeholder(R.mipmap.head_default).
                            error(R.mipmap.head_default).transform(new CircleTransform()).
                            into(avatar);
                }
            }
            timeView.setText(time);
            boolean showTime = shouldShowTime(preMessage, curMessage);
            timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        }

        /**
         * Opens the friend detail screen only when createFriend returns a friend, which needs a
         * non-empty profile map.
         */
        @OnClick(R.id.chat_left_user_head)
        public void onHeadClick(){
            ModelFirend.Firend friend = createFriend(mFriendInfo);
            if (friend != null){
                display().commitHideAndBackStack(FriendsDetailFragment.getInstance(friend, true, 4));
            }
        }

    }

    /**
     * 对方语音信息
     */
    class LeftVoiceHolder extends J2WViewHolder {
        /**
         * Set only when an audio message is bound; playVoice reads its file url and text.
         */
        AVIMAudioMessage mCurMessage;
        @BindView(R.id.chat_left_text_tv_time)
        TextView timeView;
        @BindView(R.id.chat_left_user_head)
        ImageView avatar;
        @BindView(R.id.chatting_left_voice_layout)
        MeasureWidthRLayout chattingLeftVoiceLayout;
        @BindView(R.id.chatting_left_voice_icon)
        ImageView chattingLeftVoiceIcon;
        @BindView(R.id.chatting_left_voice_length)
        TextView chattingLeftVoiceLength;
        @BindView(R.id.tv_voice_read)
        TextView tvVoiceRead;
        @BindView(R.id.chat_left_text_tv_name)
        TextView chatLeftTextTvName;

        Map<String, String> mFriendInfo;

        public LeftVoiceHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Records this row as playIndex, then takes the file url and falls back to the text when
         * it is empty. Any running animation is stopped first. Clicking the clip that is already
         * playing stops it; otherwise playback starts with the adapter as completion listener, and
         * this icon's background, which must be an AnimationDrawable, becomes the shared
         * animation.
         */
        @OnClick(R.id.chatting_left_voice_layout)
        public void playVoice(){
            playIndex=getAdapterPosition();
            String path =mCurMessage.getFileUrl();
            if (TextUtils.isEmpty(path)) {
                path = mCurMessage.getText();
            }
            if(animationDrawable!=null)
            {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            if(MediaManager.isPlayingThisOne(path)){
                MediaManager.stop();
            }else{
                MediaManager.playSound(path, ChatItemAdapter.this);
                animationDrawable= (AnimationDrawable) chattingLeftVoiceIcon.getBackground();
                animationDrawable.start();
            }
        }

        public void bindData(AVIMMessage preMessage,AVIMMessage message){
            String time = TimeUtils.convertTime(message.getTimestamp());
            if (message instanceof AVIMAudioMessage) {
                timeView.setText(time);
                boolean showTime = shouldShowTime(preMessage, message);
                timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
                mCurMessage= (AVIMAudioMessage) message;
                Map<String, Object> attr = mCurMessage.getAttrs();
                // A missing duration counts as 0. The value goes through toString and
                // Integer.valueOf, so both 12 and "12" give width input 12 and the label "12″",
                // while a non-integer such as "3.5" throws NumberFormatException.
                Object timeLength = attr.get("duration");
                timeLength=timeLength==null?0:timeLength;
                chattingLeftVoiceLayout.setVoiceLength(Integer.valueOf(timeLength.toString()));
                chattingLeftVoiceLength.setText(Integer.valueOf(timeLength.toString()) + "″");
                // A recycled view can land on any row, so each bind restores the animation state.
                // If this row is the one playing, the shared drawable is re-pointed at this icon
                // and started, but only when one already exists. Otherwise the shared drawable is
                // stopped and rewound.
                if(playIndex==getAdapterPosition()&& MediaManager.isPlayingThisOne(mCurMessage.getFileUrl())) {
                    if (animationDrawable != null) {
                        animationDrawable = (AnimationDrawable) chattingLeftVoiceIcon.getBackground();
                        animationDrawable.start();
                    }
                }else{
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                }
                // "0" shows the unread marker and any other value hides it. When the attribute is
                // missing, the marker keeps its previous visibility.
                Object object = attr.get("isRead");
                if(object!=null){
                    tvVoiceRead.setVisibility(object.toString().equals("0") ? View.VISIBLE : View.GONE);
                }
            }
            mFriendInfo = memebersInfo.get(message.getFrom());
            // A sender missing from memebersInfo, or without a portrait, gives a null path, which
            // getImageUri turns into an empty uri, so the default head shows.
            String path = mFriendInfo == null ? null : mFriendInfo.get("user_portrail");
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(path, 1)).
                    placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(avatar);
        }

        @OnClick(R.id.chat_left_user_head)
        public void onHeadClick(){
            ModelFirend.Firend friend = createFriend(mFriendInfo);
            if (friend != null){
                display().commitHideAndBackStack(FriendsDetailFragment.getInstance(friend, true, 4));
            }
        }
    }

    /**
     * 对方图片信息
     */
    class LeftPictureHolder extends J2WViewHolder {
        @BindView(R.id.chat_left_text_tv_time)
        TextView timeView;
        @BindView(R.id.iv_pic)
        ImageView ivPicImg;
        @BindView(R.id.chat_left_user_head)
        ImageView avatar;
        /**
         * Starts empty so a click before an image is bound opens nothing.
         */
        String currentImgUrl = "" ;
        Map<String, String> mFriendInfo;

        public LeftPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(AVIMMessage preMessage, AVIMMessage curMessage) {
            String time = TimeUtils.convertTime(curMessage.getTimestamp());
            if (curMessage instanceof AVIMImageMessage) {
                // The file url is preferred; the text is the fallback. The loaded bitmap then
                // passes through the shared crop transformation.
                currentImgUrl = ((AVIMImageMessage) curMessage).getFileUrl();
                if (TextUtils.isEmpty(currentImgUrl)) {
                    currentImgUrl = ((AVIMImageMessage) curMessage).getText();
                }
                J2WHelper.picassoHelper().load(currentImgUrl).transform(transformation).placeholder(R.mipmap.bg_photo).into(ivPicImg);
            }
            timeView.setText(time);
            boolean showTime = shouldShowTime(preMessage, curMessage);
            timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            mFriendInfo = memebersInfo.get(curMessage.getFrom());
            String path = mFriendInfo == null ? null : mFriendInfo.get("user_portrail");
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(path, 1)).
                    placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(avatar);

        }

        /**
         * Opens the full-size viewer only when a url was found at bind time.
         */
        @OnClick(R.id.iv_pic)
        public void onPicClick() {
            if (!TextUtils.isEmpty(currentImgUrl)) {
                display().commitHideAndBackStack(ImageViewFragment.getInstance(currentImgUrl));
            }
        }

        @OnClick(R.id.chat_left_user_head)
        public void onHeadClick(){
            ModelFirend.Firend friend = createFriend(mFriendInfo);
            if (friend != null){
                display().commitHideAndBackStack(FriendsDetailFragment.getInstance(friend, true, 4));
            }
        }
    }

    /**
     * 我方文本信息View
     */
    class RightTextHolder extends J2WViewHolder {

        @BindView(R.id.chat_right_text_tv_time)
        TextView timeView;
        @BindView(R.id.chat_right_text_tv_content)
        protected TextView contentView;
        @BindView(R.id.chat_right_text_tv_name)
        protected TextView nameView;
        @BindView(R.id.chat_right_text_layout_status)
        protected FrameLayout statusView;
        @BindView(R.id.chat_right_text_progressbar)
        protected ProgressBar loadingBar;
        @BindView(R.id.chat_right_text_tv_error)
        protected ImageView errorView;
        @BindView(R.id.chat_right_user_head)
        ImageView avatar;

        public RightTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(AVIMMessage preMessage, AVIMMessage curMessage) {
            String time = TimeUtils.convertTime(curMessage.getTimestamp());
            //显示消息
            if (curMessage instanceof AVIMTextMessage) {
                String content = ((AVIMTextMessage) curMessage).getText();
                contentView.setText(content);
            } else {
                contentView.setText(R.string.unspport_message_type);
            }
            //显示时间
            timeView.setText(time);
            // Shows the raw sender id, not a display name from memebersInfo.
            nameView.setText(curMessage.getFrom());
            boolean showTime = shouldShowTime(preMessage, curMessage);
            timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            //显示消息发送状态
            if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == curMessage.getMessageStatus()) {
                errorView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);

            } else if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending == curMessage.getMessageStatus()) {
                errorView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);
            }else {
                statusView.setVisibility(View.GONE);
            }
            // A sender missing from memebersInfo, or without a portrait, gives a null path.
            Map<String, String> info = memebersInfo.get(curMessage.getFrom());
            String path = info == null ? null : info.get("user_portrail");
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(path, 1)).
                    placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(avatar);
        }
    }

    /**
     * 我方语音信息
     */
    class RightVoiceHolder extends J2WViewHolder implements IMUI.SetAudioReadListener {

        AVIMAudioMessage mCurMessage;
        @BindView(R.id.chat_right_text_tv_time)
        TextView timeView;
        @BindView(R.id.chat_right_text_layout_status)
        protected FrameLayout statusView;
        @BindView(R.id.chat_right_text_progressbar)
        protected ProgressBar loadingBar;
        @BindView(R.id.chat_right_text_tv_error)
        protected ImageView errorView;
        @BindView(R.id.chat_right_user_head)
        ImageView avatar;
        @BindView(R.id.chatting_right_voice_length)
        TextView chattingRightVoiceLength;
        @BindView(R.id.chatting_right_voice_icon)
        ImageView chattingRightVoiceIcon;
        @BindView(R.id.chatting_right_voice_layout)
        MeasureWidthRLayout chattingRightVoiceLayout;


        public RightVoiceHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }


        /**
         * Marks the bound audio message as read in its attrs and rebinds every row, not just this
         * one.
         */
        @Override
        public void setAudioReadSuccess() {
            Map<String,Object> attr =mCurMessage.getAttrs();
            attr.put("isRead",1);
            notifyDataSetChanged();
        }

        /**
         * A failed mark leaves the row as it is.
         */
        @Override
        public void setAudioReadFailed() {

        }

        /**
         * Follows the same toggle as the left voice row. When playback starts, it also asks IMIBiz
         * to mark audio as read for this message's conversation.
         */
        @OnClick(R.id.chatting_right_voice_layout)
        public void playVoice(){
            playIndex=getAdapterPosition();
            String path =mCurMessage.getFileUrl();
            if (TextUtils.isEmpty(path)) {
                path = mCurMessage.getText();
            }
            if(animationDrawable!=null)
            {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
            if(MediaManager.isPlayingThisOne(path)){
                MediaManager.stop();
            }else{
                MediaManager.playSound(path, ChatItemAdapter.this);
                IMIBiz imibiz=biz(IMIBiz.class);
                imibiz.setAudioRead(mCurMessage.getConversationId());
                animationDrawable= (AnimationDrawable) chattingRightVoiceIcon.getBackground();
                animationDrawable.start();
            }
        }

        public void bindData(AVIMMessage preMessage, AVIMMessage curMessage){

            String time = TimeUtils.convertTime(curMessage.getTimestamp());

            if (curMessage instanceof AVIMAudioMessage) {
                mCurMessage=(AVIMAudioMessage)curMessage;
                Map<String, Object> attr = mCurMessage.getAttrs();
                Object timeLength = attr.get("duration");
                timeLength=timeLength==null?0:timeLength;
                chattingRightVoiceLayout.setVoiceLength(Integer.valueOf(timeLength.toString()));
                chattingRightVoiceLength.setText(Integer.valueOf(timeLength.toString()) + "″");
                if(playIndex==getAdapterPosition()&&MediaManager.isPlayingThisOne(mCurMessage.getFileUrl())) {
                    if (animationDrawable != null) {
                        animationDrawable = (AnimationDrawable) chattingRightVoiceIcon.getBackground();
                        animationDrawable.start();

                    }
                }else{
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                }
                // Unlike the other holders, the avatar here is only loaded when the message really
                // is audio.
                Map<String, String> info = memebersInfo.get(curMessage.getFrom());
                String path = info == null ? null : info.get("user_portrail");
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(path, 1)).
                        placeholder(R.mipmap.head_default).error(R.mipmap.head_default).transform(new CircleTransform()).into(avatar);
            }
            //显示时间
            timeView.setText(time);
            boolean showTime = shouldShowTime(preMessage, curMessage);
            timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            //显示消息送状态
            if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == curMessage.getMessageStatus()) {
                errorView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);

            } else if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending == curMessage.getMessageStatus()) {
                errorView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);
            }else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 我方图片信息
     */
    public class RightPictureHolder extends J2WViewHolder {
        @BindView(R.id.chat_right_text_tv_time)
        TextView timeView;

        @BindView(R.id.chat_right_text_layout_status)
        protected FrameLayout statusView;
        @BindView(R.id.chat_right_text_progressbar)
        protected ProgressBar loadingBar;
        @BindView(R.id.chat_right_text_tv_error)
        protected ImageView errorView;

        @BindView(R.id.iv_pic)
        public ProgressImageView ivPicImg;

        @BindView(R.id.chat_right_user_head)
        ImageView avatar;

        String currentImgUrl = "";

        public RightPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        /**
         * The image source is tried in three steps: the remote file url, then the text, then the
         * "localUrl" attribute as a file on disk. The last step needs a non-null localUrl, because
         * new File(null) throws.
         */
        public void bindData(AVIMMessage preMessage, AVIMMessage curMessage) {
            String time = TimeUtils.convertTime(curMessage.getTimestamp());
            if (curMessage instanceof AVIMImageMessage) {
                currentImgUrl = ((AVIMImageMessage) curMessage).getFileUrl();
                if (TextUtils.isEmpty(currentImgUrl)) {
                    currentImgUrl = ((AVIMImageMessage) curMessage).getText();
                }
                if (TextUtils.isEmpty(currentImgUrl)) {
                    Map<String, Object> avFile = ((AVIMImageMessage) curMessage).getAttrs();
                    if (avFile != null) {
                        currentImgUrl = (String)avFile.get("localUrl");
                        File imgfile = new File(currentImgUrl);
                        J2WHelper.picassoHelper().load(imgfile).transform(transformation).fit().placeholder(R.mipmap.bg_photo).into(ivPicImg);
                    }
                }else {
                    // With a remote or text url the progress is set to 100 before loading. A local
                    // file leaves the progress as it was.
                    ivPicImg.setProgress(100);
                    J2WHelper.picassoHelper().load(currentImgUrl).transform(transformation).fit().placeholder(R.mipmap.bg_photo).into(ivPicImg);

                }
            }
            //显示时间
            timeView.setText(time);
            boolean showTime = shouldShowTime(preMessage, curMessage);
            timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            //显示消息送状态
            if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == curMessage.getMessageStatus()) {
                errorView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);

            } else if (AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending == curMessage.getMessageStatus()) {
                errorView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
            }else {
                statusView.setVisibility(View.GONE);
            }
            Map<String, String> info = memebersInfo.get(curMessage.getFrom());
            String path = info == null ? null : info.get("user_portrail");
            // Unlike the other rows, this avatar load sets no placeholder or error image.
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(path, 1)).transform(new CircleTransform()).into(avatar);
        }

        @OnClick(R.id.iv_pic)
        public void onPicClick() {
            if (!TextUtils.isEmpty(currentImgUrl)) {
                display().commitHideAndBackStack(ImageViewFragment.getInstance(currentImgUrl));
            }
        }
    }

    /**
     * Row for AVIMSysMessage items, showing their text as a centred note with the same time-header
     * rule as the chat rows.
     */
    class SysTip extends  J2WViewHolder {

        @BindView(R.id.chat_group_tv_time)
        TextView timeView;

        @BindView(R.id.groupNoteTv)
        TextView groupNote;

        public SysTip(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(AVIMMessage preMessage, AVIMMessage curMessage){
            String time = TimeUtils.convertTime(curMessage.getTimestamp());
            // The text is only set for AVIMSysMessage, which getItemViewType guarantees for this
            // holder.
            if (curMessage instanceof AVIMSysMessage) {
                groupNote.setText(((AVIMSysMessage) curMessage).getText());
            }
            timeView.setText(time);
            boolean showTime = shouldShowTime(preMessage, curMessage);
            timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 比较时间显示
     */
    private boolean shouldShowTime(AVIMMessage lastMessage, AVIMMessage curMessage) {
        // Defaults to true so the first row, whose lastMessage is null, always shows its time.
        boolean bool = true;
        if (null != lastMessage) {
            long lastTime = lastMessage.getTimestamp();
            long curTime = curMessage.getTimestamp();
            // Compares the gap with the previous row against TIME_INTERVAL. With the previous
            // message at 0 ms, a message at 600000 ms hides its time and one at 600001 ms shows
            // it. Out-of-order messages give a negative gap, which also hides the time.
            long timeInterval = curTime - lastTime;
            if (timeInterval <= TIME_INTERVAL) {
                bool = false;
            }
        }
        return bool;
    }


    /**
     * Called by MediaManager when playback ends; it rewinds the shared icon animation so no row
     * keeps animating.
     */
    @Override
    public void recoderCompletionListener(String currentFilePath) {
        if(animationDrawable!=null){
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
        }
    }
    /**
     * Only the first non-empty map is kept; later calls are ignored while a non-empty map is held.
     * The map is stored by reference, so later changes to it by the caller are seen at the next
     * bind.
     */
    public void setMemebersInfo(Map<String, Map<String, String>> map) {
        if(memebersInfo ==null||memebersInfo.size()==0){
            this.memebersInfo =map;
        }
    }

    //创建Firend
    private ModelFirend.Firend createFriend(Map<String,String>mFriendInfo){
        // A null or empty profile gives null, which the head-click handlers use to skip
        // navigation.
        if (mFriendInfo != null) {
            if (mFriendInfo.size() != 0) {
                ModelFirend.Firend friendB = new ModelFirend.Firend();
                // Long.valueOf throws NumberFormatException when "_id" or "user_id" is missing or
                // not numeric, so the profile map must carry both.
                friendB._id = Long.valueOf(mFriendInfo.get("_id"));
                friendB.user_id = Long.valueOf(mFriendInfo.get("user_id"));
                friendB.user_mobile = mFriendInfo.get("user_mobile");
                friendB.user_portrail = mFriendInfo.get("user_portrail");
                friendB.user_mobile = mFriendInfo.get("user_mobile");
                friendB.user_trade = mFriendInfo.get("user_trade");
                friendB.real_name = mFriendInfo.get("real_name");
                friendB.remark = mFriendInfo.get("remark");
                return friendB;
            }
        }
        return null;
    }

    /**
     * One instance is shared by both picture holders. Picasso caches transformed results under the
     * transformation's key.
     */
    private CropSquareTransformation transformation = new CropSquareTransformation();

    /**
     * Implements Picasso's Transformation to resize chat images into a 260 by 260 bound. The short
     * side is fixed at 102 when the aspect ratio is extreme.
     */
    public class CropSquareTransformation implements Transformation {

        @Override public Bitmap transform(Bitmap source) {

            // Each branch sets the long side to 260. The short side is fixed at 102 when the
            // integer ratio of long to short side exceeds scaleRate; otherwise it is scaled to
            // keep the aspect ratio.
            int originWidth = source.getWidth();
            int originHeight = source.getHeight();

            int maxWidth = 260;
            int maxHeight = 260;

            // Integer division gives 260 / 102 = 2, so only images whose integer long-to-short
            // ratio reaches 3 or more take the 102 branch.
            int scaleRate = maxWidth/102;//长短边比例上限
            int dstWidth = originWidth;
            int dstHeight = originHeight;

            if(originHeight>originWidth){
                //1、高为长边
                if(originHeight/originWidth>scaleRate){//最大范围内截取最大值
                    dstWidth = 102;
                    dstHeight = maxHeight;
                }else if(originHeight>maxHeight){
                    dstWidth =(int) ((double)originWidth * ((double)maxHeight/(double)originHeight));
                    dstHeight = maxHeight;
                }else if(originHeight<maxHeight) {
                    dstWidth = (int)((double)originWidth * ((double)maxHeight/(double)originHeight));
                    dstHeight = maxHeight;
                }
            }else if(originHeight<originWidth){
                // Same rules for landscape: 500 by 100 becomes 260 by 102, and 500 by 300 becomes
                // 260 by 156.
                if(originWidth/originHeight>scaleRate){
                    dstWidth =maxWidth;
                    dstHeight = 102;

                }else if(originWidth>maxWidth){
                    dstHeight =(int) ((double)originHeight  * ((double)maxWidth/(double)originWidth));
                    dstWidth =  maxWidth;
                }else if(originWidth<maxWidth) {
                    dstHeight = (int)((double)originHeight  * ((double)maxWidth/(double)originWidth));
                    dstWidth =  maxWidth;
                }
            }else {
                // Square images, including tiny ones, always become 260 by 260.
                dstWidth =  maxWidth;
                dstHeight = maxHeight;
            }

            // With filtering on, the bitmap is smoothed while resizing.
            Bitmap result = Bitmap.createScaledBitmap(source, dstWidth, dstHeight, true);
            // Picasso expects the source to be recycled when a new bitmap is returned. When
            // createScaledBitmap returns the same object because the size did not change, it must
            // be kept.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        /**
         * Picasso adds this key to its cache key. It is constant, so every use of this
         * transformation counts as the same transformation.
         */
        @Override public  String key() {
            return "square()";
        }
    }
}
