/*
 * Shows a list of OrderProductDetails in a RecyclerView, one order_history_view row per element.
 * The constructor keeps the caller's list, and getItemCount and onBindViewHolder read it directly.
 * Because of that, changes to the list appear only after the adapter is notified. MyViewHolder
 * looks up its five TextViews once per inflated row, so binding only sets text.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.R;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.OrderProductDetails;

import java.util.List;

public class OrderProductDetailAdapter extends RecyclerView.Adapter<OrderProductDetailAdapter.MyViewHolder> {
    private List<OrderProductDetails> orderProductDetails;
    private Activity activity;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_view, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderProductDetails detail = orderProductDetails.get(position);

        // The serial number is one-based, so position 0 shows "1". Appending "" makes the int a
        // String, so setText treats it as text rather than as a string resource id.
        holder.sl.setText((position + 1) + "");
        holder.productName.setText(detail.getProductName());
        // Quantity and amount are Strings in the model, so they are shown exactly as stored, with
        // no number formatting.
        holder.quantity.setText(detail.getProductQuantity());
        holder.price.setText(detail.getAmount());
        holder.sendDate.setText(detail.getDataEntryDate());
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, or this throws.
        return orderProductDetails.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView sl;
        TextView productName;
        TextView quantity;
        TextView price;
        TextView sendDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            sl = itemView.findViewById(R.id.sl);
            productName = itemView.findViewById(R.id.productName);
            quantity = itemView.findViewById(R.id.quantity);
            price = itemView.findViewById(R.id.price);
            sendDate = itemView.findViewById(R.id.sendDate);
        }

    }


    public OrderProductDetailAdapter(Activity activity, List<OrderProductDetails> orderProductDetails) {
        this.orderProductDetails = orderProductDetails;
        this.activity = activity;
    }
}
