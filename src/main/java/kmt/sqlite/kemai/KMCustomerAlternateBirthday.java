/*
 * Holds the values of one KMCUSTOMER_ALTERNATE_BIRTHDAY row as a plain mutable object with no
 * validation of its own. KMCustomerAlternateBirthdayDao builds instances through the full
 * constructor and reads and writes them through the getters and setters, one field per column.
 */
package kmt.sqlite.kemai;

public class KMCustomerAlternateBirthday {

    /**
     * Null until the row is inserted. The DAO then sets it to the row id that SQLite assigned.
     */
    private Long id;
    private String UUID;
    private String CustomerID;
    private String Label;
    /**
     * The int fields start at 0 after the no-argument constructor, and the DAO always writes them,
     * because their columns are NOT NULL.
     */
    private int Era;
    private int Year;
    private int Month;
    private int IsLeap;
    private int Day;
    /**
     * Kept as plain text and stored as-is in TEXT columns. Nothing in this class parses them or
     * links them to LCreateTime and LUpdateTime.
     */
    private String CreateTime;
    private String UpdateTime;
    /**
     * May be null. The DAO then leaves the INTEGER column NULL and reads it back as null.
     */
    private java.util.Date LCreateTime;
    private java.util.Date LUpdateTime;
    private int Status;

    public KMCustomerAlternateBirthday() {
    }

    /**
     * Sets only the key, so every other field keeps its default value.
     */
    public KMCustomerAlternateBirthday(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order the DAO reads, which lets readEntity pass
     * cursor values straight in.
     */
    public KMCustomerAlternateBirthday(Long id, String UUID, String CustomerID, String Label, int Era, int Year, int Month, int IsLeap, int Day, String CreateTime, String UpdateTime, java.util.Date LCreateTime, java.util.Date LUpdateTime, int Status) {
        this.id = id;
        this.UUID = UUID;
        this.CustomerID = CustomerID;
        this.Label = Label;
        this.Era = Era;
        this.Year = Year;
        this.Month = Month;
        this.IsLeap = IsLeap;
        this.Day = Day;
        this.CreateTime = CreateTime;
        this.UpdateTime = UpdateTime;
        this.LCreateTime = LCreateTime;
        this.LUpdateTime = LUpdateTime;
        this.Status = Status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public int getEra() {
        return Era;
    }

    public void setEra(int Era) {
        this.Era = Era;
    }

    public int getYear() {
        return Year;
    }

    public void setYear(int Year) {
        this.Year = Year;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int Month) {
        this.Month = Month;
    }

    public int getIsLeap() {
        return IsLeap;
    }

    public void setIsLeap(int IsLeap) {
        this.IsLeap = IsLeap;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int Day) {
        this.Day = Day;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public java.util.Date getLCreateTime() {
        return LCreateTime;
    }

    public void setLCreateTime(java.util.Date LCreateTime) {
        this.LCreateTime = LCreateTime;
    }

    public java.util.Date getLUpdateTime() {
        return LUpdateTime;
    }

    public void setLUpdateTime(java.util.Date LUpdateTime) {
        this.LUpdateTime = LUpdateTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

}
