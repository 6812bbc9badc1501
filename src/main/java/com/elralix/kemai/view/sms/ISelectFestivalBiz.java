/*
 * Festival list loading: init picks loadHttp or loadLocal, a good response goes through
 * httpModelToDB on a SINGLEWORK pool, and loadLocal fills the view from the database.
 */
package com.elralix.kemai.view.sms;

import com.elralix.kemai.http.returnModel.FestivalTemplateModel;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SelectFestivalBiz.class)
public interface ISelectFestivalBiz extends J2WIBiz {

    void init();

    @Background
    void loadHttp();

    @Background(BackgroundType.SINGLEWORK)
    void httpModelToDB(FestivalTemplateModel festivalTemplateModel);

    @Background(BackgroundType.WORK)
    void loadLocal();
}
