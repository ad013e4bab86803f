package com.talbeno.websocket.exceptions;

/**
 * Unchecked, message-only exception; methods throwing it need no throws clause.
 */
public class WebSocketAuthorizationException extends RuntimeException {
    public WebSocketAuthorizationException(String message) {
        super(message);
    }
}
