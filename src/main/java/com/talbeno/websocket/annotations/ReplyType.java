package com.talbeno.websocket.annotations;

/**
 * Enum mapping to just how wide of a reach a websocket message goes.
 */
public enum ReplyType {
    ALL,
    ATTRIBUTE,
    SESSION
}
