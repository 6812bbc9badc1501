/*
 * Runs two-way data sync for the logged-in user. running() picks a job from the intent's
 * state_key. A pull asks the server for changes since the stored database version and imports them
 * either inline or from a downloaded zip of JSON files, then chains into a push of local changes,
 * and a push whose collected count is zero starts another pull. A stored version below zero marks
 * a first sync, which drives the sync dialog, a longer HTTP timeout and creation of a default
 * cycle group. Separately it queues customer avatars for upload, uploads pending attachments one
 * request each, and maps phone contacts to customers inside one database transaction per run.
 */
package com.elralix.kemai.service;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;
import com.google.gson.Gson;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.FileUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.KMSyncImgUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICommonDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.INoteDB;
import com.elralix.kemai.db.ISyncDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.db.KemaiDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.ISyncObserver;
import com.elralix.kemai.service.model.PullDataModel;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.service.model.PushResault;
import com.elralix.kemai.service.model.UploadImgModel;
import com.elralix.kemai.view.home.IManagerClientBiz;

import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;
import j2w.team.modules.contact.bean.ContactDetailModel;
import j2w.team.modules.contact.bean.ContactPhone;
import j2w.team.modules.download.J2WContentType;
import j2w.team.modules.download.J2WDownloadListener;
import j2w.team.modules.download.J2WDownloadManager;
import j2w.team.modules.download.J2WFromData;
import j2w.team.modules.download.J2WUploadBody;
import j2w.team.modules.download.J2WUploadHeader;
import j2w.team.modules.download.J2WUploadListener;
import j2w.team.modules.http.J2WUrl;
import j2w.team.modules.log.L;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMNoteAttachmentTemp;
import kmt.sqlite.kemai.KMUser;

import org.joda.time.LocalDateTime;
import org.zeroturnaround.zip.NameMapper;
import org.zeroturnaround.zip.ZipUtil;

/**
 * 同步数据
 */
class SyncBiz extends J2WBiz<ISyncService> implements ISyncBiz {
    /**
     * Working directory for a file-type pull: the zip is downloaded here as FILE_ZIP_NAME and
     * unpacked into the FILE_PATH_FILE subfolder, and downloadComplete deletes the whole directory
     * after a successful import.
     */
    private static final String FILE_PATH = "/data/data/com.elralix.kemai/syndata/";
    private static final String FILE_PATH_FILE = "file";//解压后的文件夹
    private static final String FILE_ZIP_NAME = "kemai.zip";//压缩的名称

    /**
     * 同步标识类型
     */
    public static final int SYNC_TYPE_DATA = 0;
    /**
     * Compared with reinfo.is_file in importDB: SYNC_TYPE_DATA (0) means the changes arrive inside
     * the response, SYNC_TYPE_FILE (1) means they must be fetched as a zip from reinfo.file_url.
     */
    public static final int SYNC_TYPE_FILE = 1;
    /**
     * Used only by uploadImg for attachment uploads; zip downloads go through
     * KMHelper.downloader() instead.
     */
    final J2WDownloadManager j2WDownloadManager;
    /**
     * Set to true by running() for state 4 and to false for state 3; manualSync() reads it and
     * clears it, so one manual run shows the failure toast at most once.
     */
    boolean isManualSync;
    /**
     * Recorded in uploadAllData just before the changes are collected, and passed to changeState
     * in uploadImportDB once the server accepts the push.
     */
    long pushTime;//上传数据的收集时间


    public SyncBiz(){
        j2WDownloadManager = J2WHelper.downloader(1);
    }

    /**
     * Dispatches on the state_key extra. 3 starts an automatic pull and image upload, and 4 does
     * the same but marks the run as manual so that failures are toasted. 5 imports all phone
     * contacts as customers. A missing intent or extras, or any other key including the default
     * -1, does nothing.
     */
    @Override
    public void running(Intent intent,int flags,int startId){
        if(intent == null || intent.getExtras() == null) return;
        int key_state = intent.getExtras().getInt("state_key", -1);
        switch (key_state){
            case 3: {
                // An automatic run clears the flag so that its failures stay silent.
                isManualSync = false;
                biz(ISyncBiz.class).downloadAllData();
                biz(ISyncBiz.class).uploadImg();
                break;
            }
            case 4: {
                isManualSync = true;
                biz(ISyncBiz.class).downloadAllData();
                biz(ISyncBiz.class).uploadImg();
                break;
            }
            case 5: {
                biz(ISyncBiz.class).registerSyncContact();
                break;
            }
        }
    }

