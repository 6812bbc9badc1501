/*
 * Searches companies by posting a CompanyModel and receives a plain string list rather than a
 * wrapping reply model.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.model.CompanyModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

import java.util.List;

public interface CompanyHttp {

    @POST("/services/corps/search")
    List<String> getCompany(@Body CompanyModel model);
}
