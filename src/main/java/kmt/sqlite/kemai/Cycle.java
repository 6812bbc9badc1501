/*
 * Plain data holder for a cycle record. It links a customer UUID and a cycle group UUID to a cycle
 * time, and carries creation and update Dates plus status. It also has three int fields:
 * isAutoAdd, isLook and addContactSource. Each field has a matching getter and setter, and nothing
 * is checked or derived.
 */
package kmt.sqlite.kemai;

import java.util.Date;

public class Cycle {

    /**
     * Boxed Long, so it can be null, unlike the int fields, which default to 0.
     */
    private Long id;
    private String UUID;
    /**
     * References are held as UUID strings, not as object links, so nothing here checks that the
     * customer or group exists.
     */
    private String customerUUID;
    private String cycleGroupUUID;
    private Date cycletime;
    /**
     * Declared as int rather than boolean, so isAutoAdd and isLook can hold any integer; code that
     * reads them must decide which values count as set.
     */
    private int isAutoAdd;
    private int isLook;
    private int addContactSource;
    /**
     * Both Dates can be null, and the setters store the given reference as is.
     */
    private Date createtime;
    private Date updatetime;
    private int Status;

    /**
     * Leaves every reference null and every int at 0.
     */
    public Cycle() {
    }

    public Cycle(Long id) {
        this.id = id;
    }

    /**
     * Takes eleven positional arguments. The three ints isAutoAdd, isLook and addContactSource
     * come next to each other, so swapping them would still compile and silently store the wrong
     * values.
     */
    public Cycle(Long id, String UUID, String customerUUID, String cycleGroupUUID, Date cycletime, int isAutoAdd, int isLook, int addContactSource, Date createtime, Date updatetime, int Status) {
        this.id = id;
        this.UUID = UUID;
        this.customerUUID = customerUUID;
        this.cycleGroupUUID = cycleGroupUUID;
        this.cycletime = cycletime;
        this.isAutoAdd = isAutoAdd;
        this.isLook = isLook;
        this.addContactSource = addContactSource;
        this.createtime = createtime;
        this.updatetime = updatetime;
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

    public String getCustomerUUID() {
        return customerUUID;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    public String getCycleGroupUUID() {
        return cycleGroupUUID;
    }

    public void setCycleGroupUUID(String cycleGroupUUID) {
        this.cycleGroupUUID = cycleGroupUUID;
    }

    public Date getCycletime() {
        return cycletime;
    }

    public void setCycletime(Date cycletime) {
        this.cycletime = cycletime;
    }

    public int getIsAutoAdd() {
        return isAutoAdd;
    }

    public void setIsAutoAdd(int isAutoAdd) {
        this.isAutoAdd = isAutoAdd;
    }

    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public int getAddContactSource() {
        return addContactSource;
    }

    public void setAddContactSource(int addContactSource) {
        this.addContactSource = addContactSource;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

}
