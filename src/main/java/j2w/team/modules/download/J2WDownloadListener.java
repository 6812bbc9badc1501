/*
 * Callbacks that J2WDownloadManager posts to the main thread for each download, keyed by the
 * returned request id.
 */
package j2w.team.modules.download;

/**
 * Description: 下载回调(主线程)<br/>
 */
public interface J2WDownloadListener {

    void onDownloadComplete(int requestId);

    void onDownloadFailed(int requestId, int errorCode, String errorMessage);

    void onDownloadProgress(int requestId, long totalSize, long downloadedSize, int percent);
}
