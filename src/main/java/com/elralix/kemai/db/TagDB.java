/*
 * Reads and changes tags and the tag-to-customer relations, going through the greenDAO session
 * returned by KMHelper.kmDBSession() on each call, so the class keeps no state of its own. A
 * status of 0 marks a row as deleted, and every read here filters such rows out. Simple counts and
 * lookups use QueryBuilder, while the tag rankings and the customer list build raw SQL joins over
 * KMTAG, CTRELATION and KMCUSTOMER and copy cursor rows into partly filled entities. deleteTag
 * removes or soft-deletes in one transaction, and addTag reuses an active tag whose name already
 * matches before inserting a new one.
 */
package com.elralix.kemai.db;

import android.database.Cursor;

import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CTRelation;
import kmt.sqlite.kemai.CTRelationDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMTag;
import kmt.sqlite.kemai.KMTagDao;

class TagDB implements ITagDB{

	@Override
	public long getTagCount() {
        // Counts only active tags, so soft-deleted rows still in the table are not included.
        QueryBuilder<KMTag> queryBuilder = KMHelper.kmDBSession().getKMTagDao().queryBuilder();
        queryBuilder.where(KMTagDao.Properties.Status.notEq(0));
        return queryBuilder.count();
	}

    @Override
    public List<KMTag> getTagTop20(){
        StringBuilder params = new StringBuilder();
        params.append("SELECT ");
        params.append("T.").append(KMTagDao.Properties.Id.columnName).append(",");
        params.append("T.").append(KMTagDao.Properties.Name.columnName).append(",");
        params.append("T.").append(KMTagDao.Properties.Spell.columnName).append(",");
        // Counts relation rows per tag, so a tag linked three times ranks with a COUNT of 3; the
        // alias COUNT is what HAVING and ORDER BY refer to.
        params.append("COUNT(T1.").append(CTRelationDao.Properties.Cid.columnName).append(") AS COUNT");
        params.append(" FROM KMTAG AS T ");
        params.append("INNER JOIN CTRELATION AS T1 ");
        params.append("ON T.").append(KMTagDao.Properties.Id.columnName);
        params.append(" = T1.").append(CTRelationDao.Properties.Tid.columnName);
        params.append(" WHERE T.").append(KMTagDao.Properties.Status.columnName).append(" <> 0");
        params.append(" AND T1.").append(CTRelationDao.Properties.Status.columnName).append(" <> 0");
        params.append(" GROUP BY T.").append(KMTagDao.Properties.Id.columnName);
        // The inner join already drops tags without active relations; this also drops any group
        // whose Cid values are all NULL, since COUNT skips NULLs.
        params.append(" HAVING COUNT > 0");
        params.append(" ORDER BY COUNT DESC");
        // LIMIT 0,10 means offset 0 and at most ten rows, so the result holds ten tags or fewer,
        // most-used first.
        params.append(" LIMIT 0,10");
        Cursor cursor = KMHelper.kmDBSession().getDatabase().rawQuery(params.toString(),null);
        List<KMTag> results = new ArrayList<KMTag>();
        while (cursor.moveToNext()){
            KMTag tag = new KMTag();
            // Only id, name and spell are copied; the COUNT column is read by SQL for ordering but
            // not kept on the entity.
            tag.setId(cursor.getLong(cursor.getColumnIndex(KMTagDao.Properties.Id.columnName)));
            tag.setName(cursor.getString(cursor.getColumnIndex(KMTagDao.Properties.Name.columnName)));
            tag.setSpell(cursor.getString(cursor.getColumnIndex(KMTagDao.Properties.Spell.columnName)));
            results.add(tag);
        }
        // The cursor is closed after the loop so the database resource is released before
        // returning.
        cursor.close();
        return results;
    }

