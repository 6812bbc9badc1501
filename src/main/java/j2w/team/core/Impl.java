/*
 * Runtime annotation for types whose single element is a Class; runtime retention lets the value
 * be read by reflection.
 */
package j2w.team.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口的实现类, 框架按它创建业务/显示/数据实例.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Impl {
    Class value();
}
