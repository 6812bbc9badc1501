/*
 * Sends an invite as a GET request, with the inviter passed as the invite_by query parameter.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.model.BaseModel;

import j2w.team.modules.http.annotations.GET;
import j2w.team.modules.http.annotations.Query;

public interface GiftHttp {

    @GET("/gift/doInvite/")
    BaseModel doInvite_h5(@Query("invite_by") String inviteBy);
}
