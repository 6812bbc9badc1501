package com.elralix.kemai.common.media.audioplayer;

/**
 * 可播放的音频：文件路径和时长（毫秒）
 */
public interface Playable {

    long getDuration();

    String getPath();
}
