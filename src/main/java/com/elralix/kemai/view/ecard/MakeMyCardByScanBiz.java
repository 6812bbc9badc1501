/*
 * Runs the scan-to-card flow for the user's own e-card. While the isStartLoadSCard gate is open,
 * getNotSureCard reads the newest not-yet-looked OCR card from the database. It remembers that
 * card's UUID in sCardUUId and asks the UI for its image, and a later poll that sees the same UUID
 * ends the scan with failure or success. checkKmOcrCard turns the recognised card and the user's
 * choices into a MyCardInfoPostModel. uploadUserECard sends that model as multipart form fields,
 * with the image that handleCardImage prepared, and returns the server's answer to the UI.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.view.ecard.event.EcardDescEvent;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;
import j2w.team.modules.download.J2WContentType;
import j2w.team.modules.download.J2WDownloadManager;
import j2w.team.modules.download.J2WFromData;
import j2w.team.modules.download.J2WUploadBody;
import j2w.team.modules.download.J2WUploadHeader;
import j2w.team.modules.download.J2WUploadListener;
import j2w.team.modules.http.J2WUrl;
import j2w.team.modules.log.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;
import kmt.sqlite.kemai.KMTag;

/**
 * Keeps the scan state between calls from the activity: the polling gate, the UUID being followed,
 * and the card from the last poll, which submitCardInfo later receives.
 */
class MakeMyCardByScanBiz extends J2WBiz<IMakeMyCardByScanActivity> implements IMakeMyCardByScanBiz {
    /**
     * Starts true, so the first getNotSureCard call polls without a prior startScanCardRead.
     */
    private boolean isStartLoadSCard = true;
    private boolean isStartSCard;//未在页面开启扫描
    private boolean isClickSCard;//点击扫描的标记 进入页面的标记
    private KMOcrCard kmOcrCard;
    /**
     * Blank means no card is being followed yet, so the next poll adopts the newest card.
     */
    private String sCardUUId;
    /**
     * Created on the first upload and reused for later ones.
     */
    J2WDownloadManager j2WDownloadManager;
    /**
     * 控制快拍的变量
     */
    @Override
    public void startScanCardRead() {
        isStartLoadSCard = true;
    }
    @Override
    public void stopScanCardRead() {
        // Clearing the UUID as well as the gate means a restarted scan picks a fresh card instead
        // of comparing against the old one.
        isStartLoadSCard = false;
        sCardUUId = "";
    }

    @Override
    public void getNotSureCard() {
        if (isStartLoadSCard) {
            // The last entry of the list is taken as the newest card; a null or empty list stops
            // polling.
            List<KMOcrCard> data = impl(IOcrCardDB.class).getAllIsNotLook();
            if (data != null && data.size() > 0) {
                kmOcrCard = data.get(data.size() - 1);
                // First sight of a card after a reset: adopt its UUID and request its image.
                if (StringUtils.isBlank(sCardUUId)) {
                    sCardUUId = kmOcrCard.getUUID();
                    ui().getCardImage(sCardUUId);
                    // If the card is already complete (fields equal to "100"), poll again at once;
                    // with sCardUUId now set, that call takes the same-UUID branch and reports the
                    // result.
                    if (!TextUtils.isEmpty(kmOcrCard.getFields()) && kmOcrCard.getFields().equals("100")){
                        biz(IMakeMyCardByScanBiz.class).getNotSureCard();
                    }
                } else {
                    if (sCardUUId.equals(kmOcrCard.getUUID())) {
                        // Types 2, 3 and 6 are checked before fields, so a card of type 3 with
                        // fields "100" still ends as a failure. Any other type whose fields are
                        // not "100" leaves the gate open for the next poll.
                        if (kmOcrCard.getType() == 2 || kmOcrCard.getType() == 3 || kmOcrCard.getType() == 6) {
                            biz(IMakeMyCardByScanBiz.class).stopScanCardRead();
                            ui().doScanFailed();
                        } else if(!TextUtils.isEmpty(kmOcrCard.getFields()) && kmOcrCard.getFields().equals("100")){
                            biz(IMakeMyCardByScanBiz.class).stopScanCardRead();
                            ui().doScanSuccess();
                        }
                    } else {
                        // A card newer than the one followed stops polling with neither a success
                        // nor a failure callback.
                        biz(IMakeMyCardByScanBiz.class).stopScanCardRead();
                    }
                }
            } else {
                biz(IMakeMyCardByScanBiz.class).stopScanCardRead();
            }
        }
    }

    /**
     * Image chosen for the card, set by handleCardImage; while null, the upload carries no file.
     */
    private File newFile;

