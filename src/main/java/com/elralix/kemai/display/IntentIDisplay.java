/*
 * Declares the navigation actions screens can request: opening activities, the camera, dialer,
 * messaging, email, image picker and city chooser, and committing the city and card-scan
 * fragments. The @Impl annotation names AndroidDisplay as the class that carries them out.
 */
package com.elralix.kemai.display;

import com.elralix.kemai.display.impl.AndroidDisplay;
import com.elralix.kemai.model.db.AddNoteModel;

import j2w.team.biz.Impl;
import j2w.team.display.J2WIDisplay;

@Impl(AndroidDisplay.class)
public interface IntentIDisplay extends J2WIDisplay {
    public void intentClientDetailActivity(String kemaiId,String uuid);

    public void intentEmail(String email);

    public void intentToLabel(int type, String uuid);

    public void intentHome();

    public void intentCamera();

    public void intentLogin();

    public void intentTell(String num, AddNoteModel model);

    public void intentMessage(String num);

    public void intentPicPicker(int maxCount,int defaulKey,String curentPic,boolean isCircle);

    public void intentChoiceCityActivity(String curCity);

    public void commitChoiceCityFragment();

    //打开扫描卡片录入用户信息
    public void commitScanCardFragment(String imagePath);

    //打开扫描卡片录入ECard用户信息
    public void commitScanCardECardFragment(String imagePath,String industry);
}
