/*
 * Empty Spring bean that exists so the WebSocket handler's constructor can receive it by
 * injection.
 */
package com.talbeno.websocket;

import org.springframework.stereotype.Component;

@Component
public class WebsocketDispatcher {

}
