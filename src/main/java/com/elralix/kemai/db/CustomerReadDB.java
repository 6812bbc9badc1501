/*
 * Reads customer data from the greenDAO session that KMHelper.kmDBSession() supplies, either
 * through QueryBuilder conditions or through raw SQL run on its database. Every query skips rows
 * whose STATUS is 0. The phone-filter queries also keep only customers whose default phone
 * (IS_DEFAULT = 1) has one of three text shapes plus an arithmetic check. Methods returning
 * entities, lists or counts get their rows through their own queries, while filterPhoneCustomer,
 * filterPhoneGroupCustomer and filterPhoneTagCustomer hand the open Cursor to the caller, who must
 * close it. No state is kept between calls.
 */
package com.elralix.kemai.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CTRelationDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerBirthdayDao;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerPhoneDao;
import kmt.sqlite.kemai.KMTagDao;

import org.joda.time.LocalDate;

/**
 * 用于读取客户相关的数据
 */
class CustomerReadDB implements ICustomerReadDB {

    /**
     * Matches a live customer by CardUUID; greenDAO's unique() gives null when nothing matches and
     * throws when more than one live row does, so card UUIDs are expected to be unique among rows
     * with non-zero status.
     */
    @Override
    public KMCustomer getCustomerFromCardUUID(String uuid) {
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> qb = dao.queryBuilder();
        qb.where(KMCustomerDao.Properties.CardUUID.eq(uuid));
        qb.where(KMCustomerDao.Properties.Status.notEq(0));

        return qb.unique();
    }

    /**
     * Same lookup by Sid; the null and more-than-one outcomes of unique() apply here too.
     */
    @Override
    public KMCustomer getCustomerFromSid(long sid) {
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> qb = dao.queryBuilder();
        qb.where(KMCustomerDao.Properties.Sid.eq(sid));
        qb.where(KMCustomerDao.Properties.Status.notEq(0));

        return qb.unique();
    }

    /**
     * Returns the one live phone of customer cid flagged IS_DEFAULT = 1, or null if the customer
     * has none; two live default phones for one customer would make unique() throw.
     */
    @Override
    public KMCustomerPhone getCustomerDefaultPhone(long cid) {
        KMCustomerPhoneDao dao = KMHelper.kmDBSession().getKMCustomerPhoneDao();
        QueryBuilder<KMCustomerPhone> qb = dao.queryBuilder();
        qb.where(KMCustomerPhoneDao.Properties.Cid.eq(cid));
        qb.where(KMCustomerPhoneDao.Properties.IsDefault.eq(1));
        qb.where(KMCustomerPhoneDao.Properties.Status.notEq(0));

        return qb.unique();
    }

    /**
     * 获取包含此日期的所以客户生日
     */
    @Override
    public  List<KMCustomerBirthday> getCustomerFromBirthday(LocalDate date) {

        //公历
        QueryBuilder<KMCustomerBirthday> qb = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
        // Solar pass: rows of Type 0 whose Month and Day equal the date's own, e.g. 2023-05-14
        // matches Month 5 and Day 14.
        qb.where(KMCustomerBirthdayDao.Properties.Month.eq(date.getMonthOfYear()));
        // 29 Feb is listed on 28 Feb in a year without it, as the reminders put it.
        qb.where(date.getMonthOfYear() == 2 && date.getDayOfMonth() == 28 && !date.year().isLeap() ? KMCustomerBirthdayDao.Properties.Day.in(28, 29)
                : KMCustomerBirthdayDao.Properties.Day.eq(date.getDayOfMonth()));
        qb.where(KMCustomerBirthdayDao.Properties.Type.eq(0));
        qb.where(KMCustomerBirthdayDao.Properties.Status.notEq(0));
        // Both passes feed this one list, solar rows first and lunar rows appended after them.
        List<KMCustomerBirthday> cBirthday = new ArrayList<>(qb.list());     // an empty answer takes no additions

        //対的农历
        CalendarUtil calendarUtil = KMHelper.calendar();
        // Lunar pass: the date's year, month and day are passed to getChineseMonth and
        // getChineseDay, those results go through getYangliMonth and getYangliDay, and the outcome
        // is matched against Type 1 rows.
        int year = date.getYear();
        int month = date.getMonthOfYear();
        int day = date.getDayOfMonth();
        // A fresh builder is needed because the first one already carries the solar conditions;
        // reusing it would AND both sets of conditions together and match nothing useful.
        qb = KMHelper.kmDBSession().getKMCustomerBirthdayDao().queryBuilder();
        qb.where(KMCustomerBirthdayDao.Properties.Month.eq(calendarUtil.getYangliMonth(calendarUtil.getChineseMonth(year, month, day))));
        qb.where(KMCustomerBirthdayDao.Properties.Day.eq(calendarUtil.getYangliDay(calendarUtil.getChineseDay(year, month, day))));
        qb.where(KMCustomerBirthdayDao.Properties.Type.eq(1));
        qb.where(KMCustomerBirthdayDao.Properties.Status.notEq(0));
        cBirthday.addAll(qb.list());

        return cBirthday;
    }

