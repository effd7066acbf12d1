/*
 * Cart row that shows one goods item through its first spec and lets the user change that spec's
 * cart quantity. bindGoods stores the first spec in selectedSpec. The amount editor's change
 * callback hands that spec, the new amount and the operator type to the shared presenter, with
 * this holder as the result callback. On success the server's quantity is written back into the
 * editor. Goods without specs get their price, unit, amount editor and click action hidden or
 * cleared.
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
import com.jh.frame.mvp.model.response.ProductAmountModifyResponse;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.views.MinusAddEditText;
import com.jh.net.ResultCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Acts as both the amount editor's listener and the callback of the quantity request, so both ends
 * of a quantity change land in this holder.
 */
public class CartGoodsViewHolder extends GoodsHolder implements MinusAddEditText.OnAmountChangeListener, ResultCallback<ProductAmountModifyResponse> {
	private ImageView coverImage;
	private TextView nameText;
	private TextView oldPriceText;
	private TextView priceText;
	private TextView unitText;
	private TextView limitText;
	private TextView priceLogoText;
	private MinusAddEditText amountEdit;
	private TextView visibleText;

	/**
	 * The spec this row edits and links to. It is set from the first spec on bind, and is null for
	 * goods without a spec.
	 */
	private SpecInfo selectedSpec;

	/**
	 * Views are looked up once per holder. The amount listener is registered here rather than in
	 * bind, so a recycled holder keeps a single listener and each change reads whatever spec the
	 * latest bind stored.
	 */
	public CartGoodsViewHolder(View itemView, ArrayList<GoodsInfo> selectedGoods, RecyclerView.Adapter adapter, CartModifyContract presenter) {
		super(itemView, selectedGoods, adapter, presenter);
		coverImage = itemView.findViewById(R.id.ivCover);
		nameText = itemView.findViewById(R.id.tvName);
		oldPriceText = itemView.findViewById(R.id.tvOldPrice);
		priceText = itemView.findViewById(R.id.tvPrice);
		unitText = itemView.findViewById(R.id.tvUnit);
		priceLogoText = itemView.findViewById(R.id.tvPriceLogo);
		visibleText = itemView.findViewById(R.id.tvVisible);
		limitText = itemView.findViewById(R.id.tvLimit);
		amountEdit = itemView.findViewById(R.id.maeText);
		amountEdit.setOnAmountChangeListener(this);
	}

	@Override
	public void onAmountChange(View view, MinusAddEditText.OperatorType type, int amount) {
		// Sends the change for the spec bound last. selectedSpec is null for goods without specs,
		// but the editor is made invisible in that case.
		presenter.modifyQuantity(selectedSpec, amount, this, type);
	}

	/**
	 * Holders are reused across items, so every view that depends on the spec is set in both
	 * branches below.
	 */
	public void bindGoods(final GoodsInfo info) {
		Glide.with(itemView.getContext())
				.load(info.getIconUrl())
				.into(coverImage);
		nameText.setText(info.getProdName());
		ArrayList<SpecInfo> specs = info.getSpecs();
		visibleText.setVisibility(info.visible() ? View.VISIBLE : View.GONE);
		// Reset first so a spec from the previously bound item is never reused when this one has
		// none. An empty list counts the same as null.
		selectedSpec = null;
		if (specs != null && specs.size() > 0) {
			selectedSpec = specs.get(0);
		}
		if (selectedSpec != null) {
			oldPriceText.setVisibility(View.VISIBLE);
			priceText.setVisibility(View.VISIBLE);
			unitText.setVisibility(View.VISIBLE);
			amountEdit.setVisibility(View.VISIBLE);
			// Both prices go through "#.##", so 9.90 shows "9.9". The old price string also takes
			// the spec unit.
			oldPriceText.setText(itemView.getResources().getString(R.string.str_old_money, new DecimalFormat("#.##").format(selectedSpec.getUnitPrice()), selectedSpec.getSpecUnit()));
			priceText.setText(new DecimalFormat("#.##").format(selectedSpec.getSalePrice()));
			unitText.setText(selectedSpec.getSpecUnit());
			amountEdit.setAmount(selectedSpec.getCartQuantity());
			limitText.setVisibility(View.INVISIBLE);
			// Both conditions must hold: a purchase limit on a spec that is not on hot sale leaves
			// the limit text invisible and the logo drawable cleared.
			if (selectedSpec.getLimitBuyNum() > 0 && selectedSpec.isHotSales()) {
				limitText.setVisibility(View.VISIBLE);
				limitText.setText(itemView.getResources().getString(R.string.limit_buy, selectedSpec.getLimitBuyNum()));
				priceLogoText.setCompoundDrawablesWithIntrinsicBounds(itemView.getResources().getDrawable(R.mipmap.ic_cx), null, null, null);
			} else {
				priceLogoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
			// The listener reads selectedSpec when clicked, not when bound, so it opens the
			// product of the spec set by the latest bind. The product id goes in under GoodsInfo's
			// simple name as the extra key.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(itemView.getContext(), NewProductInfoActivity.class);
					intent.putExtra(GoodsInfo.class.getSimpleName(), selectedSpec.getProdId());
					itemView.getContext().startActivity(intent);
				}
			});
		} else {
			oldPriceText.setVisibility(View.INVISIBLE);
			priceText.setVisibility(View.INVISIBLE);
			unitText.setVisibility(View.INVISIBLE);
			amountEdit.setVisibility(View.INVISIBLE);
			// Nothing of the goods this row showed before stays on it.
			limitText.setVisibility(View.INVISIBLE);
			priceLogoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			// With no spec there is no product id to pass, so the row gets no click action.
			itemView.setOnClickListener(null);
		}
	}

	@Override
	public void bind(Object item) {
		// Generic entry point from the adapter. The item must be a GoodsInfo, or the cast throws
		// ClassCastException.
		bindGoods((GoodsInfo) item);
	}

	@Override
	public void onFailure(Throwable throwable) {

	}

	@Override
	public void onSuccess(ProductAmountModifyResponse productAmountModifyResponse) {
		// The editor is overwritten with the server's prodQuant, so the shown amount follows the
		// server.
		amountEdit.setAmount(productAmountModifyResponse.retObj.prodQuant);
	}
}
