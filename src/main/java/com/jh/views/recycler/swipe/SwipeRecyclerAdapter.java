/*
 * Splits holder creation into two steps so the row view can be wrapped. The subclass makes the
 * bare row, the adapter adds the menus, and the subclass then builds its holder around the result.
 */
package com.jh.views.recycler.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for SwipeMenuRecyclerView: the row view from createItemView is put into a swipe menu row
 * before createViewHolder gets it.
 */
public abstract class SwipeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View createItemView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createViewHolder(View itemView, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = createItemView(parent, viewType);
        // The parent must be a SwipeMenuRecyclerView; on any other RecyclerView this cast throws
        // ClassCastException.
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
        if (recyclerView.swipeMenuCreator != null) {
            SwipeMenu leftMenu = new SwipeMenu();
            SwipeMenu rightMenu = new SwipeMenu();
            recyclerView.swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            // Fresh menus are built for every holder, so the holder's itemView is the
            // SwipeMenuLayout and row views must be found inside it; without a creator, the bare
            // row is used.
            itemView = new SwipeMenuLayout(itemView, leftMenu, rightMenu, recyclerView);
        }
        return createViewHolder(itemView, viewType);
    }
}
