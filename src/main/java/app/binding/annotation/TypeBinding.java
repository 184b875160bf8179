/*
 * Declares a runtime annotation for types and fields that names a required class, with an enabled
 * switch that defaults to true.
 */
package app.binding.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeBinding {
    Class<?> type();
    boolean enabled() default true;
}
