/*
 * A plain holder for one website address of a contact, kept in websit.
 */
package j2w.team.modules.contact.bean;

/**
 * Description: 联系人网址<br/>
 */
public class ContactWebsite {

    public String websit;
}
