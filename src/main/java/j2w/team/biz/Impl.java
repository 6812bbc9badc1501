/*
 * Runtime annotation for types whose single element is a Class, with the same shape as
 * j2w.team.core.Impl.
 */
package j2w.team.biz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口的实现类 (旧的写法, 同 j2w.team.core.Impl).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Impl {
    Class value();
}
