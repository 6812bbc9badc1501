/*
 * Backs the reminder screen with four card models (schedule, cycle, birthday and relation) at
 * positions 0 to 3. initDefaultData shows the cards and then runs initData, which calls each
 * getter through biz(IReminderBiz.class). Each getter reads counts from the databases, or for
 * relations from HTTP with a database fallback, writes them into its model and refreshes that
 * model's position. Three of the getters also reload the home tab state.
 */
package com.elralix.kemai.view.reminders;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IBirthdayDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IRelationDiscoveryDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.RelationDiscoveryHttp;
import com.elralix.kemai.http.returnModel.RDPushCount;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.reminders.model.ReminderBirthdayModel;
import com.elralix.kemai.view.reminders.model.ReminderCycleModel;
import com.elralix.kemai.view.reminders.model.ReminderRelationModel;
import com.elralix.kemai.view.reminders.model.ReminderScheduleModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.RDPush;

class ReminderBiz extends J2WBiz<IReminderActivity> implements IReminderBiz {

	/**
	 * The same instances are both the list items and what the getters change, so a
	 * notifyPositionItem call shows new values without rebuilding the list.
	 */
	private ReminderScheduleModel scheduleModel = new ReminderScheduleModel();
	private ReminderCycleModel cycleModel = new ReminderCycleModel();
	private ReminderBirthdayModel birthdayModel = new ReminderBirthdayModel();
	private ReminderRelationModel relationModel = new ReminderRelationModel();

	@Override
	public void initDefaultData() {
		List<Object> objects = new ArrayList<>();
		objects.add(scheduleModel);
		objects.add(cycleModel);
		objects.add(birthdayModel);
		objects.add(relationModel);
		// The cards are shown before any count is loaded, and the order here fixes the positions 0
		// to 3 that each getter refreshes.
		ui().setItems(objects);
		initData();
	}

	@Override
	public void initData() {
		// Calls go through biz(IReminderBiz.class) rather than this, which is the interface that
		// carries the background annotations.
		biz(IReminderBiz.class).getScheduleCount();
		biz(IReminderBiz.class).getCycleCount();
		biz(IReminderBiz.class).getBirthdayCount();
		biz(IReminderBiz.class).getClientRelation();
	}

	/**
	 * 查询最新一条日程提醒信息
	 */
	@Override
	public void getScheduleCount() {
		KMSchedule kmSchedule = impl(IScheduleDB.class).getLastRemind();
		StringBuilder builder = new StringBuilder();
		if (kmSchedule != null) {
			// The customer prefix is added only for a positive cid with a customer whose full name
			// is not blank. The content is then "<fullName>:<title>" rather than just "<title>".
			if (kmSchedule.getCid() > 0) {
				KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(kmSchedule.getCid());
				if (kmCustomer != null && StringUtils.isNotBlank(kmCustomer.getFullName())) {
					builder.append(kmCustomer.getFullName()).append(":");
				}
			}
			builder.append(kmSchedule.getScheduleTitle());
		} else {
			builder.append("暂无提醒,快去添加日程吧");
		}
		scheduleModel.notReadCount = (int)impl(IScheduleDB.class).getNotReadRemindCount();
		scheduleModel.content = builder.toString();
		IHomeBiz iHomeBiz = biz(IHomeBiz.class);
		// The null check lets this run when no IHomeBiz is available.
		if (iHomeBiz != null) iHomeBiz.loadTabState();
		ui().notifyPositionItem(0);
	}

	/**
	 * 周期提醒人数
	 */
	@Override
	public void getCycleCount() {
		long todyWaitingAdd = impl(ICycleDB.class).getTodyWaitingCycleAddedCount();
		long todyWaiting = impl(ICycleDB.class).getTodyWaitingCycleCount();
		cycleModel.todayCycleCount = todyWaiting;
		cycleModel.todayCycleNewCount = todyWaitingAdd;
		IHomeBiz iHomeBiz = biz(IHomeBiz.class);
		if (iHomeBiz != null) iHomeBiz.loadTabState();     // the home's badge counts them too, as with the schedules and birthdays
		ui().notifyPositionItem(1);
	}

	/**
	 * 最近将要过生日的提醒人数
	 */
	@Override
	public void getBirthdayCount() {
		long birthdayCount = impl(IBirthdayDB.class).getBirthdayTodayCount();
		StringBuilder builder = new StringBuilder();
		// Today's count wins, and the seven-day count is queried only when today's count is zero.
		// For example, today 0 and seven-day 3 give the seven-day message with 3, and both zero
		// give the no-birthdays message.
		if (birthdayCount > 0) {
			builder.append("今天有");
			builder.append(birthdayCount);
			builder.append("人过生日");
		} else {
			long seven = impl(IBirthdayDB.class).getBirthdaySevenCount();
			if (seven > 0) {
				builder.append("最近7天有");
				builder.append(seven);
				builder.append("人过生日");
			} else {
				builder.append("最近没有人过生日");
			}
		}
		// notReadCount comes from a third query, separate from the counts used in the text.
		long count = impl(IBirthdayDB.class).getBirthdayReminderCount();
		birthdayModel.content = builder.toString();
		birthdayModel.notReadCount = (int)count;
		IHomeBiz iHomeBiz = biz(IHomeBiz.class);
		if (iHomeBiz != null) iHomeBiz.loadTabState();
		ui().notifyPositionItem(2);
	}

	/**
	 * 可能认识的人分组数量
	 */
	@Override
	public void getClientRelation() {
		RDPushCount rdPushCount;
		// Any exception from the request falls back to the counts last stored in the database, and
		// with none stored the card stays as it was. This path closes the loading dialog and
		// returns.
		try {
			rdPushCount = http(RelationDiscoveryHttp.class).getRecommend(new BaseModel());
		} catch (Exception e) {
			RDPush rdPush = impl(IRelationDiscoveryDB.class).getPushCount();
			if (rdPush != null) {
				relationModel.clientRelationGroupCount = rdPush.getGroupAllCount();
				relationModel.clientRelationHongdianCount = rdPush.getNewCount();
				relationModel.isShowClientRelation = KMHelper.config().recommend == 1;
				ui().notifyPositionItem(3);
			}
			display(DialogIDisplay.class).dialogCloseLoading();
			return;
		}
		if (rdPushCount.errcode == 0 && rdPushCount.reinfo != null) {
			RDPush rdPush = impl(IRelationDiscoveryDB.class).getPushCount();
			if (rdPush == null) {
				rdPush = new RDPush();
			}
			// The help URL from the response is saved in config and committed before the counts
			// are stored.
			KMHelper.config().relationHelpUrl = rdPushCount.reinfo.description;
			KMHelper.config().commit();
			rdPush.setGroupAllCount(rdPushCount.reinfo.total_count);
			rdPush.setNewCount(rdPushCount.reinfo.new_count);
			impl(IRelationDiscoveryDB.class).updateRDPush(rdPush);
			relationModel.clientRelationGroupCount = rdPush.getGroupAllCount();
			relationModel.clientRelationHongdianCount = rdPush.getNewCount();
			relationModel.isShowClientRelation = KMHelper.config().recommend == 1;
			// Of the responses, only a successful one with reinfo refreshes the card; an error code
			// just closes the loading dialog.
			ui().notifyPositionItem(3);
		} else {
			display(DialogIDisplay.class).dialogCloseLoading();
		}
	}
}
