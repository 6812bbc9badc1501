/*
 * Method-only annotation kept at run time so reflection can read it; its single boolean value
 * defaults to true.
 */
package j2w.team.modules.threadpool;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DesCription: 方法需要重复
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface J2WRepeat {
    boolean value() default true;
}
