/*
 * Extends BaseView with one no-argument hook for the empty page.
 */
package com.jh.frame.mvp.views.base;

import com.jh.frame.base.BaseView;

public interface RefreshView extends BaseView {
    /**
     * 获取或设置缺省显示的页面
     */
    void getEmptyView();
}
