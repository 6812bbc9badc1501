/*
 * Checks the date texts the schedule lists use, the solar festival lookup, and the pinyin
 * conversion that picks a contact's index letter. Each test calls the utility methods directly
 * under Robolectric with a plain Application.
 */
package com.elralix.kemai.common;

import android.app.Application;

import com.elralix.kemai.common.utils.ModelUtils;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TimeUtils;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 日程列表的时间文本、节日，和按拼音分组的规则 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateAndPinyinRulesTest {

    @Test
    public void scheduleTimesRoundTrip() {
        long millis = new LocalDateTime(2016, 3, 5, 9, 30).toDate().getTime();
        // A minute-level date text parses back to the same instant, which holds here because the
        // input has no seconds.
        assertEquals(millis, TimeUtils.getCalendar(TimeUtils.getDateForYMDEHM(millis)).getTimeInMillis());
        // 新建日程把小时接在 getDateForYMDE 之后
        Calendar day = TimeUtils.getCalendar(TimeUtils.getDateForYMDE(millis) + "15:00");
        assertEquals(15, day.get(Calendar.HOUR_OF_DAY));
        // The day-only text parses back to a calendar on day 5.
        assertEquals(5, TimeUtils.getCalendarForDay(TimeUtils.getDateForYMDE(millis)).get(Calendar.DAY_OF_MONTH));
        assertEquals(millis, TimeUtils.getDeclarTimeStampTime("2016-03-05 09:30:00"));
        assertEquals(new LocalDate(2016, 3, 5), TimeUtils.getYMD("2016年3月5日"));
        // Joda 的 dayOfWeek：1 是周一
        assertEquals("周六", TimeUtils.dayOfWeeksFirstOne[new LocalDate(2016, 3, 5).getDayOfWeek() - 1]);
    }

    @Test
    public void festivalsByMonthAndDay() {
        assertEquals("国庆节", ModelUtils.getFestivalG(10, 1));
        assertEquals("元旦", ModelUtils.getFestivalG(1, 1));
        // A date with no festival gives an empty string, not null.
        assertEquals("", ModelUtils.getFestivalG(1, 10));
    }

    @Test
    public void pinyinGivesTheIndexLetter() {
        assertEquals("zhangsan", PinYinUtils.convertChineseToPinyin("张三"));
        assertEquals("lvxiaoming", PinYinUtils.convertChineseToPinyin("吕小明"));
        // Latin letters pass through as they are and only Chinese characters turn into pinyin;
        // null gives an empty string.
        assertEquals("Tomli", PinYinUtils.convertChineseToPinyin("Tom李"));
        assertEquals("", PinYinUtils.convertChineseToPinyin(null));
        assertTrue(StringUtils.isA_Z(PinYinUtils.convertChineseToPinyin("王").toUpperCase().charAt(0)));
        // A leading digit stays a digit, so such a name falls outside the A to Z index letters.
        assertFalse(StringUtils.isA_Z(PinYinUtils.convertChineseToPinyin("1号").toUpperCase().charAt(0)));
        assertTrue(StringUtils.isBlank("  "));
        // isEmpty counts whitespace as content, while isBlank does not.
        assertFalse(StringUtils.isEmpty(" "));
    }
}
