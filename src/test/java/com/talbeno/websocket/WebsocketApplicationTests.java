/*
 * Drives the injected handler through the full Spring context using mocked sessions. Each mock
 * returns its own URI and a real HashMap for attributes, so sign-in state persists across calls.
 * Replies are checked by verifying sendMessage with the expected TextMessage payloads.
 */
package com.talbeno.websocket;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.*;

import com.talbeno.websocket.components.WebSocketController;
import com.talbeno.websocket.exceptions.WebSocketAuthorizationException;
import com.talbeno.websocket.exceptions.WebSocketMessageException;

import java.net.URI;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

@SpringBootTest
class WebsocketApplicationTests {
	@Autowired
	WebSocketController controller;

	WebSocketSession open(String query) throws Exception {
		WebSocketSession session = mock(WebSocketSession.class);
		when(session.getUri()).thenReturn(URI.create("/ws" + query));
		when(session.getAttributes()).thenReturn(new HashMap<>());
		controller.afterConnectionEstablished(session);
		return session;
	}

	void send(WebSocketSession session, String type, String data) throws Exception {
		controller.handleMessage(session, new TextMessage("{\"type\":\"" + type + "\",\"data\":\"" + data + "\"}"));
	}

	@Test
	void repliesReachTheirReceivers() throws Exception {
		// gone is closed before any send and so has left the session set; nobody has no user and
		// is filtered out as unauthorized.
		WebSocketSession ann = open("?user=ann"), annToo = open("?user=ann"), bob = open("?user=bob"), gone = open("?user=cy"), nobody = open("");
		controller.afterConnectionClosed(gone, CloseStatus.NORMAL);
		send(ann, "whoami", "");
		verify(ann).sendMessage(new TextMessage("\"ann\""));
		send(ann, "note", "milk");
		verify(annToo).sendMessage(new TextMessage("\"milk\""));
		// Checked before "say", since that broadcast does reach bob.
		verify(bob, never()).sendMessage(any());
		send(ann, "say", "hi");
		verify(bob).sendMessage(new TextMessage("\"ann: hi\""));
		verify(gone, never()).sendMessage(any());
		verify(nobody, never()).sendMessage(any());
	}

	@Test
	void refusesUnsignedSessionsAndUnknownTypes() {
		// Expects handleMessage to let the exceptions from dispatch escape: a session with no user
		// fails authorization, and an unmapped type fails the lookup.
		assertThrows(WebSocketAuthorizationException.class, () -> send(open(""), "whoami", ""));
		assertThrows(WebSocketMessageException.class, () -> send(open("?user=ann"), "dance", ""));
	}
}
