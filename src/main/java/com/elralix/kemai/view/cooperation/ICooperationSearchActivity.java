/*
 * View contract for the cooperation search screen. The biz reads the keyword through getkeyWord,
 * then replaces or appends CoworkClientInfo rows and switches between the loading, empty, data and
 * error states. When nothing matches, it hands over a styled SpannableStringBuilder to display as
 * the no-result message.
 */
package com.elralix.kemai.view.cooperation;

import android.text.SpannableStringBuilder;

import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CooperationSearchActivity.class)
interface ICooperationSearchActivity {

    String getkeyWord();

    void setData(List<CoworkClientInfo> coworkClientInfos);

    void addDataNext(List<CoworkClientInfo> coworkClientInfos);

    void openLoading();

    void closeLoading();

    void showData();

    void emptyData();

    void setNoResult(SpannableStringBuilder builder);

    void httpError();

    void updateButtom();
}
