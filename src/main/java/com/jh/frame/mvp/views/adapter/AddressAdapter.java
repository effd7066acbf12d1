/*
 * Shows a list of addresses in a RecyclerView and reports which one the user taps. setAddresses
 * replaces the list and redraws it. RecyclerView's onCreateViewHolder and onBindViewHolder cast
 * and forward to createHolder and bindHolder, and each AddressViewHolder fills in the name, the
 * phone and the joined address text. The holder reads the adapter's context and listener fields at
 * bind and click time, so both are shared with every row.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.AddressInfo;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView
		.Adapter
{
	/**
	 * Null until setAddresses is called; getItemCount treats null as an empty list, so bindHolder
	 * is never reached without data.
	 */
	private ArrayList<AddressInfo> addresses = null;
	private OnAddressSelectListener listener;
	private Context context;

	public AddressAdapter(Context context)
	{
		this.context = context;
	}

	public AddressViewHolder createHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from
				(parent.getContext()).inflate(R.layout
				.aty_select_address_item, parent, false);
		return new AddressViewHolder(view);
	}

	public void bindHolder(AddressViewHolder holder, int position)
	{
		holder.bind(addresses.get(position));
	}

	public void setOnAddressSelectListener(OnAddressSelectListener
			                                       onAddressSelectListener)
	{
		// May be left null; the click handler checks it at click time, so a listener set after the
		// rows are bound still receives taps.
		this.listener = onAddressSelectListener;
	}

	public void setAddresses(ArrayList<AddressInfo> addresses)
	{
		// The list is kept by reference, so later edits to the same list only show after another
		// notify call.
		this.addresses = addresses;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		this.bindHolder((AddressViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return this.createHolder(parent, viewType);
	}

	public interface OnAddressSelectListener
	{
		void onAddressSelected(AddressInfo address);
	}

	public class AddressViewHolder extends RecyclerView.ViewHolder
	{
		private TextView nameView;
		private TextView phoneView;
		private TextView addressView;

		public AddressViewHolder(View itemView)
		{
			super(itemView);
			nameView = (TextView)itemView.findViewById(R.id.tvUserName);
			phoneView = (TextView)itemView.findViewById(R.id.tvUserPhone);
			addressView = (TextView)itemView.findViewById(R.id.tvAddress);
		}

		public void bind(final AddressInfo info)
		{
			nameView.setText(info.getContactName());
			phoneView.setText(info.getTelphone());
			// Area, street and detail are concatenated with no separator between them.
			StringBuilder builder = new StringBuilder();
			builder.append(info.getArea());
			builder.append(info.getStreet());
			builder.append(info.getAddDetail());
			if (info.isDefaultAddress())
			{
				// default_address is formatted with the joined address. The first six characters
				// of the result are colored with money_color, so the formatted string must be at
				// least six characters long or setSpan throws.
				String addrString = context.getString(R.string
						.default_address, builder.toString());
				SpannableString string = new SpannableString(addrString);
				ForegroundColorSpan span = new ForegroundColorSpan(context
						.getResources().getColor(R.color.money_color));
				string.setSpan(span, 0, 6, Spanned
						.SPAN_EXCLUSIVE_EXCLUSIVE);
				addressView.setText(string);
				addressView.setMovementMethod
						(LinkMovementMethod.getInstance());
			} else
			{
				addressView.setText(builder.toString());
			}
			// One listener is shared by the row and the address text, so a tap on either reports
			// the same AddressInfo.
			View.OnClickListener click = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (listener != null)
					{
						listener.onAddressSelected(info);
					}
				}
			};
			itemView.setOnClickListener(click);
			addressView.setOnClickListener(click);
		}
	}
}