    /**
     * Joins the relation table to customers and tags and keeps only rows where all three are live
     * and the tag id is tid, sorted by NAME_SPELL ignoring case. tid is written into the SQL text
     * while company is bound as the one ? argument; String.valueOf turns a null company into the
     * text "null". Rows whose COMPANY equals company, or is NULL (NULL <> x is never true), are
     * left out.
     */
    @Override
    public List<KMCustomer> getCustomerFromTag(long tid, String company){
        StringBuilder sql=new StringBuilder();
        Cursor cursor=null;
        sql.append("SELECT ")
                .append("C._id")
                .append(",")
                .append("C.FULL_NAME")
                .append(",")
                .append("C.AVATAR")
                .append(",")
                .append("C.COMPANY")
                .append(",")
                .append("C.NAME_SPELL")
                .append(",")
                .append("C.COMPANY_SPELL")
                .append(",")
                .append("C.CATEGORY")
                .append(" FROM (")
                .append("CTRELATION R")
                .append(" INNER JOIN ")
                .append("KMCUSTOMER C")
                .append(" ON R.") // CTRELATION的别名
                .append(CTRelationDao.Properties.Cid.columnName)
                .append(" = C.")  // CUSTOMER表的别名
                .append(KMCustomerDao.Properties.Id.columnName)
                .append(") INNER JOIN ")
                .append("KMTAG T")
                .append(" ON R.")
                .append(CTRelationDao.Properties.Tid.columnName)
                .append(" = T.")
                .append(KMTagDao.Properties.Id.columnName)
                .append(" WHERE T.") //此处开始是where从句
                .append(KMTagDao.Properties.Id.columnName)
                .append(" = ")
                .append(tid)
                .append(" AND C.")
                .append(KMCustomerDao.Properties.Status.columnName)
                .append(" <> 0")
                .append(" AND T.")
                .append(KMTagDao.Properties.Status.columnName)
                .append(" <> 0")
                .append(" AND R.")
                .append(CTRelationDao.Properties.Status.columnName)
                .append(" <> 0")
                .append(" AND C.")
                .append(KMCustomerDao.Properties.Company.columnName)
                .append(" <> ?")
                .append(" ORDER BY C.")//此处开始是OrderBy从句
                .append(KMCustomerDao.Properties.NameSpell.columnName)
                .append(" COLLATE NOCASE");
        List<KMCustomer>customers=new ArrayList<>();
        cursor=KMHelper.kmDBSession().getDatabase().rawQuery(sql.toString(),new String[]{String.valueOf(company)});
        while(cursor.moveToNext()){
            // Only the seven selected columns are copied into each KMCustomer; this loop sets no
            // other field, so the objects are partial views rather than full entities.
            KMCustomer customer=new KMCustomer();
            customer.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            customer.setFullName(cursor.getString(cursor.getColumnIndex("FULL_NAME")));
            customer.setAvatar(cursor.getString(cursor.getColumnIndex("AVATAR")));
            customer.setCompany(cursor.getString(cursor.getColumnIndex("COMPANY")));
            customer.setNameSpell(cursor.getString(cursor.getColumnIndex("NAME_SPELL")));
            customer.setCompanySpell(cursor.getString(cursor.getColumnIndex("COMPANY_SPELL")));
            customer.setCategory(cursor.getInt(cursor.getColumnIndex("CATEGORY")));
            customers.add(customer);
        }
        cursor.close();

        return customers;
    }

    /**
     * Live customers in the given category whose Company differs from company; as with the tag
     * query, a NULL Company never passes the not-equal test, so such customers are left out.
     */
    @Override
    public List<KMCustomer> getCustomerFromCategory(int category, String company) {
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> qb = dao.queryBuilder();
        qb.where(KMCustomerDao.Properties.Status.notEq(0));
        qb.where(KMCustomerDao.Properties.Category.eq(category));
        qb.where(KMCustomerDao.Properties.Company.notEq(company));
        List<KMCustomer> list = qb.list();
        return list;
    }

