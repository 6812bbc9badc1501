/*
 * Declares electronic business-card endpoints. Four methods are marked @Deprecated. The remaining
 * ones handle user cards, and the detail, list and delete calls all post the same
 * ECardIdPostModel. GET methods carry no body, and the upload-related ones return a J2WUrl instead
 * of a reply model.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.BackgroundPostModel;
import com.elralix.kemai.http.postBody.ECardIdPostModel;
import com.elralix.kemai.http.postBody.ECardUpdateBgTypePostModel;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.http.returnModel.BackgroundCardModel;
import com.elralix.kemai.http.returnModel.ECardDetailModel;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.http.returnModel.ECardTemplateModel;
import com.elralix.kemai.http.returnModel.GenerateCardModel;
import com.elralix.kemai.http.returnModel.MyCardInfoModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.modules.http.J2WUrl;
import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.GET;
import j2w.team.modules.http.annotations.POST;

public interface ECardHttp {

    @POST("/user/getCard")
    @Deprecated
    MyCardInfoModel getCard(@Body MyCardInfoPostModel model);
    @POST("/user/getCardUrl")
    @Deprecated
    //已经作废
    GenerateCardModel getCardUrl(@Body MyCardInfoPostModel model);
    @GET("/user/submitCard")
    @Deprecated
    J2WUrl getCardImgUrl();
    @POST("/user/getCardBackground")
    @Deprecated
    //已经作废
    BackgroundCardModel getCardBackground(@Body BackgroundPostModel model);

    /**
     * Takes the same ECardIdPostModel body as the list and delete calls below.
     */
    @POST("/user/getUserCard")
    ECardDetailModel getUserECardDetail(@Body ECardIdPostModel model);
    @POST("/user/getUserCardList")
    ECardListModel getUserECardList(@Body ECardIdPostModel model);
    /**
     * A GET with no parameters, so the returned template model does not depend on any request
     * data.
     */
    @GET("/user/getUserCardBackground")
    ECardTemplateModel getUserECardBackground();
    /**
     * Returns a J2WUrl, as does the thumbnail upload below.
     */
    @GET("/user/submitUserCard")
    J2WUrl getUserECardUploadUrl();
    /**
     * Gives the upload URL for a card's thumbnail.
     */
    @GET("/user/submitCardThumb")
    J2WUrl getUserECardThumbUploadUrl();
    /**
     * Changes a card's background type with its own body type and returns only the base reply.
     */
    @POST("/user/submitUserCardType")
    BaseModel updateECardBgType(@Body ECardUpdateBgTypePostModel model);
    @POST("/user/delUserCard")
    BaseModel delUserECard(@Body ECardIdPostModel model);
}
