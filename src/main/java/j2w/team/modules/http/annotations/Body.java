package j2w.team.modules.http.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Description: 参数经转换器转成请求体<br/>
 */
@Documented
@Target(PARAMETER)
@Retention(RUNTIME)
public @interface Body {
}
