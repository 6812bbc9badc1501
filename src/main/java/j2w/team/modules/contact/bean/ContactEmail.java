/*
 * One email address of a contact, with its type code and custom label.
 */
package j2w.team.modules.contact.bean;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Description: 联系人邮箱<br/>
 */
public class ContactEmail {

    public String emailAddress;

    /** ContactsContract 中的类型 */
    public int emailType;

    /** 自定义类型的名称 */
    public String label;

    /** 类型名称(随系统语言,如 手机/住宅/工作/自定义) */
    public String getEmailTypeValue(Context context) {
        // label is shown only when emailType is the custom type; other codes give the localized
        // type name.
        return String.valueOf(ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), emailType, label));
    }
}
