/*
 * Shows the cover, the name and the first spec's price and unit above a nested vertical list, fed
 * by a SpecAdapter2 that shares this holder's presenter. Each bind rebinds both click handlers to
 * the new item. The row opens the product page for the item's product id. The visible select
 * button drops the item from selectedGoods and then refreshes the owning adapter.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.base.CartModifyContract;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.mvp.views.adapter.SpecAdapter2;
import com.jh.views.recycler.MaxRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Goods row that lists every spec in a nested list. Its button takes the item back out of the
 * shared selectedGoods list.
 */
public class GoodsRecyclerViewHolder extends GoodsHolder {
	private ImageView coverImage;
	private TextView nameText;
	private TextView priceText;
	private TextView unitText;
	private TextView selectButton;
	private MaxRecyclerView specRecyclerView;
	private SpecAdapter2 specAdapter;
	private TextView visibleText;

	public GoodsRecyclerViewHolder(View itemView, ArrayList<GoodsInfo> selectedGoods, RecyclerView.Adapter adapter,
	                                 CartModifyContract presenter) {
		super(itemView, selectedGoods, adapter, presenter);

		this.coverImage = itemView.findViewById(R.id.ivCover);
		this.nameText = itemView.findViewById(R.id.tvName);
		this.priceText = itemView.findViewById(R.id.tvPrice);
		this.unitText = itemView.findViewById(R.id.tvUnit);
		this.selectButton = itemView.findViewById(R.id.tvSelect);
		this.visibleText = itemView.findViewById(R.id.tvVisible);
		// Layout manager and adapter are attached once here, and bindGoods only feeds the nested
		// list new data.
		this.specRecyclerView = itemView.findViewById(R.id.swipe_target);
		LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		specRecyclerView.setLayoutManager(layoutManager);
		this.specAdapter = new SpecAdapter2(presenter);
		specRecyclerView.setAdapter(specAdapter);
	}

	public void bindGoods(final GoodsInfo info) {
		Glide.with(itemView.getContext())
				.load(info.getIconUrl())
				.into(coverImage);
		visibleText.setVisibility(info.visible() ? View.VISIBLE : View.GONE);
		nameText.setText(info.getProdName());
		SpecInfo specInfo = null;
		ArrayList<SpecInfo> specs = info.getSpecs();
		// The header uses the first spec only. With specs [a, b] it shows a's unit price and num
		// unit, while the nested list receives the item with both.
		if (specs != null && specs.size() > 0) {
			specInfo = specs.get(0);
		}
		// "#.##" trims trailing zeros and rounds to two decimals: 12.50 shows "12.5" and 3.0 shows
		// "3". Goods without a spec show no price or unit.
		priceText.setText(specInfo == null ? "" : new DecimalFormat("#.##").format(specInfo.getUnitPrice()));
		// The num unit follows the slash here, not the spec unit used by the cart row.
		unitText.setText(specInfo == null ? "" : "/" + specInfo.getNumUnit() + " 起");
		specAdapter.setGoods(info);
		selectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null shared list makes the tap do nothing, not even a refresh.
				if (selectedGoods != null) {
					// contains and remove both rely on GoodsInfo.equals. An item that is not in
					// the list still triggers the refresh.
					if (selectedGoods.contains(info)) {
						selectedGoods.remove(info);
					}
					notifyAdapter();
				}
			}
		});
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(itemView.getContext(), NewProductInfoActivity.class);
				intent.putExtra(GoodsInfo.class.getSimpleName(), info.getProdId());
				itemView.getContext().startActivity(intent);
			}
		});
	}

	@Override
	public void bind(Object item) {
		bindGoods((GoodsInfo) item);
	}
}
