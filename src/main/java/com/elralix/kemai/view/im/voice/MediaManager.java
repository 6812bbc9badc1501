/*
 * Plays one voice file at a time through a static MediaPlayer shared by all callers, with
 * currentFilePath recording which file it holds. If playSound is given that same path, it restarts
 * the existing player. For a new path it resets the player, loads the file on the current stream
 * and starts it. setAudioType moves playback to another stream by replaying the held file. When
 * playback completes, the player stops and the listener receives the path once, then is dropped.
 */
package com.elralix.kemai.view.im.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;

import java.io.IOException;

public class MediaManager {

    private static MediaPlayer mMediaPlayer ;
    private static int typeStream = AudioManager.STREAM_MUSIC;
    private static String currentFilePath ;
    /**
     * Stored on every playSound call, even when the path is empty, and cleared after its one
     * completion callback.
     */
    private static OnRecoderCompletionListener onRecoderCompletionListener;

    public static void playSound(String filePath,OnRecoderCompletionListener onRecoderCompletionListener_) {

        onRecoderCompletionListener = onRecoderCompletionListener_;

        if(TextUtils.isEmpty(filePath))
        {
            J2WHelper.toast().show("语音文件为空");

            return ;
        }

        // The player already holds this file, so nothing is reloaded. A player stopped by the
        // completion handler must be prepared again before start; an IOException from prepare is
        // only printed.
        if(!TextUtils.isEmpty(currentFilePath) && currentFilePath.equals(filePath))
        {
            L.e("原来的路径    "+filePath);

            if(!mMediaPlayer.isPlaying()){

                try {
                    mMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            mMediaPlayer.start();
            return;
        }

        L.e("新的路径    "+filePath);
        // The new path is stored before the data source is set; it is cleared again when
        // setDataSource or prepare fails, so the next play of it sets the player up anew.
        currentFilePath = filePath ;

        // The first use builds the player with an error listener that resets it; returning false
        // from onError makes MediaPlayer also call the completion listener.
        if(mMediaPlayer == null)
        {
            mMediaPlayer = new MediaPlayer();

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.reset();
                    }


                    return false;
                }
            });
        }else {

                mMediaPlayer.reset();

        }

            try {

                mMediaPlayer.setDataSource(filePath);
                // Playback uses the stream that setAudioType chose last.
                mMediaPlayer.setAudioStreamType(typeStream);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stop();
                        if(onRecoderCompletionListener !=null)
                        {
                            onRecoderCompletionListener.recoderCompletionListener(currentFilePath);
                            onRecoderCompletionListener = null ;
                        }
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                currentFilePath = null;
            }



    }

    public static void setAudioType(int audioType){

        L.e("setAudioType     ");
        // Only acts while sound is playing on another stream; it then plays the current path
        // anew on the new stream, with the same listener.
        if(mMediaPlayer !=null && mMediaPlayer.isPlaying() && typeStream != audioType)
        {

                // currentFilePath is cleared first so that playSound skips the same-path branch
                // and reloads the file on the new stream, restarting it from the beginning. When
                // nothing is playing, or the stream already matches, typeStream is left as it was.
                typeStream = audioType ;
                String filePath = currentFilePath;
                currentFilePath = null;
                playSound(filePath,onRecoderCompletionListener);

        }

    }

    public static boolean isPlayingThisOne(String filePath){

        if(mMediaPlayer !=null && !TextUtils.isEmpty(currentFilePath) && currentFilePath.equals(filePath))
        {
            return mMediaPlayer.isPlaying();
        }

        return false ;
    }

    /**
     * Does not reset the player or clear currentFilePath, so a later playSound with the same path
     * takes the prepare-then-start branch.
     */
    public static void stop(){
        if(mMediaPlayer !=null)
            mMediaPlayer.stop();
    }


    public static void release()
    {
        if(mMediaPlayer !=null)
        {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // the released player no longer holds this file
            currentFilePath = null;
        }
    }

    public static void reduceVolume(){
        if(mMediaPlayer !=null && mMediaPlayer.isPlaying())
            mMediaPlayer.setVolume(0.1f,0.1f);
    }


    public interface OnRecoderCompletionListener{

       void recoderCompletionListener(String filePath);
    }

}
