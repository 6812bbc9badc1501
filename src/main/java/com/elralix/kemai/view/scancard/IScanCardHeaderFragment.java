/*
 * View contract for a card header: it switches the status panel by index, shows a progress string
 * and loads the card image.
 */
package com.elralix.kemai.view.scancard;

import j2w.team.core.Impl;

import java.io.File;

@Impl(ScanCardHeaderFragment.class)
 interface IScanCardHeaderFragment {
     ScanCardHeaderFragment fragment();
     /**
      * 0:未确认
      * 1:识别进度
      * 2:上传失败
      * 3:识别失败
      * 4:无效名片
      * 5:上传中
      */
     void setViewAnimScancard(int position);
     void setCardProgress(String msg);
     void loadImg(File file);
}
