/*
 * Label row holding text and a KMTag created per bean; the tag id and tag lists start null.
 */
package com.elralix.kemai.view.addcustomer.model;

import java.util.List;

import kmt.sqlite.kemai.KMTag;

/**
 *@Description: 添加标签
 */

public class AddLabelBean extends AddCustomerBean {

    public static final int LABEL_TYPE = 32;

    public String text;
    public KMTag label = new KMTag();
    public List<Long> tagIds;
    public List<KMTag> labelList;

}
