package com.talbeno.websocket.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that handles one message type, and whom its reply reaches.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WebSocketMapping {
    /**
     * Compared exactly with the message's "type" field.
     */
    String value();
    ReplyType reply() default ReplyType.SESSION;
    /**
     * Used for ATTRIBUTE replies: the session attribute sender and receivers must share.
     */
    String attribute() default "";
}
