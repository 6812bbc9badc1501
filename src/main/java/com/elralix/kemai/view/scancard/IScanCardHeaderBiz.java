/*
 * Business contract for one card's header. initScanCard reads the ocrId and uuid keys, getCardMsg
 * reloads the card to choose the status panel, and gotoSwitch turns failure-panel clicks into
 * retry actions.
 */
package com.elralix.kemai.view.scancard;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ScanCardHeaderBiz.class)
 public interface IScanCardHeaderBiz extends J2WIBiz {
     String keyUuid = "uuid";
     String keyOcrId = "ocrId";
     void initScanCard(Bundle bundle);
     void gotoSwitch(int vId);

     long getOcrCardID();
     @Background(BackgroundType.SINGLEWORK)
     void deleteCard();
     void reScanCard();
     @Background(BackgroundType.WORK)
     void getCardMsg();
}
