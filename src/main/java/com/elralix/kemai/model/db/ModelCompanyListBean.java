/*
 * Plain row for a company list, with a type marker, section text, company name and client count.
 */
package com.elralix.kemai.model.db;

public class ModelCompanyListBean {
    public int    type;//1 选项数据, 2 列表数据
    public String section;

    public String companyName;
    public long   clientCount;
}
