/*
 * Reports a user action to the server with the user ID, app version, action ID and card ID, and
 * logs success when errcode is 0 and failure otherwise.
 */
package com.elralix.kemai.biz.impl;

import com.elralix.kemai.biz.UmengIBiz;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.http.UmengHttp;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.post.UmengDataModel;

import j2w.team.common.log.L;
import j2w.team.core.J2WCommonBiz;

public class UmengBiz extends J2WCommonBiz implements UmengIBiz {

	@Override
	public void UmengDataToServer(String action_id,String card_id) {
		UmengDataModel umengDataModel = new UmengDataModel();
		umengDataModel.user_id = AppConfig.getInstance().userId;
		umengDataModel.user_version = AppUtils.getAppVersionName();
		umengDataModel.action_id = action_id;
		umengDataModel.card_id = card_id;
		BaseModel baseModel = http(UmengHttp.class).umengDataToServer(umengDataModel);
		// When no response comes back, neither line is logged and nothing else happens.
		if (baseModel != null) {
			if (baseModel.errcode == 0) {
				L.i("umeng suc");
			} else {
				L.i("umeng failed");
			}
		}
	}

}
