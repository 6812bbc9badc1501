/*
 * Plays chat voice messages through the player in BaseAudioControl and, when enabled, chains on to
 * later unheard incoming voice messages. One instance per process holds the auto-continue flag,
 * the adapter and the message now playing. setPlayNext supplies the list to search,
 * startPlayAudioDelay records the message and schedules playback, and onPlayEnd walks the
 * adapter's items after that message. When it finds a candidate, it marks the message read locally
 * and in the SDK, refreshes the list and schedules it 500 ms later, and that playback ends in
 * onPlayEnd again.
 */
package com.elralix.kemai.view.session.audio;

import android.content.Context;

import com.elralix.kemai.common.media.audioplayer.BaseAudioControl;
import com.elralix.kemai.common.media.audioplayer.Playable;
import com.elralix.kemai.view.session.adapter.AdapterSessionChatting;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 聊天里的语音播放；setPlayNext 打开时，放完一条接着放它后面第一条没听过的收到的语音
 */
public class MessageAudioControl extends BaseAudioControl {

    private static MessageAudioControl instance;

    /**
     * Synchronized so concurrent first calls build a single instance; it is built from the
     * application context rather than the caller's.
     */
    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * When false, onPlayEnd does nothing after a message finishes.
     */
    private boolean playNext;

    private AdapterSessionChatting adapter;

    private IMMessage playingMessage;

    private MessageAudioControl(Context context) {
        super(context);
    }

    /**
     * playingMessage is set at once, before the delay, so onPlayEnd searches after this message;
     * the message must carry an AudioAttachment or the cast throws.
     */
    public void startPlayAudioDelay(long delayMillis, final IMMessage message, final AudioControlListener listener) {
        playingMessage = message;
        final AudioAttachment audio = (AudioAttachment) message.getAttachment();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay(new Playable() {
                    @Override
                    public long getDuration() {
                        return audio.getDuration();
                    }

                    @Override
                    public String getPath() {
                        return audio.getPath();
                    }
                }, listener);
            }
        }, delayMillis);
    }

    public void setPlayNext(boolean playNext, AdapterSessionChatting adapter, IMMessage message) {
        this.playNext = playNext;
        this.adapter = adapter;
        playingMessage = message;
    }

    @Override
    protected void onPlayEnd() {
        // Without the flag, an adapter or its items there is nothing to continue with, so playback
        // just stops.
        if (!playNext || adapter == null || adapter.getItems() == null) {
            return;
        }
        List<IMMessage> items = adapter.getItems();
        // indexOf gives -1 for a message not in the list, so i starts at 0 and the i > 0 test
        // skips the search; for a message at index 3 of 10 items, indexes 4 to 9 are checked.
        for (int i = items.indexOf(playingMessage) + 1; i > 0 && i < items.size(); i++) {
            IMMessage next = items.get(i);
            if (next.getMsgType() == MsgTypeEnum.audio && next.getDirect() == MsgDirectionEnum.In
                    && next.getStatus() != MsgStatusEnum.read) {
                // Marked read before playing, so the next onPlayEnd does not pick this message
                // again, and the SDK copy is updated to match.
                next.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(next);
                adapter.notifyDataSetChanged();
                // Returns right after scheduling, so each end starts at most one follow-up; the
                // new message becomes playingMessage for the next search.
                startPlayAudioDelay(500, next, audioControlListener);
                return;
            }
        }
    }
}
