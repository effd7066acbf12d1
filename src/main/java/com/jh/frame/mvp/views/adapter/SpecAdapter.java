/*
 * Shows the specs of one product as selectable rows and reports the selected spec to a listener.
 * setGoods swaps the product, resets the choice to its first spec, or to null when it has none,
 * tells the listener and redraws. A tap on a row makes that spec selected, tells the listener and
 * redraws, so each row's selected state is recomputed against selectedSpec. The listener is fixed
 * at construction and may be null.
 */
package com.jh.frame.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.views.adapter.holder.BindableHolder;

public class SpecAdapter extends RecyclerView.Adapter
{
	private GoodsInfo goods = null;
	private SpecInfo selectedSpec = null;
	private OnSpecSelectListener listener;

	public SpecAdapter(OnSpecSelectListener listener)
	{
		this.listener = listener;
	}

	public BindableHolder createHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
				.spec_item, null);
		return new SpecViewHolder(view);
	}

	public void setGoods(GoodsInfo goods)
	{
		this.goods = goods;
		if (this.goods == null || this.goods.getSpecs() == null || this
				.goods.getSpecs().size() == 0)
		{
			this.selectedSpec = null;
		} else
		{
			this.selectedSpec = this.goods.getSpecs().get(0);
		}
		if (listener != null)
		{
			// The listener is called even when the selection is null, so it must accept null.
			listener.onSpecSelected(this.selectedSpec);
		}
		notifyDataSetChanged();
	}

	public void bindHolder(BindableHolder holder, int position)
	{
		// position indexes the current product's spec list directly.
		holder.bind(goods.getSpecs().get(position));
	}

	@Override
	public int getItemCount()
	{
		return (goods == null || goods.getSpecs() == null) ? 0 : goods
				.getSpecs().size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		this.bindHolder((BindableHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
			viewType)
	{
		return this.createHolder(parent, viewType);
	}

	public interface OnSpecSelectListener
	{
		void onSpecSelected(SpecInfo specInfo);
	}

	public class SpecViewHolder extends BindableHolder
	{
		private TextView specView;
		private ImageView hotView;

		public SpecViewHolder(View itemView)
		{
			super(itemView);
			specView = (TextView)itemView.findViewById(R.id.tvSpec);
			hotView = (ImageView)itemView.findViewById(R.id.ivCX);
		}

		@Override
		public void bind(Object object)
		{
			bind((SpecInfo)object);
		}

		public void bind(final SpecInfo spec)
		{
			// Selection is decided by equals against selectedSpec, so SpecInfo's own equals
			// decides if it defines one.
			if (spec.equals(selectedSpec))
			{
				specView.setSelected(true);
			} else
			{
				specView.setSelected(false);
			}
			// The hot-sales marker is shown or hidden on every bind, so recycled rows do not keep
			// a stale marker.
			if (spec.isHotSales())
			{
				hotView.setVisibility(View.VISIBLE);
			} else
			{
				hotView.setVisibility(View.GONE);
			}
			specView.setText(spec.getSpecName());
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					selectedSpec = spec;
					if (listener != null)
					{
						listener.onSpecSelected(selectedSpec);
					}
					notifyDataSetChanged();
				}
			});
		}
	}
}
