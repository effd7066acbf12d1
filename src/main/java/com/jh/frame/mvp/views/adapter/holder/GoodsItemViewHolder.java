/*
 * Goods list row showing the cover, the name, the first spec's price and unit, and a promotion
 * icon when any spec is on hot sale. Tapping the row opens the product page for the goods item.
 * Tapping the select button adds the item once to the shared selectedGoods list and then calls
 * notifyAdapter from GoodsHolder.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.content.Intent;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Goods row whose button adds the item to the selectedGoods list shared through GoodsHolder.
 */
public class GoodsItemViewHolder extends GoodsHolder {
	private ImageView coverImage;
	private ImageView discountIcon;
	private TextView nameText;
	private TextView priceText;
	private TextView unitText;
	private TextView selectButton;
	private TextView visibleText;

	public GoodsItemViewHolder(View itemView, ArrayList<GoodsInfo> selectedGoods, RecyclerView.Adapter adapter,
	                           CartModifyContract presenter) {
		super(itemView, selectedGoods, adapter, presenter);

		this.coverImage = itemView.findViewById(R.id.ivCover);
		this.discountIcon = itemView.findViewById(R.id.ivCX);
		this.nameText = itemView.findViewById(R.id.tvName);
		this.priceText = itemView.findViewById(R.id.tvPrice);
		this.unitText = itemView.findViewById(R.id.tvUnit);
		this.selectButton = itemView.findViewById(R.id.tvSelect);
		this.visibleText = itemView.findViewById(R.id.tvVisible);
	}

	/**
	 * Both listeners are recreated on every bind and capture this info, so each tap acts on the
	 * item bound last.
	 */
	public void bindGoods(final GoodsInfo info) {
		Glide.with(itemView.getContext())
				.load(info.getIconUrl())
				.into(coverImage);
		visibleText.setVisibility(info.visible() ? View.VISIBLE : View.GONE);
		nameText.setText(info.getProdName());
		// Price and unit come from the first spec only, while the hot-sale check scans every spec.
		// For example, specs [normal, hot] show the normal spec's price with the icon visible.
		SpecInfo specInfo = null;
		ArrayList<SpecInfo> specs = info.getSpecs();
		// The promotion icon is shown when any spec is on hot sale
		boolean hotSales = false;
		if (specs != null && specs.size() > 0) {
			specInfo = specs.get(0);
			for (SpecInfo spec : specs) {
				if (spec.isHotSales()) {
					hotSales = true;
					// One hot spec is enough, so the scan stops there.
					break;
				}
			}
		}
		if (hotSales) {
			discountIcon.setVisibility(View.VISIBLE);
		} else {
			discountIcon.setVisibility(View.GONE);
		}
		// The unit price is shown here, where the cart row shows the sale price as its main price.
		priceText.setText(specInfo == null ? "" : new DecimalFormat("#.##").format(specInfo.getUnitPrice()));
		// A num unit of N gives the text "/N 起". Goods without a spec show no price or unit.
		unitText.setText(specInfo == null ? "" : "/" + specInfo.getNumUnit() + " 起");
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(itemView.getContext(), NewProductInfoActivity.class);
				// The product id comes from the goods item itself, where the cart row takes it
				// from its spec.
				intent.putExtra(GoodsInfo.class.getSimpleName(), info.getProdId());
				itemView.getContext().startActivity(intent);
			}
		});
		selectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The contains check keeps duplicates out, so repeated taps add the item once.
				// contains uses GoodsInfo.equals, so that method decides what counts as the same
				// item.
				if (!selectedGoods.contains(info)) {
					selectedGoods.add(info);
				}
				// The adapter is notified even when the item was already present and nothing
				// changed.
				notifyAdapter();
			}
		});
	}

	@Override
	public void bind(Object item) {
		bindGoods((GoodsInfo) item);
	}
}
