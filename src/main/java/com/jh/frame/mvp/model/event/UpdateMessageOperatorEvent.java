/*
 * Wraps one MessageBean, passed in through the only constructor.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.MessageBean;

public class UpdateMessageOperatorEvent implements BaseEvent {
    public MessageBean msg;

    public UpdateMessageOperatorEvent(MessageBean msg) {
        this.msg = msg;
    }
}
