/*
 * View contract that MoneyBiz drives for the charge screen, with the bundle keys that
 * MoneyActivity.intent writes and MoneyBiz.init reads.
 */
package com.elralix.kemai.view.note;

import j2w.team.core.Impl;

@Impl(MoneyActivity.class)
interface IMoneyActivity {

	String CHARGE_COST = "charge_cost";
	String CHARGE_TYPE = "charge_type";

	void setFree(boolean checked);

	void setOffer(boolean checked);

	void setDeal(boolean checked);

	void setMoney(String format);

	void setIvCancel(int visibility);

	void setMoneySelection(int length);

	void close();


}
