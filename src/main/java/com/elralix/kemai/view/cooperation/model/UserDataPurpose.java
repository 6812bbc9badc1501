/*
 * Holds purposes as one string, plus a list of their integer ids.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.List;

public class UserDataPurpose {
    public String purposes;
    public List<Integer> purposeIds;
}
