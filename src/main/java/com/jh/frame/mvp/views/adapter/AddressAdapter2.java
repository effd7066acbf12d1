/*
 * Shows a list of delivery addresses in a RecyclerView and reports edit and delete taps to a
 * listener. setAddresses stores the list and refreshes every row. The RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder, which forward to createHolder and bindViewHolder, and
 * each AddressHolder fills its views from one AddressInfo. The list and the listener are read by
 * all holders, so a later setListener applies to every row.
 */
package com.jh.frame.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.frame.mvp.model.bean.AddressInfo;

import java.util.ArrayList;

public class AddressAdapter2 extends RecyclerView.Adapter {

    /**
     * Callback for the two row actions; each receives the AddressInfo of the row that was tapped.
     */
    public interface AddressActionListener{
        void onEdit(AddressInfo address);
        void onDelete(AddressInfo address);
    }

    private AddressActionListener listener;
    private Context context;
    /**
     * Null until setAddresses is called; getItemCount treats null as zero rows.
     */
    private ArrayList<AddressInfo> addresses = null;

    public AddressAdapter2(Context context) {
        this.context=context;
    }

    public AddressHolder createHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aty_manager_address_item, parent, false));
    }

    public void bindViewHolder(AddressHolder holder, int position) {
        // The position comes from the RecyclerView and is below getItemCount, so it indexes the
        // current list directly.
        holder.bind(addresses.get(position));
    }

    public void setListener(AddressActionListener listener){
        this.listener=listener;
    }

    public void setAddresses(ArrayList<AddressInfo> addresses){
        // The caller's list is kept as is, not copied; notifyDataSetChanged redraws every row
        // because no finer change is known.
        this.addresses=addresses;
        notifyDataSetChanged();
    }

    public class AddressHolder extends RecyclerView.ViewHolder{
        private TextView nameView;
        private TextView phoneView;
        private TextView addressView;
        private RadioButton defaultRadio;
        private TextView deleteView;
        private TextView editView;

        public AddressHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvUserName);
            phoneView = (TextView) itemView.findViewById(R.id.tvUserPhone);
            addressView = (TextView) itemView.findViewById(R.id.tvAddress);
            defaultRadio= (RadioButton) itemView.findViewById(R.id.rbDefault);
            deleteView = (TextView) itemView.findViewById(R.id.tvDelete);
            editView = (TextView) itemView.findViewById(R.id.tvAlter);
        }

        public void bind(final AddressInfo address){
            nameView.setText(address.getContactName());
            phoneView.setText(address.getTelphone());
            String addresstext=address.getAddDetail();
            addressView.setText(addresstext+"");
            // INVISIBLE rather than GONE keeps the radio's space, so non-default rows keep the
            // same layout as the default one.
            if(address.isDefaultAddress()){
                defaultRadio.setVisibility(View.VISIBLE);
            }else{
                defaultRadio.setVisibility(View.INVISIBLE);
            }

            // Listeners are replaced on every bind so a recycled holder reports the address it now
            // shows, not one it showed before.
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so taps before setListener is called do nothing.
                    if(null!=listener){
                        listener.onEdit(address);
                    }
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null!=listener){
                        listener.onDelete(address);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null==addresses?0:addresses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AddressHolder instances.
        bindViewHolder((AddressHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
