/*
 * Names the query parameter that a method argument fills; its value is URL-encoded with spaces as
 * %20.
 */
package j2w.team.modules.http.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Description: 参数作为查询参数追加到地址后(值为null时不追加)<br/>
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface Query {
    String value();
}
