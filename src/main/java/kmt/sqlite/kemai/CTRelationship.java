/*
 * Entity mapped to the CTRELATIONSHIP table by CTRelationshipDao, which reads and writes it
 * through these getters, setters and the full constructor. It links a tag id to a customer id.
 * Each timestamp is held twice: as a String and as a Date, and the Dates are stored as epoch
 * milliseconds.
 */
package kmt.sqlite.kemai;

import java.util.Date;

public class CTRelationship {

    /**
     * Null until the DAO's updateKeyAfterInsert writes back the SQLite row id after an insert.
     */
    private Long id;
    private String UUID;
    private String TagID;
    private String CustomerID;
    private String CreateTime;
    private String UpdateTime;
    /**
     * The DAO stores these Dates as INTEGER millisecond values, apart from the String CreateTime
     * and UpdateTime columns.
     */
    private Date LCreateTime;
    private Date LUpdateTime;
    /**
     * Primitive int, so it is never null; the DAO always binds it and its column is NOT NULL, and
     * a new instance starts at 0.
     */
    private int Status;

    public CTRelationship() {
    }

    public CTRelationship(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order 0 to 8, and readEntity relies on that order when
     * it passes cursor values positionally.
     */
    public CTRelationship(Long id, String UUID, String TagID, String CustomerID, String CreateTime, String UpdateTime, Date LCreateTime, Date LUpdateTime, int Status) {
        this.id = id;
        this.UUID = UUID;
        this.TagID = TagID;
        this.CustomerID = CustomerID;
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

    public String getTagID() {
        return TagID;
    }

    public void setTagID(String TagID) {
        this.TagID = TagID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String CustomerID) {
        this.CustomerID = CustomerID;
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

    public Date getLCreateTime() {
        return LCreateTime;
    }

    public void setLCreateTime(Date LCreateTime) {
        this.LCreateTime = LCreateTime;
    }

    public Date getLUpdateTime() {
        return LUpdateTime;
    }

    public void setLUpdateTime(Date LUpdateTime) {
        this.LUpdateTime = LUpdateTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

}
