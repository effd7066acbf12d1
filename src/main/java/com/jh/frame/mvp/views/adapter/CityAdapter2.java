/*
 * Feeds a grid or list of hot cities from a fixed list of nine names built in the constructor. It
 * inflates one text cell per city and reuses recycled cells through a holder kept in the view tag.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.frame.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter2 extends BaseAdapter{

    private Context context;
    private List<String> cities;

    /**
     * The list is filled once here and has no setter, so the count is always nine and the item
     * order follows these adds.
     */
    public CityAdapter2(Context context) {
        this.context = context;

        cities = new ArrayList<>();

        cities.add("北京");
        cities.add("上海");
        cities.add("广州");
        cities.add("深圳");
        cities.add("杭州");
        cities.add("南京");
        cities.add("天津");
        cities.add("武汉");
        cities.add("重庆");
    }

    /**
     * cities is set in the constructor, so the null branch is not reached; an out-of-range
     * position throws from List.get.
     */
    public String getCity(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        // The list never changes, so each position is stable and doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;
        // A new cell is inflated against the parent without being attached. Its holder is stored
        // as the view tag, so a recycled convertView skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_hot_city_gridview, parent, false);
            viewHolder = new CityViewHolder();
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(cities.get(position));

        return convertView;
    }

    public static class CityViewHolder {
        TextView nameView;
    }
}
