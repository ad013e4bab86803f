/*
 * Signs sessions in from the connection's "user" query parameter and stores it as a session
 * attribute, which both the authorization checks and the handler arguments read. It also declares
 * three handlers: one replies to the sender, one to everyone, and one to the sessions of the same
 * user.
 */
package com.talbeno.websocket.example;

import com.talbeno.websocket.annotations.ReplyType;
import com.talbeno.websocket.annotations.WebSocketAttribute;
import com.talbeno.websocket.annotations.WebSocketController;
import com.talbeno.websocket.annotations.WebSocketData;
import com.talbeno.websocket.annotations.WebSocketMapping;
import com.talbeno.websocket.data.WebSocketAuthorization;

import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Example handlers; its sign-in is a plain stand-in for a real one.
 */
@WebSocketController
public class ChatController implements WebSocketAuthorization {
    @Override
    public void authenticate(WebSocketSession session) {
        // getFirst takes the first value when "user" repeats; with no such parameter nothing is
        // stored, so authorizedSession stays false and dispatch rejects the session.
        String user = UriComponentsBuilder.fromUri(session.getUri()).build().getQueryParams().getFirst("user");
        if (user != null) {
            session.getAttributes().put("user", user);
        }
    }
    @Override
    public void logout(WebSocketSession session) {
        session.getAttributes().remove("user");
    }
    @Override
    public boolean authorizedSession(WebSocketSession session) {
        return session.getAttributes().containsKey("user");
    }
    @WebSocketMapping("whoami")
    public String whoami(@WebSocketAttribute String user) {
        return user;
    }
    @WebSocketMapping(value = "say", reply = ReplyType.ALL)
    public String say(@WebSocketAttribute("user") String user, @WebSocketData String text) {
        return user + ": " + text;
    }
    /**
     * Reaches every authorized session whose "user" equals the sender's, for example both of ann's
     * connections but not bob's.
     */
    @WebSocketMapping(value = "note", reply = ReplyType.ATTRIBUTE, attribute = "user")
    public String note(@WebSocketData String text) {
        return text;
    }
}
