/*
 * Shows a fixed set of recharge amounts and keeps one selected. The amounts come from the prices
 * array, and selectedPrice holds the chosen value, starting at 200, the first amount. Tapping a
 * row or calling setSelectedPrice changes the choice and redraws every row. Only a tap also tells
 * the listener, if one is set; setSelectedPrice does not.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.frame.R;

public class RechargeAdapter extends RecyclerView.Adapter
{
	private Context context;
	private OnPriceSelectListener listener;
	/**
	 * The number and order of rows come from this array.
	 */
	private Integer[] prices = new Integer[]
			{ 200, 500, 1000, 1500, 2000,
					           3000 };
	/**
	 * Matched by value against prices during bind; a value that is not in the array leaves no row
	 * marked.
	 */
	private int selectedPrice = 200;

	public RechargeAdapter(Context context)
	{
		this.context = context;
	}

	public RechargeViewHolder createHolder(ViewGroup parent, int viewType)
	{
		// Inflates with the constructor's context rather than the parent's.
		View itemView = LayoutInflater.from
				(context).inflate(R.layout.item_recharge, parent, false);
		return new RechargeViewHolder(itemView);
	}

	public void setSelectedPrice(int selectedPrice)
	{
		this.selectedPrice = selectedPrice;
		notifyDataSetChanged();
	}

	public void setListener(OnPriceSelectListener listener)
	{
		this.listener = listener;
	}

	public void bindHolder(RechargeViewHolder holder, int position)
	{
		holder.bind(prices[position]);
	}

	@Override
	public int getItemCount()
	{
		return prices.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		this.bindHolder((RechargeViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return this.createHolder(parent, viewType);
	}

	public interface OnPriceSelectListener
	{
		void onPriceSelected(int price);
	}

	public class RechargeViewHolder extends RecyclerView.ViewHolder
	{
		public TextView priceView;
		public ImageView selectView;

		public RechargeViewHolder(View itemView)
		{
			super(itemView);
			priceView = (TextView)itemView.findViewById(R.id.tvMoney);
			selectView = (ImageView)itemView.findViewById(R.id.ivSelect);
		}

		public void bind(final int price)
		{
			// str_money is formatted with the amount as a string.
			priceView.setText(context.getResources().getString(R.string
					.str_money, String.valueOf(price)));
			if (selectedPrice == price)
			{
				selectView.setVisibility(View.VISIBLE);
			} else
			{
				selectView.setVisibility(View.GONE);
			}
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					selectedPrice = price;
					// Redraws before notifying the listener, so every row's mark already reflects
					// the new amount.
					notifyDataSetChanged();
					if (listener != null)
					{
						listener.onPriceSelected(price);
					}
				}
			});
		}
	}
}
