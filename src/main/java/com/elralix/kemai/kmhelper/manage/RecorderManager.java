/*
 * Records microphone audio as AMR-NB into a new UUID-named voice file, tracked by one
 * MediaRecorder and two flags. prepare requests audio focus, builds and prepares the recorder, and
 * marks it ready and notifies the listener only when configuring and preparing each take 500 ms or
 * less. start runs only after that; stop ends recording and abandons focus, cancle also deletes
 * the file, and release frees the recorder.
 */
package com.elralix.kemai.kmhelper.manage;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.util.Log;

import com.elralix.kemai.common.utils.KMSyncImgUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.modules.log.L;

import java.io.File;
import java.util.UUID;

/**
 * <pre>
 *     desc   : 录音管理器
 * </pre>
 */
public class RecorderManager implements AudioManager.OnAudioFocusChangeListener {
    /**音频录入类*/
    private MediaRecorder recorder;
    /**当前录入文件保存路径和文件名*/
    private String mCurrentSavePath, mfileName;
    /**准备完成监听*/
    private OnPreparedOkListener preparedOkListener ;
    /**设置最长录制时间,单位毫秒*/
    private int maxDuration = 1 * 60 * 1000;
    /**是否准备好、是否已开始*/
    private boolean isPrepared, isStart;

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent loss only abandons focus; the recorder and flags are left as they are, and the
        // other cases do nothing.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 你已经重新获得了音频焦点。你可以把音频回复到以前的音量
                // 开始播放你暂停了的音频

                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 你失去了音频焦点已经一段时间了。你必须尽可能快
                // 地释放掉这个AudioUtils。清除所有的资源。比如
                // 复位音频监听器。
                giveUpAudioFoucus();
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

    public void prepare(){
        // 录制前请求AudioFocus
        requestAudioFoucus();
        setIsPrepared(false);
        try {
            // A fresh UUID name gives each prepare its own file, whose path and name are exposed
            // through the getters below.
            String fileName = UUID.randomUUID().toString();
            File file = KMSyncImgUtils.createKemaiVoiceFile(fileName);
            mCurrentSavePath = file.getAbsolutePath();
            mfileName = file.getName();

            long setupStart = System.currentTimeMillis();
            //创建音频录入对象
            recorder = new MediaRecorder();
            //设置输出文件路径
            recorder.setOutputFile(mCurrentSavePath);
            //从麦克风获取声音
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //音频输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //音频编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            //设置最长录制时间
            recorder.setMaxDuration(maxDuration);
            // 准备
            long prepareStart = System.currentTimeMillis();
            recorder.prepare();
            long prepareEnd = System.currentTimeMillis();
            // 创建或准备耗时超过500毫秒则视为录音不可用
            long prepareTime = prepareEnd - prepareStart;
            long SAMSUNG_ERROR =  prepareStart - setupStart;
            // The first span times building and configuring, the second times prepare; e.g. 620 ms
            // of setup with a 40 ms prepare exceeds 500, so cancle deletes the file and preparedOk
            // is never called.
            if(prepareTime > 500 || SAMSUNG_ERROR > 500){
                cancle();
                recorder.reset();
            } else {
                setIsPrepared(true);
                if (preparedOkListener != null){
                    preparedOkListener.preparedOk();
                }
            }
        } catch (Exception e) {
            // Any failure leaves the manager unprepared; stop then abandons focus without calling
            // recorder.stop, since isStart is still false.
            L.e(e.toString());
            setIsPrepared(false);
            KMHelper.toast().show("录音初始化异常");
            stop();
        }
    }
    /***
     * 请求音频焦点
     *
     * @return 请求是否失败
     */
    private boolean requestAudioFoucus() {
        AudioManager am = (AudioManager) KMHelper.getInstance().getSystemService(Context.AUDIO_SERVICE);
        int result = am.requestAudioFocus(this,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            return true;
        }
        return false;
    }
    /***
     * 丢弃音频焦点
     */
    private void giveUpAudioFoucus() {
        AudioManager audioManager = (AudioManager) KMHelper.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(this);
    }
    /**开始录音*/
    public void start() {
        if(isPrepared()){
            if (recorder != null) {
                recorder.start();
            }
            isStart = true;
        } else {
            Log.e("RecorderManager", "录音还没有准备好");
        }
    }
    /**结束录音*/
    public void stop() {
        if(isStart){
            if (recorder != null) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid data was
                    // recorded, for example right after start; it is logged and the flags are
                    // still reset.
                    recorder.stop();
                } catch (RuntimeException e) {
                    L.e(e.toString());
                }
            }
            isStart = false;
        }
        setIsPrepared(false);
        giveUpAudioFoucus();
    }
    /**释放录音器*/
    public void release() {
        // Focus is not abandoned here; stop or cancle gives it back.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        setIsPrepared(false);
        preparedOkListener = null;
    }
    /**取消录音*/
    public void cancle() {
        stop();
        // Needs a prior prepare that set mCurrentSavePath.
        File file = new File(mCurrentSavePath);
        if (file.exists()) {
            file.delete();
        }
    }
    /**获取录音音量*/
    public int getVolumLevel(int maxLevel) {
        if (isPrepared() && recorder != null){
            try
            {
                // getMaxAmplitude is 0 to 32767, so results span 1 to maxLevel; e.g. 16384 with
                // maxLevel 7 gives 16384*7/32768 = 3, plus 1 = 4.
                return recorder.getMaxAmplitude() * maxLevel / 32768 + 1;
            }
            catch (Exception e)
            {
                //  Do nothings
            }

        }
        return 1;
    }

    /**设置准备完成监听*/
    public void setPreparedOkListener(OnPreparedOkListener preparedOkListener) {
        this.preparedOkListener = preparedOkListener;
    }
    public String getCurrentSavePath() {
        return mCurrentSavePath;
    }
    public String getCurrentFileName() {
        return mfileName;
    }
    public boolean isPrepared() {
        return isPrepared;
    }
    public void setIsPrepared(boolean isPrepared) {
        this.isPrepared = isPrepared;
    }

    /**录音准备完成回调接口*/
    public interface OnPreparedOkListener{
        public void preparedOk();
    }
}