    @Override
    public List<KMTag> getTagTop20(List<Long> cids){
        // Joins the ids with commas for the NOT IN list; for [3, 7, 9] the loop yields "3,7,9",
        // with no comma after the last item. The values are longs, so only digits and minus signs
        // reach the SQL.
        StringBuilder sbCid = new StringBuilder();
        for (int i = 0; i < cids.size(); i++){
            sbCid.append(cids.get(i));
            if (i < cids.size() - 1){
                sbCid.append(",");
            }
        }
        StringBuilder params = new StringBuilder();
        params.append("SELECT ");
        params.append("T.").append(KMTagDao.Properties.Id.columnName).append(",");
        params.append("T.").append(KMTagDao.Properties.Name.columnName).append(",");
        params.append("T.").append(KMTagDao.Properties.Spell.columnName).append(",");
        params.append("COUNT(T1.").append(CTRelationDao.Properties.Cid.columnName).append(") AS COUNT");
        params.append(" FROM KMTAG AS T ");
        params.append("INNER JOIN CTRELATION AS T1 ");
        params.append("ON T.").append(KMTagDao.Properties.Id.columnName);
        params.append(" = T1.").append(CTRelationDao.Properties.Tid.columnName);
        // The extra join to KMCUSTOMER lets the query skip soft-deleted customers and those in the
        // cids list, so the ranking counts only relations of the remaining customers.
        params.append(" INNER JOIN KMCUSTOMER AS T2 ");
        params.append("ON T1.").append(CTRelationDao.Properties.Cid.columnName);
        params.append(" = T2.").append(KMCustomerDao.Properties.Id.columnName);
        params.append(" WHERE T2.").append(KMCustomerDao.Properties.Status.columnName).append(" <> 0");
        params.append(" AND T2.").append(KMCustomerDao.Properties.Id.columnName).append(" NOT IN (").append(sbCid.toString()).append(" )");
        params.append(" AND T.").append(KMTagDao.Properties.Status.columnName).append(" <> 0");
        params.append(" AND T1.").append(CTRelationDao.Properties.Status.columnName).append(" <> 0");
        params.append(" GROUP BY T.").append(KMTagDao.Properties.Id.columnName);
        params.append(" HAVING COUNT > 0");
        params.append(" ORDER BY COUNT DESC");
        params.append(" LIMIT 0,10");
        Cursor cursor = KMHelper.kmDBSession().getDatabase().rawQuery(params.toString(),null);
        List<KMTag> results = new ArrayList<KMTag>();
        while (cursor.moveToNext()){
            KMTag tag = new KMTag();
            tag.setId(cursor.getLong(cursor.getColumnIndex(KMTagDao.Properties.Id.columnName)));
            tag.setName(cursor.getString(cursor.getColumnIndex(KMTagDao.Properties.Name.columnName)));
            tag.setSpell(cursor.getString(cursor.getColumnIndex(KMTagDao.Properties.Spell.columnName)));
            results.add(tag);
        }
        cursor.close();
        return results;
    }

    @Override
    public List<KMTag> getTagTop20(String company){
        StringBuilder params = new StringBuilder();
        params.append("SELECT ");
        params.append("T.").append(KMTagDao.Properties.Id.columnName).append(",");
        params.append("T.").append(KMTagDao.Properties.Name.columnName).append(",");
        params.append("T.").append(KMTagDao.Properties.Spell.columnName).append(",");
        params.append("COUNT(T1.").append(CTRelationDao.Properties.Cid.columnName).append(") AS COUNT");
        params.append(" FROM KMTAG AS T ");
        params.append("INNER JOIN CTRELATION AS T1 ");
        params.append("ON T.").append(KMTagDao.Properties.Id.columnName);
        params.append(" = T1.").append(CTRelationDao.Properties.Tid.columnName);
        params.append(" INNER JOIN KMCUSTOMER AS T2 ");
        params.append("ON T1.").append(CTRelationDao.Properties.Cid.columnName);
        params.append(" = T2.").append(KMCustomerDao.Properties.Id.columnName);
        params.append(" WHERE T2.").append(KMCustomerDao.Properties.Status.columnName).append(" <> 0");
        // company is bound as a parameter rather than concatenated into the SQL
        params.append(" AND T2.").append(KMCustomerDao.Properties.Company.columnName).append(" <> ?");
        params.append(" AND T.").append(KMTagDao.Properties.Status.columnName).append(" <> 0");
        params.append(" AND T1.").append(CTRelationDao.Properties.Status.columnName).append(" <> 0");
        params.append(" GROUP BY T.").append(KMTagDao.Properties.Id.columnName);
        params.append(" HAVING COUNT > 0");
        params.append(" ORDER BY COUNT DESC");
        params.append(" LIMIT 0,10");
        // String.valueOf turns a null company into the text "null", so a null argument is compared
        // against that literal. In SQL a NULL company column makes "<> ?" not true, so customers
        // without a company never count here.
        Cursor cursor = KMHelper.kmDBSession().getDatabase().rawQuery(params.toString(),new String[]{String.valueOf(company)});
        List<KMTag> results = new ArrayList<KMTag>();
        while (cursor.moveToNext()){
            KMTag tag = new KMTag();
            tag.setId(cursor.getLong(cursor.getColumnIndex(KMTagDao.Properties.Id.columnName)));
            tag.setName(cursor.getString(cursor.getColumnIndex(KMTagDao.Properties.Name.columnName)));
            tag.setSpell(cursor.getString(cursor.getColumnIndex(KMTagDao.Properties.Spell.columnName)));
            results.add(tag);
        }
        cursor.close();
        return results;
    }

