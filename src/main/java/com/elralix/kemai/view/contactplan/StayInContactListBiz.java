/*
 * Turns stored contact reminders into row models for the stay-in-contact tree and carries out the
 * row actions. getTodayContactList clears the fragment's rows, builds today's models and passes
 * them to the fragment. The fragment's callback then calls getFutureContactList, so the today
 * query finishes before the future one and both results reach the screen together. Each row joins
 * a reminder with its customer, its reminder group and a phone number, and derives its period and
 * countdown texts from dates. The action methods pass a customer id to the database layer and
 * report the boolean outcome to the fragment, which turns it into a toast and a reload.
 */
package com.elralix.kemai.view.contactplan;

import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.reminders.IReminderBiz;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContactReminder;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerPhone;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Builds the two lists shown in the tree: today's reminders first, then future ones, which the
 * fragment puts after the latest today rows.
 */
class StayInContactListBiz extends J2WBiz<IStayInContactListFragment> implements IStayInContactListBiz{

	/**
	 * A row is still added when the customer or group lookup returns null, with those fields left
	 * unset. A row whose group exists but whose next contact time is empty is dropped by the
	 * continue below.
	 */
	@Override
	public void getTodayContactList() {

		// Cleared before rebuilding; the fragment builds the shown list afresh when the future
		// rows arrive.
		ui().clearList();

		List<ModelStayInContactBean> modelList = new ArrayList<>();

		List<KMContactReminder> data = impl(ICycleDB.class).getTodyWaitingCycleList();

		for (KMContactReminder cycle : data) {

			KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(cycle.getCid());

			KMContactReminderGroup cycleGroup = impl(ICycleDB.class).getCycleGroupByGroupUUID(cycle.getGid());

			ModelStayInContactBean modelStayInContactBean = new ModelStayInContactBean();

			if(kmCustomer != null) {
				modelStayInContactBean.customerId = String.valueOf(kmCustomer.getId());
				modelStayInContactBean.avatar = kmCustomer.getAvatar();
				modelStayInContactBean.name = kmCustomer.getFullName();
				modelStayInContactBean.flag = kmCustomer.getCategory();

				// Uses the customer's default phone when there is one, otherwise the first stored
				// phone. phoneNum stays unset when the customer has no phones.
				KMCustomerPhone kmCustomerPhone = impl(ICustomerReadDB.class).getCustomerDefaultPhone(kmCustomer.getId());
				if(kmCustomerPhone == null) {
					List<KMCustomerPhone> listPhone = impl(ICustomerDB.class).getCustomerPhones(kmCustomer.getId());
					if(listPhone!=null&&listPhone.size()>0){
						modelStayInContactBean.phoneNum = listPhone.get(0).getContent();
					}
				}else {
					modelStayInContactBean.phoneNum = kmCustomerPhone.getContent();
				}
			}

			if(cycleGroup != null) {
				// The period text, such as weekly or monthly, is built by setContactPeriod from
				// the group's day count.
				modelStayInContactBean.contactPeriod = biz(IStayInContactListBiz.class).setContactPeriod(cycleGroup.getDays());

				int cycleDays = cycleGroup.getDays();

				LocalDate localDate = LocalDate.now();

				if(StringUtils.isEmpty(cycle.getNextContactTime())){
					continue;
				}

				LocalDate cycleLocalDate = LocalDate.parse(cycle.getNextContactTime());

				// A negative day means the next contact date has passed, zero means it is today,
				// and positive means it is ahead. type records which case applies: 2 for today, 0
				// for overdue, 1 for upcoming.
				int day = Days.daysBetween(localDate, cycleLocalDate).getDays();
				if(day == 0) {
					modelStayInContactBean.contactStr = "今天该联络";
					modelStayInContactBean.type = 2;
				}else if(day < 0) {
					// The overdue count adds one full cycle to the days past the due date. For
					// example, a reminder due 3 days ago on a 7-day cycle gives 10 days without
					// contact.
					modelStayInContactBean.contactStr = "已经"+ (Math.abs(day)+cycleDays) +"天没有联络";
					modelStayInContactBean.type = 0;
				}else {
					modelStayInContactBean.contactStr = "还有"+ day +"天";
					modelStayInContactBean.type = 1;
				}

				modelStayInContactBean.cycleId = String.valueOf(cycleGroup.getId());
			}

			// The read flags are copied as stored so the tree can tell read rows from unread ones.
			int isRead = cycle.getIsRead();
			int isTodayRead = cycle.getIsTodayRead();

			modelStayInContactBean.isLook = isRead;
			modelStayInContactBean.isTodayLook = isTodayRead;

			modelList.add(modelStayInContactBean);

		}

		ui().onGetTodayContactModelListCallBack(modelList);

	}

