/*
 * Reads and writes customer relation rows and relation type rows through greenDAO query builders
 * taken from the session that KMHelper.kmDBSession() returns. A relation is stored as a pair of
 * rows, one per direction (left to right and right to left), for each type id, and type id 0
 * stands for a link with no named type. Rows that have an id are removed softly by setting status
 * to 0, so every query here filters on status not equal to 0. Both add methods call the
 * three-argument getCustomerRelation before inserting, and the delete methods that take ids pass
 * what they find to deleteRelation(List), which runs inside a transaction.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationDao;
import kmt.sqlite.kemai.KMCustomerRelationType;
import kmt.sqlite.kemai.KMCustomerRelationTypeDao;

/**
 * Holds no fields: each method builds a fresh query on the shared session, so calls do not depend
 * on one another's state.
 */
class CustomerRelationDB implements ICustomerRelationDB {
    /** 查询客户关系类型
     * @param cId 客户id
     * @param relateCId 协作客户id
     */
    @Override
    public List<KMCustomerRelationType> getRelationType(long cId,long relateCId){
        // The join matches each type id to RelateGid on relation rows, so the result is the active
        // types used by active rows running from cId to relateCId; e.g. active rows 5→9 with gid 2
        // and gid 3 give types 2 and 3.
        QueryBuilder<KMCustomerRelationType> builder = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().queryBuilder();
        //连接relate表
        Join relate = builder.join(KMCustomerRelationTypeDao.Properties.Id, KMCustomerRelation.class,KMCustomerRelationDao.Properties.RelateGid);
        relate.where(KMCustomerRelationDao.Properties.Cid.eq(cId));
        relate.where(KMCustomerRelationDao.Properties.RelateCid.eq(relateCId));
        // Filtering the joined rows keeps a soft-deleted relation from bringing its type back into
        // the list.
        relate.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        //查询关系
        builder.where(KMCustomerRelationTypeDao.Properties.Status.notEq(0));
        return builder.list();
    }

    /** 获取所有关系类型
     */
    @Override
    public List<KMCustomerRelationType> getAllRelation(){
        QueryBuilder<KMCustomerRelationType> builder = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().queryBuilder();
        builder.where(KMCustomerRelationTypeDao.Properties.Status.notEq(0));
        // Besides being active, a type must have Type equal to 0; addRelationType does not set
        // Type, so whether a new type appears here depends on the value the caller put in it.
        builder.where(KMCustomerRelationTypeDao.Properties.Type.eq(0));
        return builder.list();
    }

    /** 查询客户关系
     * @param leftId 客户id
     * @param rightId 协作客户id
     * @param relateGid 关系类型id
     */
    @Override
    public KMCustomerRelation getCustomerRelation(long leftId,long rightId,long relateGid){
        QueryBuilder<KMCustomerRelation> builder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        builder.where(KMCustomerRelationDao.Properties.Cid.eq(leftId));
        builder.where(KMCustomerRelationDao.Properties.RelateCid.eq(rightId));
        builder.where(KMCustomerRelationDao.Properties.RelateGid.eq(relateGid));
        builder.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        // greenDAO's unique() returns null when no row matches and throws when more than one does,
        // so this relies on at most one active row per (Cid, RelateCid, RelateGid), which the
        // check in the add methods maintains.
        return builder.unique();
    }

    /** 查询客户关系
     * @param leftId 客户id
     * @param rightId 协作客户id
     */
    @Override
    public KMCustomerRelation getCustomerRelation(long leftId,long rightId){
        QueryBuilder<KMCustomerRelation> builder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        builder.where(KMCustomerRelationDao.Properties.Cid.eq(leftId));
        builder.where(KMCustomerRelationDao.Properties.RelateCid.eq(rightId));
        builder.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        // Without a type filter, a pair holding several active types has several rows; limit(1)
        // keeps unique() from throwing and returns one of them.
        builder.limit(1);
        return builder.unique();
    }

    /** 按名称查询关系类型
     * @param relationContent 关系类型
     */
    @Override
    public KMCustomerRelationType getCustomerRelationType(String relationContent){
        QueryBuilder<KMCustomerRelationType> builderType = KMHelper.kmDBSession().getKMCustomerRelationTypeDao().queryBuilder();
        builderType.where(KMCustomerRelationTypeDao.Properties.Content.eq(relationContent));
        builderType.where(KMCustomerRelationTypeDao.Properties.Status.notEq(0));
        return builderType.unique();
    }

