/*
 * Business logic behind the e-card editor screen. It builds a card model from the form, uploads it
 * as a multipart request with an optional compressed background image, deletes and fetches cards
 * over HTTP, and reports results back through ui() callbacks. The upload runs through a single
 * downloader created on first use. Its completion goes through biz() to doUploadECardSuccess,
 * which refreshes or closes the card list, web view and gallery template screens when they exist.
 * Other helpers check required fields, launch the camera, album and avatar pickers, and decide
 * whether leaving the editor needs confirmation.
 */
package com.elralix.kemai.view.ecard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IECardDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.postBody.ECardIdPostModel;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.my.IWebViewBizNew;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMTag;
import kmt.sqlite.kemai.KMUser;

class MakeMyCardBiz extends J2WBiz<IMakeMyCardActivity> implements IMakeMyCardBiz {

    /**
     * Created lazily with J2WHelper.downloader(1) on the first upload and reused for every later
     * upload from this biz.
     */
    J2WDownloadManager j2WDownloadManager;

    @Override
    public void uploadUserECard(MyCardInfoPostModel myCardInfoPostModel, File bgFile) {
        // A null model, for example the null that createModel returns when required fields are
        // missing, does nothing: no dialog and no request.
        if (myCardInfoPostModel != null) {
            // Both upload callbacks close this loading dialog, but only while isUI() is true.
            display(DialogIDisplay.class).dialogLoading(R.string.loading);
            if (j2WDownloadManager == null)
                j2WDownloadManager = J2WHelper.downloader(1);
            J2WUrl j2WUrl = http(ECardHttp.class).getUserECardUploadUrl();

            // The request carries a single header, named cookie, whose value is the cookie string
            // held in KMHelper.config().
            J2WUploadHeader j2WUploadHeader = new J2WUploadHeader();
            j2WUploadHeader.headerName = "cookie";
            j2WUploadHeader.headerValue = KMHelper.config().cookie;
            List<J2WUploadHeader> j2WUploadHeaders = new ArrayList<>();
            j2WUploadHeaders.add(j2WUploadHeader);

            File C_BgFile = null;
            // The chosen background is compressed to a new file before upload; with no bgFile the
            // body's file stays null and only form fields are sent.
            if (bgFile != null) {
                C_BgFile = CompressedUtils.saveBitmapFile(bgFile.getPath(), true);
            }

            J2WUploadBody<MyCardInfoPostModel> j2WUploadBody = new J2WUploadBody<>();
            j2WUploadBody.j2wFromData = new ArrayList<>();
            // card_id is added only when non-empty, so a new card omits the field while an edit
            // includes it; every other field is always sent.
            if (!TextUtils.isEmpty(myCardInfoPostModel.cardId)) {
                J2WFromData cardIdFromData = new J2WFromData();
                cardIdFromData.key = "card_id";
                cardIdFromData.value = myCardInfoPostModel.cardId;
                j2WUploadBody.j2wFromData.add(cardIdFromData);
            }
            J2WFromData background = new J2WFromData();
            background.key = "background";
            // Null or empty values are sent as an empty string so each key is present; background
            // here is the URL text, separate from the uploaded image file.
            background.value = TextUtils.isEmpty(myCardInfoPostModel.background) ? "" : myCardInfoPostModel.background;
            j2WUploadBody.j2wFromData.add(background);
            J2WFromData photoFromData = new J2WFromData();
            photoFromData.key = "photo";
            photoFromData.value = TextUtils.isEmpty(myCardInfoPostModel.photo) ? "" : myCardInfoPostModel.photo;
            j2WUploadBody.j2wFromData.add(photoFromData);
            J2WFromData nameFromData = new J2WFromData();
            nameFromData.key = "name";
            nameFromData.value = TextUtils.isEmpty(myCardInfoPostModel.name) ? "" : myCardInfoPostModel.name;
            j2WUploadBody.j2wFromData.add(nameFromData);
            J2WFromData sexFromData = new J2WFromData();
            sexFromData.key = "sex";
            sexFromData.value = TextUtils.isEmpty(myCardInfoPostModel.sex) ? "" : myCardInfoPostModel.sex;
            j2WUploadBody.j2wFromData.add(sexFromData);
            J2WFromData companyFromData = new J2WFromData();
            companyFromData.key = "company";
            companyFromData.value = TextUtils.isEmpty(myCardInfoPostModel.company) ? "" : myCardInfoPostModel.company;
            j2WUploadBody.j2wFromData.add(companyFromData);
            J2WFromData dutyFromData = new J2WFromData();
            dutyFromData.key = "duty";
            dutyFromData.value = TextUtils.isEmpty(myCardInfoPostModel.duty) ? "" : myCardInfoPostModel.duty;
            j2WUploadBody.j2wFromData.add(dutyFromData);
            J2WFromData telephoneFromData = new J2WFromData();
            telephoneFromData.key = "telephone";
            telephoneFromData.value = TextUtils.isEmpty(myCardInfoPostModel.telephone) ? "" : myCardInfoPostModel.telephone;
            j2WUploadBody.j2wFromData.add(telephoneFromData);
            J2WFromData emailFromData = new J2WFromData();
            emailFromData.key = "email";
            emailFromData.value = TextUtils.isEmpty(myCardInfoPostModel.email) ? "" : myCardInfoPostModel.email;
            j2WUploadBody.j2wFromData.add(emailFromData);

            J2WFromData addressFromData = new J2WFromData();
            addressFromData.key = "address";
            addressFromData.value = TextUtils.isEmpty(myCardInfoPostModel.address) ? "" : myCardInfoPostModel.address;
            j2WUploadBody.j2wFromData.add(addressFromData);


            J2WFromData hoscopeFromData = new J2WFromData();
            hoscopeFromData.key = "hoscope";
            hoscopeFromData.value = TextUtils.isEmpty(myCardInfoPostModel.hoscope) ? "" : myCardInfoPostModel.hoscope;
            j2WUploadBody.j2wFromData.add(hoscopeFromData);

            J2WFromData tagFromData = new J2WFromData();
            tagFromData.key = "tag";
            tagFromData.value = TextUtils.isEmpty(myCardInfoPostModel.tag) ? "" : myCardInfoPostModel.tag;
            j2WUploadBody.j2wFromData.add(tagFromData);

            J2WFromData extendFromData = new J2WFromData();
            extendFromData.key = "extend";
            extendFromData.value = myCardInfoPostModel.extend;
            extendFromData.value = TextUtils.isEmpty(myCardInfoPostModel.extend) ? "" : myCardInfoPostModel.extend;
            j2WUploadBody.j2wFromData.add(extendFromData);

            J2WFromData cardTypeFromData = new J2WFromData();
            // The server key is card_type, but its value comes from the model's bgType.
            cardTypeFromData.key = "card_type";
            cardTypeFromData.value = TextUtils.isEmpty(myCardInfoPostModel.bgType) ? "" : myCardInfoPostModel.bgType;
            j2WUploadBody.j2wFromData.add(cardTypeFromData);

            // The compressed image is sent as the file part, with a Content-Disposition header
            // whose value is file.
            j2WUploadBody.file = C_BgFile;
            j2WUploadBody.headerName = "Content-Disposition";
            j2WUploadBody.headerValue = "file";

            // The body is declared as IMAGE_JPG and the response is parsed into
            // ECardUploadBackModel for the listener.
            j2WDownloadManager.upload(j2WUrl.url, j2WUploadHeaders, j2WUploadBody, J2WContentType.IMAGE_JPG, new J2WUploadListener<ECardUploadBackModel>() {
                @Override
                public void onUploadComplete(int requestId, ECardUploadBackModel downloadBody) {
                    // If the screen is no longer attached, the result is dropped and nothing on
                    // screen is touched.
                    if (isUI()) {
                        display(DialogIDisplay.class).dialogCloseLoading();
                        // A non-zero errcode shows the server message and stops. A null body is
                        // not caught here and goes on to doUploadECardSuccess, which checks for
                        // null itself.
                        if (downloadBody != null && downloadBody.errcode != 0) {
                            J2WHelper.toast().show(downloadBody.errmsg);
                            return;
                        }
                        // The call goes through the biz() proxy rather than this instance, passing
                        // whether the screen is in make-card mode.
                        biz(IMakeMyCardBiz.class).doUploadECardSuccess(downloadBody, ui().getIsMakeCard());
                    }
                }

                @Override
                public void onUploadFailed(int requestId, int returnCode, String errorMessage) {
                    if (isUI()) {
                        display(DialogIDisplay.class).dialogCloseLoading();
                        // An empty error message falls back to the generic network-error string.
                        J2WHelper.toast().show(TextUtils.isEmpty(errorMessage) ? J2WHelper.getInstance().getResources().getString(R.string.netword_error) : errorMessage);
                    }
                }

                @Override
                public void onUploadProgress(int requestId, long totalBytes, long completeBytes, int percent) {
                }
            });

        }
    }

