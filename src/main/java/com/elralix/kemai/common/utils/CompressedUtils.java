package com.elralix.kemai.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 项目名称：kemai
 * 类描述：图片质量压缩
 */
public class CompressedUtils {

    /**
     * Shrinks the image, recompresses it as JPEG until near 200 KB, and overwrites the source file
     * in place. With up, it also rotates by the EXIF angle. Where the image can't be decoded or the
     * new one can't be written, the source file is returned as it was.
     */
    public static File saveBitmapFile(String filePath,boolean up) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // Read before the file is overwritten below, since the new JPEG carries no EXIF
        // orientation.
        float degree= getBitmapDegree(filePath);
        File file = new File(filePath);
        InputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();

        }

        float hh = 1028f;
        float ww = 1028f;
        opt.inJustDecodeBounds = true;
        // The bounds-only pass reads the size without loading pixels; the real decode uses the
        // separate stream opened above.
        BitmapFactory.decodeFile(filePath, opt);
        int w = opt.outWidth;
        int h = opt.outHeight;
        int be = 1;
        // Integer ratio against 1028: a 4000×3000 image gives 3, so it decodes at about 1333×1000.
        // Square images scale by their width.
        if (w >= h && w > ww) {
            be = (int) (opt.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (opt.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        opt.inJustDecodeBounds = false;
        opt.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, opt);
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null)
            return file;
        BufferedOutputStream bos = null;
        // The new JPEG is written beside the original and replaces it only once wholly written, so
        // a failed write leaves the original as it was.
        File tempFile = new File(filePath + ".tmp");
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            int size = 200;
            // Each pass lowers options by 10 and then compresses at that quality.
            // After the loop, options is the last quality tried, and that value is
            // used for the final write.
            while (baos.toByteArray().length / 1024 > size) {
                options -= 10;
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options,
                        baos);
            }
            bos = new BufferedOutputStream(
                    new FileOutputStream(tempFile));


            boolean compressed;
            if(up){
                Matrix matrix = new Matrix();
                // Rotation happens after the size loop, so the rotated output is written without
                // its own size check.
                matrix.postRotate(degree);
                Bitmap rotatedBitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);

                if(!bitmap.isRecycled() && rotatedBitmap != bitmap){
                    bitmap.recycle();
                    bitmap=null;
                }

                compressed = rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, options,bos);
                rotatedBitmap.recycle();
            }else{
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, options,bos);
            }




            bos.flush();
            bos.close();
            baos.flush();
            baos.close();
            if (compressed)
                tempFile.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        tempFile.delete();
        // Runs even after an IOException, freeing the decoded bitmap.
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();

        return file;
    }


    private static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;


                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
