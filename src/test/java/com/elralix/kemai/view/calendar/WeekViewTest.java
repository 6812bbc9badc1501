/*
 * Drives the schedule view under Robolectric with no screen. One test gives the view a single
 * all-day schedule, then measures, lays out and draws it onto a bitmap. It sends a down and an up
 * at the middle and expects the click listener to get that same schedule object. The other test
 * feeds in four schedules chained by overlaps and reads the private mEvents list by reflection to
 * check that each one is laid out exactly once. The at helper builds times on today's date, the
 * day set as the first day.
 */
package com.elralix.kemai.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.view.calendar.weekview.WeekView;
import com.elralix.kemai.view.calendar.weekview.WeekViewEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Stream;

/** The day view lays a schedule out in its column and hands it back when the user taps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeekViewTest {
    @Test
    public void tapOnScheduleOpensIt() {
        WeekView weekView = (WeekView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_schedule_for_day_list, null).findViewById(R.id.weekView);
        Calendar day = Calendar.getInstance();
        weekView.setFirstDay(day);
        WeekViewEvent schedule = new WeekViewEvent();
        schedule.setName("拜访客户");
        // Midnight to 23:59 covers the whole column height, so a tap at any height inside the
        // column hits the schedule.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        Calendar end = (Calendar) day.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        schedule.setStartTime(start);
        schedule.setEndTime(end);
        List<WeekViewEvent> events = new ArrayList<>();
        events.add(schedule);
        weekView.setEvent(events);
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local. It stays null if no click arrives.
        final WeekViewEvent[] clicked = new WeekViewEvent[1];
        weekView.setEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent event, RectF eventRect) {
                clicked[0] = event;
            }
        });
        // With a 720 by 1280 view, the tap at (400, 640) below sits at the view's middle.
        weekView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        weekView.layout(0, 0, 720, 1280);
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        weekView.draw(canvas);    // lays the schedules out
        weekView.draw(canvas);    // draws them where a tap finds them

        // Both events share t as their down time, and the up comes 50 ms later, a short press.
        long t = SystemClock.uptimeMillis();
        weekView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 640, 0));
        weekView.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 400, 640, 0));
        // Advances the main looper clock by one second so that tasks the touch handling queued run
        // before the check.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertSame(schedule, clicked[0]);
    }

    /** a schedule that overlaps 09:00-11:00 and the pair from 12:00 joins them: each is laid out once, none twice */
    @Test
    @SuppressWarnings("unchecked")
    public void overlapsJoinedOnce() throws Exception {
        WeekView weekView = (WeekView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_schedule_for_day_list, null).findViewById(R.id.weekView);
        weekView.setFirstDay(Calendar.getInstance());
        List<WeekViewEvent> events = new ArrayList<>();
        String[] names = {"早会", "午会", "午餐", "拜访"};
        // Each row is start hour, start minute, end hour, end minute. The last one, 10:50-12:05,
        // overlaps the first by ten minutes and the second by five, and the second and third
        // overlap from 12:10 to 13:40, so all four form one chain.
        int[][] times = {{9, 0, 11, 0}, {12, 0, 14, 0}, {12, 10, 13, 40}, {10, 50, 12, 5}};     // longest first, as they are laid out
        for (int i = 0; i < names.length; i++) {
            WeekViewEvent event = new WeekViewEvent();
            event.setName(names[i]);
            event.setStartTime(at(times[i][0], times[i][1]));
            event.setEndTime(at(times[i][2], times[i][3]));
            events.add(event);
        }
        weekView.setEvent(events);
        java.lang.reflect.Field laidOut = WeekView.class.getDeclaredField("mEvents");
        laidOut.setAccessible(true);
        // mEvents is nested three lists deep. Flattening two levels yields every laid-out
        // schedule, and sorting the names makes the check ignore layout order, so only a missing
        // or repeated name fails it.
        List<String> shown = ((List<List<List<WeekViewEvent>>>) laidOut.get(weekView)).stream()
                .flatMap(List::stream).flatMap(List::stream).map(WeekViewEvent::getName).sorted().collect(java.util.stream.Collectors.toList());
        assertEquals(Stream.of(names).sorted().collect(java.util.stream.Collectors.toList()), shown);
    }

    /** today at that hour and minute */
    static Calendar at(int hour, int minute) {
        // Seconds are zeroed, but milliseconds are kept from the current time.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        return time;
    }
}
