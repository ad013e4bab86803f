/*
 * Keeps every open session in a shared set. For each incoming text message it checks the session
 * with the WebSocketAuthorization bean and parses the payload as JSON. It then finds a public
 * method on a bean annotated with annotations.WebSocketController whose WebSocketMapping value
 * equals the "type" field. It calls that method with arguments built from "data" and from session
 * attributes, and sends the JSON of the result to the receivers the mapping names.
 */
package com.talbeno.websocket.components;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talbeno.websocket.annotations.ReplyType;
import com.talbeno.websocket.annotations.WebSocketAttribute;
import com.talbeno.websocket.annotations.WebSocketData;
import com.talbeno.websocket.annotations.WebSocketMapping;
import com.talbeno.websocket.data.WebSocketAuthorization;
import com.talbeno.websocket.exceptions.WebSocketAuthorizationException;
import com.talbeno.websocket.exceptions.WebSocketMessageException;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

/**
 * Keeps the open sessions and routes each message to its mapped method.
 */
@Component
@RequiredArgsConstructor
public class WebSocketDispatcher {
    private final ApplicationContext context;
    private final ObjectMapper objectMapper;
    private final WebSocketAuthorization authorization;
    /**
     * A concurrent set, so that sessions can be added or removed while reply is iterating over it.
     */
    private final Set<WebSocketSession> sessions = ConcurrentHashMap.newKeySet();
    public void connectionEstablished(WebSocketSession session) {
        sessions.add(session);
        // The session joins the set even if sign-in leaves it unauthorized; reply skips such
        // sessions later through authorizedSession.
        authorization.authenticate(session);
    }
    public void connectionClosed(WebSocketSession session) {
        sessions.remove(session);
        authorization.logout(session);
    }
    public void dispatch(WebSocketSession session, TextMessage message) throws Exception {
        if (!authorization.authorizedSession(session)) {
            throw new WebSocketAuthorizationException("Unauthorized session");
        }
        // Throws if the payload is not a JSON object; a missing "type" yields null, which equals
        // no mapping value and ends in the unknown-type exception.
        Map<?, ?> json = objectMapper.readValue(message.getPayload(), Map.class);
        for (Object bean : context.getBeansWithAnnotation(
                com.talbeno.websocket.annotations.WebSocketController.class).values()) {
            // getMethods returns public methods, including inherited ones, in no fixed order; the
            // first mapping that matches ends the search.
            for (Method method : bean.getClass().getMethods()) {
                WebSocketMapping mapping = method.getAnnotation(WebSocketMapping.class);
                if (mapping != null && mapping.value().equals(json.get("type"))) {
                    Object result = method.invoke(bean, Arrays.stream(method.getParameters())
                            .map(parameter -> argument(parameter, json.get("data"), session)).toArray());
                    // Jackson serializes the return value, so the String ann is sent as a quoted
                    // JSON string.
                    reply(session, mapping, new TextMessage(objectMapper.writeValueAsString(result)));
                    return;
                }
            }
        }
        throw new WebSocketMessageException("Unknown message type");
    }
    private Object argument(Parameter parameter, Object data, WebSocketSession session) {
        WebSocketAttribute attribute = parameter.getAnnotation(WebSocketAttribute.class);
        // @WebSocketData takes precedence over @WebSocketAttribute; Jackson converts the "data"
        // value to the parameter type, and a parameter with neither annotation gets null.
        if (parameter.isAnnotationPresent(WebSocketData.class)) {
            return objectMapper.convertValue(data, parameter.getType());
        }
        // With an empty attribute value the key is the parameter name, which is the source name
        // only when the class was compiled with parameter names kept; otherwise it is arg0, arg1
        // and so on.
        return attribute == null ? null : session.getAttributes()
                .get(attribute.value().isEmpty() ? parameter.getName() : attribute.value());
    }
    private void reply(WebSocketSession sender, WebSocketMapping mapping, TextMessage reply) throws Exception {
        if (mapping.reply() == ReplyType.SESSION) {
            sender.sendMessage(reply);
            return;
        }
        // Objects.equals lets a sender that lacks the attribute reach every authorized session
        // that also lacks it; the sender is itself in the set and receives its own ALL or
        // ATTRIBUTE reply.
        Object shared = sender.getAttributes().get(mapping.attribute());
        for (WebSocketSession session : sessions) {
            if (authorization.authorizedSession(session) && (mapping.reply() == ReplyType.ALL
                    || Objects.equals(shared, session.getAttributes().get(mapping.attribute())))) {
                session.sendMessage(reply);
            }
        }
    }
}
