/*
 * Reports analytics action data by posting an UmengDataModel to /action and receiving only the
 * base reply.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.UmengDataModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface KMActionHttp {

    @POST("/action")
    BaseModel umengDataToServer(@Body UmengDataModel model);

}
