package com.jh.frame.mvp.model.bean;

/**
 * 定位相关的表示量
 */
public class LocateState {

    /**
     * 正在定位中
     */
    public static final int LOCATING = 111;

    /**
     * 定位失败
     */
    public static final int FAILED = 666;

    /**
     * 定位成功
     */
    public static final int SUCCESS = 888;



}
