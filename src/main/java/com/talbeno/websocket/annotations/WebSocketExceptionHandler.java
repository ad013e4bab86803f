/*
 * Runtime-retained method annotation that lists the Throwable types it applies to.
 */
package com.talbeno.websocket.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for methods handling websocket exceptions
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WebSocketExceptionHandler {
    /**
     * Limited to Throwable subclasses; omitting it leaves an empty array.
     */
    Class<? extends Throwable>[] value() default {};
}
