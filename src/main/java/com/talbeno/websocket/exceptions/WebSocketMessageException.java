package com.talbeno.websocket.exceptions;

/**
 * Unchecked exception holding only a message, with no cause constructor.
 */
public class WebSocketMessageException extends RuntimeException {
    public WebSocketMessageException(String message) {
        super(message);
    }
}
