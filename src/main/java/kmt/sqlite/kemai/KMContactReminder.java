/*
 * Plain data holder for one contact reminder record: fourteen fields, three constructors and a
 * getter and setter per field. Nothing is validated or converted, so values are stored exactly as
 * passed.
 */
package kmt.sqlite.kemai;

/**
 * 重要联系人提醒
 */
public class KMContactReminder {

    /**
     * id is a boxed Long so it can be null before the record is saved; every other numeric field
     * is a primitive that starts at 0 when the no-argument or id-only constructor is used.
     */
    private Long id;
    private long sid;
    private long cid;
    private long cSid;
    private long gid;
    private long groupSid;
    private int isRead;
    private int isTodayRead;
    private int isAutoAdd;
    private int addContactSource;
    /**
     * nextContactTime is kept as a String, unlike createTime and updateTime, which are long;
     * nothing here parses or checks its format.
     */
    private String nextContactTime;
    private long createTime;
    private long updateTime;
    private int status;

    /**
     * Leaves every field at its default (null id, zero numbers, null nextContactTime), so callers
     * fill the record through the setters.
     */
    public KMContactReminder() {
    }

    public KMContactReminder(Long id) {
        this.id = id;
    }

    /**
     * Takes all fields in declaration order. Many neighbouring parameters share the types long or
     * int, so swapped arguments still compile, and callers must keep to the field order.
     */
    public KMContactReminder(Long id, long sid, long cid, long cSid, long gid, long groupSid, int isRead, int isTodayRead, int isAutoAdd, int addContactSource, String nextContactTime, long createTime, long updateTime, int status) {
        this.id = id;
        this.sid = sid;
        this.cid = cid;
        this.cSid = cSid;
        this.gid = gid;
        this.groupSid = groupSid;
        this.isRead = isRead;
        this.isTodayRead = isTodayRead;
        this.isAutoAdd = isAutoAdd;
        this.addContactSource = addContactSource;
        this.nextContactTime = nextContactTime;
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
     * The accessors for cSid use a capital C (getCSid, setCSid), and callers must use that
     * spelling to reach this field.
     */
    public long getCSid() {
        return cSid;
    }

    public void setCSid(long cSid) {
        this.cSid = cSid;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getGroupSid() {
        return groupSid;
    }

    public void setGroupSid(long groupSid) {
        this.groupSid = groupSid;
    }

    /**
     * The is-prefixed fields are int, not boolean, and their setters accept any int without a
     * range check.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsTodayRead() {
        return isTodayRead;
    }

    public void setIsTodayRead(int isTodayRead) {
        this.isTodayRead = isTodayRead;
    }

    public int getIsAutoAdd() {
        return isAutoAdd;
    }

    public void setIsAutoAdd(int isAutoAdd) {
        this.isAutoAdd = isAutoAdd;
    }

    public int getAddContactSource() {
        return addContactSource;
    }

    public void setAddContactSource(int addContactSource) {
        this.addContactSource = addContactSource;
    }

    public String getNextContactTime() {
        return nextContactTime;
    }

    public void setNextContactTime(String nextContactTime) {
        this.nextContactTime = nextContactTime;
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
