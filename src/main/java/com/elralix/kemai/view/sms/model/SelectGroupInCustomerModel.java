package com.elralix.kemai.view.sms.model;

/**
 * 群发短信-选择标签或分组key=value
 */

public class SelectGroupInCustomerModel {

    /**
     * id         int64
     * count      客户个数
     * name       名称
     */

    public long id;
    public String name;
    public long count;
    /**
     * type is not described above and is not read anywhere in these files.
     */
    public int type;
}
