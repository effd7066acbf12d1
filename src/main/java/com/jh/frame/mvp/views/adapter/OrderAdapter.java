/*
 * Shows a list of orders, each row with the delivery time, a status text, a horizontal strip of
 * product images and a count-and-price line. setOrders replaces the list and appendOrders adds to
 * it, both redrawing the whole list. Each OrderViewHolder owns its own CartImageAdapter, which it
 * feeds with the order's products after dropping repeated product ids. Tapping a row opens
 * OrderDetailInfoActivity with the order id as an extra.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.OrderInfo;
import com.jh.frame.mvp.model.bean.ProductRelativeInfo;
import com.jh.frame.mvp.views.activity.OrderDetailInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderAdapter extends RecyclerView.Adapter
{
	/**
	 * Null until setOrders is called; getItemCount then reports zero rows.
	 */
	private ArrayList<OrderInfo> orders = null;
	private OrderListener listener;

	public OrderViewHolder createHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate
				(R.layout.frg_order_list_item, parent, false);
		return new OrderViewHolder(view);
	}

	public void setListener(OrderListener listener)
	{
		this.listener = listener;
	}

	public void bindHolder(OrderViewHolder holder, int position)
	{
		holder.bind(orders.get(position));
	}

	public void setOrders(ArrayList<OrderInfo> orders)
	{
		this.orders = orders;
		notifyDataSetChanged();
	}

	public void appendOrders(ArrayList<OrderInfo> orders)
	{
		// Null or empty input is ignored. Otherwise appending requires a non-null list from an
		// earlier setOrders, and the new orders are added to that same list object.
		if (orders == null || orders.size() == 0)
			return;
		this.orders.addAll(orders);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return orders == null ? 0 : orders.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		this.bindHolder((OrderViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return this.createHolder(parent, viewType);
	}

	public interface OrderListener
	{

	}

	public class OrderViewHolder extends RecyclerView.ViewHolder
	{
		TextView sendTimeView;
		TextView statusView;
		RecyclerView goodsRecyclerView;
		TextView moneyView;
		private CartImageAdapter goodsAdapter;

		public OrderViewHolder(View itemView)
		{
			super(itemView);
			sendTimeView = (TextView)itemView.findViewById(R.id
					.tvSendTime);
			statusView = (TextView)itemView.findViewById(R.id
					.tvOrderStatus);
			goodsRecyclerView = (RecyclerView)itemView.findViewById
					(R.id.recyclerView);
			moneyView = (TextView)itemView.findViewById(R.id.tvMoney);
			// Each holder builds its child adapter and horizontal layout once; bind only swaps the
			// goods list.
			goodsAdapter = new CartImageAdapter();
			goodsRecyclerView.setAdapter(goodsAdapter);
			LinearLayoutManager manager = new LinearLayoutManager(itemView
					.getContext());
			manager.setOrientation(LinearLayoutManager.HORIZONTAL);
			goodsRecyclerView.setLayoutManager(manager);
		}

		public void bind(final OrderInfo info)
		{
			// The click listener is replaced on each bind, so a recycled row opens the order it
			// now shows.
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(itemView.getContext(),
							OrderDetailInfoActivity.class);
					// The extra's key is OrderInfo's simple class name, so the detail screen must
					// read it with that same key.
					intent.putExtra(OrderInfo.class.getSimpleName(), info
							.getOrderId());
					itemView.getContext().startActivity(intent);
				}
			});
			String time = itemView.getContext().getString(R.string
					.send_time, info.getDeliveryTime());
			sendTimeView.setText(time);
			ArrayList<GoodsInfo> goods = new ArrayList<>();
			// mapGoods is keyed by product id and keeps only the first GoodsInfo for each id,
			// while goods keeps their order. Example: entries with ids A, B, A give images A, B.
			Map<Object, GoodsInfo> mapGoods = new HashMap<>();
			int total = 0;
			if (info != null && info.getOrderProds() != null && info
					.getOrderProds().size() > 0)
			{
				for (ProductRelativeInfo relative : info.getOrderProds())
				{
					GoodsInfo goodsInfo = relative.getProd();
					if (!mapGoods.containsKey(goodsInfo.getProdId()))
					{
						mapGoods.put(goodsInfo.getProdId(), goodsInfo);
						goods.add(goodsInfo);
					}
				}
				// total counts every order product entry, duplicates included. In the A, B, A
				// example it is 3, not the 2 images shown.
				total = info.getOrderProds().size();
			}
			goodsAdapter.setGoods(goods);
			//订单状态1待支付 2待配送 3已配送 4交易关闭 5交易成功
			switch (info.getState())
			{
				case 1:
					statusView.setText("等待买家付款");
					break;
				case 2:
					statusView.setText("等待卖家发货");
					break;
				case 3:
					statusView.setText("卖家已发货");
					break;
				case 4:
					statusView.setText("交易关闭");
					break;
				case 5:
					statusView.setText("交易成功");
					break;
				default:
					// Any state outside 1 to 5 hides the status view.
					statusView.setVisibility(View.GONE);
					break;
			}
			// order_money is formatted with the entry count and the pay price, both passed as
			// strings.
			moneyView.setText(itemView.getContext().getString(R.string
					.order_money, String.valueOf
					(total), String.valueOf(info.getPayPrice())));
		}
	}
}
