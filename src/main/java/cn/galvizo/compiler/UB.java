/*
 * Marks a class for the generated UBConfig: ignore lists its simple name, and a non-empty alise
 * maps that name to the alias.
 */
package cn.galvizo.compiler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface UB {
    /**
     * 是否忽略
     */
    boolean ignore() default false;

    /**
     * 别名
     */
    String alise() default "";
}
