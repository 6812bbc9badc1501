/*
 * Plain data holder for an attachment record with an id, UUID, URL, type and status. Each field
 * has a matching getter and setter, and there is no validation or logic beyond assignment.
 */
package kmt.sqlite.kemai;

public class Attachment {

    /**
     * Boxed Long, so unlike the int fields it can hold null, for example before an id has been
     * assigned.
     */
    private Long id;
    private String UUID;
    private String AttachURL;
    private int AttachType;
    private int Status;

    /**
     * Leaves every field at its Java default: null for id, UUID and AttachURL, and 0 for
     * AttachType and Status.
     */
    public Attachment() {
    }

    public Attachment(Long id) {
        this.id = id;
    }

    /**
     * Parameter order is id, UUID, URL, type, status; a call with positional arguments must keep
     * this order.
     */
    public Attachment(Long id, String UUID, String AttachURL, int AttachType, int Status) {
        this.id = id;
        this.UUID = UUID;
        this.AttachURL = AttachURL;
        this.AttachType = AttachType;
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

    public String getAttachURL() {
        return AttachURL;
    }

    public void setAttachURL(String AttachURL) {
        this.AttachURL = AttachURL;
    }

    public int getAttachType() {
        return AttachType;
    }

    public void setAttachType(int AttachType) {
        this.AttachType = AttachType;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

}
