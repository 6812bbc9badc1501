/*
 * Runtime method annotation holding one boolean, true unless set, for code that reads it by
 * reflection.
 */
package j2w.team.modules.methodProxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DesCription: 后台方法可以重复执行. 没有它(或为 false)时, 同一方法还在执行就不再执行新的调用.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Repeat {
    boolean value() default true;
}
