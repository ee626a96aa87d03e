// Stand-in for the customised ACRA fork (org.acra.annotation.ReportsCrashes) with the fields the code sets,
// including the fork's restartActivityName and senderClassName.
package org.acra.annotation;

import org.acra.ReportingInteractionMode;
import org.acra.sender.HttpSender;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ReportsCrashes {
    String formUri() default "";

    String restartActivityName() default "";

    ReportingInteractionMode mode() default ReportingInteractionMode.SILENT;

    int resToastText() default 0;

    String senderClassName() default "";

    HttpSender.Method httpMethod() default HttpSender.Method.POST;

    boolean deleteOldUnsentReportsOnApplicationStart() default true;

    boolean deleteUnapprovedReportsOnApplicationStart() default true;

    boolean logcatFilterByPid() default false;
}
