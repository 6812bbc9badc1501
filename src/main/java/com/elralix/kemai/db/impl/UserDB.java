/*
 * Reads and writes the KMUser row of the current user, found on each call by matching UserID
 * against AppConfig's userId. saveUser creates or overwrites that row from a server profile, and
 * the other savers change one field of a row that already exists. The getters and the contact
 * version/time savers throw J2WNullPointerException when userId is empty. The name, portrait,
 * trade and phone savers skip the lookup guard and do nothing if no row matches.
 */
package com.elralix.kemai.db.impl;

import android.text.TextUtils;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.db.UserIDB;
import com.elralix.kemai.model.UserModel;

import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.biz.exception.J2WNullPointerException;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserDao;

public class UserDB implements UserIDB {
    @Override
    public void saveUser(UserModel.Profile.UserCoreTables userCoreTables) {
        // Runs before the database lookup, so the login info is stored even if the write below
        // fails.
        AppConfig.getInstance().saveUserLoginInfo(userCoreTables.user_id, true);
        // 查询已有用户，没有则新建
        KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
        QueryBuilder<KMUser> builder = dao.queryBuilder();
        // unique() returns null when no row has this UserID and throws if more than one does, so
        // one row per user is assumed.
        KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(userCoreTables.user_id)).unique();
        // A loaded row keeps its own key, so insertOrReplace below overwrites it rather than
        // adding a second row for the same user.
        if (kmUser == null) kmUser = new KMUser();
        kmUser.setCoreID(userCoreTables.core_id);
        kmUser.setUserID(userCoreTables.user_id);
        kmUser.setUserMobile(userCoreTables.user_mobile);
        kmUser.setRealName(userCoreTables.real_name);
        kmUser.setUserPortrail(userCoreTables.user_portrail);
        kmUser.setUserAge(userCoreTables.user_age);
        kmUser.setUserGender(userCoreTables.user_gender);
        kmUser.setIsScan(userCoreTables.is_scan);
        kmUser.setProvideType(userCoreTables.provide_type);
        kmUser.setProvideID(userCoreTables.provide_id);
        kmUser.setUserCompany(userCoreTables.user_company);
        kmUser.setUserTrade(userCoreTables.user_trade);
        kmUser.setUserPost(userCoreTables.user_post);
        kmUser.setUserLocation(userCoreTables.user_location);
        kmUser.setUserContacts(userCoreTables.user_contacts);
        kmUser.setCardUrl(userCoreTables.card_url);
        kmUser.setUserContacts(userCoreTables.user_contacts);
        kmUser.setExtend(userCoreTables.extend);
        kmUser.setCreateTime(userCoreTables.create_time);
        kmUser.setLastTime(userCoreTables.last_time);
        // Version and ContactVersion are not taken from the profile. An existing row keeps its
        // values, while a new row gets version "0". For example, a stored "12" stays "12", and an
        // empty or missing version becomes "0".
        if (TextUtils.isEmpty(kmUser.getVersion())) {
            kmUser.setVersion("0");
        } else {
            kmUser.setVersion(kmUser.getVersion());
        }
        kmUser.setContactVersion(kmUser.getContactVersion());
        // Writes every field, so a null profile field replaces the stored value with null.
        dao.insertOrReplace(kmUser);
    }

    @Override
    public KMUser getUser() {
        // Only an empty userId throws. A non-empty id with no matching row returns null.
        if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
            throw new J2WNullPointerException("用户没有登陆");
        } else {
            KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
            QueryBuilder<KMUser> builder = dao.queryBuilder();
            KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
            return kmUser;
        }
    }

    @Override
    public void saveRealname(String realName) {
        KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
        QueryBuilder<KMUser> builder = dao.queryBuilder();
        KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
        // A missing row is skipped silently. update needs an entity that already has its key,
        // which a loaded one does.
        if (kmUser != null) {
            kmUser.setRealName(realName);
            dao.update(kmUser);
        }
    }

    @Override
    public void saveUserPortrail(String portrailImage) {
        KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
        QueryBuilder<KMUser> builder = dao.queryBuilder();
        KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
        if (kmUser != null) {
            kmUser.setUserPortrail(portrailImage);
            dao.update(kmUser);
        }
    }

    @Override
    public void saveUserTrade(String value) {
        KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
        QueryBuilder<KMUser> builder = dao.queryBuilder();
        KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
        if (kmUser != null) {
            kmUser.setUserTrade(value);
            dao.update(kmUser);
        }
    }

    @Override
    public void updatePhoneNumber(String mobile) {
        KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
        QueryBuilder<KMUser> builder = dao.queryBuilder();
        KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
        if (kmUser != null) {
            kmUser.setUserMobile(mobile);
            dao.update(kmUser);
        }
    }

    @Override
    public int getContactVersion() {
        if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
            throw new J2WNullPointerException("用户没有登陆");
        } else {
            KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
            QueryBuilder<KMUser> builder = dao.queryBuilder();
            KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
            // If the id is set but no row matches, kmUser is null and this line throws
            // NullPointerException, not J2WNullPointerException.
            return kmUser.getContactVersion();
        }
    }

    @Override
    public long getContactLastTime() {
        if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
            throw new J2WNullPointerException("用户没有登陆");
        } else {
            KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
            QueryBuilder<KMUser> builder = dao.queryBuilder();
            KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
            // Same lookup as getContactVersion, so a missing row also throws NullPointerException
            // here.
            return kmUser.getContactLastTime();
        }
    }

    @Override
    public void saveContactVersion(int version) {
        if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
            throw new J2WNullPointerException("用户没有登陆");
        } else {
            KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
            QueryBuilder<KMUser> builder = dao.queryBuilder();
            KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
            // The login check above throws on an empty userId. With a userId present, a missing
            // row is skipped without error.
            if (kmUser != null) {
                kmUser.setContactVersion(version);
                dao.update(kmUser);
            }
        }
    }

    @Override
    public void saveContactLastTime(long time) {
        if (TextUtils.isEmpty(AppConfig.getInstance().userId)) {
            throw new J2WNullPointerException("用户没有登陆");
        } else {
            KMUserDao dao = KemaiApplication.getKemaiDB().getKMUserDao();
            QueryBuilder<KMUser> builder = dao.queryBuilder();
            KMUser kmUser = builder.where(KMUserDao.Properties.UserID.eq(AppConfig.getInstance().userId)).unique();
            if (kmUser != null) {
                kmUser.setContactLastTime(time);
                dao.update(kmUser);
            }
        }
    }
}
