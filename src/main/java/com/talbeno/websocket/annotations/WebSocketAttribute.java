/*
 * Runtime-retained marker for parameters and fields, whose optional string value defaults to
 * empty.
 */
package com.talbeno.websocket.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface WebSocketAttribute {
    String value() default "";
}
