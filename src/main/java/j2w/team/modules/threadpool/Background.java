/*
 * Runtime method annotation that names the BackgroundType pool for a method, WORK when no value is
 * given.
 */
package j2w.team.modules.threadpool;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DesCription: 方法在后台线程执行 (同 j2w.team.modules.methodProxy.Background)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Background {
    BackgroundType value() default BackgroundType.WORK;
}
