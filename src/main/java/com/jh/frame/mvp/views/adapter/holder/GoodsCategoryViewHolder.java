/*
 * Category row that shows a goods item's cover and name above a nested vertical list whose adapter
 * receives the whole goods item on each bind. The nested adapter and its layout manager are
 * created once per holder in the constructor and are only given new data on bind.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.views.adapter.SpecUnitAdapter;
import com.jh.views.recycler.MaxRecyclerView;

public class GoodsCategoryViewHolder extends BindableHolder {
	private ImageView coverImage;
	private TextView nameText;
	private MaxRecyclerView recyclerView;
	private SpecUnitAdapter goodsAdapter;

	public GoodsCategoryViewHolder(View itemView) {
		super(itemView);

		this.coverImage = itemView.findViewById(R.id.ivCover);
		this.nameText = itemView.findViewById(R.id.tvName);
		this.recyclerView = itemView.findViewById(R.id.recyclerView);
		// Created once and kept for the holder's lifetime. bindGoods only hands it the new item.
		this.goodsAdapter = new SpecUnitAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(goodsAdapter);
	}

	public void bindGoods(GoodsInfo info) {
		Glide.with(itemView.getContext())
				.load(info.getIconUrl())
				.centerCrop()
				.into(coverImage);
		nameText.setText(info.getProdName());
		goodsAdapter.setGoods(info);
	}

	@Override
	public void bind(final Object item) {
		bindGoods((GoodsInfo) item);
	}
}