    @Override
    public void delUserECard(String card_id) {
        ECardIdPostModel model = new ECardIdPostModel();
        model.card_id = card_id;
        // A blocking HTTP call; a null result is treated as a network failure.
        BaseModel baseModel = http(ECardHttp.class).delUserECard(model);
        if (baseModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
        } else if (baseModel.errcode == 0) {
            // The local IECardDB row is removed only after the server reports errcode 0, and
            // before the UI is told of success.
            impl(IECardDB.class).delete(card_id);
            ui().onDelECardSuccess(baseModel);
        } else {
            // A non-zero errcode goes to the failure callback with the full model, so the UI
            // decides what to show.
            ui().onDelECardFail(baseModel);
        }
    }

    @Override
    public void getUserECardDetail(String card_id) {
        ECardIdPostModel model = new ECardIdPostModel();
        model.card_id = card_id;
        // Same pattern as delete: null means network error, errcode 0 passes the detail to the UI,
        // anything else shows the server errmsg.
        ECardDetailModel eCardDetailModel = http(ECardHttp.class).getUserECardDetail(model);
        if (eCardDetailModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
        } else if (eCardDetailModel.errcode == 0) {
            ui().onGetECardDetail(eCardDetailModel);
        } else {
            J2WHelper.toast().show(eCardDetailModel.errmsg);
        }
    }

