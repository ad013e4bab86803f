package com.talbeno.websocket.data;

import org.springframework.web.socket.WebSocketSession;

/**
 * Contract to authenticate a session, log it out, and check its authorization.
 */
public interface WebSocketAuthorization {
    void authenticate(WebSocketSession session);
    void logout(WebSocketSession session);
    boolean authorizedSession(WebSocketSession session);
}