    /**
     * Pulls server changes since the user's stored version and hands the response to importDB; a
     * negative version means nothing is stored locally yet. Any exception, such as a failed
     * request, resets the first-sync dialog and still starts uploadAllData so local edits get
     * pushed. It also toasts if the run was manual.
     */
    @Override
    public void downloadAllData(){
        final KMUser user = impl(IUserDB.class).getUser();
        if(user == null) return;
        int version = user.getVersion();
        try{
            //SQLite超出内存指定缓存
            KMHelper.kmDBSession().clear();
            //1.判断本地数据库是否有数据
            if(version<0){
                //2.不存在本地数据,清楚之前用户同步数据
                Glide.get(KMHelper.getInstance()).clearDiskCache();
                //3.显示对话框
                display(AndroidIDisplay.class).showSyncDialog();
                // A first sync may receive the whole dataset, so the HTTP timeout is raised to 300
                // for this pull; the Glide disk cache is cleared and the dialog shown only in this
                // case.
                KMHelper.httpAdapter().setTimeOut(300);
            }
            //4.拉取最新版本数据
            final PullPostModel model = new PullPostModel();
            model.version = version;
            // Number of local rows still waiting for a server sid; when it is non-zero, importDB
            // stores the sid_min..sid_max range returned in reinfo.
            model.sid_count = impl(ISyncDB.class).needSidCount();
            final PullDataModel data = http(SyncHttp.class).pullUpdate(model);
            // Brings the timeout back down after the raised first-sync value, so 300 becomes 60,
            // while a timeout already at or below 60 is left unchanged.
            if(KMHelper.httpAdapter().connectTimeOut()>60){
                KMHelper.httpAdapter().setTimeOut(60);
            }
            //5.解析李存入数据库
            biz(ISyncBiz.class).importDB(data, model);
        }catch (Exception e){
            // Only a first sync has the dialog open, so only then is it reset; the upload still
            // runs so that a failed pull does not hold back local edits.
            if(version<0){
                display(AndroidIDisplay.class).resetSyncDialog();
            }
            biz(ISyncBiz.class).uploadAllData();
            manualSync();
        }
    }

    /**
     * Builds a zt-zip name mapper that keeps an entry only if its canonical path is baseDir itself
     * or lies under it; ZipUtil skips entries mapped to null. Example: with baseDir /x/file,
     * "a/1.json" resolves to /x/file/a/1.json and is kept, while "../b.json" resolves to /x/b.json
     * and is dropped. An IOException while resolving also drops the entry.
     */
    private static NameMapper entriesInside(final File baseDir){
        return new NameMapper() {
            @Override
            public String map(String name) {
                try {
                    final String base = baseDir.getCanonicalPath();
                    final String target = new File(baseDir, name).getCanonicalPath();
                    // Appending the separator stops a sibling such as /x/file2 from passing the
                    // prefix test for /x/file.
                    if (target.equals(base) || target.startsWith(base + File.separator)) {
                        return name;
                    }
                } catch (IOException e) {
                }
                return null;
            }
        };
    }

    /**
     * Shows the network-failure toast only for a manual run, clearing the flag first so that
     * several failure paths within one run produce a single toast.
     */
    private void manualSync(){
        if(isManualSync){
            isManualSync = false;
            KMHelper.toast().show("同步失败，请检查网络");
        }
    }

    /**
     * Applies an inline pull. reinfo.data, when present, is merged by ISyncDB.pullUpdate, and a
     * false result returns before the version is bumped, so the next pull starts again from the
     * old version. A null data still advances the stored version to reinfo.version. Then the
     * birthday and schedule tasks restart. A first sync creates the default cycle group, closes
     * the dialog and notifies observers, while a later sync refreshes the recent client list; both
     * paths end with a merge check.
     */
    private void importDB(int version,PullDataModel.Reinfo reinfo){
        final PullDataModel.Data data = reinfo.data;
        if (data != null){//增量更新数据
            final boolean isOK = impl(ISyncDB.class).pullUpdate(data);
            if(!isOK){
                if(version<0){
                    display(AndroidIDisplay.class).resetSyncDialog();
                }
                return;
            }
        }
        impl(IUserDB.class).updateDBVersion(reinfo.version);
        display(NoCheckIDisplay.class).startSingleBirthday();
        display(NoCheckIDisplay.class).startAllSchedule();
        if(version<0){
            impl(ICycleDB.class).createDefaultCycleGroup();
            display(DialogIDisplay.class).closeSyncDialog();
            KMHelper.common(ISyncObserver.class).onNotifyData();
        }else {
            biz(IManagerClientBiz.class).getRecentlyClientList();
        }
        KMHelper.common(ICommon.class).checkMerge();
    }

