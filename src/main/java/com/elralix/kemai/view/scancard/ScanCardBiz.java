/*
 * Drives the card list from the local OCR card database. The stored source tag chooses between
 * unconfirmed cards and all cards, and an empty result triggers onExit. Deleting a card removes it
 * from the database first, then from the adapter by matching id. The volatile isDeleteComplete
 * flag stops getDataFromServer from reloading until either an 800 ms timer or an emptied list
 * clears it. onNewIntent always switches the screen into scan mode.
 */
package com.elralix.kemai.view.scancard;

import android.os.Bundle;
import android.view.View;

import com.elralix.kemai.db.IOcrCardDB;

import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kmt.sqlite.kemai.KMOcrCard;

class ScanCardBiz extends J2WBiz<IScanCardActivity> implements IScanCardBiz {


    private String from;
    /**
     * Gate read by getDataFromServer. It is volatile because the Timer thread also writes it.
     */
    private volatile boolean isDeleteComplete=true;//是否删除完成


    @Override
    public void initData(Bundle bundle) {
        from=bundle.getString(key_from);
    }

    @Override
    public void initToolBar() {//初始化Toolbar的状态
        // from.equals throws if the bundle had no key_from. Any value other than the two tags
        // leaves both the menu item and the hint as they were.
        if(from.equals("toCardListFromScan")){
            ui().setMenuItemVisible(true);
            hideHint(false);
        }else if(from.equals("toCardListFromAll")){
            hideHint(true);
            ui().setMenuItemVisible(false);
        }
    }

    @Override
    public void hideHint(boolean isHide) {
        if(isHide){
            ui().setScanCardHintVisible(View.GONE);
        }else {ui().setScanCardHintVisible(View.VISIBLE);}
    }

    @Override
    public void getDataFromServer() {//获得数据
        // While a deletion is pending, the call is dropped, not queued.
        if (isDeleteComplete){//删除完成后再获得数据，用于刷新列表
            if(from.equals("toCardListFromScan")){
                biz(IScanCardBiz.class).getNotSureCard();
            }else if(from.equals("toCardListFromAll")){
                biz(IScanCardBiz.class).getAllCard();
            }
        }
    }

    @Override
    public void getNotSureCard() {//获得未确认的数据
        List<KMOcrCard> items = impl(IOcrCardDB.class).getAllIsNotLook();
        L.i("获得未确认名片返回      "+items.size());
        if (items!=null&&items.size()>0){
            ui().setData(items);
        }else {
            // No unconfirmed cards remain, so look state is updated and the screen is left.
            biz(IScanCardBiz.class).onExit();
        }
    }
    @Override
    public void getAllCard() {//获得所有的数据
        List<KMOcrCard> listCard = impl(IOcrCardDB.class).getAllOcrCard();
        L.i("获得所有名片返回      "+listCard.size());
        if (listCard!=null&&listCard.size()>0){
            ui().setData(listCard);
        }else {
            // The empty list is still pushed so stale rows are cleared before exiting.
            ui().setData(listCard);
            biz(IScanCardBiz.class).onExit();
        }
    }

    @Override
    public void onExit() {//退出界面
        // Constant-first equals, so a null source takes the else branch and marks cards read.
        if ("toCardListFromScan".equals(from)){//如果是扫描进入，则更新查看状态
            impl(IOcrCardDB.class).updateLookState();
        }else{
            impl(IOcrCardDB.class).updateLookRead();
        }
        ui().finishActivity();
    }

    @Override
    public void deleteCard(long ocrId) {
        // Blocks reloads until deleteItem sets the flag back to true.
        isDeleteComplete=false;
        impl(IOcrCardDB.class).deleteOcrCard(ocrId);
        biz(IScanCardBiz.class).deleteItem(ocrId);
    }

    @Override
    public void deleteItem(long ocrId) {//遍历过程删除指定数据
        // Scans rows by position, comparing each item's id with ocrId, and removes only the first
        // match. Example: ids [7, 9, 12] with ocrId 9 delete position 1; two rows remain, so a
        // reload is scheduled.
        int count = ui().getItemCount();
        for(int i=0;i<count;i++){
            KMOcrCard item = ui().getItem(i);
            if (item!=null&&item.getId()==ocrId){
                ui().deleteItem(i);
                // When the list becomes empty, isDeleteComplete is reset here without a reload.
                if(ui()!=null&&ui().getItemCount()==0){
                    isDeleteComplete=true;
                    if("toCardListFromScan".equals(from)){
                        biz(IScanCardBiz.class).onExit();
                    }
                }else{
                    // Non-empty list: after 800 ms the Timer thread clears the flag and reloads.
                    // The finally cancels the timer so its thread ends even if the reload throws.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                isDeleteComplete=true;
                                biz(IScanCardBiz.class).getDataFromServer();
                            } finally {
                                timer.cancel();
                            }
                        }
                    },800);
                }
                // Stops after the match, because the count captured before the loop is stale once
                // a row is removed.
                break;
            }
        }
    }

    @Override
    public void deleCompleteCard() {
        // Removes completed cards in the database only; the adapter rows are left untouched.
        impl(IOcrCardDB.class).deleCompleteCard();
    }

    @Override
    public void onNewIntent() {
        // Rows from the all-cards view are cleared first, because scan mode loads a different set.
        if ("toCardListFromAll".equals(from)){
            ui().clearData();
        }
        // Every new intent forces scan mode, so initToolBar shows the confirm item and hint and
        // the reload fetches unconfirmed cards.
        from="toCardListFromScan";
        biz(IScanCardBiz.class).initToolBar();
        getDataFromServer();
    }
}
