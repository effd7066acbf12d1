/*
 * Defines the four home menu entries. Each ties together a display index, a name string resource,
 * an icon resource, the activity class to open and whether opening it needs login. Only Buyer does
 * not need login.
 */
package com.jh.frame.mvp.model.bean;

import com.jh.frame.R;
import com.jh.frame.mvp.views.activity.HomeAty;
import com.jh.frame.mvp.views.activity.MyCollectionsAty;
import com.jh.frame.mvp.views.activity.OrderListAty;
import com.jh.frame.mvp.views.activity.WalletAty;

public enum HomeMenu {
    Buyer(0,R.string.home_menu_buyer, R.mipmap.ic_home_menu_buyer, HomeAty.class,false),
    Collection(1,R.string.home_menu_collection, R.mipmap.ic_home_menu_collection, MyCollectionsAty.class,true),
    Walet(2,R.string.home_menu_walet, R.mipmap.ic_home_menu_walet, WalletAty.class,true),
    Order(3,R.string.home_menu_order, R.mipmap.ic_home_menu_order, OrderListAty.class,true);

    /**
     * Enum constants are single shared instances, so the setters below change the value for every
     * user of that constant for the rest of the process.
     */
    private boolean needLogin;
    private int idx;
    private int resName;
    private int resIcon;
    private Class<?>clz;
    HomeMenu(int idx,int resName,int resIcon,Class<?> clz,boolean needLogin){
        this.idx=idx;
        this.resName=resName;
        this.resIcon=resIcon;
        this.clz = clz;
        this.needLogin=needLogin;
    }

    public Class<?> getClz() {
        return clz;
    }

    public int getIdx() {
        return idx;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getResName() {
        return resName;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public void setResName(int resName) {
        this.resName = resName;
    }
}
