/*
 * Two string keys that tell the uploaded-card list which screen opened it.
 */
package com.elralix.kemai.view.scancard.model;

public class ScanCardContans {

    /**
     * 扫一扫界面--->已上传名片过来
     */
    public static final String TO_CARDLIST_F_SCAN = "toCardListFromScan";

    /**
     * 漫游识别界面--->已上传名片过来
     */
    public static final String TO_CARDLIST_F_ALL = "toCardListFromAll";
}
