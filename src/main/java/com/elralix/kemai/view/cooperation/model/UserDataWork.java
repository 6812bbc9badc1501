/*
 * Wraps a list of UserDataWorkModel work entries.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.List;

/**
 * 工作信息Model
 */

public class UserDataWork {
    public List<UserDataWorkModel> workModels;
}
