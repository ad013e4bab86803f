/*
 * Spring-managed text WebSocket handler holding an injected dispatcher; it overrides no message
 * callbacks, so inherited handling applies.
 */
package com.talbeno.websocket;

import org.springframework.stereotype.Controller;
import org.springframework.web.socket.handler.TextWebSocketHandler;

@Controller
public class WebsocketController extends TextWebSocketHandler {
	private final WebsocketDispatcher websocketDispatcher;

	/**
	 * Spring supplies the dispatcher bean through this constructor.
	 */
	public WebsocketController(WebsocketDispatcher websocketDispatcher) {
		this.websocketDispatcher = websocketDispatcher;
	}
}
