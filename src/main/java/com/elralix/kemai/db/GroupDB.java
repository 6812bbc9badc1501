/*
 * Keeps customer groups and the customer-to-group relation rows in the greenDAO session obtained
 * from KMHelper. Status 0 marks a row as removed: queries here exclude it, though the load-by-id
 * calls in the delete, update and add-customer paths do not. Each delete path either removes a row
 * whose sid is 0 outright or keeps it with status 0 and a fresh update time. Reads build
 * QueryBuilder chains, joining CGRelation to reach customers or groups, and writes that touch
 * several rows run inside runInTx so they commit together. addGroup and updateGroup store a pinyin
 * spelling beside the name, and searchGroup matches against both.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.CGRelation;
import kmt.sqlite.kemai.CGRelationDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMGroupDao;

/**
 * Package-private, so callers reach it only through IGroupDB.
 */
class GroupDB implements IGroupDB {

    @Override
    public List<KMGroup> getAllGroupOrderByLimit(int page) {
        KMGroupDao kmGroupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = kmGroupDao.queryBuilder();
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        queryBuilder.orderDesc(KMGroupDao.Properties.CreateTime);
        // Pages start at 1 with 20 rows each: page 3 skips (3-1)*20 = 40 rows and returns rows 41
        // to 60, newest createTime first.
        queryBuilder.limit(20);
        queryBuilder.offset((page - 1) * 20);
        return queryBuilder.list();
    }

    @Override
    public long getGroupCount() {
        KMGroupDao kmGroupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = kmGroupDao.queryBuilder();
        // Uses the same live-group filter as the paged listing, so this total agrees with the
        // pages.
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        return queryBuilder.count();
    }

    @Override
    public long getCustomerCountFromGid(long gid) {
        KMGroupDao kmGroupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = kmGroupDao.queryBuilder();

        // count() runs over the joined rows, so the result is the number of live relations for
        // gid, and 0 if the group itself has status 0.
        Join join = queryBuilder.join(KMGroupDao.Properties.Id, CGRelation.class, CGRelationDao.Properties.Gid);
        join.where(CGRelationDao.Properties.Gid.eq(gid));
        join.where(CGRelationDao.Properties.Status.notEq(0));
        
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        return queryBuilder.count();
    }

    @Override
    public List<KMCustomer> getGroupCustomerTop10(long gid) {
        KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> builder = customerDao.queryBuilder();

        // Joining customer to relation on Cid keeps only customers with a live relation to gid;
        // the customer row must be live too.
        Join join = builder.join(KMCustomerDao.Properties.Id, CGRelation.class, CGRelationDao.Properties.Cid);
        join.where(CGRelationDao.Properties.Gid.eq(gid));
        join.where(CGRelationDao.Properties.Status.notEq(0));

        builder.where(KMCustomerDao.Properties.Status.notEq(0));
        // Most recently updated first, so limit(10) keeps the ten latest-touched members.
        builder.orderDesc(KMCustomerDao.Properties.UpdateTime);
        builder.limit(10);
        return builder.list();
    }

    @Override
    public List<KMCustomer> getGroupCustomerAll(long gid) {
        KMCustomerDao customerDao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> builder = customerDao.queryBuilder();

        Join join = builder.join(KMCustomerDao.Properties.Id, CGRelation.class, CGRelationDao.Properties.Cid);
        join.where(CGRelationDao.Properties.Gid.eq(gid));
        join.where(CGRelationDao.Properties.Status.notEq(0));

        builder.where(KMCustomerDao.Properties.Status.notEq(0));
        // Sorted by NameSpell ascending, with no limit.
        builder.orderAsc(KMCustomerDao.Properties.NameSpell);
        return builder.list();
    }