    private void testUnZipImportDB(){
        final File fileCreate=new File(FILE_PATH);
        //检查对应文件夹是否存在，不存在创建
        if (!fileCreate.exists()) {
            fileCreate.mkdirs();
        }
        InputStream assentInput = null;
        try {
            assentInput = KMHelper.getInstance().getAssets().open("BEEB129F-E00E-406A-AB91-AFC6E23C1954.zip");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ZipUtil.unpack( assentInput, fileCreate);
        final File[] lists = fileCreate.listFiles();
        if(lists==null || lists.length<1){
            return;
        }
        final List<File> files = FileUtils.sortFiles(lists);
        for (File f : files) {
            try {
                final ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                mapper.setPropertyNamingStrategy(new PropertyNamingStrategy() {
                    private static final long serialVersionUID = 1L;
                    @Override
                    public String nameForSetterMethod(MapperConfig<?> config, AnnotatedMethod method,
                                                      String defaultName) {
                        // 重要的东西都藏在这里！
                        return method.getName().substring(3, 4).toLowerCase()
                                + method.getName().substring(4);
                    }

                    @Override
                    public String nameForGetterMethod(MapperConfig<?> config, AnnotatedMethod method,
                                                      String defaultName) {
                        return defaultName;
                    }
                });
                final PullDataModel.Data data = mapper.readValue(f, PullDataModel.Data.class);
                impl(ISyncDB.class).pullUpdate(data);
            } catch (IOException e) {
                if(KMHelper.getInstance().isLogOpen())e.printStackTrace();
                return;
            }
        }
        impl(IUserDB.class).updateDBVersion(1);
    }

    private void testTextImportDB(int version){
        //1.解析拉取的数据
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(KMHelper.getInstance().getAssets().open("1.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ObjectMapper mapper = new ObjectMapper();
        mapper.setPropertyNamingStrategy(new PropertyNamingStrategy() {
            private static final long serialVersionUID = 1L;
            @Override
            public String nameForSetterMethod(MapperConfig<?> config, AnnotatedMethod method,
                                              String defaultName) {
                // 重要的东西都藏在这里！
                return method.getName().substring(3, 4).toLowerCase()
                        + method.getName().substring(4);
            }

            @Override
            public String nameForGetterMethod(MapperConfig<?> config, AnnotatedMethod method,
                                              String defaultName) {
                return defaultName;
            }
        });
        try {
            PullDataModel.Data data = mapper.readValue(Result, PullDataModel.Data.class);
            data.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        PullDataModel pullDataModel = gson.fromJson(Result, PullDataModel.class);
        final boolean isOK = impl(ISyncDB.class).pullUpdate(pullDataModel.reinfo.data);
        if(isOK) {
            //4.解析数据并且存入SQLite
            impl(IUserDB.class).updateDBVersion(version);
            display(DialogIDisplay.class).closeSyncDialog();
        }
    }

    /**
     * Starts the zip download for a file-type pull and returns false, meaning the chain continues
     * from the download callbacks into downloadComplete. It returns true only when file_url is
     * blank, which tells importDB to go straight to uploadAllData.
     */
    private boolean unZipImportDB(int version,final PullDataModel.Reinfo reinfo){
        if(StringUtils.isBlank(reinfo.file_url)){
            if(version<0){
                display(AndroidIDisplay.class).resetSyncDialog();
            }
            return true;
        }
        //客户端 指定目录
        final File filePath = new File(FILE_PATH);
        // Creates the target directory before the download starts, since the zip is written into
        // it.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        //下载压缩文件
        KMHelper.downloader().download(reinfo.file_url, filePath.getPath(), FILE_ZIP_NAME, new J2WDownloadListener(){
            @Override
            public void onDownloadProgress(int requestId, long totalSize, long currentSize, int percent) {}
            @Override
            public void onDownloadComplete(int requestId) {
                // Callbacks do their work only while isUI() is true; otherwise the result is
                // dropped.
                if(isUI()){
                    try{
                        // Any exception escaping downloadComplete resets the first-sync dialog and
                        // falls back to pushing local changes.
                        biz(ISyncBiz.class).downloadComplete(reinfo,version,filePath);
                    }catch (Exception e){
                        if(version<0){
                            display(AndroidIDisplay.class).resetSyncDialog();
                        }
                        KMHelper.biz(ISyncBiz.class).uploadAllData();
                    }
                }
            }

            @Override
            public void onDownloadFailed(int requestId, int errorCode, String errorMsg) {
                // A failed download leaves the stored version unchanged, resets the first-sync
                // dialog and still pushes local changes.
                if(isUI()){
                    if(version<0){
                        display(AndroidIDisplay.class).resetSyncDialog();
                    }
                    //上传数据
                    KMHelper.biz(ISyncBiz.class).uploadAllData();
                }
            }
        });
        return false;
    }

    /**
     * Collects up to syncPushCount local changes into a PushPostModel and pushes them through
     * uploadAllDataHttp, after switching the client list into its syncing state. When the push
     * branch is not taken, or anything throws, the indicator ends as errorSync while
     * ISyncDB.isPushChange still reports pending changes, and as stopSync otherwise.
     */
    @Override
    public void uploadAllData() {
        try {
            KMUser kmUser = impl(IUserDB.class).getUser();
            if (kmUser == null) return;
            //启动客户列表同步UI
            KMHelper.biz(IManagerClientBiz.class).startSync();
            PushPostModel postModel = new PushPostModel();
            // A configured value of 0 means no override, so the batch limit defaults to 2000.
            int syncPushCount = KMHelper.config().syncPushCount == 0 ? 2000 : KMHelper.config().syncPushCount;
            // Taken before collection rather than after the reply, so the cut-off later given to
            // changeState is never later than the moment the batch was read.
            pushTime = LocalDateTime.now().toDate().getTime();
            // getPushChange fills postModel and returns a count that decides the branch below and,
            // in uploadImportDB, whether another pull follows.
            int count = impl(ISyncDB.class).getPushChange(postModel,syncPushCount);
            //1.拿到更改的数据无序数据
            impl(ISyncDB.class).changePushChangeSid(postModel);
            /**
             * 是否有过上传的
             */
            if (postModel != null && syncPushCount!=count) {
                //2.上传数据
                biz(ISyncBiz.class).uploadAllDataHttp(count,postModel);
            } else {
                boolean hasException = impl(ISyncDB.class).isPushChange();
                if(hasException){
                    //上传失败
                    KMHelper.biz(IManagerClientBiz.class).errorSync();
                }else {
                    KMHelper.biz(IManagerClientBiz.class).stopSync();
                }
            }
        }catch (Exception e){
            boolean hasException = impl(ISyncDB.class).isPushChange();
            if(hasException){
                //上传失败
                KMHelper.biz(IManagerClientBiz.class).errorSync();
            }else {
                KMHelper.biz(IManagerClientBiz.class).stopSync();
            }
            manualSync();
        }
    }

    /**
     * Imports every phone contact as a not-yet-synced customer inside one SQLite transaction, with
     * all records stamped with the same start_time. Contacts with more than 10 numbers, or
     * carrying the user's own mobile, are skipped. An exception leaves setTransactionSuccessful
     * uncalled, so endTransaction in the finally rolls back every insert of this run. Afterwards
     * the user's contactVersion is set, and syncContact later passes that value to
     * getAllPhoneDetailIDs.
     */
    @Override
    public void registerSyncContact() {
        final KMUser kmUser = impl(IUserDB.class).getUser();
        if(kmUser == null)return;
        long start_time = System.currentTimeMillis();//起始系统时间
        final List<String> contact_ids = KMHelper.contact().getAllPhoneDetailIDs();
        final int max = contact_ids.size();
        // With no contacts nothing is written and contactVersion is left as it was.
        if(max == 0) return;
        String user_mobile = kmUser.getUserMobile();
        try{
            KMHelper.kmDBSession().getDatabase().beginTransaction();
            for(int i= 0;i<max;i++){
                final ContactDetailModel detailContact =  KMHelper.contact().getContactDataByContactId(contact_ids.get(i));
                if(detailContact == null) continue;
                //过滤号码超过10个，手机号与用户手机号一致内容
                if(detailContact.phoneNumbers!=null && detailContact.phoneNumbers.size()>10){
                    continue;
                }
                //判断联系人是不是与用户相同
                boolean isUserPhone = false;
                if (detailContact.phoneNumbers!=null){
                    final int phoneNumbersMax = detailContact.phoneNumbers.size();
                    int p = 0;
                    while (p<phoneNumbersMax){
                        final ContactPhone contactPhone = detailContact.phoneNumbers.get(p);
                        // An exact match against the stored number, without trimming; one hit
                        // excludes the whole contact.
                        if(user_mobile.equals(contactPhone.phone)){
                            isUserPhone = true;
                            break;
                        }
                        p++;
                    }
                }
                if(isUserPhone){
                    continue;
                }
                impl(ICommonDB.class).addNotSyncContactToCustomer(start_time, detailContact, impl(ICustomerDB.class));
            }
            KMHelper.kmDBSession().getDatabase().setTransactionSuccessful();
        }finally {
            KMHelper.kmDBSession().getDatabase().endTransaction();
        }
        // Reached only when the transaction block finished without throwing; the value is set on
        // this KMUser object.
        kmUser.setContactVersion(J2WHelper.contact().getVersion());
    }

    /**
     * Works in two phases. First, customer avatars that still point at local files are rewritten
     * in one transaction and queued as type-1 attachments. Then every queued attachment whose file
     * exists is uploaded as its own multipart request, and a row is removed only on a successful
     * reply.
     */
    @Override
    public void uploadImg() {
        final KMUser kmUser = impl(IUserDB.class).getUser();
        if(kmUser == null)return;
        String defaultPath = ImageUtils.getDefaultPath();
        //修改客户头像信息
        KMCustomerDao kmCustomerDao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> queryBuilder = kmCustomerDao.queryBuilder();
        // Selects customers whose avatar path contains the local default image directory and whose
        // status is not 0.
        queryBuilder.where(KMCustomerDao.Properties.Avatar.like("%" + defaultPath + "%"));
        queryBuilder.where(KMCustomerDao.Properties.Status.notEq(0));
        final List<KMCustomer> list = queryBuilder.list();
        int count = list.size();
        if(count>0){
            // A missing file clears the avatar. An existing file is queued as a type-1 attachment
            // and the avatar is switched to its sync path. Both branches set status 1, and all
            // updates commit together.
            KMHelper.kmDBSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<count;i++){
                        File file = new File(list.get(i).getAvatar());
                        if(!file.exists()){
                            list.get(i).setAvatar("");
                            list.get(i).setStatus(1);
                            kmCustomerDao.update(list.get(i));
                        }else {
                            // Example: /dir/abc.jpg gives filename "abc", and
                            // KMSyncImgUtils.getKemaiSyncPath turns it into both the queued
                            // attachment URL and the new avatar value.
                            String filename = file.getName().replace(".jpg", "");
                            final KMNoteAttachmentTemp kmNoteAttachmentTemp = new KMNoteAttachmentTemp();
                            kmNoteAttachmentTemp.setAttachURL(KMSyncImgUtils.getKemaiSyncPath(filename));
                            kmNoteAttachmentTemp.setAttachType(1);
                            KMHelper.kmDBSession().getKMNoteAttachmentTempDao().insert(kmNoteAttachmentTemp);
                            list.get(i).setAvatar(KMSyncImgUtils.getKemaiSyncPath(filename));
                            list.get(i).setStatus(1);
                            kmCustomerDao.update(list.get(i));
                        }
                    }
                }
            });
        }
        final J2WUrl pushImgUrl = http(SyncHttp.class).getPushImgUrl();
        // The local file is the default image directory followed by attachURL; a missing file is
        // skipped and its row stays queued.
        final List<KMNoteAttachmentTemp> needUploadAttachments = impl(ISyncDB.class).getNeedUploadAttachments();
        for(KMNoteAttachmentTemp item : needUploadAttachments){
            final StringBuilder path = new StringBuilder();
            path.append(ImageUtils.getDefaultPath());
            path.append(item.getAttachURL());
            final File file = new File(path.toString());
            if(!file.exists()){
               continue;
            }
            //上传的头部信息
            J2WUploadHeader header = new J2WUploadHeader();
            header.headerName = "cookie";
            header.headerValue = KMHelper.config().cookie;
            final List<J2WUploadHeader> headers = new ArrayList<>();
            headers.add(header);
            //上传的form信息
            final J2WUploadBody body = new J2WUploadBody();
            body.j2wFromData = new ArrayList<>();
            final J2WFromData formBody = new J2WFromData();
            formBody.key = "action";
            body.headerName = "Content-Disposition";
            body.headerValue = "file";
            J2WContentType j2WContentType = null;
            // attachType picks the form action and the payload. Type 1 sends a compressed copy
            // from CompressedUtils as PNG under 401, type 2 the original file as a generic file
            // under 402, and type 3 the file as audio/amr under 403. A compression failure skips
            // the item and leaves it queued.
            switch (item.getAttachType()){
                case 1:{
                    formBody.value = "401";
                    File saveFile = null;
                    try {
                        saveFile = CompressedUtils.saveBitmapFile(file.getPath(),true);
                    } catch (Exception e) {
                        continue;
                    }
                    body.file = saveFile;
                    j2WContentType = J2WContentType.IMAGE_PNG;
                }break;
                case 2:{
                    formBody.value = "402";
                    body.file = file;
                    j2WContentType = J2WContentType.DEFAULT_FILE;
                }break;
                case 3:{
                    formBody.value = "403";
                    body.file = file;
                    j2WContentType = J2WContentType.create("audio/amr",null);
                }break;
            }
            body.j2wFromData.add(formBody);

            // Only a reply with errcode 0 removes the queue row through
            // deleteNeedUploadAttachments; failed or rejected uploads are only logged and stay
            // queued for the next uploadImg.
            j2WDownloadManager.upload(pushImgUrl.url, headers, body,j2WContentType, new J2WUploadListener<UploadImgModel>() {
                @Override
                public void onUploadProgress(int requestId, long totalSize, long currentSize, int percent) {
                    L.i("正在上传:请求编号:" + requestId + "  总大小:" + totalSize + " 当前上传大小:" + currentSize+" 百分比进度:"+percent);
                }
                @Override
                public void onUploadComplete(int requestId, UploadImgModel s) {
                    if(s.errcode==0){
                        //更新本地缓存数据
                        biz(ISyncBiz.class).deleteNeedUploadAttachments(item);
                    }
                }
                @Override
                public void onUploadFailed(int requestId, int errorCode, String errorMsg) {
                    L.i("失败");
                }
            });
        }
    }

