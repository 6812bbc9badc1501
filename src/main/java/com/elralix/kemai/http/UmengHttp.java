/*
 * Declares one call, annotated as POST to /action, sending UmengDataModel as the body and typed to
 * return BaseModel.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.post.UmengDataModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface UmengHttp {
    @POST("/action")
    BaseModel umengDataToServer(@Body final UmengDataModel data);

}
