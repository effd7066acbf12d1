/*
 * Pairs one message with an unread count that starts at zero.
 */
package com.jh.frame.mvp.model.bean;

public class MessageTypeMessage {

    public long unReadCount = 0;
    public MessageBean messageBean;

}