    /**
     * Counts every customer whose status is not 0, with no category, company or phone filter.
     */
    @Override
    public long getCustomerAllCount() {

        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        QueryBuilder<KMCustomer> qb = dao.queryBuilder();
        qb.where(KMCustomerDao.Properties.Status.notEq(0));
        long count = qb.count();
        return count;
    }
    /**
     * The query is built as "SELECT T.<columns> FROM KMCUSTOMER" followed by sql, whose leading "
     * T" supplies the alias the column list uses; columns come in the order Id, FullName, Avatar,
     * Company, Category, NameSpell. A default phone qualifies when CONTENT is '+861' plus ten
     * characters, '1' plus ten, or '01' plus ten, each with an arithmetic test; for the first
     * shape, '+8613812345678' + 0 is 8613812345678, whose length is 13. The caller must close the
     * returned cursor.
     */
    @Override
    public Cursor filterPhoneCustomer() {
        // 默认号码为手机号的客户
        String sql = " T JOIN KMCUSTOMER_PHONE J1 ON T._id =J1.CID WHERE T.STATUS <> 0 AND J1.STATUS<>0 "
                + " AND ((J1.CONTENT LIKE '+861__________' AND length(CONTENT + 0) = 13) \n"
                + "OR (J1.CONTENT LIKE '1__________' AND J1.CONTENT=J1.CONTENT + 0) OR (J1.CONTENT LIKE '01__________' AND ((J1.CONTENT + 1)-1) = ((J1.CONTENT + 1)-1) + 0)) AND J1.IS_DEFAULT = 1\n";
         String orerName=KMCustomerDao.Properties.NameSpell.columnName;


        Cursor cursor= KMHelper.kmDBSession().getDatabase().rawQuery("SELECT "+
                ("T.")
                +KMCustomerDao.Properties.Id.columnName+ ",T."
                +KMCustomerDao.Properties.FullName.columnName+",T."
                +KMCustomerDao.Properties.Avatar.columnName+
                ",T."
                +KMCustomerDao.Properties.Company.columnName+",T."
                +KMCustomerDao.Properties.Category.columnName
                   +",T."+KMCustomerDao.Properties.NameSpell.columnName+ " FROM KMCUSTOMER"+
                sql+
                        " ORDER BY " +
                orerName+
                " COLLATE NOCASE",null);

        return cursor;
    }

    /**
     * One row per group with its _id, NAME and the count of joined rows where group, relation,
     * customer and default phone are all live and the phone has one of the three shapes. Groups
     * with no such customer have no row, since every join is inner. The caller must close the
     * cursor.
     */
    @Override
    public Cursor filterPhoneGroupCustomer() {

        String sql="SELECT T._id ,T.NAME,count(J1.GID) FROM KMGROUP T  JOIN CGRELATION J1 ON T._id=J1.GID " +
                "JOIN KMCUSTOMER J2 ON J1.CID=J2._id JOIN KMCUSTOMER_PHONE J3 ON J2._id=J3.CID " +
                "WHERE T.STATUS<>0 AND J1.STATUS<>0 AND J2.STATUS<>0 AND J3.STATUS<>0 " +
                "AND ((J3.CONTENT LIKE '+861__________' AND length(J3.CONTENT + 0) = 13) " +
                "OR (J3.CONTENT LIKE '1__________' AND J3.CONTENT=J3.CONTENT + 0) " +
                "OR (J3.CONTENT LIKE '01__________' AND ((J3.CONTENT + 1)-1) = ((J3.CONTENT + 1)-1) + 0)) AND J3.IS_DEFAULT = 1 " +
                "GROUP BY J1.GID";

        return KMHelper.kmDBSession().getDatabase().rawQuery(sql,null);
    }

