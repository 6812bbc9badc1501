/*
 * Declares the screen for creating or editing the user's own card. Calls on it cover choosing
 * between a new and an existing card, picking or capturing an avatar, showing tags, name, phone
 * and card detail, and receiving the results of deleting a card or fetching its detail.
 */
package com.elralix.kemai.view.ecard;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.core.Impl;

@Impl(MakeMyCardActivity.class)
interface IMakeMyCardActivity {
    boolean getIsMakeCard();

    void pickPictureFromAlbum();

    void doNewCard();

    void doEditCard();

    void setTags(String tags);

    void showAvatar(String url);

    void showCardDetail(ECardDetailModel.ReinfoEntity.CardinfoEntity entity);

    void doBundle(Bundle savedInstanceState);

    /**
     * Receives the Uri that camera preparation produced for the photo.
     */
    void onCameraPrepared(Uri imageUri);

    MakeMyCardActivity getMakeMyCardActivity();

    void close();

    void onDelECardSuccess(BaseModel model);

    void onDelECardFail(BaseModel model);

    void setNameAndPhone(String name,String phone);

    void onGetECardDetail(ECardDetailModel model);

    ImageView getAvatarView();
}
