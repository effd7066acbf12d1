/*
 * Base for ListView adapters that keep their own item list and split row building into createView
 * and bindView, which subclasses supply.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{

    public Context context;
    protected List<T> items;

    public BaseListAdapter(Context context){
        this.context = context;
        this.items = new ArrayList<>();
    }

    protected abstract View createView(int position, ViewGroup parent);

    protected abstract void bindView(int position, View view, ViewGroup parent);

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list don't
     * show; a null list throws from addAll.
     */
    public void setItems(List<T> data){
        this.items.clear();
        items.addAll(data);
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view without a tag is rebuilt, so subclasses must set a tag in createView for rows to
        // be reused.
        if (convertView == null || convertView.getTag() == null){
            convertView = createView(position, parent);
        }
        bindView(position, convertView, parent);
        return convertView;
    }

}
