/*
 * Records AMR-NB audio from the microphone into a new file named by timestamp, using one lazily
 * created MediaRecorder held by a single shared instance. Callers run prepare with a directory,
 * then start, then stop or cancle. The isPrepared flag gates start and the volume reads, and stop
 * and release clear it. An optional listener is told when prepare succeeds.
 */
package com.elralix.kemai.view.im.voice;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class RecorderManager {

    private MediaRecorder recorder;
    private boolean isPrepared;
    private static RecorderManager mInstance;

    private String mCurrentSavePath;

    private String mfileName;

    private  int maxDuration = 1000*60;

    //录音准备完成回调
    private OnPreparedOkListener preparedOkListener;

    private RecorderManager() {

    }

    /**
     * Checks again inside the class lock, so two threads that both pass the first check do not
     * both create an instance.
     */
    public static RecorderManager getInstance() {
        if (mInstance == null) {
            synchronized (RecorderManager.class) {

                if (mInstance == null) {
                    mInstance = new RecorderManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * isPrepared is cleared first, so start refuses to run if this prepare fails partway.
     */
    public void prepare(String audioPath) {
        setIsPrepared(false);

        File savePathDir = new File(audioPath);
        if (!savePathDir.exists()) {
            savePathDir.mkdirs();
        }
        //以时间戳生成文件名字
        String fileName = System.currentTimeMillis()+".amr";
        File filePath = new File(savePathDir, fileName);
        mCurrentSavePath = filePath.getAbsolutePath();
        mfileName = fileName;
        if (!filePath.exists()) {
            try {
                filePath.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The recorder is reused after stop or reset, both of which return it to its initial
        // state; after release, a new one is built.
        if(recorder == null){

            recorder = new MediaRecorder();
        }
        //设置录音来源、输出格式和输出的文件
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setOutputFile(filePath.getAbsolutePath());
        //设置文件的录音格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        // Caps recording at 60,000 ms, at which point MediaRecorder stops on its own.
        recorder.setMaxDuration(maxDuration);

        try {
            recorder.prepare();
            setIsPrepared(true);
            if (preparedOkListener != null) {

                preparedOkListener.preparedOk();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void start() {

        if(isPrepared())
            recorder.start();
            else
            Log.e("RecorderManager","录音还没有准备好");
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
     * when it is stopped right after start; the recorder is then reset instead.
     */
    public void stop(){
        if(recorder!=null){
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e("RecorderManager", e.toString());
                recorder.reset();
            }
            setIsPrepared(false);
        }

    }

    public void release(){
        if(recorder!=null){
            recorder.release();
            recorder = null ;
            setIsPrepared(false);

        }

    }

    public void cancle(){

        stop();
        File file = new File(mCurrentSavePath);
        if(file.exists()){
            file.delete();
        }

    }

    /**
     * Scales the latest peak amplitude (0 to 32767) into 1..maxLevel. With maxLevel 7 and
     * amplitude 16384: 7*16384/32768 + 1 = 4. Errors, a null recorder and the unprepared state all
     * give 1.
     */
    public int getVolumLevel(int maxLevel) {
        if (isPrepared()) {
            try {
                if(recorder!=null)
                    return maxLevel * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {

            }

        }
        return 1;
    }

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

    public interface OnPreparedOkListener {
        void preparedOk();
    }

}
