/*
 * Plays one audio file at a time with a MediaPlayer, prepared synchronously on the calling thread.
 * startPlay first stops whatever is playing, which reports onEndPlay for it, and then starts the
 * new item. While playing, a main-thread Runnable reports the position every 500 ms. On natural
 * completion the player is released and the onPlayEnd hook runs.
 */
package com.elralix.kemai.common.media.audioplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 音频播放：一次只放一段，换一段或 stopAudio 时停掉前一段；准备好、放完时告诉监听者
 */
public abstract class BaseAudioControl {

    public interface AudioControlListener {
        /**
         * 开始播放
         */
        void onAudioControllerReady(Playable playable);

        /**
         * 放完、出错或被停掉
         */
        void onEndPlay(Playable playable);

        /**
         * 播放进度（毫秒），播放时每半秒一次
         */
        void updatePlayingProgress(Playable playable, long currentPosition);
    }

    protected final Context mContext;

    protected final Handler handler = new Handler(Looper.getMainLooper());

    protected AudioControlListener audioControlListener;

    private MediaPlayer player;

    private Playable currentPlayable;

    /**
     * Reschedules itself only while a player and a listener both exist, so the loop ends on its
     * own after stopAudio.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && audioControlListener != null) {
                audioControlListener.updatePlayingProgress(currentPlayable, player.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    protected BaseAudioControl(Context context) {
        mContext = context;
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    protected void startPlay(final Playable playable, AudioControlListener listener) {
        // Runs before the listener is replaced, so the previous listener is the one told that its
        // item ended.
        stopAudio();
        audioControlListener = listener;
        currentPlayable = playable;
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases first, so onPlayEnd can start another item without a player still held.
                stopAudio();
                onPlayEnd();
            }
        });
        try {
            player.setDataSource(playable.getPath());
            // Blocks until the source is ready; any failure is handled in the catch below.
            player.prepare();
            player.start();
            if (audioControlListener != null) {
                audioControlListener.onAudioControllerReady(playable);
            }
            handler.post(progress);
        } catch (Exception e) {
            // A failed start ends with onEndPlay for this item, sent to the new listener.
            stopAudio();
        }
    }

    /**
     * 停止播放，正在放的那段算放完
     */
    public void stopAudio() {
        // Clears everything posted to this handler, including the progress loop.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
            if (audioControlListener != null) {
                // onEndPlay is sent only when a player existed, so repeated calls report nothing
                // more.
                audioControlListener.onEndPlay(currentPlayable);
            }
        }
    }

    /**
     * 一段自然放完后调用，子类可接着放下一段
     */
    protected void onPlayEnd() {
    }
}
