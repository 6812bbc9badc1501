/*
 * Business logic for CommonIBiz that links local database helpers from createImpl, server services
 * from http, and the screen through display() and ui() listener interfaces. It tracks OCR card
 * scan states and polls for their results. It runs full pull and push syncs with the server, and
 * uploads local images and the avatar through one shared downloader. It also reads photos and
 * albums from MediaStore. Server calls return their models directly, and results reach the UI
 * either through a listener call or an event posted on the J2WHelper event bus.
 */
package com.elralix.kemai.biz.impl;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ocrsdk.uploadSdk.OcrBackCards;
import cn.ocrsdk.uploadSdk.OcrCard;
import cn.ocrsdk.uploadSdk.OcrServer;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.db.CommonIDB;
import com.elralix.kemai.db.ContactIDB;
import com.elralix.kemai.db.LocalImageIDB;
import com.elralix.kemai.db.OcrCardIDB;
import com.elralix.kemai.db.TagIDB;
import com.elralix.kemai.db.UserIDB;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ScanCardFinishEvent;
import com.elralix.kemai.event.ScanCardLoadEvent;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.event.SyncCallBackEvent;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.PullDataModel;
import com.elralix.kemai.model.common.AppStartModel;
import com.elralix.kemai.model.common.ModelMenu;
import com.elralix.kemai.model.common.ModelReinfoBean;
import com.elralix.kemai.model.common.PhotoAlbumModle;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.post.PullPostModel;
import com.elralix.kemai.model.post.PushPostModel;
import com.elralix.kemai.service.callback.ISCanCardCallBack;
import com.elralix.kemai.view.im.model.IMAttachMent;
import com.squareup.picasso.Callback;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.modules.download.J2WContentType;
import j2w.team.modules.download.J2WDownloadManager;
import j2w.team.modules.download.J2WUploadHeader;
import j2w.team.modules.download.J2WUploadListener;
import j2w.team.modules.http.J2WUrl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kmt.sqlite.kemai.Attachment;
import kmt.sqlite.kemai.KMOcrCard;

public class CommonBiz extends BaseBiz<AndroidIDisplay> implements CommonIBiz {

    /**
     * Shared by uploadImg and upLoadHeadImage; it stays null until the first upload, which creates
     * it with J2WHelper.downloader(1), and every later upload reuses it.
     */
    J2WDownloadManager j2WDownloadManager;

    /**
     * Adds the card UUID first, then sets its stored type from the scan state. State 0 stores 5
     * and posts ScanCardStartEvent only when the callback asks for it; 1 stores 1 and tells the
     * callback to read the card; 2 stores 2. Any other state leaves the card added with no type
     * update.
     */
    @Override
    public void ocrCardState(ISCanCardCallBack iscanCardCallBack,String UUID, int state) {
        OcrCardIDB ocrCardIDB = createImpl(OcrCardIDB.class);
        ocrCardIDB.addOcrCard(UUID);
        switch (state){
            case 0:
                ocrCardIDB.updateType(UUID, 5);
                if (iscanCardCallBack.isCardCallBack()){
                    J2WHelper.eventPost(new ScanCardStartEvent());
                }
                break;

            case 1:
                ocrCardIDB.updateType(UUID, 1);
                iscanCardCallBack.onReadCard();
                break;

            case 2:
                ocrCardIDB.updateType(UUID, 2);
                break;
        }
    }

