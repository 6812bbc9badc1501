package com.elralix.kemai.view.addcustomer.event;

/**
 *@Description: 从选择公司页面获取公司名称
 */

public class GetCompanyEvent {

    public String company;   //公司名称
    /**
     * Index of the chosen company entry.
     */
    public int position;   //索引位置
}
