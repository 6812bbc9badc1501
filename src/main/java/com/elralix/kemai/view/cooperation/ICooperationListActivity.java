/*
 * View contract shared by the cooperation list screens. The biz replaces the rows with setData or
 * appends them with addDataNext, redraws a single row, and switches between the loading, empty,
 * error and data states. It can also show a toast. Both list methods take a raw List.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CooperationListActivity.class)
interface ICooperationListActivity {
    void setData(List clientModes);

    void addDataNext(List clientModes);

    void notifyItem(int messagePosition);

    void openLoading();

    void closeLoading();

    void setMenuText(String text);

    void httpError();

    void emptyData();

    void showData();

    void showToast(String message);
}
