/*
 * Groups a head-image update message that carries the new image URL string.
 */
package com.elralix.kemai.event;

public class UserEvent {
    public static class UpDateHead{
        public String headUrl;
    }
}