    /** 添加客户关系
     * @param leftId 客户id
     * @param rightId 协作客户id
     * @param relateGids 关系类型id
     */
    @Override
    public void addCustomerRelation(final long leftId,final long rightId,final List<Long> relateGids){
        // The inserts for all listed type ids commit or roll back together, and later lookups in
        // the loop see rows inserted earlier in it; with relateGids [2, 2, 4] the second 2 finds
        // its own new row, so four rows are written, not six.
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for(long reltionId : relateGids){
                    // Only the leftId→rightId row is checked; if it exists, the pair is skipped
                    // whether or not the reverse row is present.
                    KMCustomerRelation reltion = getCustomerRelation(leftId,rightId,reltionId);
                    if(reltion == null ){
                        KMCustomerRelationDao customerRelationDao = KMHelper.kmDBSession().getKMCustomerRelationDao();
                        //primary客户关系表
                        KMCustomerRelation primaryRelation = new KMCustomerRelation();
                        primaryRelation.setCid(leftId);
                        primaryRelation.setRelateCid(rightId);
                        primaryRelation.setRelateGid(reltionId);
                        primaryRelation.setCreateTime(System.currentTimeMillis());
                        primaryRelation.setUpdateTime(System.currentTimeMillis());
                        primaryRelation.setStatus(1);
                        customerRelationDao.insert(primaryRelation);
                        //partner客户关系表
                        KMCustomerRelation partnerRelation = new KMCustomerRelation();
                        partnerRelation.setCid(rightId);
                        partnerRelation.setRelateCid(leftId);
                        partnerRelation.setRelateGid(reltionId);
                        partnerRelation.setCreateTime(System.currentTimeMillis());
                        partnerRelation.setUpdateTime(System.currentTimeMillis());
                        partnerRelation.setStatus(1);
                        customerRelationDao.insert(partnerRelation);
                    }
                }
            }
        });
    }

    /** 增加协作客户无关系
     * @param leftId 客户id
     * @param rightId 协作客户id
     */
    @Override
    public void addCustomerRelation(long leftId,long rightId){
        // Uses type id 0 for the pair. The method calls no runInTx, so it does not group the two
        // inserts into one transaction itself.
        KMCustomerRelation reltion = getCustomerRelation(leftId,rightId,0L);
        if(reltion == null ){
            KMCustomerRelationDao customerRelationDao = KMHelper.kmDBSession().getKMCustomerRelationDao();
            //primary客户关系表
            KMCustomerRelation primaryRelation = new KMCustomerRelation();
            primaryRelation.setCid(leftId);
            primaryRelation.setRelateCid(rightId);
            primaryRelation.setRelateGid(0L);
            primaryRelation.setCreateTime(System.currentTimeMillis());
            primaryRelation.setUpdateTime(System.currentTimeMillis());
            primaryRelation.setStatus(1);
            customerRelationDao.insert(primaryRelation);
            //partner客户关系表
            KMCustomerRelation partnerRelation = new KMCustomerRelation();
            partnerRelation.setCid(rightId);
            partnerRelation.setRelateCid(leftId);
            partnerRelation.setRelateGid(0L);
            partnerRelation.setCreateTime(System.currentTimeMillis());
            partnerRelation.setUpdateTime(System.currentTimeMillis());
            partnerRelation.setStatus(1);
            customerRelationDao.insert(partnerRelation);
        }
    }
    /**
     * 获取要删除的客户关系表
     * @param cId 客户id
     * @param relateCId 合作客户id
     * @param relateGids 要保留的关系类型id
     */
    @Override
    public List<KMCustomerRelation> getDeleteRelation(long cId,long relateCId, List<Long> relateGids){
        QueryBuilder<KMCustomerRelation> builder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        builder.where(KMCustomerRelationDao.Properties.Cid.eq(cId));
        builder.where(KMCustomerRelationDao.Properties.RelateCid.eq(relateCId));
        // Returns the pair's active rows whose type is not in relateGids; e.g. active gids 0, 2
        // and 5 with relateGids [2] return the rows for 0 and 5.
        builder.where(KMCustomerRelationDao.Properties.RelateGid.notIn(relateGids));
        builder.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        return builder.list();
    }

    /** 删除与一位协作用户的所有关系
     * @param coCid  用户Id
     * @param relateCid 协作用户id
     */
    @Override
    public void deleteRelation(long coCid,long relateCid){
        QueryBuilder<KMCustomerRelation> builder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        builder.where(KMCustomerRelationDao.Properties.Cid.eq(coCid));
        builder.where(KMCustomerRelationDao.Properties.RelateCid.eq(relateCid));
        builder.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        // Selects only rows whose Cid is coCid, so the rows running from relateCid back to coCid
        // are not among those passed on.
        deleteRelation(builder.list());
    }

    /** 查询最近更新的三个有关系的客户
     * @param cId 客户id
     */
    @Override
    public List<KMCustomerRelation> getCustomerRelationFromLimit(long cId){
        String statusField = KMCustomerRelationDao.Properties.Status.columnName;
        String cidField = KMCustomerRelationDao.Properties.Cid.columnName;
        String relateCidField = KMCustomerRelationDao.Properties.RelateCid.columnName;
        String updateTimeField = KMCustomerRelationDao.Properties.UpdateTime.columnName;
        // queryRawCreate appends this text after its own select of the entity's columns from its
        // table. cId is a long, so only digits are concatenated. GROUP BY gives one row per
        // collaborator, and SQLite takes that row's columns, including the update time used for
        // ordering, from one of the group's rows. The three groups with the latest such time are
        // kept.
        String sql = " WHERE "+statusField+" <> 0 AND "+cidField+" = "+cId+" GROUP BY "+relateCidField+" ORDER BY "+updateTimeField+" DESC   Limit 3";
        Query<KMCustomerRelation> query =  KMHelper.kmDBSession().getKMCustomerRelationDao().queryRawCreate(sql);
        return query.list();
    }

    // 查询所有有关系的客户
    @Override
    public List<KMCustomerRelation> getCustomerRelationFrom(long cId) {
        String statusField = KMCustomerRelationDao.Properties.Status.columnName;
        String cidField = KMCustomerRelationDao.Properties.Cid.columnName;
        String relateCidField = KMCustomerRelationDao.Properties.RelateCid.columnName;
        String updateTimeField = KMCustomerRelationDao.Properties.UpdateTime.columnName;
        // Same query as getCustomerRelationFromLimit without the limit, so every active
        // collaborator of cId comes back, one row each.
        String sql = " WHERE "+statusField+" <> 0 AND "+cidField+" = "+cId+" GROUP BY "+relateCidField+" ORDER BY "+updateTimeField+" DESC ";
        Query<KMCustomerRelation> query =  KMHelper.kmDBSession().getKMCustomerRelationDao().queryRawCreate(sql);
        return query.list();
    }

    /** 添加自定义关系类型
     */
    @Override
    public long addRelationType(KMCustomerRelationType type){
        // Status is forced to 1 so the new type passes the status filter in the reads above.
        type.setStatus(1);
        type.setCreateTime(System.currentTimeMillis());
        type.setUpdateTime(System.currentTimeMillis());
        // insertOrReplace returns the row id; a type whose id is already stored overwrites that
        // row, including its status and create time.
        return KMHelper.kmDBSession().getKMCustomerRelationTypeDao().insertOrReplace(type);
    }

    /** 删除客户关系表
     */
    @Override
    public void deleteRelation(final List<KMCustomerRelation> list) {
        KMHelper.kmDBSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (KMCustomerRelation kmCustomerRelation : list) {
                    //没有id的关系直接删除，否则标记为已删除
                    if(kmCustomerRelation.getId() == null){
                        KMHelper.kmDBSession().getKMCustomerRelationDao().delete(kmCustomerRelation);
                    }else {
                        // Since getCustomerRelation ignores status-0 rows, adding the same pair
                        // and type again inserts fresh rows instead of reviving this one.
                        kmCustomerRelation.setStatus(0);
                        KMHelper.kmDBSession().getKMCustomerRelationDao().update(kmCustomerRelation);
                    }
                }
            }
        });
    }

    /** 删除客户关系表
     * @param cId 用户id
     */
    @Override
    public void deleteRelation(long cId) {
        QueryBuilder<KMCustomerRelation> builder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        builder.where(KMCustomerRelationDao.Properties.Cid.eq(cId));
        // Takes every active row where cId is the left side; rows where it appears only as
        // RelateCid are not included.
        builder.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        List<KMCustomerRelation> list = builder.list();
        deleteRelation(list);
    }
    /** 查询是否有协作关系
     */
    @Override
    public boolean isRelationSid(long cSid,long relateCSid){
        QueryBuilder<KMCustomerRelation> builder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        // Checks by server ids; a removed relation (status 0) no longer counts.
        builder.where(KMCustomerRelationDao.Properties.CSid.eq(cSid));
        builder.where(KMCustomerRelationDao.Properties.RelateCSid.eq(relateCSid));
        builder.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        // A pair can hold one row per type, so the limit keeps unique() from throwing when several
        // types are active.
        builder.limit(1);
        KMCustomerRelation kmCustomerRelation = builder.unique();
        // True means at least one active row runs from cSid to relateCSid; the reverse direction
        // is not checked.
        if (kmCustomerRelation == null){
            return false;
        }
        return true;
    }
    /** 查询是否有协作关系
     */
    @Override
    public boolean isRelationId(long cSid,long relateCSid){
        QueryBuilder<KMCustomerRelation> builder = KMHelper.kmDBSession().getKMCustomerRelationDao().queryBuilder();
        // Despite the parameter names these are local customer ids; a removed relation (status 0)
        // no longer counts.
        builder.where(KMCustomerRelationDao.Properties.Cid.eq(cSid));
        builder.where(KMCustomerRelationDao.Properties.RelateCid.eq(relateCSid));
        builder.where(KMCustomerRelationDao.Properties.Status.notEq(0));
        // As in isRelationSid, the limit keeps several active types for the pair from making
        // unique() throw.
        builder.limit(1);
        KMCustomerRelation kmCustomerRelation = builder.unique();
        // Only the direction from the first id to the second is tested; with pairs written by the
        // add methods, both orders usually give the same answer.
        if (kmCustomerRelation == null){
            return false;
        }
        return true;
    }
}
