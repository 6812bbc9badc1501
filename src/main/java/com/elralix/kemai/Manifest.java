/*
 * Permission name constants for the app: one for receiving messages and one for a push service.
 */
package com.elralix.kemai;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.elralix.kemai.permission.RECEIVE_MSG";
    public static final String kemai = "getui.permission.GetuiService.com.elralix.kemai";
  }
}
