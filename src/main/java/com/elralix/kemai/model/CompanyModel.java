/*
 * Response model with a user id, a company name and a string array.
 */
package com.elralix.kemai.model;

/**
 * 公司model
 */
public class CompanyModel  extends BaseModel{
    public String user_id;
    public String[] data;
    public String company_name;
}
