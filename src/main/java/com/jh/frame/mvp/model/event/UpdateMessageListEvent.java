/*
 * Carries an operation code, OPERATOR_DELETE or OPERATOR_UPDATE; the constructor accepts any int
 * without checking.
 */
package com.jh.frame.mvp.model.event;

public class UpdateMessageListEvent implements BaseEvent {
    public static final int OPERATOR_DELETE = 1;
    public static final int OPERATOR_UPDATE = 2;

    public int operatorType = OPERATOR_UPDATE;

    public UpdateMessageListEvent(int operatorType) {
        this.operatorType = operatorType;
    }
}
