/*
 * Visitor list view contract: it replaces or appends WhoLookMeViewModel rows, shows the empty
 * state, opens or closes loading, and reports an HTTP error.
 */
package com.elralix.kemai.view.my;

import com.elralix.kemai.view.my.model.WhoLookMeViewModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(WhoLookMeActivity.class)
interface IWhoLookMeActivity {

    void setData(List<WhoLookMeViewModel> models);

    void addDataNext(List<WhoLookMeViewModel> models);

    void emptyData();

    void closeLoading();

    void openLoading();

    void httpError();
}