    @Override
    public void getBundle(Bundle savedInstanceState) {
        // Restores state only when the activity is being recreated; on a fresh start the bundle is
        // null and nothing happens.
        if (savedInstanceState != null)
            ui().doBundle(savedInstanceState);
    }

    @Override
    public void checkCardId(String card_id) {
        // A blank card id selects new-card mode; any other value selects edit mode.
        if (StringUtils.isBlank(card_id)) {
            ui().doNewCard();
        } else {
            ui().doEditCard();
        }
    }

    @Override
    public void intentToAlbum() {
        // Opens any app that can return an image; the result comes back to MakeMyCardActivity
        // under REQUEST_PICKER.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        ui().getMakeMyCardActivity().startActivityForResult(photoPickerIntent, MakeMyCardActivity.REQUEST_PICKER);
    }

    @Override
    public MyCardInfoPostModel createModel(String card_id, String avatarUrl, String name, String sex, String company, String duty, String telephone,
                                           String email, String address, String hoscope, String tag, String extend, String bgCardUrl, String bg_type) {
        MyCardInfoPostModel myCardInfoPostModel = new MyCardInfoPostModel();
        myCardInfoPostModel.cardId = card_id;
        myCardInfoPostModel.photo = avatarUrl;
        myCardInfoPostModel.name = name;
        myCardInfoPostModel.sex = sex;
        myCardInfoPostModel.company = company;
        myCardInfoPostModel.duty = duty;
        myCardInfoPostModel.telephone = telephone;
        myCardInfoPostModel.email = email;
        myCardInfoPostModel.address = address;
        myCardInfoPostModel.hoscope = hoscope;
        myCardInfoPostModel.tag = tag;
        myCardInfoPostModel.extend = extend;
        myCardInfoPostModel.background = bgCardUrl;
        myCardInfoPostModel.bgType = bg_type;

        // Name, company and telephone are required. The filled model is thrown away and null is
        // returned, so callers must check for null before uploading.
        if (StringUtils.isBlank(name) || StringUtils.isBlank(company) || StringUtils.isBlank(telephone)) {
            J2WHelper.toast().show("请填写必填项信息");
            return null;
        }
        return myCardInfoPostModel;
    }

