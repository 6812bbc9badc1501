/*
 * Callback pair that delivers the result of one location request.
 */
package com.elralix.kemai.common.threepart.gaode;

/**
 * GaoDeApi 定位一次的结果
 */
public interface IGaoDeCallBack {
    void onCallback(GaoDeEntity entity);

    /** 定位失败 */
    void onError();
}
