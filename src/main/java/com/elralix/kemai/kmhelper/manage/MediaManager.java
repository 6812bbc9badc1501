/*
 * Plays voice clips through one shared MediaPlayer, first fetching them into a local voice cache
 * when asked. The three-argument play either plays a path directly or resolves the cached file,
 * downloading it through KMHelper.downloader() when absent. The two-argument play requests audio
 * focus, then resets, prepares and starts the player on a worker thread while holding this
 * object's lock, which init and release also take. currentFilePath and the stored listener
 * describe the clip in progress; the completion and error callbacks clear the path and abandon
 * focus through stop.
 */
package com.elralix.kemai.kmhelper.manage;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.elralix.kemai.KMURLEndpoint;
import com.elralix.kemai.common.utils.KMSyncImgUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.nostra13.universalimageloader.utils.L;

import j2w.team.modules.download.J2WDownloadListener;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 *     desc   :播放声音管理器
 * </pre>
 */
public class MediaManager implements MediaPlayer.OnErrorListener,MediaPlayer.OnCompletionListener,AudioManager.OnAudioFocusChangeListener{
    /**音频播放类*/
    private MediaPlayer mMediaPlayer;
    /**
     * Set by each play just before prepare and reset to an empty string on completion, error or
     * failed setup, so isPlayingThisOne matches only the current clip.
     */
    private String currentFilePath;
    private OnRecoderCompletionListener onRecoderCompletionListener;
    private OnDownLoadListener onDownLoadListener;

