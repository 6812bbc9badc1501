/*
 * Manages local image files and turns image references into Uris for loading. Cache files use a
 * sharded tree: getKemaiPath splits a name into folders made from its first two, next two and last
 * two characters, and createKemaiFile, getKemaiUrl and copyContactToDB place files under
 * ".kemai/cache" on external storage. getImageUri tries the given path as a local file, then the
 * path under getDefaultPath (the app files directory plus ".kemai/"), and only then builds a
 * server URL, adding a per-type suffix from the config when flag is 2. Most methods print or log
 * failures instead of throwing, so a returned File or path does not prove the operation worked.
 */
package com.elralix.kemai.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elralix.kemai.KMURLEndpoint;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;
import j2w.team.common.utils.J2WCheckUtils;
import j2w.team.modules.log.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Filename: ImageUtils
 * Description: 图片工具
 */
public class ImageUtils {
    public static final float MAX_IMAGE_RATIO = 5.0F;

    /**
     * Type codes for getImageUri; only with flag 2 does each code pick its own thumbnail suffix
     * from the config, and any other value falls to the default branch with no suffix.
     */
    public static final int CUSTOMER_AVATAR = 0;//客户头像
    public static final int USER_AVATAR = 1;//个人头像
    public static final int THUMB_PRODUCT = 2;//产品图
    public static final int THUMB_NOTE = 3;//便签图
    public static final int THUMB_CUSTOMER_CARD = 4;//名片图

    public static final String SYMBOL_I = "/";
    public static final String SYMBOL_JPG = ".jpg";

    /**
     * Hidden folder name used on external storage and also as the folder that getDefaultPath adds
     * inside the app files directory.
     */
    public static final String APP_DIRECTORY_NAME = ".kemai";
    public static final String APP_DIRECTORY_NAME_CHACH = "cache";

    public static final String APP_DIRECTORY_NAME_FRESCO = APP_DIRECTORY_NAME + "/fresco";

    /**
     * Same name without the leading dot, used by bitmapToLocal and save2Kemai, so their files land
     * in a separate "kemai" folder rather than ".kemai".
     */
    public static final String APP_DIRECTORY_NAME_ = "kemai";

    /**
     * 根据URL路径找到文件
     *
     * @param path
     * @return
     */
    public static File findKemaiFile(String path) {
        // Resolves against the external storage root, so a relative path from getKemaiPath or
        // getKemaiUrl maps to the matching File there.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    public static File findKemaiFileFromAbsolute(String path) {
        return new File(path);
    }

    /**
     * 获取缓存路径
     *
     * @param name
     * @return
     */
    public static String getKemaiUrl(String name) {
        // Example: "abcdef12.jpg" has ".jpg" removed to give "abcdef12", getKemaiPath turns that
        // into ".kemai/cache/ab/cd/12", and the result is ".kemai/cache/ab/cd/12/abcdef12.jpg";
        // replace removes every ".jpg" occurrence, not only the suffix.
        return getKemaiPath(name.replace(SYMBOL_JPG, "")) + SYMBOL_I + name;
    }

