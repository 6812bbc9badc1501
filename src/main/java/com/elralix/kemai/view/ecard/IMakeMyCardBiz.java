/*
 * Declares the business contract for making or editing a card. It assembles a post body from the
 * form fields, uploads it with an optional image file and handles the upload result for front or
 * back. It also deletes and fetches a card by id, routes picker-dialog choices and prepares the
 * album or camera for a fragment. Network and user-info calls are marked for background execution.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.model.ECardUploadBackModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.io.File;

@Impl(MakeMyCardBiz.class)
public interface IMakeMyCardBiz extends J2WIBiz{

    void doUploadECardSuccess(ECardUploadBackModel model,boolean isFront);

    void doDelECardSuccess();

    void intentToAlbum();

    void preparedCamera(Fragment context);

    /**
     * Overload that adds an int type to the camera request.
     */
    void preparedCamera(Fragment context,int type);

    void setTags(LabelEvent event);

    void changeAvatar(String path,MakeMyCardActivity makeMyCardFragment);

    /**
     * Builds the upload post body from fourteen string values: card id, contact and company
     * fields, category ids, history and the avatar URL.
     */
    MyCardInfoPostModel createModel(
            String model_cardid,
            String itemname,
            String phone,
            String email,
            String itemcompany,
            String itemposition,
            String address,
            String website,
            String weixin,
            String qq,
            String memo,
            String categoryIds,
            String history,
            String avatarUrl);

    @Background(BackgroundType.WORK)
    void initUserInfo();

    @Background
    void uploadUserECard(MyCardInfoPostModel model, File file);

    @Background
    void delUserECard(String cardId);

    @Background
    void getUserECardDetail(String cardId);

    void doGetECardDetail(ECardDetailModel model);

    void getBundle(Bundle savedInstanceState);

    /**
     * Receives a flag for whether the form came from a scanned card, plus the scanned field values
     * except card id, history and avatar.
     */
    void checkIsSCardFrom(boolean isSCard,String name,String phone,
                          String email,String itemcompany,
                          String itemposition, String address,
                          String website,String weixin,
                          String qq,String memo,String categoryIds);

    void dialogSelect(int position,String item);

    void checkCardId(String mCardId);
}
