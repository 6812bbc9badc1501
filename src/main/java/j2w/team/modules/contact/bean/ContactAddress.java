/*
 * One postal address of a contact, as read from or written to the address book.
 */
package j2w.team.modules.contact.bean;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Description: 联系人地址<br/>
 */
public class ContactAddress {

    public String address;

    /** ContactsContract 中的类型 */
    public int type;

    /** 自定义类型的名称 */
    public String label;

    /** 类型名称(随系统语言,如 手机/住宅/工作/自定义) */
    public String getPhoneTypeValue(Context context) {
        // Uses the postal-address type labels; label is shown only when type is the custom type.
        return String.valueOf(ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(context.getResources(), type, label));
    }
}
