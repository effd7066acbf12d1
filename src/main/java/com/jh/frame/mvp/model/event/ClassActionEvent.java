/*
 * Pairs a Class object with a needLogin flag, both taken straight from the constructor.
 */
package com.jh.frame.mvp.model.event;

public class ClassActionEvent implements BaseEvent {
    public Class<?> cls;
    public boolean needLogin;

    public ClassActionEvent(Class<?> cls, boolean needLogin) {
        this.cls = cls;
        this.needLogin = needLogin;
    }
}