	@Override
	public List<KMTag> getTagList() {
        QueryBuilder<KMTag> queryBuilder = KMHelper.kmDBSession().getKMTagDao().queryBuilder();
        // Returns every active tag with no ordering, as stored by greenDAO.
        queryBuilder.where(KMTagDao.Properties.Status.notEq(0));
        return queryBuilder.list();
	}

	@Override
	public long getTagCount(long tid) {
        QueryBuilder<CTRelation> queryBuilder = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
        // Counts active relations for one tag without checking the customer's status, so relations
        // to soft-deleted customers are still counted here, unlike in getCustomerFromTag.
        queryBuilder.where(CTRelationDao.Properties.Tid.eq(tid));
        queryBuilder.where(CTRelationDao.Properties.Status.notEq(0));
        return queryBuilder.count();
	}

	@Override
	public boolean checkTagName(String tagName) {
		boolean bl = false;
		// A null, empty or blank name answers false without touching the database.
		if (StringUtils.isBlank(tagName)) {
			bl = false;
		} else {
	        QueryBuilder<KMTag> queryBuilder = KMHelper.kmDBSession().getKMTagDao().queryBuilder();
	        queryBuilder.where(KMTagDao.Properties.Status.notEq(0));
	        // LIKE without wildcards in SQLite matches the whole name but ignores ASCII case, so
	        // "Vip" finds a tag stored as "VIP"; any % or _ in tagName act as wildcards.
	        queryBuilder.where(KMTagDao.Properties.Name.like(tagName));
	        // greenDAO's unique() gives null when no row matches, which becomes false here.
	        KMTag tg = queryBuilder.unique();
	        if(tg != null) {
	        	bl = true;
	        }
		}
        return bl;
	}

	@Override
	public KMTag getTagFromName(String tagName) {
        KMTag tag = null;
		if (StringUtils.isBlank(tagName)) {
			tag = null;
		} else {
	        QueryBuilder<KMTag> queryBuilder = KMHelper.kmDBSession().getKMTagDao().queryBuilder();
	        queryBuilder.where(KMTagDao.Properties.Status.notEq(0));
	        queryBuilder.where(KMTagDao.Properties.Name.like(tagName));
	        // Same lookup as checkTagName but returns the entity, or null for a blank name or no
	        // match.
	        tag = queryBuilder.unique();
		}
		return tag;
	}

	@Override
	public KMTag getTag(long id) {
		KMTag result = null;
		// load reads by primary key and ignores status, so a soft-deleted tag is still returned.
		result = KMHelper.kmDBSession().getKMTagDao().load(id);
		return result;
	}

	@Override
	public boolean checkTagId(long id) {
		// True for any row with this id, including tags whose status is 0.
		KMTag tag = KMHelper.kmDBSession().getKMTagDao().load(id);
		return tag != null;
	}

	@Override
	public boolean deleteTag(final long id) {
		// runInTx runs the relation changes and the tag change in one transaction, so either all
		// of them are applied or none of them are.
		KMHelper.kmDBSession().runInTx(new Runnable(){
			@Override
			public void run() {
				QueryBuilder<CTRelation> queryBuilder = KMHelper.kmDBSession().getCTRelationDao().queryBuilder();
				queryBuilder.where(CTRelationDao.Properties.Tid.eq(id));
				queryBuilder.where(CTRelationDao.Properties.Status.notEq(0));
				List<CTRelation> ctRelationList = queryBuilder.list();
				// records never synced (sid == 0) are removed, synced ones are only marked deleted
				for (CTRelation item : ctRelationList) {
					// A sid of 0 means the row has no server id, so deleting it outright leaves
					// nothing to report; rows with a sid keep existing with status 0 so the change
					// can be seen later.
					if(item.getSid() == 0){
						KMHelper.kmDBSession().getCTRelationDao().delete(item);
					}else{
						item.setStatus(0);
						KMHelper.kmDBSession().getCTRelationDao().update(item);
					}
				}

				KMTag tg = KMHelper.kmDBSession().getKMTagDao().load(id);
				// The tag itself follows the same rule as its relations: hard delete when sid is
				// 0, otherwise mark status 0 and update.
				if(tg.getSid() == 0){
					KMHelper.kmDBSession().getKMTagDao().delete(tg);
				}else{
					tg.setStatus(0);
					KMHelper.kmDBSession().getKMTagDao().update(tg);
				}
			}
		});
		
		// The result does not depend on what the transaction did; callers always receive true.
		return true;
	}

