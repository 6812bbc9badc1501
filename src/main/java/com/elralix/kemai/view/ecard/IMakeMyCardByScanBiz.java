/*
 * Declares the business contract for making a card from a scan. It processes the captured image
 * against screen size, starts and stops card reading and turns an OCR card plus extra text fields
 * into an upload post body. It then uploads that body and checks the returned model. Flags for
 * submit clicks and recognition completion are fed in separately.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.widget.ImageView;

import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.model.ECardUploadBackModel;
import com.elralix.kemai.view.ecard.event.EcardDescEvent;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.io.File;

import kmt.sqlite.kemai.KMOcrCard;

@Impl(MakeMyCardByScanBiz.class)
public interface IMakeMyCardByScanBiz extends J2WIBiz {

    @Background(BackgroundType.WORK)
    void getNotSureCard();

    @Background(BackgroundType.WORK)
    void handleCardImage(File file, ImageView imageView, int screenWidth, int screenHeight);

    void startScanCardRead();

    void stopScanCardRead();

    void checkEcardDescEvent(EcardDescEvent event);

    void isIntentSCard();

    void setIsClickSCard();

    void setIsStartSCard();

    @Background(BackgroundType.SINGLEWORK)
    void setLooked();

    void checkBundle(Bundle savedInstanceState);


    /**
     * Combines the OCR result with position, three extra strings and a language into the post body
     * that uploadUserECard accepts.
     */
    MyCardInfoPostModel checkKmOcrCard(KMOcrCard kmOcrCard, String text, String position, String firstExtra, String secondExtra, String thirdExtra, String language);

    /**
     * Returns a string derived from a label event.
     */
    String doLabelEvent(LabelEvent event);

    void checkIsSubmitCick(boolean isSubmitCick);

    void checkRecoFinish(boolean isRecoFinish);

    @Background
    void uploadUserECard(MyCardInfoPostModel model);

    void checkCardUploadBackModel(ECardUploadBackModel cardUploadBackModel);
}
