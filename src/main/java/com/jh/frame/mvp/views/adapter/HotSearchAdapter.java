/*
 * Shows hot search keywords as RecyclerView items and passes a tapped keyword to the search
 * listener given at construction. setWords swaps in a new list and redraws everything, and a null
 * list shows nothing.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.HotSearchWordInfo;
import com.jh.frame.mvp.views.activity.SearchAty;

import java.util.ArrayList;

public class HotSearchAdapter extends RecyclerView.Adapter {

    public class HotSearchViewHolder extends RecyclerView.ViewHolder {
        private TextView wordView;
        public HotSearchViewHolder(View itemView) {
            super(itemView);
            wordView = (TextView) itemView.findViewById(R.id.tvHotSearchWord);
        }

        public void bind(final HotSearchWordInfo word) {
            wordView.setText(word.getKeyWord());
            // The listener may be null, in which case taps do nothing.
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeywordClick(word.getKeyWord());
                    }
                }
            });
        }
    }

    private Context context;
    private SearchAty.OnSearchListener listener;
    /**
     * Held by reference as passed to setWords; getItemCount treats null as empty.
     */
    private ArrayList<HotSearchWordInfo> words = null;

    public HotSearchAdapter(Context context, SearchAty.OnSearchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public HotSearchViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item view is built without the parent's layout params.
        return new HotSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.aty_search_hot_search_item, null));
    }

    public void bindViewHolder(HotSearchViewHolder holder, int position) {
        holder.bind(words.get(position));
    }

    public void setWords(ArrayList<HotSearchWordInfo> words) {
        this.words = words;
        notifyDataSetChanged();
    }

    /**
     * Overrides RecyclerView.Adapter.getItemCount even though the annotation is absent.
     */
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HotSearchViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
