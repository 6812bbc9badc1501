/*
 * Implements the electronic-card business calls: remote requests, multipart uploads and a local
 * cache of the user's card list. The plain remote methods fill a post model, call ECardHttp
 * through http(), and read the returned model directly. A null result shows the generic
 * network-error string; otherwise errcode 0 goes to a listener cast from ui(...), and other codes
 * go to a toast or a fail callback. The three upload methods share one lazily created
 * J2WDownloadManager, compress the chosen image, send the AppConfig cookie as a header with a list
 * of form fields, and answer later through J2WUploadListener callbacks. The local-cache methods
 * convert between server list entities and UserECard rows stored through ECardIDB, keeping the
 * nested share entity as a Gson JSON string.
 */
package com.elralix.kemai.biz.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ECardIBiz;
import com.elralix.kemai.biz.callback.ECardUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.db.ECardIDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.model.ECardListModel;
import com.elralix.kemai.model.ECardTemplateModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.model.post.BackgroundCardModel;
import com.elralix.kemai.model.post.BackgroundPostModel;
import com.elralix.kemai.model.post.ECardIdPostModel;
import com.elralix.kemai.model.post.ECardUpdateBgTypePostModel;
import com.elralix.kemai.model.post.GenerateCardModel;
import com.elralix.kemai.model.post.MyCardInfoModel;
import com.elralix.kemai.model.post.MyCardInfoPostModel;
import com.elralix.kemai.view.my.model.CardBackgroundModel;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.modules.download.J2WContentType;
import j2w.team.modules.download.J2WDownloadManager;
import j2w.team.modules.download.J2WFromData;
import j2w.team.modules.download.J2WUploadBody;
import j2w.team.modules.download.J2WUploadHeader;
import j2w.team.modules.download.J2WUploadListener;
import j2w.team.modules.http.J2WUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.UserECard;

/**
 * Listener lookups are made with ui(...) and cast to the interface named in the same call, so the
 * UI in use must implement every listener interface a called method reaches. Loading dialogs go
 * through display().
 */
public class ECardBiz extends BaseBiz<AndroidIDisplay> implements ECardIBiz {

    /**
     * Upload manager shared by uploadCardInfo, uploadUserECard and uploadUserECardThumb. It is not
     * set in a constructor. Each of these methods creates it with J2WHelper.downloader(1) on first
     * use, so any new upload path needs the same null check before calling upload.
     */
    J2WDownloadManager j2WDownloadManager;

    @Override
    public void getCardBackground(int background_id) {
        BackgroundPostModel model = new BackgroundPostModel();
        model.background_id = background_id;
        // http() hands back the parsed response as its return value, so this method waits for it
        // before going on.
        BackgroundCardModel backgroundCardModel = http(ECardHttp.class).getCardBackground(model);
        if (backgroundCardModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
            return;
        }
        // Like the other methods, a null response shows the generic network error string.
        // On success the listener fires only for a non-empty reinfo list, so an empty result gives
        // no callback and no toast.
        if (backgroundCardModel.errcode == 0) {
            List<String> reinfo = backgroundCardModel.reinfo;
            if (reinfo != null && reinfo.size() > 0) {
                ((ECardUI.OnGetCardBackgroundListener) ui(ECardUI.OnGetCardBackgroundListener.class)).onGetCardBackground(reinfo);
            }
        } else {
            J2WHelper.toast().show(backgroundCardModel.errmsg);
        }
    }

    @Override
    public void getCard() {
        MyCardInfoPostModel model = new MyCardInfoPostModel();
        // The post model is sent with no fields set.
        MyCardInfoModel myCardInfoModel = http(ECardHttp.class).getCard(model);
        // The null test comes first in the condition, so errcode is never read from a null result.
        // The else-if then separates a null result, which shows the network-error string, from a
        // nonzero errcode, which shows the server's errmsg.
        if (myCardInfoModel != null && myCardInfoModel.errcode == 0) {
            ((ECardUI.OnGetCardInfoListener) ui(ECardUI.OnGetCardInfoListener.class)).onGetCardInfo(myCardInfoModel);
        } else if (myCardInfoModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
        } else {
            J2WHelper.toast().show(myCardInfoModel.errmsg);
        }
    }

