/*
 * Gathers one contact's details as filled by getContactDataByContactId and consumed by
 * wirteAndUpdateSystemContact.
 */
package j2w.team.modules.contact.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 联系人详情<br/>
 */
public class ContactDetailModel {

    public String contactId;

    public String name;

    public String nickname;

    public String organization;

    public String note;

    /** 生日 yyyy-MM-dd 或 MM-dd */
    public String birthday;

    /** 农历生日(写入系统通讯录时为自定义纪念日) */
    public String lunarBirthday;

    /**
     * Decoded from the contact's photo stream; null when the contact has no photo.
     */
    public Bitmap photo;

    /** 系统通讯录中的最后修改时间(毫秒) */
    public long lastUpdate;

    /**
     * The lists start empty rather than null; an empty list written back through
     * wirteAndUpdateSystemContact clears that kind on the stored contact.
     */
    public List<ContactPhone> phoneNumbers = new ArrayList<ContactPhone>();

    public List<ContactEmail> emailAddresses = new ArrayList<ContactEmail>();

    public List<ContactAddress> contactAddresses = new ArrayList<ContactAddress>();

    public List<ContactWebsite> contactWebsites = new ArrayList<ContactWebsite>();

    public List<ContactIM> contactIMs = new ArrayList<ContactIM>();
}
