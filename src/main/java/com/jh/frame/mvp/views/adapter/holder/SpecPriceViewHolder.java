/*
 * Shows one spec's price line as HTML built from the product_money1 resource, and its cart
 * quantity as "x" plus the number, so 3 gives "x3". Only the group number goes through "#.##". The
 * unit price, num unit and spec unit are passed to the format as they are.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.SpecInfo;

import java.text.DecimalFormat;

public class SpecPriceViewHolder extends BindableHolder {
	private TextView unitText;
	private TextView countText;

	public SpecPriceViewHolder(View itemView) {
		super(itemView);

		this.unitText = itemView.findViewById(R.id.tvUnit);
		this.countText = itemView.findViewById(R.id.tvCount);
	}

	public void bindSpec(SpecInfo specInfo) {
		unitText.setText(Html.fromHtml(itemView.getResources().getString(R.string.product_money1, specInfo.getUnitPrice(),
				specInfo.getNumUnit(), new DecimalFormat("#.##").format(specInfo.getGroupNum()),
				specInfo.getSpecUnit())));
		countText.setText("x" + specInfo.getCartQuantity());
	}

	@Override
	public void bind(Object item) {
		bindSpec((SpecInfo) item);
	}
}
