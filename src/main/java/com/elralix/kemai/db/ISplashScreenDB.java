package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMSplashScreen;

/**
 * 启动画面数据接口
 */
@Impl(SplashScreenDB.class)
public interface ISplashScreenDB {
    /**
     * 添加启动画面数据
     */
    public void addSplashScreen(List<KMSplashScreen> data);

    /**
     * 获得启动画面数据
     */
    public List<KMSplashScreen> getLoadingSplashScreen() ;

    /**
     * 获得所有的启动画面数据
     * @param nowTime 当前的时间
     */
    public List<KMSplashScreen> getSplashScreen(String nowTime);

    /**
     * 持有展示时间的控制
     */
    boolean isLoadingSplashScreen();


    /**
     * 加载完成
     */
    void loadingComplete(long id , String time);
}
