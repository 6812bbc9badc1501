/*
 * One instant-messaging address of a contact.
 */
package j2w.team.modules.contact.bean;

import android.content.Context;
import android.provider.ContactsContract;

/**
 * Description: 联系人即时通讯账号,imType 为协议<br/>
 */
public class ContactIM {

    public String im;

    /** ContactsContract 中的类型 */
    public int imType;

    /** 自定义类型的名称 */
    public String label;

    /** 类型名称(随系统语言,如 手机/住宅/工作/自定义) */
    public String getImTypeValue(Context context) {
        // getProtocolLabel shows label only for the custom protocol; other codes give the
        // localized protocol name.
        return String.valueOf(ContactsContract.CommonDataKinds.Im.getProtocolLabel(context.getResources(), imType, label));
    }
}
