/*
 * Screen contract for the industry step. It adds or deletes service items at a selected position
 * and shows CooperationBigGroupIndustry groups. It switches between setting, non-setting, profile
 * and filter modes, and closes or exits, optionally returning industry names and ids.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.view.cooperation.model.CooperatoinItemServiceModel;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;

@Impl(CooperationFirstStepActivity.class)
interface ICooperationFirstStepActivity {
    /**
     * The text matches the key CooperationThirdStepBiz.setToolbar reads. The three FROM_ values
     * below are 1, 2 and 3.
     */
    String TYPE_KEY = "type_key";
    // 设置
    int FROM_SETTING = 1;
    //完善资料
    int FROM_PROFILE = 2;
    // 筛选
    int FROM_COOPERATION_FILTER = 3;
    String PRO_AND_SER_ID = "product_and_service_id";
    String PRO_AND_SER = "product_and_service";

    void exitWithResult(String industrys, String ids);

    void exit();

    void deleteData(List<CooperatoinItemServiceModel> result, int currSelectPosition);/**删除条目*/

    void addData(List<CooperatoinItemServiceModel> result, int currSelectPosition);/**增加条目*/

    void setData(List<CooperationBigGroupIndustry> data);/**显示行业*/

    void setNotSetting();

    void setFilter();

    void setProfile();

    void setSetting();

    void setMenuText(String menuText);

    void close();
}
