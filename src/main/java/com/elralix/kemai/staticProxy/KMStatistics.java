package com.elralix.kemai.staticProxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose calls are reported to the statistics server;
 * value is an integer resource id holding the action id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface KMStatistics {
    /**
     * Zero means unset, and the proxy skips reporting for it.
     */
    int value() default 0;
}
