/*
 * Plain data holder for one client's birthday entry, with public mutable fields and no logic; the
 * int constants TODAY through END, valued 0 to 5, sit beside the fields, but this class never
 * assigns them to any field.
 */
package com.elralix.kemai.view.birthday.model;

public class BirthdayModel {

    public String name;
    public String avatar;
    public long cid;
    public int laterDay;
    public int laterAge;
    public int isLunar;
    public String birthdayDate;
    public int flag;
    public int isRead;
    public int type;

    public static final int TODAY = 0;
    public static final int SEVEN = 1;
    public static final int THIRTH = 2;
    public static final int SUPER_THIRTH = 3;
    public static final int LOAD_NEXT = 4;
    public static final int END = 5;


}
