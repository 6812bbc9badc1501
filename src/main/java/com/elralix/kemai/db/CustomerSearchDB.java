/*
 * Customer lookups over a local greenDAO database, each skipping rows whose status is 0. The
 * free-text searches wrap the input in % for LIKE and match it against the name, company and
 * spelling columns. The two list searches also match linked tag names and phone contents, and
 * merge all matches into one list with each customer id kept once. Other methods list customers by
 * category or by one tag, or run raw SQL that also requires a matching phone row, either overall
 * or inside a group or tag. Every method gets the DAO from the shared session on each call and
 * keeps no state between calls.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kmt.sqlite.kemai.CTRelation;
import kmt.sqlite.kemai.CTRelationDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerPhoneDao;
import kmt.sqlite.kemai.KMTag;
import kmt.sqlite.kemai.KMTagDao;

// 根据用户输入进行数据搜索
class CustomerSearchDB implements ICsutomerSearchDB {
	/**
	 * Runs three independent queries (by name or company text, by linked tag, by phone), each
	 * filtered by status and optionally excluding one company, and joins their results in that
	 * order. Example: value "li" gives "%li%". A customer whose name contains li and who also has
	 * a tag containing li comes back once, in the position of its name match. A null value is
	 * appended as the text null.
	 */
	@Override
	public List<KMCustomer> searchClientFromCompany(String value, String company) {
		KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
		QueryBuilder<KMCustomer> queryBuilder = dao.queryBuilder();

		// 存放搜索条件, 匹配客户全名,客户姓名拼音,客户公司全名,客户公司全名拼音,用户的手机,标签名
		StringBuilder search = new StringBuilder();
		search.append("%").append(value).append("%");

		// 简单查询
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;

		// 排除状态为0的客户
		queryBuilder.where(KMCustomerDao.Properties.Status.notEq(0));
		// 排查要过滤的公司的名字
		if (StringUtils.isNotBlank(company)){
			// In SQL a NULL Company fails notEq, so customers with no company are also dropped
			// whenever a company is given.
			queryBuilder.where(KMCustomerDao.Properties.Company.notEq(company));
		}

		// 搜索逻辑
		queryBuilder.whereOr(FullName.like(search.toString()), NameSpell.like(search.toString()), Company.like(search.toString()), CompanySpell.like(search.toString()));
		// list() gives an unmodifiable empty list when nothing matches, so the matches by tag and phone go into a copy
		List<KMCustomer> list = new ArrayList<>(queryBuilder.list());

		// 获取关联tag表,商家标签名查询
		QueryBuilder<KMCustomer> tagDao = dao.queryBuilder();
		// tagDao协助查询
		if (StringUtils.isNotBlank(company)){
			// The tag query repeats the company and status filters because each QueryBuilder
			// carries only its own conditions.
			tagDao.where(KMCustomerDao.Properties.Company.notEq(company));
		}
		tagDao.where(KMCustomerDao.Properties.Status.notEq(0));
		// Links the customer Id to the relation rows' Cid; only relations with a nonzero status
		// count.
		Join relationJoin = tagDao.join(KMCustomerDao.Properties.Id, CTRelation.class, CTRelationDao.Properties.Cid);
		// 排除 状态字段为0
		relationJoin.where(CTRelationDao.Properties.Status.notEq(0));

		// Chains from the relation join, linking its Tid to the tag Id. A customer then matches
		// when any active linked tag's name or spelling contains the input.
		Join tagJoin = tagDao.join(relationJoin, CTRelationDao.Properties.Tid, KMTag.class, KMTagDao.Properties.Id);
		tagJoin.whereOr(KMTagDao.Properties.Name.like(search.toString()), KMTagDao.Properties.Spell.like(search.toString()));
		tagJoin.where(KMTagDao.Properties.Status.notEq(0));

		// A customer with several matching tags can appear once per tag here; the loop below
		// removes the repeats.
		list.addAll(tagDao.list());

		// 获取关联手机号表
		QueryBuilder<KMCustomer> phoneDao = dao.queryBuilder();
		if (StringUtils.isNotBlank(company)){
			phoneDao.where(KMCustomerDao.Properties.Company.notEq(company));
		}
		phoneDao.where(KMCustomerDao.Properties.Status.notEq(0));
		// Matches customers whose active phone rows contain the input anywhere, so a partial
		// number such as 1380 finds every number containing it.
		Join int_phoneJoin = phoneDao.join(KMCustomerDao.Properties.Id, KMCustomerPhone.class, KMCustomerPhoneDao.Properties.Cid);
		// 同上
		int_phoneJoin.where(KMCustomerPhoneDao.Properties.Status.notEq(0));
		int_phoneJoin.where(KMCustomerPhoneDao.Properties.Content.like(search.toString()));

		list.addAll(phoneDao.list());

		// a customer found by its name and a tag, or by two of its phones, is listed once
		Set<Long> found = new HashSet<>();
		// HashSet.add returns false for an id already seen, and removing through the iterator
		// keeps the first occurrence. Name matches therefore take priority over tag and phone
		// matches, and order is otherwise kept. Example: ids [3, 7, 7, 5, 3] become [3, 7, 5].
		for (Iterator<KMCustomer> i = list.iterator(); i.hasNext(); ) {
			if (!found.add(i.next().getId())) i.remove();
		}
		return list;
	}
	@Override
	public List<KMCustomer> searchClient(String value) {
		// Same search, with no company excluded.
		return searchClientFromCompany(value,null);
	}

	/***
	 * 搜索联系人,排除指定ID的联系人
	 */
	@Override
	public List<KMCustomer> searchExcludeClient(String value, List<Long> excludeIdList) {
		// The copy keeps the ids added below out of the caller's list; a null list throws here.
		List<Long> excludeId = new ArrayList<>();
		excludeId.addAll(excludeIdList); // 放入排除的id,查完就排除了
		KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
		QueryBuilder<KMCustomer> queryBuilder = dao.queryBuilder();

		// 存放搜索条件, 匹配客户全名,客户姓名拼音,客户公司全名,客户公司全名拼音,用户的手机,标签名
		StringBuilder search = new StringBuilder();
		search.append("%").append(value).append("%");

		// 简单查询
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;

		// 排除状态为0的客户
		queryBuilder.where(KMCustomerDao.Properties.Status.notEq(0));
		queryBuilder.where(KMCustomerDao.Properties.Id.notIn(excludeId));
		// 搜索逻辑
		queryBuilder.whereOr(FullName.like(search.toString()), NameSpell.like(search.toString()), Company.like(search.toString()), CompanySpell.like(search.toString()));
		// Ids found here are added to the exclusion list, so later queries skip customers already
		// returned. This removes duplicates across queries; repeats within one query, from two
		// tags or two phones, are removed before returning.
		// list() gives an unmodifiable empty list when nothing matches, so the matches by tag and phone go into a copy
		List<KMCustomer> list = new ArrayList<>(queryBuilder.list()); // 已查到的id加入排除集合,避免后续查询重复
		// These ids join the exclusion list before the tag query is built, so a customer found by
		// name is not fetched again by tag.
		for (KMCustomer kmCustomer : list) {
			excludeId.add(kmCustomer.getId());
		}
		// 获取关联tag表,商家标签名查询
		QueryBuilder<KMCustomer> tagDao = dao.queryBuilder();
		// tagDao协助查询
		tagDao.where(KMCustomerDao.Properties.Id.notIn(excludeId));
		tagDao.where(KMCustomerDao.Properties.Status.notEq(0));
		Join relationJoin = tagDao.join(KMCustomerDao.Properties.Id, CTRelation.class, CTRelationDao.Properties.Cid);
		// 排除 状态字段为0
		relationJoin.where(CTRelationDao.Properties.Status.notEq(0));

		Join tagJoin = tagDao.join(relationJoin, CTRelationDao.Properties.Tid, KMTag.class, KMTagDao.Properties.Id);
		tagJoin.whereOr(KMTagDao.Properties.Name.like(search.toString()), KMTagDao.Properties.Spell.like(search.toString()));
		tagJoin.where(KMTagDao.Properties.Status.notEq(0));
		// Kept in its own variable so that only the tag matches are added to the exclusion list
		// for the phone query.
		List<KMCustomer> tagCustomers = tagDao.list();
		list.addAll(tagCustomers);
		for (KMCustomer kmCustomer : tagCustomers) {
			excludeId.add(kmCustomer.getId());
		}
		// 获取关联手机号表
		QueryBuilder<KMCustomer> phoneDao = dao.queryBuilder();
		// Excludes the caller's ids plus every id already returned by the name and tag queries.
		phoneDao.where(KMCustomerDao.Properties.Id.notIn(excludeId));
		phoneDao.where(KMCustomerDao.Properties.Status.notEq(0));
		Join int_phoneJoin = phoneDao.join(KMCustomerDao.Properties.Id, KMCustomerPhone.class, KMCustomerPhoneDao.Properties.Cid);
		// 同上
		int_phoneJoin.where(KMCustomerPhoneDao.Properties.Status.notEq(0));
		int_phoneJoin.where(KMCustomerPhoneDao.Properties.Content.like(search.toString()));

		// Phone matches are not added to excludeId because no query follows.
		list.addAll(phoneDao.list());

		// a customer found by two of its tags, or by two of its phones, is listed once
		Set<Long> found = new HashSet<>();
		for (Iterator<KMCustomer> i = list.iterator(); i.hasNext(); ) {
			if (!found.add(i.next().getId())) i.remove();
		}
		return list;
	}

	/**
	 * 以类型分组查询
	 * @param category
	 * @param excludeId 排除的ID
	 */
	@Override
	public List<KMCustomer> searchClientFromCategory(int category, List<Long> excludeId) {
		// Three conditions joined by AND: active, not excluded, and category equal to the
		// argument. There is no text matching, and the query's list is returned directly.
		KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
		QueryBuilder<KMCustomer> queryBuilder = dao.queryBuilder();

		// 排除状态为0的客户
		queryBuilder.where(KMCustomerDao.Properties.Status.notEq(0));
		queryBuilder.where(KMCustomerDao.Properties.Id.notIn(excludeId));

		queryBuilder.where(KMCustomerDao.Properties.Category.eq(category));

		List<KMCustomer> list = queryBuilder.list();
		return list;
	}

	/**
	 * 搜索标签分组下的联系人,排除指定ID
	 * @param tagId	标签ID
	 * @param excludeId 排除的ID
	 */
	@Override
	public List<KMCustomer> searchClientFromTag(long tagId , List<Long> excludeId) {
		// Follows the same two-join path as the tag search, but selects the tag by id rather than
		// by name. The tag itself must be active as well as the relation.
		KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
		QueryBuilder<KMCustomer> tagDao = dao.queryBuilder();
		// tagDao协助查询
		tagDao.where(KMCustomerDao.Properties.Id.notIn(excludeId));
		tagDao.where(KMCustomerDao.Properties.Status.notEq(0));
		Join relationJoin = tagDao.join(KMCustomerDao.Properties.Id, CTRelation.class, CTRelationDao.Properties.Cid);
		// 排除 状态字段为0
		relationJoin.where(CTRelationDao.Properties.Status.notEq(0));

		Join tagJoin = tagDao.join(relationJoin, CTRelationDao.Properties.Tid, KMTag.class, KMTagDao.Properties.Id);
		tagJoin.where(KMTagDao.Properties.Status.notEq(0));
		tagJoin.where(KMTagDao.Properties.Id.eq(tagId));

		List<KMCustomer> list = tagDao.list();
		return list;
	}

    /**
     * Raw SQL form of the name search that keeps only customers with an active phone row whose
     * content matches one of the patterns in the string. queryRaw places this text after the DAO's
     * select over the customer table aliased T, which is why it starts with a JOIN and refers to
     * T.
     */
    @Override
    public List<KMCustomer> searchFilterPhoneCustomer(String value) {
		StringBuilder search = new StringBuilder();
		search.append("%").append(value).append("%");

		// 简单查询
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;
        KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
        // 只保留有手机号的联系人
        StringBuilder where = new StringBuilder();
		// In SQL LIKE each _ matches exactly one character, so each pattern fixes both the prefix
		// and the length of the phone content.
		String whe = " JOIN KMCUSTOMER_PHONE J1 ON T._id =J1.CID WHERE T.STATUS <> 0 AND J1.STATUS<>0  AND ((J1.CONTENT LIKE '+861__________' AND length(CONTENT + 0) = 13) \n" +
		"OR (J1.CONTENT LIKE '1__________' AND J1.CONTENT=J1.CONTENT + 0) OR (J1.CONTENT LIKE '01__________' AND ((J1.CONTENT + 1)-1) = ((J1.CONTENT + 1)-1) + 0)) \n";
		where.append(whe);
		where.append(" AND (T.").append(FullName.columnName).append(" like ?");
		where.append(" or T.").append(NameSpell.columnName).append(" like ?");
		where.append(" or T.").append(Company.columnName).append(" like ?");
		where.append(" or T.").append(CompanySpell.columnName).append(" like ?").append(")");
		// The four ? placeholders are bound in order to the same %value% pattern, so the input
		// reaches SQL as a bound argument, not as text in the statement.
		return dao.queryRaw(where.toString(), search.toString(), search.toString(), search.toString(), search.toString());
    }

	/**
	 * Same as the phone-filtered search, with an extra join to the group relation table that
	 * requires an active row whose GID equals gId.
	 */
	@Override
	public List<KMCustomer> searchGroupFilterPhoneCustomer(long  gId,String value) {
		StringBuilder search = new StringBuilder();
		search.append("%").append(value).append("%");

		// 简单查询
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;
		KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
		// 只保留分组内有手机号的联系人
		StringBuilder where = new StringBuilder();
		// gId is a long, written as digits into the statement, while the search text is still
		// bound through the placeholders.
		String whe = " JOIN CGRELATION J1 ON T.\"_id\"=J1.\"CID\" JOIN KMCUSTOMER_PHONE J2 ON T.\"_id\"=J2.\"CID\" WHERE T.\"STATUS\"<>0 AND J1.\"GID\"= " + gId
				+ " AND J1.\"STATUS\"<>0 AND J2.\"STATUS\"<>0  AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0) OR (J2.CONTENT LIKE '01__________' AND ((J2.CONTENT + 1)-1) = ((J2.CONTENT + 1)-1) + 0))";
		where.append(whe);
		where.append(" AND (T.").append(FullName.columnName).append(" like ?");
		where.append(" or T.").append(NameSpell.columnName).append(" like ?");
		where.append(" or T.").append(Company.columnName).append(" like ?");
		where.append(" or T.").append(CompanySpell.columnName).append(" like ?").append(")");
		return dao.queryRaw(where.toString(), search.toString(), search.toString(), search.toString(), search.toString());
	}

	/**
	 * Variant for one tag. It joins the customer-tag relation on a TID equal to labelId with
	 * active status, and uses the phone patterns written in its own string.
	 */
	@Override
	public List<KMCustomer> searchTagFilterPhoneCustomer(long labelId, String value) {
		StringBuilder search = new StringBuilder();
		search.append("%").append(value).append("%");
		// 简单查询
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;
		KMCustomerDao dao = KMHelper.kmDBSession().getKMCustomerDao();
		// 只保留标签下有手机号的联系人
		StringBuilder where = new StringBuilder();
		String whe = " JOIN CTRELATION J1 ON T.\"_id\"=J1.\"CID\" JOIN KMCUSTOMER_PHONE J2 ON T.\"_id\"=J2.\"CID\" WHERE T.\"STATUS\"<>0 AND J1.\"TID\"=" + labelId
				+ " AND J1.\"STATUS\"<>0 AND J2.\"STATUS\"<>0  AND ((J2.CONTENT LIKE '+861__________' AND length(J2.CONTENT + 0) = 13) OR (J2.CONTENT LIKE '1__________' AND J2.CONTENT=J2.CONTENT + 0))";
		where.append(whe);
		where.append(" AND (T.").append(FullName.columnName).append(" like ?");
		where.append(" or T.").append(NameSpell.columnName).append(" like ?");
		where.append(" or T.").append(Company.columnName).append(" like ?");
		where.append(" or T.").append(CompanySpell.columnName).append(" like ?").append(")");
		return dao.queryRaw(where.toString(), search.toString(), search.toString(), search.toString(), search.toString());
	}

}
