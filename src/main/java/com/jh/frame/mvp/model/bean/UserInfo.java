/*
 * Holds a user's profile: names, email, gender, floor and lift details, delivery time, store name,
 * address and coordinates, registration data, referee number, avatar, consignee, and nested
 * ShopInfo and ContactInfo objects. It is a plain Serializable bean with getters and setters only,
 * and no field is checked or derived from another. Java serialization writes every non-transient
 * field, so the nested ShopInfo and ContactInfo objects must themselves be serializable whenever
 * they are non-null, or writing a UserInfo fails.
 */
package com.jh.frame.mvp.model.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    /**
     * Kept fixed so that data serialized earlier can still be read after the class changes.
     * Altering it makes reading older data throw InvalidClassException.
     */
    private static final long serialVersionUID = -6856075466016640301L;

    /**
     * realname : string //真实姓名
     * nickname : string //昵称
     * email : string //邮箱
     * floor : string //所在楼层
     * gender : string //性别
     * username : string //用户名
     * haveLift : string //是否有电梯
     * shopInfo    //门店信息   对象
     * storesAddress : //门店地址
     * storesName : //门店名称
     * userId: string //用户id
     * deliveryTime : string //送货时间
     * refereeNo : string //推荐人编号
     * id : int  //id
     * regTime : string //注册时间
     * tags : string //新老用户标识
     * headImg : string//头像
     * consignee: string //收货人
     * contactInfo: Object //联系电话（区分手机或电话）
     * password: string //密码
     * storesLongitude : string //经度
     * storesLatitude : string //纬度
     */

    private String realname;
    private String nickname;
    private String email;
    private String floor;
    private String gender;
    private String username;
    /**
     * Stored as text rather than a boolean, and no method here interprets it.
     */
    private String haveLift;
    /**
     * The shopInfo object is held separately from storesAddress and storesName. Setting one does
     * not update the others, so keeping them consistent is up to the caller.
     */
    private ShopInfo shopInfo;//门店信息   对象
    private String storesAddress;//门店地址
    private String storesName;//门店名称
    private String userId;//用户id
    private String deliveryTime;
    private String refereeNo;
    /**
     * This int is independent of the String userId field, and nothing here keeps the two in step.
     */
    private int id;
    /**
     * Kept as a string. No date parsing happens in this class.
     */
    private String regTime;
    private String tags;
    private String headImg;
    private ContactInfo contactInfo;//联系电话（区分手机或电话）
    private String password;
    /**
     * Longitude and latitude are kept as text, not numbers, so callers must parse them before
     * doing any arithmetic.
     */
    private String storesLongitude;//经度
    private String storesLatitude;//纬度
    private String consignee;

    public String getConsignee() {
        return consignee;
    }

    /**
     * Returns the stored reference rather than a copy.
     */
    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getEmail() {
        return email;
    }

    public String getFloor() {
        return floor;
    }

    public String getGender() {
        return gender;
    }

    public String getHaveLift() {
        return haveLift;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getRealname() {
        return realname;
    }

    public String getRefereeNo() {
        return refereeNo;
    }

    public String getRegTime() {
        return regTime;
    }

    /**
     * Returns the held object itself, so changes made through it show up in this user.
     */
    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public String getStoresLatitude() {
        return storesLatitude;
    }

    public String getStoresLongitude() {
        return storesLongitude;
    }

    public String getStoresName() {
        return storesName;
    }

    public String getTags() {
        return tags;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }


    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHaveLift(String haveLift) {
        this.haveLift = haveLift;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setRefereeNo(String refereeNo) {
        this.refereeNo = refereeNo;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
    }

    public void setStoresLatitude(String storesLatitude) {
        this.storesLatitude = storesLatitude;
    }

    public void setStoresLongitude(String storesLongitude) {
        this.storesLongitude = storesLongitude;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
