/*
 * Checks how ReminderService, started with reminder key 289, turns schedules whose reminder time
 * has come into LocalCustomerSchedule rows. A schedule points at its reminder row through
 * localScheduleId, and 0 there means it has none. Each test seeds KMSchedule rows with schedule(),
 * and may attach an already-raised reminder with reminded(). It then starts the service as the
 * system would and polls the main looper until the service's work shows up, because that work
 * finishes later. Only after that are the rows read back.
 */
package com.elralix.kemai.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elralix.kemai.kmhelper.KMHelper;

import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.LocalCustomerSchedule;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ReminderService: a schedule whose reminder time has come gets an unread reminder; one still ahead, or one set to 不提醒 (0), does not. */
@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {

    /**
     * Inserts an active (status 1), one-hour schedule and returns the row id the DAO assigned;
     * times use the same pattern the assertions format with.
     */
    static long schedule(String title, LocalDateTime start, String reminders) {
        KMSchedule s = new KMSchedule();
        s.setScheduleTitle(title);
        s.setStartTime(start.toString("yyyy-MM-dd HH:mm:ss"));
        s.setEndTime(start.plusHours(1).toString("yyyy-MM-dd HH:mm:ss"));
        s.setReminders(reminders);
        s.setStatus(1);
        return KMHelper.kmDBSession().getKMScheduleDao().insert(s);
    }

    @Test
    public void dueScheduleRaisesItsReminder() throws Exception {
        // Milliseconds are zeroed so the formatted start matches the stored reminder time exactly;
        // five minutes back makes a start-time reminder already due.
        LocalDateTime due = LocalDateTime.now().minusMinutes(5).withMillisOfSecond(0);
        long dueId = schedule("拜访客户", due, "1");  // 日程开始时
        long laterId = schedule("明天开会", LocalDateTime.now().plusDays(1), "1");
        long noneId = schedule("吃饭", due, "0");  // 不提醒

        // Nothing runs services under Robolectric, so the service is built and started by hand
        // with the reminder key in its intent.
        Robolectric.buildService(ReminderService.class, new Intent().putExtra("state_reminder_key", 289)).create().startCommand(0, 1);
        // Polls at most 50 times, 100 ms apart (about 5 s), idling the main looper so posted work
        // runs, and stops as soon as any reminder row exists.
        for (int i = 0; i < 50 && KMHelper.kmDBSession().getLocalCustomerScheduleDao().count() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        // Clearing the session drops cached entities, so the loads below read what the service
        // stored rather than the objects inserted here.
        KMHelper.kmDBSession().clear();
        KMSchedule reminded = KMHelper.kmDBSession().getKMScheduleDao().load(dueId);
        LocalCustomerSchedule reminder = KMHelper.kmDBSession().getLocalCustomerScheduleDao().load(reminded.getLocalScheduleId());
        assertEquals(1, reminder.getIsRead());
        // The reminder time equals the schedule's start, because its "1" reminder fires at the
        // start.
        assertEquals(due.toString("yyyy-MM-dd HH:mm:ss"), reminder.getReminderTime());
        assertEquals(0, KMHelper.kmDBSession().getKMScheduleDao().load(laterId).getLocalScheduleId());
        assertEquals(0, KMHelper.kmDBSession().getKMScheduleDao().load(noneId).getLocalScheduleId());
        // Exactly one row: the later and the "0" schedules produced none.
        assertEquals(1, KMHelper.kmDBSession().getLocalCustomerScheduleDao().count());
    }

    @Test
    public void repeatIsRemindedAgainOnItsDaysOnly() throws Exception {
        LocalDateTime clock = LocalDateTime.now().withMillisOfSecond(0);
        // An empty reminders string with a reminder already linked: the service is expected to
        // unlink it (localScheduleId back to 0).
        long off = schedule("早操", clock.minusDays(7), "");  // its reminders taken off: its reminder goes
        reminded(off, 1, clock.minusDays(1));
        LocalCustomerSchedule daily = reminded(schedule("晨会", clock.minusDays(7), "1"), 1, clock.minusDays(1));
        LocalCustomerSchedule weekly = reminded(schedule("周报", clock.minusDays(8), "1"), 3, clock.minusDays(1));  // its day was yesterday
        LocalCustomerSchedule dayBefore = reminded(schedule("例会", clock.minusDays(6), "86400"), 3, clock.minusDays(7));  // 1天前, its day tomorrow
        LocalCustomerSchedule onTheDay = reminded(schedule("周会", clock.minusDays(7), "86400"), 3, clock.minusDays(8));  // 1天前, its day today

        Robolectric.buildService(ReminderService.class, new Intent().putExtra("state_reminder_key", 289)).create().startCommand(0, 1);
        // No session clear in this test: the assertions read the instances that reminded()
        // returned, and the wait ends once daily is marked read.
        for (int i = 0; i < 50 && daily.getIsRead() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Daily repeat started seven days back at the clock's time of day, so today's occurrence
        // moves its reminder time to the clock.
        assertEquals(clock.toString("yyyy-MM-dd HH:mm:ss"), daily.getReminderTime());
        assertEquals(1, daily.getIsRead());
        assertEquals(clock.minusDays(1).toString("yyyy-MM-dd HH:mm:ss"), weekly.getReminderTime());     // seen, and not raised again
        assertEquals(0, weekly.getIsRead());
        assertEquals(clock.toString("yyyy-MM-dd HH:mm:ss"), dayBefore.getReminderTime());     // raised the day before
        assertEquals(clock.minusDays(8).toString("yyyy-MM-dd HH:mm:ss"), onTheDay.getReminderTime());     // not on the day itself
        assertEquals(0, KMHelper.kmDBSession().getKMScheduleDao().load(off).getLocalScheduleId());
    }

    /** the schedule repeating (repeatType), with a reminder raised at and already seen */
    static LocalCustomerSchedule reminded(long id, int repeatType, LocalDateTime at) {
        // The reminder row has a reminder time and an empty read time, and its isRead is left at
        // the entity's default.
        LocalCustomerSchedule reminder = new LocalCustomerSchedule();
        reminder.setReminderTime(at.toString("yyyy-MM-dd HH:mm:ss"));
        reminder.setReadTime("");
        KMSchedule s = KMHelper.kmDBSession().getKMScheduleDao().load(id);
        s.setRepeatType(repeatType);
        // The inserted reminder's id becomes the schedule's link, and one update stores the link
        // and the repeat type together.
        s.setLocalScheduleId(KMHelper.kmDBSession().getLocalCustomerScheduleDao().insert(reminder));
        KMHelper.kmDBSession().getKMScheduleDao().update(s);
        return reminder;
    }
}
