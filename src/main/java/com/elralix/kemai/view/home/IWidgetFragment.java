/*
 * View contract for the widget tab: show banners with a slide time or hide them, show KMWidget
 * rows, and set a day image.
 */
package com.elralix.kemai.view.home;

import android.widget.ImageView;

import com.elralix.kemai.view.home.model.BannerModel;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMWidget;

@Impl(WidgetFragment.class)
interface IWidgetFragment {

    void initBanner(List<BannerModel> banners, int slideTime);

    void setHideBanner();

    void setWidgetData(List<KMWidget> widgets);

    void setDay(int day, ImageView secem_day);
}