    /**
     * Keeps asking the server for results while the database still lists cards in recognition. The
     * method blocks the calling thread until getRecognitionIng returns null or an empty list.
     */
    @Override
    public void ocrCardLoadInfo(OcrServer server, OcrBackCards ocrBackCards) {
        OcrCardIDB ocrCardIDB = createImpl(OcrCardIDB.class);
        boolean tag = true;
        while (tag){
            L.i("开始");
            List<KMOcrCard> kmOcrCards = ocrCardIDB.getRecognitionIng();
            if(kmOcrCards != null && kmOcrCards.size()>=1){
                try {
                    // Each pass waits three seconds before sending the request. An interrupt is
                    // only printed and the loop goes on.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Collects the UUID of every card still in recognition, so one request covers all
                // of them; ocrBackCards receives the server's answer.
                List<String> list = new ArrayList<>();
                for(KMOcrCard kmOcrCard:kmOcrCards){
                    list.add(kmOcrCard.getUUID());
                }
                server.getDataWithUUID(list.toArray(new String[list.size()]), ocrBackCards);
            }else {
                tag = false;
            }
        }

    }

    /**
     * Saves the returned OCR results and posts ScanCardLoadEvent. It then imports the finished
     * cards into clients, and posts ScanCardFinishEvent only when importOcrCardToClientNotDelete
     * reports true.
     */
    @Override
    public void ocrCardLoading(OcrCard[] ocrCards) {
        ((OcrCardIDB)createImpl(OcrCardIDB.class)).updateOcrCard(ocrCards);
        J2WHelper.eventBus().post(new ScanCardLoadEvent());
        List<String> list = ((OcrCardIDB)createImpl(OcrCardIDB.class)).getOcrCardFinish();
        boolean statToClient = ((OcrCardIDB)createImpl(OcrCardIDB.class)).importOcrCardToClientNotDelete(list);
        if(statToClient){
            J2WHelper.eventBus().post(new ScanCardFinishEvent());
        }
    }

    /**
     * Does the same save and load event as ocrCardLoading but stops there, so finished cards are
     * not imported as clients.
     */
    @Override
    public void ocrCardLoadingNotImportCustomer(OcrCard[] ocrCards) {
        ((OcrCardIDB)createImpl(OcrCardIDB.class)).updateOcrCard(ocrCards);
        J2WHelper.eventBus().post(new ScanCardLoadEvent());
    }

    /**
     * Runs one pull sync: the local version goes to the server, and the returned reinfo is merged
     * into the database. For example, local "0" with server "12" and a successful merge saves
     * "12", imports contacts, creates the default tags and cycle group, closes the dialog and
     * posts SyncCallBackEvent.
     */
    @Override
    public void downloadAllData() {
        ((CommonIDB)createImpl(CommonIDB.class)).openPullSync();
        PullPostModel pullData = new PullPostModel();
        pullData.version = ((CommonIDB)createImpl(CommonIDB.class)).getVersion();
        // Version "0" marks a device that has never synced, so only then is the sync dialog shown.
        // getVersion must not return null here, because equals is called on it.
        if(pullData.version.equals("0")){
            display().intentShowSyncDialog();
        }
        PullDataModel pullDataModel = http(SyncHttp.class).pullUpdate(pullData);
        //==同步数据
        boolean result = ((CommonIDB)createImpl(CommonIDB.class)).pullUpdate(pullDataModel.reinfo);
        // An unchanged version only closes the dialog; no SyncCallBackEvent is posted on this
        // path.
        if(pullData.version.equals(pullDataModel.reinfo.version)){
            display().intentCloseSyncDialog();
        }else if(result){
            //=== 保存最新的版本
            ((CommonIDB)createImpl(CommonIDB.class)).saveVersion(pullDataModel.reinfo.version);
            //===登录自动录入联系人
            ((ContactIDB)createImpl(ContactIDB.class)).loginAutoImportContact(null);
            //===第一次同步时创建默认标签和分组
            if(pullData.version.equals("0")){
                ((TagIDB)createImpl(TagIDB.class)).createDefaultTags();
                ((ICycleDB)createImpl(ICycleDB.class)).createDefaultCycleGroup();
            }
            display().intentCloseSyncDialog();
            J2WHelper.eventPost(new SyncCallBackEvent());
        }else {
            display().intentCloseSyncDialog();
            J2WHelper.eventPost(new SyncCallBackEvent());
        }

    }

    /**
     * Starts push sync and copies each table's change list from getPushChange into the push model,
     * one field at a time. A table added to Reinfo is not uploaded unless it is also assigned
     * here.
     */
    @Override
    public void uploadAllData() {
        ((CommonIDB)createImpl(CommonIDB.class)).openPushSync();
        PushPostModel pushData = new PushPostModel();
        PullDataModel.Reinfo reinfo  = ((CommonIDB)createImpl(CommonIDB.class)).getPushChange();
        pushData.km_customer = reinfo.km_customer;
        pushData.km_customer_ex_addr = reinfo.km_customer_ex_addr;
        pushData.km_customer_ex_birthday = reinfo.km_customer_ex_birthday;
        pushData.km_customer_ex_important = reinfo.km_customer_ex_important;
        pushData.km_customer_ex_relation = reinfo.km_customer_ex_relation;
        pushData.km_schedule = reinfo.km_schedule;
        pushData.km_tag = reinfo.km_tag;
        pushData.km_customer_tag_relation = reinfo.km_customer_tag_relation;
        pushData.km_contact_reminder = reinfo.km_contact_reminder;
        pushData.km_note = reinfo.km_note;
        pushData.km_charge = reinfo.km_charge;
        pushData.km_location = reinfo.km_location;
        pushData.km_attachment = reinfo.km_attachment;
        pushData.km_note_ex_contact = reinfo.km_note_ex_contact;
        http(SyncHttp.class).pushChange(pushData);
        //===数据上传后更改状态
        ((CommonIDB)createImpl(CommonIDB.class)).changeState(reinfo);
    }

    /**
     * Compresses and uploads every attachment that still needs uploading, with the session cookie
     * as a header. Uploads finish asynchronously; a completed one removes its record through
     * deleteImage, and a failed one is only logged, so that attachment is picked up again on the
     * next call.
     */
    @Override
    public void uploadImg() {
        if(j2WDownloadManager == null){
            j2WDownloadManager = J2WHelper.downloader(1);
        }
        final J2WUrl j2WUrl = (http(SyncHttp.class)).getPushImgUrl();
        List<Attachment> attachments = ((LocalImageIDB)createImpl(LocalImageIDB.class)).getNeedUpload();
        final Map<Integer,String> mapuuid = new HashMap<Integer,String>();
        final Map<Integer,String> mapurl = new HashMap<Integer,String>();
        for (Attachment item : attachments) {
            String path = ImageUtils.getDefaultPath();
            String attachURL = item.getAttachURL();
            // AttachURL holds a path relative to ImageUtils.getDefaultPath, so the two are joined
            // to find the file on disk.
            final File file = new File(path + attachURL);

            final J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
            j2WUploadHeader.headerName = "cookie";
            j2WUploadHeader.headerValue = AppConfig.getInstance().cookie;
            /** 压缩图片 */
            File tempPath = null;
            try {
                tempPath = CompressedUtils.saveBitmapFile(file.getPath(), true);
            } catch (Exception e) {
                // A compression exception skips only this attachment; its record stays and is
                // retried on a later call.
                continue;
            }
            if (tempPath == null) {
                //转存失败则之前创建的目录 说明被删除也就是说这张图片已经被删除 所以直接将其删除
                ((LocalImageIDB)createImpl(LocalImageIDB.class)).deleteImage(item.getUUID(), item.getAttachURL());
            } else {

                List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<J2WUploadHeader>();
                j2WUploadHeaders.add(j2WUploadHeader);
                // upload returns a request id, and the listener receives that same id. The two
                // maps below use it to find which attachment finished.
                final int requestId =  j2WDownloadManager.upload(j2WUrl.url,j2WUploadHeaders,tempPath, J2WContentType.IMAGE_PNG , new J2WUploadListener<BaseModel>() {
                    @Override
                    public void onUploadComplete(int requestId, BaseModel model) {
                        L.i("完成");
                        String uuid = mapuuid.get(requestId);
                        String url = mapurl.get(requestId);
                        ((LocalImageIDB)createImpl(LocalImageIDB.class)).deleteImage(uuid,url);
                    }

                    @Override
                    public void onUploadFailed(int requestId, int errCode, String errMsg) {
                        L.i("失败");
                    }

                    @Override
                    public void onUploadProgress(int requestId,long totalSize, long uploadedSize, int percent) {
                        L.i("正在上传:请求编号:"+requestId+"  "+"总大小:"+totalSize+" "+"当前上传大小:"+uploadedSize+" "+"百分比进度:"+percent);
                    }
                });
                // Records the attachment's UUID and relative URL under the request id, so
                // onUploadComplete can delete the matching image record.
                mapuuid.put(requestId,item.getUUID());
                mapurl.put(requestId,item.getAttachURL());
            }
        }

    }

    /**
     * Ends the pull sync that downloadAllData opened with openPullSync.
     */
    @Override
    public void closeDownloadAllData() {
        ((CommonIDB)createImpl(CommonIDB.class)).closePullSync();
    }

    /**
     * Ends the push sync that uploadAllData opened with openPushSync.
     */
    @Override
    public void closeUploadAllData() {
        ((CommonIDB)createImpl(CommonIDB.class)).closePushSync();
    }

    /**
     * Reads images from external MediaStore and hands their paths and display names to
     * OnPicListener. A null or empty albumName selects every JPEG, ordered by bucket name
     * descending. Any other value selects only the images whose bucket name equals albumName.
     */
    @Override
    public void getPicsFromCamera(String albumName) {
        ContentResolver resolver = display().context().getContentResolver();
        String[] keys = {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME
        };
        Cursor query;
        if(TextUtils.isEmpty(albumName)){
            String selection = MediaStore.Images.ImageColumns.MIME_TYPE + " =? ";
            String[] args = {
                    "image/jpeg"
            };
            query = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,keys,selection,args,MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME+" desc ");
        }else {
            String[] args = {
                    albumName
            };

            String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =? ";
            query = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,keys,selection,args,MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        }

        List<AddNoteModel.NoteAttachment> picModels = new ArrayList<AddNoteModel.NoteAttachment>();

        while(query.moveToNext()){
            // Column indexes 0 and 1 follow the order of keys: DATA (file path) first, then
            // DISPLAY_NAME.
            String path = query.getString(0);
            String name = query.getString(1);

            AddNoteModel.NoteAttachment NoteAttachment = new AddNoteModel.NoteAttachment();
            NoteAttachment.AttachURL = path;
            NoteAttachment.AttachName = name;
            picModels.add(NoteAttachment);
        }
        query.close();
        // For the all-images query, reversing turns the descending bucket order into ascending
        // before the list reaches the listener.
        Collections.reverse(picModels);

        ui(CommonUI.OnPicListener.class).getPicFromPhotosBack(picModels);
    }

