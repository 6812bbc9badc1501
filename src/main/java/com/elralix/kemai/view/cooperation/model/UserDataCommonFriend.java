/*
 * Holds common friends' user names and portraits as two separate string lists.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.List;

public class UserDataCommonFriend {
    public List<String> userName;
    public List<String> userPortrails;
}