    /**
     * Same as the group version but for tags through CTRELATION, grouped by TID; columns are _id,
     * NAME and the count, and the cursor is the caller's to close.
     */
    @Override
    public Cursor filterPhoneTagCustomer() {
        String sql="SELECT T._id,T.NAME,count(J1.TID) FROM KMTAG T  JOIN CTRELATION J1 ON T._id=J1.TID JOIN KMCUSTOMER J2 ON J1.CID=J2._id JOIN KMCUSTOMER_PHONE J3 ON J2._id=J3.CID WHERE T.STATUS<>0 AND J1.STATUS<>0 AND J2.STATUS<>0 AND J3.STATUS<>0 AND ((J3.CONTENT LIKE '+861__________' AND length(J3.CONTENT + 0) = 13) OR (J3.CONTENT LIKE '1__________' AND J3.CONTENT=J3.CONTENT + 0) OR (J3.CONTENT LIKE '01__________' AND ((J3.CONTENT + 1)-1) = ((J3.CONTENT + 1)-1) + 0)) AND J3.IS_DEFAULT = 1 GROUP BY J1.TID";
        Cursor cursor= KMHelper.kmDBSession().getDatabase().rawQuery(sql,null);

        return cursor;
    }

    /**
     * Counts the joined rows behind filterPhoneCustomer, using the same joins, status checks and
     * phone tests.
     */
    @Override
    public long filterPhoneCustomerCount() {
        Cursor cursor=null;
        String sql="";
        sql="SELECT COUNT(*) FROM KMCUSTOMER T  JOIN KMCUSTOMER_PHONE J1 ON T._id =J1.CID WHERE T.STATUS <> 0 AND J1.STATUS<>0  AND ((J1.CONTENT LIKE '+861__________' AND length(CONTENT + 0) = 13) \n" +
                "OR (J1.CONTENT LIKE '1__________' AND J1.CONTENT=J1.CONTENT + 0) OR (J1.CONTENT LIKE '01__________' AND (((J1.CONTENT + 1)-1) = (((J1.CONTENT + 1)-1) + 0)))) AND J1.IS_DEFAULT = 1 \n";
        cursor=KMHelper.kmDBSession().getDatabase().rawQuery(sql,null);

        try {
            // COUNT(*) without GROUP BY yields one row, so moveToFirst returning false and the 0
            // fallback act as a guard; the finally block closes the cursor on both paths.
            return cursor.moveToFirst()? cursor.getLong(0): 0;
        } finally {
            cursor.close();
        }


    }

    /**
     * greenDAO's queryRaw prefixes its own SELECT of all KMCustomer columns FROM KMCUSTOMER T, so
     * each where string here starts with a JOIN that relies on the alias T. The customer must be
     * in group groupId through a live CGRELATION row, and results are sorted by NAME_SPELL
     * ignoring case.
     */
    @Override
    public List<KMCustomer> getGroupFilterPhoneCustomer(long groupId) {

        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        List<KMCustomer> list
                = dao.queryRaw(" JOIN CGRELATION J1 ON T._id=J1.CID JOIN KMCUSTOMER_PHONE J2 ON T._id=J2.CID WHERE T.STATUS<>0 AND J1.GID= "+groupId+" AND J1.STATUS<>0 AND J2.STATUS<>0 " +
                " AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0) OR " +
                "(J2.CONTENT LIKE '01__________' AND ((J2.CONTENT + 1)-1) = ((J2.CONTENT + 1)-1) + 0)) " +
                "AND J2.IS_DEFAULT = 1 ORDER BY T.NAME_SPELL COLLATE NOCASE");

        return list;
    }

    @Override
    public List<KMCustomer> getGroupFilterPhoneCustomer(long groupId, long labelId) {
        // Needs both a live CGRELATION row for groupId and a CTRELATION row for labelId on the
        // same customer; both ids are written into the SQL text.
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        // This method has no ORDER BY, unlike the single-group form. Relation rows to the tag
        // whose status is 0 are left out.
        List<KMCustomer> list = dao.queryRaw(" JOIN CGRELATION J1 ON T._id=J1.CID JOIN CTRELATION J3 ON T._id = J3.CID JOIN KMCUSTOMER_PHONE J2 ON T._id=J2.CID WHERE T.STATUS<>0 AND J1.GID= "+groupId+" AND J3.TID = " + labelId + " AND J3.STATUS<>0 AND J1.STATUS<>0 AND J2.STATUS<>0 " +
                " AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0) OR " +
                "(J2.CONTENT LIKE '01__________' AND ((J2.CONTENT + 1)-1) = ((J2.CONTENT + 1)-1) + 0)) " +
                "AND J2.IS_DEFAULT = 1");
        return list;
    }

