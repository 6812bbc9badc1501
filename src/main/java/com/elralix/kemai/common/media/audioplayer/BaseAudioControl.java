package com.elralix.kemai.common.media.audioplayer;

/**
 * 语音播放控制的基类：播放中的语音和接收播放进度的监听
 */
public abstract class BaseAudioControl {

    protected Playable currentPlayable;
    protected AudioControlListener audioControlListener;

    /** 换一个监听（列表复用条目时） */
    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    public interface AudioControlListener {
        /** 开始播放 */
        void onAudioControllerReady(Playable playable);

        /** 播放结束或停止 */
        void onEndPlay(Playable playable);

        /** 播放进度（毫秒） */
        void updatePlayingProgress(Playable playable, long currentPosition);
    }
}
