/*
 * Plain mutable holder for a visiting-card record: a nullable Long id, a UUID, a card path and a
 * status. All four fields can be set through the constructors or the setters, with no checks.
 */
package kmt.sqlite.kemai;

public class VisitingCard {

    private Long id;
    private String UUID;
    private String Cardpath;
    /**
     * Unlike Cycle and KMCustomerAlternateBirthday, which keep their status as an int, this class
     * keeps it as a String.
     */
    private String Status;

    public VisitingCard() {
    }

    public VisitingCard(Long id) {
        this.id = id;
    }

    public VisitingCard(Long id, String UUID, String Cardpath, String Status) {
        this.id = id;
        this.UUID = UUID;
        this.Cardpath = Cardpath;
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

    public String getCardpath() {
        return Cardpath;
    }

    public void setCardpath(String Cardpath) {
        this.Cardpath = Cardpath;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

}
