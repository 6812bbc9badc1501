package com.elralix.kemai.common.media.audioplayer;

/**
 * 可播放的语音
 */
public interface Playable {
    long getDuration();
}
