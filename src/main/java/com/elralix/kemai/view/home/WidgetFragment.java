/*
 * Shows a banner carousel and a grid of widgets, leaving all loading to the biz. The biz calls
 * back into setHideBanner, initBanner, setWidgetData and setDay. initData sizes the banner from
 * the screen width and triggers the first load. onVisible reloads banners and resumes auto-scroll,
 * and onInvisible pauses it. Tapping a slide opens either the login page or a web page for that
 * slide.
 */
package com.elralix.kemai.view.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.banner.MyConvenientBanner;
import com.elralix.kemai.common.customview.transforms.DefaultTransformer;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.home.adapter.AdapterWidget;
import com.elralix.kemai.view.home.model.BannerModel;
import com.elralix.kemai.view.login.LoginActivity;
import com.elralix.kemai.view.my.WebViewActivityNew;

import j2w.team.common.utils.J2WAppUtil;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

import kmt.sqlite.kemai.KMWidget;

public class WidgetFragment extends J2WFragment<IWidgetBiz> implements IWidgetFragment {

    /**
     * Auto-scroll interval in milliseconds; it stays 3000 until initBanner sets it from the
     * configured seconds.
     */
    private int BANNER_TIME_START = 3 * 1000;

    @BindView(R.id.grid_view)
    GridView gridView;
    AdapterWidget adapterWidget;
    @BindView(R.id.convenientBanner)
    MyConvenientBanner convenientBanner;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_widget);
        builder.toolbarId(R.id.tb_widget);
        return builder;
    }

    @Override
    protected void initData(Bundle parms) {
        // Despite its name, this holds the window width. The banner height is width / 3.1, so a
        // 1080-pixel width gives 348 pixels.
        int height = J2WAppUtil.getWindowsSize(getActivity()).widthPixels;
        convenientBanner.getLayoutParams().height = (int) (height / 3.1f);
        convenientBanner.setVisibility(View.VISIBLE);

        biz().initBanner();
        biz().setWidget();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Banners are reloaded each time the fragment becomes visible, so server changes appear
        // without a restart.
        biz().initBanner();
        if (convenientBanner.getVisibility() == View.VISIBLE) {
            convenientBanner.startTurning(BANNER_TIME_START);
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        convenientBanner.stopTurning();
    }

    @Override
    public void setHideBanner() {
        convenientBanner.stopTurning();
        convenientBanner.setVisibility(View.GONE);
    }

    @Override
    public void initBanner(List<BannerModel> list, int activity_slide_time) {
        if (null == list || list.size() <= 1) {
            convenientBanner.stopTurning();
        }
        convenientBanner.setVisibility(View.VISIBLE);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerModel bannerModel = biz().getBannerModel(position);
                if (bannerModel != null) {
                    // A slide with isLogin 1 sends a logged-out user to the login page instead of
                    // the target URL.
                    if (bannerModel.isLogin == 1 && !KMHelper.common(ICommon.class).isLogin()) {
                        //需要登录的地址 并且没有登录跳到登录页面
                        LoginActivity.intent();
                    } else {
                        // The URL is targetUrl, then "?", then the stored cookie string appended
                        // as the query.
                        WebViewActivityNew.intent(bannerModel.targetUrl +
                                "?"
                                + KMHelper.config().cookie, "", 19);
                    }
                }
            }
        });
        convenientBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, list).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).setPageIndicatorAlign(MyConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageTransformer(new DefaultTransformer());


        // Converts seconds to milliseconds, e.g. a slide time of 5 gives 5000.
        BANNER_TIME_START = activity_slide_time * 1000;
        // Stopping first lets a new interval take effect. Restarting only for more than one page
        // keeps a single slide or an empty list still.
        convenientBanner.stopTurning();
        if (null != list && list.size() > 1) {
            convenientBanner.startTurning(BANNER_TIME_START);
        }
        convenientBanner.notifyDataSetChanged();
    }

    @Override
    public void setWidgetData(List<KMWidget> request) {
        // Each call builds a new adapter over the given rows.
        adapterWidget = new AdapterWidget(this, request);
        gridView.setAdapter(adapterWidget);
    }

    @Override
    public void setDay(int resourId, ImageView imageView) {
        imageView.setImageResource(resourId);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void detach() {
        super.detach();
        // The adapter is null if setWidgetData never ran, so it is checked before being released.
        if (adapterWidget != null) {
            adapterWidget.detch();
            adapterWidget = null;
        }
    }

    /**
     * Each holder owns one ImageView created in createView; UpdateUI loads that slide's image into
     * it. bg_banner is shown while loading and on failure.
     */
    class LocalImageHolderView implements Holder<BannerModel> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerModel data) {
            Glide.with(context).load(data.imagesUrl).dontAnimate().placeholder(R.mipmap.bg_banner).error(R.mipmap.bg_banner).into(imageView);
        }
    }
}
