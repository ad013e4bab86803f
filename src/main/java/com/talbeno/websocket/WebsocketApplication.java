/*
 * Boots a Spring Boot application with WebSocket support and registers the injected
 * components.WebSocketController as the handler for the /ws path. Every connection to that path
 * goes through that single bean.
 */
package com.talbeno.websocket;

import com.talbeno.websocket.components.WebSocketController;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;

/**
 * Starts the service and serves components.WebSocketController at /ws.
 */
@SpringBootApplication
@EnableWebSocket
public class WebsocketApplication {
	public static void main(String[] args) {
		SpringApplication.run(WebsocketApplication.class, args);
	}

	@Bean
	WebSocketConfigurer webSocketConfigurer(WebSocketController webSocketController) {
		return registry -> registry.addHandler(webSocketController, "/ws");
	}
}
