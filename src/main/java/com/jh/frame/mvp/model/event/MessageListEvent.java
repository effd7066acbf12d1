/*
 * Carries a list of MessageBean items and an isRefresh flag, both set by the only constructor.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.MessageBean;

import java.util.List;

public class MessageListEvent implements BaseEvent {
    public boolean isRefresh = false;
    public List<MessageBean> msgs;

    public MessageListEvent(boolean isRefresh, List<MessageBean> msgs) {
        this.isRefresh = isRefresh;
        this.msgs = msgs;
    }
}