	@Override
	public long addTag(String name) {
		long id = 0;
		
		KMTag tag = getTagFromName(name.trim());     // as it is stored
		if(tag != null){
			id = tag.getId();
		}else{
			long createTime = System.currentTimeMillis();
			KMTag tg =new KMTag();
			tg.setName(name.trim());
			tg.setSpell(PinYinUtils.convertChineseToPinyin(name));
			tg.setTagType(0);
			tg.setCreateTime(createTime);
			tg.setUpdateTime(createTime);
			tg.setStatus(1);
			// insert returns the new row id, which becomes the result; an existing match returns
			// its id instead, so repeated calls with one name give the same id.
			id = KMHelper.kmDBSession().getKMTagDao().insert(tg);
		}
		
		return id;
	}

	@Override
	public boolean updateTag(long id, String name) {
		boolean bl = true;
		// getTag uses load, so a soft-deleted tag can be found here, and setting status to 1 below
		// makes it active again.
		KMTag tg = getTag(id);
		if(tg != null){
			long createTime = System.currentTimeMillis();
			
			// The new name is stored as given, not trimmed and not checked against other tag
			// names.
			tg.setName(name);
			tg.setSpell(PinYinUtils.convertChineseToPinyin(name));
			tg.setUpdateTime(createTime);
			tg.setStatus(1);
			KMHelper.kmDBSession().getKMTagDao().update(tg);
		}else{
			bl = false;
		}
		return bl;
	}

	@Override
	public List<KMCustomer> getCustomerFromTag(long tid) {
		// tid is a long concatenated into the SQL, so only a number can appear there. The query
		// keeps a customer only when the customer, the tag and the relation all have a status
		// other than 0, and orders the customers by NAME_SPELL ignoring ASCII case.
		String sql = "SELECT C._id,C.FULL_NAME,C.AVATAR,C.COMPANY,C.NAME_SPELL,C.COMPANY_SPELL,C.CATEGORY FROM (CTRELATION R INNER JOIN KMCUSTOMER C ON R."
				+ CTRelationDao.Properties.Cid.columnName + " = C." + KMCustomerDao.Properties.Id.columnName
				+ ") INNER JOIN KMTAG T ON R." + CTRelationDao.Properties.Tid.columnName + " = T."
				+ KMTagDao.Properties.Id.columnName + " WHERE T." + KMTagDao.Properties.Id.columnName + " = " + tid
				+ " AND C." + KMCustomerDao.Properties.Status.columnName + " <> 0 AND T."
				+ KMTagDao.Properties.Status.columnName + " <> 0 AND R." + CTRelationDao.Properties.Status.columnName
				+ " <> 0 ORDER BY C." + KMCustomerDao.Properties.NameSpell.columnName + " COLLATE NOCASE";
		List<KMCustomer> list = new ArrayList<KMCustomer>();
		
		Cursor cursor = KMHelper.kmDBSession().getDatabase().rawQuery(sql, null);
		while(cursor.moveToNext()){
			KMCustomer cust = new KMCustomer();
			// Columns are looked up by the literal names in the SELECT list above, so renaming one
			// there means changing it here too; fields not selected stay at their defaults on each
			// KMCustomer.
			cust.setId(cursor.getLong(cursor.getColumnIndex("_id")));
			cust.setFullName(cursor.getString(cursor.getColumnIndex("FULL_NAME")));
			cust.setAvatar(cursor.getString(cursor.getColumnIndex("AVATAR")));
			cust.setCompany(cursor.getString(cursor.getColumnIndex("COMPANY")));
			cust.setNameSpell(cursor.getString(cursor.getColumnIndex("NAME_SPELL")));
			cust.setCompanySpell(cursor.getString(cursor.getColumnIndex("COMPANY_SPELL")));
			cust.setCategory(cursor.getInt(cursor.getColumnIndex("CATEGORY")));
			list.add(cust);
		}
		cursor.close();
		
		return list;
	}

}
