/*
 * Declares the contact-cycle data operations, and @Impl binds the interface to CycleDB as its
 * implementation. It offers cycle and cycle-group lookups by UUID, by int type or by date range,
 * plus counts, and changes that add customers to groups, delete or move cycles and mark cycles as
 * not viewed. Only some changing methods carry @Interceptor; no lookup does.
 */
package com.elralix.kemai.db_new;

import com.elralix.kemai.db_new.impl.CycleDB;

import j2w.team.biz.Impl;
import j2w.team.biz.Interceptor;

import java.util.List;

import kmt.sqlite.kemai.Cycle;
import kmt.sqlite.kemai.CycleGroup;
import kmt.sqlite.kemai.KMCustomer;

import org.joda.time.LocalDate;

/**
 * 联系周期接口
 */
@Impl(CycleDB.class)
public interface ICycleDB {

	public List<Cycle> getFutureWaitingCycleList();

	/** 查询今日的周期列表 */
	public List<Cycle> getTodyWaitingCycleList(LocalDate day);
	
	public long getTodyWaitingCycleCount();
	
	/**
	 * getCycleGroup has three overloads: by group UUID string here, with no argument returning all
	 * groups, and by int type further down.
	 */
	public CycleGroup getCycleGroup(String cycleGroupUUID);
	
	public List<CycleGroup> getCycleGroup();
	
	public CycleGroup getCustomerCycle(String customerUUID);
	
	public List<KMCustomer> getCycleGroupCustomer(String UUID);
	
	public long getCycleGroupCount(String cycleGroupUUID);
	
	@Interceptor
	public boolean addCustomerToCycleGroup(String cUUID, String cycleGroupUUID);
	
	@Interceptor
	public boolean addAutoCustomerToCycleGroup(String cUUID, String cycleGroupUUID);
	
	@Interceptor
	public boolean addListCustomerToCycleGroup(List<String> cUUIDS, String cycleGroupUUID);
	
	@Interceptor
	public boolean addControlCustomerToCycleGroup(String cUUID, String cycleGroupUUID, int auto);
	
	public long getTodyWaitingCycleAddedCount();
	
	@Interceptor
	public boolean deleteCycleGroup(String cycleGroupUUID);
	
	@Interceptor
	public boolean deleteCyclyByCustomer(String customerUUID);

	/** 改变周期状态为未查看 */
	@Interceptor
	public boolean changeAllIsLookCycle();
	
	/**
	 * 根据周期分组的id获取周期分组信息
	 * @param type
	 * @return
	 */
	public CycleGroup getCycleGroup(int type);
	
	public boolean createDefaultCycleGroup();
	
	/**
	 * createCycleGroupBean returns a CycleGroup object for a type, while createCycleGroup returns
	 * a String for the same int.
	 */
	public CycleGroup createCycleGroupBean(int type);
	public String createCycleGroup(int type);
	
	/** 获取未来周期列表 */
	public List<Cycle> getWeekWaitingCycleList(LocalDate startDay, LocalDate endDay);
	
	/**
	 * 根据周期uuid删除周期
	 * @param cycleUUID
	 * @return
	 */
	public boolean deleteCycle(String cycleUUID);
	
	@Interceptor
	public boolean changeCycle(String cycleUUID,String cycleGroupUUID);
	@Interceptor
	public boolean ExtendedRemind(String customerUUID);
	
	@Interceptor
	public boolean autoUpdateCustomerCycle(String customerUUID);
	
	/**
	 * 根据UUID查询周期
	 * @param UUID
	 * @return
	 */
	public Cycle getCycleUUID(String UUID);
	
	/**
	 * 根据UUID查找周期
	 * @param UUID
	 * @return
	 */
	public Cycle getCycle(String UUID);
	
	/**
	 * Overload of getTodyWaitingCycleList that takes no day.
	 */
	public List<Cycle> getTodyWaitingCycleList();
}
