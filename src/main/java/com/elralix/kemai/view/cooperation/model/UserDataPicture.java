/*
 * Wraps a list of picture URL strings.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.List;

public class UserDataPicture {
    public List<String> pictureUrls;
}
