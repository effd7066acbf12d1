/*
 * Lists version update notes, one string per row, on top of BaseListAdapter.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.R;

public class VersionContentAdapter extends BaseListAdapter<String> {

    public VersionContentAdapter (Context context){
        super(context);
    }

    @Override
    protected View createView(int position, ViewGroup parent) {
        ContentHolder holder = new ContentHolder();
        View view = View.inflate(context, R.layout.item_version_update_content, null);
        holder.contentView = (TextView) view.findViewById(R.id.tv_content);
        // The tag lets BaseListAdapter reuse this view and hands bindView its holder.
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        ContentHolder holder = (ContentHolder) view.getTag();
        String version = getItem(position);
        // Appending an empty string turns the item into text without calling a method on it.
        holder.contentView.setText(version+"");
    }

    static class ContentHolder{
        TextView contentView;
    }
}
