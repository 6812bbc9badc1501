/*
 * One text field of a multipart upload form, as key and value.
 */
package j2w.team.modules.download;

/**
 * Description: 上传表单中的一项文字字段<br/>
 */
public class J2WFromData {

    public String key;

    public String value;
}
