/*
 * Binds chat messages to a RecyclerView using two row layouts: messages with isMineSend true use
 * the right-hand holder, and all others use the left-hand one. getItemViewType maps each message
 * to view type 1 or 0, newViewHolder inflates the matching layout, and bindData casts the holder
 * back to that side. bindData then shows only the text, image or voice view that the message type
 * picks. Tapping a sent voice bubble starts playback through MediaManager and runs the icon's
 * frame animation. The adapter keeps that one animation in a field, so a new tap stops the
 * previous one and the completion callback stops it.
 */
package com.elralix.kemai.view.im.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.MeasureWidthRLayout;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.im.model.ModelChatInformation;
import com.elralix.kemai.view.im.voice.MediaManager;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterChatting extends J2WRVAdapterItem<ModelChatInformation,J2WViewHolder> implements MediaManager.OnRecoderCompletionListener {
    
    /**
     * Frame animation of the voice icon tapped last. It is shared by every right-hand holder, so
     * only one icon animates at a time, and it stays null until the first voice tap.
     */
    private AnimationDrawable animationDrawable;
    
    public AdapterChatting(J2WFragment j2WFragment) {
        super(j2WFragment);
    }

    @Override
    public void bindData(J2WViewHolder j2WViewHolder, ModelChatInformation modelChatInformation, int i, int i2) {
        // The cast below depends on getItemViewType and newViewHolder both pairing isMineSend true
        // with ViewHolderRight. If they disagreed, the cast would throw ClassCastException.
        if(modelChatInformation.isMineSend){
            ViewHolderRight holder = (ViewHolderRight) j2WViewHolder;
            
            // Each case sets the visibility of all three content views because holders are
            // recycled: a holder last used for an image must hide its image view when it shows
            // text. A type outside 1 to 4 leaves the views as the recycled holder had them.
            switch (modelChatInformation.type){
                
                case 1://文本
                    holder.chattingRightVoiceLayout.setVisibility(View.GONE);
                    holder.chattingRightImg.setVisibility(View.GONE);
                    holder.chattingRightText.setVisibility(View.VISIBLE);
                    holder.chattingRightText.setText(modelChatInformation.content);
                    break;
                case 2://图片
                    holder.chattingRightVoiceLayout.setVisibility(View.GONE);
                    holder.chattingRightText.setVisibility(View.GONE);
                    holder.chattingRightImg.setVisibility(View.VISIBLE);
                    
                    L.e("图片类型     " + modelChatInformation.localUrl);
                   
                    // ImageUtils turns the local path into a URI, and Picasso draws it with a
                    // circle transform. The default head image is shown while loading and on
                    // error.
                    J2WHelper.picassoHelper().load(ImageUtils.getImageUri(modelChatInformation.localUrl, 1))
                            .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                            .transform(new CircleTransform())
                            .into(holder.chattingRightImg);
                    break;
                case 3://语音
                    holder.chattingRightVoiceLayout.setVisibility(View.VISIBLE);
                    holder.chattingRightImg.setVisibility(View.GONE);
                    holder.chattingRightText.setVisibility(View.GONE);
                    // The length is shown followed by two apostrophes, so a voiceLength of 5 shows
                    // as 5''.
                    holder.chattingRightVoiceLength.setText(modelChatInformation.voiceLength+"''");

                    // The custom voice layout gets the raw length as well as the text label.
                    holder.chattingRightVoiceLayout.setVoiceLength(modelChatInformation.voiceLength);
                    break;
                // Type 4 hides all three content views, so only the parts of the row outside them
                // stay visible.
                case 4:
                    holder.chattingRightVoiceLayout.setVisibility(View.GONE);
                    holder.chattingRightImg.setVisibility(View.GONE);
                    holder.chattingRightText.setVisibility(View.GONE);
                    break;
            }
        }else{
            // The received side mirrors the sent side's cast and per-type visibility rules, using
            // ViewHolderLeft.
            ViewHolderLeft holder = (ViewHolderLeft) j2WViewHolder;
            
            // On the received side, type 2 loads the image and type 3 sets the length text and the
            // unread marker.
            switch (modelChatInformation.type){
                
                case 1://文本
                    holder.chattingLeftVoiceLayout.setVisibility(View.GONE);
                    holder.chattingLeftImg.setVisibility(View.GONE);
                    holder.chattingLeftText.setVisibility(View.VISIBLE);
                    holder.chattingLeftText.setText(modelChatInformation.content);

                    break;
                case 2://图片
                    holder.chattingLeftVoiceLayout.setVisibility(View.GONE);
                    holder.chattingLeftText.setVisibility(View.GONE);
                    holder.chattingLeftImg.setVisibility(View.VISIBLE);
                    J2WHelper.picassoHelper().load(ImageUtils.getImageUri(modelChatInformation.localUrl, 1))
                            .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                            .transform(new CircleTransform())
                            .into(holder.chattingLeftImg);
                    break;
                case 3://语音
                    holder.chattingLeftVoiceLayout.setVisibility(View.VISIBLE);
                    holder.chattingLeftImg.setVisibility(View.GONE);
                    holder.chattingLeftText.setVisibility(View.GONE);
                    holder.chattingLeftVoiceLength.setText(modelChatInformation.voiceLength+"''");
                    // The unread marker is set on every voice bind so a recycled row does not keep
                    // the marker of another message; it shows until isListen is true.
                    if (modelChatInformation.isListen){
                        holder.chattingLeftIsListen.setVisibility(View.GONE);
                    }else{
                        holder.chattingLeftIsListen.setVisibility(View.VISIBLE);
                    }
                    break;
                // Type 4 hides the content views but still writes the length text and the unread
                // marker, the same way type 3 does.
                case 4:
                    holder.chattingLeftVoiceLayout.setVisibility(View.GONE);
                    holder.chattingLeftImg.setVisibility(View.GONE);
                    holder.chattingLeftText.setVisibility(View.GONE);
                    holder.chattingLeftVoiceLength.setText(modelChatInformation.voiceLength+"''");
                    if (modelChatInformation.isListen){
                        holder.chattingLeftIsListen.setVisibility(View.GONE);
                    }else{
                        holder.chattingLeftIsListen.setVisibility(View.VISIBLE);
                    }
                    
                    break;
            }
        }
    }

    /**
     * i here is the view type from getItemViewType: 1 for a message sent by me, 0 otherwise.
     */
    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        J2WViewHolder holder;
        if (i == 1) {
            // Inflating against the parent with attachToRoot false gives the row the
            // RecyclerView's layout params and lets RecyclerView attach it itself.
            View view = mLayoutInflater.inflate(R.layout.item_chatting_right, viewGroup, false);
            holder = new ViewHolderRight(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.item_chatting_left, viewGroup, false);
            holder = new ViewHolderLeft(view);
        }
        return holder;
    }

    /**
     * Returns 1 for messages sent by me and 0 otherwise, so left and right holders are kept apart
     * and only recycled within their own side.
     */
    @Override
    public int getItemViewType(int i) {
        return getItem(i).isMineSend ? 1 : 0;
    }

    /**
     * Holder for received messages. ButterKnife fills its fields from item_chatting_left in the
     * constructor, so every field is set before bindData runs.
     */
    class ViewHolderLeft extends J2WViewHolder{

        @BindView(R.id.chatting_left_user_head)
        ImageView chattingLeftUserHead;
        @BindView(R.id.chatting_left_text)
        TextView chattingLeftText;
        @BindView(R.id.chatting_left_img)
        ImageView chattingLeftImg;
        @BindView(R.id.content_layout)
        FrameLayout contentLayout;
        @BindView(R.id.chatting_left_voice_icon)
        ImageView chattingLeftVoiceIcon;
        @BindView(R.id.chatting_left_voice_length)
        TextView chattingLeftVoiceLength;
        @BindView(R.id.chatting_left_voice_layout)
        RelativeLayout chattingLeftVoiceLayout;
        @BindView(R.id.chatting_left_is_listen)
        ImageView chattingLeftIsListen;

        public ViewHolderLeft(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


    }

    /**
     * Holder for sent messages. Unlike the left holder, it also routes taps on the voice bubble
     * and the failure icon through onClick.
     */
    class ViewHolderRight extends J2WViewHolder{

        @BindView(R.id.chatting_right_user_head)
        ImageView chattingRightUserHead;
        @BindView(R.id.chatting_right_text)
        TextView chattingRightText;
        @BindView(R.id.chatting_right_img)
        ImageView chattingRightImg;
        @BindView(R.id.chatting_right_voice_length)
        TextView chattingRightVoiceLength;
        @BindView(R.id.chatting_right_voice_icon)
        ImageView chattingRightVoiceIcon;
        @BindView(R.id.chatting_right_voice_layout)
        MeasureWidthRLayout chattingRightVoiceLayout;
        @BindView(R.id.content_layout)
        FrameLayout contentLayout;
        @BindView(R.id.chatting_right_status_sending)
        ProgressBar chattingRightStatusSending;
        @BindView(R.id.chatting_right_status_fail)
        ImageView chattingRightStatusFail;

        public ViewHolderRight(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @OnClick({R.id.chatting_right_voice_layout, R.id.chatting_right_status_fail})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.chatting_right_voice_layout:
                    // getAdapterPosition returns -1 while the row has no adapter position, for
                    // example during removal, so the check skips taps that cannot be mapped to a
                    // message.
                    int position = getAdapterPosition();
                    if (position>-1){
                        ModelChatInformation data = getItem(position);
                        // Playback starts from the message's local file, with this adapter passed
                        // as the MediaManager completion listener.
                        MediaManager.playSound(data.localUrl,AdapterChatting.this);
                        // Stopping the earlier animation before the field is overwritten keeps a
                        // previously tapped icon from animating after another bubble is tapped.
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        // The voice icon's background must be an AnimationDrawable; any other
                        // drawable makes this cast throw ClassCastException.
                        animationDrawable = (AnimationDrawable) chattingRightVoiceIcon.getBackground();
                        animationDrawable.start();
                    }
                    
                    break;
                case R.id.chatting_right_status_fail:

                    break;
            }
        }


    }
    class ViewHolderOther extends J2WViewHolder{

        public ViewHolderOther(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void recoderCompletionListener(String currentFilePath) {
        animationDrawable.stop();
    }
}
