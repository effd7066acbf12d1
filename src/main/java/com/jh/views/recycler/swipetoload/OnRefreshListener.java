/*
 * Called once each time a refresh starts, from a pull past the header or from setRefreshing(true).
 */
package com.jh.views.recycler.swipetoload;

public interface OnRefreshListener {
    void onRefresh();
}
