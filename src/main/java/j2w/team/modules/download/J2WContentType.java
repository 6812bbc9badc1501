/*
 * An immutable MIME type value for uploads, with three presets and a factory that can add a
 * charset.
 */
package j2w.team.modules.download;

/**
 * Description: 上传文件的类型<br/>
 */
public class J2WContentType {

    public static final J2WContentType IMAGE_PNG = create("image/png", null);

    public static final J2WContentType IMAGE_JPG = create("image/jpeg", null);

    public static final J2WContentType DEFAULT_FILE = create("application/octet-stream", null);

    final String contentType;

    private J2WContentType(String contentType) {
        this.contentType = contentType;
    }

    public static J2WContentType create(String type, String charset) {
        // With a charset the value becomes, for example, text/plain; charset=UTF-8, and with null
        // it is the type alone.
        return new J2WContentType(charset == null ? type : type + "; charset=" + charset);
    }
}
