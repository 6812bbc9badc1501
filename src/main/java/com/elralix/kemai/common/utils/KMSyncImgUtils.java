/*
 * Lays out app-private folders for synced images, splash assets and voice recordings. Each helper
 * turns a name into "<kind>/<first two chars>/<next two chars>", so names need at least four
 * characters or substring throws. The file methods put that under ImageUtils.getDefaultPath(),
 * that is "<filesDir>/.kemai/", while the MKdir methods put it directly under the files directory
 * without ".kemai". Directory and file creation failures are printed and the File is still
 * returned.
 */
package com.elralix.kemai.common.utils;

import com.elralix.kemai.kmhelper.KMHelper;

import java.io.File;
import java.io.IOException;

/**
 * Filename: KMSyncImgUtils
 * Description:缓存目录
 */
public final class KMSyncImgUtils {

    public static final String APP_DIRECTORY_NAME_CHACH = "cache";

    public static final String APP_DIRECTORY_NAME_SPLASH = "splash";

    public static final String APP_DIRECTORY_NAME_VOICR = "voice";


    public static final String APP_DIRECTORY_NAME = ".kemai";

    public static final String SYMBOL_I = "/";
    public static final String SYMBOL_JPG = ".jpg";

    public static final String SYMBOL_PNG = ".png";

    public static final String SYMBOL_AMR = ".amr";

    /**
     * Example: "abcd1234" gives "cache/ab/cd"; unlike ImageUtils.getKemaiPath there is no
     * last-two-character level and no ".kemai" prefix.
     */
    public static final String getKemaiSync(String name) {
        //生成目录结构
        return APP_DIRECTORY_NAME_CHACH + "/"
                + name.substring(0, 2) + SYMBOL_I
                + name.substring(2, 4);
    }

    public static final String getKemaiSplash(String name) {
        //生成目录结构
        return APP_DIRECTORY_NAME_SPLASH + "/"
                + name.substring(0, 2) + SYMBOL_I
                + name.substring(2, 4);
    }

    public static final String getKemaiVoice(String name) {
        //生成目录结构
        return APP_DIRECTORY_NAME_VOICR + "/"
                + name.substring(0, 2) + SYMBOL_I
                + name.substring(2, 4);
    }

    /**
     * "abcd1234" gives "cache/ab/cd/abcd1234.jpg", the same relative layout that getKemaiSyncFile
     * builds under getDefaultPath.
     */
    public static final String getKemaiSyncPath(String name) {
        return APP_DIRECTORY_NAME_CHACH + "/"
                + name.substring(0, 2) + SYMBOL_I
                + name.substring(2, 4) + SYMBOL_I + name + SYMBOL_JPG;
    }


    /**
     * Creates the directory, then an empty "<name>.jpg"; createNewFile leaves an existing file
     * untouched.
     */
    public static final File getKemaiSyncFile(String name) {
        //生成临时路径
        StringBuilder sb_file = new StringBuilder();
        sb_file.append(ImageUtils.getDefaultPath())
                .append(getKemaiSync(name));
        File dir = new File(sb_file.toString());

        if (!dir.exists()) {
            try {
                org.apache.commons.io.FileUtils.forceMkdir(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sb_file.append(SYMBOL_I).append(name.toString()).append(SYMBOL_JPG);
        File uuidFile = new File(sb_file.toString());
        try {
            uuidFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uuidFile;
    }

    /**
     * Returns "<filesDir>/splash/ab/cd" for "abcd…", creating it if needed; no file is made.
     */
    public static final File getKemaiSplashMKdir(String name) {
        String startFile = KMHelper.getInstance()
                .getFilesDir()
                .getAbsolutePath();

        String folder = getKemaiSplash(name);
        File dir = new File(startFile + SYMBOL_I + folder);

        if (!dir.exists()) {
            try {
                org.apache.commons.io.FileUtils.forceMkdir(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dir;
    }

    /**
     * Uses the voice layout directly under the files directory, a different place from the folder
     * that createKemaiVoiceFile and getKemaiVoiceFile use under ".kemai".
     */
    public static final File getKemaiVidioMKdir(String name) {
        String startFile = KMHelper.getInstance()
                .getFilesDir()
                .getAbsolutePath();

        String folder = getKemaiVoice(name);
        File dir = new File(startFile + SYMBOL_I + folder);

        if (!dir.exists()) {
            try {
                org.apache.commons.io.FileUtils.forceMkdir(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dir;
    }

    /**
     * Creates the directory and an empty "<name>.amr" under getDefaultPath.
     */
    public static final File createKemaiVoiceFile(String name) {
        //生成临时路径
        StringBuilder sb_file = new StringBuilder();
        sb_file.append(ImageUtils.getDefaultPath())
                .append(getKemaiVoice(name));
        File dir = new File(sb_file.toString());

        if (!dir.exists()) {
            try {
                org.apache.commons.io.FileUtils.forceMkdir(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sb_file.append(SYMBOL_I).append(name).append(SYMBOL_AMR);
        File uuidFile = new File(sb_file.toString());
        try {
            uuidFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uuidFile;
    }

    /**
     * Same path as createKemaiVoiceFile, but only the directory is created, so exists() on the
     * result tells whether the recording is already there.
     */
    public static final File getKemaiVoiceFile(String name) {
        //生成临时路径
        StringBuilder sb_file = new StringBuilder();
        sb_file.append(ImageUtils.getDefaultPath())
                .append(getKemaiVoice(name));
        File dir = new File(sb_file.toString());

        if (!dir.exists()) {
            try {
                org.apache.commons.io.FileUtils.forceMkdir(dir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        sb_file.append(SYMBOL_I).append(name).append(SYMBOL_AMR);
        return new File(sb_file.toString());
    }


}
