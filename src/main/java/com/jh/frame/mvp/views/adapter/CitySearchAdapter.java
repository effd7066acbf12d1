/*
 * Lists city names in a BaseAdapter using the view-holder pattern. getView inflates a row only
 * when no recycled view is given, stores a CityViewHolder in the view's tag, and on reuse takes it
 * back from the tag to set the name. The constructor's list is the only data source.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.City;

import java.util.List;

public class CitySearchAdapter extends BaseAdapter
{
	private List<City> cities;
	private Context context;

	public CitySearchAdapter(Context context, List<City> cities)
	{
		this.cities = cities;
		this.context = context;
	}

	public City getCity(int position)
	{
		// Returns null only when there is no list; an out-of-range position still throws.
		return cities == null ? null : cities.get(position);
	}

	@Override
	public int getCount()
	{
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.getCity(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids change whenever the list contents shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CityViewHolder holder;
		// A new row is inflated only when there is nothing to recycle; otherwise its holder is
		// taken from the tag, saving the findViewById lookup.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout
					.item_search_result_listview, parent,
					false);
			holder = new CityViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id
					.tv_item_result_listview_name);
			convertView.setTag(holder);
		} else
		{
			holder = (CityViewHolder)convertView.getTag();
		}
		holder.nameView.setText(cities.get(position).getName());
		return convertView;
	}

	public static class CityViewHolder
	{
		TextView nameView;
	}
}
