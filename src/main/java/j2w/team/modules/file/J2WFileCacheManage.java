/*
 * Persists objects as UTF-8 JSON files in an app-private directory and reads them back by file
 * name. configureCache must run first to set the directory. The three file methods are
 * synchronized on the instance, so reads, writes and deletes through one manager never overlap.
 */
package j2w.team.modules.file;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Description: 对象文件缓存:对象以JSON存成应用私有目录下的一个文件,按文件名读写,重启后仍在<br/>
 */
public class J2WFileCacheManage {

    private final Gson gson = new Gson();

    private File cacheDir;

    /** 应用启动时调用,确定缓存目录 */
    public void configureCache(Context context) {
        cacheDir = new File(context.getFilesDir(), "j2w_file_cache");
        // mkdirs just returns false when the directory already exists, so repeated calls do no
        // harm.
        cacheDir.mkdirs();
    }

    public synchronized void writeObjectFile(String fileName, Object object) {
        try {
            // Overwrites any file of the same name; an IO failure becomes an unchecked
            // IllegalStateException.
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(cacheDir, fileName)), "UTF-8");
            try {
                gson.toJson(object, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("缓存写入失败: " + fileName, e);
        }
    }

    /** 没有该文件或内容无法读出时为 null */
    public synchronized <T> T readObjectFile(String fileName, Class<T> clazz) {
        File file = new File(cacheDir, fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            try {
                return gson.fromJson(reader, clazz);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            // Any read or parse error is swallowed and reported the same way as a missing file.
            return null;
        }
    }

    public synchronized void deleteFile(String fileName) {
        new File(cacheDir, fileName).delete();
    }
}
