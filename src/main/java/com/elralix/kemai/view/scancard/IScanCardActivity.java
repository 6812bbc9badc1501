/*
 * View contract the card list screen offers its biz: it toggles the menu item and hint, replaces
 * or clears the list, reads and deletes rows by position, and leaves the screen.
 */
package com.elralix.kemai.view.scancard;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Repeat;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

@Impl(ScanCardActivity.class)
interface IScanCardActivity {
    void setMenuItemVisible(boolean isVisible);
    void setScanCardHintVisible(int visible);
    void clearData();
    void setData(List<KMOcrCard> ocrCardList);
    void finishActivity();
    int getItemCount();
    @Repeat(true)
    KMOcrCard getItem(int datas);
    void deleteItem(int datas);
}