    @Override
    public void preparedCamera(Fragment fragment) {
        // Uses request code 0 when the caller gives none.
        biz(IMakeMyCardBiz.class).preparedCamera(fragment, 0);
    }

    @Override
    public void preparedCamera(Fragment fragment, int requestCamera) {
        // The camera is offered only when external storage is mounted; otherwise a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The photo file is named by the current time in milliseconds, e.g. 1234567890123.jpg,
            // inside the directory chosen by ImageUtils.
            File albumName = ImageUtils.getDirctoryByName(System.currentTimeMillis()
                    + ".jpg");
            if (albumName != null) {
                L.e(albumName.getAbsolutePath());
                // Any file of the same name is deleted and an empty one created. An IOException is
                // only printed, and the camera is still launched.
                if (albumName.exists())
                    albumName.delete();
                try {
                    albumName.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Uri mCameraUri = Uri.fromFile(albumName);
                Intent cameraIntent;

                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                // The output URI is given to the UI before the camera starts, so the activity can
                // locate the photo when the result returns.
                ui().onCameraPrepared(mCameraUri);

                // The capture result is delivered to the given fragment under requestCamera.
                display(DialogIDisplay.class).intentFromFragment(cameraIntent, fragment, requestCamera);
            } else
                J2WHelper.toast().show("打开相机失败");

        } else {
            J2WHelper.toast().show("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
        }
    }

    @Override
    public void doDelECardSuccess() {
        INamecardsListBiz biz = biz(INamecardsListBiz.class);
        // When the card list biz is reachable, it refreshes with the current network state and the
        // app returns to that list; otherwise it falls back to the home screen.
        if (biz != null) {
            biz.checkIsNetConnect(AppUtils.isNetConnect());
            KMHelper.screenHelper().toInstanceOf(NamecardsListActivity.class);
        } else {
            KMHelper.screenHelper().toInstanceOf(HomeActivity.class);
        }
    }

    @Override
    public void checkIsSCardFrom(boolean isEditCard, String avatarUrl, String name, String sex, String company, String duty, String telephone,
                                 String email, String address, String hoscope, String tag, String extend) {
        // If all eleven fields are blank the editor closes at once. Any entered value triggers a
        // confirm dialog instead, so input is not lost silently.
        if (StringUtils.isBlank(avatarUrl) && StringUtils.isBlank(name) && StringUtils.isBlank(sex) && StringUtils.isBlank(company)
                && StringUtils.isBlank(duty) && StringUtils.isBlank(telephone) && StringUtils.isBlank(email) && StringUtils.isBlank(address)
                && StringUtils.isBlank(hoscope) && StringUtils.isBlank(tag) && StringUtils.isBlank(extend)) {
            ui().close();
        } else {
            display(DialogIDisplay.class).dialogOKorCancel(R.string.give_up, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Positive closes the editor; negative only dismisses the dialog and keeps the
                    // user editing.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ui().close();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void doUploadECardSuccess(ECardUploadBackModel downloadBody, boolean isMakeCard) {
        // The card list refreshes whether or not the upload returned usable data.
        INamecardsListBiz biz = biz(INamecardsListBiz.class);
        if (biz != null) {
            biz.checkIsNetConnect(AppUtils.isNetConnect());
        }
        if (downloadBody != null) {
            // Navigation happens only when reinfo and cardinfo are both present; otherwise the
            // editor stays open.
            if (downloadBody.getReinfo() != null) {
                if (downloadBody.getReinfo().getCardinfo() != null) {
                    downloadBody.getReinfo().getCardinfo();
                    // A new card opens a web view showing it with the my_namecard title. An edit
                    // hands the result to the open web view biz, if any, through onECardEvent.
                    // Both paths then close the editor.
                    if (isMakeCard) {
                        WebViewActivityNew.intent(IWebViewBizNew.INTENT_TYPE_SHOW_CARD, J2WHelper.getInstance().getResources().getString(R.string
                                .my_namecard), downloadBody);
                        ui().close();
                    } else {
                        IWebViewBizNew iWebViewBiz = biz(IWebViewBizNew.class);
                        if (iWebViewBiz != null)
                            iWebViewBiz.onECardEvent(downloadBody);
                        ui().close();
                    }
                }
            }
        }
        // The gallery template screen is exited in every case, even for a null body.
        IGalleryTemplateBiz iGalleryTemplateBiz = biz(IGalleryTemplateBiz.class);
        if (iGalleryTemplateBiz != null) {
            iGalleryTemplateBiz.exit();
        }
    }

    @Override
    public void doGetECardDetail(ECardDetailModel eCardDetailModel) {
        if (eCardDetailModel != null) {
            if (eCardDetailModel.getReinfo() != null) {
                if (eCardDetailModel.getReinfo().getCardinfo() != null) {
                    ECardDetailModel.ReinfoEntity.CardinfoEntity cardinfoEntity = eCardDetailModel.getReinfo().getCardinfo();
                    // The avatar is shown only for a non-blank photo URL, while the rest of the
                    // details are always shown.
                    if (StringUtils.isNotBlank(cardinfoEntity.getPhoto()))
                        ui().showAvatar(cardinfoEntity.getPhoto());
                    ui().showCardDetail(cardinfoEntity);
                }
            }
        }
    }

    @Override
    public void changeAvatar(String imageUrl, MakeMyCardActivity ui) {
        // With no current avatar the picker opens directly; otherwise a dialog lets the user
        // choose between picking a new one and viewing the current one.
        if (StringUtils.isBlank(imageUrl)) {
            KemaiMultiImageSelectorActivity.intent(1, true, 0, null);
        } else {
            display(DialogIDisplay.class).showPhotoChoiceWay(ui);
        }
    }

    @Override
    public void dialogSelect(int which, String imagePath) {
        // which 0 opens the single-image picker, 1 opens a full view of the current avatar; other
        // values are ignored.
        switch (which) {
            case 0:
                KemaiMultiImageSelectorActivity.intent(1, true, 0, null);
                break;
            case 1:
                LookPicActivity.intent(ui().getAvatarView(), imagePath, 0);
                break;
        }
    }

    @Override
    public void setTags(LabelEvent labelEvent) {
        List<KMTag> labelStr = labelEvent.labelStr;
        StringBuilder sb = new StringBuilder();
        // Joins tag names with commas. For example, tags A and B build "A,B,", which becomes
        // "A,B"; an empty list leaves an empty string.
        for (KMTag kmTag : labelStr) {
            String name = kmTag.getName();
            sb.append(name).append(",");
        }
        String tags = sb.toString();
        // drop the trailing separator
        if (tags.length() > 0) {
            tags = tags.substring(0, tags.length() - 1);
        }
        ui().setTags(tags);
    }

    @Override
    public void initUserInfo() {
        // Prefills the name from the local user record and the phone from the config's mobile
        // value; with no stored user nothing is filled.
        KMUser user = impl(IUserDB.class).getUser();
        if (user != null) {
            ui().setNameAndPhone(user.getRealName(), KMHelper.config().mobile);
        }
    }
}
