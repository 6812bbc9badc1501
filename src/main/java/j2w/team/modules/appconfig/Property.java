package j2w.team.modules.appconfig;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Description: 标记 J2WProperties 子类中需要保存的字段(String/boolean/int/long/float),键为字段名<br/>
 */
@Documented
@Target(FIELD)
@Retention(RUNTIME)
public @interface Property {
}
