/*
 * Holds one contact's address, id and phone numbers as a plain Java Serializable bean with only
 * getters and setters.
 */
package com.jh.frame.mvp.model.bean;

import java.io.Serializable;

/**
 * 描述:联系人信息类
 */

public class ContactInfo implements Serializable {
    /**
     * A fixed version id lets serialized instances still deserialize after compatible class
     * changes; changing the value makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = -4001447512562547351L;
    private String address;  // 地址相关
    private int contactid; // id
    private String mobile; // 手机号
    private String phone; // 电话
    private String postalcode; // 邮编

    public String getAddress() {
        return address;
    }

    public int getContactid() {
        return contactid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactid(int contactid) {
        this.contactid = contactid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }
}