	/**
	 * Unlike the today list, this skips rows whose customer is missing, whose group is missing or
	 * whose next contact time is empty, so every future row has full data. A null or empty query
	 * result yields an empty list, which is still sent so the fragment builds its tree.
	 */
	@Override
	public void getFutureContactList() {

		List<ModelStayInContactBean> modelList = new ArrayList<>();

		List<KMContactReminder> data = impl(ICycleDB.class).getFutureWaitingCycleList();
		if(data != null&&data.size()>0) {
			for (KMContactReminder cycle : data) {

				final KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(cycle.getCid());
				if(kmCustomer != null) {
					KMContactReminderGroup cycleGroup = impl(ICycleDB.class).getCycleGroupByGroupUUID(cycle.getGid());
					if(cycleGroup == null || StringUtils.isEmpty(cycle.getNextContactTime())) {
						continue;
					}

					ModelStayInContactBean modelStayInContactBean = new ModelStayInContactBean();

					modelStayInContactBean.customerId = String.valueOf(kmCustomer.getId());
					modelStayInContactBean.avatar = kmCustomer.getAvatar();
					modelStayInContactBean.name = kmCustomer.getFullName();
					modelStayInContactBean.flag = kmCustomer.getCategory();

					KMCustomerPhone kmCustomerPhone = impl(ICustomerReadDB.class).getCustomerDefaultPhone(kmCustomer.getId());
					if(kmCustomerPhone == null) {
						List<KMCustomerPhone> listPhone = impl(ICustomerDB.class).getCustomerPhones(kmCustomer.getId());
						if(listPhone!=null&&listPhone.size()>0){
							kmCustomerPhone = listPhone.get(0);
							modelStayInContactBean.phoneNum = kmCustomerPhone.getContent();
						}
					}else {
						modelStayInContactBean.phoneNum = kmCustomerPhone.getContent();
					}


					// Rows with a missing group or next contact time were skipped above.
					modelStayInContactBean.contactPeriod = setContactPeriod(cycleGroup.getDays());

					// Future rows always count as already looked at.
					modelStayInContactBean.isLook = 1;

					LocalDate localDate = LocalDate.now();
					LocalDate cycleLocalDate = LocalDate.parse(cycle.getNextContactTime());
					// Every future row is shown as upcoming (type 1) with the raw day count; a
					// date 5 days ahead gives 5.
					int day = Days.daysBetween(localDate, cycleLocalDate).getDays();
					modelStayInContactBean.contactStr = "还有"+ day +"天";
					modelStayInContactBean.type = 1;
					modelStayInContactBean.cycleId = String.valueOf(cycleGroup.getId());

					modelList.add(modelStayInContactBean);
				}
			}
		}

		ui().onGetFutureContactModelListCallBack(modelList);

	}


	/**
	 * Each of the three actions below reports its boolean through its own fragment callback, and
	 * all three callbacks end in checkSetCycle.
	 */
	@Override
	public void alReadyContact(long customerId) {
		boolean isUpdated = impl(ICycleDB.class).autoUpdateCustomerCycle(customerId);
		ui().onAlreadyContact(isUpdated);
	}

	@Override
	public void extendedRemind(long customerId) {
		boolean isUpdated = impl(ICycleDB.class).ExtendedRemind(customerId);
		ui().onExpendRemind(isUpdated);
	}

	@Override
	public void noRemindAll(long customerId) {
		boolean isDeleted = impl(ICustomerActionDB.class).deleteCyclyByCustomer(customerId);
		ui().onNoRemind(isDeleted);
	}

	@Override
	public void setContactIsLook() {
		impl(ICycleDB.class).changeAllIsLookCycle();
	}

	/**
	 * The week test runs first, so a count divisible by both 7 and 30 reads as weeks. For example,
	 * 14 gives 2 weeks, 60 gives 2 months, 210 gives 30 weeks and 10 gives 10 days. Zero and
	 * negative counts fail both lower bounds and fall to the day form.
	 */
	@Override
	public String setContactPeriod(int day) {
		String contactStr;
		if (day >= 7 && day % 7 == 0) {
			contactStr = "每" + day / 7 + "周联络一次";
		} else if (day % 30 == 0 && day >= 30) {
			contactStr = "每" + day / 30 + "个月联络一次";
		} else {
			contactStr = "每" + day + "天联络一次";
		}
		return contactStr;
	}

	@Override
	public void expandGroup() {
    	// The group count is read once before the loop, so each group present when the call starts
    	// is expanded.
    	for(int i = 0, count = ui().getTreeView().getCount(); i < count; i++) {
			ui().getTreeView().expandGroup(i);
		}
	}

	@Override
	public void checkSetCycle(boolean isSuccess) {

		if(isSuccess) {
			ui().setCycleSuccess();
		}else {
			ui().setCycleFailed();
		}

	}

	/**
	 * Scans all phones and keeps the content of the last one flagged as default. Returns an empty
	 * string when none is flagged or the list is null. kmCustomer is dereferenced, so it must be
	 * non-null.
	 */
	@Override
	public String getDefaultPhone(KMCustomer kmCustomer) {
		List<KMCustomerPhone> listPhone = impl(ICustomerDB.class).getCustomerPhones(kmCustomer.getId());

		String defaultPhone = "";
		if(listPhone!=null){
			for (KMCustomerPhone kmCustomerPhone: listPhone){
				if(kmCustomerPhone.getIsDefault()==1){
					defaultPhone = kmCustomerPhone.getContent();
				}
			}
		}
		return defaultPhone;
	}

	@Override
	public void setIsRead(String cycleId, String customerId) {
		// Both ids must be numeric strings, since Long.valueOf throws on anything else, null
		// included.
		boolean isUpdated = impl(ICycleDB.class).setIsRead(Long.valueOf(cycleId), Long.valueOf(customerId));
		if(isUpdated) {
			// Refreshes run only as deep as the bizzes exist: first the reminder list, then the
			// reminder total, then this today list. A missing outer biz skips all the inner
			// refreshes.
			if(KMHelper.isExist(IReminderBiz.class)) {
				biz(IReminderBiz.class).initData();
				if (KMHelper.isExist(IManagerClientBiz.class)) {
					biz(IManagerClientBiz.class).getTotalReminders();
					if (KMHelper.isExist(IStayInContactListBiz.class)) {
						biz(IStayInContactListBiz.class).getTodayContactList();
					}
				}
			}
		}
	}

	@Override
	public void changeTodayIsLookCycle(int isTodayRead) {
		// The today list is rebuilt only when the store reports an update; otherwise nothing
		// reloads.
		boolean isUpdated = impl(ICycleDB.class).changeTodayIsLookCycle(isTodayRead);
		if(isUpdated){
			biz(IStayInContactListBiz.class).getTodayContactList();
		}
	}

}
