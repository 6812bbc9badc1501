package com.elralix.kemai.db_new;

import com.elralix.kemai.db_new.impl.ScheduleDB;

import j2w.team.biz.Impl;
import j2w.team.biz.Interceptor;

import java.util.List;

import kmt.sqlite.kemai.KMSchedule;

import org.joda.time.LocalDate;

@Impl(ScheduleDB.class)
public interface IScheduleDB {

	/**
	 * 获取UUID获取日程安排
	 * @param UUID
	 * @return
	 */
	public KMSchedule getSchedule(String UUID);

	/** 获取今日提醒列表 */
	public List<KMSchedule> getTodayScheduleList(LocalDate day);
	
	/**
	 * 创建日程
	 * @param kmSchedule
	 * @return
	 */
	@Interceptor
	public String addSchedule(KMSchedule kmSchedule);
	
	/**
	 * 修改日程
	 * @param kmSchedule
	 * @return
	 */
	@Interceptor
	public String editSchedule(KMSchedule kmSchedule);
	
	/**
	 * 根据UUID删除日程
	 * @param UUID
	 * @return
	 */
	@Interceptor
	public boolean deleteSchedule(String UUID);

	/**
	 * 根据传递的UUID检查日程
	 * @param UUID
	 * @return
	 */
	public KMSchedule checkSchedule(String UUID);
	
	/**
	 * 获取 startDay 至endDay 时间的所有日程
	 * @param startDay
	 * @param endDay
	 * @return
	 */
	public List<KMSchedule> getWeekScheduleList(LocalDate startDay, LocalDate endDay);
}
