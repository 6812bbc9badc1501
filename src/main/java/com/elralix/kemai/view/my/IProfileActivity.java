/*
 * View contract for the profile screen, implemented by ProfileActivity. It holds hex request and
 * type codes, setters for ProfileModel rows, and update callbacks. Each callback takes either a
 * String or a typed list of user pictures, purposes, services or work experience. Trade choices
 * arrive as String arrays through showTrade and showTrade2, and getMainTradeArray returns one.
 */
package com.elralix.kemai.view.my;

import android.net.Uri;

import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.view.my.model.ProfileModel;

import j2w.team.core.Impl;

import java.io.File;
import java.util.List;

import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserWorkExperience;

@Impl(ProfileActivity.class)
interface IProfileActivity {

    /**
     * Distinct codes from 0x101 to 0x110, plus 0x120; none of the listed values repeat, so a new
     * code must avoid all of them.
     */
    int CODE_CERTIFY = 0x101;
    int TYPE_GENDER = 0x102;
    int TYPE_POST = 0x103;
    int TYPE_COMPANY = 0x104;
    int TYPE_TRADE = 0x105;
    int TYPE_AVATAR = 0x106;
    int TYPE_CARD = 0x107;
    int TYPE_BUSINIESS = 0x108;
    int TYPE_VIP_CUSTOMER = 0x109;
    int TYPE_REGION = 0x110;
    int REQUEST_SERVICE_CODE = 0x120;

    ProfileActivity getFragment();

    void onCameraPrepared(Uri uri);

    void setNickName(String nickName);

    void setItems(List<ProfileModel> items);
    /**
     * addItems takes an insertion position along with the rows, whereas setItems takes only the
     * rows.
     */
    void addItems(List<ProfileModel> items, int position);
    void updateUserPost(String data);

    void updateGender(String data);

    void updateUserCard(String data);

    void updateUserVipCustomer(String data);

    void updateUserPicture(List<KMUserPicture> data);

    void updateUserRegion(String data);

    void updateUserPurpose(List<KMUserPurpose> data);


    void showTrade2(String[] data);

    void updateUserService(List<KMUserService> serviceList);

    void showTrade(String[] datas);

    String[] getMainTradeArray();

    void setTrade(String main);

    void updateUserTrade(String main);

    void updateUserCompany(String data);

    void updateUserBusiness(String data);

    void updateUserWork(List<KMUserWorkExperience> kmUserWorkExperienceList);

    /**
     * uploadSuccess receives both an AvatarModel and a File in one call.
     */
    void uploadSuccess(AvatarModel model, File file);

    void close();

    void setVIP(int vip);

    void setIsV(int isV);
}
