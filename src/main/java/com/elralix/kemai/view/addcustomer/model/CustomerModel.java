/*
 * Groups one customer's data, using the kmt.sqlite.kemai types: the customer record, a customer
 * list, the action record, and lists of phones, emails, web URLs, social accounts, addresses,
 * important dates, relations and tags. It also holds the birthday, reminder group, group and a
 * file name.
 */
package com.elralix.kemai.view.addcustomer.model;

import java.util.List;

import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerBirthday;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerImportant;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerSocial;
import kmt.sqlite.kemai.KMCustomerWeburl;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMTag;

/**
 *@Description: 保存根据customer_id获取信息后的bean
 */

public class CustomerModel {

    public List<KMTag> kmTagList;
    public List<KMCustomer> kmCustomerList;
    /**
     * Only kmCustomer and kmCustomerAction exist from construction; every list, and the birthday,
     * reminder group and group, start null, so callers must check them before use.
     */
    public KMCustomer kmCustomer = new KMCustomer();
    public KMCustomerAction kmCustomerAction = new KMCustomerAction();
    public List<KMCustomerPhone> kmCustomerPhoneList;
    public List<KMCustomerEmail> kmCustomerEmailList;
    public List<KMCustomerWeburl> kmCustomerWeburlList;
    public List<KMCustomerSocial> kmCustomerSocialList;
    public List<KMCustomerAddress> kmCustomerAddressList;
    public List<KMCustomerImportant> kmCustomerImportantList;
    public List<KMCustomerRelation> kmCustomerRelationList;
    public KMCustomerBirthday kmCustomerBirthday;
    public KMContactReminderGroup kmContactReminderGroup;
    public KMGroup kmGroup;
    public String kmCustomerFileName;
}
