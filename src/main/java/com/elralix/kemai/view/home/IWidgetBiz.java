/*
 * Business contract for the widget tab: a banner loaded on an HTTP thread and read back by
 * position, a day image, and widget setup on a single-work thread.
 */
package com.elralix.kemai.view.home;

import android.widget.ImageView;

import com.elralix.kemai.view.home.model.BannerModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(WidgetBiz.class)
public interface IWidgetBiz extends J2WIBiz {

    BannerModel getBannerModel(int pos);

    @Background(BackgroundType.HTTP)
    void initBanner();

    @Background(BackgroundType.WORK)
    void getTodayDay(ImageView todayDay);

    String FILE_WIDGET = "file_widget";

    @Background(BackgroundType.SINGLEWORK)
    void setWidget();
}
