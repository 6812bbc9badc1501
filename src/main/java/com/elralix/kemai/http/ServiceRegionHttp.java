/*
 * Fetches service regions by posting a ServiceRegionPostModel to the cowork region path, which
 * returns a ServiceRegionModel.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.ServiceRegionPostModel;
import com.elralix.kemai.http.returnModel.ServiceRegionModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface ServiceRegionHttp {

    @POST("/cowork/getRegion")
    ServiceRegionModel getRegion(@Body ServiceRegionPostModel model);
}
