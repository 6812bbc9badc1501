/*
 * Groups a user's profile data for display: the KMUser record, its region, and lists of work
 * experience, services, purposes and pictures, plus a title name and a benchmarking string. The
 * type field tells the user's own profile (0) apart from another person's card.
 */
package com.elralix.kemai.view.my.model;

import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserWorkExperience;

public class ProfileModel {

    public List<KMUserWorkExperience> kmExperiencesList;// 工作经历

    public List<KMUserService> kmUserServiceList;// 提供的产品和服务

    public List<KMUserPurpose> kmUserPurposeList;// 合作意向

    public KMUserRegion kmUserRegion;

    public List<KMUserPicture> kmUserPictureList;

    public KMUser kmUser;

    /**
     * Starts as an empty string rather than null, so it can be read before it is set.
     */
    public String titleName = ""; // 名字

    public String benchMarkingStr; // 他人对标列表
    
    public int type;//0自己@ProfileActivity1 他人名片界面   @ProfileTempActivity
}