    /**
     * Links phone contacts to existing customers instead of creating new ones. Contacts returned
     * for the stored contactVersion that have 1 to 10 numbers and do not hold the user's mobile
     * are matched by name and numbers, and a matched customer gets the contact id saved as its
     * record id. It uses the same single-transaction rollback and contactVersion update as
     * registerSyncContact.
     */
    @Override
    public void syncContact() {
        final KMUser kmUser = impl(IUserDB.class).getUser();
        if(kmUser == null)return;
        long start_time = System.currentTimeMillis();//起始系统时间
        final List<String> contact_ids = KMHelper.contact().getAllPhoneDetailIDs(kmUser.getContactVersion());
        final int max = contact_ids.size();
        if(max == 0) return;
        String user_mobile = kmUser.getUserMobile();
        try{
            KMHelper.kmDBSession().getDatabase().beginTransaction();
            for(int i= 0;i<max;i++){
                final ContactDetailModel detailContact =  KMHelper.contact().getContactDataByContactId(contact_ids.get(i));
                if(detailContact == null) continue;
                //过滤号码超过10个，手机号与用户手机号一致内容
                if(detailContact.phoneNumbers!=null && detailContact.phoneNumbers.size()>10){
                    continue; //排除
                }
                //判断联系人是不是重复添加
                if(detailContact.phoneNumbers==null || detailContact.phoneNumbers.size()<1||detailContact.phoneNumbers.size()>10){
                    continue;
                }
                int size = detailContact.phoneNumbers.size();
                int index = 0;
                boolean isUserPhone = false;
                List<String> coutomerPhone = new ArrayList<>();
                while (index < size) {
                    final ContactPhone contactPhone = detailContact.phoneNumbers.get(index);
                    // The trimmed number is compared with the user's mobile, but the untrimmed
                    // number goes into the match list; for example a stored " 123 " matches a
                    // mobile of "123" yet would be passed on as " 123 ".
                    String customerPhone = contactPhone.phone.trim();
                    if(user_mobile.equals(customerPhone)){
                        isUserPhone = true;
                        break;
                    }
                    coutomerPhone.add(contactPhone.phone);
                    index++;
                }
                if(isUserPhone){
                    continue;
                }
                KMCustomer kmCustomer = impl(ICustomerDB.class).matchContactAndCustomer(detailContact.name, coutomerPhone);
                //手机匹配到了,添加到号码对应的客户
                if(kmCustomer!=null){
                    // Unmatched contacts are skipped here.
                    impl(ICustomerDB.class).updateCustomerRecordID(kmCustomer.getId(), detailContact.contactId);
                }
            }
            KMHelper.kmDBSession().getDatabase().setTransactionSuccessful();
        }finally {
            KMHelper.kmDBSession().getDatabase().endTransaction();
        }
        kmUser.setContactVersion(J2WHelper.contact().getVersion());
    }

