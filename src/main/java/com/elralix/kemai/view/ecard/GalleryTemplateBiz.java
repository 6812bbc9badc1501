/*
 * Holds the template screen's logic behind IGalleryTemplateBiz and calls back into the activity
 * through ui(). It fetches template URLs through ECardHttp, checks errcode, and passes a
 * successful result to the activity, which hands it back to doGetECardTemplate to be split into
 * three per-type lists by map key. checkPosition maps page index 0..2 to the activity's
 * setPositionX, and setBgUrlByType builds the checked or unchecked grid models for a page. Saving
 * goes through updateUserECardBgType, which reports success or a fixed failure text back to the
 * activity.
 */
package com.elralix.kemai.view.ecard;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.transforms.SpeedScroller;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.http.ECardHttp;
import com.elralix.kemai.http.postBody.ECardUpdateBgTypePostModel;
import com.elralix.kemai.http.returnModel.ECardTemplateModel;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.ecard.model.TemplateBgModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GalleryTemplateBiz extends J2WBiz<IGalleryTemplateActivity> implements IGalleryTemplateBiz{

    private boolean isClickSCard = false;
    private boolean isStartSCard = false;

    /**
     * 获取用户的Ecard背景
     */
    @Override
    public void getUserECardBackground() {
        ECardTemplateModel eCardTemplateModel = http(ECardHttp.class).getUserECardBackground();
        // A null model means nothing came back, so the generic network-error text is shown;
        // errcode 0 means success and any other code shows the server's errmsg.
        if (eCardTemplateModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
        } else {
            if (eCardTemplateModel.errcode == 0) {
                ui().onGetECardTemplate(eCardTemplateModel);
            } else {
                J2WHelper.toast().show(eCardTemplateModel.errmsg);
            }
        }
    }
    /**
     * 创建或修改用户的Ecard背景类型
     * card_id
     * background
     * card_type
     */
    @Override
    public void updateUserECardBgType(String card_id, String background, String card_type) {
        ECardUpdateBgTypePostModel eCardUpdateBgTypePostModel = new ECardUpdateBgTypePostModel();
        eCardUpdateBgTypePostModel.card_id = card_id;
        eCardUpdateBgTypePostModel.background = background;
        eCardUpdateBgTypePostModel.card_type = card_type;
        BaseModel baseModel = http(ECardHttp.class).updateECardBgType(eCardUpdateBgTypePostModel);
        if (baseModel == null) {
            J2WHelper.toast().show(J2WHelper.getInstance().getResources().getString(R.string.netword_error));
        } else {
            if (baseModel.errcode == 0) {
                ui().onUpdateECardBgTypeSuccess();
            } else {
                // The server's errmsg is not passed on; the activity always toasts this fixed text
                // on failure.
                ui().onUpdateECardBgTypeFail("更新失败");
            }
        }
    }

    @Override
    public void checkBundle(Bundle savedInstanceState){
        if (savedInstanceState != null){
            ui().doCheckBundle(savedInstanceState);
        }
    }

    @Override
    public void checkTitle(String card_id){
        // A blank card id means a new card, whose flow continues past this screen, so the title is
        // "next"; an existing card gets "finish".
        if (StringUtils.isBlank(card_id)){
            ui().setTitle(J2WHelper.getInstance().getResources().getString(R.string.next));
        }else {
            ui().setTitle(J2WHelper.getInstance().getResources().getString(R.string.finish));
        }
    }

    @Override
    public void checkIsNew(String card_id){
        if (StringUtils.isBlank(card_id)) {
            ui().setDefaultBg();
        }
    }

    @Override
    public void checkPosition(int position){
        // Indexes outside 0..2 change nothing.
        switch (position) {
            case 0:
                ui().setPositionOne();
                break;
            case 1:
                ui().setPositionTwo();
                break;
            case 2:
                ui().setPositionThree();
                break;
        }
    }

    @Override
    public void checkFragment(TemplateItemFragment fragment){
        if (fragment != null) {
            ui().doCheckFragment(fragment);
        }
    }
    /**
     * Replaces the ViewPager's private scroller so page changes can use a custom duration.
     */
    @Override
    public void setSpeed() {
        try {
            // Reaches ViewPager's private mScroller by reflection. Any failure is caught and
            // printed, so the pager keeps its default scroller and the activity's mScroller stays
            // unset.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            SpeedScroller mScroller = new SpeedScroller(ui().getViewPager().getContext(),
                    new AccelerateInterpolator());
            // Handed to the activity before it is injected, so arrow clicks can change its
            // duration.
            ui().setSpeedScroller(mScroller);
            mField.set(ui().getViewPager(), mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doGetECardTemplate(ECardTemplateModel eCardTemplateModel, List<String> typeUrls, List<String> typeOneUrlList, List<String> typeTwoUrlList, List<String> typeThreeUrlList){

        Map<String, List<String>> reinfo = eCardTemplateModel.reinfo;
        Set<String> mapKeySet = reinfo.keySet();

        // Keys are visited in the map's iteration order. A key other than "1", "2" or "3" goes
        // into typeUrls only. Lists are appended to, never cleared, so a second call would
        // duplicate their entries.
        List<String> listKey = new ArrayList<>(mapKeySet);
        for (int i = 0; i < listKey.size(); i++) {
            String key = listKey.get(i);
            typeUrls.add(key);
            if (key.equals("1")) {
                // Appends to the activity's own list, then passes that same instance back through
                // the setter.
                typeOneUrlList.addAll(reinfo.get("1"));
                ui().setTypeOneUrlList(typeOneUrlList);
            } else if (key.equals("2")) {
                typeTwoUrlList.addAll(reinfo.get("2"));
                ui().setTypeTwoUrlList(typeTwoUrlList);
            } else if (key.equals("3")) {
                typeThreeUrlList.addAll(reinfo.get("3"));
                ui().setTypeThreeUrlList(typeThreeUrlList);
            }
        }
    }

    /**
     * 根据类型设置背景
     */
    @Override
    public void setBgUrlByType(List<String> stringList, String selectedUrl, List<TemplateBgModel> cardBackgroundModelList,int position) {
        boolean isSelect = false;
        // use the selection remembered for the current page
        if (position == 0) {
            // The selectedUrl argument is overwritten here for pages 0..2. On page 1 with
            // selectTwoUrl still empty, no URL equals "", so the fallback below checks the first
            // entry.
            selectedUrl = ui().getSelectOneUrl();
        } else if (position == 1) {
            selectedUrl = ui().getSelectTwoUrl();
        } else if (position == 2) {
            selectedUrl = ui().getSelectThreeUrl();
        }
        for (int i = 0; i < stringList.size(); i++) {
            TemplateBgModel templateBgModel = new TemplateBgModel();
            // Ids are 1-based positions in the list.
            templateBgModel.id = i + 1;
            templateBgModel.url = stringList.get(i);
            if (selectedUrl.equals(templateBgModel.url)) {
                templateBgModel.isChecked = 1;
                isSelect = true;
            } else {
                templateBgModel.isChecked = 0;
            }
            cardBackgroundModelList.add(templateBgModel);
        }
        if (!isSelect) {
            // Falls back to checking the first background, so the list must not be empty.
            cardBackgroundModelList.get(0).isChecked = 1;
        }
        ui().setAdapterItems(cardBackgroundModelList);
    }

    @Override
    public void checkCardId(String cardId, String selectedUrl, String typeUrl) {
        if (StringUtils.isBlank(cardId)) {
            ui().showWays2ChoiceDialog();
        } else {
            // An existing card saves straight away; a blank id instead asks the user how to
            // continue.
            biz(IGalleryTemplateBiz.class).updateUserECardBgType(cardId, selectedUrl, typeUrl);
        }

    }

    @Override
    public void setIsClickSCard() {
        isClickSCard = true;
    }

    @Override
    public void setIsStartSCard() {
        isStartSCard = true;
    }

    @Override
    public void exit() {
        ui().close();
    }

    @Override
    public String getBackUrl() {
        return ui().getBackUrl();
    }

    @Override
    public String getBgBackType() {
        return ui().getBgBackType();
    }

}
