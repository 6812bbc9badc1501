/*
 * Reads and writes the local greenDAO store for cooperation users, a three-level industry table
 * set, service regions, and the user's service, work-experience and purpose records, each method
 * fetching its DAO through KMHelper.kmDBSession(). Batch writes of users, industries and regions,
 * and the purpose reset, run inside runInTx so a batch commits as one transaction.
 * getLocalCooperationList selects industries by Gid and getLocalGroupList selects groups by Bigid,
 * so the tables are walked one level per call. Work experiences are soft-deleted with Status 0,
 * which every work reader filters out, and region lookups fall back to IUserDB when no service
 * region matches.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;
import kmt.sqlite.kemai.CooperationBigGroupIndustryDao;
import kmt.sqlite.kemai.CooperationGroupIndustry;
import kmt.sqlite.kemai.CooperationGroupIndustryDao;
import kmt.sqlite.kemai.CooperationIndustry;
import kmt.sqlite.kemai.CooperationIndustryDao;
import kmt.sqlite.kemai.CooperationUser;
import kmt.sqlite.kemai.CooperationUserDao;
import kmt.sqlite.kemai.KMUserFollowRegion;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserPurposeDao;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserServiceDao;
import kmt.sqlite.kemai.KMUserWorkExperience;
import kmt.sqlite.kemai.KMUserWorkExperienceDao;
import kmt.sqlite.kemai.ServiceRegion;
import kmt.sqlite.kemai.ServiceRegionDao;

/**
 * Holds no fields: every call fetches the shared session again, so methods can be called in any
 * order and all writes land in that one database.
 */
class CooperationDB implements ICooperationDB {

    /**
     * Returns one page of at most 50 users, highest Sid first; pager is one-based, so pager 1
     * reads from offset 0 and pager 3 skips (3 - 1) * 50 = 100 rows and returns rows 101 to 150.
     */
    @Override
    public List<CooperationUser> getAllCooperationOrderByLimit(int pager) {
        QueryBuilder<CooperationUser> builder = KMHelper.kmDBSession().getCooperationUserDao().queryBuilder();
        builder.orderDesc(CooperationUserDao.Properties.Sid);
        // greenDAO accepts an offset only when a limit is also set, so the limit call is required
        // for paging to work.
        builder.limit(50);
        builder.offset((pager - 1) * 50);
        return builder.list();
    }

    /**
     * unique() returns null when no row has this Sid and throws if more than one does.
     */
    @Override
    public CooperationUser getCooperatoin(long id) {
        QueryBuilder<CooperationUser> builder = KMHelper.kmDBSession().getCooperationUserDao().queryBuilder();
        builder.where(CooperationUserDao.Properties.Sid.eq(id));
        return builder.unique();
    }

    /**
     * Matches on UserId rather than Sid; null if none, and unique() throws if two rows share the
     * user id.
     */
    @Override
    public CooperationUser getCooperatoinByUserId(long id) {
        QueryBuilder<CooperationUser> builder = KMHelper.kmDBSession().getCooperationUserDao().queryBuilder();
        builder.where(CooperationUserDao.Properties.UserId.eq(id));
        return builder.unique();
    }

