/*
 * Shows the order lines built by ProductInfoFragment, with serial, product name, unit price,
 * quantity and line total. It works on the fragment's static list directly. The delete icon
 * removes a line from that list and reports the removal. The fragment observes removals and
 * rebuilds its grand total.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.R;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.OrderProduct;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    /**
     * The same list object the caller passes in, e.g. the fragment's static orderArrayList.
     */
    private List<OrderProduct> orders;
    Activity activity;


    public OrderListAdapter(Activity activity, List<OrderProduct> orders) {
        this.orders = orders;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final OrderProduct orderProduct = orders.get(position);
        // Position 0 shows serial "1".
        holder.sl.setText("" +(position+1));
        holder.productName.setText(orderProduct.getProductName());
        holder.uPrice.setText("" + orderProduct.getUnitePrice());
        holder.productQuantity.setText("" + orderProduct.getQuantity());
        holder.tPrice.setText("" + orderProduct.getTotalUnitePrice());
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the bound position goes stale once earlier rows are removed
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // notifyItemRemoved fires onItemRangeRemoved on registered observers;
                // ProductInfoFragment uses that to recompute its total.
                orders.remove(current);
                // Deleting the last row makes the count below 0, so no rows are rebound; deleting
                // position 0 of three rebinds the two rows that remain.
                notifyItemRemoved(current);
                // the rows below move up and take new serial numbers
                notifyItemRangeChanged(current, orders.size() - current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView uPrice;
        TextView productQuantity;
        TextView tPrice;
        TextView sl;
        ImageView btn_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productName);
            uPrice = itemView.findViewById(R.id.uPrice);
            productQuantity = itemView.findViewById(R.id.quantity);
            tPrice = itemView.findViewById(R.id.tPrice);
            sl = itemView.findViewById(R.id.sl);
            btn_delete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
