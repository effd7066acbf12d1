/*
 * Defines the five bottom tabs of the home screen as enum constants, each bundling a position, a
 * title string resource, an icon drawable, the fragment class shown for that tab and a layout
 * resource. Callers read these through the getters. The setters change the shared constant itself,
 * so a change made anywhere is seen by every user of that tab for the rest of the process.
 */
package com.jh.frame.mvp.model.bean;

import android.support.annotation.LayoutRes;

import com.jh.frame.R;
import com.jh.frame.mvp.views.fragment.AccountFragment;
import com.jh.frame.mvp.views.fragment.ClassifyFragment;
import com.jh.frame.mvp.views.fragment.FindFragment;
import com.jh.frame.mvp.views.fragment.HomeNewFragment;
import com.jh.frame.mvp.views.fragment.NewShoppingCartFragment;

public enum HomeTab {
    /**
     * idx runs 0 to 4 in declaration order, so it matches ordinal() until setIdx changes it; every
     * constant uses the same aty_home_tab layout.
     */
    HOME(0, R.string._home, R.drawable.home_menu_main, HomeNewFragment.class, R.layout.aty_home_tab),
    PLAY(1,  R.string._play, R.drawable.home_menu_type, ClassifyFragment.class,R.layout.aty_home_tab),
    LIVE(2,  R.string._live, R.drawable.home_menu_find,  FindFragment.class,R.layout.aty_home_tab),
    GAME(3,  R.string._game, R.drawable.home_menu_cart, NewShoppingCartFragment.class,R.layout.aty_home_tab),
    ME(4,  R.string._me, R.drawable.home_menu_mine, AccountFragment.class,R.layout.aty_home_tab);

    private int idx;
    private int resName;
    private int resIcon;
    private Class<?> clz;
    @LayoutRes
    private int reslayout;

    HomeTab(int idx, int resName, int resIcon, Class<?> clz,int reslayout) {
        this.idx = idx;
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
        this.reslayout = reslayout;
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

    public int getReslayout() {
        return reslayout;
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

    public void setReslayout(int reslayout) {
        this.reslayout = reslayout;
    }
}