    /**
     * insertOrReplace lets a re-sent user overwrite the stored row with the same key instead of
     * failing, and the whole list commits in one transaction; an empty list writes nothing.
     */
    @Override
    public void addCooperations(final List<CooperationUser> cooperationUser) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (CooperationUser item : cooperationUser) {
                    KMHelper.kmDBSession().getCooperationUserDao().insertOrReplace(item);
                }
            }
        });
    }

    /**
     * update matches the stored row by the entity's primary key and, unlike insertOrReplace, never
     * creates a row.
     */
    @Override
    public void updateCooperation(CooperationUser cooperationUser) {
        KMHelper.kmDBSession().getCooperationUserDao().update(cooperationUser);
    }

    /**
     * Counts every row with no filter, so it can differ from the number of pages times 50.
     */
    @Override
    public long getCooperatoinCount() {
        return KMHelper.kmDBSession().getCooperationUserDao().count();
    }

    /**
     * All three industry tables are cleared in one transaction, so if any deleteAll throws none of
     * them is left emptied on its own.
     */
    @Override
    public void deleteAllIndustry() {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                KMHelper.kmDBSession().getCooperationBigGroupIndustryDao().deleteAll();
                KMHelper.kmDBSession().getCooperationGroupIndustryDao().deleteAll();
                KMHelper.kmDBSession().getCooperationIndustryDao().deleteAll();
            }
        });
    }

    /**
     * Uses insert rather than insertOrReplace, so a row whose key already exists makes insert
     * throw and runInTx roll back the whole batch; clearing with deleteAllIndustry first avoids
     * that. Big groups go in first, then groups, then industries.
     */
    @Override
    public void addCooperationServices(final List<CooperationBigGroupIndustry> bigGroupIndustries, final List<CooperationGroupIndustry> groupIndustries, final List<CooperationIndustry> industries) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (CooperationBigGroupIndustry item : bigGroupIndustries) {
                    KMHelper.kmDBSession().getCooperationBigGroupIndustryDao().insert(item);
                }

                for (CooperationGroupIndustry item : groupIndustries) {
                    KMHelper.kmDBSession().getCooperationGroupIndustryDao().insert(item);
                }

                for (CooperationIndustry item : industries) {
                    KMHelper.kmDBSession().getCooperationIndustryDao().insert(item);
                }
            }
        });
    }

    @Override
    public List<CooperationBigGroupIndustry> getCooperatoinBigGroup() {
        return KMHelper.kmDBSession().getCooperationBigGroupIndustryDao().loadAll();
    }

    /**
     * Every big group except the one whose Sid is 10000, the single row getLocalBigGroup returns.
     */
    @Override
    public List<CooperationBigGroupIndustry> getCooperatoinBigGroupNotQT() {
        QueryBuilder<CooperationBigGroupIndustry> builder = KMHelper.kmDBSession().getCooperationBigGroupIndustryDao().queryBuilder();
        builder.where(CooperationBigGroupIndustryDao.Properties.Sid.notEq(10000L));
        return builder.list();
    }

    @Override
    public CooperationBigGroupIndustry getLocalBigGroup() {
        QueryBuilder<CooperationBigGroupIndustry> builder = KMHelper.kmDBSession().getCooperationBigGroupIndustryDao().queryBuilder();
        builder.where(CooperationBigGroupIndustryDao.Properties.Sid.eq(10000L));
        return builder.unique();
    }

    /**
     * The two where calls are combined with AND: only a group whose Sid and Bigid are both 10000
     * matches.
     */
    @Override
    public CooperationGroupIndustry getLocalGroup() {
        QueryBuilder<CooperationGroupIndustry> builder = KMHelper.kmDBSession().getCooperationGroupIndustryDao().queryBuilder();
        builder.where(CooperationGroupIndustryDao.Properties.Sid.eq(10000L));
        builder.where(CooperationGroupIndustryDao.Properties.Bigid.eq(10000L));
        return builder.unique();
    }

    /**
     * Restricted to Gid 10000, so an industry with the same Sid under another group is not
     * returned.
     */
    @Override
    public CooperationIndustry getLocalCooperation(long sid) {
        QueryBuilder<CooperationIndustry> builder = KMHelper.kmDBSession().getCooperationIndustryDao().queryBuilder();
        builder.where(CooperationIndustryDao.Properties.Sid.eq(sid));
        builder.where(CooperationIndustryDao.Properties.Gid.eq(10000L));
        return builder.unique();
    }

    /**
     * Same Gid 10000 restriction, matching on exact Name instead of Sid.
     */
    @Override
    public CooperationIndustry getLocalCooperation(String name) {
        QueryBuilder<CooperationIndustry> builder = KMHelper.kmDBSession().getCooperationIndustryDao().queryBuilder();
        builder.where(CooperationIndustryDao.Properties.Name.eq(name));
        builder.where(CooperationIndustryDao.Properties.Gid.eq(10000L));
        return builder.unique();
    }

    /**
     * Counterpart of getLocalCooperation(String): the same exact-name match but excluding Gid
     * 10000; if the name occurs in two other groups, unique() throws.
     */
    @Override
    public CooperationIndustry getCooperation(String name) {
        QueryBuilder<CooperationIndustry> builder = KMHelper.kmDBSession().getCooperationIndustryDao().queryBuilder();
        builder.where(CooperationIndustryDao.Properties.Name.eq(name));
        builder.where(CooperationIndustryDao.Properties.Gid.notEq(10000L));
        return builder.unique();
    }

    /**
     * Filters only on the gid passed in, with no fixed 10000 condition; an unknown gid gives an
     * empty list.
     */
    @Override
    public List<CooperationIndustry> getLocalCooperationList(long gid) {
        QueryBuilder<CooperationIndustry> builder = KMHelper.kmDBSession().getCooperationIndustryDao().queryBuilder();
        builder.where(CooperationIndustryDao.Properties.Gid.eq(gid));
        return builder.list();
    }

    /**
     * Filters only on the bigid passed in; an unknown bigid gives an empty list.
     */
    @Override
    public List<CooperationGroupIndustry> getLocalGroupList(long bigid) {
        QueryBuilder<CooperationGroupIndustry> builder = KMHelper.kmDBSession().getCooperationGroupIndustryDao().queryBuilder();
        builder.where(CooperationGroupIndustryDao.Properties.Bigid.eq(bigid));
        return builder.list();
    }

    /**
     * Plain insert: a duplicate key throws and rolls back the whole list, so deleteAllRegion is
     * the way to reload the table.
     */
    @Override
    public void saveRegionInfo(final List<ServiceRegion> regions) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (ServiceRegion serviceRegion : regions) {
                    KMHelper.kmDBSession().getServiceRegionDao().insert(serviceRegion);
                }
            }
        });
    }

    /**
     * Only rows whose IsHot is exactly 1 count as hot; any other value is left out.
     */
    @Override
    public List<ServiceRegion> getHotCities() {
        ServiceRegionDao dao = KMHelper.kmDBSession().getServiceRegionDao();
        QueryBuilder<ServiceRegion> builder = dao.queryBuilder();
        builder.where(ServiceRegionDao.Properties.IsHot.eq(1));
        return builder.list();
    }

    /**
     * Returns every region sorted ascending by RegionSpell as text.
     */
    @Override
    public List<ServiceRegion> getAllCities() {
        QueryBuilder<ServiceRegion> builder = KMHelper.kmDBSession().getServiceRegionDao().queryBuilder();
        builder.orderAsc(ServiceRegionDao.Properties.RegionSpell);
        return builder.list();
    }

    @Override
    public void deleteAllRegion() {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                KMHelper.kmDBSession().getServiceRegionDao().deleteAll();
            }
        });
    }

    /**
     * Substring search over both columns: key "bei" becomes the LIKE pattern "%bei%", and whereOr
     * returns a region if either RegionName or RegionSpell contains it.
     */
    @Override
    public List<ServiceRegion> searchRegion(String key) {
        ServiceRegionDao dao = KMHelper.kmDBSession().getServiceRegionDao();
        QueryBuilder<ServiceRegion> builder = dao.queryBuilder();
        StringBuilder searchValue = new StringBuilder();
        // The key is not escaped, so a % or _ inside it acts as a LIKE wildcard, and a null key is
        // appended as the text "null".
        searchValue.append("%");
        searchValue.append(key);
        searchValue.append("%");

        Property RegionName = ServiceRegionDao.Properties.RegionName;
        Property RegionSpell = ServiceRegionDao.Properties.RegionSpell;

        builder.whereOr(RegionName.like(searchValue.toString()), RegionSpell.like(searchValue.toString()));
        return builder.list();
    }

    /**
     * Exact name match in the service-region table first; unique() throws if two regions share the
     * name.
     */
    @Override
    public ServiceRegion getRegion(String key) {
        ServiceRegionDao dao = KMHelper.kmDBSession().getServiceRegionDao();
        QueryBuilder<ServiceRegion> builder = dao.queryBuilder();
        builder.where(ServiceRegionDao.Properties.RegionName.eq(key));
        ServiceRegion region = builder.unique();
        // Fallback: a user region found by IUserDB is turned into a new ServiceRegion that is
        // returned but never stored, with only its name and a code copied from the sid as text
        // (sid 110 gives code "110").
        if (region == null) {
            KMUserRegion userRegion = KMHelper.impl(IUserDB.class).getRegion(key);
            if (userRegion == null) {
                region = null;
            } else {
                region = new ServiceRegion();
                region.setRegionCode(String.valueOf(userRegion.getSid()));
                region.setRegionName(userRegion.getName());
            }
        }
        return region;
    }

    /**
     * Same lookup and fallback as getRegion, but the fallback reads IUserDB.getFollowRegion.
     */
    @Override
    public ServiceRegion getFollowRegion(String key) {
        ServiceRegionDao dao = KMHelper.kmDBSession().getServiceRegionDao();
        QueryBuilder<ServiceRegion> builder = dao.queryBuilder();
        builder.where(ServiceRegionDao.Properties.RegionName.eq(key));
        ServiceRegion region = builder.unique();
        if (region == null) {
            KMUserFollowRegion followRegion = KMHelper.impl(IUserDB.class).getFollowRegion(key);
            if (followRegion != null) {
                region = new ServiceRegion();
                region.setRegionCode(String.valueOf(followRegion.getSid()));
                region.setRegionName(followRegion.getName());
            }
        }
        return region;
    }

    /**
     * Stamps the current time in milliseconds, then insertOrReplace overwrites any row with the
     * same key and returns the row id.
     */
    @Override
    public long saveUserService(KMUserService kmUserService) {
        kmUserService.setTime(System.currentTimeMillis());
        return KMHelper.kmDBSession().getKMUserServiceDao().insertOrReplace(kmUserService);
    }

    @Override
    public List<KMUserService> getUserServiceList() {
        KMUserServiceDao serviceDao = KMHelper.kmDBSession().getKMUserServiceDao();
        QueryBuilder<KMUserService> builder = serviceDao.queryBuilder();
        return builder.list();
    }

    /**
     * Forcing Status 1 marks the record active, so saving a soft-deleted experience again brings
     * it back into getWorkList and getWorkByWorkId.
     */
    @Override
    public long saveWorkExperience(KMUserWorkExperience workExperience) {
        workExperience.setTime(System.currentTimeMillis());
        workExperience.setStatus(1);
        return KMHelper.kmDBSession().getKMUserWorkExperienceDao().insertOrReplace(workExperience);
    }

    /**
     * Rows with Status 0 are invisible here; null if no active row has this WorkSId, and unique()
     * throws if two do.
     */
    @Override
    public KMUserWorkExperience getWorkByWorkId(long workId) {
        KMUserWorkExperienceDao workExperienceDao = KMHelper.kmDBSession().getKMUserWorkExperienceDao();
        QueryBuilder<KMUserWorkExperience> builder = workExperienceDao.queryBuilder();
        builder.where(KMUserWorkExperienceDao.Properties.WorkSId.eq(workId));
        builder.where(KMUserWorkExperienceDao.Properties.Status.notEq(0));
        return builder.unique();
    }

    /**
     * Reads the active row first, so an unknown or already deleted id returns without writing
     * anything.
     */
    @Override
    public void deleteWork(long workId) {
        KMUserWorkExperienceDao workExperienceDao = KMHelper.kmDBSession().getKMUserWorkExperienceDao();
        QueryBuilder<KMUserWorkExperience> builder = workExperienceDao.queryBuilder();
        builder.where(KMUserWorkExperienceDao.Properties.WorkSId.eq(workId));
        builder.where(KMUserWorkExperienceDao.Properties.Status.notEq(0));
        KMUserWorkExperience workExperience = builder.unique();
        if (workExperience == null) {
            return;
        }

        // Entries never synced to the server are removed; synced ones are marked deleted
        if (workId == 0) {
            // workExperience comes from the query above and is the active row that matches.
            KMHelper.kmDBSession().getKMUserWorkExperienceDao().delete(workExperience);
        } else {
            // Refreshing Time with Status 0 keeps the row and dates the deletion; from then on
            // getWorkList and getWorkByWorkId skip it.
            workExperience.setTime(System.currentTimeMillis());
            workExperience.setStatus(0);
            KMHelper.kmDBSession().getKMUserWorkExperienceDao().update(workExperience);
        }
    }

    @Override
    public List<KMUserWorkExperience> getWorkList() {
        KMUserWorkExperienceDao workExperienceDao = KMHelper.kmDBSession().getKMUserWorkExperienceDao();
        QueryBuilder<KMUserWorkExperience> builder = workExperienceDao.queryBuilder();
        builder.where(KMUserWorkExperienceDao.Properties.Status.notEq(0));
        return builder.list();
    }

    /**
     * Stamps Time, then insertOrReplace overwrites a row with the same key and returns its row id.
     */
    @Override
    public long saveWorkPurpose(KMUserPurpose kmUserPurpose) {
        kmUserPurpose.setTime(System.currentTimeMillis());
        return KMHelper.kmDBSession().getKMUserPurposeDao().insertOrReplace(kmUserPurpose);
    }

    /**
     * Matches on PurposeSId with no status filter; null if none, and unique() throws on
     * duplicates.
     */
    @Override
    public KMUserPurpose getKMUserPurpose(long purposeId) {
        KMUserPurposeDao purposeDao = KMHelper.kmDBSession().getKMUserPurposeDao();
        QueryBuilder<KMUserPurpose> builder = purposeDao.queryBuilder();
        builder.where(KMUserPurposeDao.Properties.PurposeSId.eq(purposeId));
        return builder.unique();
    }

    @Override
    public List<KMUserPurpose> getPurposeList() {
        KMUserPurposeDao purposeDao = KMHelper.kmDBSession().getKMUserPurposeDao();
        QueryBuilder<KMUserPurpose> builder = purposeDao.queryBuilder();
        return builder.list();
    }

    /**
     * Only rows whose IsCheck is exactly 1 are treated as selected.
     */
    @Override
    public List<KMUserPurpose> getSelectPurposeList() {
        KMUserPurposeDao purposeDao = KMHelper.kmDBSession().getKMUserPurposeDao();
        QueryBuilder<KMUserPurpose> builder = purposeDao.queryBuilder();
        builder.where(KMUserPurposeDao.Properties.IsCheck.eq(1));
        return builder.list();
    }

    /**
     * Stores isChecked as given, so 1 puts the purpose into getSelectPurposeList and 0 removes it;
     * without a row for purposeSid nothing is written.
     */
    @Override
    public void updateUserPurpose(long purposeSid, int isChecked) {
        KMUserPurposeDao purposeDao = KMHelper.kmDBSession().getKMUserPurposeDao();
        QueryBuilder<KMUserPurpose> builder = purposeDao.queryBuilder();
        builder.where(KMUserPurposeDao.Properties.PurposeSId.eq(purposeSid));
        KMUserPurpose kmUserPurpose = builder.unique();
        if (kmUserPurpose != null) {
            kmUserPurpose.setIsCheck(isChecked);
            KMHelper.kmDBSession().getKMUserPurposeDao().update(kmUserPurpose);
        }
    }

    /**
     * Deletes only KMUserService rows; purposes, work experiences, regions and industries are
     * kept.
     */
    @Override
    public void clearData() {
        KMHelper.kmDBSession().getKMUserServiceDao().deleteAll();
    }

    /**
     * Sets IsCheck to 0 on every purpose in one transaction, keeping the rows, after which
     * getSelectPurposeList returns an empty list.
     */
    @Override
    public void clearUserPurpose() {
        KMHelper.kmDB().getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                KMUserPurposeDao purposeDao = KMHelper.kmDBSession().getKMUserPurposeDao();
                QueryBuilder<KMUserPurpose> builder = purposeDao.queryBuilder();
                List<KMUserPurpose> purposes = builder.list();
                for (KMUserPurpose purpose : purposes) {
                    purpose.setIsCheck(0);
                    purposeDao.update(purpose);
                }
            }
        });
    }
}
