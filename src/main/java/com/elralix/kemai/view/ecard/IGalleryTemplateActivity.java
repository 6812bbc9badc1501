/*
 * Declares the gallery screen in which a user pages through card background templates in a
 * ViewPager and picks one. The screen exposes the current back URL, the background type and three
 * selected URLs. It also accepts three per-type URL lists and reacts to loading a template model
 * and to saving the chosen background type. @Impl names GalleryTemplateActivity as its
 * implementation.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.elralix.kemai.common.customview.transforms.SpeedScroller;
import com.elralix.kemai.http.returnModel.ECardTemplateModel;
import com.elralix.kemai.view.ecard.model.TemplateBgModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(GalleryTemplateActivity.class)
interface IGalleryTemplateActivity {
    ViewPager getViewPager();

    void doCheckBundle(Bundle savedInstanceState);

    GalleryTemplateActivity getGalleryTemplateActivity();

    void setTitle(String title);

    void setAdapterItems(List<TemplateBgModel> templateList);

    String getBackUrl();

    String getBgBackType();

    String getSelectOneUrl();

    String getSelectTwoUrl();

    String getSelectThreeUrl();

    void doCheckFragment(TemplateItemFragment fragment);

    void setTypeOneUrlList(List<String> typeOneUrlList);

    void setTypeTwoUrlList(List<String> typeTwoUrlList);

    void setTypeThreeUrlList(List<String> typeThreeUrlList);

    void setDefaultBg();

    void setPositionOne();

    void setPositionTwo();

    void setPositionThree();

    void onUpdateECardBgTypeSuccess();

    void onUpdateECardBgTypeFail(String error);

    /**
     * Hands a fetched template model to the screen, separate from the success and failure
     * callbacks of the background-type update.
     */
    void onGetECardTemplate(ECardTemplateModel templateModel);

    void setSpeedScroller(SpeedScroller speedScroller);

    void showWays2ChoiceDialog();

    void close();
}
