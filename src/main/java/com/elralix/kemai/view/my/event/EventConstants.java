/*
 * Shared integer codes GENDER_TYPE, CONSELLATION_TYPE and NAMECARD_BG_INDEX, valued 100 to 102.
 */
package com.elralix.kemai.view.my.event;

public interface EventConstants {
    public static final int GENDER_TYPE = 100;
    public static final int CONSELLATION_TYPE = 101;
    public static final int NAMECARD_BG_INDEX = 102;
}
