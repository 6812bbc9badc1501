/*
 * Supplies data to the widget screen: banner slides, the widget grid and today's calendar icon.
 * Each result is pushed back through ui() calls. For banners, cached slides are shown first, then
 * the slide list is fetched from the server. When enabled, it is saved to the "file_widget" cache
 * file and the cache is shown again. The list field holds the last banners shown, so click
 * positions from the UI map onto it.
 */
package com.elralix.kemai.view.home;

import android.content.res.Resources;
import android.widget.ImageView;

import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.VipHttp;
import com.elralix.kemai.http.returnModel.SlideModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.model.BannerModel;
import com.elralix.kemai.view.home.model.SlideScreenModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMWidget;

import org.joda.time.LocalDate;

class WidgetBiz extends J2WBiz<IWidgetFragment> implements IWidgetBiz {
    /**
     * Rebuilt on each loadLocalSlide that does not hide the banner. It stays null until the first
     * such call, and the hide path leaves it unchanged.
     */
    List<BannerModel> list;

    @Override
    public void initBanner() {
        // Showing the cache before the request means the banner fills right away from saved data,
        // or with an empty list if nothing is saved.
        loadLocalSlide();
        final SlideModel banner = http(VipHttp.class).getActivitySlide(new Object());
        // The cache is replaced only when errcode is 0 and activity_slide is 1; otherwise the
        // cached slides shown above stay as they are.
        if (banner.errcode == 0) {
            if (banner.reinfo != null && banner.reinfo.activity_slide == 1) {
                SlideScreenModel slideScreenModel = new SlideScreenModel();

                for (SlideModel.ActivitySlideDataEntity item : banner.reinfo.activity_slide_data) {
                    SlideScreenModel.SlideScreenChildModel slideScreenChildModel = new SlideScreenModel.SlideScreenChildModel();
                    slideScreenChildModel.targetTitle = item.title;
                    slideScreenChildModel.targetUrl = item.target_url;
                    slideScreenChildModel.url = item.images_url;
                    slideScreenChildModel.islogin = item.is_login;
                    slideScreenModel.localSlideScreens.add(slideScreenChildModel);
                }
                //下载缓存和存到本地文件
                KMHelper.fileCacheManage().writeObjectFile("file_widget", slideScreenModel);

                KMHelper.config().saveSlideTime(banner.reinfo.activity_slide_time, banner.reinfo.activity_slide);

                // Reads the file just written, so the UI and the list field match the new server
                // data.
                loadLocalSlide();
            }
        }
    }

    private void loadLocalSlide() {
        // With slide_is_show equal to 1, the banner is hidden and no list is built.
        if (KMHelper.config().slide_is_show == 1) {
            ui().setHideBanner();
        } else {
            list = new ArrayList<BannerModel>();
            SlideScreenModel cachedSlideScreenModel = KMHelper.fileCacheManage().readObjectFile("file_widget", SlideScreenModel.class);

            if (null != cachedSlideScreenModel) {
                for (SlideScreenModel.SlideScreenChildModel item : cachedSlideScreenModel.localSlideScreens) {
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.targetUrl = item.targetUrl;
                    bannerModel.title = item.targetTitle;
                    bannerModel.imagesUrl = item.url;
                    bannerModel.isLogin = item.islogin;
                    list.add(bannerModel);
                }
            }
            // With no cache file, an empty list is passed and the fragment stops auto-scrolling.
            ui().initBanner(list, KMHelper.config().slide_time);

        }
    }

    @Override
    public BannerModel getBannerModel(int postion) {
        // The position must be inside the last loaded list; a null list or an out-of-range index
        // throws.
        return list.get(postion);
    }

    @Override
    public void setWidget() {
        List<KMWidget> list = impl(IUserDB.class).getWidget();
        if (list != null && list.size() > 0) {
            ui().setWidgetData(list);
        } else {
            // Eight defaults, the last two with empty names. Order and type both equal the index,
            // so "日历" gets order 4 and type 4.
            String[] name = {"扫名片", "笔记", "工商信息", "客户地图", "日历", "群发短信", "", ""};
            for (int i = 0; i < name.length; i++) {
                KMWidget widget = new KMWidget();
                widget.setName(name[i]);
                widget.setOrder_(i);
                widget.setIsShow(1);
                widget.setType(i);
                impl(IUserDB.class).saveWidget(widget);
            }
            // The grid is filled from the rows read back from the database, not from the objects
            // built here.
            list = impl(IUserDB.class).getWidget();
            if (list != null && list.size() > 0) {
                ui().setWidgetData(list);
            }
        }
    }

    @Override
    public void getTodayDay(ImageView imageView) {
        LocalDate startDate = LocalDate.now();
        int day = startDate.getDayOfMonth();
        Resources resources = KMHelper.getInstance().getResources();
        // On the 7th of the month this looks up mipmap "calendar_7". getIdentifier returns 0 when
        // no such resource exists.
        String name = "calendar_" + day;
        int resourId = resources.getIdentifier(name, "mipmap", KMHelper.getInstance().getPackageName());
        ui().setDay(resourId, imageView);
    }


}
