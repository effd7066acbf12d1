/*
 * Goods row that shows the cover, the name and the first spec's price and unit. It also lists
 * every spec of the item in a nested vertical list, driven by a SpecAdapter2 built with the shared
 * presenter. Tapping the row opens the product page for the item's product id. The select button
 * is hidden when the holder is built. Its bound handler removes the item from the shared
 * selectedGoods list and refreshes the owning adapter.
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

import java.util.ArrayList;

public class GoodsRecyclerSelectViewHolder extends GoodsHolder {
	private ImageView coverImage;
	private TextView nameText;
	private TextView priceText;
	private TextView unitText;
	private TextView selectButton;
	private MaxRecyclerView specRecyclerView;
	private SpecAdapter2 specAdapter;
	private TextView visibleText;

	public GoodsRecyclerSelectViewHolder(View itemView, ArrayList<GoodsInfo> selectedGoods, RecyclerView.Adapter adapter,
	                                   CartModifyContract presenter) {
		super(itemView, selectedGoods, adapter, presenter);

		this.coverImage = itemView.findViewById(R.id.ivCover);
		this.nameText = itemView.findViewById(R.id.tvName);
		this.priceText = itemView.findViewById(R.id.tvPrice);
		this.unitText = itemView.findViewById(R.id.tvUnit);
		this.visibleText = itemView.findViewById(R.id.tvVisible);
		this.selectButton = itemView.findViewById(R.id.tvSelect);
		// Hidden once per holder. bindGoods never changes its visibility, so it stays hidden for
		// every item this holder shows.
		selectButton.setVisibility(View.INVISIBLE);
		this.specRecyclerView = itemView.findViewById(R.id.swipe_target);
		LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		specRecyclerView.setLayoutManager(layoutManager);
		// The nested adapter receives the same presenter this holder was given.
		this.specAdapter = new SpecAdapter2(presenter);
		specRecyclerView.setAdapter(specAdapter);
	}

	public void bindGoods(final GoodsInfo info) {
		Glide.with(itemView.getContext())
				.load(info.getIconUrl())
				.into(coverImage);
		nameText.setText(info.getProdName());
		SpecInfo specInfo = null;
		ArrayList<SpecInfo> specs = info.getSpecs();
		// Only the first spec feeds the header price and unit, while the nested list gets the
		// whole item.
		if (specs != null && specs.size() > 0) {
			specInfo = specs.get(0);
		}
		visibleText.setVisibility(info.visible() ? View.VISIBLE : View.GONE);
		// The price is printed with String.valueOf, not the "#.##" pattern of the other goods
		// rows, so no rounding to two decimals happens here. Goods without a spec show no price or unit.
		priceText.setText(specInfo == null ? "" : String.valueOf(specInfo.getUnitPrice()));
		unitText.setText(specInfo == null ? "" : "/" + specInfo.getNumUnit() + " 起");
		// Passes the whole goods item, not just the first spec, to the nested adapter.
		specAdapter.setGoods(info);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(itemView.getContext(), NewProductInfoActivity.class);
				intent.putExtra(GoodsInfo.class.getSimpleName(), info.getProdId());
				itemView.getContext().startActivity(intent);
			}
		});
		selectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null shared list makes the tap do nothing. Otherwise the adapter is refreshed
				// whether or not the item was in the list.
				if (selectedGoods != null) {
					if (selectedGoods.contains(info)) {
						// remove(Object) drops the first element equal to info, as decided by
						// GoodsInfo.equals.
						selectedGoods.remove(info);
					}
					notifyAdapter();
				}
			}
		});
	}

	@Override
	public void bind(final Object item) {
		bindGoods((GoodsInfo) item);
	}
}