    @Override
    public void getCardUrl() {
        MyCardInfoPostModel model = new MyCardInfoPostModel();
        // The dialog covers only the blocking request. It is closed before any result is checked,
        // so it also closes on the null return path.
        display().dialogLoading(R.string.loading);
        GenerateCardModel cardModel = http(ECardHttp.class).getCardUrl(model);
        display().dialogCloseLoading();
        if (cardModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
            return;
        }
        // Codes 0 and 1 are both treated as a usable answer. Any other code, for example 2, ends
        // the method with no callback and no toast.
        if (cardModel.errcode == 0 || cardModel.errcode == 1) {
            String url = cardModel.reinfo.url;
            // A null or empty url, for example "", routes to onHasNotCardUrl, which still receives
            // the background value from reinfo.
            if (!TextUtils.isEmpty(url)) {
                ((ECardUI.OnGetCardURLListener) ui(ECardUI.OnGetCardURLListener.class)).onHasCardUrl(url, cardModel.reinfo.background);
            } else {
                ((ECardUI.OnGetCardURLListener) ui(ECardUI.OnGetCardURLListener.class)).onHasNotCardUrl(cardModel.reinfo.background);
            }
        }
    }

    @Override
    public void uploadCardInfo(MyCardInfoPostModel model, File file) {
        // Lazy creation of the shared manager. The first upload from any of the three upload
        // methods creates it, and later calls reuse it.
        if (j2WDownloadManager == null) {
            j2WDownloadManager = J2WHelper.downloader(1);
        }
        // This dialog stays open across the asynchronous upload. It is closed only in
        // onUploadFailed and onUploadComplete, never in onUploadProgress.
        display().dialogLoading(R.string.loading);
        // Only the url field of the returned J2WUrl is used, in the upload call below.
        J2WUrl ECardUploadRUL = http(ECardHttp.class).getCardImgUrl();
        J2WUploadHeader header = new J2WUploadHeader();
        header.headerName = "cookie";
        // The cookie string is copied from AppConfig when the upload is built. A cookie changed
        // later does not affect this request.
        header.headerValue = AppConfig.getInstance().cookie;
        List<J2WUploadHeader> headers = new ArrayList<>();
        headers.add(header);
        File fileTemp = null;
        // The image is compressed with CompressedUtils.saveBitmapFile, and the returned file is
        // the one attached, not the original. With a null input file, fileTemp stays null and
        // body.file is set to null.
        if (file != null) {
            fileTemp = CompressedUtils.saveBitmapFile(file.getPath(), true);
        }
        J2WUploadBody<MyCardInfoPostModel> body = new J2WUploadBody<>();
        // Every card field is always added. An empty or null model value is sent as "" rather than
        // left out, so the request always carries the same eleven keys in this order.
        List<J2WFromData> list = new ArrayList<>();
        J2WFromData background = new J2WFromData();
        background.key = "background";
        background.value = TextUtils.isEmpty(model.background) ? "" : model.background;
        list.add(background);

        J2WFromData photo = new J2WFromData();
        photo.key = "photo";
        photo.value = TextUtils.isEmpty(model.photo) ? "" : model.photo;
        list.add(photo);

        J2WFromData name = new J2WFromData();
        name.key = "name";
        name.value = TextUtils.isEmpty(model.name) ? "" : model.name;
        list.add(name);

        J2WFromData sex = new J2WFromData();
        sex.key = "sex";
        sex.value = TextUtils.isEmpty(model.sex) ? "" : model.sex;
        list.add(sex);

        J2WFromData company = new J2WFromData();
        company.key = "company";
        company.value = TextUtils.isEmpty(model.company) ? "" : model.company;
        list.add(company);

        J2WFromData duty = new J2WFromData();
        duty.key = "duty";
        duty.value = TextUtils.isEmpty(model.duty) ? "" : model.duty;
        list.add(duty);

        J2WFromData telephone = new J2WFromData();
        telephone.key = "telephone";
        telephone.value = TextUtils.isEmpty(model.telephone) ? "" : model.telephone;
        list.add(telephone);

        J2WFromData email = new J2WFromData();
        email.key = "email";
        email.value = TextUtils.isEmpty(model.email) ? "" : model.email;
        list.add(email);

        J2WFromData address = new J2WFromData();
        address.key = "address";
        address.value = TextUtils.isEmpty(model.address) ? "" : model.address;
        list.add(address);

        J2WFromData hoscope = new J2WFromData();
        hoscope.key = "hoscope";
        hoscope.value = TextUtils.isEmpty(model.hoscope) ? "" : model.hoscope;
        list.add(hoscope);

        J2WFromData tag = new J2WFromData();
        tag.key = "tag";
        tag.value = TextUtils.isEmpty(model.tag) ? "" : model.tag;
        list.add(tag);

        J2WFromData extend = new J2WFromData();
        extend.key = "extend";
        extend.value = model.extend;
        extend.value = TextUtils.isEmpty(model.extend) ? "" : model.extend;
        list.add(extend);

        // Form fields, compressed file and the file part's header are set on the body; the upload
        // call below reads them from there.
        body.j2wFromData = list;
        body.file = fileTemp;
        // Header name and value used for the file part of the multipart body.
        body.headerName = "Content-Disposition";
        body.headerValue = "file";

        // The file part is declared as PNG. The listener parses the response into
        // CardBackgroundModel.
        j2WDownloadManager.upload(ECardUploadRUL.url, headers, body, J2WContentType.IMAGE_PNG, new J2WUploadListener<CardBackgroundModel>() {

            // 失败
            @Override
            public void onUploadFailed(int requestCode, int state, String responseString) {
                // A failure closes the dialog and shows a fixed toast. No listener is told, and
                // responseString is not used.
                L.i("上传失败");
                display().dialogCloseLoading();
                J2WHelper.toast().show("上传失败");
            }

            // 完成
            @Override
            public void onUploadComplete(int requestCode, CardBackgroundModel avatarModel) {
                // Only avatarModel.reinfo is passed on. errcode is not checked here, so a server
                // error reply with a parsable body still reaches onGetCardInfoURL.
                L.i("上传完成");
                display().dialogCloseLoading();
                ((ECardUI.OnGetCardInfoURLListener) ui(ECardUI.OnGetCardInfoURLListener.class)).onGetCardInfoURL(avatarModel.reinfo);
            }

            // 上传中
            @Override
            public void onUploadProgress(int requestCode, long fileSize, long uploadLength, int percent) {
                // Progress is only logged. The UI receives no progress updates.
                L.i("正在上传:" + "请求编号:" + requestCode + "  " + "总大小:" + fileSize + " 当前上传大小:" + uploadLength + " 百分比进度:" + percent);
            }
        });
    }

