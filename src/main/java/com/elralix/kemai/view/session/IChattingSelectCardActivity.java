/*
 * View side of card selection: the biz hands it card list entries through setData, picks a page
 * with showLayout or showEmptyPage, sets the menu text and closes the screen.
 */
package com.elralix.kemai.view.session;

import com.elralix.kemai.http.returnModel.ECardListModel;

import j2w.team.core.Impl;

import java.util.List;

@Impl(ChattingSelectCardActivity.class)
interface IChattingSelectCardActivity {

    void setData(List<ECardListModel.ReinfoEntity.CardlistEntity> list);

    void showLayout(int pageState);

    void setMenuText(String string);

    void showEmptyPage();

    void close();
}