    @Override
    public KMGroup getGroupFromCustomer(long cid) {
        KMGroupDao kmGroupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = kmGroupDao.queryBuilder();

        // Reaches the group through the customer's live relation row, so the group and the
        // relation must both have nonzero status.
        Join join = queryBuilder.join(KMGroupDao.Properties.Id, CGRelation.class, CGRelationDao.Properties.Gid);
        join.where(CGRelationDao.Properties.Cid.eq(cid));
        join.where(CGRelationDao.Properties.Status.notEq(0));
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));

        // unique() returns null when the customer has no live group and throws if more than one
        // row matches, so at most one live relation per customer is expected.
        return queryBuilder.unique();
    }

    /**
     * 使用原生 SQL 连表查询客户所属分组
     */
    @Override
    public KMGroup getGroupFromCustomerFast(long cid) {
        // Column names come from the generated Property objects; only the relation table name is
        // written literally.
        String gid = KMGroupDao.Properties.Id.columnName;
        String cgGid = CGRelationDao.Properties.Gid.columnName;
        String status = KMGroupDao.Properties.Status.columnName;
        String cCid = CGRelationDao.Properties.Cid.columnName;
        String cStatus = CGRelationDao.Properties.Status.columnName;

        StringBuilder sqlBuilder = new StringBuilder();
        // queryRawCreate puts this text after greenDAO's own SELECT from the group table aliased
        // T, so the string starts at the JOIN and calls the relation R. cid is a long appended as
        // digits: cid 42 ends the filter with "= 42 AND R.<status column> <> 0".
        sqlBuilder.append(" JOIN ").append("CGRELATION").append(" R ")
                .append("ON T.").append(gid).append(" = R.").append(cgGid)
                .append(" WHERE T.").append(status).append(" <> 0")
                .append(" AND R.").append(cCid).append(" = ").append(cid)
                .append(" AND R.").append(cStatus).append(" <> 0");
        Query<KMGroup> query = KMHelper.kmDBSession().getKMGroupDao().queryRawCreate(sqlBuilder.toString());
        // Same null-or-throw behaviour as getGroupFromCustomer, but from one raw statement.
        return query.unique();
    }

    @Override
    public boolean deleteGroupByGid(long gid) {
        CGRelationDao relationDao = KMHelper.kmDBSession().getCGRelationDao();
        QueryBuilder<CGRelation> relationBuilder = relationDao.queryBuilder();
        // Live relations for gid are collected before the transaction starts.
        relationBuilder.where(CGRelationDao.Properties.Status.notEq(0));
        relationBuilder.where(CGRelationDao.Properties.Gid.eq(gid));
        final List<CGRelation> cgRelations = relationBuilder.list();

        // load() fetches by primary key whatever the status.
        final KMGroup kmGroup = KMHelper.kmDBSession().getKMGroupDao().load(gid);

        // Relations and the group change in one transaction, so a failure partway leaves none of
        // them changed.
        KMHelper.kmDBSession().runInTx(new Runnable() {

            @Override
            public void run() {
                for (CGRelation item : cgRelations) {
                    // A relation with sid 0 is deleted; any other is kept, set to status 0 and
                    // stamped with the current time.
                    if (item.getSid() == 0) {
                        KMHelper.kmDBSession().getCGRelationDao().delete(item);
                    } else {
                        item.setUpdateTime(System.currentTimeMillis());
                        item.setStatus(0);
                        KMHelper.kmDBSession().getCGRelationDao().update(item);
                    }
                }
                // The group follows the same sid rule as its relations.
                if (kmGroup.getSid() == 0) {
                    KMHelper.kmDBSession().getKMGroupDao().delete(kmGroup);
                } else {
                    kmGroup.setUpdateTime(System.currentTimeMillis());
                    kmGroup.setStatus(0);
                    KMHelper.kmDBSession().getKMGroupDao().update(kmGroup);
                }
            }
        });

        // Returns true whenever the transaction completes.
        return true;
    }

    @Override
    public boolean deleteCustomerGroup(long cid) {
        CGRelationDao relationDao = KMHelper.kmDBSession().getCGRelationDao();
        QueryBuilder<CGRelation> relationBuilder = relationDao.queryBuilder();
        relationBuilder.where(CGRelationDao.Properties.Status.notEq(0));
        relationBuilder.where(CGRelationDao.Properties.Cid.eq(cid));
        // unique() expects at most one live relation per customer; with none, nothing changes and
        // false is returned.
        final CGRelation cgRelation = relationBuilder.unique();
        boolean success = false;
        if (cgRelation != null) {
            // Same sid rule as deleteGroupByGid: sid 0 deletes the row, otherwise it is marked
            // status 0.
            if (cgRelation.getSid() == 0) {
                KMHelper.kmDBSession().getCGRelationDao().delete(cgRelation);
            } else {
                cgRelation.setUpdateTime(System.currentTimeMillis());
                cgRelation.setStatus(0);
                KMHelper.kmDBSession().getCGRelationDao().update(cgRelation);
            }
            success = true;
        }
        return success;
    }

    @Override
    public List<KMGroup> searchGroup(String searchName) {
        StringBuilder sb = new StringBuilder();
        // Wraps the term as %term% so LIKE matches anywhere in the text; "zhang" becomes
        // "%zhang%".
        sb.append("%").append(searchName).append("%");
        KMGroupDao kmGroupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = kmGroupDao.queryBuilder();
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        // whereOr joins the name and pinyin tests with OR, and the result is ANDed with the status
        // filter.
        queryBuilder.whereOr(KMGroupDao.Properties.Name.like(sb.toString()), KMGroupDao.Properties.Spell.like(sb.toString()));
        return queryBuilder.list();
    }

    @Override
    public List<KMGroup> getAllGroup() {
        KMGroupDao kmGroupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = kmGroupDao.queryBuilder();
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        // Same order as the paged listing, but with no limit.
        queryBuilder.orderDesc(KMGroupDao.Properties.CreateTime);
        return queryBuilder.list();
    }

    @Override
    public long relateCustomerAndGroup(long cid, long gid) {
        long updateTime = System.currentTimeMillis();
        CGRelationDao relationDao = KMHelper.kmDBSession().getCGRelationDao();
        QueryBuilder<CGRelation> builder = relationDao.queryBuilder();
        // Looks for a live relation for exactly this pair; an old one with status 0 is not reused.
        builder.where(CGRelationDao.Properties.Status.notEq(0));
        builder.where(CGRelationDao.Properties.Cid.eq(cid));
        builder.where(CGRelationDao.Properties.Gid.eq(gid));
        final CGRelation cgRelation = builder.unique();
        if (cgRelation == null) {
            CGRelation relation = new CGRelation();
            relation.setGid(gid);
            relation.setCid(cid);
            relation.setStatus(1);
            relation.setUpdateTime(updateTime);
            relation.setCreateTime(updateTime);
            // The new object has no id, so the database assigns one and greenDAO writes it back,
            // making getId() return it.
            relationDao.insertOrReplace(relation);
            return relation.getId();
        }
        // An existing live relation is left untouched and its id returned.
        return cgRelation.getId();
    }

    @Override
    public boolean isGroup(String groupName) {
        KMGroupDao kmGroupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = kmGroupDao.queryBuilder();
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        // Exact name match among live groups only, so a name held by a group with status 0 counts
        // as free.
        queryBuilder.where(KMGroupDao.Properties.Name.eq(groupName));
        return queryBuilder.count() > 0;
    }

    @Override
    public long addGroup(String groupName) {
        long updateTime = System.currentTimeMillis();
        final KMGroup kmGroup = new KMGroup();
        kmGroup.setName(groupName);
        // Spell holds the pinyin of the name for searchGroup to match.
        kmGroup.setSpell(PinYinUtils.convertChineseToPinyin(groupName));
        kmGroup.setType(1);
        kmGroup.setStatus(1);
        kmGroup.setUpdateTime(updateTime);
        kmGroup.setCreateTime(updateTime);
        KMHelper.kmDBSession().getKMGroupDao().insert(kmGroup);
        // insert fills in the generated id, which is returned.
        return kmGroup.getId();
    }

    @Override
    public boolean updateGroup(long gid, String groupName) {
        // load() ignores status, so updating a group that was marked removed sets status back to 1
        // and revives it.
        KMGroup kmGroup = KMHelper.kmDBSession().getKMGroupDao().load(gid);
        if (kmGroup == null) {
            return false;
        }
        long updateTime = System.currentTimeMillis();
        kmGroup.setName(groupName);
        kmGroup.setSpell(PinYinUtils.convertChineseToPinyin(groupName));
        kmGroup.setStatus(1);
        kmGroup.setUpdateTime(updateTime);
        KMHelper.kmDBSession().getKMGroupDao().update(kmGroup);
        return true;
    }

    @Override
    public boolean addCustomerToGroup(final long gid, final List<Long> list) {
        // Loaded by id without a status check; false only when no row has that id.
        final KMGroup kmGroup = KMHelper.kmDBSession().getKMGroupDao().load(gid);
        if (kmGroup == null) return false;

        final long updateTime = System.currentTimeMillis();

        CGRelationDao relationDao = KMHelper.kmDBSession().getCGRelationDao();
        QueryBuilder<CGRelation> relationBuilder = relationDao.queryBuilder();
        // Cid and Gid start as null placeholders that the insert loop fills by position through
        // setParameter, 0 for Cid and 1 for Gid, so one built Query serves every customer.
        relationBuilder.where(CGRelationDao.Properties.Cid.eq(null));
        relationBuilder.where(CGRelationDao.Properties.Gid.eq(null));
        relationBuilder.where(CGRelationDao.Properties.Status.notEq(0));
        final Query<CGRelation> query = relationBuilder.build();

        // Example: group 5 holds customers 1 and 2, customer 3 sits in group 7, and list is [2,
        // 3]. The first pass removes 3's relation to 7, the second removes 1's relation to 5, and
        // the loop keeps 2 and inserts a relation for 3, leaving group 5 with 2 and 3.
        KMHelper.kmDBSession().runInTx(new Runnable() {

            @Override
            public void run() {
                KMHelper.kmDBSession().getKMGroupDao().insertOrReplace(kmGroup); //插入分组

                //删除已选实体不属于当前分组里面的关联
                QueryBuilder<CGRelation> inBuilder = KMHelper.kmDBSession().getCGRelationDao().queryBuilder();
                // First pass: listed customers lose any live relation to another group, so each
                // ends up in gid alone.
                inBuilder.where(CGRelationDao.Properties.Cid.in(list));
                inBuilder.where(CGRelationDao.Properties.Gid.notEq(gid));
                inBuilder.where(CGRelationDao.Properties.Status.notEq(0));
                List<CGRelation> needDeleteList = inBuilder.list();
                for (CGRelation item : needDeleteList) {
                    if (item.getSid() == 0) {
                        KMHelper.kmDBSession().getCGRelationDao().delete(item);
                    } else {
                        item.setUpdateTime(System.currentTimeMillis());
                        item.setStatus(0);
                        KMHelper.kmDBSession().getCGRelationDao().update(item);
                    }
                }
                //删除当前分组中不属于已选实体的关联
                QueryBuilder<CGRelation> notInBuilder = KMHelper.kmDBSession().getCGRelationDao().queryBuilder();
                // Second pass: members of gid that are not in the list are removed.
                notInBuilder.where(CGRelationDao.Properties.Cid.notIn(list));
                notInBuilder.where(CGRelationDao.Properties.Gid.eq(gid));
                notInBuilder.where(CGRelationDao.Properties.Status.notEq(0));
                List<CGRelation> noteInList = notInBuilder.list();
                for (CGRelation item : noteInList) {
                    if (item.getSid() == 0) {
                        KMHelper.kmDBSession().getCGRelationDao().delete(item);
                    } else {
                        item.setUpdateTime(System.currentTimeMillis());
                        item.setStatus(0);
                        KMHelper.kmDBSession().getCGRelationDao().update(item);
                    }
                }
                //插入关联
                for (int index = 0, size = list.size(); index < size; index++) {
                    // Only a live relation for the pair counts; one deleted earlier is left
                    // deleted and a new one is inserted.
                    query.setParameter(0, list.get(index));
                    // kmGroup was loaded by gid, so its id equals gid.
                    query.setParameter(1, kmGroup.getId());
                    CGRelation relation = query.unique();
                    // A relation is inserted only when no live one exists for this pair, so
                    // repeated ids in the list do not duplicate rows.
                    if (relation == null) {
                        relation = new CGRelation();
                        relation.setGid(kmGroup.getId());
                        relation.setCid(list.get(index));
                        relation.setStatus(1);
                        relation.setUpdateTime(updateTime);
                        relation.setCreateTime(updateTime);
                        KMHelper.kmDBSession().getCGRelationDao().insert(relation);
                    }
                }
            }
        });

        // Returns true once the transaction finishes.
        return true;
    }

    @Override
    public KMGroup getGroup(String groupName) {
        KMGroupDao groupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        queryBuilder.where(KMGroupDao.Properties.Name.eq(groupName));
        // unique() among live groups with this name; it throws if two live groups share the name.
        return queryBuilder.unique();
    }

    @Override
    public KMGroup getGroupByGid(long groupId) {
        KMGroupDao groupDao = KMHelper.kmDBSession().getKMGroupDao();
        QueryBuilder<KMGroup> queryBuilder = groupDao.queryBuilder();
        queryBuilder.where(KMGroupDao.Properties.Status.notEq(0));
        // Unlike load(), this returns null for a group whose status is 0.
        queryBuilder.where(KMGroupDao.Properties.Id.eq(groupId));
        return queryBuilder.unique();
    }
}
