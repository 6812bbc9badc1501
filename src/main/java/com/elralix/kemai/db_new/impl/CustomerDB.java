/*
 * Implements ICustomerDB over the greenDAO KMCustomerDao taken from the application database. Each
 * method builds a fresh QueryBuilder, whose separate where calls are joined with AND, and each
 * also excludes rows whose Status is 4.
 */
package com.elralix.kemai.db_new.impl;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.db_new.ICustomerDB;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;

import org.joda.time.LocalDate;

public class CustomerDB implements ICustomerDB{

	/**
	 * Fetched once when the instance is built and reused by every query.
	 */
	final KMCustomerDao kmCustomerDao = KemaiApplication.getKemaiDB().getKMCustomerDao();
	
	@Override
	public KMCustomer getCustomer(String UUID) {
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.UUID.eq(UUID));
		// 4: 已删除的联系人
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		// unique() returns null when nothing matches and throws if more than one non-deleted row
		// shares the UUID.
		return builder.unique();
	}

	@Override
	public KMCustomer getCustomerRecordID(String AbRecordID) {
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		builder.where(KMCustomerDao.Properties.AbRecordID.eq(AbRecordID));
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		return builder.unique();
	}

	@Override
	public List<KMCustomer> getCustomerBirthdayList(LocalDate day) {
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		// The year is ignored: a day of month 3, day 15 matches every such birthday whatever the
		// birth year.
		builder.where(KMCustomerDao.Properties.BirthdayMonth.eq(day.getMonthOfYear()));
		builder.where(KMCustomerDao.Properties.BirthdayDay.eq(day.getDayOfMonth()));
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		return builder.list();
	}

	@Override
	public List<KMCustomer> getWeekCustomerBirthdayList(LocalDate startDay, LocalDate endDay) {
		QueryBuilder<KMCustomer> builder = kmCustomerDao.queryBuilder();
		// Within one month, month and day are each bounded inclusively by the matching parts of
		// startDay and endDay; across months, each end month keeps its own day bound.
		if (startDay.getMonthOfYear() == endDay.getMonthOfYear()) {
		builder.where(KMCustomerDao.Properties.BirthdayMonth.between(startDay.getMonthOfYear(), endDay.getMonthOfYear()));
		builder.where(KMCustomerDao.Properties.BirthdayDay.between(startDay.getDayOfMonth(), endDay.getDayOfMonth()));
		} else {
			// Example: start month 1 day 29 and end month 2 day 4 give month 1 with day at least
			// 29, or month 2 with day at most 4.
			builder.whereOr(
					builder.and(KMCustomerDao.Properties.BirthdayMonth.eq(startDay.getMonthOfYear()),
							KMCustomerDao.Properties.BirthdayDay.ge(startDay.getDayOfMonth())),
					builder.and(KMCustomerDao.Properties.BirthdayMonth.eq(endDay.getMonthOfYear()),
							KMCustomerDao.Properties.BirthdayDay.le(endDay.getDayOfMonth())));
		}
		builder.where(KMCustomerDao.Properties.Status.notEq(4));
		return builder.list();
	}
}
