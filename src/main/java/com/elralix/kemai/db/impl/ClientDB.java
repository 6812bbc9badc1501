/*
 * Reads and writes customer records in the local SQLite database through greenDAO DAOs taken from
 * the application's shared session. It covers grouped and flat list views, search, the
 * recent-activity feed, and creating, editing and deleting a customer together with its addresses,
 * important dates, relations and tags. Rows are soft-deleted: status 4 marks a deleted row, reads
 * filter it out with notEq(4), and most edits set status 2. The grouped lists share one recipe:
 * derive an uppercase initial from pinyin, add a header item (type 1) for each new letter, sort
 * with the inner comparators, and append a '#' section for non-letter initials. Multi-table writes
 * run in one database transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction in the finally block.
 */
package com.elralix.kemai.db.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.db.ClientIDB;
import com.elralix.kemai.db.LocalImageIDB;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.db_new.ITagDB;
import com.elralix.kemai.db_new.impl.CycleDB;
import com.elralix.kemai.db_new.utils.KemaiDB;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ClientCompanyModel;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelClientRecentlyListBean;
import com.elralix.kemai.model.db.ModelCompanyListBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.Join;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WCheckUtils;
import j2w.team.modules.contact.bean.ContactDetailModel;
import j2w.team.modules.contact.bean.ContactPhone;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kmt.sqlite.kemai.CTRelationship;
import kmt.sqlite.kemai.CTRelationshipDao;
import kmt.sqlite.kemai.CTTag;
import kmt.sqlite.kemai.CTTagDao;
import kmt.sqlite.kemai.Cycle;
import kmt.sqlite.kemai.CycleGroup;
import kmt.sqlite.kemai.KMContact;
import kmt.sqlite.kemai.KMContactDao;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerAddressDao;
import kmt.sqlite.kemai.KMCustomerAlternateBirthday;
import kmt.sqlite.kemai.KMCustomerAlternateBirthdayDao;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerImportantDao;
import kmt.sqlite.kemai.KMCustomerRelationShip;
import kmt.sqlite.kemai.KMCustomerRelationShipDao;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteContact;
import kmt.sqlite.kemai.KMNoteContactDao;
import kmt.sqlite.kemai.KMNoteDao;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMScheduleDao;

import org.joda.time.LocalDate;

/**
 * 联系人接口实现类
 *
 */
public class ClientDB implements ClientIDB {
	final ITagDB iTagDB = new com.elralix.kemai.db_new.impl.TagDB();

	public ClientDB() {
	}

	/**
	 * 获取所有联系人
	 *
	 * @params excludeClientId 排除的clientid
	 */
	@Override
	public ClientListModel getClientList(String excludeClientId) {
		// An empty company string means no company filter in getClientListInCompanyGroup, so this
		// returns every non-deleted customer except the one whose UUID equals excludeClientId,
		// grouped by initial letter.
		return getClientListInCompanyGroup("", excludeClientId);
	}

	/**
	 * 获得客户列表
	 */
	@Override
	public ClientListModel getClientList() {
		// Both filters are empty here, so the result is the full grouped list of all non-deleted
		// customers, with header items and the '#' section built by getClientListInCompanyGroup.
		return getClientListInCompanyGroup("", "");
	}

	/**
	 * 获得联系人总数
	 */
	@Override
	public long getClientCount() {
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		// Soft-deleted rows (status 4) are left out of the count, which matches the status filter
		// used by every list and lookup in this class, so the count agrees with the length of the
		// full list minus its header items.
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		return builder.count();
	}

