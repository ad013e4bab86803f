/*
 * Runtime-retained, documented class annotation meta-annotated with Spring's @Component, so
 * component scanning registers classes carrying it as beans.
 */
package com.talbeno.websocket.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Component
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface WebSocketController {
}
