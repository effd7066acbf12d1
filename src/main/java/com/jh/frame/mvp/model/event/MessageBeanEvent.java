/*
 * Wraps a single MessageBean for delivery to subscribers, stored as given.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.MessageBean;

public class MessageBeanEvent implements BaseEvent {
    public MessageBean messageBean;

    public MessageBeanEvent(MessageBean messageBean) {
        this.messageBean = messageBean;
    }
}