	/**
	 * 获得公司列表
	 */
	@Override
	public ClientCompanyModel getCompanyList() {
		ClientCompanyModel companyModel = new ClientCompanyModel();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		// The raw SQL groups non-deleted rows by company so each distinct company name comes back
		// as one representative row, whose CompanySpell then decides the section letter. The order
		// by raw company name is only the scan order; the final order comes from the section sort
		// after the loop.
		Query<KMCustomer> items = kmCustomerDao.queryRawCreate(" WHERE " + KMCustomerDao.Properties.Status.columnName + " != 4 GROUP BY " + KMCustomerDao.Properties.Company.columnName + " ORDER BY " + KMCustomerDao.Properties.Company.columnName);

		List<String> titleList = new ArrayList<>();
		List<ModelCompanyListBean> modelCompanyListBeans = new ArrayList<>();
		// Companies whose initial is not a Latin letter are held here and appended after the
		// sorted list under a single '#' header, so they always appear at the end.
		List<ModelCompanyListBean> jinghao = new ArrayList<>();
		for (KMCustomer groupItem : items.list()) {
			// The group whose company is null or empty is skipped, so customers without a company
			// never produce a company entry.
			if (!TextUtils.isEmpty(groupItem.getCompany())) {
				QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
				builder.where(KMCustomerDao.Properties.Status.notEq(4));
				builder.where(KMCustomerDao.Properties.Company.eq(groupItem.getCompany()));

				// A second query per company counts its non-deleted customers, so the method runs
				// one count query for each distinct company name returned by the grouping query.
				long count = builder.buildCount().count();

				// A company with no CompanySpell gets no entry at all, even though its count was
				// already computed above.
				if (!TextUtils.isEmpty(groupItem.getCompanySpell())) {

					char initial = groupItem.getCompanySpell().toUpperCase().charAt(0);
					// The regex removes the whole string only when it consists of Latin letters,
					// so any leftover means the initial is not A-Z and it becomes '#'. Example:
					// spelling "beijing" gives 'B', which is kept; spelling "3m" gives '3', which
					// becomes '#'.
					if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() != 0) {
						initial = '#';
					}
					// A header item (type 1) is added the first time a letter is seen. The inner
					// check rejects '#', so no '#' header is made here; that one header is added
					// once after sorting.
					if (!titleList.contains(String.valueOf(initial))) {
						if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() == 0) {

							ModelCompanyListBean modelCompanyListBean = new ModelCompanyListBean();
							modelCompanyListBean.type = 1;
							modelCompanyListBean.section = String.valueOf(initial).toUpperCase().toString();
							modelCompanyListBeans.add(modelCompanyListBean);
							titleList.add(String.valueOf(initial));
						}
					}

					// Each company becomes a type 0 item carrying its name, its customer count and
					// its section letter; '#' items go to the separate list, letter items straight
					// into the main list.
					if (initial == '#') {
						ModelCompanyListBean modelCompanyListBean = new ModelCompanyListBean();
						modelCompanyListBean.type = 0;
						modelCompanyListBean.clientCount = count;
						modelCompanyListBean.companyName = groupItem.getCompany();
						modelCompanyListBean.section = String.valueOf(initial);
						jinghao.add(modelCompanyListBean);
					} else {
						ModelCompanyListBean modelCompanyListBean = new ModelCompanyListBean();
						modelCompanyListBean.type = 0;
						modelCompanyListBean.clientCount = count;
						modelCompanyListBean.companyName = groupItem.getCompany();
						modelCompanyListBean.section = String.valueOf(initial);
						modelCompanyListBeans.add(modelCompanyListBean);
					}

				}
			}
		}
		// Titles sort alphabetically with '#' last. Items sort by section only; Collections.sort
		// is stable and each header was added before any item of its letter, so a header stays
		// first in its section and companies keep their scan order inside it.
		Collections.sort(titleList, new PinyinStringComparator());
		Collections.sort(modelCompanyListBeans, new PinyinCompanyComparator());
		// Only when '#' companies exist are a '#' header, those companies and a '#' title
		// appended, so both the index titles and the item list end with the '#' section.
		if (jinghao.size() > 0) {
			ModelCompanyListBean modelClientListBean = new ModelCompanyListBean();
			modelClientListBean.type = 1;
			modelClientListBean.section = "#";
			modelCompanyListBeans.add(modelClientListBean);
			modelCompanyListBeans.addAll(jinghao);
			titleList.add("#");
		}
		companyModel.titles = titleList;
		companyModel.items = modelCompanyListBeans;
		return companyModel;
	}

	/**
	 * Plain search returning raw KMCustomer entities rather than list beans; it matches any
	 * non-deleted customer whose name, name pinyin, company, company pinyin or telephone JSON
	 * contains the term.
	 */
	@Override
	public List<KMCustomer> searchClient(String name) {
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		StringBuilder searchValue = new StringBuilder();
		// The term is wrapped in % for a substring LIKE match; a % or _ inside the user's text
		// also acts as a LIKE wildcard because it is passed through unchanged.
		searchValue.append("%").append(name).append("%");
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;
		Property Telephone = KMCustomerDao.Properties.Telephone;
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// The status filter is ANDed with the OR of the five LIKE conditions, so a row matches
		// when any one column contains the term. Example: term "zh" matches a customer whose
		// NameSpell holds "zhang" even if FullName holds Chinese characters.
		builder.whereOr(FullName.like(searchValue.toString()), NameSpell.like(searchValue.toString()), Company.like(searchValue.toString()), CompanySpell.like(searchValue.toString()), Telephone.like(searchValue.toString()));

		List<KMCustomer> temp = new ArrayList<>();
		List<KMCustomer> sreachList = new ArrayList<>();

		List<KMCustomer> customers = builder.build().list();
		// The results are copied into a fresh list; an empty query result yields an empty list
		// rather than null.
		if (customers != null && customers.size() > 0) {
			sreachList.addAll(customers);
		}
		return sreachList;
	}

	/**
	 * 获得公司分组联系人列表
	 */
	@Override
	public ClientListModel getClientListInCompanyGroup(String Company, String excludeClientId) {
		ClientListModel clientListModel = new ClientListModel();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// An empty or null company means no company filter, and an empty or null excluded id means
		// no UUID filter, so callers pass "" to disable either one.
		if (!TextUtils.isEmpty(Company)) {
			builder.where(KMCustomerDao.Properties.Company.eq(Company));
		}
		if (!TextUtils.isEmpty(excludeClientId)) {
			builder.where(KMCustomerDao.Properties.UUID.notEq(excludeClientId));
		}
		// Ordering by NameSpell gives an alphabetical scan order; the final order of sections
		// still comes from the section sort after the loop, while items inside a section keep this
		// order.
		Query<KMCustomer> query = builder.orderAsc(KMCustomerDao.Properties.NameSpell).build();

		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
		List<ModelClientListBean> jinghao = new ArrayList<>();
		List<String> titleList = new ArrayList<>();
		for (KMCustomer kmCustomer : query.list()) {
			//首字母
			char initial = '\0';
			// The initial stays '\0' when no pinyin can be derived; '\0' fails the letter regex
			// and so lands in '#'. Otherwise it comes from the pinyin of NameSpell when present,
			// else from the pinyin of FullName, converted again through PinYinUtils and uppercased
			// to its first character.
			if (TextUtils.isEmpty(kmCustomer.getNameSpell())) {
				if (!TextUtils.isEmpty(kmCustomer.getFullName())) {
					String pinyin = PinYinUtils.convertChineseToPinyin(kmCustomer.getFullName());
					if (!TextUtils.isEmpty(pinyin)) {
						initial = pinyin.toUpperCase().charAt(0);
					}
				}
			} else {

				String pinyin = PinYinUtils.convertChineseToPinyin(kmCustomer.getNameSpell());
				if (!TextUtils.isEmpty(pinyin)) {
					initial = pinyin.toUpperCase().charAt(0);
				}
			}
			// Same letter test as in getCompanyList: anything other than A-Z after uppercasing
			// becomes '#'. Example: NameSpell "li" gives 'L'; a name starting with a digit gives
			// '#'.
			if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() != 0) {
				initial = '#';
			}
			// A header item is created once per letter, the first time a customer with that
			// initial is met; '#' is refused here so its single header can be appended at the end.
			if (!titleList.contains(String.valueOf(initial))) {
				if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() == 0) {

					ModelClientListBean modelClientListBean = new ModelClientListBean();
					modelClientListBean.type = 1;
					modelClientListBean.section = String.valueOf(initial).toUpperCase().toString();
					modelClientListBeanList.add(modelClientListBean);
					titleList.add(String.valueOf(initial));
				}
			}

			// Customers in the '#' section are collected separately so they can be appended after
			// the sorted letter sections.
			if (initial == '#') {
				ModelClientListBean modelClientListBean = new ModelClientListBean();
				modelClientListBean.type = 0;
				modelClientListBean.clientId = kmCustomer.getUUID();
				modelClientListBean.clientName = kmCustomer.getFullName();
				modelClientListBean.clientCompany = kmCustomer.getCompany();
				modelClientListBean.avatar = kmCustomer.getAvatar();
				modelClientListBean.isStar = kmCustomer.getPriority();
				modelClientListBean.flag = kmCustomer.getCategory();
				modelClientListBean.section = String.valueOf(initial);

				// Telephone holds the JSON array written by addCustomer; newlines are stripped
				// before Gson parses it into a list of string maps. Example: [{"Default":"12345"}]
				// gives phoneNum "12345".
				String phones = kmCustomer.getTelephone().replace("\n", "");

				if (!TextUtils.isEmpty(phones)) {
					List<Map<String, String>> listMap = new Gson().fromJson(phones, new TypeToken<List<Map<String, String>>>() {
					}.getType());
					// Only the first value of the first map is shown; an empty array leaves
					// phoneNum unset, and an empty Telephone string skips parsing altogether.
					if (listMap.size() > 0) {
						Map<String, String> stringMap = listMap.get(0);
						Object o = stringMap.values().toArray()[0];
						modelClientListBean.phoneNum = o.toString();
					}
				}
				jinghao.add(modelClientListBean);
			} else {
				ModelClientListBean modelClientListBean = new ModelClientListBean();
				modelClientListBean.type = 0;
				modelClientListBean.clientId = kmCustomer.getUUID();
				modelClientListBean.clientName = kmCustomer.getFullName();
				modelClientListBean.clientCompany = kmCustomer.getCompany();
				modelClientListBean.avatar = kmCustomer.getAvatar();
				modelClientListBean.isStar = kmCustomer.getPriority();
				modelClientListBean.flag = kmCustomer.getCategory();
				modelClientListBean.section = String.valueOf(initial);

				String phones = kmCustomer.getTelephone().replace("\n", "");

				if (!TextUtils.isEmpty(phones)) {
					List<Map<String, String>> listMap = new Gson().fromJson(phones, new TypeToken<List<Map<String, String>>>() {
					}.getType());
					if (listMap.size() > 0) {
						Map<String, String> stringMap = listMap.get(0);
						Object o = stringMap.values().toArray()[0];
						modelClientListBean.phoneNum = o.toString();
					}
				}
				modelClientListBeanList.add(modelClientListBean);
			}


		}
		// Titles put '#' last and items sort by section; the stable sort keeps each header ahead
		// of its items and keeps the NameSpell order inside a section.
		Collections.sort(titleList, new PinyinStringComparator());
		Collections.sort(modelClientListBeanList, new PinyinComparator());
		// The '#' header, its customers and the '#' title are appended only when such customers
		// exist, so the list always ends with the '#' section when it is present.
		if (jinghao.size() > 0) {
			ModelClientListBean modelClientListBean = new ModelClientListBean();
			modelClientListBean.type = 1;
			modelClientListBean.section = "#";
			modelClientListBeanList.add(modelClientListBean);
			modelClientListBeanList.addAll(jinghao);
			titleList.add("#");
		}
		clientListModel.titles = titleList;
		clientListModel.items = modelClientListBeanList;
		return clientListModel;
	}

	/**
	 * 排除在公司外分组联系人列表
	 */
	@Override
	public ClientListModel getClientListOutCompanyGroup(String Company) {
		ClientListModel clientListModel = new ClientListModel();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// Customers outside the company are those with a different company or no company at all.
		// The isNull branch is needed because in SQL an inequality with NULL is never true, so
		// company-less customers would otherwise drop out. An empty argument keeps every
		// non-deleted customer.
		if (!TextUtils.isEmpty(Company)) {
			builder.whereOr(KMCustomerDao.Properties.Company.notEq(Company), KMCustomerDao.Properties.Company.isNull());
		}

		Query<KMCustomer> query = builder.orderAsc(KMCustomerDao.Properties.NameSpell).build();

		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
		List<ModelClientListBean> jinghao = new ArrayList<>();
		List<String> titleList = new ArrayList<>();
		for (KMCustomer kmCustomer : query.list()) {
			//首字母
			char initial = '\0';
			// The initial is derived with the same rules as the in-company list: pinyin of
			// NameSpell, else of FullName, uppercased, with '#' for anything that is not A-Z.
			if (TextUtils.isEmpty(kmCustomer.getNameSpell())) {
				if (!TextUtils.isEmpty(kmCustomer.getFullName())) {
					String pinyin = PinYinUtils.convertChineseToPinyin(kmCustomer.getFullName());
					if (!TextUtils.isEmpty(pinyin)) {
						initial = pinyin.toUpperCase().charAt(0);
					}
				}
			} else {
				String pinyin = PinYinUtils.convertChineseToPinyin(kmCustomer.getNameSpell());
				if (!TextUtils.isEmpty(pinyin)) {
					initial = pinyin.toUpperCase().charAt(0);
				}
			}

			if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() != 0) {
				initial = '#';
			}
			if (!titleList.contains(String.valueOf(initial))) {
				if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() == 0) {

					ModelClientListBean modelClientListBean = new ModelClientListBean();
					modelClientListBean.type = 1;
					modelClientListBean.section = String.valueOf(initial).toUpperCase().toString();
					modelClientListBeanList.add(modelClientListBean);
					titleList.add(String.valueOf(initial));
				}
			}

			// Unlike getClientListInCompanyGroup, items here carry no phone number; only id, name,
			// company, avatar, star flag, category and section are filled.
			if (initial == '#') {
				ModelClientListBean modelClientListBean = new ModelClientListBean();
				modelClientListBean.type = 0;
				modelClientListBean.clientId = kmCustomer.getUUID();
				modelClientListBean.clientName = kmCustomer.getFullName();
				modelClientListBean.clientCompany = kmCustomer.getCompany();
				modelClientListBean.avatar = kmCustomer.getAvatar();
				modelClientListBean.isStar = kmCustomer.getPriority();
				modelClientListBean.flag = kmCustomer.getCategory();
				modelClientListBean.section = String.valueOf(initial);
				jinghao.add(modelClientListBean);
			} else {

				ModelClientListBean modelClientListBean = new ModelClientListBean();
				modelClientListBean.type = 0;
				modelClientListBean.clientId = kmCustomer.getUUID();
				modelClientListBean.clientName = kmCustomer.getFullName();
				modelClientListBean.clientCompany = kmCustomer.getCompany();
				modelClientListBean.avatar = kmCustomer.getAvatar();
				modelClientListBean.isStar = kmCustomer.getPriority();
				modelClientListBean.flag = kmCustomer.getCategory();
				modelClientListBean.section = String.valueOf(initial);
				modelClientListBeanList.add(modelClientListBean);
			}


		}
		// Same ordering as the in-company list: titles with '#' last, items by section with
		// headers kept first by the stable sort, then the '#' block appended.
		Collections.sort(titleList, new PinyinStringComparator());
		Collections.sort(modelClientListBeanList, new PinyinComparator());
		if (jinghao.size() > 0) {
			ModelClientListBean modelClientListBean = new ModelClientListBean();
			modelClientListBean.type = 1;
			modelClientListBean.section = "#";
			modelClientListBeanList.add(modelClientListBean);
			modelClientListBeanList.addAll(jinghao);
			titleList.add("#");
		}
		clientListModel.titles = titleList;
		clientListModel.items = modelClientListBeanList;
		return clientListModel;
	}


	/**
	 * 搜索在公司外分组联系人列表
	 */
	@Override
	public List<ModelClientListBean> searchClientListOutCompanyGroup(String value, String comp) {

		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		StringBuilder searchValue = new StringBuilder();
		searchValue.append("%").append(value).append("%");
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;
		Property Telephone = KMCustomerDao.Properties.Telephone;
		Property Tags = KMCustomerDao.Properties.Tags;
		// The status and company filters are ANDed with the OR of six LIKE conditions, which here
		// also include the Tags column, so a customer whose tags text contains the term matches
		// too.
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		builder.where(KMCustomerDao.Properties.Company.notEq(comp));
		builder.whereOr(Tags.like(searchValue.toString()), FullName.like(searchValue.toString()), NameSpell.like(searchValue.toString()), Company.like(searchValue.toString()), CompanySpell.like(searchValue.toString()), Telephone.like(searchValue.toString()));

		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();

		List<KMCustomer> customers = builder.build().list();
		// The result is flat in database order with no header items; type and section keep the
		// bean's defaults and no phone number is filled.
		for (KMCustomer kmCustomer : customers) {
			ModelClientListBean modelClientListBean = new ModelClientListBean();
			modelClientListBean.clientId = kmCustomer.getUUID();
			modelClientListBean.clientName = kmCustomer.getFullName();
			modelClientListBean.clientCompany = kmCustomer.getCompany();
			modelClientListBean.avatar = kmCustomer.getAvatar();
			modelClientListBean.isStar = kmCustomer.getPriority();
			modelClientListBean.flag = kmCustomer.getCategory();
			modelClientListBeanList.add(modelClientListBean);
		}
		return modelClientListBeanList;
	}


	/**
	 * 获得公司不分组联系人列表
	 */
	@Override
	public List<ModelClientListBean> getClientListInCompanyNoGroup(String Company) {
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// An empty company adds no company filter, so this then returns every non-deleted
		// customer.
		if (!TextUtils.isEmpty(Company)) {
			builder.where(KMCustomerDao.Properties.Company.eq(Company));
		}
		Query<KMCustomer> query = builder.orderAsc(KMCustomerDao.Properties.NameSpell).build();

		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
		// Each customer becomes a type 0 item in NameSpell order, with no section headers, no '#'
		// grouping and no phone number.
		for (KMCustomer kmCustomer : query.list()) {

			ModelClientListBean modelClientListBean = new ModelClientListBean();
			modelClientListBean.type = 0;
			modelClientListBean.clientId = kmCustomer.getUUID();
			modelClientListBean.clientName = kmCustomer.getFullName();
			modelClientListBean.clientCompany = kmCustomer.getCompany();
			modelClientListBean.avatar = kmCustomer.getAvatar();
			modelClientListBean.isStar = kmCustomer.getPriority();
			modelClientListBean.flag = kmCustomer.getCategory();
			modelClientListBeanList.add(modelClientListBean);
		}
		return modelClientListBeanList;
	}

	/**
	 * 获取最近联系客户数量
	 */
	@Override
	public int getRecentlyClientCount() {
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// A customer counts as recent when its LUpdateTime is later than the value returned by
		// TimeUtils.getLastMonth(); the long count is cast to int.
		builder.where(KMCustomerDao.Properties.LUpdateTime.gt(TimeUtils.getLastMonth()));
		int count = (int) builder.count();
		return count;
	}

	/**
	 * 近期客户列表
	 */
	@Override
	public List<ModelClientRecentlyListBean> getRecentlyClientList() {
		List<ModelClientRecentlyListBean> modelClientRecentlyListBeanList = new ArrayList<>();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		// The feed starts from customers updated since TimeUtils.getLastMonth(), newest first;
		// each one is then checked against its latest note and schedule to decide which event it
		// shows.
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		builder.where(KMCustomerDao.Properties.LUpdateTime.gt(TimeUtils.getLastMonth()));
		builder.orderDesc(KMCustomerDao.Properties.LUpdateTime);
		List<KMCustomer> kmCustomers = builder.build().list();

		//获取笔记数据
		KMNoteDao noteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
		QueryBuilder<KMNote> queryBuilder = noteDao.queryBuilder();
		// CustomerID.eq(null) only reserves parameter slot 0; the built query is re-run for each
		// customer with setParameter(0, uuid), so the query is built once instead of once per
		// customer.
		queryBuilder.where(KMNoteDao.Properties.CustomerID.eq(null));
		queryBuilder.where(KMNoteDao.Properties.Status.notEq(4));
		// Ordering by LUpdateTime descending with limit(1) returns only the customer's latest
		// non-deleted note, so unique() sees at most one row.
		Query<KMNote> query = queryBuilder.orderDesc(KMNoteDao.Properties.LUpdateTime).limit(1).build();

		//日程安排
		KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
		QueryBuilder<KMSchedule> kmScheduleQueryBuilder = kmScheduleDao.queryBuilder();
		// The schedule query uses the same placeholder pattern: slot 0 is bound to each customer's
		// UUID and limit(1) keeps the latest non-deleted schedule.
		kmScheduleQueryBuilder.where(KMScheduleDao.Properties.CustomerID.eq(null));
		kmScheduleQueryBuilder.where(KMScheduleDao.Properties.Status.notEq(4));
		Query<KMSchedule> querykmSchedule = kmScheduleQueryBuilder.orderDesc(KMScheduleDao.Properties.LUpdateTime).limit(1).build();
		for (KMCustomer item : kmCustomers) {
			long customerTime;
			int type = 0;//默认客户自己更新 0.客户  1.笔记 2.日程
			// customerTime starts at the customer's own update time and is raised to a later note
			// or schedule time. The comparisons use <=, so on a tie a note beats the customer and
			// a schedule beats both. Example: customer 100, note 100, schedule 90 gives type 1
			// with time 100.
			customerTime = item.getLUpdateTime().getTime();
			//获取最新笔记时间
			query.setParameter(0, item.getUUID());
			KMNote kmNote = query.unique();
			if (kmNote != null) {
				long noteTime = kmNote.getLUpdateTime().getTime();
				// Only a note at or after the current candidate time switches the entry to a note;
				// an older note leaves type 0 and the customer's time.
				if (customerTime <= noteTime) {
					type = 1;//修改为笔记更新
					customerTime = noteTime;
				}
			}
			//获取日程
			querykmSchedule.setParameter(0, item.getUUID());
			KMSchedule kmSchedule = querykmSchedule.unique();
			if (kmSchedule != null) {
				long scheduleTime = kmSchedule.getLUpdateTime().getTime();
				if (customerTime <= scheduleTime) {
					type = 2;//修改为日程更新
					customerTime = scheduleTime;
				}
			}
			//组装数据
			ModelClientRecentlyListBean modelClientRecentlyListBean = new ModelClientRecentlyListBean();
			modelClientRecentlyListBean.clientId = item.getUUID();
			modelClientRecentlyListBean.clientName = item.getFullName();
			modelClientRecentlyListBean.avatar = item.getAvatar();
			modelClientRecentlyListBean.isStar = item.getPriority();
			modelClientRecentlyListBean.flag = item.getCategory();
			modelClientRecentlyListBean.company = item.getCompany();
			// The first stored phone value becomes phoneNum, parsed from the Telephone JSON in the
			// same way as in the grouped list.
			String phones = item.getTelephone().replace("\n", "");

			if (!TextUtils.isEmpty(phones)) {
				List<Map<String, String>> listMap = new Gson().fromJson(phones, new TypeToken<List<Map<String, String>>>() {
				}.getType());
				if (listMap.size() > 0) {
					Map<String, String> stringMap = listMap.get(0);
					Object o = stringMap.values().toArray()[0];
					modelClientRecentlyListBean.phoneNum = o.toString();
				}
			}
			//联系方式
			switch (type) {
				// A plain customer update becomes feed code 7 with empty content and the
				// customer's own update time.
				case 0:
					modelClientRecentlyListBean.contactType = 7;//客户信息更新
					modelClientRecentlyListBean.contactTime = customerTime;
					modelClientRecentlyListBean.contactContent = "";
					break;
				case 1:
					//获取再次细化笔记类型
					switch (kmNote.getNoteType()) {
						// Note type 1 maps to code 5; types 2 and 3 look up the note's contact row
						// and map its contact type 1, 2, 4 to codes 2, 3, 4; types 4, 5 and 7 map
						// to code 6. Any other value leaves contactType at the bean's default.
						case 1:
							modelClientRecentlyListBean.contactType = 5;//其它
							break;
						case 2://跟客户面谈
						case 3://回复客户
							// Two chained where calls select the non-deleted note-contact row for
							// this note's UUID, and unique() expects at most one such row.
							QueryBuilder<KMNoteContact> kmNoteContactQueryBuilder = KemaiApplication.getKemaiDB().getKMNoteContactDao().queryBuilder().where(KMNoteContactDao.Properties.Status.notEq(4));
							KMNoteContact kmNoteContact = kmNoteContactQueryBuilder.where(KMNoteContactDao.Properties.NoteID.eq(kmNote.getUUID())).unique();
							//通谈话方式
							switch (kmNoteContact.getContactType()) {
								case 1://电话
									modelClientRecentlyListBean.contactType = 2;
									break;
								case 2://短信
									modelClientRecentlyListBean.contactType = 3;
									break;
								case 4://邮件
									modelClientRecentlyListBean.contactType = 4;
									break;
							}
							break;
						case 4://邮件往来
						case 5://电话往来
						case 7://IM聊天
							modelClientRecentlyListBean.contactType = 6;//互动记录
							break;
					}
					// For notes the time is the note's update time and the content is the note
					// text, with an empty string when the note has none.
					modelClientRecentlyListBean.contactTime = customerTime;
					modelClientRecentlyListBean.contactContent =kmNote.getNoteContent() == null ? "" : kmNote.getNoteContent();
					break;
				case 2:
					modelClientRecentlyListBean.contactType = 1;//日程更新
					modelClientRecentlyListBean.contactTime = customerTime;
					// For schedules the feed code is 1 and the content is the schedule's title.
					modelClientRecentlyListBean.contactContent = kmSchedule.getScheduleTitle();
					break;
			}
			modelClientRecentlyListBeanList.add(modelClientRecentlyListBean);
		}
		//按联系时间倒序排列
		Collections.sort(modelClientRecentlyListBeanList, new Comparator<ModelClientRecentlyListBean>() {
			// The list is re-sorted after the loop because contactTime may now come from a note or
			// schedule, so the database order by customer LUpdateTime no longer matches the
			// displayed time.
			@Override
			public int compare(ModelClientRecentlyListBean lhs, ModelClientRecentlyListBean rhs) {
				// Later times come first, and equal times compare as equal.
				return lhs.contactTime < rhs.contactTime ? 1 : (lhs.contactTime > rhs.contactTime ? -1 : 0);
			}
		});
		return modelClientRecentlyListBeanList;
	}


	/**
	 * 获取最近添加联系人数据
	 *
	 * @return
	 */
	@Override
	public List<ModelClientRecentlyListBean> getNewRecentlyClientList() {
		// Same feed as getRecentlyClientList with a fourth kind, type 3, for customers not changed
		// since they were created; its feed code then depends on how the customer was added.
		List<ModelClientRecentlyListBean> modelClientRecentlyListBeanList = new ArrayList<>();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		builder.where(KMCustomerDao.Properties.LUpdateTime.gt(TimeUtils.getLastMonth()));
		builder.orderDesc(KMCustomerDao.Properties.LUpdateTime);
		List<KMCustomer> kmCustomers = builder.build().list();

		//获取笔记数据
		KMNoteDao noteDao = KemaiApplication.getKemaiDB().getKMNoteDao();
		QueryBuilder<KMNote> queryBuilder = noteDao.queryBuilder();
		queryBuilder.where(KMNoteDao.Properties.CustomerID.eq(null));
		queryBuilder.where(KMNoteDao.Properties.Status.notEq(4));
		Query<KMNote> query = queryBuilder.orderDesc(KMNoteDao.Properties.LUpdateTime).limit(1).build();

		//日程安排
		KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
		QueryBuilder<KMSchedule> kmScheduleQueryBuilder = kmScheduleDao.queryBuilder();
		kmScheduleQueryBuilder.where(KMScheduleDao.Properties.CustomerID.eq(null));
		kmScheduleQueryBuilder.where(KMScheduleDao.Properties.Status.notEq(4));
		Query<KMSchedule> querykmSchedule = kmScheduleQueryBuilder.orderDesc(KMScheduleDao.Properties.LUpdateTime).limit(1).build();
		for (KMCustomer item : kmCustomers) {
			long customerTime;
			int type = 0;//默认客户自己更新 0.客户  1.笔记 2.日程 3.新添加
			//判断是否为新添加的客户
			if (item.getLUpdateTime().getTime() == item.getLCreateTime().getTime()) {
				// A customer whose LUpdateTime equals its LCreateTime counts as newly added.
				// addCustomer writes both from one lTime, so they match until an edit or another
				// update rewrites LUpdateTime.
				type = 3;//添加的联系人
				customerTime = item.getLCreateTime().getTime();
			} else {
				customerTime = item.getLUpdateTime().getTime();
			}
			//获取最新笔记时间
			query.setParameter(0, item.getUUID());
			KMNote kmNote = query.unique();
			if (kmNote != null) {
				long noteTime = kmNote.getLUpdateTime().getTime();
				// A note or schedule at or after the creation time still overrides type 3, so a
				// new customer who already has a note shows as a note entry instead.
				if (customerTime <= noteTime) {
					type = 1;//修改为笔记更新
					customerTime = noteTime;
				}
			}
			//获取日程
			querykmSchedule.setParameter(0, item.getUUID());
			KMSchedule kmSchedule = querykmSchedule.unique();
			if (kmSchedule != null) {
				long scheduleTime = kmSchedule.getLUpdateTime().getTime();
				if (customerTime <= scheduleTime) {
					type = 2;//修改为日程更新
					customerTime = scheduleTime;
				}
			}
			//组装数据
			ModelClientRecentlyListBean modelClientRecentlyListBean = new ModelClientRecentlyListBean();
			modelClientRecentlyListBean.clientId = item.getUUID();
			modelClientRecentlyListBean.clientName = item.getFullName();
			modelClientRecentlyListBean.avatar = item.getAvatar();
			modelClientRecentlyListBean.isStar = item.getPriority();
			modelClientRecentlyListBean.flag = item.getCategory();
			modelClientRecentlyListBean.company = item.getCompany();
			String phones = item.getTelephone().replace("\n", "");

			if (!TextUtils.isEmpty(phones)) {
				List<Map<String, String>> listMap = new Gson().fromJson(phones, new TypeToken<List<Map<String, String>>>() {
				}.getType());
				if (listMap.size() > 0) {
					Map<String, String> stringMap = listMap.get(0);
					Object o = stringMap.values().toArray()[0];
					modelClientRecentlyListBean.phoneNum = o.toString();
				}
			}
			//联系方式
			switch (type) {
				case 0:
					modelClientRecentlyListBean.contactType = 7;//客户信息更新
					modelClientRecentlyListBean.contactTime = customerTime;
					modelClientRecentlyListBean.contactContent = "";
					break;
				case 1:
					//获取再次细化笔记类型
					switch (kmNote.getNoteType()) {
						case 1:
							modelClientRecentlyListBean.contactType = 5;//其它
							break;
						case 2://跟客户面谈
						case 3://回复客户
							QueryBuilder<KMNoteContact> kmNoteContactQueryBuilder = KemaiApplication.getKemaiDB().getKMNoteContactDao().queryBuilder().where(KMNoteContactDao.Properties.Status.notEq(4));
							KMNoteContact kmNoteContact = kmNoteContactQueryBuilder.where(KMNoteContactDao.Properties.NoteID.eq(kmNote.getUUID())).unique();
							//通谈话方式
							switch (kmNoteContact.getContactType()) {
								case 1://电话
									modelClientRecentlyListBean.contactType = 2;
									break;
								case 2://短信
									modelClientRecentlyListBean.contactType = 3;
									break;
								case 4://邮件
									modelClientRecentlyListBean.contactType = 4;
									break;
							}
							break;
						case 4://邮件往来
						case 5://电话往来
						case 7://IM聊天
							modelClientRecentlyListBean.contactType = 6;//互动记录
							break;
					}
					modelClientRecentlyListBean.contactTime = customerTime;
					modelClientRecentlyListBean.contactContent =kmNote.getNoteContent() == null ? "" : kmNote.getNoteContent();
					break;
				case 2:
					modelClientRecentlyListBean.contactType = 1;//日程更新
					modelClientRecentlyListBean.contactTime = customerTime;
					modelClientRecentlyListBean.contactContent = kmSchedule.getScheduleTitle();
					break;
				// AddMethod 0, 1 and 2 map to feed codes 9, 8 and 10 with empty content; any other
				// AddMethod leaves contactType and contactTime at the bean's defaults.
				case 3:
					//判断添加客户最新状态
					switch (item.getAddMethod()) {
						case 0://手动添加
							modelClientRecentlyListBean.contactType = 9;//手动添加
							modelClientRecentlyListBean.contactTime = customerTime;
							modelClientRecentlyListBean.contactContent = "";
							break;
						case 1://通讯录添加
							modelClientRecentlyListBean.contactType = 8;//通讯录添加
							modelClientRecentlyListBean.contactTime = customerTime;
							modelClientRecentlyListBean.contactContent = "";
							break;
						case 2://名片夹添加
							modelClientRecentlyListBean.contactType = 10;//名片夹添加
							modelClientRecentlyListBean.contactTime = customerTime;
							modelClientRecentlyListBean.contactContent = "";
							break;
					}
					break;
			}
			modelClientRecentlyListBeanList.add(modelClientRecentlyListBean);
		}
		//按联系时间倒序排列
		Collections.sort(modelClientRecentlyListBeanList, new Comparator<ModelClientRecentlyListBean>() {
			@Override
			public int compare(ModelClientRecentlyListBean lhs, ModelClientRecentlyListBean rhs) {
				// Later contactTime sorts first, matching the descending order used by
				// getRecentlyClientList.
				return lhs.contactTime < rhs.contactTime ? 1 : -1;
			}
		});
		return modelClientRecentlyListBeanList;
	}

	/**
	 * 添加客户
	 */
	@Override
	public KMCustomer addCustomer(AddCustomerModel addCustomerModel) {
		// The model is checked with checkNotNull before any DAO is fetched or the transaction is
		// opened.
		J2WCheckUtils.checkNotNull(addCustomerModel, "添加客户实体类不能为空~");
		KMCustomer kmCustomer;
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");
			//初始化对象
			ICycleDB ICycleDB = new CycleDB();
			// All DAOs come from the same application database session, so their inserts below
			// take part in the single transaction opened on its database.
			KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
			KMCustomerAlternateBirthdayDao kmCustomerAlternateBirthdayDao = KemaiApplication.getKemaiDB().getKMCustomerAlternateBirthdayDao();
			KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
			KMCustomerImportantDao kmCustomerImportantDao = KemaiApplication.getKemaiDB().getKMCustomerImportantDao();
			CTRelationshipDao ctRelationshipDao = KemaiApplication.getKemaiDB().getCTRelationshipDao();
			CTTagDao ctTagDao = KemaiApplication.getKemaiDB().getCTTagDao();
			Gson gson = new Gson();

			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();

			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			//封装联系人实体类
			kmCustomer = new KMCustomer();
			// A random UUID is the customer's key. Child rows, the copied avatar file, the local
			// image record and the cycle group entry are all keyed by it, so it is set before any
			// of them is written.
			kmCustomer.setUUID(UUID.randomUUID().toString());
			// The whole name goes into both LastName and FullName with FirstName empty; NameSpell
			// holds its pinyin, which the list methods use for ordering and section letters.
			kmCustomer.setLastName(addCustomerModel.name);
			kmCustomer.setFirstName("");
			kmCustomer.setFullName(addCustomerModel.name);
			kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(addCustomerModel.name));//联系人条件拼音
			kmCustomer.setNickName(addCustomerModel.nickName);//昵称
			// Company and CompanySpell are set only for a non-empty company, so a customer without
			// one keeps them unset, and getCompanyList then skips that customer.
			if (!TextUtils.isEmpty(addCustomerModel.company)) {
				kmCustomer.setCompany(addCustomerModel.company);
				kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(addCustomerModel.company));//联系人公司拼音
			}
			kmCustomer.setDepartment(addCustomerModel.department);
			kmCustomer.setPost(addCustomerModel.job);
			// A picked image is copied into app storage in a file named from the customer UUID,
			// per the steps below. The stored avatar is the copy's absolute path with the default
			// root prefix removed, so the column holds a relative path, and the same value is
			// recorded as a local image.
			if (!TextUtils.isEmpty(addCustomerModel.avatar)) {//如果头像路径不为空
				//1.取得旧文件位置
				File file_from = ImageUtils.findKemaiFileFromAbsolute(addCustomerModel.avatar);
				//2.取得图片需要复制的文件位置
				File file_2 = ImageUtils.createKemaiFile(kmCustomer.getUUID());
				//3.复制图片到沙盒
				ImageUtils.copyPhoto(file_from, file_2);
				//4.获取截掉的部分
				String androidPathSub = ImageUtils.getDefaultPath();
				//5.存取到Customer字段中
				kmCustomer.setAvatar(file_2.getAbsolutePath().replace(androidPathSub, ""));
				//6.保存本地图片到 KMLocalImage
				LocalImageIDB localImage = new LocalImageDB();
				localImage.saveImage(kmCustomer.getUUID(), kmCustomer.getAvatar());
			}
			kmCustomer.setBirthday(addCustomerModel.birthday);//生日
			//更改拆分出
			if (StringUtils.isNotBlank(addCustomerModel.birthday)) {
				// Joda LocalDate parses the birthday in ISO form and splits it into separate
				// fields. Example: "1990-05-17" gives year 1990, month 5, day 17. A string in
				// another format throws, and the transaction ends without being marked successful.
				LocalDate localDate = LocalDate.parse(addCustomerModel.birthday);
				kmCustomer.setBirthdayYear(localDate.getYear());
				kmCustomer.setBirthdayMonth(localDate.getMonthOfYear());
				kmCustomer.setBirthdayDay(localDate.getDayOfMonth());
			}


			// Fields the add form does not collect are written as empty strings rather than left
			// unset.
			kmCustomer.setHobby("");//爱好
			kmCustomer.setTags("");//标签
			kmCustomer.setCardUUID("");//卡片
			kmCustomer.setExtend(addCustomerModel.remarks);//扩散备注
			kmCustomer.setPriority(0);//是否关注
			kmCustomer.setGender(addCustomerModel.gender);//性别
			kmCustomer.setAbRecordID("");//安卓id

			kmCustomer.setCategory(addCustomerModel.category);//分类

			kmCustomer.setNoteUpdateTime("");//笔记更新时间
			kmCustomer.setAnniversary("");//纪念日
			kmCustomer.setRelation("");//关联人
			kmCustomer.setSocialProfile("");//社交资料

			// Each list is stored as Gson JSON only when it is non-empty; otherwise an empty
			// string, which the readers treat as having no entries.
			if (addCustomerModel.phoneList != null && addCustomerModel.phoneList.size() > 0) {
				kmCustomer.setTelephone(gson.toJson(addCustomerModel.phoneList));
			} else {
				kmCustomer.setTelephone("");
			}
			if (addCustomerModel.emailList != null && addCustomerModel.emailList.size() > 0) {
				kmCustomer.setEmail(gson.toJson(addCustomerModel.emailList));
			} else {
				kmCustomer.setEmail("");
			}
			if (addCustomerModel.webUrlList != null && addCustomerModel.webUrlList.size() > 0) {
				kmCustomer.setURL(gson.toJson(addCustomerModel.webUrlList));
			} else {
				kmCustomer.setURL("");
			}
			if (addCustomerModel.accountList != null && addCustomerModel.accountList.size() > 0) {
				kmCustomer.setInstantMessage(gson.toJson(addCustomerModel.accountList));
			} else {
				kmCustomer.setInstantMessage("");
			}
			kmCustomer.setSelected(false);//是否选择
			kmCustomer.setCarName(addCustomerModel.carsInfo);
			kmCustomer.setDisposition(addCustomerModel.character);
			kmCustomer.setHoroscope(addCustomerModel.constellation);
			// The cycle group entry is written before the customer row itself is inserted, inside
			// the same transaction.
			ICycleDB.addCustomerToCycleGroup(kmCustomer.getUUID(), addCustomerModel.cycleGroupId);

			kmCustomer.setAddMethod(addCustomerModel.AddMethod);//添加方式 0-手动,1-通讯录,2-名片

			// CreateTime, UpdateTime and both Date fields all come from the single lTime taken
			// before the transaction, so create equals update, which getNewRecentlyClientList
			// relies on to flag new customers.
			kmCustomer.setCreateTime(lTime);
			kmCustomer.setUpdateTime(lTime);
			kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			// Status 0 marks a newly added row, as opposed to 2 for edited and 4 for deleted.
			kmCustomer.setStatus(0);
			//插入到数据库
			kmCustomerDao.insert(kmCustomer);
			//地址
			if (addCustomerModel.addressList != null && addCustomerModel.addressList.size() > 0) {
				// Each address gets its own UUID and points back to the customer through
				// CustomerID; the label comes from item.getValue() and the first street line goes
				// into Street.
				for (AddCustomerModel.Address item : addCustomerModel.addressList) {
					KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
					kmCustomerAddress.setUUID(UUID.randomUUID().toString());
					kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
					kmCustomerAddress.setLabel(item.getValue());
					kmCustomerAddress.setCountry(item.country);
					kmCustomerAddress.setState(item.province);
					kmCustomerAddress.setCity(item.city);
					kmCustomerAddress.setStreet(item.street_1);
					kmCustomerAddress.setPostcode(item.code);
					kmCustomerAddress.setCreateTime(lTime);
					kmCustomerAddress.setUpdateTime(lTime);
					kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerAddress.setStatus(0);
					//插入到数据库
					kmCustomerAddressDao.insert(kmCustomerAddress);
				}
			}
			//重要日期
			if (addCustomerModel.dateList != null && addCustomerModel.dateList.size() > 0) {
				// Each important date row gets the fixed label "重要日期" (important date); the title
				// and date text come straight from the model.
				for (AddCustomerModel.ImportantDate item : addCustomerModel.dateList) {
					KMCustomerImportant kmCustomerImportant = new KMCustomerImportant();
					kmCustomerImportant.setUUID(UUID.randomUUID().toString());
					kmCustomerImportant.setCustomerID(kmCustomer.getUUID());
					kmCustomerImportant.setLabel("重要日期");
					kmCustomerImportant.setTitle(item.title);
					kmCustomerImportant.setImportantDate(item.content);
					kmCustomerImportant.setCreateTime(lTime);
					kmCustomerImportant.setUpdateTime(lTime);
					kmCustomerImportant.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerImportant.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerImportant.setStatus(0);
					//插入到数据库
					kmCustomerImportantDao.insert(kmCustomerImportant);
				}
			}

			//关联人
			if (addCustomerModel.relationCustomerList != null && addCustomerModel.relationCustomerList.size() > 0) {
				// A relation is stored as a pair of mirror rows. One is owned by the new customer
				// (CustomerID new, SrcCustomerID the other, Title the other's name), the other is
				// owned by the other customer and points back with the new customer's name. Both
				// carry the same relation text, so each side's getClientRelation sees the link.
				for (AddCustomerModel.RelationCustomer relationCustomer : addCustomerModel.relationCustomerList) {
					KMCustomerRelationShip kmCustomerRelationShip = new KMCustomerRelationShip();
					kmCustomerRelationShip.setUUID(UUID.randomUUID().toString());
					kmCustomerRelationShip.setSrcCustomerID(relationCustomer.customerId);
					kmCustomerRelationShip.setCustomerID(kmCustomer.getUUID());
					kmCustomerRelationShip.setTitle(relationCustomer.customerName);
					kmCustomerRelationShip.setContent(relationCustomer.relation);
					kmCustomerRelationShip.setCreateTime(lTime);
					kmCustomerRelationShip.setUpdateTime(lTime);
					kmCustomerRelationShip.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip.setStatus(0);
					//插入到数据库
					kmCustomerRelationShipDao.insert(kmCustomerRelationShip);

					KMCustomerRelationShip kmCustomerRelationShip2 = new KMCustomerRelationShip();
					kmCustomerRelationShip2.setUUID(UUID.randomUUID().toString());
					kmCustomerRelationShip2.setCustomerID(relationCustomer.customerId);
					kmCustomerRelationShip2.setSrcCustomerID(kmCustomer.getUUID());
					kmCustomerRelationShip2.setTitle(kmCustomer.getFullName());
					kmCustomerRelationShip2.setContent(relationCustomer.relation);
					kmCustomerRelationShip2.setCreateTime(lTime);
					kmCustomerRelationShip2.setUpdateTime(lTime);
					kmCustomerRelationShip2.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip2.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip2.setStatus(0);
					//插入到数据库
					kmCustomerRelationShipDao.insert(kmCustomerRelationShip2);
				}
			} else {
				kmCustomer.setRelation("");
			}

			//标签  CTTag 标签表 CTRelationship 标签联系人 KMCustomer 联系人表
			if (addCustomerModel.labelList != null && addCustomerModel.labelList.size() > 0) {
				// The tag lookup by name is built once and re-run for each label with
				// setParameter(0, label); an existing non-deleted tag is reused, otherwise a new
				// tag row with its pinyin is inserted first.
				QueryBuilder<CTTag> queryBuilderCTTag = ctTagDao.queryBuilder();
				queryBuilderCTTag.where(CTTagDao.Properties.Name.eq(null));
				queryBuilderCTTag.where(CTTagDao.Properties.Status.notEq(4));
				Query<CTTag> queryCTTag = queryBuilderCTTag.build();
				for (AddCustomerModel.Label item : addCustomerModel.labelList) {
					queryCTTag.setParameter(0, item.label);
					List<CTTag> ctTagList = queryCTTag.list();
					// Taking the first row of list() instead of unique() lets the lookup work even
					// when several non-deleted tags share the same name.
					CTTag ctTag = ctTagList.isEmpty() ? null : ctTagList.get(0);
					if (ctTag == null) {
						ctTag = new CTTag();
						ctTag.setUUID(UUID.randomUUID().toString());
						ctTag.setName(item.label);
						ctTag.setSpell(PinYinUtils.convertChineseToPinyin(item.label));
						ctTag.setCreateTime(lTime);
						ctTag.setUpdateTime(lTime);
						ctTag.setLCreateTime(TimeUtils.getCurrentDate(lTime));
						ctTag.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						ctTag.setStatus(0);
						ctTagDao.insert(ctTag);
					}
					// One link row joins the tag's UUID to the customer's UUID for each label in
					// the list.
					CTRelationship ctRelationship = new CTRelationship();
					ctRelationship.setUUID(UUID.randomUUID().toString());
					ctRelationship.setTagID(ctTag.getUUID());
					ctRelationship.setCustomerID(kmCustomer.getUUID());
					ctRelationship.setCreateTime(lTime);
					ctRelationship.setUpdateTime(lTime);
					ctRelationship.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					ctRelationship.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					ctRelationship.setStatus(0);
					ctRelationshipDao.insert(ctRelationship);
				}
			}

			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			// The elapsed time is logged in whole seconds by integer division, so a run of 800 ms
			// logs 0.
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		// The returned entity is the inserted customer; when any step throws, the exception
		// propagates from the finally block path and this line is not reached.
		return kmCustomer;
	}


	/**
	 * 添加客户
	 */
	@Override
	public KMCustomer addCustomerReturnCustomer(AddCustomerModel addCustomerModel) {
		// Follows the same steps as addCustomer and returns the inserted customer in the same way;
		// the one stored difference is that the Tags column is filled from the model's label
		// string instead of being left empty.
		J2WCheckUtils.checkNotNull(addCustomerModel, "添加客户实体类不能为空~");
		KMCustomer kmCustomer;
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");
			//初始化对象
			ICycleDB ICycleDB = new CycleDB();
			KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
			KMCustomerAlternateBirthdayDao kmCustomerAlternateBirthdayDao = KemaiApplication.getKemaiDB().getKMCustomerAlternateBirthdayDao();
			KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
			KMCustomerImportantDao kmCustomerImportantDao = KemaiApplication.getKemaiDB().getKMCustomerImportantDao();
			CTRelationshipDao ctRelationshipDao = KemaiApplication.getKemaiDB().getCTRelationshipDao();
			CTTagDao ctTagDao = KemaiApplication.getKemaiDB().getCTTagDao();
			Gson gson = new Gson();

			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();

			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			//封装联系人实体类
			kmCustomer = new KMCustomer();
			kmCustomer.setUUID(UUID.randomUUID().toString());
			kmCustomer.setLastName(addCustomerModel.name);
			kmCustomer.setFirstName("");
			kmCustomer.setFullName(addCustomerModel.name);
			kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(addCustomerModel.name));//联系人条件拼音
			kmCustomer.setNickName(addCustomerModel.nickName);//昵称
			if (!TextUtils.isEmpty(addCustomerModel.company)) {
				kmCustomer.setCompany(addCustomerModel.company);
				kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(addCustomerModel.company));//联系人公司拼音
			}
			kmCustomer.setDepartment(addCustomerModel.department);
			kmCustomer.setPost(addCustomerModel.job);
			if (!TextUtils.isEmpty(addCustomerModel.avatar)) {//如果头像路径不为空
				//1.取得旧文件位置
				File file_from = ImageUtils.findKemaiFileFromAbsolute(addCustomerModel.avatar);
				//2.取得图片需要复制的文件位置
				File file_2 = ImageUtils.createKemaiFile(kmCustomer.getUUID());
				//3.复制图片到沙盒
				ImageUtils.copyPhoto(file_from, file_2);
				//4.获取截掉的部分
				String androidPathSub = ImageUtils.getDefaultPath();
				//5.存取到Customer字段中
				kmCustomer.setAvatar(file_2.getAbsolutePath().replace(androidPathSub, ""));
				//6.保存本地图片到 KMLocalImage
				LocalImageIDB localImage = new LocalImageDB();
				localImage.saveImage(kmCustomer.getUUID(), kmCustomer.getAvatar());
			}
			kmCustomer.setBirthday(addCustomerModel.birthday);//生日
			//更改拆分出
			if (StringUtils.isNotBlank(addCustomerModel.birthday)) {
				LocalDate localDate = LocalDate.parse(addCustomerModel.birthday);
				kmCustomer.setBirthdayYear(localDate.getYear());
				kmCustomer.setBirthdayMonth(localDate.getMonthOfYear());
				kmCustomer.setBirthdayDay(localDate.getDayOfMonth());
			}
			kmCustomer.setHobby("");//爱好
			// The free-text label from the model is kept in the Tags column, which the search
			// methods match with LIKE, in addition to the tag rows written from labelList below.
			kmCustomer.setTags(addCustomerModel.label);//标签
			kmCustomer.setCardUUID("");//卡片
			kmCustomer.setExtend(addCustomerModel.remarks);//扩散备注
			kmCustomer.setPriority(0);//是否关注
			kmCustomer.setGender(addCustomerModel.gender);//性别
			kmCustomer.setAbRecordID("");//安卓id
			kmCustomer.setNoteUpdateTime("");//笔记更新时间
			kmCustomer.setAnniversary("");//纪念日
			kmCustomer.setRelation("");//关联人
			kmCustomer.setCategory(addCustomerModel.category);
			kmCustomer.setSocialProfile("");//社交资料

			if (addCustomerModel.phoneList != null && addCustomerModel.phoneList.size() > 0) {
				kmCustomer.setTelephone(gson.toJson(addCustomerModel.phoneList));
			} else {
				kmCustomer.setTelephone("");
			}
			if (addCustomerModel.emailList != null && addCustomerModel.emailList.size() > 0) {
				kmCustomer.setEmail(gson.toJson(addCustomerModel.emailList));
			} else {
				kmCustomer.setEmail("");
			}
			if (addCustomerModel.webUrlList != null && addCustomerModel.webUrlList.size() > 0) {
				kmCustomer.setURL(gson.toJson(addCustomerModel.webUrlList));
			} else {
				kmCustomer.setURL("");
			}
			if (addCustomerModel.accountList != null && addCustomerModel.accountList.size() > 0) {
				kmCustomer.setInstantMessage(gson.toJson(addCustomerModel.accountList));
			} else {
				kmCustomer.setInstantMessage("");
			}
			kmCustomer.setSelected(false);//是否选择
			kmCustomer.setCarName(addCustomerModel.carsInfo);
			kmCustomer.setDisposition(addCustomerModel.character);
			kmCustomer.setHoroscope(addCustomerModel.constellation);
			ICycleDB.addCustomerToCycleGroup(kmCustomer.getUUID(), addCustomerModel.cycleGroupId);

			kmCustomer.setAddMethod(addCustomerModel.AddMethod);//添加方式 0-手动,1-通讯录,2-名片


			kmCustomer.setCreateTime(lTime);
			kmCustomer.setUpdateTime(lTime);
			kmCustomer.setLCreateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(0);//0 表示新添加
			//插入到数据库
			kmCustomerDao.insert(kmCustomer);
			//地址
			if (addCustomerModel.addressList != null && addCustomerModel.addressList.size() > 0) {
				for (AddCustomerModel.Address item : addCustomerModel.addressList) {
					KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
					kmCustomerAddress.setUUID(UUID.randomUUID().toString());
					kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
					kmCustomerAddress.setLabel(item.getValue());
					kmCustomerAddress.setCountry(item.country);
					kmCustomerAddress.setState(item.province);
					kmCustomerAddress.setCity(item.city);
					kmCustomerAddress.setStreet(item.street_1);
					kmCustomerAddress.setPostcode(item.code);
					kmCustomerAddress.setCreateTime(lTime);
					kmCustomerAddress.setUpdateTime(lTime);
					kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerAddress.setStatus(0);
					//插入到数据库
					kmCustomerAddressDao.insert(kmCustomerAddress);
				}
			}
			//重要日期
			if (addCustomerModel.dateList != null && addCustomerModel.dateList.size() > 0) {
				for (AddCustomerModel.ImportantDate item : addCustomerModel.dateList) {
					KMCustomerImportant kmCustomerImportant = new KMCustomerImportant();
					kmCustomerImportant.setUUID(UUID.randomUUID().toString());
					kmCustomerImportant.setCustomerID(kmCustomer.getUUID());
					kmCustomerImportant.setLabel("重要日期");
					kmCustomerImportant.setTitle(item.title);
					kmCustomerImportant.setImportantDate(item.content);
					kmCustomerImportant.setCreateTime(lTime);
					kmCustomerImportant.setUpdateTime(lTime);
					kmCustomerImportant.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerImportant.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerImportant.setStatus(0);
					//插入到数据库
					kmCustomerImportantDao.insert(kmCustomerImportant);
				}
			}

			//关联人
			if (addCustomerModel.relationCustomerList != null && addCustomerModel.relationCustomerList.size() > 0) {
				// Relations are written as the same pair of mirror rows as in addCustomer, one
				// owned by each customer, with the same relation text on both.
				for (AddCustomerModel.RelationCustomer relationCustomer : addCustomerModel.relationCustomerList) {
					KMCustomerRelationShip kmCustomerRelationShip = new KMCustomerRelationShip();
					kmCustomerRelationShip.setUUID(UUID.randomUUID().toString());
					kmCustomerRelationShip.setSrcCustomerID(relationCustomer.customerId);
					kmCustomerRelationShip.setCustomerID(kmCustomer.getUUID());
					kmCustomerRelationShip.setTitle(relationCustomer.customerName);
					kmCustomerRelationShip.setContent(relationCustomer.relation);
					kmCustomerRelationShip.setCreateTime(lTime);
					kmCustomerRelationShip.setUpdateTime(lTime);
					kmCustomerRelationShip.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip.setStatus(0);
					//插入到数据库
					kmCustomerRelationShipDao.insert(kmCustomerRelationShip);

					KMCustomerRelationShip kmCustomerRelationShip2 = new KMCustomerRelationShip();
					kmCustomerRelationShip2.setUUID(UUID.randomUUID().toString());
					kmCustomerRelationShip2.setSrcCustomerID(kmCustomer.getUUID());
					kmCustomerRelationShip2.setCustomerID(relationCustomer.customerId);
					kmCustomerRelationShip2.setTitle(kmCustomer.getFullName());
					kmCustomerRelationShip2.setContent(relationCustomer.relation);
					kmCustomerRelationShip2.setCreateTime(lTime);
					kmCustomerRelationShip2.setUpdateTime(lTime);
					kmCustomerRelationShip2.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip2.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip2.setStatus(0);
					//插入到数据库
					kmCustomerRelationShipDao.insert(kmCustomerRelationShip2);
				}
			} else {
				kmCustomer.setRelation("");
			}

			//标签  CTTag 标签表 CTRelationship 标签联系人 KMCustomer 联系人表
			if (addCustomerModel.labelList != null && addCustomerModel.labelList.size() > 0) {
				QueryBuilder<CTTag> queryBuilderCTTag = ctTagDao.queryBuilder();
				queryBuilderCTTag.where(CTTagDao.Properties.Name.eq(null));
				queryBuilderCTTag.where(CTTagDao.Properties.Status.notEq(4));
				Query<CTTag> queryCTTag = queryBuilderCTTag.build();
				for (AddCustomerModel.Label item : addCustomerModel.labelList) {
					queryCTTag.setParameter(0, item.label);
					List<CTTag> ctTagList = queryCTTag.list();
					// A tag with the same name is reused when one exists; otherwise a new tag row
					// is inserted before its link row.
					CTTag ctTag = ctTagList.isEmpty() ? null : ctTagList.get(0);
					if (ctTag == null) {
						ctTag = new CTTag();
						ctTag.setUUID(UUID.randomUUID().toString());
						ctTag.setName(item.label);
						ctTag.setSpell(PinYinUtils.convertChineseToPinyin(item.label));
						ctTag.setCreateTime(lTime);
						ctTag.setUpdateTime(lTime);
						ctTag.setLCreateTime(TimeUtils.getCurrentDate(lTime));
						ctTag.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						ctTag.setStatus(0);
						ctTagDao.insert(ctTag);
					}
					CTRelationship ctRelationship = new CTRelationship();
					ctRelationship.setUUID(UUID.randomUUID().toString());
					ctRelationship.setTagID(ctTag.getUUID());
					ctRelationship.setCustomerID(kmCustomer.getUUID());
					ctRelationship.setCreateTime(lTime);
					ctRelationship.setUpdateTime(lTime);
					ctRelationship.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					ctRelationship.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					ctRelationship.setStatus(0);
					ctRelationshipDao.insert(ctRelationship);
				}
			}

			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		return kmCustomer;
	}

	/**
	 * 编辑客户
	 */
	@Override
	public boolean editCustomer(AddCustomerModel addCustomerModel) {
		// The customer id is checked alongside the model, because the edit reloads the stored
		// customer by that id and changes it in place.
		J2WCheckUtils.checkNotNull(addCustomerModel, "添加客户实体类不能为空~");
		J2WCheckUtils.checkNotNull(addCustomerModel.customerId, "ID不存在无法编辑~");
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");
			//初始化对象
			ICycleDB ICycleDB = new CycleDB();
			KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
			KMCustomerAlternateBirthdayDao kmCustomerAlternateBirthdayDao = KemaiApplication.getKemaiDB().getKMCustomerAlternateBirthdayDao();
			KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
			KMCustomerImportantDao kmCustomerImportantDao = KemaiApplication.getKemaiDB().getKMCustomerImportantDao();
			CTRelationshipDao ctRelationshipDao = KemaiApplication.getKemaiDB().getCTRelationshipDao();
			CTTagDao ctTagDao = KemaiApplication.getKemaiDB().getCTTagDao();
			// The local image helper serves both to drop the old avatar record and to save the new
			// one below.
			LocalImageIDB localImage = new LocalImageDB();
			Gson gson = new Gson();

			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			// The customer is reloaded inside the transaction by UUID and must not be
			// soft-deleted; every field below is then overwritten on that loaded entity before a
			// single update.
			QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
			QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
			QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(addCustomerModel.customerId));
			KMCustomer kmCustomer = QBkmCustomer.unique();
			J2WCheckUtils.checkNotNull(kmCustomer, "根据客户ID 无法获取客户");

			kmCustomer.setLastName(addCustomerModel.name);
			kmCustomer.setFirstName("");
			kmCustomer.setFullName(addCustomerModel.name);
			kmCustomer.setNameSpell(PinYinUtils.convertChineseToPinyin(addCustomerModel.name));//联系人名字拼音
			kmCustomer.setNickName(addCustomerModel.nickName);
			// An empty company in the model leaves the stored company and its spelling unchanged.
			if (!TextUtils.isEmpty(addCustomerModel.company)) {
				kmCustomer.setCompany(addCustomerModel.company);
				kmCustomer.setCompanySpell(PinYinUtils.convertChineseToPinyin(addCustomerModel.company));//联系人公司拼音
			}
			kmCustomer.setDepartment(addCustomerModel.department);
			kmCustomer.setPost(addCustomerModel.job);
			//如果有新头像,删除旧的,加入新的
			String oldAvatar = kmCustomer.getAvatar();
			String picPaht = addCustomerModel.avatar;
			// The old image record is dropped and the avatar replaced when the new path is empty,
			// differs from the old one, or lies under /storage. Example: old "a.jpg" and new ""
			// deletes the old image and stores an empty avatar; an equal path outside /storage
			// changes nothing.
			if (TextUtils.isEmpty(picPaht) || !picPaht.equals(oldAvatar) || picPaht.startsWith("/storage")) {
				localImage.deleteImage(kmCustomer.getUUID(), oldAvatar);
				kmCustomer.setAvatar(picPaht);
			}
			// Only a non-empty path that differs from the old one or lies under /storage is copied
			// into app storage under the customer UUID; the avatar then becomes the copied file's
			// path without the default root prefix and is saved as a local image.
			if (!TextUtils.isEmpty(addCustomerModel.avatar)) {//如果头像路径不为空
				//当旧头像地址和新头像地址不相同,或者为外部存储路径
				if (!picPaht.equals(oldAvatar) || picPaht.startsWith("/storage")) {
					//1.取得旧文件位置
					File file_from = ImageUtils.findKemaiFileFromAbsolute(addCustomerModel.avatar);
					//2.取得图片需要复制的文件位置
					File file_2 = ImageUtils.createKemaiFile(kmCustomer.getUUID());
					//3.复制图片到沙盒
					ImageUtils.copyPhoto(file_from, file_2);
					//4.获取截掉的部分
					String androidPathSub = ImageUtils.getDefaultPath();
					//5.存取到Customer字段中
					kmCustomer.setAvatar(file_2.getAbsolutePath().replace(androidPathSub, ""));
					//6.保存本地图片到 KMLocalImage
					localImage.saveImage(kmCustomer.getUUID(), kmCustomer.getAvatar());
				}
			}
			kmCustomer.setBirthday(addCustomerModel.birthday);
			//更改拆分出
			if (StringUtils.isNotBlank(addCustomerModel.birthday)) {
				// When the new birthday is blank, the stored birthday string is replaced but the
				// split year, month and day fields keep their old values.
				LocalDate localDate = LocalDate.parse(addCustomerModel.birthday);
				kmCustomer.setBirthdayYear(localDate.getYear());
				kmCustomer.setBirthdayMonth(localDate.getMonthOfYear());
				kmCustomer.setBirthdayDay(localDate.getDayOfMonth());
			}
			kmCustomer.setHobby("");
			kmCustomer.setTags(addCustomerModel.label);
			kmCustomer.setCardUUID("");
			kmCustomer.setExtend(addCustomerModel.remarks);
			// Unlike the add methods, the star flag and the tags string come from the model
			// (isStar and label) instead of fixed defaults.
			kmCustomer.setPriority(addCustomerModel.isStar);
			kmCustomer.setCategory(addCustomerModel.category);
			kmCustomer.setGender(addCustomerModel.gender);
			kmCustomer.setAbRecordID("");
			kmCustomer.setNoteUpdateTime("");
			kmCustomer.setAnniversary("");
			kmCustomer.setRelation("");
			kmCustomer.setSocialProfile("");

			if (addCustomerModel.phoneList != null && addCustomerModel.phoneList.size() > 0) {
				kmCustomer.setTelephone(gson.toJson(addCustomerModel.phoneList));
			} else {
				kmCustomer.setTelephone("");
			}
			if (addCustomerModel.emailList != null && addCustomerModel.emailList.size() > 0) {
				kmCustomer.setEmail(gson.toJson(addCustomerModel.emailList));
			} else {
				kmCustomer.setEmail("");
			}
			if (addCustomerModel.webUrlList != null && addCustomerModel.webUrlList.size() > 0) {
				kmCustomer.setURL(gson.toJson(addCustomerModel.webUrlList));
			} else {
				kmCustomer.setURL("");
			}
			if (addCustomerModel.accountList != null && addCustomerModel.accountList.size() > 0) {
				kmCustomer.setInstantMessage(gson.toJson(addCustomerModel.accountList));
			} else {
				kmCustomer.setInstantMessage("");
			}
			kmCustomer.setSelected(false);
			kmCustomer.setCarName(addCustomerModel.carsInfo);
			kmCustomer.setDisposition(addCustomerModel.character);
			kmCustomer.setHoroscope(addCustomerModel.constellation);

			// An existing cycle entry is moved to the chosen group with changeCycle; a customer
			// without one gets a new entry instead.
			Cycle cycle = ICycleDB.getCycle(kmCustomer.getUUID());
			if (cycle == null) {
				ICycleDB.addCustomerToCycleGroup(kmCustomer.getUUID(), addCustomerModel.cycleGroupId);
			} else {
				ICycleDB.changeCycle(kmCustomer.getUUID(), addCustomerModel.cycleGroupId);
			}

			kmCustomer.setAddMethod(addCustomerModel.AddMethod);//添加方式 0-手动,1-通讯录,2-名片

			// Only the update times change; the create times stay, so after an edit LUpdateTime
			// differs from LCreateTime and the feed no longer treats the customer as new.
			kmCustomer.setUpdateTime(lTime);
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			kmCustomerDao.update(kmCustomer);
			//地址
			if (addCustomerModel.addressList != null && addCustomerModel.addressList.size() > 0) {
				//从编辑集合中 将没有uuid 的添加到新集合中
				List<AddCustomerModel.Address> addresses = new ArrayList<>();
				// Items without a uuid are new: they are moved into addresses and removed from
				// addressList with iter.remove(), so addressList is left holding only kept
				// existing rows. The caller's list is changed by this.
				Iterator<AddCustomerModel.Address> iter = addCustomerModel.addressList.iterator();
				while (iter.hasNext()) {
					AddCustomerModel.Address item = iter.next();
					if (TextUtils.isEmpty(item.uuid)) {
						addresses.add(item);
						iter.remove();
					}
				}
				// srcUUID lists the customer's current non-deleted addresses and destUUID the ones
				// the edit keeps, so their difference is the set of rows to delete.
				List<KMCustomerAddress> kmCustomerAddressList = kmCustomerAddressDao.queryBuilder().where(
						KMCustomerAddressDao.Properties.CustomerID.eq(kmCustomer.getUUID())
						, KMCustomerAddressDao.Properties.Status.notEq(4)
				).build().list();
				List<String> srcUUID = new ArrayList<>();
				for (KMCustomerAddress item : kmCustomerAddressList) {
					srcUUID.add(item.getUUID());
				}
				List<String> destUUID = new ArrayList<>();
				for (AddCustomerModel.Address item : addCustomerModel.addressList) {
					destUUID.add(item.uuid);
				}

				//计算从源(srcuuid)除去编辑(destUUID)剩下的uuid 也就是要删除的uuid
				List<String> deleteUUID = KemaiDB.getListRemoval(srcUUID, destUUID);
				//删除
				Query<KMCustomerAddress> QBkmCustomerAddress = kmCustomerAddressDao.queryBuilder().where(
						KMCustomerAddressDao.Properties.UUID.eq(null)
						, KMCustomerAddressDao.Properties.Status.notEq(4)
				).build();
				// Each uuid in the difference is soft-deleted through one reusable by-uuid query.
				// Per the set difference described above, src [a,b,c] with dest [a,c] leaves [b],
				// and only b is marked 4.
				for (String value : deleteUUID) {
					QBkmCustomerAddress.setParameter(0, value);
					KMCustomerAddress kmCustomerAddress = QBkmCustomerAddress.unique();
					if (kmCustomerAddress != null) {
						kmCustomerAddress.setUpdateTime(lTime);
						kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						kmCustomerAddress.setStatus(4);
						kmCustomerAddressDao.update(kmCustomerAddress);
					}
				}
				//添加
				for (AddCustomerModel.Address item : addresses) {
					// New addresses get fresh UUIDs, the shared lTime and status 0, exactly as in
					// addCustomer.
					KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
					kmCustomerAddress.setUUID(UUID.randomUUID().toString());
					kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
					kmCustomerAddress.setLabel(item.getValue());
					kmCustomerAddress.setCountry(item.country);
					kmCustomerAddress.setState(item.province);
					kmCustomerAddress.setCity(item.city);
					kmCustomerAddress.setStreet(item.street_1);
					kmCustomerAddress.setPostcode(item.code);
					kmCustomerAddress.setCreateTime(lTime);
					kmCustomerAddress.setUpdateTime(lTime);
					kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerAddress.setStatus(0);
					kmCustomerAddressDao.insert(kmCustomerAddress);
				}
			} else {
				// An empty or missing address list means the edit removed every address, so all of
				// the customer's current addresses are soft-deleted.
				List<KMCustomerAddress> kmCustomerAddressList = kmCustomerAddressDao.queryBuilder().where(
						KMCustomerAddressDao.Properties.CustomerID.eq(kmCustomer.getUUID())
						, KMCustomerAddressDao.Properties.Status.notEq(4)
				).build().list();
				for (KMCustomerAddress item : kmCustomerAddressList) {
					item.setUpdateTime(lTime);
					item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					item.setStatus(4);
					kmCustomerAddressDao.update(item);
				}
			}
			//重要日期
			if (addCustomerModel.dateList != null && addCustomerModel.dateList.size() > 0) {
				//从编辑集合中 将没有uuid 的添加到新集合中
				List<AddCustomerModel.ImportantDate> importantDates = new ArrayList<>();
				// The same split as for addresses: dates without a uuid move to importantDates and
				// are removed from dateList, which then holds only the kept rows.
				Iterator<AddCustomerModel.ImportantDate> iter = addCustomerModel.dateList.iterator();
				while (iter.hasNext()) {
					AddCustomerModel.ImportantDate item = iter.next();
					if (TextUtils.isEmpty(item.uuid)) {
						importantDates.add(item);
						iter.remove();
					}
				}
				// srcUUID holds the customer's live date rows and destUUID the kept ones; the rows
				// in src but not in dest are the ones marked deleted below.
				List<KMCustomerImportant> kmCustomerImportants = kmCustomerImportantDao.queryBuilder().where(
						KMCustomerImportantDao.Properties.CustomerID.eq(kmCustomer.getUUID())
						, KMCustomerImportantDao.Properties.Status.notEq(4)
				).build().list();
				List<String> srcUUID = new ArrayList<>();
				for (KMCustomerImportant item : kmCustomerImportants) {
					srcUUID.add(item.getUUID());
				}
				List<String> destUUID = new ArrayList<>();
				for (AddCustomerModel.ImportantDate item : addCustomerModel.dateList) {
					destUUID.add(item.uuid);
				}
				//计算从源(srcuuid)除去编辑(destUUID)剩下的uuid 也就是要删除的uuid
				List<String> deleteUUID = KemaiDB.getListRemoval(srcUUID, destUUID);
				//删除
				Query<KMCustomerImportant> QBkmCustomerImportant = kmCustomerImportantDao.queryBuilder().where(
						KMCustomerImportantDao.Properties.UUID.eq(null)
						, KMCustomerImportantDao.Properties.Status.notEq(4)
				).build();
				// Each dropped date row is looked up by uuid and marked 4 with the shared lTime; a
				// uuid that no longer matches a live row is skipped.
				for (String value : deleteUUID) {
					QBkmCustomerImportant.setParameter(0, value);
					KMCustomerImportant kmCustomerImportant = QBkmCustomerImportant.unique();
					if (kmCustomerImportant != null) {
						kmCustomerImportant.setUpdateTime(lTime);
						kmCustomerImportant.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						kmCustomerImportant.setStatus(4);
						kmCustomerImportantDao.update(kmCustomerImportant);
					}
				}
				//添加
				for (AddCustomerModel.ImportantDate item : importantDates) {
					KMCustomerImportant kmCustomerImportant = new KMCustomerImportant();
					kmCustomerImportant.setUUID(UUID.randomUUID().toString());
					kmCustomerImportant.setCustomerID(kmCustomer.getUUID());
					kmCustomerImportant.setLabel("重要日期");
					kmCustomerImportant.setTitle(item.title);
					kmCustomerImportant.setImportantDate(item.content);
					kmCustomerImportant.setCreateTime(lTime);
					kmCustomerImportant.setUpdateTime(lTime);
					kmCustomerImportant.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerImportant.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerImportant.setStatus(0);
					kmCustomerImportantDao.insert(kmCustomerImportant);
				}
			} else {
				// With no dates in the model, every live important-date row of the customer is
				// soft-deleted.
				List<KMCustomerImportant> importants = kmCustomerImportantDao.queryBuilder().where(
						KMCustomerImportantDao.Properties.CustomerID.eq(kmCustomer.getUUID())
						, KMCustomerImportantDao.Properties.Status.notEq(4)
				).build().list();
				for (KMCustomerImportant item : importants) {
					item.setUpdateTime(lTime);
					item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					item.setStatus(4);
					kmCustomerImportantDao.update(item);
				}
			}

			//关联人
			if (addCustomerModel.relationCustomerList != null && addCustomerModel.relationCustomerList.size() > 0) {
				//从编辑集合中 将没有uuid 的添加到新集合中
				List<AddCustomerModel.RelationCustomer> relationCustomers = new ArrayList<>();
				// Relations without a uuid are moved to relationCustomers and removed from
				// relationCustomerList, which then lists only the existing rows the edit keeps.
				Iterator<AddCustomerModel.RelationCustomer> iter = addCustomerModel.relationCustomerList.iterator();
				while (iter.hasNext()) {
					AddCustomerModel.RelationCustomer item = iter.next();
					if (TextUtils.isEmpty(item.uuid)) {
						relationCustomers.add(item);
						iter.remove();
					}
				}
				// Only the rows owned by this customer (CustomerID) are compared; the mirror rows
				// owned by the other customers are handled when one of these is deleted.
				List<KMCustomerRelationShip> kmCustomerImportants = kmCustomerRelationShipDao.queryBuilder().where(
						KMCustomerRelationShipDao.Properties.CustomerID.eq(kmCustomer.getUUID())
						, KMCustomerRelationShipDao.Properties.Status.notEq(4)
				).build().list();
				List<String> srcUUID = new ArrayList<>();
				for (KMCustomerRelationShip item : kmCustomerImportants) {
					srcUUID.add(item.getUUID());
				}
				List<String> destUUID = new ArrayList<>();
				for (AddCustomerModel.RelationCustomer item : addCustomerModel.relationCustomerList) {
					destUUID.add(item.uuid);
				}
				//计算从源(srcuuid)除去编辑(destUUID)剩下的uuid 也就是要删除的uuid
				List<String> deleteUUID = KemaiDB.getListRemoval(srcUUID, destUUID);
				//删除
				Query<KMCustomerRelationShip> QBkmCustomerRelationShip = kmCustomerRelationShipDao.queryBuilder().where(
						KMCustomerRelationShipDao.Properties.UUID.eq(null)
						, KMCustomerRelationShipDao.Properties.Status.notEq(4)
				).build();
				// For each dropped row, the mirror row (SrcCustomerID this customer, CustomerID
				// the dropped row's SrcCustomerID) is soft-deleted too, so both halves of the pair
				// disappear together.
				for (String value : deleteUUID) {
					QBkmCustomerRelationShip.setParameter(0, value);
					KMCustomerRelationShip kmCustomerRelationShip = QBkmCustomerRelationShip.unique();
					if (kmCustomerRelationShip != null) {
						kmCustomerRelationShip.setUpdateTime(lTime);
						kmCustomerRelationShip.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						kmCustomerRelationShip.setStatus(4);
						kmCustomerRelationShipDao.update(kmCustomerRelationShip);
						//对方客户的那一行也删除
						List<KMCustomerRelationShip> reverseList = kmCustomerRelationShipDao.queryBuilder().where(
								KMCustomerRelationShipDao.Properties.SrcCustomerID.eq(kmCustomer.getUUID())
								, KMCustomerRelationShipDao.Properties.CustomerID.eq(kmCustomerRelationShip.getSrcCustomerID())
								, KMCustomerRelationShipDao.Properties.Status.notEq(4)
						).build().list();
						for (KMCustomerRelationShip item : reverseList) {
							item.setUpdateTime(lTime);
							item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
							item.setStatus(4);
							kmCustomerRelationShipDao.update(item);
						}
					}
				}

				// This two-parameter lookup binds slot 0 to SrcCustomerID and slot 1 to
				// CustomerID; it is run in both directions for each new relation.
				Query<KMCustomerRelationShip> QBRelationShip = kmCustomerRelationShipDao.queryBuilder().where(
						KMCustomerRelationShipDao.Properties.SrcCustomerID.eq(null)
						, KMCustomerRelationShipDao.Properties.CustomerID.eq(null)
						, KMCustomerRelationShipDao.Properties.Status.notEq(4)
				).build();
				// Each half of the pair is inserted only when no live row exists for that
				// direction, so adding a relation that already exists does not duplicate it,
				// whatever its relation text.
				for (AddCustomerModel.RelationCustomer item : relationCustomers) {
					QBRelationShip.setParameter(0, item.customerId);
					QBRelationShip.setParameter(1, kmCustomer.getUUID());
					KMCustomerRelationShip kmCustomerRelationShip = QBRelationShip.unique();
					if (kmCustomerRelationShip == null) {
						KMCustomerRelationShip kmCustomerRelationShip1 = new KMCustomerRelationShip();
						kmCustomerRelationShip1.setUUID(UUID.randomUUID().toString());
						kmCustomerRelationShip1.setSrcCustomerID(item.customerId);
						kmCustomerRelationShip1.setCustomerID(kmCustomer.getUUID());
						kmCustomerRelationShip1.setTitle(item.customerName);
						kmCustomerRelationShip1.setContent(item.relation);
						kmCustomerRelationShip1.setCreateTime(lTime);
						kmCustomerRelationShip1.setUpdateTime(lTime);
						kmCustomerRelationShip1.setLCreateTime(TimeUtils.getCurrentDate(lTime));
						kmCustomerRelationShip1.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						kmCustomerRelationShip1.setStatus(0);
						kmCustomerRelationShipDao.insert(kmCustomerRelationShip1);
					}

					QBRelationShip.setParameter(0, kmCustomer.getUUID());
					QBRelationShip.setParameter(1, item.customerId);
					KMCustomerRelationShip kmCustomerRelationShip2 = QBRelationShip.unique();
					if (kmCustomerRelationShip2 == null) {
						KMCustomerRelationShip kmCustomerRelationShip1 = new KMCustomerRelationShip();
						kmCustomerRelationShip1.setUUID(UUID.randomUUID().toString());
						kmCustomerRelationShip1.setSrcCustomerID(kmCustomer.getUUID());
						kmCustomerRelationShip1.setCustomerID(item.customerId);
						kmCustomerRelationShip1.setTitle(kmCustomer.getFullName());
						kmCustomerRelationShip1.setContent(item.relation);
						kmCustomerRelationShip1.setCreateTime(lTime);
						kmCustomerRelationShip1.setUpdateTime(lTime);
						kmCustomerRelationShip1.setLCreateTime(TimeUtils.getCurrentDate(lTime));
						kmCustomerRelationShip1.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						kmCustomerRelationShip1.setStatus(0);
						kmCustomerRelationShipDao.insert(kmCustomerRelationShip1);
					}

				}
			} else {
				// With no relations in the model, every live row where this customer is either
				// side is soft-deleted; the whereOr over the two columns is ANDed with the status
				// filter.
				List<KMCustomerRelationShip> relationShipList = kmCustomerRelationShipDao.queryBuilder().where(
						KMCustomerRelationShipDao.Properties.Status.notEq(4)
				).whereOr(KMCustomerRelationShipDao.Properties.SrcCustomerID.eq(kmCustomer.getUUID())
						, KMCustomerRelationShipDao.Properties.CustomerID.eq(kmCustomer.getUUID())).build().list();
				for (KMCustomerRelationShip item : relationShipList) {
					item.setUpdateTime(lTime);
					item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					item.setStatus(4);
					kmCustomerRelationShipDao.update(item);
				}
			}

			//标签  CTTag 标签表 CTRelationship 标签联系人 KMCustomer 联系人表
			if (addCustomerModel.labelList != null && addCustomerModel.labelList.size() > 0) {
				//先删除该联系人所有标签
				QueryBuilder<CTRelationship> queryBuilder = ctRelationshipDao.queryBuilder();
				// The join requires a matching customer row; every live tag link of this customer
				// is then soft-deleted, and the loop below relinks one tag per label.
				Join<CTRelationship, KMCustomer> kmCustomer3 = queryBuilder.join(CTRelationshipDao.Properties.CustomerID, KMCustomer.class, KMCustomerDao.Properties.UUID);
				queryBuilder.where(CTRelationshipDao.Properties.CustomerID.eq(kmCustomer.getUUID()));
				queryBuilder.where(CTRelationshipDao.Properties.Status.notEq(4));

				List<CTRelationship> ctRelationships = queryBuilder.list();
				for (CTRelationship ctRelationship : ctRelationships) {
					ctRelationship.setUpdateTime(lTime);
					ctRelationship.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					ctRelationship.setStatus(4);
					ctRelationshipDao.update(ctRelationship);
				}

				QueryBuilder<CTRelationship> QBctRelationship = ctRelationshipDao.queryBuilder();
				Join<CTRelationship, KMCustomer> kmCustomer1 = QBctRelationship.join(CTRelationshipDao.Properties.CustomerID, KMCustomer.class, KMCustomerDao.Properties.UUID);
				// The link lookup binds slot 0 to TagID and slot 1 to CustomerID; its status
				// filter skips the links marked 4 in the step above.
				QBctRelationship.where(CTRelationshipDao.Properties.TagID.eq(null));
				QBctRelationship.where(CTRelationshipDao.Properties.CustomerID.eq(null));
				QBctRelationship.where(CTRelationshipDao.Properties.Status.notEq(4));
				Query<CTRelationship> query = QBctRelationship.build();
				QueryBuilder<CTTag> QBctTag = ctTagDao.queryBuilder();
				QBctTag.where(CTTagDao.Properties.Name.eq(null));
				QBctTag.where(CTTagDao.Properties.Status.notEq(4));
				Query<CTTag> queryCTTag = QBctTag.build();
				//联系人没在标签表重新建同类标签,在关联表插入
				for (AddCustomerModel.Label item : addCustomerModel.labelList) {
					queryCTTag.setParameter(0, item.label);
					List<CTTag> ctTagList = queryCTTag.list();
					// A tag with the label's name is reused when one exists; otherwise a new tag
					// row with its pinyin is inserted before the link is looked up.
					CTTag ctTag = ctTagList.isEmpty() ? null : ctTagList.get(0);
					if (ctTag == null) {
						ctTag = new CTTag();
						ctTag.setUUID(UUID.randomUUID().toString());
						ctTag.setName(item.label);
						ctTag.setSpell(PinYinUtils.convertChineseToPinyin(item.label));
						ctTag.setCreateTime(lTime);
						ctTag.setUpdateTime(lTime);
						ctTag.setLCreateTime(TimeUtils.getCurrentDate(lTime));
						ctTag.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						ctTag.setStatus(0);
						ctTagDao.insert(ctTag);
					}
					query.setParameter(0, ctTag.getUUID());
					query.setParameter(1, kmCustomer.getUUID());
					CTRelationship ctRelationship = query.unique();
					// A missing link is inserted with status 0; a link that is found is marked 2
					// with the new update time.
					if (ctRelationship == null) {
						ctRelationship = new CTRelationship();
						ctRelationship.setUUID(UUID.randomUUID().toString());
						ctRelationship.setTagID(ctTag.getUUID());
						ctRelationship.setCustomerID(kmCustomer.getUUID());
						ctRelationship.setCreateTime(lTime);
						ctRelationship.setUpdateTime(lTime);
						ctRelationship.setLCreateTime(TimeUtils.getCurrentDate(lTime));
						ctRelationship.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						ctRelationship.setStatus(0);
						ctRelationshipDao.insert(ctRelationship);
					} else {
						ctRelationship.setUpdateTime(lTime);
						ctRelationship.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
						ctRelationship.setStatus(2);
						ctRelationshipDao.update(ctRelationship);
					}
				}
			} else {
				// With no labels in the model, every live tag link of the customer is
				// soft-deleted.
				List<CTRelationship> ctRelationshipList = ctRelationshipDao.queryBuilder().where(
						CTRelationshipDao.Properties.CustomerID.eq(kmCustomer.getUUID())
						, CTRelationshipDao.Properties.Status.notEq(4)
				).build().list();
				for (CTRelationship item : ctRelationshipList) {
					item.setUpdateTime(lTime);
					item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					item.setStatus(4);
					ctRelationshipDao.update(item);
				}
			}

			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			// The image cache is cleared after the commit is flagged, so a replaced avatar is
			// loaded again instead of being taken from the cache.
			J2WHelper.picassoHelper().clearCache();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		// Returns true whenever no exception escaped; a failure surfaces as an exception rather
		// than a false result.
		return true;
	}

	/**
	 * 删除客户
	 */
	@Override
	public boolean deleteCustomer(String clientId) {
		// Deletion is soft: the customer and its child rows are kept in the database and marked 4,
		// all inside one transaction.
		J2WCheckUtils.checkNotNull(clientId, "添加客户实体类不能为空~");
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");
			//初始化对象
			KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
			KMCustomerAlternateBirthdayDao kmCustomerAlternateBirthdayDao = KemaiApplication.getKemaiDB().getKMCustomerAlternateBirthdayDao();
			KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
			KMCustomerImportantDao kmCustomerImportantDao = KemaiApplication.getKemaiDB().getKMCustomerImportantDao();
			KMScheduleDao kmScheduleDao = KemaiApplication.getKemaiDB().getKMScheduleDao();
			CTRelationshipDao ctRelationshipDao = KemaiApplication.getKemaiDB().getCTRelationshipDao();
			CTTagDao ctTagDao = KemaiApplication.getKemaiDB().getCTTagDao();


			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			// The customer must exist and not already be deleted; the lookup is made inside the
			// transaction before any row is changed.
			QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
			QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
			QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
			KMCustomer kmCustomer = QBkmCustomer.unique();
			J2WCheckUtils.checkNotNull(kmCustomer, "根据客户ID 无法获取客户");

			kmCustomer.setUpdateTime(lTime);
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(4);//4 表示已经删除
			// After the customer row, its addresses, important dates, relations, alternate
			// birthdays, schedules and tag links are each marked 4 with the same lTime.
			kmCustomerDao.update(kmCustomer);
			//地址
			List<KMCustomerAddress> addressList = kmCustomerAddressDao.queryBuilder().where(
					KMCustomerAddressDao.Properties.CustomerID.eq(kmCustomer.getUUID())
					, KMCustomerAddressDao.Properties.Status.notEq(4)
			).build().list();
			for (KMCustomerAddress item : addressList) {
				item.setUpdateTime(lTime);
				item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				item.setStatus(4);
				kmCustomerAddressDao.update(item);
			}
			//重要日期
			List<KMCustomerImportant> importants = kmCustomerImportantDao.queryBuilder().where(
					KMCustomerImportantDao.Properties.CustomerID.eq(kmCustomer.getUUID())
					, KMCustomerImportantDao.Properties.Status.notEq(4)
			).build().list();
			for (KMCustomerImportant item : importants) {
				item.setUpdateTime(lTime);
				item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				item.setStatus(4);
				kmCustomerImportantDao.update(item);
			}
			//关联人
			List<KMCustomerRelationShip> relationShipList = kmCustomerRelationShipDao.queryBuilder().where(
					KMCustomerRelationShipDao.Properties.Status.notEq(4)
			).whereOr(KMCustomerRelationShipDao.Properties.SrcCustomerID.eq(kmCustomer.getUUID())
					, KMCustomerRelationShipDao.Properties.CustomerID.eq(kmCustomer.getUUID())).build().list();
			// Relation rows are deleted on both sides: rows owned by this customer and rows where
			// it is the source of another customer's relation.
			for (KMCustomerRelationShip item : relationShipList) {
				item.setUpdateTime(lTime);
				item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				item.setStatus(4);
				kmCustomerRelationShipDao.update(item);
			}
			//别名生日
			List<KMCustomerAlternateBirthday> kmCustomerAlternateBirthdays = kmCustomerAlternateBirthdayDao.queryBuilder().where(
					KMCustomerAlternateBirthdayDao.Properties.CustomerID.eq(kmCustomer.getUUID())
					, KMCustomerAlternateBirthdayDao.Properties.Status.notEq(4)
			).build().list();
			for (KMCustomerAlternateBirthday item : kmCustomerAlternateBirthdays) {
				item.setUpdateTime(lTime);
				item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				item.setStatus(4);
				kmCustomerAlternateBirthdayDao.update(item);
			}
			//日程
			List<KMSchedule> kmSchedules = kmScheduleDao.queryBuilder().where(
					KMScheduleDao.Properties.CustomerID.eq(kmCustomer.getUUID())
					, KMScheduleDao.Properties.Status.notEq(4)
			).build().list();
			for (KMSchedule item : kmSchedules) {
				item.setUpdateTime(lTime);
				item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				item.setStatus(4);
				kmScheduleDao.update(item);
			}
			//标签联系人表
			QueryBuilder<CTRelationship> queryBuilder = ctRelationshipDao.queryBuilder();
			Join<CTRelationship, KMCustomer> kmCustomer2 = queryBuilder.join(CTRelationshipDao.Properties.CustomerID, KMCustomer.class, KMCustomerDao.Properties.UUID);
			queryBuilder.where(CTRelationshipDao.Properties.CustomerID.eq(kmCustomer.getUUID()));
			queryBuilder.where(CTRelationshipDao.Properties.Status.notEq(4));

			List<CTRelationship> ctRelationships = queryBuilder.list();
			// Tag links are only given status 4; unlike the other child rows their update times
			// are not changed.
			for (CTRelationship item : ctRelationships) {
				item.setStatus(4);
				ctRelationshipDao.update(item);
			}

			//删除本地图片
			LocalImageIDB localImageIDB = new LocalImageDB();
			// The local image records are removed using the customer UUID alone.
			localImageIDB.deleteImage(kmCustomer.getUUID());
			//如果来自通信录,添加到KMContact表,防止通信录删除再同步
			if (kmCustomer.getAddMethod() == 1) {
				// For a customer added from the address book (AddMethod 1), AbRecordID is used as
				// the contact id to fetch the phone contact, and a KMContact row may then be
				// recorded for it.
				String contactId = kmCustomer.getAbRecordID();
				ContactDetailModel selectContact = J2WHelper.contact().getContactDataByContactId(String.valueOf(contactId));
				if (selectContact != null) {
					QueryBuilder<KMCustomer> kmCustomerQueryBuilder = kmCustomerDao.queryBuilder();
					// Telephone.like(null) reserves slot 0, which is set below to the phone number
					// wrapped in % so it matches inside the telephone JSON of any live customer.
					kmCustomerQueryBuilder.where(KMCustomerDao.Properties.Telephone.like(null));
					kmCustomerQueryBuilder.where(KMCustomerDao.Properties.Status.notEq(4));
					Query<KMCustomer> mQuery = kmCustomerQueryBuilder.build();
					if (selectContact.phoneNumbers != null) {
						KMContactDao kmContactDao = KemaiApplication.getKemaiDB().getKMContactDao();
						//只处理第一个号码
						Iterator<ContactPhone> iterator = selectContact.phoneNumbers.iterator();
						// Only the first phone number of the contact is checked, with spaces and
						// dashes stripped. Example: "12 34-56" becomes "123456" and is searched as
						// %123456%.
						if (iterator.hasNext()) {
							ContactPhone item = iterator.next();
							//取得客户表中电话 查询 KMCustomer
							String phoneItem = item.phone.replace(" ", "").replace("-", "");
							StringBuilder searchValue = new StringBuilder();
							searchValue.append("%").append(phoneItem).append("%");
							mQuery.setParameter(0, searchValue.toString());
							int size = mQuery.list().size();
							//不存在数据库中,加入，存在就不添加
							if (size <= 0) {
								// A KMContact row is written only when no remaining live customer
								// holds that number; it stores the contact's details with isLook
								// false.
								KMContact contact = new KMContact();
								contact.setContactid(selectContact.contactId);
								contact.setName(selectContact.name);
								contact.setNetworkPhone(phoneItem);
								contact.setNickname(selectContact.nickname);
								contact.setOrganization(selectContact.organization);
								contact.setLastUpdate(selectContact.lastUpdate);
								contact.setIsLook(false);
								kmContactDao.insert(contact);
							}
						}
					}
				}
			}

			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		return true;
	}


	/**
	 * 获得最近7天内新导入的联系人信息 已废弃
	 *
	 * @return List<ModelClientListBean>
	 */
	@Deprecated
	@Override
	public List<ModelClientListBean> getNewImportClient() {

		// Lists customers created after TimeUtils.getLastSeventDay(), newest first, with their add
		// method and first phone number.
		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		builder.where(KMCustomerDao.Properties.LCreateTime.gt(TimeUtils.getLastSeventDay()));
		builder.orderDesc(KMCustomerDao.Properties.LCreateTime);
		List<KMCustomer> kmCustomers = builder.list();

		for (KMCustomer kmCustomer : kmCustomers) {
			ModelClientListBean bean = new ModelClientListBean();
			bean.clientId = kmCustomer.getUUID();
			bean.avatar = kmCustomer.getAvatar();
			bean.clientName = kmCustomer.getFullName();
			bean.clientCompany = kmCustomer.getCompany();
			bean.importWay = kmCustomer.getAddMethod();//添加来源
			bean.isStar = kmCustomer.getPriority();
			bean.flag = kmCustomer.getCategory();

			// The first stored phone value becomes phoneNum, parsed from the Telephone JSON as in
			// the grouped lists.
			String phones = kmCustomer.getTelephone().replace("\n", "");

			if (!TextUtils.isEmpty(phones)) {
				List<Map<String, String>> listMap = new Gson().fromJson(phones, new TypeToken<List<Map<String, String>>>() {
				}.getType());
				if (listMap.size() > 0) {
					Map<String, String> stringMap = listMap.get(0);
					Object o = stringMap.values().toArray()[0];
					bean.phoneNum = o.toString();
				}
			}
			String telephone = kmCustomer.getTelephone();
			modelClientListBeanList.add(bean);
		}
		return modelClientListBeanList;
	}

	/**
	 * 编辑企业
	 */
	@Override
	public boolean updateClientCompany(String companyName, List<String> clientId) {
		// Moves every listed customer to companyName in one transaction; ids that match no live
		// customer are skipped.
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");

			KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			KMCustomerDao customerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
			// UUID.eq(null) reserves slot 0, which is bound to each id in turn so one built query
			// serves the whole list.
			QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(null));
			QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
			Query<KMCustomer> query = QBkmCustomer.build();
			for (String item : clientId) {
				query.setParameter(0, item);
				KMCustomer temp = query.unique();
				if (temp != null) {
					temp.setCompanySpell(PinYinUtils.convertChineseToPinyin(companyName));//联系人公司拼音
					temp.setCompany(companyName);
					temp.setUpdateTime(lTime);
					// LUpdateTime is derived from the UpdateTime string just set, which equals
					// lTime; the status is left as it was, whereas updateClientPriority sets it to
					// 2.
					temp.setLUpdateTime(TimeUtils.getCurrentDate(temp.getUpdateTime()));
					customerDao.update(temp);
				}
			}

			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		return true;
	}

	/**
	 * 编辑联系人星标
	 */
	@Override
	public boolean updateClientPriority(String clientId, int state) {
		// Wraps the single id in a one-element list so the batch version does the work inside its
		// own transaction.
		List<String> list = new ArrayList<>();
		list.add(clientId);
		return updateClientPriority(list, state);
	}

	/**
	 * 编辑联系人星标
	 */
	@Override
	public boolean updateClientPriority(List<String> clientIds, int state) {
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");

			KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
			// One built query looks up each id through slot 0; ids with no live customer are
			// skipped silently.
			QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(null));
			QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
			Query<KMCustomer> query = QBkmCustomer.build();
			for (String item : clientIds) {
				query.setParameter(0, item);
				KMCustomer temp = query.unique();
				if (temp != null) {
					temp.setPriority(state);
					temp.setUpdateTime(lTime);
					// The star state, update times and status 2 are written together for each
					// matched customer.
					temp.setStatus(2);
					temp.setLUpdateTime(TimeUtils.getCurrentDate(temp.getUpdateTime()));
					kmCustomerDao.update(temp);
				}
			}

			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		return true;
	}


	/**
	 * 获取客户
	 */
	@Override
	public AddCustomerModel getCustomer(String clientId) {
		// Rebuilds the edit model from the stored customer and its child tables, so editCustomer
		// can later compare the uuids it hands back.
		J2WCheckUtils.checkNotNull(clientId, "客户ID 不能为空");

		//初始化对象
		ICycleDB ICycleDB = new CycleDB();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		// The customer must exist and not be deleted; the model is then filled from the entity's
		// columns.
		KMCustomer kmCustomer = QBkmCustomer.unique();
		J2WCheckUtils.checkNotNull(kmCustomer, "根据客户ID 无法获取客户");
		//封装联系人实体类
		AddCustomerModel addCustomerModel = new AddCustomerModel();
		// Columns map back under other names: Post to job, Extend to remarks, Tags to label,
		// Priority to isStar, ExtendUrl to remarksUrl and CardImgUrl to cardUrl.
		addCustomerModel.customerId = kmCustomer.getUUID();
		addCustomerModel.name = kmCustomer.getFullName();//联系人姓名
		addCustomerModel.nickName = kmCustomer.getNickName();//联系人昵称
		addCustomerModel.company = kmCustomer.getCompany();//联系人所在公司
		addCustomerModel.department = kmCustomer.getDepartment();//联系人所在部门
		addCustomerModel.job = kmCustomer.getPost();//联系人所在职位
		addCustomerModel.avatar = kmCustomer.getAvatar();//联系人头像
		addCustomerModel.birthday = kmCustomer.getBirthday();
		addCustomerModel.label = kmCustomer.getTags();//联系人标签
		addCustomerModel.remarks = kmCustomer.getExtend();//联系人备注
		addCustomerModel.gender = kmCustomer.getGender();//联系人性别
		addCustomerModel.isStar = kmCustomer.getPriority();
		addCustomerModel.remarksUrl = kmCustomer.getExtendUrl();//扩散备注
		addCustomerModel.cardUrl = kmCustomer.getCardImgUrl();

		addCustomerModel.category = kmCustomer.getCategory();//联系人分类

		//拆分电话邮箱  解析为类
		Gson gson = new Gson();
		// Each JSON column is parsed back into a typed list. Gson returns null for an empty
		// string, so a list stays null when nothing was saved for it.
		addCustomerModel.phoneList = gson.fromJson(kmCustomer.getTelephone(), new TypeToken<List<AddCustomerModel.Phone>>() {
		}.getType());
		addCustomerModel.emailList = gson.fromJson(kmCustomer.getEmail(), new TypeToken<List<AddCustomerModel.Email>>() {
		}.getType());
		addCustomerModel.webUrlList = gson.fromJson(kmCustomer.getURL(), new TypeToken<List<AddCustomerModel.WebUrl>>() {
		}.getType());
		addCustomerModel.accountList = gson.fromJson(kmCustomer.getInstantMessage(), new TypeToken<List<AddCustomerModel.Account>>() {
		}.getType());
		addCustomerModel.carsInfo = kmCustomer.getCarName();
		addCustomerModel.character = kmCustomer.getDisposition();
		addCustomerModel.constellation = kmCustomer.getHoroscope();

		// cycleGroupId is filled only when the customer belongs to a cycle group.
		CycleGroup cycleGroup = ICycleDB.getCustomerCycle(kmCustomer.getUUID());
		if (cycleGroup != null) {
			addCustomerModel.cycleGroupId = cycleGroup.getUUID();
		}
		addCustomerModel.AddMethod = kmCustomer.getAddMethod();//添加方式 0-手动,1-通讯录,2-名片
		//地址
		QueryBuilder<KMCustomerAddress> kmCustomerAddressQueryBuilder = KemaiApplication.getKemaiDB().getKMCustomerAddressDao().queryBuilder();
		kmCustomerAddressQueryBuilder.where(KMCustomerAddressDao.Properties.Status.notEq(4));
		kmCustomerAddressQueryBuilder.where(KMCustomerAddressDao.Properties.CustomerID.eq(kmCustomer.getUUID()));
		List<KMCustomerAddress> kmCustomerAddressList = kmCustomerAddressQueryBuilder.list();
		// addressList is assigned only when live address rows exist; the same holds for the dates
		// and relations below. Each row keeps its uuid so an edit can tell kept rows from new
		// ones.
		if (kmCustomerAddressList != null && kmCustomerAddressList.size() > 0) {
			addCustomerModel.addressList = new ArrayList<>();
			for (KMCustomerAddress item : kmCustomerAddressList) {
				AddCustomerModel.Address address = new AddCustomerModel.Address();
				address.uuid = item.getUUID();
				// A stored label in Chinese or English sets one matching field, 工作 (work), 住宅
				// (home) or 其他 (other), or Default; an unknown label sets none of them.
				if ("工作".equals(item.getLabel()) || "work".equals(item.getLabel())) {
					address.工作 = "工作";
				} else if ("住宅".equals(item.getLabel()) || "home".equals(item.getLabel())) {
					address.住宅 = "住宅";
				} else if ("其他".equals(item.getLabel()) || "other".equals(item.getLabel())) {
					address.其他 = "其他";
				} else if ("Default".equals(item.getLabel())) {
					address.Default = "Default";
				}
				address.country = item.getCountry();
				address.province = item.getState();
				address.city = item.getCity();
				address.street_1 = item.getStreet();
				address.code = item.getPostcode();
				// The street is copied to both street_1 and currentAddress.
				address.currentAddress = item.getStreet();
				addCustomerModel.addressList.add(address);
			}
		}

		//重要日期
		QueryBuilder<KMCustomerImportant> kmCustomerImportantQueryBuilder = KemaiApplication.getKemaiDB().getKMCustomerImportantDao().queryBuilder();
		kmCustomerImportantQueryBuilder.where(KMCustomerImportantDao.Properties.Status.notEq(4));
		kmCustomerImportantQueryBuilder.where(KMCustomerImportantDao.Properties.CustomerID.eq(kmCustomer.getUUID()));
		List<KMCustomerImportant> kmCustomerImportants = kmCustomerImportantQueryBuilder.list();
		if (kmCustomerImportants != null && kmCustomerImportants.size() > 0) {
			addCustomerModel.dateList = new ArrayList<>();
			for (KMCustomerImportant item : kmCustomerImportants) {
				AddCustomerModel.ImportantDate importantDate = new AddCustomerModel.ImportantDate();
				importantDate.uuid = item.getUUID();
				importantDate.title = item.getTitle();
				importantDate.content = item.getImportantDate();
				addCustomerModel.dateList.add(importantDate);
			}
		}
		//关联人
		QueryBuilder<KMCustomerRelationShip> kmCustomerRelationShipQueryBuilder = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao().queryBuilder();
		kmCustomerRelationShipQueryBuilder.where(KMCustomerRelationShipDao.Properties.Status.notEq(4));
		// Only relation rows owned by this customer are read, so each relation appears once, from
		// this customer's side of the pair.
		kmCustomerRelationShipQueryBuilder.where(KMCustomerRelationShipDao.Properties.CustomerID.eq(kmCustomer.getUUID()));
		List<KMCustomerRelationShip> kmCustomerRelationShips = kmCustomerRelationShipQueryBuilder.list();
		if (kmCustomerRelationShips != null && kmCustomerRelationShips.size() > 0) {
			addCustomerModel.relationCustomerList = new ArrayList<>();
			for (KMCustomerRelationShip item : kmCustomerRelationShips) {
				AddCustomerModel.RelationCustomer relationCustomer = new AddCustomerModel.RelationCustomer();
				relationCustomer.uuid = item.getUUID();
				// customerId is taken from SrcCustomerID, the other party of the relation,
				// matching how the pair rows are written.
				relationCustomer.customerId = item.getSrcCustomerID();
				relationCustomer.customerName = item.getTitle();
				relationCustomer.relation = item.getContent();
				addCustomerModel.relationCustomerList.add(relationCustomer);
			}
		}
		//标签
		QueryBuilder<CTTag> ctTagQueryBuilder = KemaiApplication.getKemaiDB().getCTTagDao().queryBuilder();
		// Two joins walk from tag to link to customer, so only tags linked to this customer are
		// returned, and only when the tag, the link and the customer are all non-deleted.
		Join<CTTag, CTRelationship> join = ctTagQueryBuilder.join(CTTagDao.Properties.UUID, CTRelationship.class, CTRelationshipDao.Properties.TagID);
		Join<CTRelationship, KMCustomer> join2 = ctTagQueryBuilder.join(join, CTRelationshipDao.Properties.CustomerID, KMCustomer.class, KMCustomerDao.Properties.UUID);
		join2.where(KMCustomerDao.Properties.UUID.eq(kmCustomer.getUUID()));
		join2.where(KMCustomerDao.Properties.Status.notEq(4));
		join.where(CTRelationshipDao.Properties.Status.notEq(4));
		ctTagQueryBuilder.where(CTTagDao.Properties.Status.notEq(4));
		List<AddCustomerModel.Label> labels = new ArrayList<>();
		List<CTTag> ctTags = ctTagQueryBuilder.list();
		for (CTTag item : ctTags) {
			AddCustomerModel.Label label = new AddCustomerModel.Label();
			label.label = item.getName();
			labels.add(label);
		}
		// labelList is always assigned, and is an empty list when the customer has no tags.
		addCustomerModel.labelList = labels;

		addCustomerModel.customerId = clientId;
		return addCustomerModel;
	}


	/**
	 * 编辑名片-换成最新地址
	 */
	@Override
	public boolean updateClientCardURL(String clientId, String clientCardURL) {
		// Returns false when no live customer has the id; otherwise the card URL, LUpdateTime and
		// status 2 are written.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();

			kmCustomer.setCardImgUrl(clientCardURL);
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			kmCustomerDao.update(kmCustomer);

			//sdcard 名片
			LocalImageIDB localImageIDB = new LocalImageDB();
			// The same URL is also recorded as a local image under the customer id.
			localImageIDB.saveImage(clientId, clientCardURL);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 编辑扩散图-换成最新地址
	 */
	@Override
	public boolean updateClientExtendUrl(String clientId, String clientCardURL) {
		// Returns false when no live customer has the id; otherwise the ExtendUrl column,
		// LUpdateTime and status 2 are written.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();

			// ExtendUrl is what getCustomer returns as remarksUrl.
			kmCustomer.setExtendUrl(clientCardURL);
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			kmCustomerDao.update(kmCustomer);

			//sdcard 扩散图
			LocalImageIDB localImageIDB = new LocalImageDB();
			localImageIDB.saveImage(clientId, clientCardURL);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 编辑手机号
	 */
	@Override
	public boolean updateClientPhone(String clientId, String phoneNumber) {
		// Sets the Default phone number inside the Telephone JSON; returns false when no live
		// customer has the id.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			Gson gson = new Gson();
			// The telephone JSON is parsed into Phone objects; an empty column yields null, which
			// is replaced by an empty list so a first number can still be added.
			List<AddCustomerModel.Phone> phoneList = gson.fromJson(kmCustomer.getTelephone(), new TypeToken<List<AddCustomerModel.Phone>>() {
			}.getType());
			if (phoneList == null) {
				phoneList = new ArrayList<>();
			}
			AddCustomerModel.Phone def = null;
			// The loop keeps the last entry whose key is "Default". That entry's value is
			// overwritten; otherwise a new Default entry is appended, so a list without one grows
			// by one entry.
			for (AddCustomerModel.Phone item : phoneList) {
				if (item.getKey().equals("Default")) {
					def = item;
				}

			}
			if (def != null) {
				def.Default = phoneNumber;
			} else {
				def = new AddCustomerModel.Phone();
				def.Default = phoneNumber;
				phoneList.add(def);
			}

			String lTime = TimeUtils.getCurrentTime();
			kmCustomer.setTelephone(gson.toJson(phoneList));
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			// The update runs on its own, outside any transaction, and the whole list is saved
			// back as JSON.
			kmCustomerDao.update(kmCustomer);
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 编辑邮箱
	 */
	@Override
	public boolean updateClientEmail(String clientId, String emailAddress) {
		// Sets the Default email address inside the Email JSON; returns false when no live
		// customer has the id.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			Gson gson = new Gson();
			// Same Default-entry rule as the phone update: the last entry keyed "Default" is
			// overwritten, otherwise one is appended to the parsed list.
			List<AddCustomerModel.Email> phoneList = gson.fromJson(kmCustomer.getEmail(), new TypeToken<List<AddCustomerModel.Email>>() {
			}.getType());
			if (phoneList == null) {
				phoneList = new ArrayList<>();
			}
			AddCustomerModel.Email def = null;
			for (AddCustomerModel.Email item : phoneList) {
				if (item.getKey().equals("Default")) {
					def = item;
				}

			}
			if (def != null) {
				def.Default = emailAddress;
			} else {
				def = new AddCustomerModel.Email();
				def.Default = emailAddress;
				phoneList.add(def);
			}

			String lTime = TimeUtils.getCurrentTime();
			kmCustomer.setEmail(gson.toJson(phoneList));
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			kmCustomerDao.update(kmCustomer);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 编辑地址
	 */
	@Override
	public boolean updateClientAddress(String clientId, String address) {
		// Writes the address text as the street of the customer's default address; returns false
		// when no live customer has the id.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			String lTime = TimeUtils.getCurrentTime();

			KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
			QueryBuilder<KMCustomerAddress> QBkmCustomerAddress = kmCustomerAddressDao.queryBuilder();
			QBkmCustomerAddress.where(KMCustomerAddressDao.Properties.Status.notEq(4));
			// The lookup targets the customer's live default address, and unique() expects at most
			// one such row.
			QBkmCustomerAddress.where(KMCustomerAddressDao.Properties.IsDefault.eq(1));//是否默认地址 0 否 1 是
			QBkmCustomerAddress.where(KMCustomerAddressDao.Properties.CustomerID.eq(kmCustomer.getUUID()));
			KMCustomerAddress unique = QBkmCustomerAddress.unique();
			// When there is no default address, a new row labeled "Default" with IsDefault 1 is
			// inserted holding the text as its street.
			if (unique == null) {
				KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
				kmCustomerAddress.setUUID(UUID.randomUUID().toString());
				kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
				kmCustomerAddress.setLabel("Default");
				kmCustomerAddress.setIsDefault(1);
				kmCustomerAddress.setStreet(address);
				kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(lTime));
				kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				kmCustomerAddress.setStatus(0);
				//插入到数据库
				kmCustomerAddressDao.insert(kmCustomerAddress);
			} else {
				// When one exists, only its street, LUpdateTime and status 2 change.
				unique.setStreet(address);
				unique.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				unique.setStatus(2);
				kmCustomerAddressDao.update(unique);
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * 编辑分类
	 */
	@Override
	public boolean updateClientCategory(String clientId, int categoryId) {
		// Returns false when no live customer has the id; otherwise the category toggles and the
		// row is marked 2.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			//再次选择同一分类则取消分类
			if (kmCustomer.getCategory() == categoryId) {
				// Example: stored category 3 and chosen 3 resets to 0; stored 3 and chosen 5
				// stores 5.
				kmCustomer.setCategory(0);
			} else {
				kmCustomer.setCategory(categoryId);
			}

			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			kmCustomerDao.update(kmCustomer);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取客户关联人
	 */
	@Override
	public List<AddCustomerModel.RelationCustomer> getClientRelation(String clientId) {
		// Lists the relations owned by clientId, with the other party's avatar and category
		// attached.
		KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
		QueryBuilder<KMCustomerRelationShip> queryBuilder = kmCustomerRelationShipDao.queryBuilder();
		// The join requires a customer row matching the owner side (CustomerID) of each relation
		// row.
		Join<KMCustomerRelationShip, KMCustomer> kmCustomer3 = queryBuilder.join(KMCustomerRelationShipDao.Properties.CustomerID, KMCustomer.class, KMCustomerDao.Properties.UUID);
		queryBuilder.where(KMCustomerRelationShipDao.Properties.Status.notEq(4));
		queryBuilder.where(KMCustomerRelationShipDao.Properties.CustomerID.eq(clientId));
		List<KMCustomerRelationShip> list = queryBuilder.list();
		List<AddCustomerModel.RelationCustomer> relationCustomers = new ArrayList<>();

		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomerRelationShip = kmCustomerDao.queryBuilder();
		// UUID.eq(null) reserves slot 0 so one built query fetches each related customer by its
		// id.
		QBkmCustomerRelationShip.where(KMCustomerDao.Properties.UUID.eq(null));
		QBkmCustomerRelationShip.where(KMCustomerDao.Properties.Status.notEq(4));
		Query<KMCustomer> QBkmCustomerRelation = QBkmCustomerRelationShip.build();
		for (KMCustomerRelationShip item : list) {
			AddCustomerModel.RelationCustomer relationCustomer = new AddCustomerModel.RelationCustomer();
			// customerId is the other party, taken from SrcCustomerID of the row owned by
			// clientId.
			relationCustomer.customerId = item.getSrcCustomerID();
			relationCustomer.customerName = item.getTitle();
			relationCustomer.relation = item.getContent();
			// Avatar and category are looked up by the row's SrcCustomerID. A missing or deleted
			// customer leaves them unset.
			QBkmCustomerRelation.setParameter(0, item.getSrcCustomerID());
			KMCustomer kmCustomer = QBkmCustomerRelation.unique();
			if (kmCustomer != null) {
				relationCustomer.avatar = kmCustomer.getAvatar();
				relationCustomer.category = kmCustomer.getCategory();
			}
			relationCustomers.add(relationCustomer);
		}
		return relationCustomers;
	}

	/**
	 * 获取客户关联人
	 */
	@Override
	public List<AddCustomerModel.RelationCustomer> getClientRelation(String clientId, String relationType) {
		// Same as the one-argument version, limited to rows whose relation text equals
		// relationType.
		KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
		QueryBuilder<KMCustomerRelationShip> queryBuilder = kmCustomerRelationShipDao.queryBuilder();
		Join<KMCustomerRelationShip, KMCustomer> kmCustomer3 = queryBuilder.join(KMCustomerRelationShipDao.Properties.CustomerID, KMCustomer.class, KMCustomerDao.Properties.UUID);
		queryBuilder.where(KMCustomerRelationShipDao.Properties.Status.notEq(4));
		queryBuilder.where(KMCustomerRelationShipDao.Properties.CustomerID.eq(clientId));
		// Content holds the relation text, and it must match exactly.
		queryBuilder.where(KMCustomerRelationShipDao.Properties.Content.eq(relationType));
		List<KMCustomerRelationShip> list = queryBuilder.list();
		List<AddCustomerModel.RelationCustomer> relationCustomers = new ArrayList<>();

		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomerRelationShip = kmCustomerDao.queryBuilder();
		QBkmCustomerRelationShip.where(KMCustomerDao.Properties.UUID.eq(null));
		QBkmCustomerRelationShip.where(KMCustomerDao.Properties.Status.notEq(4));
		Query<KMCustomer> QBkmCustomerRelation = QBkmCustomerRelationShip.build();
		for (KMCustomerRelationShip item : list) {
			AddCustomerModel.RelationCustomer relationCustomer = new AddCustomerModel.RelationCustomer();
			relationCustomer.customerId = item.getSrcCustomerID();
			relationCustomer.customerName = item.getTitle();
			relationCustomer.relation = item.getContent();
			QBkmCustomerRelation.setParameter(0, item.getSrcCustomerID());
			KMCustomer kmCustomer = QBkmCustomerRelation.unique();
			if (kmCustomer != null) {
				relationCustomer.avatar = kmCustomer.getAvatar();
				relationCustomer.category = kmCustomer.getCategory();
			}
			relationCustomers.add(relationCustomer);
		}
		return relationCustomers;
	}

	/**
	 * 删除客户关联人
	 */
	@Override
	public boolean deleteClientRelation(String srcuuid, String uuid, String relation) {
		// Soft-deletes the relation between two customers in both directions, limited to the given
		// relation text.
		KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();
		QueryBuilder<KMCustomerRelationShip> QBkmCustomerRelationShip = kmCustomerRelationShipDao.queryBuilder();
		QBkmCustomerRelationShip.where(KMCustomerRelationShipDao.Properties.Status.notEq(4));
		// The arguments cross over: uuid is matched as SrcCustomerID and srcuuid as CustomerID.
		// The other customer's row of the pair is soft-deleted with it.
		QBkmCustomerRelationShip.whereOr(QBkmCustomerRelationShip.and(KMCustomerRelationShipDao.Properties.SrcCustomerID.eq(uuid), KMCustomerRelationShipDao.Properties.CustomerID.eq(srcuuid))
				, QBkmCustomerRelationShip.and(KMCustomerRelationShipDao.Properties.SrcCustomerID.eq(srcuuid), KMCustomerRelationShipDao.Properties.CustomerID.eq(uuid)));
		// The relation text must match too, so any other relation between the same two customers
		// is kept.
		QBkmCustomerRelationShip.where(KMCustomerRelationShipDao.Properties.Content.eq(relation));
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");

			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			// The query was built before the transaction opened; only the read and the updates run
			// inside it.
			List<KMCustomerRelationShip> list = QBkmCustomerRelationShip.list();
			for (KMCustomerRelationShip item : list) {
				item.setUpdateTime(lTime);
				item.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
				item.setStatus(4);
				kmCustomerRelationShipDao.update(item);
			}


			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		return true;
	}

	/**
	 * 添加客户关联人
	 */
	@Override
	public boolean addClientRelation(String srcuuid, AddCustomerModel.RelationCustomer relationCustomers) {
		// Wraps the single relation in a list so the batch version handles it in one transaction.
		List<AddCustomerModel.RelationCustomer> relationCustomersList = new ArrayList<>();
		relationCustomersList.add(relationCustomers);
		return addClientRelation(srcuuid, relationCustomersList);
	}

	/**
	 * 添加客户关联人
	 */
	@Override
	public boolean addClientRelation(String srcuuid, List<AddCustomerModel.RelationCustomer> relationCustomers) {
		// Adds each relation as a pair of mirror rows between srcuuid and the related customer.
		J2WCheckUtils.checkNotNull(relationCustomers, "添加客户实体类不能为空~");
		try {
			long startTime = System.currentTimeMillis();
			L.i(startTime + ":开始");
			//初始化对象
			KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
			KMCustomerRelationShipDao kmCustomerRelationShipDao = KemaiApplication.getKemaiDB().getKMCustomerRelationShipDao();


			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			//开启事务
			KemaiApplication.getKemaiDB().getDatabase().beginTransaction();

			//获取源customer信息
			QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
			QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
			QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(srcuuid));
			// The source customer must be live; its name becomes the title of the mirror rows.
			KMCustomer kmCustomer = QBkmCustomer.unique();
			if (kmCustomer == null) {
				// Returning here still runs the finally block, which ends the transaction without
				// it being marked successful.
				return false;
			}
			// Slot 0 binds SrcCustomerID and slot 1 CustomerID; the lookup is run in both
			// directions for each relation.
			Query<KMCustomerRelationShip> QBRelationShip = kmCustomerRelationShipDao.queryBuilder().where(
					KMCustomerRelationShipDao.Properties.SrcCustomerID.eq(null)
					, KMCustomerRelationShipDao.Properties.CustomerID.eq(null)
					, KMCustomerRelationShipDao.Properties.Status.notEq(4)
			).build();
			// For each relation, the row owned by srcuuid and its mirror are each inserted only
			// when missing. An existing live row for a direction blocks the insert even when its
			// relation text differs.
			for (AddCustomerModel.RelationCustomer item : relationCustomers) {
				QBRelationShip.setParameter(0, item.customerId);
				QBRelationShip.setParameter(1, kmCustomer.getUUID());
				KMCustomerRelationShip kmCustomerRelationShip = QBRelationShip.unique();
				if (kmCustomerRelationShip == null) {
					KMCustomerRelationShip kmCustomerRelationShip1 = new KMCustomerRelationShip();
					kmCustomerRelationShip1.setUUID(UUID.randomUUID().toString());
					kmCustomerRelationShip1.setSrcCustomerID(item.customerId);
					kmCustomerRelationShip1.setCustomerID(kmCustomer.getUUID());
					kmCustomerRelationShip1.setTitle(item.customerName);
					kmCustomerRelationShip1.setContent(item.relation);
					kmCustomerRelationShip1.setCreateTime(lTime);
					kmCustomerRelationShip1.setUpdateTime(lTime);
					kmCustomerRelationShip1.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip1.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip1.setStatus(0);
					kmCustomerRelationShipDao.insert(kmCustomerRelationShip1);
				}

				QBRelationShip.setParameter(0, kmCustomer.getUUID());
				QBRelationShip.setParameter(1, item.customerId);
				KMCustomerRelationShip kmCustomerRelationShip2 = QBRelationShip.unique();
				if (kmCustomerRelationShip2 == null) {
					KMCustomerRelationShip kmCustomerRelationShip1 = new KMCustomerRelationShip();
					kmCustomerRelationShip1.setUUID(UUID.randomUUID().toString());
					kmCustomerRelationShip1.setSrcCustomerID(kmCustomer.getUUID());
					kmCustomerRelationShip1.setCustomerID(item.customerId);
					kmCustomerRelationShip1.setTitle(kmCustomer.getFullName());
					kmCustomerRelationShip1.setContent(item.relation);
					kmCustomerRelationShip1.setCreateTime(lTime);
					kmCustomerRelationShip1.setUpdateTime(lTime);
					kmCustomerRelationShip1.setLCreateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip1.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
					kmCustomerRelationShip1.setStatus(0);
					kmCustomerRelationShipDao.insert(kmCustomerRelationShip1);
				}

			}
			//代码至此 提交事务
			KemaiApplication.getKemaiDB().getDatabase().setTransactionSuccessful();
			long endTime = System.currentTimeMillis();
			L.i((endTime - startTime) / 1000 + "秒:结束时间");
		} finally {
			//执行事务
			KemaiApplication.getKemaiDB().getDatabase().endTransaction();
		}
		return true;
	}


	/**
	 * 保存客户地址
	 */
	@Override
	public boolean saveClientAddress(String srcuuid, AddAddressBean addAddressBean) {

		// Adds a new address for a live customer; returns false when no live customer has srcuuid.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(srcuuid));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			String lTime = TimeUtils.getCurrentTime();
			KMCustomerAddressDao kmCustomerAddressDao = KemaiApplication.getKemaiDB().getKMCustomerAddressDao();
			KMCustomerAddress kmCustomerAddress = new KMCustomerAddress();
			kmCustomerAddress.setUUID(UUID.randomUUID().toString());
			kmCustomerAddress.setCustomerID(kmCustomer.getUUID());
			// The row is always labeled "工作" (work) and its street is the bean's currentGps text;
			// existing addresses are left untouched.
			kmCustomerAddress.setLabel("工作");
			kmCustomerAddress.setCountry(addAddressBean.country);
			kmCustomerAddress.setState(addAddressBean.province);
			kmCustomerAddress.setCity(addAddressBean.city);
			kmCustomerAddress.setStreet(addAddressBean.currentGps);
			kmCustomerAddress.setCreateTime(lTime);
			kmCustomerAddress.setUpdateTime(lTime);
			kmCustomerAddress.setLCreateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomerAddress.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomerAddress.setStatus(0);
			//插入到数据库
			kmCustomerAddressDao.insert(kmCustomerAddress);

			return true;
		} else {
			return false;
		}
	}


	/**
	 * 获得排除指定客户列表
	 */
	@Override
	public ClientListModel getExcludeClient(List<String> clientId) {
		// Grouped list of all live customers except the given ids, built with the same initial and
		// header rules as the other grouped lists.
		ClientListModel clientListModel = new ClientListModel();
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// notIn removes every listed id from the result.
		builder.where(KMCustomerDao.Properties.UUID.notIn(clientId));
		Query<KMCustomer> query = builder.orderAsc(KMCustomerDao.Properties.NameSpell).build();

		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
		List<ModelClientListBean> jinghao = new ArrayList<>();
		List<String> titleList = new ArrayList<>();
		// Rows come from builder.list(), which uses the same builder, including the NameSpell
		// order added by orderAsc.
		for (KMCustomer kmCustomer : builder.list()) {
			//首字母
			char initial = '\0';
			// The initial is the uppercased first pinyin letter of NameSpell, else of FullName,
			// and becomes '#' when it is not A-Z.
			if (TextUtils.isEmpty(kmCustomer.getNameSpell())) {
				if (!TextUtils.isEmpty(kmCustomer.getFullName())) {
					String pinyin = PinYinUtils.convertChineseToPinyin(kmCustomer.getFullName());
					if (!TextUtils.isEmpty(pinyin)) {
						initial = pinyin.toUpperCase().charAt(0);
					}
				}
			} else {

				String pinyin = PinYinUtils.convertChineseToPinyin(kmCustomer.getNameSpell());
				if (!TextUtils.isEmpty(pinyin)) {
					initial = pinyin.toUpperCase().charAt(0);
				}
			}
			if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() != 0) {
				initial = '#';
			}
			if (!titleList.contains(String.valueOf(initial))) {
				if (String.valueOf(initial).replaceAll("^[A-Za-z]+$", "").length() == 0) {

					ModelClientListBean modelClientListBean = new ModelClientListBean();
					modelClientListBean.type = 1;
					modelClientListBean.section = String.valueOf(initial).toUpperCase().toString();
					modelClientListBeanList.add(modelClientListBean);
					titleList.add(String.valueOf(initial));
				}
			}

			// Unlike the other grouped lists, no section is set on customer items and no sort
			// runs, so headers and items stay in NameSpell scan order.
			if (initial == '#') {
				ModelClientListBean modelClientListBean = new ModelClientListBean();
				modelClientListBean.type = 0;
				modelClientListBean.clientId = kmCustomer.getUUID();
				modelClientListBean.clientName = kmCustomer.getFullName();
				modelClientListBean.clientCompany = kmCustomer.getCompany();
				modelClientListBean.avatar = kmCustomer.getAvatar();
				modelClientListBean.isStar = kmCustomer.getPriority();
				modelClientListBean.flag = kmCustomer.getCategory();
				jinghao.add(modelClientListBean);
			} else {
				ModelClientListBean modelClientListBean = new ModelClientListBean();
				modelClientListBean.type = 0;
				modelClientListBean.clientId = kmCustomer.getUUID();
				modelClientListBean.clientName = kmCustomer.getFullName();
				modelClientListBean.clientCompany = kmCustomer.getCompany();
				modelClientListBean.avatar = kmCustomer.getAvatar();
				modelClientListBean.isStar = kmCustomer.getPriority();
				modelClientListBean.flag = kmCustomer.getCategory();
				modelClientListBeanList.add(modelClientListBean);
			}


		}
		// The '#' header, its customers and the '#' title are appended last only when such
		// customers exist.
		if (jinghao.size() > 0) {
			ModelClientListBean modelClientListBean = new ModelClientListBean();
			modelClientListBean.type = 1;
			modelClientListBean.section = "#";
			modelClientListBeanList.add(modelClientListBean);
			modelClientListBeanList.addAll(jinghao);
			titleList.add("#");
		}
		clientListModel.titles = titleList;
		clientListModel.items = modelClientListBeanList;
		return clientListModel;
	}


	/**
	 * 搜索排除指定客户列表
	 */
	@Override
	public List<ModelClientListBean> searchExcludeClient(String value, List<String> clientId) {

		// Searches live customers outside the given ids; a row matches when any of six columns,
		// including Tags, contains the term.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		StringBuilder searchValue = new StringBuilder();
		searchValue.append("%").append(value).append("%");
		Property FullName = KMCustomerDao.Properties.FullName;
		Property NameSpell = KMCustomerDao.Properties.NameSpell;
		Property Company = KMCustomerDao.Properties.Company;
		Property CompanySpell = KMCustomerDao.Properties.CompanySpell;
		Property Telephone = KMCustomerDao.Properties.Telephone;
		Property Tags = KMCustomerDao.Properties.Tags;
		// The status and notIn filters are ANDed with the OR of the six LIKE conditions.
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		builder.where(KMCustomerDao.Properties.UUID.notIn(clientId));
		builder.whereOr(Tags.like(searchValue.toString()), FullName.like(searchValue.toString()), NameSpell.like(searchValue.toString()), Company.like(searchValue.toString()), CompanySpell.like(searchValue.toString()), Telephone.like(searchValue.toString()));

		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();

		List<KMCustomer> customers = builder.build().list();
		for (KMCustomer kmCustomer : customers) {
			ModelClientListBean modelClientListBean = new ModelClientListBean();
			modelClientListBean.clientId = kmCustomer.getUUID();
			modelClientListBean.clientName = kmCustomer.getFullName();
			modelClientListBean.clientCompany = kmCustomer.getCompany();
			modelClientListBean.avatar = kmCustomer.getAvatar();
			modelClientListBean.isStar = kmCustomer.getPriority();
			modelClientListBean.flag = kmCustomer.getCategory();
			modelClientListBeanList.add(modelClientListBean);
		}
		return modelClientListBeanList;
	}

	/**
	 * 获取某分类下列表
	 */
	@Override
	public List<ModelClientListBean> getCategoryClient(int categoryId, List<String> excludeClient) {
		// Flat list of live customers in one category, optionally leaving out some ids.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// notIn is added only for a non-empty list, so null or empty excludes nothing.
		if (excludeClient != null && excludeClient.size() > 0) {
			builder.where(KMCustomerDao.Properties.UUID.notIn(excludeClient));
		}
		builder.where(KMCustomerDao.Properties.Category.eq(categoryId));

		List<ModelClientListBean> modelClientListBeanList = new ArrayList<>();
		for (KMCustomer kmCustomer : builder.list()) {

			ModelClientListBean modelClientListBean = new ModelClientListBean();
			modelClientListBean.clientId = kmCustomer.getUUID();
			modelClientListBean.clientName = kmCustomer.getFullName();
			modelClientListBean.clientCompany = kmCustomer.getCompany();
			modelClientListBean.avatar = kmCustomer.getAvatar();
			modelClientListBean.isStar = kmCustomer.getPriority();
			modelClientListBean.flag = kmCustomer.getCategory();
			modelClientListBeanList.add(modelClientListBean);
		}
		return modelClientListBeanList;
	}


	/**
	 * 编辑联系人关怀等级
	 */
	@Override
	public boolean updateCycleClient(String clientId, int cycle) {
		// Returns false when no live customer has the id; otherwise the cycle value is stored and
		// the row marked 2.
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			// The value is stored in the customer's Cycle column only, with no change to the cycle
			// group tables that CycleDB manages.
			kmCustomer.setCycle(cycle);
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			kmCustomerDao.update(kmCustomer);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Writes remarks into Extend, the column getCustomer reads back as remarks, and marks the row
	 * 2; a missing or deleted customer is ignored because the method returns nothing.
	 */
	@Override
	public void updateRemark(String clientId, String remarks) {
		KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
		QueryBuilder<KMCustomer> QBkmCustomer = kmCustomerDao.queryBuilder();
		QBkmCustomer.where(KMCustomerDao.Properties.Status.notEq(4));
		QBkmCustomer.where(KMCustomerDao.Properties.UUID.eq(clientId));
		KMCustomer kmCustomer = QBkmCustomer.unique();
		if (kmCustomer != null) {
			//获取当前时间
			String lTime = TimeUtils.getCurrentTime();
			kmCustomer.setExtend(remarks);
			kmCustomer.setLUpdateTime(TimeUtils.getCurrentDate(lTime));
			kmCustomer.setStatus(2);//2 表示修改
			kmCustomerDao.update(kmCustomer);
		}
	}

	/**
	 * 按首字母排序,#排在最后
	 */
	private class PinyinStringComparator implements Comparator<String> {
		/**
		 * '#' sorts after every other string: when o2 is '#' o1 comes first, else when o1 is '#'
		 * it goes last, and other strings compare lexicographically. Example: "#", "B", "A" sorts
		 * to "A", "B", "#".
		 */
		@Override
		public int compare(String o1, String o2) {
			if (o2.equals("#")) {
				return -1;
			} else if (o1.equals("#")) {
				return 1;
			} else {
				return o1.compareTo(o2);
			}
		}
	}

	/**
	 * 按首字母排序,#排在最后
	 */
	private class PinyinCompanyComparator implements Comparator<ModelCompanyListBean> {
		/**
		 * Orders company items by section with '#' last; headers and companies that share a
		 * section compare equal, so the stable sort keeps each header ahead of its companies.
		 */
		@Override
		public int compare(ModelCompanyListBean o1, ModelCompanyListBean o2) {
			if (o2.section.equals("#")) {
				return -1;
			} else if (o1.section.equals("#")) {
				return 1;
			} else {
				return o1.section.compareTo(o2.section);
			}
		}
	}

	/**
	 * 按首字母排序,#排在最后
	 */
	private class PinyinComparator implements Comparator<ModelClientListBean> {
		/**
		 * Orders customer items by section with '#' last; items with the same section compare
		 * equal, so the stable sort keeps the header first and the NameSpell scan order after it.
		 */
		@Override
		public int compare(ModelClientListBean o1, ModelClientListBean o2) {
			if (o2.section.equals("#")) {
				return -1;
			} else if (o1.section.equals("#")) {
				return 1;
			} else {
				return o1.section.compareTo(o2.section);
			}
		}
	}

}
