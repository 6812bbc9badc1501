/*
 * One request header added to an upload; headers with a null value are skipped.
 */
package j2w.team.modules.download;

/**
 * Description: 上传请求头<br/>
 */
public class J2WUploadHeader {

    public String headerName;

    public String headerValue;
}
