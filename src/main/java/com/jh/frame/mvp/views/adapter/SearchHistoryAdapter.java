/*
 * Lists past search keywords as table cells created in code, each with a search icon and the
 * keyword as its title. Tapping a cell passes its keyword to the OnSearchListener if one is set.
 * setKeywords replaces the list and refreshes all rows.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.views.activity.SearchAty;
import com.jh.frame.views.CustomTableCell;

import java.util.ArrayList;

/**
 * Desc:搜索历史记录
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private ArrayList<String> keywords = null;
    private Context context;
    private SearchAty.OnSearchListener listener;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnSearchListener(SearchAty.OnSearchListener listener) {
        this.listener = listener;
    }

    public void setKeywords(ArrayList<String> lst)
    {
        // Kept by reference, so the click handler reads from this list at the moment of the tap.
        this.keywords = lst;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords == null ? 0 : keywords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        SearchHistoryHolder holder = (SearchHistoryHolder)h;
        bindHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchHistoryHolder createHolder(ViewGroup parent, int viewType)
    {
        // No layout is inflated; each row is a new CustomTableCell built from the adapter's
        // context.
        CustomTableCell view = new CustomTableCell(context);
        SearchHistoryHolder holder = new SearchHistoryHolder(view);
        return holder;
    }

    public void bindHolder(SearchHistoryHolder holder, final int position)
    {
        CustomTableCell view = (CustomTableCell)holder.itemView;
        view.setIcon(context.getResources().getDrawable(R.mipmap.ic_search));
        view.setTitle(keywords.get(position));
        // The position is captured at bind time, and each bind replaces the previous listener, so
        // a recycled cell reports the keyword it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps do nothing.
                if(listener != null) {
                    listener.onKeywordClick(keywords.get(position));
                }
            }
        });
    }

    public class SearchHistoryHolder extends RecyclerView.ViewHolder
    {
        public SearchHistoryHolder(CustomTableCell view)
        {
            super(view);
        }
    }
}