    /**
     * Contact import and its progress reporting are left entirely to ContactIDB, which receives
     * the caller's observer.
     */
    @Override
    public void autoContactToClient(final CommonUI.OnContactListener uiobserve) {
        ((ContactIDB)createImpl(ContactIDB.class)).autoImoprtContact(uiobserve);
    }

    @Override
    public void startChoicedCountTextAnim(TextView textView) {
        // The animation is loaded with the application context, so the method needs only the
        // TextView itself.
        Animation animation = AnimationUtils.loadAnimation(J2WHelper.getInstance().getApplicationContext(), R.anim.anim_choiced_count_text);
        textView.startAnimation(animation);
    }

    /**
     * Compresses the image at relativePath and uploads it to the avatar URL with the session
     * cookie. On success it closes the loading dialog, passes the model and compressed file to
     * OnChangeHeaderListener, and stores model.ref in both AppConfig and UserIDB. On failure it
     * closes the dialog and shows a network toast.
     */
    @Override
    public void upLoadHeadImage(String relativePath) {
        if(j2WDownloadManager == null){
            j2WDownloadManager = J2WHelper.downloader(1);
        }
        final J2WUrl j2WUrl = (http(UserHttp.class)).getAvatarUrl();
        File file = ImageUtils.findKemaiFileFromAbsolute(relativePath);
        final File compressedFile = CompressedUtils.saveBitmapFile(file.getPath(), true);
        final J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
        j2WUploadHeader.headerName = "cookie";
        j2WUploadHeader.headerValue = AppConfig.getInstance().cookie;
        List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<J2WUploadHeader>();
        j2WUploadHeaders.add(j2WUploadHeader);
        j2WDownloadManager.upload(j2WUrl.url,j2WUploadHeaders,compressedFile, J2WContentType.IMAGE_PNG , new J2WUploadListener<AvatarModel>() {
            @Override
            public void onUploadComplete(int requestId,AvatarModel model) {
                L.i("上传完成");
                display().dialogCloseLoading();
                /*保存更换后的头像 并通知修改*/
                ui(CommonUI.OnChangeHeaderListener.class).uploadSuccess(model, compressedFile);

                String photoUrl = model.ref;

                L.d("photo url is " + photoUrl);

                //将头像保存下来 方便使用的时候直接从sp里面去
                AppConfig.getInstance().saveAvatar(photoUrl);
                ((UserIDB)createImpl(UserIDB.class)).saveUserPortrail(photoUrl);


            }

            @Override
            public void onUploadFailed(int requestId,int errCode, String errMsg) {
                L.i("失败");
                display().dialogCloseLoading();
                J2WHelper.toast().show("当前网络不佳,请稍后再试");

            }

            @Override
            public void onUploadProgress(int requestId,long totalSize, long uploadedSize, int percent) {
                L.i("正在上传:"+"请求编号:"+requestId+"  "+"总大小:"+totalSize+" "+"当前上传大小:"+uploadedSize+" "+"百分比进度:"+percent);
            }
        });
    }

