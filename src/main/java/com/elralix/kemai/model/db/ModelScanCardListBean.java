/*
 * Scanned-card list row holding client identity, a card thumbnail and recognition status.
 */
package com.elralix.kemai.model.db;

public class ModelScanCardListBean {

    public String clientId;
    public String avatar;
    public String clientName;
    public String cardThumb;
    public int    status;//0,1 显示进度条，2,客户信息，3.未识别
    public int    progress;//进度条百分比
}
