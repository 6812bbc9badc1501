/*
 * Business contract for the card list. initData stores the entry source under key_from, and
 * getDataFromServer uses that source to choose between getNotSureCard and getAllCard. The exit and
 * delete methods update the card database. Several methods carry @Background annotations with WORK
 * or SINGLEWORK types, so the framework dispatches those calls according to those types.
 */
package com.elralix.kemai.view.scancard;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

/**
 * 名片夹
 */
@Impl(ScanCardBiz.class)
 public interface IScanCardBiz extends J2WIBiz {
     String key_from = "key_from";
     void initData(Bundle bundle);
     void initToolBar();
     void hideHint(boolean isHide);
     @Repeat(true)
     void getDataFromServer();
     @Background(BackgroundType.WORK) @Repeat(true)
     void getNotSureCard();
     @Background(BackgroundType.WORK) @Repeat(true)
     void getAllCard();
     @Background(BackgroundType.SINGLEWORK)
     void onExit();
     @Background(BackgroundType.SINGLEWORK)
     void deleteCard(long ocrId);
     void deleteItem(long ocrId);
     @Background(BackgroundType.SINGLEWORK)
     void deleCompleteCard();
     void onNewIntent();

}
