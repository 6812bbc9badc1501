/*
 * Holds the birthday editing state for one customer: cid, where the screen was opened from, the
 * chosen text and whether it is Gregorian (0) or lunar. init reads the bundle and loads any stored
 * birthday. showSelectBirthdayDialog seeds the wheel dialog's calendar from that text.
 * updateLocateCustomerBirthday parses the shown text into year, month and day and writes them
 * through IBirthdayDB, with lunar text converted by CalendarUtil. selectGoWhere closes the screens
 * stacked above the client list.
 */
package com.elralix.kemai.view.birthday;

import android.os.Bundle;

import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IBirthdayDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.common.FlagOrTagSelectActivity;
import com.elralix.kemai.view.common.SearchActivity;

import j2w.team.core.J2WBiz;

import java.util.Calendar;

import kmt.sqlite.kemai.LocalCustomerBirthday;

import org.joda.time.LocalDate;

/**
 * 描述：客户生日设置，业务层
 */
class BirthdaySettingBiz extends J2WBiz<IBirthdaySettingActivity> implements IBirthdaySettingBiz{
    /**
     * Stays -1 when init gets no bundle.
     */
    long cid=-1;
    /**
     * 0 is Gregorian; any other value is treated as lunar.
     */
    int isGongli=0;
    int keyFrom=-1; //从哪个页面进入
    /**
     * Empty until a stored birthday is loaded or one is picked; an empty value leaves the dialog
     * on today's date.
     */
    String selectBirthday="";

    @Override
    public void init(Bundle savedInstanceState) {
        if (savedInstanceState!=null) {
            cid = savedInstanceState.getLong("cid", -1);
            keyFrom = savedInstanceState.getInt("fromKey", -1);
            String clientName = savedInstanceState.getString("clientName", "");
            ui().setClientName(clientName);
            biz(IBirthdaySettingBiz.class).checkIsHaveBirthday(cid);
        }
    }

    @Override
    public void checkIsHaveBirthday(long cid) {  //查询是是否有生日
        LocalCustomerBirthday birthday = impl(IBirthdayDB.class).getLocalCustomerBirthdayByCid(cid);
        if (birthday!=null){
            ui().setClientBirthday(birthday.getBirthdayTime()+"(重新设置生日)");
            selectBirthday = birthday.getBirthdayTime();
            isGongli = birthday.getBirthdayType();
        }else {
            // Placeholder text that clickFinish checks for.
            ui().setClientBirthday("选择生日");
        }
    }

    @Override
    public void showSelectBirthdayDialog() {
        Calendar cal = Calendar.getInstance();
        if (StringUtils.isNotBlank(selectBirthday)) {    //以前设置过生日
            if (isGongli == 0) {    //公历
                int[] yearMonthDay = getYearMonthDay(selectBirthday);
                if (yearMonthDay[0] == 0) {
                    yearMonthDay[0] = LocalDate.now().getYear();
                } else {
                    // A stored year is passed one lower: 1990年5月3日 sets 1989, month 4 (zero-based)
                    // and day 3; for 5月3日 the current year is used.
                    yearMonthDay[0]--;
                }
                cal.set(yearMonthDay[0], yearMonthDay[1]-1, yearMonthDay[2]);
            } else {    //农历
                int[] yearMonthDay = getYearMonthDayLiyin(selectBirthday);
                // Lunar text is converted to Gregorian numbers before seeding the calendar.
                cal.set(yearMonthDay[0], yearMonthDay[1]-1, yearMonthDay[2]);
            }
        }
        display(DialogIDisplay.class).showDateWheelDialog(cal, isGongli);
    }

    @Override
    public void setClientBirthday(String s,int type) {
        selectBirthday = s;
        ui().setClientBirthday(s);
        // Keeps the picked text and type for the next dialog opening and for the save.
        isGongli = type;
    }

    @Override
    public void clickFinish(String birthday,BirthdaySettingActivity activity) {
        if ("选择生日".equals(birthday)){
            KMHelper.toast().show("未选择生日");
        }else {
            display(DialogIDisplay.class).showGoWhereDialog(activity);
        }
    }