    @Override
    public void uploadUserECard(MyCardInfoPostModel model, File file) {
        if (j2WDownloadManager == null) {
            j2WDownloadManager = J2WHelper.downloader(1);
        }
        // As in uploadCardInfo, the dialog is closed only by the failed or complete callback.
        display().dialogLoading(R.string.loading);
        J2WUrl ECardUploadRUL = http(ECardHttp.class).getUserECardUploadUrl();
        J2WUploadHeader header = new J2WUploadHeader();
        header.headerName = "cookie";
        header.headerValue = AppConfig.getInstance().cookie;
        List<J2WUploadHeader> headers = new ArrayList<>();
        headers.add(header);
        File fileTemp = null;
        if (file != null) {
            // Same compression step as uploadCardInfo. A null file leaves body.file null.
            fileTemp = CompressedUtils.saveBitmapFile(file.getPath(), true);
        }
        J2WUploadBody<MyCardInfoPostModel> body = new J2WUploadBody<>();
        List<J2WFromData> list = new ArrayList<>();
        // card_id is the one field left out when empty, while every other field is sent as "". For
        // example, a null cardId sends no card_id key, and "7" sends card_id=7.
        if (!TextUtils.isEmpty(model.cardId)) {
            J2WFromData card = new J2WFromData();
            card.key = "card_id";
            card.value = model.cardId;
            list.add(card);
        }

        J2WFromData background = new J2WFromData();
        background.key = "background";
        background.value = TextUtils.isEmpty(model.background) ? "" : model.background;
        list.add(background);

        J2WFromData photo = new J2WFromData();
        photo.key = "photo";
        photo.value = TextUtils.isEmpty(model.photo) ? "" : model.photo;
        list.add(photo);

        J2WFromData name = new J2WFromData();
        name.key = "name";
        name.value = TextUtils.isEmpty(model.name) ? "" : model.name;
        list.add(name);

        J2WFromData sex = new J2WFromData();
        sex.key = "sex";
        sex.value = TextUtils.isEmpty(model.sex) ? "" : model.sex;
        list.add(sex);

        J2WFromData company = new J2WFromData();
        company.key = "company";
        company.value = TextUtils.isEmpty(model.company) ? "" : model.company;
        list.add(company);

        J2WFromData duty = new J2WFromData();
        duty.key = "duty";
        duty.value = TextUtils.isEmpty(model.duty) ? "" : model.duty;
        list.add(duty);

        J2WFromData telephone = new J2WFromData();
        telephone.key = "telephone";
        telephone.value = TextUtils.isEmpty(model.telephone) ? "" : model.telephone;
        list.add(telephone);

        J2WFromData email = new J2WFromData();
        email.key = "email";
        email.value = TextUtils.isEmpty(model.email) ? "" : model.email;
        list.add(email);

        J2WFromData address = new J2WFromData();
        address.key = "address";
        address.value = TextUtils.isEmpty(model.address) ? "" : model.address;
        list.add(address);

        J2WFromData hoscope = new J2WFromData();
        hoscope.key = "hoscope";
        hoscope.value = TextUtils.isEmpty(model.hoscope) ? "" : model.hoscope;
        list.add(hoscope);

        J2WFromData tag = new J2WFromData();
        tag.key = "tag";
        tag.value = TextUtils.isEmpty(model.tag) ? "" : model.tag;
        list.add(tag);

        J2WFromData extend = new J2WFromData();
        extend.key = "extend";
        extend.value = model.extend;
        extend.value = TextUtils.isEmpty(model.extend) ? "" : model.extend;
        list.add(extend);

        // The model's bgType is sent under the key card_type.
        J2WFromData bgType = new J2WFromData();
        bgType.key = "card_type";
        bgType.value = TextUtils.isEmpty(model.bgType) ? "" : model.bgType;
        list.add(bgType);

        // The body now carries the optional card_id, eleven card fields and card_type.
        body.j2wFromData = list;
        body.file = fileTemp;
        body.headerName = "Content-Disposition";
        body.headerValue = "file";

        // The file part is declared as JPG here. The reply is parsed into ECardUploadBackModel.
        j2WDownloadManager.upload(ECardUploadRUL.url, headers, body, J2WContentType.IMAGE_JPG, new J2WUploadListener<ECardUploadBackModel>() {

            // 失败
            @Override
            public void onUploadFailed(int requestCode, int state, String responseString) {
                L.i("上传失败");
                // Unlike uploadCardInfo, a failure is passed to the listener with the raw
                // responseString instead of a toast.
                display().dialogCloseLoading();
                ((ECardUI.OnUploadECardListener) ui(ECardUI.OnUploadECardListener.class)).onUploadECardFail(responseString);
            }

            // 完成
            @Override
            public void onUploadComplete(int requestCode, ECardUploadBackModel avatarModel) {
                L.i("上传完成2222");
                // The whole reply model goes to onUploadECardSuccess without an errcode check, so
                // the listener must inspect it.
                display().dialogCloseLoading();
                ((ECardUI.OnUploadECardListener) ui(ECardUI.OnUploadECardListener.class)).onUploadECardSuccess(avatarModel);
            }

            // 上传中
            @Override
            public void onUploadProgress(int requestCode, long fileSize, long uploadLength, int percent) {
                L.i("正在上传:" + "请求编号:" + requestCode + "  " + "总大小:" + fileSize + " 当前上传大小:" + uploadLength + " 百分比进度:" + percent);
            }
        });
    }

