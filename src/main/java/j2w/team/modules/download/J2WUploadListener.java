/*
 * Main-thread callbacks for one upload. J2WDownloadManager reads T from the implementing class to
 * parse the reply JSON.
 */
package j2w.team.modules.download;

/**
 * Description: 上传回调(主线程),返回的JSON转成T<br/>
 */
public interface J2WUploadListener<T> {

    void onUploadComplete(int requestId, T model);

    void onUploadFailed(int requestId, int errorCode, String errorMessage);

    void onUploadProgress(int requestId, long totalSize, long uploadedSize, int percent);
}
