package com.jh.frame.mvp.views.base;

/**
 * 提交视图
 */
public interface SubmitView {
    /**
     * 执行提交
     */
    void submit();
}