    @Override
    public void uploadUserECard(MyCardInfoPostModel model) {
        if (j2WDownloadManager == null) {
            j2WDownloadManager = J2WHelper.downloader(1);
        }
        // The loading dialog stays up until one of the upload callbacks closes it.
        display(DialogIDisplay.class).dialogLoading(R.string.loading);
        J2WUrl j2WUrl = http(ECardHttp.class).getUserECardUploadUrl();
        J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
        j2WUploadHeader.headerName = "cookie";
        // The upload is sent with the cookie from the app config, the only header in the list.
        j2WUploadHeader.headerValue = KMHelper.config().cookie;
        List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<>();
        j2WUploadHeaders.add(j2WUploadHeader);
        J2WUploadBody<MyCardInfoPostModel> uploadBody = new J2WUploadBody<>();
        File file = null;
        if (newFile != null) {
            // The file sent is the one returned by CompressedUtils.saveBitmapFile, not newFile
            // itself.
            file = CompressedUtils.saveBitmapFile(newFile.getPath(), true);
        }
        uploadBody.j2wFromData = new ArrayList<>();
        // card_id goes into the form only when the model has one. Every field after it is always
        // added, with a null or empty value sent as an empty string.
        if (!TextUtils.isEmpty(model.cardId)) {
            J2WFromData cardIdData = new J2WFromData();
            cardIdData.key = "card_id";
            cardIdData.value = model.cardId;
            uploadBody.j2wFromData.add(cardIdData);
        }
        J2WFromData backgroundData = new J2WFromData();
        backgroundData.key = "background";
        backgroundData.value = TextUtils.isEmpty(model.background) ? "" : model.background;
        uploadBody.j2wFromData.add(backgroundData);
        J2WFromData photoData = new J2WFromData();
        photoData.key = "photo";
        photoData.value = TextUtils.isEmpty(model.photo) ? "" : model.photo;
        uploadBody.j2wFromData.add(photoData);
        J2WFromData nameData = new J2WFromData();
        nameData.key = "name";
        nameData.value = TextUtils.isEmpty(model.name) ? "" : model.name;
        uploadBody.j2wFromData.add(nameData);
        J2WFromData sexData = new J2WFromData();
        sexData.key = "sex";
        sexData.value = TextUtils.isEmpty(model.sex) ? "" : model.sex;
        uploadBody.j2wFromData.add(sexData);
        J2WFromData companyData = new J2WFromData();
        companyData.key = "company";
        companyData.value = TextUtils.isEmpty(model.company) ? "" : model.company;
        uploadBody.j2wFromData.add(companyData);
        J2WFromData dutyData = new J2WFromData();
        dutyData.key = "duty";
        dutyData.value = TextUtils.isEmpty(model.duty) ? "" : model.duty;
        uploadBody.j2wFromData.add(dutyData);
        J2WFromData telephoneData = new J2WFromData();
        telephoneData.key = "telephone";
        telephoneData.value = TextUtils.isEmpty(model.telephone) ? "" : model.telephone;
        uploadBody.j2wFromData.add(telephoneData);
        J2WFromData emailData = new J2WFromData();
        emailData.key = "email";
        emailData.value = TextUtils.isEmpty(model.email) ? "" : model.email;
        uploadBody.j2wFromData.add(emailData);
        J2WFromData addressData = new J2WFromData();
        addressData.key = "address";
        addressData.value = TextUtils.isEmpty(model.address) ? "" : model.address;
        uploadBody.j2wFromData.add(addressData);
        J2WFromData hoscopeData = new J2WFromData();
        hoscopeData.key = "hoscope";
        hoscopeData.value = TextUtils.isEmpty(model.hoscope) ? "" : model.hoscope;
        uploadBody.j2wFromData.add(hoscopeData);
        J2WFromData tagData = new J2WFromData();

        tagData.key = "tag";
        tagData.value = TextUtils.isEmpty(model.tag) ? "" : model.tag;
        uploadBody.j2wFromData.add(tagData);

        J2WFromData extendData = new J2WFromData();
        extendData.key = "extend";
        extendData.value = model.extend;
        extendData.value = TextUtils.isEmpty(model.extend) ? "" : model.extend;
        uploadBody.j2wFromData.add(extendData);

        J2WFromData cardTypeData = new J2WFromData();
        cardTypeData.key = "card_type";
        // The model's bgType is sent under the form key card_type.
        cardTypeData.value = TextUtils.isEmpty(model.bgType) ? "" : model.bgType;
        uploadBody.j2wFromData.add(cardTypeData);

        // Null here when no image was chosen.
        uploadBody.file = file;
        uploadBody.headerName = "Content-Disposition";
        uploadBody.headerValue = "file";

        // The part is typed as JPEG, and each callback below closes the loading dialog.
        j2WDownloadManager.upload(j2WUrl.url, j2WUploadHeaders, uploadBody, J2WContentType.IMAGE_JPG,
                new J2WUploadListener<ECardUploadBackModel>() {
                    @Override
                    public void onUploadComplete(int requestId, ECardUploadBackModel eCardUploadBackModel) {
                        L.i("上传完成2222");
                        display(DialogIDisplay.class).dialogCloseLoading();
                        // A non-zero errcode is reported as a failure with the server's message; a
                        // null response goes on to onUploadECardSuccess.
                        if (eCardUploadBackModel != null && eCardUploadBackModel.errcode != 0) {
                            ui().onUploadECardFail(eCardUploadBackModel.errmsg);
                            return;
                        }
                        ui().onUploadECardSuccess(eCardUploadBackModel);
                    }

                    @Override
                    public void onUploadFailed(int requestId, int errorCode, String errorMessage) {
                        L.i("上传失败");
                        display(DialogIDisplay.class).dialogCloseLoading();
                        ui().onUploadECardFail(errorMessage);
                    }

                    @Override
                    public void onUploadProgress(int requestId, long totalSize, long uploadedSize, int percent) {
                        L.i("正在上传:" + "请求编号:" + requestId + "  总大小:" + totalSize + " 当前上传大小:"
                                + uploadedSize + " 百分比进度:" + percent);
                        // The loading dialog closes at the first progress report rather than at
                        // the end of the transfer.
                        display(DialogIDisplay.class).dialogCloseLoading();
                    }
                });
    }