    /**
     * Copies each picked image into a new file from ImageUtils.createKemaiFile, and edits the list
     * in place. Each AttachURL becomes the new file's path with the default directory text
     * removed: a copy at that directory plus "/a/b.jpg" is stored as "/a/b.jpg". The edited list
     * is then passed to OnPicReadListener.
     */
    @Override
    public void copyPickImages2Cach(ArrayList<AddNoteModel.NoteAttachment> mPicModels) {
        Iterator<AddNoteModel.NoteAttachment> iter = mPicModels.iterator();
        while (iter.hasNext()) {
            AddNoteModel.NoteAttachment item = iter.next();

            File file_from = ImageUtils.findKemaiFileFromAbsolute(item.AttachURL);

            File file_2 = ImageUtils.createKemaiFile();

            ImageUtils.copyPhoto(file_from, file_2);

            // 去掉图片地址的SDCard路径，只保留 RelativePath： /~~/xxx.xx
            String basediretory = ImageUtils.getDefaultPath();
            item.AttachURL = file_2.getAbsolutePath().replace(basediretory, "");
        }
        ui(CommonUI.OnPicReadListener.class).readFinish(mPicModels);
    }

    /**
     * Does the same copy and path rewrite for IM attachments, and reports to onIMPicReadListener
     * instead.
     */
    @Override
    public void copyIMPickImages2Cach(ArrayList<IMAttachMent> mPicModels) {
        Iterator<IMAttachMent> iter = mPicModels.iterator();
        while (iter.hasNext()) {
            IMAttachMent item = iter.next();

            File file_from = ImageUtils.findKemaiFileFromAbsolute(item.AttachURL);
            File file_2 = ImageUtils.createKemaiFile();

            ImageUtils.copyPhoto(file_from, file_2);

            // 去掉图片地址的SDCard路径，只保留 RelativePath： /~~/xxx.xx
            String basediretory = ImageUtils.getDefaultPath();
            item.AttachURL = file_2.getAbsolutePath().replace(basediretory, "");
        }
        ui(CommonUI.onIMPicReadListener.class).readIMFinish(mPicModels);
    }

