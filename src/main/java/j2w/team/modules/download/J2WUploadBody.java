package j2w.team.modules.download;

import java.io.File;
import java.util.List;

/**
 * Description: 上传的表单:文字字段 + 一个文件(可为空)<br/>
 * headerName/headerValue 说明文件段,如 Content-Disposition / file:文件段的表单名为 file.
 */
public class J2WUploadBody<T> {

    public List<J2WFromData> j2wFromData;

    public File file;

    public String headerName;

    public String headerValue;
}
