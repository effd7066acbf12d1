/*
 * Lists coupons in a RecyclerView, all in the one use state passed to setPackages: unused, expired
 * or used. Each row shows the coupon's type name, threshold, amount and validity dates, and picks
 * its status and stamp icons from the shared useState. The adapter's context is cast to Activity
 * to return a tapped coupon, so it must be one.
 */
package com.jh.frame.mvp.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.HotPackageInfo;

import java.util.ArrayList;

public class HotPackageAdapter extends RecyclerView.Adapter {

    public class HotPackageViewHolder extends RecyclerView.ViewHolder {
        public TextView useAreaView;
        public TextView useTopMoneyView;
        public TextView moneyView;
        public TextView expiryView;
        public ImageView signView;
        public ImageView statusView;
        public HotPackageViewHolder(View itemView) {
            super(itemView);
            useAreaView = (TextView)itemView.findViewById(R.id.tvUseArea);
            useTopMoneyView = (TextView)itemView.findViewById(R.id.tvUseTopMoney);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            expiryView = (TextView) itemView.findViewById(R.id.tvExpiry);
            signView = (ImageView)itemView.findViewById(R.id.ivSign);
            statusView = (ImageView) itemView.findViewById(R.id.ivStatus);
        }

        /**
         * Amounts are converted with String.valueOf and placed into formatted string resources.
         */
        public void bind(final HotPackageInfo hotPackage) {
            useAreaView.setText(hotPackage.getCouponTypeName());
            useTopMoneyView.setText(context.getString(R.string.hot_package_top_money,
                    String.valueOf(hotPackage.getConMoney())));
            moneyView.setText(String.valueOf(hotPackage.getMoney()));
            expiryView.setText(context.getString(R.string.time_from_to,
                    hotPackage.getStartDate(), hotPackage.getEndDate()));
            // useState belongs to the adapter, not the coupon, so every row shows the same state.
            // A value outside 0–2 changes neither icon, so a recycled row keeps its previous ones.
            switch (useState) {
                case 0://未使用
                    statusView.setImageResource(R.mipmap.ic_hot_package_can_use);
                    signView.setVisibility(View.GONE);
                    break;
                case 1://已过期
                    statusView.setImageResource(R.mipmap.ic_hot_package_not_use);
                    signView.setVisibility(View.VISIBLE);
                    signView.setImageResource(R.mipmap.ic_expired);
                    break;
                case 2://已使用
                    statusView.setImageResource(R.mipmap.ic_hot_package_not_use);
                    signView.setVisibility(View.VISIBLE);
                    signView.setImageResource(R.mipmap.ic_used);
                    break;
            }
            // An unused coupon tapped on a screen started for a result goes back to that screen.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon goes back as a Parcelable extra keyed by the simple class name of
                    // HotPackageInfo, so the receiver must read it with that same key.
                    if (useState == 0 && ((Activity) context).getCallingActivity() != null) {
                        ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra(HotPackageInfo.class.getSimpleName(), (Parcelable) hotPackage));
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    /**
     * Held by reference as passed in; null means no rows.
     */
    private ArrayList<HotPackageInfo> packages = null;
    private Context context;
    private int useState = 0; //0,未使用， 1，过期；2，已使用

    public HotPackageAdapter(Context context) {
        this.context = context;
    }

    public HotPackageViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent without being attached, so the row's layout params
        // take effect.
        return new HotPackageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_package,
                parent, false));
    }

    public void bindViewHolder(HotPackageViewHolder holder, int position) {
        holder.bind(packages.get(position));
    }

    /**
     * The state and the list are set together before one full refresh, so rows never mix an old
     * state with a new list.
     */
    public void setPackages(ArrayList<HotPackageInfo> packages, int state) {
        useState = state;
        this.packages = packages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HotPackageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
