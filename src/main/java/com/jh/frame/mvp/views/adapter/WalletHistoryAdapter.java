/*
 * Shows wallet history records in a RecyclerView, one row with source, time and amount per
 * WalletHistory. setHistories stores the list and refreshes every row; the RecyclerView's create
 * and bind calls forward to createHolder and bindViewHolder.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.WalletHistory;

import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Null until setHistories runs; getItemCount reads null as no rows.
     */
    private ArrayList<WalletHistory> histories=null;

    public WalletHistoryAdapter(Context context) {
        this.context=context;
    }

    public WalletHistoryHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the layout's size parameters apply and
        // RecyclerView adds the view itself.
        return new WalletHistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_recored, parent, false));
    }

    public void bindViewHolder(WalletHistoryHolder holder, int position) {
        holder.bind(histories.get(position));
    }


    public void setHistories(ArrayList<WalletHistory> histories){
        this.histories=histories;
        notifyDataSetChanged();
    }

    public class WalletHistoryHolder extends RecyclerView.ViewHolder{
        public TextView sourceView;
        public TextView timeView;
        public TextView moneyView;

        public WalletHistoryHolder(View itemView) {
            super(itemView);
            sourceView = (TextView) itemView.findViewById(R.id.tvSource);
            timeView= (TextView) itemView.findViewById(R.id.tvTime);
            moneyView= (TextView) itemView.findViewById(R.id.tvMoney);
        }

        public void bind(WalletHistory history){
            timeView.setText(history.getUpdateTime());
            // Type 0 shows the amount as stored; any other type shows it negated, e.g. 12.5
            // becomes -12.5.
            if(history.getType()==0){
                moneyView.setText(String.valueOf(history.getMoney()));
            }else{
                moneyView.setText(String.valueOf(-1.0d * history.getMoney()));
            }
            sourceView.setText(history.getShortDes());
        }
    }

    @Override
    public int getItemCount() {
        return null==histories?0:histories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes WalletHistoryHolder instances.
        bindViewHolder((WalletHistoryHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
