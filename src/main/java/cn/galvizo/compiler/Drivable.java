package cn.galvizo.compiler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 被注解的类会在生成的 EventDrivenInitializer 中按优先级实例化
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Drivable {
    /**
     * 优先级(值越小优先级越高)
     */
    int priority() default 1000;
}