    @Override
    public void updateUserECardBgType(String card_id, String background, String card_type) {
        // The three arguments are copied as given. Unlike the upload methods, null or empty values
        // are not replaced with "".
        ECardUpdateBgTypePostModel updateBgTypePostModel = new ECardUpdateBgTypePostModel();
        updateBgTypePostModel.card_id = card_id;
        updateBgTypePostModel.background = background;
        updateBgTypePostModel.card_type = card_type;

        BaseModel baseModel = http(ECardHttp.class).updateECardBgType(updateBgTypePostModel);
        if (baseModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
            return;
        }
        // Both outcomes reach the listener: errcode 0 calls the success method, and any other code
        // passes errmsg to the fail method. Only a null response falls back to the toast.
        if (baseModel.errcode == 0) {
            ((ECardUI.OnUpdateECardBgTypeListener) ui(ECardUI.OnUpdateECardBgTypeListener.class)).onUpdateECardBgTypeSuccess();
        } else {
            ((ECardUI.OnUpdateECardBgTypeListener) ui(ECardUI.OnUpdateECardBgTypeListener.class)).onUpdateECardBgTypeFail(baseModel.errmsg);
        }
    }

    @Override
    public void uploadUserECardThumb(String card_id, File file) {
        if (j2WDownloadManager == null) {
            j2WDownloadManager = J2WHelper.downloader(1);
        }
        // The dialog is closed only in the failed and complete callbacks below.
        display().dialogLoading(R.string.loading);
        J2WUrl ECardThumbUploadRUL = http(ECardHttp.class).getUserECardThumbUploadUrl();
        J2WUploadHeader header = new J2WUploadHeader();
        header.headerName = "cookie";
        header.headerValue = AppConfig.getInstance().cookie;
        List<J2WUploadHeader> headers = new ArrayList<>();
        headers.add(header);
        File fileTemp = null;
        if (file != null) {
            // The thumbnail goes through the same compression as the other uploads. With a null
            // file, nothing is attached.
            fileTemp = CompressedUtils.saveBitmapFile(file.getPath(), true);
        }
        J2WUploadBody<MyCardInfoPostModel> body = new J2WUploadBody<>();
        List<J2WFromData> list = new ArrayList<>();

        // card_id is the only form field. An empty or null id is sent as "".
        J2WFromData cardid = new J2WFromData();
        cardid.key = "card_id";
        cardid.value = TextUtils.isEmpty(card_id) ? "" : card_id;
        list.add(cardid);

        body.j2wFromData = list;
        body.file = fileTemp;
        body.headerName = "Content-Disposition";
        body.headerValue = "file";

        // The reply is parsed as a plain BaseModel, and the file is declared as PNG.
        j2WDownloadManager.upload(ECardThumbUploadRUL.url, headers, body, J2WContentType.IMAGE_PNG, new J2WUploadListener<BaseModel>() {

            // 失败
            @Override
            public void onUploadFailed(int requestCode, int state, String responseString) {
                L.i("上传失败");
                display().dialogCloseLoading();
                ((ECardUI.OnUploadECardThumbListener) ui(ECardUI.OnUploadECardThumbListener.class)).onUploadECardThumbFail(responseString);
            }

            // 完成
            @Override
            public void onUploadComplete(int requestCode, BaseModel baseModel) {
                L.i("上传完成");
                display().dialogCloseLoading();
                // Only a non-null reply with a nonzero errcode counts as failure. For example,
                // errcode 3 calls the fail method with errmsg, while a null reply falls through to
                // onUploadECardThumbSuccess.
                if (baseModel != null && baseModel.errcode != 0) {
                    ((ECardUI.OnUploadECardThumbListener) ui(ECardUI.OnUploadECardThumbListener.class)).onUploadECardThumbFail(baseModel.errmsg);
                    return;
                }
                ((ECardUI.OnUploadECardThumbListener) ui(ECardUI.OnUploadECardThumbListener.class)).onUploadECardThumbSuccess();
            }

            // 上传中
            @Override
            public void onUploadProgress(int requestCode, long fileSize, long uploadLength, int percent) {
                L.i("正在上传:" + "请求编号:" + requestCode + "  " + "总大小:" + fileSize + " 当前上传大小:" + uploadLength + " 百分比进度:" + percent);
            }
        });
    }