    @Override
    public void checkBundle(Bundle savedInstanceState) {
        // The UI is asked to restore state only when a saved Bundle exists.
        if (savedInstanceState != null) {
            ui().doBundle(savedInstanceState);
        }
    }

    @Override
    public void checkRecoFinish(boolean recoFinish) {
        // When recognition has finished, the card from the last poll is submitted; otherwise the
        // UI shows progress.
        if (recoFinish) {
            ui().submitCardInfo(kmOcrCard);
        } else {
            ui().showCardMakeProgress();
        }
    }

    /**
     * Returns null for a null card. Otherwise, name, company (Cname), duty, first mobile, email
     * and address come from the card, and sex, scope, tag, extend, background path and bgType come
     * from the arguments; cardId is never set here.
     */
    @Override
    public MyCardInfoPostModel checkKmOcrCard(KMOcrCard kmOcrCard,
                                              String sex, String hoscop, String tag, String extend, String selectCardPath, String bgType) {
        MyCardInfoPostModel myCardInfoPostModel;
        if (kmOcrCard == null) {
            myCardInfoPostModel = null;
        } else {
            myCardInfoPostModel = new MyCardInfoPostModel();
            myCardInfoPostModel.background = selectCardPath;
            myCardInfoPostModel.name = kmOcrCard.getName();
            myCardInfoPostModel.sex = sex;
            myCardInfoPostModel.company = kmOcrCard.getCname();
            myCardInfoPostModel.duty = kmOcrCard.getDuty();
            myCardInfoPostModel.telephone = kmOcrCard.getMobile1();
            myCardInfoPostModel.email = kmOcrCard.getEmail();
            myCardInfoPostModel.address = kmOcrCard.getAddress();
            myCardInfoPostModel.hoscope = hoscop;
            myCardInfoPostModel.tag = tag;
            myCardInfoPostModel.extend = extend;
            myCardInfoPostModel.bgType = bgType;
        }
        return myCardInfoPostModel;
    }

    @Override
    public void checkCardUploadBackModel(ECardUploadBackModel eCardUploadBackModel) {
        // Moves on to the web view only when the response, its reinfo and its cardinfo are all
        // non-null.
        if (eCardUploadBackModel != null && eCardUploadBackModel.getReinfo() != null && eCardUploadBackModel.getReinfo().getCardinfo() != null) {
            ui().intentToWebView(eCardUploadBackModel);
        }
    }

    @Override
    public void checkEcardDescEvent(EcardDescEvent event) {
        // Blank content shows the description tip; any other content is handed to hideDescTip.
        if (StringUtils.isBlank(event.content)) {
            ui().showDescTip();
        } else {
            ui().hideDescTip(event.content);
        }
    }

    @Override
    public String doLabelEvent(LabelEvent event) {
        List<KMTag> labelStr = event.labelStr;
        // Example: tags named A and B build "A,B," and are trimmed to "A,B"; an empty tag list
        // returns "".
        StringBuilder sb = new StringBuilder();
        for (KMTag KMTag : labelStr) {
            sb.append(KMTag.getName());
            sb.append(",");
        }
        String labels = sb.toString();
        // drop the trailing separator
        if (labels.length() > 0) {
            labels = labels.substring(0, labels.length() - 1);
        }
        return labels;
    }

    @Override
    public void checkIsSubmitCick(boolean isSubmitCick) {
        // Submits only after a submit click, using the card kept by the last poll.
        if (isSubmitCick) {
            ui().submitCardInfo(kmOcrCard);
        }
    }

    @Override
    public void setLooked() {
        impl(IOcrCardDB.class).updateLookState();
    }

    @Override
    public void setIsClickSCard() {
        isClickSCard = true;
    }

    @Override
    public void setIsStartSCard() {
        isStartSCard = true;
    }

    @Override
    public void isIntentSCard() {
        // Polling restarts only when both flags are set, and both are then cleared, so each
        // click-and-start pair gives exactly one restart.
        if (isClickSCard & isStartSCard) {
            isClickSCard = false;
            isStartSCard = false;
            startScanCardRead();
        }
    }

    @Override
    public void handleCardImage(File file, ImageView ivAvatar, int mCardHeight, int mCardWidth) {
        String filePath = file.getAbsolutePath();
        // Example: /x/photo is renamed to /x/photo.jpg, and that path is kept for the next upload.
        newFile = new File(filePath + ".jpg");
        file.renameTo(newFile);
    }

}
