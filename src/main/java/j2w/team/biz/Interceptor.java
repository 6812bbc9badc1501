/*
 * Runtime annotation for methods that carries one int, so a method annotated without a value reads
 * as 0.
 */
package j2w.team.biz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法的拦截编号, 交给拦截器(没有为0).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Interceptor {
    int value() default 0;
}
