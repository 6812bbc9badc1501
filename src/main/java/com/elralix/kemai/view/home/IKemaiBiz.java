/*
 * Declares the home-screen operations that KemaiBiz implements, as named by @Impl. They cover card
 * handling, the getNewWhoLookMe and getUserInfo loads, header, avatar and web view calls, and two
 * event handlers. Three methods carry background annotations, one of them for HTTP.
 */
package com.elralix.kemai.view.home;

import android.net.Uri;

import com.elralix.kemai.event.KemaiEvent;
import com.elralix.kemai.view.my.event.UpdateTradeEvent;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(KemaiBiz.class)
public interface IKemaiBiz extends J2WIBiz {

    @Background(BackgroundType.WORK)
    void cardHandler();

    @Background(BackgroundType.HTTP)
    void getNewWhoLookMe();

    @Background(BackgroundType.WORK)
    void getUserInfo();

    void lookHeader();

    void updateAvatar(Uri imageFileUri);

    void setNewVisitorInvisible();

    void doEvent(KemaiEvent.GiftSetShareEvent event);

    void tradeEvent(UpdateTradeEvent event);

    public void  intentToWebView() ;


}