    /**初始化音频播放器播放*/
    public void init(){
        // Shares the monitor with release and the play worker, so the null check and creation
        // cannot interleave with another thread releasing the player.
        synchronized (this) {
            if(mMediaPlayer==null){
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnErrorListener(MediaManager.this);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        }
    }
    /**是否初始化音频播放器*/
    public boolean isInit(){
        return mMediaPlayer != null;
    }
    /**释放音频播放器*/
    public synchronized void release(){
        // After release the field is nulled, so isInit turns false and the next play builds a new
        // player through init.
        if(mMediaPlayer != null ){
            mMediaPlayer.stop();
        }
        if(mMediaPlayer != null ){
            mMediaPlayer.release();
        }
        this.onRecoderCompletionListener = null;
        mMediaPlayer = null;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not follow with
        // onCompletion and the listener hears only errorListener.
        stop();
        currentFilePath = "";
        if(onRecoderCompletionListener != null){
            onRecoderCompletionListener.errorListener();
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player has already finished, so stop mainly abandons the audio focus taken in play.
        stop();
        currentFilePath = "";
        if(onRecoderCompletionListener != null){
            onRecoderCompletionListener.completionListener();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent loss acts; regain and both transient losses leave playback running at its
        // current volume.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 你已经重新获得了音频焦点。你可以把音频回复到以前的音量
                // 开始播放你暂停了的音频

                break;
            // On permanent focus loss playback is stopped and the focus is abandoned.
            case AudioManager.AUDIOFOCUS_LOSS:
                // 你失去了音频焦点已经一段时间了。你必须尽可能快
                // 地释放掉这个AudioUtils。清除所有的资源。比如
                // 复位音频监听器。
                stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 你失去了音频焦点，但是马上就能恢复（预计很短的时间）
                // 你必须停止所有的音频，但是保持你当前的状态，这样你
                // 能够不用重新定义就能快速回复。
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 你失去了音频焦点，但是你可以带着音量很低的状态（当前最大音量的10%）继续
                // 播放
                break;
        }
    }

    /**下载音频，本地已有时直接回调
     * @param filePath 音频路径
     * @param onDownLoadListener 下载监听*/
    public void download(final String filePath, final OnDownLoadListener onDownLoadListener) {
        //获取音频名称
        String fileName =  filePath.substring(filePath.lastIndexOf("/")+1,filePath.length() - 4);
        // The cache key is the last path segment minus its final four characters, e.g.
        // "voice/a/abc.amr" gives "abc"; the path needs at least four characters after its last
        // slash or substring throws.
        final File file = KMSyncImgUtils.getKemaiVoiceFile(fileName);
        if(file.exists()){
            if(onDownLoadListener != null){
                onDownLoadListener.onDownloadSuccess(file.getAbsolutePath());
            }
        } else {
            // The filePath is relative and is appended to the domain from getImageomainName(IMAGE_BIZ) to
            // form the download URL.
            final String url = KMURLEndpoint.getImageomainName(KMURLEndpoint.IMAGE_BIZ) + filePath;
            // The downloader takes directory and file name separately, so the cache path is split
            // at its last slash.
            final String path = file.getAbsolutePath();
            L.e("开始下载");
            //下载音频
            KMHelper.downloader().download(url,path.substring(0,path.lastIndexOf("/")),path.substring(path.lastIndexOf("/")+1),new J2WDownloadListener(){

                @Override
                public void onDownloadComplete(int id) {
                    L.e("下载完成    "+path.substring(path.lastIndexOf("/")+1) +"    "+ id);
                    if(onDownLoadListener != null){
                        onDownLoadListener.onDownloadSuccess(path);
                    }
                }

                @Override
                public void onDownloadFailed(int id, int errorCode, String errorMsg) {
                    L.e("下载失败    "+path.substring(path.lastIndexOf("/")+1) +"    "+ id +"    "+errorCode+"    "+errorMsg);
                    // Removing the partial file keeps the exists check from treating it as cached,
                    // so the next call downloads again.
                    file.delete();
                    if(onDownLoadListener != null){
                        onDownLoadListener.onDownloadFail();
                    }
                }

                @Override
                public void onDownloadProgress(int id, long downloadBytes, long totalBytes,
                    int percent) {
                    L.e("正在下载    "+path.substring(path.lastIndexOf("/")+1) +"    "+ id +"    "+downloadBytes+"    "+totalBytes+"    "+percent);
                }
            });
        }
    }

    /**播放音频
     * @param filePath 音频路径
     * @param isCache 是否读取本地缓存，没有时先下载再播放*/
    public void play(String filePath, OnRecoderCompletionListener recoderCompletionListener, boolean isCache) {
        L.e("play    " + filePath);
        // With isCache the cached copy is played, downloaded first when missing; without it the
        // path itself is played.
        if(isCache){
            final String fileName =  filePath.substring(filePath.lastIndexOf("/")+1,filePath.length() - 4);//获取音频名称
            final File file = KMSyncImgUtils.getKemaiVoiceFile(fileName);//获取缓存文件
            if(file.exists()){
                L.e("本地已有");
                play(file.getAbsolutePath(),recoderCompletionListener);//播放文件
            } else {
                final String url = KMURLEndpoint.getImageomainName(KMURLEndpoint.IMAGE_BIZ) + filePath;
                final String path = file.getAbsolutePath();
                L.e("开始下载");
                KMHelper.downloader().download(url,path.substring(0,path.lastIndexOf("/")),path.substring(path.lastIndexOf("/")+1),new J2WDownloadListener(){

                    @Override
                    public void onDownloadComplete(int id) {
                        L.e("下载完成    "+path.substring(path.lastIndexOf("/")+1) +"    "+ id);
                        play(file.getAbsolutePath(),recoderCompletionListener);//播放文件
                    }

                    @Override
                    public void onDownloadFailed(int id, int errorCode, String errorMsg) {
                        L.e("下载失败    "+path.substring(path.lastIndexOf("/")+1) +"    "+ id +"    "+errorCode+"    "+errorMsg);
                        // Deleting the file lets a later cached play retry the download; the
                        // caller hears of it through the same errorListener as a playback error.
                        file.delete();
                        recoderCompletionListener.errorListener();
                    }

                    @Override
                    public void onDownloadProgress(int id, long downloadBytes, long totalBytes,
                        int percent) {
                        L.e("正在下载    "+path.substring(path.lastIndexOf("/")+1) +"    "+ id +"    "+downloadBytes+"    "+totalBytes+"    "+percent);
                    }
                });
            }
        } else {
            play(filePath,recoderCompletionListener);//播放文件
        }
    }

    /***
     * 播放音频文件
     *
     * @param filePath
     */
    public void play(final String filePath, final OnRecoderCompletionListener recoderCompletionListener) {
        L.e("开始播放    " + filePath);
        // 开始播放时，请求AudioFocus
        requestAudioFoucus();
        // 播放操作在子线程下进行
        KMHelper.threadPoolHelper().getWorkExecutorService().execute(new Runnable() {

            @Override
            public void run() {
                // Holding the lock across reset, setDataSource, prepare and start keeps release or
                // a second play from touching the player mid-setup.
                synchronized (MediaManager.this) {
                if (!isInit()) {
                    init();
                }
                try {
                    // 如果此时播放器的状态是播放状态，则停止之
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    // reset returns the player to its idle state, the only state in which
                    // setDataSource is accepted.
                    mMediaPlayer.reset();//重置播放器
                    //设置播放文件路径
                    mMediaPlayer.setDataSource(filePath);
                    //播放完成监听
                    mMediaPlayer.setOnCompletionListener(MediaManager.this);
                    // Recorded before prepare and start so callbacks for this clip reach this
                    // listener and isPlayingThisOne sees this path.
                    currentFilePath = filePath;
                    MediaManager.this.onRecoderCompletionListener = recoderCompletionListener;
                    // 语音文件准备就绪后再播放
                    mMediaPlayer.prepare();
                    // prepare above runs synchronously on this worker thread, so start follows
                    // only a ready player.
                    mMediaPlayer.start();
                } catch (IllegalArgumentException | IOException e) {
                    // Only an invalid or unreadable data source is caught here; clearing the path
                    // makes isPlayingThisOne report false.
                    e.printStackTrace();
                    currentFilePath = "";
                    // the listeners touch views, so they hear of it on the main thread
                    if (recoderCompletionListener != null) {
                        KMHelper.mainLooper().execute(new Runnable() {
                            @Override
                            public void run() {
                                recoderCompletionListener.errorListener();
                            }
                        });
                    }
                }
                }
            }
        });
    }

    public boolean isPlayingThisOne(String filePath) {
        // True only when the path is the one last handed to play and the player is running; an
        // empty current path after completion or error gives false.
        if(mMediaPlayer != null && !TextUtils.isEmpty(currentFilePath) && currentFilePath.equals(filePath)){
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    public void stop() {
        // Focus is abandoned even when nothing was playing.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        giveUpAudioFoucus();
    }

    /** 缩小音量 */
    public void reduceVolume() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.setVolume(0.1f, 0.1f);
        }
    }

    /**
     * 请求音频焦点
     *
     * @return 请求是否失败
     */
    private boolean requestAudioFoucus() {
        // Asks for permanent focus on the music stream with this manager as listener; returns true
        // when the request failed.
        AudioManager am = (AudioManager) KMHelper.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int result = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            return true;
        }
        return false;
    }

    /**
     * 丢弃音频焦点
     */
    private void giveUpAudioFoucus() {
        AudioManager am = (AudioManager) KMHelper.getInstance().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);
    }

    /**音频播放完成监听接口*/
    public interface OnRecoderCompletionListener {
        public void completionListener();
        /**
         * Called on a playback error, a failed setup in play, or a failed download in the cached
         * play.
         */
        public void errorListener();
    }
    /**音频下载监听接口*/
    public interface OnDownLoadListener {
        /**
         * Receives an absolute local path, of an existing cache file or of the newly downloaded
         * one.
         */
        public void onDownloadSuccess(String filePath);
        public void onDownloadFail();
    }
}