    @Override
    public void getUserECardBackground() {
        // This request takes no post model.
        ECardTemplateModel cardTemplateModel = http(ECardHttp.class).getUserECardBackground();
        if (cardTemplateModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
            return;
        }
        // A nonzero errcode shows the server's errmsg in a toast, and the template listener is not
        // called.
        if (cardTemplateModel.errcode == 0) {
            ((ECardUI.OnGetECardTemplateListener) ui(ECardUI.OnGetECardTemplateListener.class)).onGetECardTemplate(cardTemplateModel);
        } else {
            J2WHelper.toast().show(cardTemplateModel.errmsg);
        }
    }

    /**
     * 电子名片列表：从服务器取得
     */
    @Override
    public void getUserECardListFromServer() {
        // card_id is left unset, so the request asks for the list as a whole.
        ECardIdPostModel model = new ECardIdPostModel();
        ECardListModel cardListModel = http(ECardHttp.class).getUserECardList(model);
        if (cardListModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
            return;
        }
        // The true flag marks the list as coming from the server; getUserECardListFromLocal passes
        // false to the same callback. Saving the list locally is a separate call to
        // addLocalUserECardList.
        if (cardListModel.errcode == 0) {
            ((ECardUI.OnGetECardListListener) ui(ECardUI.OnGetECardListListener.class)).onGetECardList(cardListModel,true);
        } else {
            J2WHelper.toast().show(cardListModel.errmsg);
        }
    }

