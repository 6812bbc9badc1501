/*
 * Pairs a company name and its pinyin spelling with a client count.
 */
package com.elralix.kemai.view.client.model;

public class ModelCompanyList {

    public String companyName;
    public String companyNamePinYin;
    public long   clientCount;
}
