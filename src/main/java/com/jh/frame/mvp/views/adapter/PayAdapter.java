/*
 * Lets the user pick one payment method from a list. setPayItems stores the items and preselects
 * the first one. The adapter keeps the current choice in selectedItem, which getSelectedItem
 * exposes. Each row shows the item's icon, a selected or unselected mark and two lines of text.
 * Tapping a row makes it the choice and redraws every row, so each mark is recomputed against the
 * new choice.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.PayItem;

import java.util.ArrayList;

public class PayAdapter extends RecyclerView.Adapter
{
	private ArrayList<PayItem> payItems = null;
	/**
	 * Null until a non-empty list is set; a later null or empty list keeps the previous choice.
	 */
	private PayItem selectedItem = null;

	public PayItem getSelectedItem()
	{
		return selectedItem;
	}

	public PayViewHolder createHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from
				(parent.getContext()).inflate(R.layout.aty_pay_item, parent, false);
		return new PayViewHolder(view);
	}

	public void bindHolder(PayViewHolder holder, int position)
	{
		holder.bind(payItems.get(position));
	}

	public void setPayItems(ArrayList<PayItem> payItems)
	{
		this.payItems = payItems;
		if (payItems != null && payItems.size() > 0)
		{
			// The first item is preselected, so getSelectedItem returns a value as soon as any
			// items exist.
			selectedItem = payItems.get(0);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return payItems == null ? 0 : payItems.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		this.bindHolder((PayViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return this.createHolder(parent, viewType);
	}

	public class PayViewHolder extends RecyclerView.ViewHolder
	{
		ImageView iconView;
		ImageView selectView;
		TextView descView;
		TextView subDescView;

		public PayViewHolder(View itemView)
		{
			super(itemView);
			iconView = (ImageView)itemView.findViewById(R.id
					.ivPayIcon);
			selectView = (ImageView)itemView.findViewById(R.id
					.ivSelect);
			descView = (TextView)itemView.findViewById(R.id
					.tvPayDesc);
			subDescView = (TextView)itemView.findViewById(R.id
					.tvPaySubDesc);
		}

		public void bind(final PayItem item)
		{
			// The logo is used both as the placeholder while loading and as the fallback if the
			// load fails.
			Glide.with(itemView.getContext()).load(item.getIconUrl
					()).error(R.mipmap.logo).placeholder(R.mipmap.logo)
			     .crossFade()
			     .into(iconView);
			// Compared with equals, so PayItem's own equals decides if it defines one; otherwise
			// the comparison is by identity.
			if (item.equals(selectedItem))
			{
				Glide.with(itemView.getContext()).load(Integer.valueOf(R.mipmap
						.ic_pay_select)).crossFade().into(selectView);
			} else
			{
				Glide.with(itemView.getContext()).load(Integer.valueOf(R.mipmap
						.ic_pay_no_select)).crossFade().into(selectView);
			}
			descView.setText(item.getTypeName());
			subDescView.setText(item.getTypeDes());
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					selectedItem = item;
					// The whole list is redrawn because the previously selected row must lose its
					// mark, not just this row gain it.
					notifyDataSetChanged();
				}
			});
		}
	}
}
