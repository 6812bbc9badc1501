/*
 * View operations the calendar biz calls on CalendarActivity, bound by @Impl. They draw the
 * calendar for a State and date, fill and style the date picker, set tab and main-button looks,
 * swap fragments and select today.
 */
package com.elralix.kemai.view.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.elralix.kemai.common.customview.calendar.cons.State;

import j2w.team.core.Impl;

import java.util.List;

import org.joda.time.LocalDate;

@Impl(CalendarActivity.class)
interface ICalendarActivity {

    void initCalendar(State selectedState, LocalDate currentDate);

    void setTvDay(String tvDay);

    void setPicker(List<String> dataSource, LocalDate date);

    void setPickerState(State selectedState);

    void setTodayVisibility(int todayVisibility);

    void setMainBtnResourece(int mainBtnResourece);

    void setPickerTouchAndShowSelect(boolean touchAndShowSelect, boolean showSelected);

    /**
     * Takes three ints: the selected tab background, then the selected and the normal tab text
     * color.
     */
    void setSelectdTabBackground(int selectdTabBackground, int selectedTabTvColorR, int tabTvColorR);

    void clearDataCache(State current);

    void defaultScanScroll();

    void replace(int id, Fragment fragment);

    void setMainBtnVisibility(int visibility);

    FragmentManager getFragmentManage();

    void selectTody(LocalDate date);
}
