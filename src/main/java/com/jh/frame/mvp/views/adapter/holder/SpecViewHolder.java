/*
 * Binds one product specification row in a list. bindSpec fills the name, price, limit badge and
 * cart quantity control, and remembers the spec. When MinusAddEditText reports an amount change,
 * it is sent through the CartModifyContract presenter with this holder as the result callback. A
 * successful response overwrites the shown quantity with the server's count.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.model.response.ProductAmountModifyResponse;
import com.jh.frame.mvp.base.CartModifyContract;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;
import com.jh.frame.views.MinusAddEditText;
import com.jh.net.ResultCallback;

import java.text.DecimalFormat;

/**
 * 商品规格
 */

public class SpecViewHolder extends BindableHolder implements MinusAddEditText.OnAmountChangeListener,
        ResultCallback<ProductAmountModifyResponse> {

    private TextView nameText;

    private TextView unitText;

    private TextView priceText;

    private TextView visibleText;

    private TextView limitText;

    private MinusAddEditText amountEdit;

    private TextView priceLogoText;

    /**
     * Receives every quantity change made in this row.
     */
    private CartModifyContract presenter;

    /**
     * The spec bound last. onAmountChange sends this one, so bindSpec must have run before the
     * control is used.
     */
    private SpecInfo spec;

    public SpecViewHolder(View itemView, CartModifyContract presenter) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.tvName);
        priceText = (TextView) itemView.findViewById(R.id.tvPrice);
        unitText = (TextView) itemView.findViewById(R.id.tvUnit);
        visibleText = (TextView) itemView.findViewById(R.id.tvVisible);
        limitText = (TextView) itemView.findViewById(R.id.tvLimit);
        amountEdit = (MinusAddEditText) itemView.findViewById(R.id.madTxt);
        priceLogoText = (TextView) itemView.findViewById(R.id.tvPriceLogo);
        this.presenter = presenter;
    }

    @Override
    public void bind(Object data) {
        // data must be a SpecInfo, and anything else fails the cast.
        bindSpec((SpecInfo) data);
    }

    @Override
    public void onAmountChange(View view, MinusAddEditText.OperatorType type, int newValue) {
        presenter.modifyQuantity(spec, newValue, this, type);
    }

    public void bindSpec(final SpecInfo specInfo) {
        spec = specInfo;
        visibleText.setVisibility(specInfo.visible() ? View.VISIBLE : View.GONE);
        // "#.##" keeps at most two decimals and drops trailing zeros: 12.50 formats as "12.5", 3.0
        // as "3" and 2.456 as "2.46".
        String desc = itemView.getContext().getString(R.string.str_spec_money, String.valueOf(new DecimalFormat("#.##").format(specInfo
                .getSalePrice())),
                specInfo.getSpecUnit(), String.valueOf(new DecimalFormat("#.##").format(specInfo.getGroupNum())), specInfo.getNumUnit
                ());
        nameText.setText(desc);
        //限购
        limitText.setVisibility(View.INVISIBLE);
        if (specInfo.getLimitBuyNum() > 0 && specInfo.isHotSales()) {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText(itemView.getResources().getString(R.string.limit_buy, specInfo.getLimitBuyNum()));
            Drawable drawable = itemView.getResources().getDrawable(R.mipmap.ic_cx);
            priceLogoText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            // Clearing the drawable keeps a reused holder from showing the icon left over from a
            // previous row.
            priceLogoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        priceText.setText(new DecimalFormat("#.##").format(specInfo.getUnitPrice()));
        unitText.setText("/" + specInfo.getNumUnit());

        amountEdit.setOnAmountChangeListener(this);
        amountEdit.setAmount(specInfo.getCartQuantity());

        // Tapping the row opens the product detail for the spec's product id, keyed by GoodsInfo's
        // simple class name.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(itemView.getContext(), NewProductInfoActivity.class);
                intent.putExtra(GoodsInfo.class.getSimpleName(), specInfo.getProdId());
                itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(ProductAmountModifyResponse response) {
        // Shows the quantity from the response, so the control ends up with the server's count
        // rather than the value the user entered.
        amountEdit.setAmount(response.retObj.prodQuant);
    }

    @Override
    public void onFailure(Throwable exception) {
    }
}
