/*
 * A plain holder that pairs a contact's id with its display name.
 */
package j2w.team.modules.contact.bean;

/**
 * Description: 联系人(编号和名字)<br/>
 */
public class ContactUser {

    public String contactId;

    public String name;
}
