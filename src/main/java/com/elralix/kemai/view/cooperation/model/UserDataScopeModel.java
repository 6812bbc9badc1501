/*
 * Holds the service scope as a single string.
 */
package com.elralix.kemai.view.cooperation.model;

/**
 * 服务范围Model
 */

public class UserDataScopeModel {
    public String scope;
}