    @Override
    public List<KMCustomer> getTagFilterPhoneCustomer(long labelId) {
        // Single-tag form: the customer needs a live CTRELATION row with TID equal to labelId;
        // results are sorted by NAME_SPELL ignoring case.
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        List<KMCustomer> list
                = dao.queryRaw(" JOIN CTRELATION J1 ON T._id=J1.CID JOIN KMCUSTOMER_PHONE J2 ON T._id=J2.CID WHERE T.STATUS<>0 AND J1.TID="+labelId+" AND J1.STATUS<>0 AND J2.STATUS<>0 " +
                " AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0) " +
                " OR (J2.CONTENT LIKE '01__________' AND ((J2.CONTENT + 1)-1) = ((J2.CONTENT + 1)-1) + 0)) " +
                "AND J2.IS_DEFAULT = 1 ORDER BY T.NAME_SPELL COLLATE NOCASE");
        return list;
    }

    @Override
    public List<KMCustomer> getTagFilterPhoneCustomer(List<Long> tagIds){
        // tagIds are joined with commas into an IN list, e.g. [3, 7] becomes TID in (3,7), so a
        // customer qualifies through any one listed tag. An empty list gives in (), which SQLite
        // treats as matching nothing. Unlike the single-tag form there is no ORDER BY.
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        List<KMCustomer> list
                = dao.queryRaw(" JOIN CTRELATION J1 ON T._id=J1.CID JOIN KMCUSTOMER_PHONE J2 ON T._id=J2.CID WHERE T.STATUS<>0 AND J1.TID in ("+
                TextUtils.join(",",tagIds)+") AND J1.STATUS<>0 AND J2.STATUS<>0 " +
                " AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0) " +
                " OR (J2.CONTENT LIKE '01__________' AND ((J2.CONTENT + 1)-1) = ((J2.CONTENT + 1)-1) + 0)) " +
                "AND J2.IS_DEFAULT = 1");
        return list;
    }


    @Override

    public List<KMCustomer> getCategoryFilterPhoneCustomer(int categoryId) {
        // Filters by CATEGORY on the customer row itself, so only the phone table is joined; no
        // ORDER BY is applied.
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        List<KMCustomer> list
                = dao.queryRaw(" JOIN KMCUSTOMER_PHONE J1 ON T._id=J1.CID WHERE T.CATEGORY = "+categoryId+" AND T.STATUS<>0 " +
                " AND J1.STATUS<>0 \n" +
                "AND ((J1.CONTENT LIKE '+861__________' AND length(J1.CONTENT + 0) = 13) \n" +
                "OR (J1.CONTENT LIKE '1__________' AND J1.CONTENT=J1.CONTENT + 0) " +
                " OR (J1.CONTENT LIKE '01__________' AND ((J1.CONTENT + 1)-1) = ((J1.CONTENT + 1)-1) + 0)) AND J1.IS_DEFAULT = 1");

        return list;
    }

    @Override

    public List<KMCustomer> getCategoryGroupFilterPhoneCustomer(int categoryId, long groupId) {
        // Category plus group: needs T.CATEGORY equal to categoryId and a live CGRELATION row for
        // groupId; results are unsorted.
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        List<KMCustomer> list = dao.queryRaw(" JOIN CGRELATION J1 ON T._id=J1.CID JOIN KMCUSTOMER_PHONE J2 ON T._id=J2.CID WHERE T.CATEGORY = "+categoryId+" AND T.STATUS<>0 AND J1.GID= "+groupId+" AND J1.STATUS<>0 AND J2.STATUS<>0 " +
                " AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0) OR " +
                "(J2.CONTENT LIKE '01__________' AND ((J2.CONTENT + 1)-1) = ((J2.CONTENT + 1)-1) + 0)) " +
                "AND J2.IS_DEFAULT = 1");
        return list;
    }

    @Override

    public List<KMCustomer> getCategoryTagFilterPhoneCustomer(int categoryId, long tagId) {
        // Category plus tag: needs T.CATEGORY equal to categoryId and a live CTRELATION row for
        // tagId; results are unsorted.
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        List<KMCustomer> list
                = dao.queryRaw(" JOIN CTRELATION J1 ON T._id=J1.CID JOIN KMCUSTOMER_PHONE J2 ON T._id=J2.CID WHERE T.CATEGORY = "+categoryId+" AND T.STATUS<>0 AND J1.TID="+tagId+" AND J1.STATUS<>0 AND J2.STATUS<>0 " +
                " AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0) " +
                " OR (J2.CONTENT LIKE '01__________' AND ((J2.CONTENT + 1)-1) = ((J2.CONTENT + 1)-1) + 0)) " +
                "AND J2.IS_DEFAULT = 1");
              return list;
    }
}
