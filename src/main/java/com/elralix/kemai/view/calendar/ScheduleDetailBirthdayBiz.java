/*
 * Works out what the birthday detail screen shows for one customer: the formatted birthday, its
 * calendar type, the age, and either the days until the next birthday or a today marker. initData
 * takes the client id from the launch bundle and starts getClient. getClient reads the customer
 * and birthday records and pushes each value to the view through ui(). Type 1 birthdays are lunar
 * and are converted through LunarCalendar; any other type is treated as Gregorian, and setAge then
 * decides the age and which of the today or distance rows shows.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.view.View;

import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.LunarCalendar;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerBirthday;

import org.joda.time.Days;
import org.joda.time.LocalDate;

class ScheduleDetailBirthdayBiz extends J2WBiz<IScheduleDetailBirthdayActivity> implements IScheduleDetailBirthdayBiz {
    /**
     * Set only by initData and 0 until then. getClientId hands it to the activity's click handler.
     */
    private long clientId;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            clientId = bundle.getLong("key_clientId");
            // getCustomer and getCustomerBirthday must return records for this id, since getClient
            // uses their results without a null check.
            biz(IScheduleDetailBirthdayBiz.class).getClient(clientId);
        }
    }

    @Override
    public void getClient(final long customerId) {
        KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(customerId);
        ui().setClientName(kmCustomer.getFullName());
        ui().setClientHead(kmCustomer.getAvatar());
        KMCustomerBirthday kmCustomerBirthday = impl(ICustomerDB.class).getCustomerBirthday(customerId);
        // A year of 0 means the year is unknown. Both branches then hide the age row and leave the
        // year out of the label.
        int birthYear = kmCustomerBirthday.getRealYear();
        int birthMonth = kmCustomerBirthday.getMonth();
        int birthDay = kmCustomerBirthday.getDay();
        CalendarUtil calendar = KMHelper.calendar();
        if (kmCustomerBirthday.getType() == 1) {//农历
            ui().setBirthType("农历生日");
            StringBuilder sb = new StringBuilder();
            LocalDate now = LocalDate.now();
            if (birthYear == 0) {//农历年份为0
                // The unknown year is replaced by the current Gregorian year. The age computed
                // from it below is still sent to the view, but its row is hidden.
                birthYear = now.getYear();
                // monthOfAlmanac and daysOfAlmanac are indexed from 0, so birthMonth and birthDay
                // must be at least 1 and within those arrays. The leap flag only adds the 闰 marker
                // to the label.
                sb.append("农历").append(kmCustomerBirthday.getIsLeap() == 1 ? "闰" : "").append(calendar.monthOfAlmanac[birthMonth - 1]).append(calendar.daysOfAlmanac[birthDay - 1]);
                ui().setAgeLayoutVisible(View.GONE);//隐藏年龄一行
            } else {
                sb.append("农历").append(birthYear + "年").append(kmCustomerBirthday.getIsLeap() == 1 ? "闰" : "").append(calendar.monthOfAlmanac[birthMonth - 1]).append(calendar.daysOfAlmanac[birthDay - 1]);
                ui().setAgeLayoutVisible(View.VISIBLE);//显示年龄一行
            }
            ui().setClientBir(sb.toString());
            //当月和日对应的公历日期
            LunarCalendar lunarCalendar = new LunarCalendar();
            // Element 0 of the result is the lunar year that contains today, so the comparisons
            // below work in lunar years rather than Gregorian ones.
            int lunarYear = lunarCalendar.solarToLunar(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth())[0];
            // Today's lunar year combined with the stored month and day gives this year's birthday
            // as a Gregorian date. The stored leap flag is not passed on.
            int[] solarThisYear = lunarCalendar.lunarToSolar(lunarYear, birthMonth, birthDay, false);//阳历当年
            LocalDate birthdayThisYear = new LocalDate(solarThisYear[0], solarThisYear[1], solarThisYear[2]);

            // compareTo is positive when today is after this year's birthday, negative before it,
            // and 0 on the day itself.
            int diff = now.compareTo(birthdayThisYear);
            long distanceMillis;
            // The birthday has passed this lunar year, so the countdown targets its date in the next
            // lunar year.
            if (diff > 0) {
                // The birthday has already passed in this lunar year, so the age is the full
                // difference: lunar year 2024 and birth year 1990 give 34.
                ui().setAge(lunarYear - birthYear + "");
                ui().setTodayBirVisible(View.GONE);
                ui().setDiaLayoutVisible(View.VISIBLE);//显示距离一行
                int[] solarNext = lunarCalendar.lunarToSolar(lunarYear + 1, birthMonth, birthDay, false);
                distanceMillis = new LocalDate(solarNext[0], solarNext[1], solarNext[2]).toDate().getTime() - now.toDate().getTime();
            } else if (diff < 0) {
                // The birthday is still ahead, so the age is one less (2024 and 1990 give 33) and
                // the countdown targets this year's date.
                ui().setAge(lunarYear - 1 - birthYear + "");
                ui().setTodayBirVisible(View.GONE);
                ui().setDiaLayoutVisible(View.VISIBLE);//显示距离一行
                distanceMillis = birthdayThisYear.toDate().getTime() - now.toDate().getTime();
            } else {
                // Today is the birthday: the distance works out to 0, and the today marker
                // replaces the distance row.
                ui().setAge((lunarYear - birthYear) + "");
                ui().setTodayBirVisible(View.VISIBLE);
                ui().setDiaLayoutVisible(View.GONE);//隐藏距离一行
                distanceMillis = now.toDate().getTime() - birthdayThisYear.toDate().getTime();
            }
            // Milliseconds to whole days, rounded, e.g. 172800000 / 86400000 = 2; a daylight-saving
            // hour does not change the count.
            long days = Math.round(distanceMillis / (1000.0 * 60 * 60 * 24));//距离天数
            ui().setDistance(days + "");
        } else {//公历
            ui().setBirthType("公历生日");
            StringBuilder sb = new StringBuilder();
            // With no year, only month and day are shown, and the lunar equivalent is skipped
            // because it needs a year.
            if (birthYear == 0) {
                sb.append(birthMonth).append("月").append(birthDay).append("日");
                ui().setAgeLayoutVisible(View.GONE);//隐藏年龄一行
            } else {
                sb.append(birthYear).append("年").append(birthMonth).append("月").append(birthDay).append("日");
                ui().setAgeLayoutVisible(View.VISIBLE);//显示年龄一行
            }
            LocalDate localDate = LocalDate.now();
            int yNow = localDate.getYear();
            if (birthYear > 0) {//附加对应的农历日期
                sb.append("  农历").append(calendar.getChineseMonth(birthYear, birthMonth, birthDay)).append(calendar.getChineseDay(birthYear, birthMonth, birthDay));
            }
            ui().setClientBir(sb.toString());
            // Built in a leap year (2000) so that 29 Feb exists; withYear puts it on 28 Feb in a year without it.
            LocalDate birthday = new LocalDate(2000, birthMonth, birthDay);
            // Finds this year's birthday and moves it to next year if today is already past it. So
            // days is 0 on the birthday and 1 or more otherwise.
            LocalDate localDateBir = birthday.withYear(yNow);
            if(localDate.isAfter(localDateBir)){//今年生日已过
                localDateBir = birthday.withYear(yNow + 1);
            }
            long days = Days.daysBetween(localDate, localDateBir).getDays();
            ui().setDistance(days + "");
            // The age and the today or distance rows come from setAge, which compares months first
            // and looks at days only within the same month.
            setAge(birthYear,birthMonth,birthDay);
        }
    }

    /**
     * If the birth month is before the current month, or is the same month with an earlier or
     * equal day, the age is yNow - birthYear, e.g. 2024 - 1990 = 34. A later birthday gives 33. On
     * the day itself the today marker shows. A birthYear of 0 gives a large age, but its row is
     * already hidden.
     */
    private void setAge(int birthYear,int birthMonth,int birthDay){
        LocalDate localDate = LocalDate.now();
        int yNow = localDate.getYear();
        int mNow = localDate.getMonthOfYear();
        if(mNow>birthMonth){//今年生日已过
            ui().setAge(yNow-birthYear + "");
            ui().setTodayBirVisible(View.GONE);
            ui().setDiaLayoutVisible(View.VISIBLE);//显示距离一行
        }else if(mNow == birthMonth){//当月
            int dNow = localDate.getDayOfMonth();
            // Uses the same year-2000 clamp as getClient, so a 29 Feb birthday is matched on 28
            // Feb in a year without 29 Feb.
            birthDay = new LocalDate(2000, birthMonth, birthDay).withYear(yNow).getDayOfMonth();
            if(dNow > birthDay){
                ui().setAge(yNow-birthYear + "");
                ui().setTodayBirVisible(View.GONE);
                ui().setDiaLayoutVisible(View.VISIBLE);//显示距离一行
            }else if(dNow == birthDay){
                ui().setAge(yNow-birthYear + "");
                ui().setTodayBirVisible(View.VISIBLE);
                ui().setDiaLayoutVisible(View.GONE);//隐藏距离一行
            }else{
                ui().setAge(yNow-birthYear - 1 + "");
                ui().setTodayBirVisible(View.GONE);
                ui().setDiaLayoutVisible(View.VISIBLE);//显示距离一行
            }
        }else{//今年生日未过
            ui().setAge(yNow-birthYear - 1 + "");
            ui().setTodayBirVisible(View.GONE);
            ui().setDiaLayoutVisible(View.VISIBLE);//显示距离一行
        }
    }

    /**
     * Read by the activity when the customer row is tapped.
     */
    @Override
    public long getClientId() {
        return clientId;
    }
}
