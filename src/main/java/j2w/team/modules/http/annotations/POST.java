/*
 * Marks a method as a POST to the relative path in value; with no @Body parameter, an empty body
 * is sent.
 */
package j2w.team.modules.http.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Description: POST 请求,值为相对地址(可含{name}占位)<br/>
 */
@Documented
@Target(METHOD)
@Retention(RUNTIME)
public @interface POST {
    String value();
}