    /**
     * Stores the server URL for the note attachment with the given sid, then deletes the local
     * file; a failed delete is ignored and the URL update stands.
     */
    @Override
    public void updateAttach(Long sid,String attachment_url,File file){
        //1.更新本地状态
        impl(INoteDB.class).updateNoteAttachmentUrl(sid,attachment_url);
        //6.删除上传的文件
        try {
            org.apache.commons.io.FileUtils.forceDelete(file);
        } catch (IOException e) {
        }
    }

    /**
     * Delegates to ISyncDB; the upload callback in uploadImg reaches it through biz().
     */
    @Override
    public void deleteNeedUploadAttachments(KMNoteAttachmentTemp item) {
        impl(ISyncDB.class).deleteNeedUploadAttachments(item);
    }

    /**
     * Imports a downloaded sync zip. The file's MD5 must equal reinfo.file_md5, then the zip is
     * unpacked with entriesInside into FILE_PATH/file, and each file is read in
     * FileUtils.sortFiles order and merged by pullUpdate. A mismatch, an empty folder or the first
     * failing file returns before updateDBVersion, so the stored version stays unchanged. Only
     * after all files succeed is the version advanced and the working directory removed, followed
     * by the same first-sync or refresh steps as the inline path.
     */
    @Override
    public void downloadComplete(PullDataModel.Reinfo reinfo, int version,File filePath) {
        try {
            final KMUser user = impl(IUserDB.class).getUser();
            if(user == null)return;
            // Built from the fixed FILE_PATH rather than the filePath argument; both name the same
            // directory when called from unZipImportDB.
            final File file = new File(FILE_PATH, FILE_ZIP_NAME);
            final String md5 = KemaiDB.md5(file);
            if (!reinfo.file_md5.equals(md5)) {
                if(version<0){
                    display(AndroidIDisplay.class).resetSyncDialog();
                }
                return;
            }
            //3.解码zip压缩文件
            final File fileCreate = new File(FILE_PATH, FILE_PATH_FILE);
            //检查对应文件夹是否存在，不存在创建
            if (!fileCreate.exists()) {
                fileCreate.mkdirs();
            }
            ZipUtil.unpack(file, fileCreate, entriesInside(fileCreate));
            final File[] lists = fileCreate.listFiles();
            // An empty or unlistable folder ends without importing; only a first-sync dialog is
            // reset.
            if (lists != null && lists.length >= 1) {
                final List<File> files = FileUtils.sortFiles(lists);
                for (File f : files) {
                    L.i(f.getName());
                    try {
                        final ObjectMapper mapper = new ObjectMapper();
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        // A new mapper is built per file. Setter names become JSON keys by
                        // dropping "set" and lowercasing the next character, ignoring Jackson's
                        // default name: setUserName reads "userName" and setSid_min reads
                        // "sid_min". Getters keep the default name, and unknown JSON keys are
                        // skipped instead of failing.
                        mapper.setPropertyNamingStrategy(new PropertyNamingStrategy() {
                            private static final long serialVersionUID = 1L;
                            @Override
                            public String nameForSetterMethod(MapperConfig<?> config, AnnotatedMethod method,
                                                              String defaultName) {
                                // 重要的东西都藏在这里！
                                return method.getName().substring(3, 4).toLowerCase()
                                        + method.getName().substring(4);
                            }

                            @Override
                            public String nameForGetterMethod(MapperConfig<?> config, AnnotatedMethod method,
                                                              String defaultName) {
                                return defaultName;
                            }
                        });
                        final PullDataModel.Data data = mapper.readValue(f, PullDataModel.Data.class);
                        final boolean isOK = impl(ISyncDB.class).pullUpdate(data);
                        // Stopping at the first failed file leaves the earlier files merged but
                        // the version unchanged.
                        if (!isOK) {
                            if(version<0){
                                display(AndroidIDisplay.class).resetSyncDialog();
                            }
                            return;
                        }
                    } catch (IOException e) {
                        if(KMHelper.getInstance().isLogOpen())e.printStackTrace();
                        if(version<0){
                            display(AndroidIDisplay.class).resetSyncDialog();
                        }
                        return;
                    }
                }
                // Reached only after every file merged successfully.
                impl(IUserDB.class).updateDBVersion(reinfo.version);
                display(NoCheckIDisplay.class).startSingleBirthday();
                display(NoCheckIDisplay.class).startAllSchedule();
                //删除同步文件夹
                try {
                    // Removes FILE_PATH itself, with the zip and the extracted files; a failure
                    // only resets a first-sync dialog, and the import still counts as done.
                    org.apache.commons.io.FileUtils.deleteDirectory(filePath);
                } catch (IOException e) {
                    if(version<0){
                        display(AndroidIDisplay.class).resetSyncDialog();
                    }
                }
                if(version<0){
                    impl(ICycleDB.class).createDefaultCycleGroup();
                    display(DialogIDisplay.class).closeSyncDialog();
                    KMHelper.common(ISyncObserver.class).onNotifyData();
                }else {
                    biz(IManagerClientBiz.class).getRecentlyClientList();
                }
                KMHelper.common(ICommon.class).checkMerge();
                //上传本机上存在的数据 (首次同步新建的数据还没有sid: 再拉取一次, 取得sid后上传)
                if(version<0 && impl(ISyncDB.class).needSidCount()>0) biz(ISyncBiz.class).downloadAllData();
                else biz(ISyncBiz.class).uploadAllData();
            } else {
                if(version<0){
                    display(AndroidIDisplay.class).resetSyncDialog();
                }
            }
        }catch (Exception e){
            // Any other failure, for example while hashing or unpacking, leaves the version
            // unchanged, resets a first-sync dialog and toasts for a manual run.
            if(version<0){
                display(AndroidIDisplay.class).resetSyncDialog();
            }
            manualSync();
        }
    }

