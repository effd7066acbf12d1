/*
 * Lists each spec of one product in a row bound by SpecPriceViewHolder. setGoods only stores the
 * product and does not notify, so the caller must refresh the RecyclerView or set the product
 * before attaching the adapter.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;
import com.jh.frame.mvp.views.adapter.holder.SpecPriceViewHolder;

public class SpecUnitAdapter extends RecyclerView.Adapter
{
	private GoodsInfo goods = null;

	public BindableHolder createHolder(ViewGroup parent, int
			viewType)
	{
		// Inflated without a parent, like the spec rows in SpecAdapter.
		View view = LayoutInflater.from(parent.getContext()).inflate
				(R.layout.aty_orderinfo_listitem_unit, null);
		return new SpecPriceViewHolder(view);
	}

	public void setGoods(GoodsInfo goods)
	{
		this.goods = goods;
	}

	public void bindHolder(BindableHolder holder, int position)
	{
		holder.bind(goods.getSpecs().get(position));
	}

	@Override
	public int getItemCount()
	{
		// A null product or a null spec list counts as zero rows.
		return (goods == null || goods.getSpecs() == null) ? 0 : goods
				.getSpecs().size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		this.bindHolder((BindableHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
			viewType)
	{
		return this.createHolder(parent, viewType);
	}
}
