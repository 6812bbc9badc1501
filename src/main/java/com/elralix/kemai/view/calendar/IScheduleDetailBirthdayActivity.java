/*
 * View contract for a birthday detail screen, bound to ScheduleDetailBirthdayActivity. Its setters
 * take strings for the head image path, name, age, distance, birthday and birth type, and ints for
 * three layout tags.
 */
package com.elralix.kemai.view.calendar;

import j2w.team.core.Impl;

@Impl(ScheduleDetailBirthdayActivity.class)
interface IScheduleDetailBirthdayActivity {

	void setClientHead(String headimgpath);

	void setClientName(String nickname);

	void setAge(String age);

	void setDistance(String distance);

	void setClientBir(String birthday);

	void setAgeLayoutVisible(int tag);

	void setBirthType(String liuming);

	void setTodayBirVisible(int tag);

	void setDiaLayoutVisible(int tag);
}
