/*
 * Holds one contact phone number with its ContactsContract type code and the custom label.
 */
package j2w.team.modules.contact.bean;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Description: 联系人电话<br/>
 */
public class ContactPhone {

    public String phone;

    /** ContactsContract 中的类型 */
    public int phoneType;

    /** 自定义类型的名称 */
    public String label;

    /** 类型名称(随系统语言,如 手机/住宅/工作/自定义) */
    public String getPhoneTypeValue(Context context) {
        // getTypeLabel uses the label only for the custom type; otherwise it gives the system's
        // localized name.
        return String.valueOf(ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), phoneType, label));
    }
}
