/*
 * Declares app-wide server endpoints: startup data, configuration, deep-share submission, the gift
 * API, error reporting and the menu. Each method pairs a POST path with one request body. The
 * reply model is the return value, not a callback.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.DeepSharePostModel;
import com.elralix.kemai.http.returnModel.AppStartModel;
import com.elralix.kemai.http.returnModel.ModelJavaConfigBean;
import com.elralix.kemai.http.returnModel.ModelMenu;
import com.elralix.kemai.http.returnModel.ModelReinfoBean;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.ModelError;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface AppCommonHttp {
    @POST("/kemaiindex/appstart")
    AppStartModel getAppStart(@Body BaseModel baseModel);

    @POST("/kemaiindex/getConfig")
    ModelReinfoBean getConfig(@Body BaseModel baseModel);

    @POST("/kemaiindex/submitDeepShare")
    BaseModel commitDeepShare(@Body DeepSharePostModel shareModel);

    @POST("/kemaiindex/getGiftApi")
    ModelJavaConfigBean getGiftApi(@Body BaseModel model);

    /**
     * Error reports go under /error, while every other endpoint in this interface shares the
     * /kemaiindex prefix.
     */
    @POST("/error/android")
    BaseModel postError2Server(@Body ModelError modelError);

    @POST("/kemaiindex/getMenu")
    ModelMenu getMenu(@Body BaseModel model);
}
