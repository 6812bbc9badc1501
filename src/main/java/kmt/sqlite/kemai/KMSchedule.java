/*
 * Holds one schedule record as plain mutable fields, with an empty constructor, an id-only
 * constructor and one that sets all nineteen fields. Every getter and setter reads or writes its
 * field directly, with no validation or copying. Start and end times are Strings while createTime
 * and updateTime are longs, so the two pairs cannot be compared without a conversion done
 * elsewhere.
 */
package kmt.sqlite.kemai;

/**
 * 日程表
 */
public class KMSchedule {

    /**
     * Boxed Long so it can be null. The thirteen primitive fields default to 0 and the five
     * Strings to null.
     */
    private Long id;
    private long sid;
    private long cid;
    private long cSid;
    private long localScheduleId;
    private long nid;
    private long noteSid;
    private String scheduleTitle;
    private int isReadAlert;
    /**
     * Flags such as isReadAlert and isAllDay are ints rather than booleans, so any int value is
     * stored as given.
     */
    private int isAllDay;
    /**
     * Kept as text; nothing here parses or checks these times, so their format is set by whoever
     * fills the object.
     */
    private String startTime;
    private String endTime;
    private String reminders;
    private int repeatType;
    private String scheduleRemarks;
    private int markType;
    private long createTime;
    private long updateTime;
    private int status;

    /**
     * Leaves id and the five String fields null and every primitive field 0.
     */
    public KMSchedule() {
    }

    /**
     * Sets only the id; all other fields keep their defaults until a setter is called.
     */
    public KMSchedule(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Arguments of the
     * same type, such as the six longs after id, compile just as well when swapped, so their order
     * must be kept by hand.
     */
    public KMSchedule(Long id, long sid, long cid, long cSid, long localScheduleId, long nid, long noteSid, String scheduleTitle, int isReadAlert, int isAllDay, String startTime, String endTime, String reminders, int repeatType, String scheduleRemarks, int markType, long createTime, long updateTime, int status) {
        this.id = id;
        this.sid = sid;
        this.cid = cid;
        this.cSid = cSid;
        this.localScheduleId = localScheduleId;
        this.nid = nid;
        this.noteSid = noteSid;
        this.scheduleTitle = scheduleTitle;
        this.isReadAlert = isReadAlert;
        this.isAllDay = isAllDay;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reminders = reminders;
        this.repeatType = repeatType;
        this.scheduleRemarks = scheduleRemarks;
        this.markType = markType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    /**
     * The accessor pair for the field cSid is spelled CSid, so callers use getCSid and setCSid.
     */
    public long getCSid() {
        return cSid;
    }

    public void setCSid(long cSid) {
        this.cSid = cSid;
    }

    public long getLocalScheduleId() {
        return localScheduleId;
    }

    public void setLocalScheduleId(long localScheduleId) {
        this.localScheduleId = localScheduleId;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public long getNoteSid() {
        return noteSid;
    }

    public void setNoteSid(long noteSid) {
        this.noteSid = noteSid;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    public void setScheduleTitle(String scheduleTitle) {
        this.scheduleTitle = scheduleTitle;
    }

    public int getIsReadAlert() {
        return isReadAlert;
    }

    public void setIsReadAlert(int isReadAlert) {
        this.isReadAlert = isReadAlert;
    }

    public int getIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(int isAllDay) {
        this.isAllDay = isAllDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReminders() {
        return reminders;
    }

    public void setReminders(String reminders) {
        this.reminders = reminders;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getScheduleRemarks() {
        return scheduleRemarks;
    }

    public void setScheduleRemarks(String scheduleRemarks) {
        this.scheduleRemarks = scheduleRemarks;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
