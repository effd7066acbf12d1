/*
 * Order summary row that fills the money, payment, time and receiver fields from an OrderInfo.
 * Each amount goes through the str_money_float resource format. The pay type is reduced to one of
 * two fixed labels, and the receiver line joins the contact name and phone. Nothing is written
 * when the order is null, and the receiver fields are skipped when the order has no address.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.bean.OrderInfo;

public class OrderDetailViewHolder extends BindableHolder {
	private TextView totalText;
	private TextView couponText;
	private TextView shippingText;
	private TextView shippingCouponText;
	private TextView payAmountText;
	private TextView receiverText;
	private TextView addressText;
	private TextView payTypeText;
	private TextView createTimeText;
	private TextView deliveryTimeText;

	public OrderDetailViewHolder(View itemView) {
		super(itemView);

		this.totalText = itemView.findViewById(R.id.tvMoney);
		this.couponText = itemView.findViewById(R.id.tvYH);
		this.shippingText = itemView.findViewById(R.id.tvYF);
		this.shippingCouponText = itemView.findViewById(R.id.tvYFYH);
		this.payAmountText = itemView.findViewById(R.id.tvCount);
		this.receiverText = itemView.findViewById(R.id.tvUser);
		this.addressText = itemView.findViewById(R.id.tvAddress);
		this.payTypeText = itemView.findViewById(R.id.tvPayType);
		this.createTimeText = itemView.findViewById(R.id.tvCreateTime);
		this.deliveryTimeText = itemView.findViewById(R.id.tvSend);
	}

	public void bindOrder(OrderInfo order) {
		if (order != null) {
			// All five amounts share one format resource, so their display precision is set there.
			totalText.setText(itemView.getResources().getString(R.string.str_money_float, order.getOrigPrice()));
			couponText.setText(itemView.getResources().getString(R.string.str_money_float, order.getCouponPrice()));
			shippingText.setText(itemView.getResources().getString(R.string.str_money_float, order.getTransportPrice()));
			shippingCouponText.setText(itemView.getResources().getString(R.string.str_money_float, order.getCouponTransPrice()));
			payAmountText.setText(itemView.getResources().getString(R.string.str_money_float, order.getPayPrice()));
			// Only the exact string "payonline" picks the first label. Any other value, null
			// included, shows the second, because equals is called on the literal.
			payTypeText.setText("payonline".equals(order.getPayType()) ? "在线支付" : "货到付款");
			createTimeText.setText(order.getCreateTime());
			deliveryTimeText.setText(order.getDeliveryTime());
			AddressInfo address = order.getAddress();
			// A missing address leaves both receiver texts untouched.
			if (address != null) {
				// Name and phone are joined with two spaces between them.
				receiverText.setText(address.getContactName() + "  " + address.getTelphone());
				addressText.setText(address.getAddDetail());
			}
		}
	}

	@Override
	public void bind(Object item) {
		bindOrder((OrderInfo) item);
	}
}