    /**
     * ContactIDB turns the chosen contact IDs into customers, and the resulting client list goes
     * to OnAddContactListener.
     */
    @Override
    public void addCustomerFromContact(List<String> clientID) {
        List<ModelClientListBean> clients = ((ContactIDB)createImpl(ContactIDB.class)).addCustomerFromContact(clientID);
        ui(CommonUI.OnAddContactListener.class).addContactToClientCallBack(clients);
    }

    /**
     * Works like the one-argument form but also passes company to ContactIDB, and reports to
     * OnAddContactToCompanyListener.
     */
    @Override
    public void addCustomerFromContact(List<String> clientID, String company) {
        List<ModelClientListBean> clients = ((ContactIDB)createImpl(ContactIDB.class)).addCustomerFromContact(clientID,company);
        ui(CommonUI.OnAddContactToCompanyListener.class).addContactToCompanyCallBack(clients);
    }

    /**
     * Uses request code 0 for callers that do not need to tell camera results apart.
     */
    @Override
    public void preparedCamera(Fragment fragment) {
        preparedCamera(fragment, 0);
    }

    /**
     * Needs mounted external storage. It prepares an empty target file, named from the current
     * time in milliseconds plus ".jpg", and launches the camera intent from the fragment with
     * requestCode. The file's Uri goes to OnCameraListener before the launch, so the caller
     * already holds the place where the photo will be written.
     */
    @Override
    public void preparedCamera(Fragment fragment,int requestCode) {
        // 是否有SDCard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File file = ImageUtils.getDirctoryByName(System.currentTimeMillis() + ".jpg");

            if (file != null) {
                L.e(file.getAbsolutePath());
                // 文件存在，则删除
                if (file.exists()) {
                    // Deleting any existing file and creating a new one leaves the capture target
                    // empty. A createNewFile failure is only printed, and the intent is still
                    // sent.
                    file.delete();
                }

                // 创建新的文件
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Uri mCameraUri = Uri.fromFile(file);
                Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);

                ui(CommonUI.OnCameraListener.class).onCameraPrepared(mCameraUri);

                display().intentFromFragment(imageCaptureIntent, fragment, requestCode);
            } else {
                J2WHelper.toast().show("打开相机失败");
            }
        } else {
            J2WHelper.toast().show("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
        }
    }

    /**
     * Gives the EditText focus right away, then shows the soft keyboard from a Timer task 500 ms
     * later.
     */
    @Override
    public void popInputMethod(final EditText editText) {
        //获取焦点后延迟弹出软键盘
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task stops the Timer's background thread after this single
                // run.
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 500);
    }

    /**
     * Lists image albums: one PhotoAlbumModle per bucket, with a cover path, the album name and
     * its image count.
     */
    @Override
    public void getPhotoAlbums() {

        ContentResolver resolver = display().context().getContentResolver();
        String[] keys = {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME," count(bucket_display_name) "
        };

        // The selection closes the parenthesis that the provider puts around it and appends GROUP
        // BY bucket_display_name. Each row then becomes one album, and column 2 counts its images.
        String selection = "1=1) group by (bucket_display_name";
        Cursor query = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, keys, selection,null,
                " count(bucket_display_name) ");
        ArrayList<PhotoAlbumModle> list = new ArrayList<PhotoAlbumModle>();
        while (query.moveToNext()) {
            String coverPath = query.getString(0);
            //相册名称
            String albumName = query.getString(1);
            //个数
            int count = query.getInt(2);

            PhotoAlbumModle albumModle = new PhotoAlbumModle();
            albumModle.path = coverPath;
            albumModle.albumName = albumName;
            albumModle.count = count;

            list.add(albumModle);
        }
        query.close();
        // Rows come back sorted by count ascending, so reversing puts the album with the most
        // images first.
        Collections.reverse(list);

        ui(CommonUI.PhotoAlbum.class).getPhotoAlbumBack(list);
    }

    /**
     * Fetches the start-screen model, evicts any cached copy of its picture and downloads it
     * again. Only a successful download saves the URL and the given version to AppConfig and
     * commits them. An error saves nothing, so the previous start settings remain.
     */
    @Override
    public void loadAppStartFile(final int version) {
        final AppStartModel appStartModel = http(AppCommonHttp.class).getAppStart(new BaseModel());
        J2WHelper.picassoHelper().deleteCahce(appStartModel.reinfo.pic_url);
        J2WHelper.picassoHelper().load(appStartModel.reinfo.pic_url).fetch(new Callback() {
            @Override
            public void onSuccess() {

                AppConfig.getInstance().app_start_url = appStartModel.reinfo.pic_url;
                AppConfig.getInstance().app_start = version;
                AppConfig.getInstance().commit();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Loads each Uri synchronously through Picasso's get, keeping the input order; a null Uri uses
     * the default head image. One IOException stops the whole loop, and in that case
     * OnGetBitmapBack is not called.
     */
    @Override
    public void getBitmap(List<Uri> filePath, int num, CircularImageView imageView) {
        try {
            Bitmap picTemp;
            ArrayList<Bitmap> mBmps = new ArrayList<Bitmap>();
            for (Uri uri : filePath) {
                if (uri == null) {
                    picTemp = BitmapFactory.decodeResource(J2WHelper.getInstance().getResources(), R.mipmap.head_default);
                } else {
                    picTemp = J2WHelper.picassoHelper().load(uri).get();
                }
                mBmps.add(picTemp);
            }
            ui(CommonUI.OnGetBitmapBack.class).getBitmapBack(mBmps, imageView);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the menu model from the server straight to GetMenuListener.
     */
    @Override
    public void getMenu() {
        ModelMenu menu = http(AppCommonHttp.class).getMenu(new BaseModel());
        ui(CommonUI.GetMenuListener.class).getMenuBack(menu);
    }

    /**
     * Sends the gift API reply straight to GetGiftApi.
     */
    @Override
    public void getGiftApi() {
        ModelReinfoBean giftApi = http(AppCommonHttp.class).getGiftApi(new BaseModel());
        ui(CommonUI.GetGiftApi.class).getGiftApiBack(giftApi);
    }
}
