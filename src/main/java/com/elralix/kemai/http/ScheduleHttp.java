/*
 * Declares subscription and trade endpoints under /Subscribe: trade and activity lists,
 * categories, the user's subscriptions, and submits for reminders and subscriptions. Reads that
 * need no parameters post a bare BaseModel, and every submit returns only a BaseModel.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.GetTradeActivityPost;
import com.elralix.kemai.http.postBody.GetTradeListPost;
import com.elralix.kemai.http.postBody.SubmitSubscibeRemindPost;
import com.elralix.kemai.http.postBody.SubmitTradePost;
import com.elralix.kemai.model.ModelCategoryList;
import com.elralix.kemai.model.ModelTradeActivityList;
import com.elralix.kemai.http.returnModel.ModelTradeList;
import com.elralix.kemai.model.ModelUserSubcibe;
import com.elralix.kemai.model.BaseModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface ScheduleHttp {

    /**
     * The trade list and the activity list each take their own post body, and their return types
     * come from different packages: http.returnModel for one and model for the other.
     */
    @POST("/Subscribe/getTradeList")
    ModelTradeList getTradeList(@Body GetTradeListPost model);

    @POST("/Subscribe/getTradeActivityList")
    ModelTradeActivityList getTradeActivityList(@Body GetTradeActivityPost model);

    @POST("/Subscribe/getCategoryList")
    ModelCategoryList getCategoryList(@Body BaseModel model);

    @POST("/Subscribe/getUserSubscibe")
    ModelUserSubcibe getUserSubscibe(@Body BaseModel model);

    @POST("/Subscribe/submitSubscibeRemind")
    BaseModel submitSubscibeRemind(@Body SubmitSubscibeRemindPost model);

    /**
     * The method is named submitTrade but posts to the submitSubscibe path, using a
     * SubmitTradePost body.
     */
    @POST("/Subscribe/submitSubscibe")
    BaseModel submitTrade(@Body SubmitTradePost model);
}