    /**
     * Finishes an accepted push. changeState updates the pushed rows against pushTime, the stored
     * version takes the value returned in resault.reinfo, and the syncing indicator is stopped.
     */
    @Override
    public void uploadImportDB(int count,PushResault resault,PushPostModel postModel) {
        try {
            final KMUser kmUser = impl(IUserDB.class).getUser();
            if(kmUser == null)return;
            //3.解析并修改数据状态值
            // rows changed after they were collected for this upload keep their unsynced state
            /**
             * 1.更新本地数据
             */
            impl(ISyncDB.class).changeState(pushTime, postModel);
            /**
             * 2.更新本地持久化DBVersion
             */
            impl(IUserDB.class).updateDBVersion(resault.reinfo);
            //4.退出等待同步UI
            KMHelper.biz(IManagerClientBiz.class).stopSync();
            //5.网上查询有没有还要出入的数据
            if(count == 0){
                // A count of 0 starts a fresh pull; any other count ends the chain here.
                biz(ISyncBiz.class).downloadAllData();
            }
        }catch (Exception e){
            boolean hasException = impl(ISyncDB.class).isPushChange();
            if(hasException){
                //上传失败
                KMHelper.biz(IManagerClientBiz.class).errorSync();
            }else {
                KMHelper.biz(IManagerClientBiz.class).stopSync();
            }
            manualSync();
        }
    }

