/*
 * Plain holder for one message: ids, title, content, receive time, picture URL, type, an action
 * string and a read flag, with no parsing or validation of its own. The no-argument constructor
 * leaves isRead false and action empty while the other references stay null. The full constructor
 * sets every field from its arguments, including any null action.
 */
package com.jh.frame.mvp.model.bean;

public class MessageBean  {

    private String id;
    private String targetUserId;
    private String title;
    private String content;
    private long receiverTime;
    private boolean connectionChange;
    private String pictureUrl;
    private String msgType;
    private boolean isRead = false;
    private String action = "";

    public MessageBean() {
    }

    public MessageBean(String id, String targetUserId, String title, String content, long receiverTime, boolean connectionChange, String pictureUrl, String msgType, boolean isRead, String action) {
        this.id = id;
        this.targetUserId = targetUserId;
        this.title = title;
        this.content = content;
        this.receiverTime = receiverTime;
        this.connectionChange = connectionChange;
        this.pictureUrl = pictureUrl;
        this.msgType = msgType;
        this.isRead = isRead;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * getConnectionChange and isConnectionChange return the same field, as do getIsRead and
     * isRead, so either name gives the same value.
     */
    public boolean getConnectionChange() {
        return connectionChange;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public long getReceiverTime() {
        return receiverTime;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isConnectionChange() {
        return connectionChange;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setConnectionChange(boolean connectionChange) {
        this.connectionChange = connectionChange;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * setIsRead and setRead both write isRead, so either setter changes what both read getters
     * return.
     */
    public void setIsRead(boolean read) {
        isRead = read;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReceiverTime(long receiverTime) {
        this.receiverTime = receiverTime;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
