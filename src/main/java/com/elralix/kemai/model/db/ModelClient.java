/*
 * Plain client record with identity fields, lists of phone numbers and emails, and a star-mark
 * flag. It is not Parcelable.
 */
package com.elralix.kemai.model.db;

import java.util.List;

public class ModelClient {
    public String       clientUUID;
    public String       clienAvatar;
    public String       clientName;
    public String       clientCompany;
    public List<String> phones;
    public List<String> emails;
    public boolean      isStarMark;
}
