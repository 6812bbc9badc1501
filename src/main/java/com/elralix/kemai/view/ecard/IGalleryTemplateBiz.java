/*
 * Declares the business contract behind the gallery screen. It reads saved state, the title and
 * the card id, tracks the pager position and fragment, and sorts fetched templates into three URL
 * lists plus a selection list. It also sets a chosen URL per type on the template list and saves
 * or fetches the user's background over the network.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;

import com.elralix.kemai.http.returnModel.ECardTemplateModel;
import com.elralix.kemai.view.ecard.model.TemplateBgModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

import java.util.List;

@Impl(GalleryTemplateBiz.class)
public interface IGalleryTemplateBiz extends J2WIBiz{
    void checkBundle(Bundle savedInstanceState);

    void checkTitle(String title);

    void checkIsNew(String mIsNew);

    void checkCardId(String mIsNew,String bgType,String title);

    String getBgBackType();

    String getBackUrl();

    void checkPosition(int position);

    void checkFragment(TemplateItemFragment fragment);

    void doGetECardTemplate(ECardTemplateModel templateModel,
                            List<String> typeOneUrlList,
                            List<String> typeTwoUrlList,
                            List<String> typeThreeUrlList,
                            List<String> selectList);

    /**
     * Takes the URL list for one type and the position to act on, along with the shared template
     * list.
     */
    void setBgUrlByType(List<String> urlList, String bgType,
                        List<TemplateBgModel> templateList, int position);

    @Background
    void updateUserECardBgType(String cardId,String history, String bgUrl);

    @Background
    void getUserECardBackground();

    void exit();

    void setSpeed();

    void setIsStartSCard();

    void setIsClickSCard();
}