    /**
     * A UUID string is always 36 characters, so the substrings in getKemaiPath cannot fail here;
     * the mkdirs result is ignored, and a failed createNewFile only prints a trace before the File
     * is returned anyway.
     */
    public static File createKemaiFile() {
        //生成随机UUID
        UUID uuid = UUID.randomUUID();
        String folderPath = getKemaiPath(uuid.toString());
        File folder = new File(Environment.getExternalStorageDirectory(), folderPath.toString());

        //创建缓存目录
        folder.mkdirs();

        File file = new File(folder, uuid.toString() + SYMBOL_JPG);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * The caller's name must have at least four characters or getKemaiPath throws
     * StringIndexOutOfBoundsException; the file is "<name>.jpg" in that name's sharded folder.
     */
    public static File createKemaiFile(String name) {
        String folderPath = getKemaiPath(name.toString());
        File folder = new File(Environment.getExternalStorageDirectory(), folderPath.toString());

        //创建缓存目录
        folder.mkdirs();

        //创建缓存文件
        File file = new File(folder, name.toString() + SYMBOL_JPG);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Relative path that callers resolve against external storage; "1234567890" gives
     * ".kemai/cache/12/34/90", while a four-character name repeats its last pair, so "abcd" gives
     * ".kemai/cache/ab/cd/cd".
     */
    public static String getKemaiPath(String name) {
        //生成目录结构
        return APP_DIRECTORY_NAME + "/" + APP_DIRECTORY_NAME_CHACH + SYMBOL_I
                + name.substring(0, 2) + SYMBOL_I
                + name.substring(2, 4) + SYMBOL_I
                + name.substring(name.toString().length() - 2, name.toString().length());
    }

    public static void createDirecotry(File src) {
        J2WCheckUtils.checkNotNull(src, "文件不为空");
        try {
            // forceMkdir also creates missing parents; a failure is only logged, so the caller
            // cannot tell whether the directory exists.
            org.apache.commons.io.FileUtils.forceMkdir(src);
        } catch (IOException e) {
            L.i("创建文件夹异常");
        }
    }

    public static String copyPhoto(String src, String target) {
        File srcFile = new File(src);
        File targetFile = new File(target);
        try {
            org.apache.commons.io.FileUtils.copyFile(srcFile, targetFile);
        } catch (IOException e) {
            L.i("拷贝文件失败");
        }
        // The target path is returned even when the copy failed and only a log line was written.
        return target;
    }

    public static File copyPhoto(File src, File target) {
        try {
            org.apache.commons.io.FileUtils.copyFile(src, target);
        } catch (IOException e) {
            L.i("拷贝文件失败");
        }
        return target;
    }

    public static void deleteFile(String path) {
        try {
            File srcFile = new File(path);
            // forceDelete throws for a missing file as well as for a failed delete, and both are
            // silently ignored here.
            org.apache.commons.io.FileUtils.forceDelete(srcFile);
        } catch (IOException e) {

        }
    }

    public static void deleteFile(File file) {
        try {
            org.apache.commons.io.FileUtils.forceDelete(file);
        } catch (IOException e) {

        }
    }

    public static int getFileSize(File file) {
        // Whole kilobytes, truncated: a 1535-byte file gives 1, and anything under 1024 bytes
        // gives 0.
        return Integer.parseInt(String.valueOf(file.length() / 1024));
    }

    public static boolean isExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 客户头像 (圆形) 放进列表行的 ImageView, 没有头像时用默认头像
     */
    public static void loadCustomerHead(String avatar, ImageView view) {
        // Cancelling first stops an in-flight load for a reused view from later replacing the
        // default head image.
        if (TextUtils.isEmpty(avatar)) {
            J2WHelper.picassoHelper().cancelRequest(view);
            view.setImageResource(R.mipmap.head_default);
        } else {
            // Flag 1 means the server URL gets no thumbnail suffix, since only flag 2 adds one;
            // the same default image serves as placeholder and error image.
            J2WHelper.picassoHelper().load(getImageUri(avatar, 1, CUSTOMER_AVATAR))
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .transform(new CircleTransform())
                    .into(view);
        }
    }

    /**
     * Fresco获取Uri
     *
     * @param path 需要解析的URL路径
     * @param type      0客户头像 1个人头像 2产品图 3便签图 4名片图
     * @return
     */
    public static Uri getImageUri(String path, int type) {
        // Uses flag 0, so a server URL from this overload never carries a thumbnail suffix.
        return getImageUri(path, 0, type);
    }

    public static Uri getImageUri(String path, int flag, int type) {
        String fullPath;
        Uri uri;
        // A null path yields a Uri of an empty string instead of an exception.
        if (path == null) {
            uri = Uri.parse("");
            return uri;
        }
        // 拼接URL
        fullPath = getDefaultPath().concat(path);
        //判断路径是否存在
        if (isExist(path)) {
            // Local files win over the server: first the path as given, then the same path under
            // getDefaultPath, so a relative path stored by copyContactToDB can load from disk when
            // it exists there.
            uri = Uri.parse("file://" + path);
            return uri;
            //判断拼接后路径是否存在
        } else if (isExist(fullPath)) {
            uri = Uri.parse("file://" + fullPath);
            return uri;
        }
        //不存在，则根据uuid 读取服务端图片
        else {
            // With flag 2 each type appends its config suffix, e.g. THUMB_PRODUCT gives domain +
            // path + thumbProductImage; any other flag or type uses domain + path alone.
            if (flag == 2) {
                switch (type) {
                    case CUSTOMER_AVATAR: {
                        uri = Uri.parse(KMURLEndpoint.getImageomainName(flag) + path + KMHelper.config().thumbCustomerAvatar);
                        return uri;
                    }
                    case USER_AVATAR: {
                        uri = Uri.parse(KMURLEndpoint.getImageomainName(flag) + path + KMHelper.config().thumbUserAvatar);
                        return uri;
                    }
                    case THUMB_PRODUCT: {
                        uri = Uri.parse(KMURLEndpoint.getImageomainName(flag) + path + KMHelper.config().thumbProductImage);
                        return uri;
                    }
                    case THUMB_NOTE: {
                        uri = Uri.parse(KMURLEndpoint.getImageomainName(flag) + path + KMHelper.config().thumbNoteImage);
                        return uri;
                    }
                    case THUMB_CUSTOMER_CARD: {
                        uri = Uri.parse(KMURLEndpoint.getImageomainName(flag) + path + KMHelper.config().thumbCustomerCardImage);
                        return uri;
                    }
                    default: {
                        uri = Uri.parse(KMURLEndpoint.getImageomainName(flag) + path);
                        return uri;
                    }
                }
            } else {
                uri = Uri.parse(KMURLEndpoint.getImageomainName(flag) + path);
                return uri;
            }
        }
    }

    /*通过文件夹名称获得Fresco文件夹*/
    public static File getDirctoryByName(String dircName) {
        // Returns ".kemai/fresco/<dircName>" on external storage, creating it when missing; a null
        // name, or a folder still absent after mkdirs, gives null.
        File dircFile = null;
        if (dircName != null) {
            File dir = new File(Environment.getExternalStorageDirectory(), APP_DIRECTORY_NAME_FRESCO);
            if (dir != null) {
                dircFile = new File(dir, dircName);
                if (dircFile != null && (!dircFile.exists())) {
                    dircFile.mkdirs();
                }
                if (dircFile != null && dircFile.exists()) {
                    return dircFile;
                }
            }
        }
        return null;
    }

    /*创建文件夹并且创建文件写入Bitmap*/
    public static File bitmapToFile(Bitmap bp, String fileName) {
        // Writes the bitmap as PNG to ".kemai/cache/<fileName>" on external storage; fileName is
        // used as given with no extension added, and after an exception strFile may still be
        // returned, unlike bitmapToLocal.
        File strFile = null;
        if (bp != null && fileName != null) {
            File dir = new File(Environment.getExternalStorageDirectory(), APP_DIRECTORY_NAME);
            if (dir != null) {
                dir = new File(dir, APP_DIRECTORY_NAME_CHACH);
                try {
                    if (dir == null && !dir.exists()) {
                        strFile = new File(dir, fileName);
                        if (strFile != null || strFile.exists()) {
                            strFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(strFile);
                        bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } else {
                        dir.mkdirs();
                        strFile = new File(dir, fileName);
                        if (strFile != null || strFile.exists()) {
                            strFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(strFile);
                        bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strFile;
    }

    /*创建文件夹并且创建文件写入Bitmap ,使用“kemai/cache”*/
    public static File bitmapToLocal(Bitmap bp, String fileName) {
        // Same steps as bitmapToFile but under "kemai/cache".
        File strFile = null;
        if (bp != null && fileName != null) {
            File dir = new File(Environment.getExternalStorageDirectory(), APP_DIRECTORY_NAME_);
            if (dir != null) {
                dir = new File(dir, APP_DIRECTORY_NAME_CHACH);
                try {
                    if (dir == null && !dir.exists()) {
                        strFile = new File(dir, fileName);
                        if (strFile != null || strFile.exists()) {
                            strFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(strFile);
                        bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    } else {
                        dir.mkdirs();
                        strFile = new File(dir, fileName);
                        if (strFile != null || strFile.exists()) {
                            strFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(strFile);
                        bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A file that could not be written is not handed back.
                    strFile = null;
                }
            }
        }
        return strFile;
    }

    /**
     * Writes straight into the external "kemai" folder with no cache subfolder; the File is
     * returned even when writing failed.
     */
    public static File save2Kemai(Bitmap bp, String fileName) {
        File strFile = null;
        if (bp != null && fileName != null) {
            File dir = new File(Environment.getExternalStorageDirectory(), APP_DIRECTORY_NAME_);
            try {
                if (dir == null && !dir.exists()) {
                    strFile = new File(dir, fileName);
                    if (strFile != null || strFile.exists()) {
                        strFile.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(strFile);
                    bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } else {
                    dir.mkdirs();
                    strFile = new File(dir, fileName);
                    if (strFile != null || strFile.exists()) {
                        strFile.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(strFile);
                    bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strFile;
    }


    /**
     * 读取照片方向
     *
     * @param filepath 照片路径
     * @return
     */
    public static int readPictureDegree(String filepath) {
        // Stays 0 for normal orientation, a missing tag, an unreadable file and the mirrored
        // orientations, since the switch only maps the three rotations.
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * The url serves as the name for createKemaiFile, so it needs at least four characters; the
     * bitmap is stored as JPEG at quality 100, and an IOException leaves the empty string as the
     * result.
     */
    public static String copyContactToDB(String url, Bitmap bitmap) {
        String relativePath = "";
        try {
            //在cache目录创建图片文件
            File file = ImageUtils.createKemaiFile(url);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // Any occurrence of getDefaultPath is removed from the file's path to form the stored
            // path.
            relativePath = file.getPath().replace(ImageUtils.getDefaultPath(), "");
        } catch (IOException e) {
        }
        return relativePath;
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is flushed or closed here, so
     * the caller owns both, and IOException propagates.
     */
    public static void copy(InputStream from, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int bytes_read;
        while (true) {
            bytes_read = from.read(buffer);
            if (bytes_read == -1)
                break;
            out.write(buffer, 0, bytes_read);
        }
    }

    public static String getDefaultPath() {
        StringBuilder result = new StringBuilder();
        // Produces "<filesDir>/.kemai/"; the trailing slash lets callers append a relative path
        // directly, as getImageUri does.
        result.append(KMHelper.getInstance().getFilesDir().getAbsolutePath()).append("/").append(APP_DIRECTORY_NAME).append(SYMBOL_I);
        return result.toString();
    }

    public static boolean isHasSdcard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opaque drawables get RGB_565 (2 bytes per pixel), others ARGB_8888 to keep alpha; the size
     * comes from the intrinsic dimensions, and a drawable without them reports -1, which
     * createBitmap rejects.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
//        取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
//        建立对应bitmap
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                config);
//        建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // draw paints only inside the bounds, so without setBounds a drawable with empty bounds
        // would draw nothing onto the bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
//        把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }


}
