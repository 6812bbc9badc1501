/*
 * Cached login record that initIM reads for auto-login and notification state.
 */
package com.elralix.kemai.common.threepart.yunxin.model;

import java.io.Serializable;

public class YXUserModel implements Serializable{

    public String token;
    public String account;
    public boolean isNotify;
}