    /**
     * 电子名片列表：从本地取得
     */
    @Override
    public void getUserECardListFromLocal() {
        // Database rows are rebuilt into the same ECardListModel shape the server returns, so one
        // listener handles both sources.
        List<UserECard> userECardList = createImpl(ECardIDB.class).getUserECardList();
        ECardListModel cardListModel = new ECardListModel();
        ECardListModel.ReinfoEntity reinfoEntity = new ECardListModel.ReinfoEntity();
        List<ECardListModel.ReinfoEntity.CardlistEntity> eCardList = new ArrayList<>();
        ECardListModel.ReinfoEntity.CardlistEntity cardlistEntity;
        UserECard userECard;
        // An empty table still produces a model with an empty cardlist, and the listener still
        // fires. The server path instead stops on errors with a toast.
        for (int i = 0; i < userECardList.size(); i++) {
            userECard = userECardList.get(i);
            cardlistEntity = new ECardListModel.ReinfoEntity.CardlistEntity();
            cardlistEntity.setCard_id(userECard.getCard_id());
            cardlistEntity.setCard_type(userECard.getCard_type());
            cardlistEntity.setClick(userECard.getClick());
            cardlistEntity.setCompany(userECard.getCompany());
            cardlistEntity.setCreate_time(userECard.getCreate_time());
            cardlistEntity.setDuty(userECard.getDuty());
            cardlistEntity.setFavorite(userECard.getFavorite());
            cardlistEntity.setName(userECard.getName());
            cardlistEntity.setPhoto(userECard.getPhoto());
            cardlistEntity.setQrcode(userECard.getQrcode());
            cardlistEntity.setShare(userECard.getShare());
            // The share entity is stored as a JSON string and parsed back with a new Gson per row.
            // A row saved from a null entity holds "null", and Gson parses that back to null.
            String toShare = userECard.getToshare();
            Gson gson = new Gson();
            ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity toshareEntity = gson.fromJson(toShare, ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity.class);
            cardlistEntity.setToshare(toshareEntity);
            cardlistEntity.setThumb(userECard.getThumb());
            cardlistEntity.setUrl(userECard.getUrl());

            eCardList.add(cardlistEntity);
        }
        // The filled list is wrapped in reinfo, the same nesting the server response uses.
        reinfoEntity.setCardlist(eCardList);
        cardListModel.setReinfo(reinfoEntity);
        ((ECardUI.OnGetECardListListener) ui(ECardUI.OnGetECardListListener.class)).onGetECardList(cardListModel,false);
    }

    @Override
    public void delLocalUserECardList() {
        // All deletion work is done by ECardIDB; nothing is reported to the UI.
        createImpl(ECardIDB.class).delLocalUserECardList();
    }

    /**
     * 把从服务器取得的列表保存到本地
     */
    @Override
    public void addLocalUserECardList(ECardListModel eCardListModel) {
        // The model's reinfo and its cardlist are read without null checks, so a caller must pass
        // a model that has both.
        ECardListModel.ReinfoEntity reinfo = eCardListModel.getReinfo();
        List<ECardListModel.ReinfoEntity.CardlistEntity> cardlistEntities = reinfo.getCardlist();
        ECardListModel.ReinfoEntity.CardlistEntity cardlistEntity;
        List<UserECard> userECardList = new ArrayList<>();
        UserECard userECard;
        for (int i = 0; i < cardlistEntities.size(); i++) {
            cardlistEntity = cardlistEntities.get(i);
            userECard = new UserECard();
            userECard.setCard_id(cardlistEntity.getCard_id());
            userECard.setCard_type(cardlistEntity.getCard_type());
            userECard.setClick(cardlistEntity.getClick());
            userECard.setCompany(cardlistEntity.getCompany());
            userECard.setCreate_time(cardlistEntity.getCreate_time());
            userECard.setDuty(cardlistEntity.getDuty());
            userECard.setFavorite(cardlistEntity.getFavorite());
            userECard.setName(cardlistEntity.getName());
            userECard.setPhoto(cardlistEntity.getPhoto());
            userECard.setQrcode(cardlistEntity.getQrcode());
            // Gson turns the nested share entity into a string for the row. A null entity becomes
            // the text "null", which getUserECardListFromLocal reads back as null.
            ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity toshareEntity = cardlistEntity.getToshare();
            Gson gson = new Gson();
            String toshare = gson.toJson(toshareEntity);
            userECard.setToshare(toshare);
            userECard.setShare(cardlistEntity.getShare());
            userECard.setThumb(cardlistEntity.getThumb());
            userECard.setUrl(cardlistEntity.getUrl());

            userECardList.add(userECard);
        }
        // All rows are built first and then handed to ECardIDB in one call.
        createImpl(ECardIDB.class).addLocalUserECardList(userECardList);
    }

