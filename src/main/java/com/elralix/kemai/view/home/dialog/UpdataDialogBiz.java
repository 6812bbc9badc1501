/*
 * Business logic behind the app-update dialog. It restores the update details from a Bundle, then
 * onUpdate either installs an already downloaded APK or downloads a new one through KMHelper's
 * downloader. Downloads are saved under a temporary name and renamed to kemai_<version>.apk on
 * completion, so a finished file is reused next time while a partial one is not. Progress, failure
 * and completion reach the dialog only while it is attached, and detach cancels the last download
 * seen.
 */
package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;
import android.os.Environment;

import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;
import j2w.team.modules.download.J2WDownloadListener;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
*
 * app新版本下载dialog
*/
public class UpdataDialogBiz extends J2WBiz<IUpdateDialog> implements IUpdateDialogBiz,J2WDownloadListener {

    String content;
    String version;
    String appUrl;
    int isForceUpdate;
    String fileTempName;//文件临时名称
    int loadingFileId;
    /**
     * Download directory under external storage; it is set only in initData, and only when the
     * bundle is non-null.
     */
    String FILE_PATH ;

    @Override
    public void initData(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            FILE_PATH = Environment.getExternalStorageDirectory() +"/.kemai/apk";
            this.appUrl = savedInstanceState.getString("IS_FORCE_UPDATE");
            this.content = savedInstanceState.getString("UPDATE_INFO");
            this.version = savedInstanceState.getString("VALUE_VERSION");
            this.isForceUpdate =savedInstanceState.getInt("UPDATE_CONTENT");
            ui().initView(content);
        }
    }

    @Override
    public void onUpdate() {
        ui().setProgress(0);
        File apk = apkFile();
        if (apk.exists()){
            ui().install(apk);
        }else{
            File filePath = new File(FILE_PATH);
            try {
                FileUtils.forceMkdir(filePath);
                // File.createTempFile needs a non-null version of at least three characters; for
                // example, version 2.1 gives a name like 2.1, then random digits, then .apk.
                File tempFile = File.createTempFile(version,".apk",filePath);
                fileTempName = tempFile.getName();
                KMHelper.downloader().download(appUrl,filePath.getPath(),fileTempName,this);
            } catch (IOException e) {
                ui().failedShow();
            }
        }
    }
    private File apkFile(){
        return new File(FILE_PATH,"kemai_"+version+".apk");
    }

    @Override
    public boolean isForceUpdate() {
        return this.isForceUpdate== 1;
    }
    @Override
    public void onDownloadComplete(int fileId) {
        this.loadingFileId = fileId;
        File apkTemp = new File(FILE_PATH,fileTempName);
        File apk = apkFile();
        apkTemp.renameTo(apk);
        if(isUI()){
            ui().install(apk);
        }
    }

    @Override
    public void onDownloadFailed(int fileId,int errorCode, String msg) {
        this.loadingFileId = fileId;
        KMHelper.toast().show("下载失败");
        if(isUI()){
            ui().failedShow();
        }
    }


    @Override
    public void onDownloadProgress(int fileId,long real, long total, int progress) {

        this.loadingFileId = fileId;
        if(isUI()){
            ui().setProgress(progress);
        }
    }

    @Override
    public void detach(){
        super.detach();
        // loadingFileId is 0 until a download callback arrives.
        KMHelper.downloader().cancel(loadingFileId);
    }

}
