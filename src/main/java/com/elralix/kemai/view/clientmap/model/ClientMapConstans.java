/*
 * Caller tags that are compared against a getFrom() value, as AdapterSearchAddress does with
 * FROM_NEW_SCHEDULE, to choose behaviour for each source screen.
 */
package com.elralix.kemai.view.clientmap.model;

public class ClientMapConstans {
    /**
     * 来自修改地址网点界面
     */
    public final static String FROM_ADD_ADDRESS_MAP = "add_address";

    /**
     * 来自新建和编辑日程界面
     */
    public final static String FROM_NEW_SCHEDULE = "new_schedule";

    /**
     * 来自编辑客户选择地址
     */
    public final static String FROM_CHOICE_ADDRESS = "choice_address";
}
