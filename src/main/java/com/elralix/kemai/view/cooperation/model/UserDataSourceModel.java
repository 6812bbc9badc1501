/*
 * Holds a source string and a verification message.
 */
package com.elralix.kemai.view.cooperation.model;

public class UserDataSourceModel {
    public String source;
    public String verifyMsg;
}