    /**
     * Routes a pull response. A non-zero errcode or a missing reinfo resets the first-sync dialog
     * and falls back to pushing. Otherwise any requested sid range is stored, and is_file chooses
     * between the inline import and the zip download. An is_file value other than 0 or 1 does
     * nothing further.
     */
    @Override
    public void importDB(PullDataModel model,PullPostModel postModel){
        try {
            final KMUser user = impl(IUserDB.class).getUser();
            if(user == null)return;
            final PullDataModel.Reinfo reinfo = model.reinfo;
            //SQLite超出内存指定缓存
            KMHelper.kmDBSession().clear();
            if(model.errcode!=0 || reinfo == null){//失败
                if(postModel.version<0){
                    display(AndroidIDisplay.class).resetSyncDialog();
                }
                biz(ISyncBiz.class).uploadAllData();
                return;
            }
            // The sid_count sent in the request, not any field of the reply, decides whether the
            // returned range is stored.
            if(postModel.sid_count!=0){
                impl(ISyncDB.class).setDataSid(reinfo.sid_min, reinfo.sid_max);
            }
            switch (reinfo.is_file){
                case SYNC_TYPE_DATA://数据
                    importDB(postModel.version,reinfo);
                    // 首次同步新建的数据 (默认联络周期) 还没有sid: 再拉取一次, 取得sid后上传
                    if(postModel.version<0 && impl(ISyncDB.class).needSidCount()>0) biz(ISyncBiz.class).downloadAllData();
                    else biz(ISyncBiz.class).uploadAllData();
                    break;
                case SYNC_TYPE_FILE://文件
                    // False means the download is in flight and its callbacks continue the chain,
                    // so no upload is started here.
                    boolean success = unZipImportDB(postModel.version,reinfo);
                    if(success) biz(ISyncBiz.class).uploadAllData();
                    break;
            }
        }catch (Exception e){
            // The first-sync check reads the version from the stored user, then the method falls
            // back to pushing and toasts a manual run.
            final KMUser kmUser = impl(IUserDB.class).getUser();
            if(kmUser!=null){
                int version = kmUser.getVersion();
                if (version < 0) {
                    display(AndroidIDisplay.class).resetSyncDialog();
                }
            }
            //上传数据
            biz(ISyncBiz.class).uploadAllData();
            manualSync();
        }
    }

