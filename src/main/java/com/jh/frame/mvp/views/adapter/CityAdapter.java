/*
 * Backs a city picker list whose first two rows are special: row 0 shows the located city and its
 * state, row 1 holds a grid of hot cities, and each later row shows one city name with a letter
 * header above the first city of each letter. Positions index the city list directly, so its first
 * two entries stand for the two special rows. A letter-to-position map built once in the
 * constructor lets an index bar jump to the first city of a letter, and all taps go through
 * OnCityClickListener.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.common.LetterIndex;
import com.jh.frame.mvp.model.bean.City;
import com.jh.frame.mvp.model.bean.LocateState;
import com.jh.views.MaxGridView;

import java.util.HashMap;
import java.util.List;

public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<City> cities;

    private OnCityClickListener listener;

    private LayoutInflater inflater;
    private int locateState;
    private String locatedCityName;
    private HashMap<String, Integer> letterIndex;   //保存字母出现的索引

    /**
     * Returns the first row whose city has that index letter, or -1 when no city has it.
     */
    public int getPositionForLetter(String letter){
        Integer index = letterIndex.get(letter);
        return index == null ? -1 : index;
    }

    public City getCity(int position){
        // Null-checked but not range-checked: the position must lie within the list.
        return cities == null ? null : cities.get(position);
    }

    public CityAdapter(Context context, List<City> cities, OnCityClickListener listener){
        this.context = context;
        this.cities = cities;
        this.listener = listener;

        inflater = LayoutInflater.from(context);
        letterIndex = new HashMap<>();
        // Walking from the end means earlier rows overwrite later ones, so each letter keeps its
        // lowest index; e.g. with B cities at 5 and 6, 6 is stored first and then replaced by 5.
        for (int i = cities.size() - 1; i >= 0; i--) {
            letterIndex.put(LetterIndex.getIndexLetter(cities.get(i).getPinyin()), i);
        }
    }

    /**
     * Re-renders row 0 for the new state, one of the LocateState values.
     */
    public void setLocateStatus(int locateState, String locatedCityName) {
        this.locateState = locateState;
        this.locatedCityName = locatedCityName;
        // letterIndex needs no rebuild because the city list itself is unchanged.
        this.notifyDataSetChanged();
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps 0 to 0, 1 to 1 and anything from 2 up to 2, matching the three types reported by
        // getViewTypeCount.
        return position >= 2 ? 2 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0://定位城市
                // The two special rows inflate a fresh view on every call instead of reusing
                // convertView, so they always show the current locate state.
                convertView = inflater.inflate(R.layout.item_locate_city, parent, false);
                ViewGroup locateLayout = (ViewGroup) convertView.findViewById(R.id.layout_locate);
                TextView locatedCityView = (TextView) convertView.findViewById(R.id.tv_located_city);
                // 111: 定位中, 666: 定位失败, 888: 已定位
                switch (locateState) {
                    case LocateState.LOCATING:
                        locatedCityView.setText(context.getString(R.string.locating));
                        break;
                    case LocateState.FAILED:
                        locatedCityView.setText(R.string.located_failed);
                        break;
                    case LocateState.SUCCESS:
                        locatedCityView.setText(locatedCityName);
                        break;
                }
                // While locating a tap does nothing; after a failure it asks the listener to
                // retry; after success it reports the located city name.
                locateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (locateState == LocateState.FAILED) {
                            if (null != listener) {
                                listener.onLocateRetry();
                            }
                        } else if (locateState == LocateState.SUCCESS && null != listener) {
                            listener.onCityClick(locatedCityName);
                        }
                    }
                });
                break;
            case 1://热门城市
                convertView = inflater.inflate(R.layout.item_hot_city, parent, false);
                MaxGridView gridView = (MaxGridView) convertView.findViewById(R.id.gridview_hot_city);
                // A new hot-city adapter is made each time this row is drawn.
                final CityAdapter2 hotAdapter = new CityAdapter2(context);
                gridView.setAdapter(hotAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (null != listener) {
                            listener.onCityClick(hotAdapter.getCity(position));
                        }
                    }
                });
                break;
            case 2://city
                CityLetterHolder holder;
                // Only city rows reuse views, with the holder kept in the view's tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityLetterHolder();
                    holder.letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityLetterHolder) convertView.getTag();
                }
                // Always true here, since this view type is only used from position 2; it keeps
                // position - 1 a valid index.
                if (position >= 1) {
                    final String cityName = cities.get(position).getName();
                    holder.nameView.setText(cityName);
                    String currentStr = LetterIndex.getIndexLetter(cities.get(position).getPinyin());
                    String previousStr = LetterIndex.getIndexLetter(cities.get(position - 1).getPinyin());
                    // The header shows only when this city's letter differs from the previous
                    // row's: a B city after an A city shows B, a second B city hides it.
                    if (!TextUtils.equals(currentStr, previousStr)) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(currentStr);
                    } else {
                        holder.letterView.setVisibility(View.GONE);
                    }

                    // Set anew on each bind so a recycled row reports the name it now shows.
                    holder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onCityClick(cityName);
                            }
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    /**
     *
     *  城市列表ListView的item的ViewHolder
     *
     */
    public static class CityLetterHolder{
        TextView letterView;
        TextView nameView;
    }

    /**
     * Row 0 calls onLocateRetry after a failed locate; every city choice, whether located, hot or
     * listed, arrives as a name through onCityClick.
     */
    public interface OnCityClickListener{
        void onLocateRetry();
        void onCityClick(String cityName);
    }
}
