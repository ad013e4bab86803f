/*
 * Adapts Spring's text WebSocket callbacks to a WebSocketDispatcher by passing each connection
 * open, text message and close on with its session. This class holds no logic of its own, and
 * anything the dispatcher throws goes back to Spring.
 */
package com.talbeno.websocket.components;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Controller;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

@Controller
@RequiredArgsConstructor
public class WebSocketController extends TextWebSocketHandler {
    /**
     * Set once through the Lombok-generated constructor that takes every final field.
     */
    private final WebSocketDispatcher websocketDispatcher;
    @Override
    public void afterConnectionEstablished(WebSocketSession session) throws Exception {
        websocketDispatcher.connectionEstablished(session);
    }
    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage message) throws Exception {
        // Binary frames never get here, since TextWebSocketHandler handles them itself.
        websocketDispatcher.dispatch(session, message);
    }
    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) throws Exception {
        // The close status is dropped; the dispatcher receives only the session.
        websocketDispatcher.connectionClosed(session);
    }
}
