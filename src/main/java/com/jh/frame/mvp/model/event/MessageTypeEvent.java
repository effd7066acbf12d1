/*
 * Carries a map from each MessageType to a MessageTypeMessage; the constructor assigns the map
 * itself rather than a copy.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.MessageType;
import com.jh.frame.mvp.model.bean.MessageTypeMessage;

import java.util.Map;

public class MessageTypeEvent implements BaseEvent {
    public Map<MessageType, MessageTypeMessage> map;

    public MessageTypeEvent(Map<MessageType, MessageTypeMessage> map) {
        this.map = map;
    }
}
