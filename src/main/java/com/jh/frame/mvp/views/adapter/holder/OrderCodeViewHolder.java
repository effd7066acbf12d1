/*
 * Order header row that shows the order id through the order_id string resource, and the
 * description of the OrderStatus looked up from the order's state. A null order writes nothing to
 * either text.
 */
package com.jh.frame.mvp.views.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.OrderStatus;

public class OrderCodeViewHolder extends BindableHolder {
	private TextView orderCodeText;
	private TextView orderStatusText;

	public OrderCodeViewHolder(View itemView) {
		super(itemView);

		this.orderCodeText = itemView.findViewById(R.id.tvOrderCode);
		this.orderStatusText = itemView.findViewById(R.id.tvOrderStatus);
	}

	public void bindOrder(OrderInfo order) {
		if (order != null) {
			orderCodeText.setText(itemView.getResources().getString(R.string.order_id, order.getOrderId()));
			orderStatusText.setText(OrderStatus.getOrderStatus(order.getState()).getDesc());
		}
	}

	@Override
	public void bind(Object item) {
		bindOrder((OrderInfo) item);
	}
}
