/*
 * Holds one home banner's id, name, image, action target, time window and login flag as a plain
 * bean. Unlike ActivityInfo, it is neither Parcelable nor Serializable, so it cannot be put into
 * an Intent extra as it stands.
 */
package com.jh.frame.mvp.model.bean;

public class HomeBannerBean {

    private String actionUrl;
    private int bannerId;
    private String bannerName;
    private String createTime;
    /**
     * Start, end and create times are kept as raw strings; nothing here parses them or checks the
     * time window.
     */
    private String endTime;
    private String imgUrl;
    /**
     * isLogin is a raw int code; no method here turns it into a boolean.
     */
    private int isLogin;
    private String startTime;

    public String getActionUrl() {
        return actionUrl;
    }

    public int getBannerId() {
        return bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
