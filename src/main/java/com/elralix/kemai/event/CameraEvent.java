/*
 * Carries a single integer code, which stays 0 if the sender leaves it unset.
 */
package com.elralix.kemai.event;

public class CameraEvent {
    public int code;
}
