/*
 * Contract that HomeActivity and other screens call; @Impl binds it to HomeBiz. The annotations
 * move location submission, polling, splash-path updates, note writing and tab loading onto
 * background workers.
 */
package com.elralix.kemai.view;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.methodProxy.Repeat;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.Map;

@Impl(HomeBiz.class)
public interface IHomeBiz extends J2WIBiz {
    void init(Bundle savedInstanceState);

    int getIndex();

    void location(HomeActivity homeActivity);

    @Background
    void submitUserLocation(double lat, double lng, String city);

    void displayActivity(Bundle savedInstanceState);

    void startHandler();

    void stopHandler();

    @Background
    void getNewFCount();

    @Background(BackgroundType.SINGLEWORK)
    @Repeat(value = true)
    void updateSplashImg(Long id, String path);

    void selectTab(int index);

    /**
     * Must be called before the SMS is sent; otherwise handlerSms finds no number map and writes
     * no note.
     */
    void registerSmsObserver(String smsContent, Map<String, Long> choiceNumbers, boolean isRecent);

    void unRegisterObserver();

    @Background(BackgroundType.SINGLEWORK)
    void createContactNote(Map<String, Long> choiceNumbers, int type, String message);

    void setIsClickSCard();

    void setIsStartSCard();

    void isIntentSCard();

    /**
     * Runs off the UI thread because it reads several databases. Every call runs, so a sync state
     * change made while one runs still reaches the tabs.
     */
    @Background(BackgroundType.WORK)
    @Repeat(value = true)
    void loadTabState();

    void setMessageTabCount();
}
