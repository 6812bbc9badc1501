/*
 * Holds the full address that J2WRestAdapter builds for a method returning J2WUrl.
 */
package j2w.team.modules.http;

/**
 * Description: 返回类型为J2WUrl的接口方法不发请求,只给出拼好的完整地址(如上传地址)<br/>
 */
public class J2WUrl {

    public String url;

    public J2WUrl(String url) {
        this.url = url;
    }
}
