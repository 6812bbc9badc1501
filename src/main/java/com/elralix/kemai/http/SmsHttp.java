/*
 * Fetches SMS festival templates by posting a FestivalTemplatePostModel, which returns a
 * FestivalTemplateModel.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.FestivalTemplatePostModel;
import com.elralix.kemai.http.returnModel.FestivalTemplateModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface SmsHttp {
    @POST("/sms/getSmsData")
    FestivalTemplateModel festivalTemplate(@Body FestivalTemplatePostModel model);
}
