/*
 * Shows shopping cart products in a RecyclerView, choosing one of two row layouts per product by
 * how many specs it has. Items are ShoppingCartProductInfo entries, but holders are bound with
 * each entry's product bean. Both holder types receive this adapter and the CartModifyContract
 * presenter given to the constructor. setItems and refresh redraw the whole list.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.base.CartModifyContract;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.ShoppingCartProductInfo;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;
import com.jh.frame.mvp.views.adapter.holder.CartGoodsViewHolder;
import com.jh.frame.mvp.views.adapter.holder.GoodsHolder;
import com.jh.frame.mvp.views.adapter.holder.GoodsRecyclerSelectViewHolder;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView
		.Adapter
{
	private ArrayList<ShoppingCartProductInfo> items = null;
	private CartModifyContract presenter;

	public ProductListAdapter(CartModifyContract presenter)
	{
		this.presenter = presenter;
	}

	// view type 1 is used for products with more than one spec, see getItemViewType(int)
	public BindableHolder createHolder(ViewGroup parent, int
			viewType)
	{
		// A viewType other than 0 or 1 leaves holder null, and null is returned.
		GoodsHolder holder = null;
		switch (viewType)
		{
			case 0:
				View view = LayoutInflater.from(parent.getContext()).inflate
						(R.layout.frg_new_product_list_item, parent, false);
				holder = new CartGoodsViewHolder(view, null, this, presenter);
				break;
			case 1:
				view = LayoutInflater.from(parent.getContext()).inflate(R
						.layout.frg_new_product_list_spread_item, parent, false);
				holder = new GoodsRecyclerSelectViewHolder(view, null, this,
						presenter);
				break;
		}
		return holder;
	}

	/**
	 * Redraws every row without changing the list; setItems also goes through it.
	 */
	public void refresh()
	{
		notifyDataSetChanged();
	}

	public void bindHolder(BindableHolder holder, int position)
	{
		holder.bind(items.get(position).getProdBean());
	}

	public void setItems(ArrayList<ShoppingCartProductInfo> items)
	{
		this.items = items;
		refresh();
	}

	@Override
	public int getItemCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// Example: a product with 2 specs gives 1 and the spread layout, while one spec, none, or
		// a null spec list gives 0.
		GoodsInfo product = items.get(position).getProdBean();
		boolean hasSeveralSpecs = (product.getSpecs() != null) && (product.getSpecs()
				.size() > 1);
		return hasSeveralSpecs ? 1 : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		this.bindHolder((BindableHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return this.createHolder(parent, viewType);
	}
}
