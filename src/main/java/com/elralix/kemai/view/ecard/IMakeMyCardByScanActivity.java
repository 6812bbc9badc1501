/*
 * Declares the scan screen, which reports scan success or failure, shows and hides a description
 * tip, displays the card image and progress, and submits an OCR card result before reporting the
 * upload outcome or opening a web view with it.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;

import com.elralix.kemai.model.ECardUploadBackModel;

import j2w.team.core.Impl;

import kmt.sqlite.kemai.KMOcrCard;

@Impl(MakeMyCardByScanActivity.class)
interface IMakeMyCardByScanActivity {
    void doScanSuccess();

    void doScanFailed();

    void showDescTip();

    void hideDescTip(String address);

    void getCardImage(String imagePath);

    void showCardMakeProgress();

    MakeMyCardByScanActivity getMakeMyCardByScanFragment();

    void submitCardInfo(KMOcrCard kmOcrCard);

    void intentToWebView(ECardUploadBackModel model);

    void doBundle(Bundle savedInstanceState);

    void onUploadECardSuccess(ECardUploadBackModel model);

    void onUploadECardFail(String message);
}