    @Override
    public void updateLocalUserECard(MyCardInfoPostModel model) {
        // Only five fields are copied from the edit form: card_id, company, duty, name and photo.
        // The other UserECard fields are left unset on the object passed to the update.
        UserECard cardTemp = new UserECard();
        cardTemp.setCard_id(model.cardId);
        cardTemp.setCompany(model.company);
        cardTemp.setDuty(model.duty);
        cardTemp.setName(model.name);
        cardTemp.setPhoto(model.photo);
        createImpl(ECardIDB.class).updateLocalUserECard(cardTemp);
    }

    /**
     * 将编辑后的名片信息同步到Local
     */
    @Override
    public void updateLocalUserECard(ECardListModel.ReinfoEntity.CardlistEntity cardlistEntity) {
        // Full copy with the same field mapping that addLocalUserECardList uses for each row. This
        // includes the share entity stored as JSON, so a later local read restores the same data.
        UserECard userECard = new UserECard();
        userECard.setCard_id(cardlistEntity.getCard_id());
        userECard.setCard_type(cardlistEntity.getCard_type());
        userECard.setClick(cardlistEntity.getClick());
        userECard.setCompany(cardlistEntity.getCompany());
        userECard.setCreate_time(cardlistEntity.getCreate_time());
        userECard.setDuty(cardlistEntity.getDuty());
        userECard.setFavorite(cardlistEntity.getFavorite());
        userECard.setName(cardlistEntity.getName());
        userECard.setPhoto(cardlistEntity.getPhoto());
        userECard.setQrcode(cardlistEntity.getQrcode());
        ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity toshareEntity = cardlistEntity.getToshare();
        Gson gson = new Gson();
        // Serialised the same way as in addLocalUserECardList, so getUserECardListFromLocal can
        // parse it back.
        String toshare = gson.toJson(toshareEntity);
        userECard.setToshare(toshare);
        userECard.setShare(cardlistEntity.getShare());
        userECard.setThumb(cardlistEntity.getThumb());
        userECard.setUrl(cardlistEntity.getUrl());
        createImpl(ECardIDB.class).updateLocalUserECard(userECard);
    }

    @Override
    public void getUserECardDetail(String card_id) {
        ECardIdPostModel model = new ECardIdPostModel();
        // The detail request is keyed only by the given card id.
        model.card_id = card_id;

        ECardDetailModel cardListModel = http(ECardHttp.class).getUserECardDetail(model);
        if (cardListModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
            return;
        }
        // Despite its name, cardListModel holds the detail reply. Errors show the server's errmsg,
        // and only errcode 0 reaches the detail listener.
        if (cardListModel.errcode == 0) {
            ((ECardUI.OnGetECardDetailListener) ui(ECardUI.OnGetECardDetailListener.class)).onGetECardDetail(cardListModel);
        } else {
            J2WHelper.toast().show(cardListModel.errmsg);
        }
    }

    @Override
    public void delUserECard(String card_id) {
        // Deletion is requested by card id only. The local cache is not changed here;
        // delLocalUserECardList and updateLocalUserECard are separate calls.
        ECardIdPostModel model = new ECardIdPostModel();
        model.card_id = card_id;
        BaseModel baseModel = http(ECardHttp.class).delUserECard(model);
        if (baseModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
            return;
        }
        // Both outcomes pass the whole BaseModel to the delete listener, so the fail callback
        // receives errcode and errmsg together. Only a null response uses the toast.
        if (baseModel.errcode == 0) {
            ((ECardUI.OnDelECardListener) ui(ECardUI.OnDelECardListener.class)).onDelECardSuccess(baseModel);
        } else {
            ((ECardUI.OnDelECardListener) ui(ECardUI.OnDelECardListener.class)).onDelECardFail(baseModel);
        }
    }

}
