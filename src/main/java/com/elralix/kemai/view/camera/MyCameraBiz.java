/*
 * Handles the logic behind the camera screen: taking a shot, cropping and saving it, choosing
 * album photos, and moving on to the next screen. onPictureTaken keeps the raw JPEG in lastData
 * and shows a rotated preview. savePhoto crops that data, writes it to a temporary file and hands
 * it to compressPicture. compressPicture downsamples the image, writes it under a UUID name in the
 * .kemai folder, starts the upload, and clears the temporary folder. Album batches work through
 * photosUrl one at a time, with uploadIndex as the cursor and uploadNextCard doing the routing
 * once the list runs out. fromKey picks the route: quick shot for a card (FROM_CREAT_CARD) or card
 * scanning (FROM_SCAN_CARD).
 */
package com.elralix.kemai.view.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.ecard.GalleryTemplateActivity;
import com.elralix.kemai.view.ecard.IGalleryTemplateBiz;
import com.elralix.kemai.view.ecard.MakeMyCardByScanActivity;
import com.elralix.kemai.view.scancard.ScanCardActivity;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import j2w.team.core.J2WBiz;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

class MyCameraBiz extends J2WBiz<IMyCameraActivity> implements IMyCameraBiz,
        Camera.PictureCallback, Camera.ShutterCallback {

    private Camera mCamera;
    /**
     * Raw JPEG bytes of the last shot, not yet saved. onPictureTaken sets it. It is cleared by a
     * successful savePhoto and by retakePhoto.
     */
    private byte[] lastData;
    /**
     * Index of the album photo being processed. It is -1 until handleFromAlbumPhotos starts a
     * batch at 0.
     */
    private int uploadIndex = -1;
    /**
     * Read from the "from" key. If the key is missing the value is -1, and no FROM_ branch in this
     * class is taken.
     */
    private int fromKey = -1;
    /**
     * Stays -1 unless the screen was opened as a retake. handleFromAlbumPhotos and deleteLastCard
     * use it.
     */
    private long lastCardId = -1;
    private boolean isStartSCard = false;
    private boolean isToCradList = false;
    private List<String> photosUrl;
    /**
     * Name of the most recent file made by getCardListFile. compressPicture sends it to the upload
     * and then resets it to "".
     */
    private String lastUUID;
    @Override
    public void onShutter() {


    }



    @Override
    public void initData(Bundle savedInstanceState) {
//        快拍或扫描
        fromKey = savedInstanceState.getInt("from", -1);
         //如果是retake进来的，应该有一个被删除的图片，然后有一个id
        boolean isRetake = savedInstanceState.getBoolean("isRetake", false);
        // The "uuid" extra is read as a long card id, and only for a retake.
        if (isRetake) {
            lastCardId = savedInstanceState.getLong("uuid", -1);
        }
    }

    @Override
    public void takePhoto() {
        if (mCamera != null) {
            // This object is passed as both the shutter callback and the JPEG callback, with no
            // raw callback. onPictureTaken therefore gets JPEG bytes. Nothing happens until
            // updateCamera has supplied a camera.
            mCamera.takePicture(this, null, this);
        }
    }

    @Override
    public void updateCamera(Camera mCamera) {
        this.mCamera = mCamera;
    }

    @Override
    public void setTakePhotoState() {
        ui().setTakePhotoState();
    }


    @Override
    public void deleteLastCard() {
        // If the screen is not a retake, this passes -1.
        impl(IOcrCardDB.class).deleteOcrCard(lastCardId);
    }

    @Override
    public long getLastUUid() {
        return lastCardId;
    }

    @Override
    public void exit() {
        ui().exit();

    }

    @Override
    public int getFromKey() {
        return fromKey;
    }

    @Override
    public void setIsStartSCard() {
        isStartSCard = true;
    }

    @Override
    public void cancel() {
        // One-shot flag: the first cancel after setIsStartSCard goes to the scan screen, and later
        // ones close the screen.
        if (isStartSCard) {
            ScanCardActivity.intent("toCardListFromScan");
            isStartSCard = false;
        } else {
            ui().exit();}
    }

    @Override
    public void nextPage() {
        // Both steps go through the biz(IMyCameraBiz.class) lookup, not a direct call on this.
        final IMyCameraBiz biz=biz(IMyCameraBiz.class);
        biz.savePhoto();
        if (fromKey == IMyCameraActivity.FROM_CREAT_CARD) {
//            快拍完成 去扫名片制作我的名片
            biz.intentToMakeMyCardActivity();
        }

    }

    @Override
    public void savePhoto() {
        // With no pending shot, nothing is saved and no upload starts.
        if (lastData != null) {
            // Crops into a separate copy, so lastData keeps the original shot for another attempt.
            byte[] fitData=getFitLastData(lastData);
//            创建临时文件
            File pictureFileVisibility = getCardListFile(MEDIA_TYPE_IMAGE);
            // getCardListFile runs first and sets lastUUID, which compressPicture then uses to
            // name the upload. getOutputMediaFile is the temporary file in Pictures/MyCameraApp.
            File pictureFile=getOutputMediaFile(MEDIA_TYPE_IMAGE);
            if (pictureFileVisibility == null || pictureFile == null) {
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                try {
                    // The cropped JPEG goes to the temporary file first. compressPicture reads it
                    // from there, and its finally block empties that folder.
                    fos.write(fitData);
                } finally {
                    fos.close();
                }
//压缩源图片
                compressPicture(pictureFile.getAbsolutePath(),pictureFileVisibility.getAbsolutePath());
                // Cleared only after the write succeeded. If an IOException occurs, the shot stays
                // in lastData.
                lastData=null;
            } catch (IOException e) {
                KMHelper.toast().show("不能获得存储地址，请检查内存卡");
            }
        }
    }

    private byte[] getFitLastData( @NotNull byte[] origin) {
        Bitmap src=BitmapFactory.decodeByteArray(origin,0,origin.length);
        // Cuts a strip 64 dp wide off the right edge of the unrotated frame and keeps the full
        // height. For example, a 1920x1080 frame at density 3 loses 192 px and becomes 1728x1080.
        Bitmap cropBitmap=Bitmap.createBitmap(src,0,0,src.getWidth()- (int) MeasureUtil.dp2px(ui().getContext(),64),src.getHeight());
        ByteArrayOutputStream combainBitmap=new ByteArrayOutputStream();
        // Quality 100, so this re-encode only crops and does not deliberately shrink the image.
        cropBitmap.compress(Bitmap.CompressFormat.JPEG,100,combainBitmap);
        src.recycle();
        cropBitmap.recycle();
        try {
            combainBitmap.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return combainBitmap.toByteArray();
    }

    @Override
    public void openAlbum() {
        // The quick-shot flow lets the user pick 1 image. The scan flow allows 9 and resets the
        // photo counter first.
        if (fromKey == IMyCameraActivity.FROM_CREAT_CARD) {
//             快拍图片
            KemaiMultiImageSelectorActivity.intentFromMyCamera( 1, true, 1);
        }else {
            ui().initPhotoCount();
//            扫描
            KemaiMultiImageSelectorActivity.intentFromMyCamera( 9, true, 1);
        }
    }

    @Override
    public void intentCardList() {
        ui().initPhotoCount();
        isToCradList = true;
        // The loading dialog opens before saving. isToCradList set above is what later lets
        // intentToCardList navigate.
        display(DialogIDisplay.class).dialogLoading();
        biz(IMyCameraBiz.class).savePhoto();



    }

    @Override
    public void nextPageAnim(final ImageView iv) {
        // Moves the view up by its own height (toY is -1.0 relative to itself) over 500 ms.
        // fillAfter keeps it in that end position, and the end callback puts the screen back in
        // take-photo state.
        TranslateAnimation mTranslateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1.0f);

        mTranslateAnimation.setDuration(500);
        mTranslateAnimation.setFillAfter(true);
        mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ui().setTakePhotoState();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv.startAnimation(mTranslateAnimation);
    }

    @Override
    public void retakePhoto() {
     lastData=null;
        // Dropping the pending bytes and the file name means the next savePhoto does nothing until
        // a new shot arrives.
        lastUUID="";
    }

    @Override
    public void onPictureTaken(final byte[] data, Camera camera) {
        // The 90 degree rotation is used only for the preview bitmap. lastData keeps the unrotated
        // bytes, and getFitLastData crops those.
        Bitmap bitmap=BitmapFactory.decodeByteArray(data,0,data.length);

        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Bitmap rotated= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        ui().setPreviewState(rotated);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        lastData = data;
        // In the quick-shot flow only one picture is taken, so the finish button is hidden and the
        // next-page button acts as finish.
        if (fromKey == IMyCameraActivity.FROM_CREAT_CARD) {
//            快拍
            //另做处理
            ui().invisibleFinishBtn();
            ui().setNextPageToFinish();
        }

        }


    @Override
    public void handleFromAlbumPhotos(List<String> photos) {
        display(DialogIDisplay.class).dialogLoading("上传中...");
        // When retaking, the old card is deleted and NewCustomerActivity is closed before the new
        // photos are handled.
        if (lastCardId!=-1){
//            如果这张图片是来自于经过选择的,那么先删除这张图
            biz(IMyCameraBiz.class).deleteLastCard();
                KMHelper.screenHelper().finishInstance(NewCustomerActivity.class);
        }


            photosUrl = photos;
            // Resetting to 0 starts a new batch. Only the first photo is compressed here, and
            // later ones are reached through uploadNextCard.
            uploadIndex = 0;
//            压缩图片
            File newFile;
            File file = new File(photosUrl.get(uploadIndex));
            if (file.exists()) {
                newFile = getCardListFile(MEDIA_TYPE_IMAGE);
                // Storage is not usable (getCardListFile has already shown a toast), so the batch
                // ends with the dialog closed.
                if (newFile == null) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                    return;
                }
                compressPicture(file.getAbsolutePath(), newFile.getAbsolutePath());
            } else {
                KMHelper.toast().show("找不到图片:" + file.getAbsolutePath());
                // A missing file is skipped and the next photo is tried.
                uploadNextCard();
            }







    }

    @Override
    public void uploadNextCard() {
        if (photosUrl != null && photosUrl.size() > 0) {
            int total = photosUrl.size();
            File newFile;
            // Example with 3 photos: uploadIndex goes 0→1→2 on successive calls. At 2, 2+1<3 fails
            // and the finish branch runs. A missing file calls this method again right away.
            if (uploadIndex + 1 < total) {
                File file = new File(photosUrl.get(++uploadIndex));
                if (file.exists()) {
                    newFile = getCardListFile(MEDIA_TYPE_IMAGE);
                    compressPicture(file.getAbsolutePath(), newFile.getAbsolutePath());
                } else {
                    KMHelper.toast().show("找不到图片:" + file.getAbsolutePath());
                    uploadNextCard();
                }
            } else {
                display(DialogIDisplay.class).dialogCloseLoading();
                // Clearing the list means any later single shot closes the loading dialog inside
                // compressPicture.
                photosUrl = null;
                // Quick shot moves on to card making. Scan returns to ScanCardActivity, reusing a
                // running instance if there is one.
                if (fromKey == IMyCameraActivity.FROM_CREAT_CARD) {
                    KMHelper.screenHelper().toInstanceOf(GalleryTemplateActivity.class);
                    biz(IMyCameraBiz.class).intentToMakeMyCardActivity();
                } else if (fromKey == IMyCameraActivity.FROM_SCAN_CARD) {
                    KMHelper.screenHelper().finishInstance(KemaiMultiImageSelectorActivity.class);
                    ScanCardActivity ac = KMHelper.screenHelper().getActivityOf(ScanCardActivity.class);
                    if (ac == null) {
                        ScanCardActivity.intent("toCardListFromAll");
                    } else {
                        KMHelper.screenHelper().toInstanceOf(ScanCardActivity.class);
                    }
                }

            }
        }
    }


    /**
     * Downsamples the image at srcPath, turns portrait images to landscape, writes a JPEG to
     * desPath, and starts the upload for lastUUID. Whatever happens, the temporary
     * Pictures/MyCameraApp folder is emptied at the end.
     */
    public void compressPicture(final String srcPath, final String desPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read into options and the returned bitmap
        // is null. The flag is then turned off for the real decode.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        options.inJustDecodeBounds = false;
        float w = options.outWidth;
        float h = options.outHeight;
        // 超过一百万像素的图按长边缩小到约1000像素
        if (w * h > 1000000) {
            float standardPixel = 1000;
            float blower = 1;
            // Example: 4000x3000 is over 1,000,000 pixels, and w>h gives blower 4, so inSampleSize
            // is 5. A square image leaves blower at 1, which gives 2. The decoder may round this
            // down to a power of two.
            if (w > h && w > 1000) {
                blower = w / standardPixel;
            } else if (w < h && h > standardPixel) {
                blower = h / standardPixel;
            }
            options.inSampleSize = (int) blower + 1;
        }
        //压缩处理
        bitmap = BitmapFactory.decodeFile(srcPath, options);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(desPath);
            if (bitmap != null) {
//                压缩高度大于宽度的图片时，应该人为的旋转图片。
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90);
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    bitmap = rotated;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
//                upload

                if (fromKey == IMyCameraActivity.FROM_SCAN_CARD) {
//                    扫描名片
                    KMHelper.display(NoCheckIDisplay.class).startScanCardUploadImage(lastUUID,false);

                } else if (fromKey == IMyCameraActivity.FROM_CREAT_CARD) {
                    //    快拍
                    KMHelper.display(NoCheckIDisplay.class).startScanCardUploadImage(lastUUID,true);
                }
                // During an album batch the dialog stays open, and uploadNextCard closes it after
                // the last photo.
                if (photosUrl == null || photosUrl.size() <= 0) {
                    display(DialogIDisplay.class).dialogCloseLoading();
                }
                lastUUID="";


            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            display(DialogIDisplay.class).dialogCloseLoading();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Runs even when the write failed, so the temporary file from savePhoto is always
            // removed.
            biz(IMyCameraBiz.class).deleteSoueceFiles();
        }
    }


    @Override
    public void intentToCardList() {
        // Only a save started by intentCardList sets this flag, so other saves do not navigate
        // from here.
        if (isToCradList) {
            ScanCardActivity ac = KMHelper.screenHelper().getActivityOf(
                    ScanCardActivity.class);
            if (ac == null) {

                ScanCardActivity.intent("toCardListFromAll");
            } else {
                KMHelper.screenHelper().toInstanceOf(
                        ScanCardActivity.class);
            }
        }
    }

    @Override
    public void intentToMakeMyCardActivity() {
        IGalleryTemplateBiz biz=biz(IGalleryTemplateBiz.class);
        MakeMyCardByScanActivity.getInstance(biz.getBackUrl(),biz.getBgBackType());
        ui().exit();
    }

    @Override
    public void deleteSoueceFiles() {
        // This is the same folder getOutputMediaFile writes to, so it removes every temporary
        // shot, not only the latest one.
        File filesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        if (filesDir.exists() && filesDir.isDirectory()) {
            File[] files = filesDir.listFiles();
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File getCardListFile(int type) {
        //判断sdcard是否可用

        String state = Environment.getExternalStorageState();

        // When external storage is not mounted, a toast is shown and null is returned. Callers
        // treat null as "stop".
        if (!Environment.MEDIA_MOUNTED.equals(state)) {

            KMHelper.toast().show("请检查内存卡是否可用");
            return null;

        }

        //判断图片的文件夹是否生成

        File imageFileDir = new File(Environment.getExternalStorageDirectory() + File.separator + ".kemai");

        if (!imageFileDir.exists() && !imageFileDir.mkdirs()) {

            return null;

        }

        //生成图片文件名字

        String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());

        File outputFile = null;

        StringBuilder sb = new StringBuilder();

        //创建正常格式的图片

        if (type == MEDIA_TYPE_IMAGE) {
            //创建名字
            UUID uuid = UUID.randomUUID();
            // Each image request replaces lastUUID. The file is the bare UUID with no extension.
            lastUUID = uuid.toString();
            sb.append(imageFileDir.getPath()).append(File.separator).append(lastUUID);

            outputFile = new File(sb.toString());

        } else if (type == MEDIA_TYPE_LITTLE_IMAGE) {  //创建缩略图

            // Thumbnail names only go down to the second, unlike the UUID names used for images.
            sb.append(imageFileDir.getPath()).append(File.separator).append("ThumbNail-")

                    .append("IMG-").append(timeStamp).append(".jpg");

            outputFile = new File(sb.toString());

        }

        return outputFile;

    }

    private File getOutputMediaFile(int type) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder cannot be created. savePhoto then stops without saving.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        StringBuilder sb = new StringBuilder();

        if (type == MEDIA_TYPE_IMAGE) {
            // Names go down to the second, so two shots within the same second get the same path.
            sb.append(mediaStorageDir.getPath()).append(File.separator).append("IMG_").append(timeStamp).append(".jpg");
            mediaFile = new File(sb.toString());
        } else if (type == MEDIA_TYPE_TEMP_IMAGE) {//创建临时图片
            sb.append(mediaStorageDir.getPath()).append(File.separator).append("temp_").append("img_").append(timeStamp).append(".jpg");
            mediaFile = new File(sb.toString());
        } else {
            // Any other type code gives null.
            return null;
        }

        return mediaFile;
    }
}
