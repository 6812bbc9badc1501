/*
 * Minimal contact row holding a numeric id, a name and a company name.
 */
package com.elralix.kemai.model.db;

public class ContactListModel {
    public int    id;
    public String name;
    public String companyName;
}
