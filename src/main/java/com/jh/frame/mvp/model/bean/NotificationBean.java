/*
 * Serializable holder for a notification's id, action URL and text, with plain getters and setters
 * and no validation.
 */
package com.jh.frame.mvp.model.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable{
    /**
     * Fixed so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 5191779437821813636L;
    private String id;
    private String actionUrl;
    private String noticeTxt;



    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getNoticeTxt() {
        return noticeTxt;
    }

    public void setNoticeTxt(String noticeTxt) {
        this.noticeTxt = noticeTxt;
    }
}
