/*
 * Shows product images from a list of GoodsInfo as a RecyclerView of center-cropped pictures.
 * setGoods replaces the list and redraws it. onCreateViewHolder and onBindViewHolder forward to
 * createHolder and bindHolder, which create CartImageViewHolder rows and bind each through the
 * generic BindableHolder bind(Object). OrderAdapter gives each order row its own instance of this
 * adapter.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;

import java.util.ArrayList;

public class CartImageAdapter extends RecyclerView
		.Adapter
{
	/**
	 * Null until setGoods is called; getItemCount then reports zero rows.
	 */
	private ArrayList<GoodsInfo> goods;

	public BindableHolder createHolder(ViewGroup parent, int
			viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate
				(R.layout.shopping_cart_image, parent, false);
		return new CartImageViewHolder(view);
	}

	public void bindHolder(BindableHolder holder, int position)
	{
		holder.bind(goods.get(position));
	}

	public void setGoods(ArrayList<GoodsInfo> goods)
	{
		this.goods = goods;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return goods == null ? 0 : goods.size();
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

	public class CartImageViewHolder extends BindableHolder
	{
		private ImageView imageView;

		public CartImageViewHolder(View itemView)
		{
			super(itemView);
			imageView = (ImageView)itemView.findViewById(R.id.ivImg);
		}

		@Override
		public void bind(Object object)
		{
			// Casts and delegates, so binding anything other than a GoodsInfo throws
			// ClassCastException.
			bind((GoodsInfo)object);
		}

		public void bind(GoodsInfo info)
		{
			// Glide loads the icon URL into the same ImageView on every bind, so a recycled row
			// shows the new product's picture.
			Glide.with(itemView.getContext()).load(info.getIconUrl())
			     .centerCrop().into(imageView);
		}
	}
}
