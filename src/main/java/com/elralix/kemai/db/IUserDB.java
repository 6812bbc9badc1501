/*
 * Declares the store for the logged-in KMUser and what hangs off it (pictures, regions, follow
 * regions and widgets), implemented by UserDB. IMDBNew reaches it through
 * KMHelper.impl(IUserDB.class) and uses getUser to stand in for the logged-in user's IM row.
 * Unlike the note, schedule and tag interfaces, none of its methods carry DBSync.
 */
package com.elralix.kemai.db;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserFollowRegion;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.KMWidget;
import kmt.sqlite.kemai.ServiceRegion;

@Impl(UserDB.class)
public interface IUserDB {

    /**
     * 登录用户
     */
    KMUser getUser();

    /**
     * 是否有此用戶
     */
    boolean isUser();

    KMUser loginUser();


    /**
     * 保存用户
     */
    void save(KMUser user);

    /**
     * 保存用户真实姓名
     */
    void saveRealname(String realName);

    /**
     * 保存用户头像
     */
    void saveUserPortrail(String userPortrail);

    /**
     * 更新用户名片地址
     */
    void updateCardUrl(String cardUrl);

    /**
     * saveOrRepleaseUserPic, getUserPic and deleUserPic address a single picture by pictureId,
     * while getUserPics lists pictures by userId.
     */
    void saveOrRepleaseUserPic(KMUserPicture kmUserPicture);

    List<KMUserPicture> getUserPics(long userId);

    KMUserPicture getUserPic(long pictureId);

    void deleUserPic(long pictureId);

    /**
     * 填写用户公司名
     */
    void updateCompany(String companyName);

    /**
     * 填写用户GENDER
     */
    void updateGender(int genderType);

    /**
     * 填写用户职位
     */
    void updatePost(String postName);

    /**
     * 保存用户公司名称，但未同步服务器
     */
    void saveCompany(String companyName);

    /**
     * 填写服务接口参数，初始化用，不写服务器
     */
    void updateServiceInit(int init);

    /**
     * 填写用户真实姓名
     */
   void updateTrueName(String realName);

    /**
     * 更新用戶TRADE
     */
    void saveUserTrade(long tradeId,String trade);

    /**
     *数据操作成功修改数据库
     */
    void updateDBVersion(int dbVersion);


    /**
     * 更新本地不同步服务器的职位信息
     */
    void saveCompanyAndPosition(String company, String position, String profession);

    void updatePhoneNumber( String phoneNumber);

    /**
     * 保存跟進區域
     */
    void saveFollowRegion(KMUserFollowRegion kmRegion);

    void addFollowRegion(List<KMUserFollowRegion> kmRegions);

    void addRegion(List<KMUserRegion> kmRegions);

    /**
     * getRegion and getFollowRegion each have a long rid overload and a String rname overload; a
     * Long argument unboxes to the rid form, since no overload takes Long.
     */
    KMUserRegion getRegion(long rid);

    KMUserFollowRegion getFollowRegion(long rid);

    KMUserFollowRegion getFollowRegion(String rname);

    KMUserRegion getRegion(String rname);

    void updateVipCustomer(String vipCustomer);

    /**
     * Takes a ServiceRegion, not the KMUserRegion type that addRegion and getRegion use.
     */
    void saveRegion(ServiceRegion userRegion);

    void updateCustomerCard(boolean show);
    /**
     * 保存當前用戶的小部
     */
    void saveWidget(KMWidget  widget);

    void updateMyCard(boolean show);

    List<KMWidget> getWidget();

    void saveSmsSuffix(String   smsSuffix);

    /**
     * 保存當前用戶的行業
     */
    void updateBusiness(String  trade);

    /**
     * Another single-String name setter, beside saveRealname and updateTrueName.
     */
    void updateRealName(String  realName);

    void saveCardUrl(String  cardUrl);

    List<KMUserFollowRegion> getFollowRegions();

    List<KMUserRegion> getRegions();
}
