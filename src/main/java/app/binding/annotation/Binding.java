/*
 * Declares a runtime-visible marker for fields and methods that carries a required name and an
 * alias list, empty by default.
 */
package app.binding.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Binding {
    String name();
    String[] aliases() default {};
}
