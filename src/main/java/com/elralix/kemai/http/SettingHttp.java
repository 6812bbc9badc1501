/*
 * Posts a UserTickingPostModel to /kemaiindex/userTickling and gets back only the base reply
 * model.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.UserTickingPostModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface SettingHttp {

    @POST("/kemaiindex/userTickling")
    BaseModel userTicking(@Body UserTickingPostModel model);

}