    /**
     * Sends the collected changes. On errcode 0, uploadImportDB applies the result. Otherwise the
     * client list shows errorSync while isPushChange reports pending changes, and stopSync if not.
     * Exceptions take the same route and also toast a manual run.
     */
    @Override
    public void uploadAllDataHttp(int count, PushPostModel postModel) {
        try {
            final KMUser kmUser = impl(IUserDB.class).getUser();
            if(kmUser == null)return;
            //1.拼装数据上传数据
            final PushResault resault = http(SyncHttp.class).pushChange(postModel);
            if (resault.errcode!=0) {                                //异常
                boolean hasException = impl(ISyncDB.class).isPushChange();
                if(hasException){
                    //上传失败
                    KMHelper.biz(IManagerClientBiz.class).errorSync();
                }else {
                    KMHelper.biz(IManagerClientBiz.class).stopSync();
                }
            } else {
                biz(ISyncBiz.class).uploadImportDB(count,resault,postModel);
            }
        }catch (Exception e){
            boolean hasException = impl(ISyncDB.class).isPushChange();
            if(hasException){
                //上传失败
                KMHelper.biz(IManagerClientBiz.class).errorSync();
            }else {
                KMHelper.biz(IManagerClientBiz.class).stopSync();
            }
            manualSync();
        }
    }
}
