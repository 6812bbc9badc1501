/*
 * Passes OCR business-card requests to OcrCardIDB and hands each query, delete or import result to
 * its matching OcrCardUI listener. setLooked, setReaded and deleteAllCompleteCard only write
 * through OcrCardIDB and notify no listener, so any refresh after them is left to the caller.
 */
package com.elralix.kemai.biz.impl;

import com.elralix.kemai.biz.OcrCardIBiz;
import com.elralix.kemai.biz.callback.OcrCardUI;
import com.elralix.kemai.db.OcrCardIDB;
import com.elralix.kemai.display.AndroidIDisplay;

import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

public class OcrCradBiz extends BaseBiz<AndroidIDisplay> implements OcrCardIBiz{

    /**
     * Fetches cards from getNotViewOcrCard, kept apart from the full list that getAllCard returns.
     */
    @Override
    public void getNotSureCard() {
        List<KMOcrCard> ocrCards = ((OcrCardIDB)createImpl(OcrCardIDB.class)).getNotViewOcrCard();
        ((OcrCardUI.OnNotSureCardListener)ui(OcrCardUI.OnNotSureCardListener.class)).onGetNotSureCardCallBack(ocrCards);
    }

    @Override
    public void getAllCard() {
        List<KMOcrCard> ocrCards = ((OcrCardIDB)createImpl(OcrCardIDB.class)).getALLOcrCard();
        ((OcrCardUI.OnGetAllCardListener)ui(OcrCardUI.OnGetAllCardListener.class)).onGetAllCardCallBack(ocrCards);
    }

    @Override
    public void getCardMsg(String uuid) {
        KMOcrCard ocrCard = ((OcrCardIDB)createImpl(OcrCardIDB.class)).getOcrCard(uuid);
        ((OcrCardUI.OnCardMsgListener)ui(OcrCardUI.OnCardMsgListener.class)).onGetCardMsg(ocrCard);
    }

    /**
     * The uuid is passed back with the result so the screen knows which card the outcome belongs
     * to.
     */
    @Override
    public void deleteCard(String uuid) {
        boolean isDele = ((OcrCardIDB)createImpl(OcrCardIDB.class)).deleteOcrCard(uuid);
        ((OcrCardUI.OnDeleteCardListener)ui(OcrCardUI.OnDeleteCardListener.class)).onDeleteCardCallBack(isDele,uuid);
    }

    /**
     * card goes straight to importOcrCardToClient, and the listener receives its boolean result.
     */
    @Override
    public void importToClient(String card) {
        boolean state = ((OcrCardIDB)createImpl(OcrCardIDB.class)).importOcrCardToClient(card);
        ((OcrCardUI.OnImportToClientListener)ui(OcrCardUI.OnImportToClientListener.class)).onImportToClientCallBack(state);
    }

    @Override
    public void setLooked() {
        ((OcrCardIDB)createImpl(OcrCardIDB.class)).updateLookState();
    }

    @Override
    public void setReaded() {
        ((OcrCardIDB)createImpl(OcrCardIDB.class)).updateLookRead();
    }

    @Override
    public void deleteAllCompleteCard() {
        ((OcrCardIDB)createImpl(OcrCardIDB.class)).deleteFinishOcrCard();
    }
}