    @Override
    public void selectGoWhere(int select) {
        // Values other than 0 and 1 do nothing.
        switch (select){
            case 0:    //返回客户列表
                if (keyFrom==1){    //客户列表搜索界面进入设置生日页面
                    KMHelper.screenHelper().finishInstance(SearchActivity.class);
                }
                if (keyFrom==2){    //客户列表标签界面进入设置生日页面
                    KMHelper.screenHelper().finishInstance(FlagOrTagSelectActivity.class);
                    KMHelper.screenHelper().finishInstance(SearchActivity.class);
                }
                ui().goClientList();
                break;
            case 1:    //返回明细页
                KMHelper.screenHelper().toLanding();
                break;
        }
    }
    @Override
    public void updateLocateCustomerBirthday(String birthdayStr){
        if (isGongli == 0) {    //公历生日
            int[] yearMonthDay = getYearMonthDay(birthdayStr);
            // 1990年5月3日 is written as (cid, 1990, 1990, 5, 3, 0, 0); 5月3日 gives year 0.
            impl(IBirthdayDB.class).updateCustomerBirthday(cid,yearMonthDay[0],yearMonthDay[0],yearMonthDay[1],yearMonthDay[2],0,isGongli);
        } else {    //农历生日
            int[] liyinDay = getYearMonthDayLiyin(birthdayStr);
            // A year later than now marks a year-less lunar date, since the parser sets current
            // year + 1 for those; it is stored as 0.
            if (liyinDay[0]>LocalDate.now().getYear()) {
                liyinDay[0] = 0;
            }
            // The leap flag is 1 when the text contains 闰.
            impl(IBirthdayDB.class).updateCustomerBirthday(cid,liyinDay[0], liyinDay[0], liyinDay[1], liyinDay[2], birthdayStr.contains("闰") ? 1 : 0, isGongli);
        }
    }

    //从birthdayString获取年月日
    public int[] getYearMonthDay(String birthday){
        int[] result = new int[3];
        // 1990年5月3日 gives {1990, 5, 3} and 5月3日 gives {0, 5, 3}; text lacking 月 or 日, or with
        // non-digits between them, throws.
        if (birthday.contains("年")) {
            result[0] = Integer.valueOf(birthday.substring(0, birthday.indexOf("年")));
            result[1] = Integer.valueOf(birthday.substring(birthday.indexOf("年") + 1, birthday.indexOf("月")));
            result[2] = Integer.valueOf(birthday.substring(birthday.indexOf("月") + 1, birthday.indexOf("日")));
        } else {
            result[0] = 0;
            result[1] = Integer.valueOf(birthday.substring(0, birthday.indexOf("月")));
            result[2] = Integer.valueOf(birthday.substring(birthday.indexOf("月") + 1, birthday.indexOf("日")));
        }
        return result;
    }
    //从农历birthdayString获取对应的阳历年月日
    public int[] getYearMonthDayLiyin(String birthday){
        int[] result = new int[3];
        CalendarUtil calendarUtil = new CalendarUtil();
        if (birthday.contains("年")){
            result[0] = Integer.valueOf(calendarUtil.getYangliYear(birthday.substring(0,birthday.indexOf("年"))));
            // The month substring keeps its trailing 月 for getYangliMonth.
            result[1] = Integer.valueOf(calendarUtil.getYangliMonth(birthday.substring(birthday.indexOf("年")+1,birthday.indexOf("月")+1)));
        }else {
            // Year-less lunar text gets next year, which the save later turns into 0.
            result[0] = LocalDate.now().getYear()+1;
            result[1] = Integer.valueOf(calendarUtil.getYangliMonth(birthday.substring(0,birthday.indexOf("月")+1)));
        }
        //将农历日转换为数字日期
        if (birthday.contains("(")){
            result[2] = Integer.valueOf(calendarUtil.getYangliDay(birthday.substring(birthday.indexOf("月")+1,birthday.indexOf("("))));
        }else {
            result[2] = Integer.valueOf(calendarUtil.getYangliDay(birthday.substring(birthday.indexOf("月")+1,birthday.length())));
        }
        return result;
    }
}
