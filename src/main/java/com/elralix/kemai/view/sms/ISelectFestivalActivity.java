/*
 * View callbacks the festival picker's biz drives: show the network-error layout or fill the list.
 */
package com.elralix.kemai.view.sms;

import com.elralix.kemai.view.sms.model.FestivalModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(SelectFestivalActivity.class)
interface ISelectFestivalActivity {

    void showHttpErrorLayout();

    void setItems(List<FestivalModel> models);
}
