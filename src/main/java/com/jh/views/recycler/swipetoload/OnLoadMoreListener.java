/*
 * Called once each time a load starts, from a pull past the footer or from setLoadingMore(true).
 */
package com.jh.views.recycler.swipetoload;

public interface OnLoadMoreListener {
    void onLoadMore();
}
