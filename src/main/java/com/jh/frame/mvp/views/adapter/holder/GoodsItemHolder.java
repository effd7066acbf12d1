/*
 * Binds a product card showing its image, its name and its first spec's price, and opens the
 * product detail screen when tapped. The image falls back to the default logo while loading or
 * when loading fails; the price is hidden when the product has no specs.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.views.activity.NewProductInfoActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GoodsItemHolder extends BindableHolder {

    protected ImageView cover;
    protected TextView nameView;
    protected TextView priceView;

    public GoodsItemHolder(View itemView) {
        super(itemView);
        cover = (ImageView) itemView.findViewById(R.id.ivCover);
        nameView = (TextView) itemView.findViewById(R.id.tvName);
        priceView = (TextView) itemView.findViewById(R.id.tvMoney);
    }

    public void bindGoods(final GoodsInfo goods) {
        Glide.with(itemView.getContext()).load(goods.getIconUrl())
                .placeholder(R.mipmap.default_logo).error(R.mipmap.default_logo).centerCrop().crossFade().into(cover);
        nameView.setText(goods.getProdName());
        ArrayList<SpecInfo> specInfos = goods.getSpecs();
        if (specInfos != null && specInfos.size() > 0) {
            SpecInfo specInfo = specInfos.get(0);
            priceView.setVisibility(View.VISIBLE);
            // The price uses the pattern #.##, so 12.50 shows as 12.5 and 3.0 as 3, with at most
            // two decimals.
            priceView.setText(itemView.getContext().getString(R.string.str_money, new DecimalFormat("#.##").format(specInfo.getUnitPrice())));
            if (specInfo.isHotSales()) {
                // The left drawable is kept and the right one set or cleared on every bind, since
                // a recycled holder may still carry the hot-sales icon from an earlier product.
                Drawable drawable[] = priceView.getCompoundDrawables();
                priceView.setCompoundDrawablesWithIntrinsicBounds(drawable[0], null,
                        itemView.getContext().getResources().getDrawable(R.mipmap.ic_cx), null);
            } else {
                Drawable drawable[] = priceView.getCompoundDrawables();
                priceView.setCompoundDrawablesWithIntrinsicBounds(drawable[0],
                        null, null, null);
            }
        } else {
            // INVISIBLE rather than GONE keeps the price's space in the layout.
            priceView.setVisibility(View.INVISIBLE);
        }

        // A new listener on each bind captures the current product, whose id is sent as the extra
        // keyed by GoodsInfo's simple class name.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(itemView.getContext(), NewProductInfoActivity.class);
                intent.putExtra(GoodsInfo.class.getSimpleName(), goods.getProdId());
                itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void bind(Object object) {
        bindGoods((GoodsInfo) object);
    }
}
