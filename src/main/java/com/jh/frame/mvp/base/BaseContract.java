/*
 * Root contract that every presenter contract extends; it requires only onStart.
 */
package com.jh.frame.mvp.base;

/**
 * 公共的Contract.
 * Contract使用来约定Activity/Fragment和Presenter之间标准的MVP接口契约
 */
public interface BaseContract {
    void onStart();
}
