/*
 * Declares storage for cooperation users, service regions, hot and followed cities, user purposes
 * and services, and work experience. It also covers industries in three levels: big groups, groups
 * and single industries. Bulk loaders take whole lists for users, regions and industries, and
 * clear and delete methods empty those tables again. @Impl names CooperationDB as the implementing
 * class.
 */
package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;
import kmt.sqlite.kemai.CooperationGroupIndustry;
import kmt.sqlite.kemai.CooperationIndustry;
import kmt.sqlite.kemai.CooperationUser;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserWorkExperience;
import kmt.sqlite.kemai.ServiceRegion;

@Impl(value = CooperationDB.class)
public interface ICooperationDB {

    long ID_QT = 10000;  //其他行业id

    int PAGE_COUNT = 50; //每页加载50条

    /**
     * 获取所有合作人记录
     */
    List<CooperationUser> getAllCooperationOrderByLimit(int page);

    /**
     * 获取合作人总记录数
     */
    long getCooperatoinCount();

    /**
     * 服务地区搜索
     */
    List<ServiceRegion> searchRegion(String keyword);

    /**
     * Looks a cooperation user up by user id, while getCooperatoin takes a cooperation id.
     */
    CooperationUser getCooperatoinByUserId(long userId);

    /**
     * 可选行业
     */
    List<KMUserPurpose> getPurposeList();

    /**
     * 已选行业
     */
    List<KMUserPurpose> getSelectPurposeList();


    //服务地区预加载
    void saveRegionInfo(List<ServiceRegion> list);

    /**
     * 获取地区
     */
    ServiceRegion getRegion(String name);

    /**
     * 获取热门地区
     */
    List<ServiceRegion> getHotCities();

    List<ServiceRegion> getAllCities();

    List<CooperationBigGroupIndustry> getCooperatoinBigGroup();

    ServiceRegion getFollowRegion(String regionName);


    void updateUserPurpose(long id, int isHot);

    KMUserPurpose getKMUserPurpose(long id);

    long saveUserService(KMUserService kmUserService);

    List<KMUserService> getUserServiceList();

    void addCooperations(List<CooperationUser> list);

    /**
     * Takes the three industry levels as separate lists in one call.
     */
    void addCooperationServices(List<CooperationBigGroupIndustry> bigGroups,
                                List<CooperationGroupIndustry> groups, List<CooperationIndustry> items);

    CooperationGroupIndustry getLocalGroup();

    CooperationBigGroupIndustry getLocalBigGroup();

    CooperationIndustry getCooperation(String name);

    /**
     * Pairs with ID_QT, the reserved other-industry id declared above.
     */
    List<CooperationBigGroupIndustry> getCooperatoinBigGroupNotQT();

    List<CooperationIndustry> getLocalCooperationList(long id);

    List<CooperationGroupIndustry> getLocalGroupList(long id);

    /**
     * Overloaded so a local industry can be looked up by a long id or a String id.
     */
    CooperationIndustry getLocalCooperation(long id);

    CooperationIndustry getLocalCooperation(String id);

    KMUserWorkExperience getWorkByWorkId(long id);

    List<KMUserWorkExperience> getWorkList();

    void deleteWork(long id);

    long saveWorkExperience(KMUserWorkExperience experience);

    long saveWorkPurpose(KMUserPurpose purpose);

    void clearData();

    void clearUserPurpose();

    void deleteAllRegion();
    
    void updateCooperation(CooperationUser cooperationUser);
    
    CooperationUser getCooperatoin(long cooperationId);

    void deleteAllIndustry();
}
