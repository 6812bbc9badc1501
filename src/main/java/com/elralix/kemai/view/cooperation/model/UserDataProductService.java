/*
 * Holds product and service tags as one string.
 */
package com.elralix.kemai.view.cooperation.model;

public class UserDataProductService {
    public String tags;
}
