package com.elralix.kemai.db_new;

import com.elralix.kemai.db_new.impl.CustomerDB;

import j2w.team.biz.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

import org.joda.time.LocalDate;

/** 联系人接口*/
@Impl(CustomerDB.class)
public interface ICustomerDB{
	/**
	 * 根据UUID获取联系人
	 * @param UUID
	 * @return
	 */
	public KMCustomer getCustomer(String UUID);
	
	/**
	 * 根据通讯录ID获取联系人
	 * @param AbRecordID
	 * @return
	 */
	public KMCustomer getCustomerRecordID(String AbRecordID);
	
	/**获取今日生日联系人列表*/
	public List<KMCustomer> getCustomerBirthdayList(LocalDate day);
	/**
	 * 获取从 startDay至endDay这几天的联系人生日列表
	 * @param startDay起始时间 ，endDay结束时间
	 * @return
	 */
	public List<KMCustomer> getWeekCustomerBirthdayList(LocalDate startDay, LocalDate endDay);
}
