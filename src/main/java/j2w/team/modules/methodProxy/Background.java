/*
 * A runtime method annotation that J2WMethods reads to run a business method on a background pool;
 * value picks the pool, WORK by default.
 */
package j2w.team.modules.methodProxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import j2w.team.modules.threadpool.BackgroundType;

/**
 * DesCription: 方法在后台线程执行, value 选线程池
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Background {
    BackgroundType value() default BackgroundType.WORK;
}
