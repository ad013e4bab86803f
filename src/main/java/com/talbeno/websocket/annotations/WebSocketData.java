/*
 * Runtime-retained marker with no members, usable on parameters and fields and readable through
 * reflection.
 */
package com.talbeno.websocket.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface WebSocketData {
}
