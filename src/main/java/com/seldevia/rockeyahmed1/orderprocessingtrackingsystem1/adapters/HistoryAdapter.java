/*
 * Shows order history rows with a serial number, order number, entry date and a status label. The
 * label is taken from the sales permission code. Two buttons on each row start
 * HistoryDetailsActivity or DepositDetailActivity for that row's order, passing its id in the
 * "orderId" extra. The list is the caller's own and is read at bind time.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.DepositDetailActivity;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.HistoryDetailsActivity;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.R;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.History;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private List<History> historylist;
    Activity activity;
    int i;

    /**
     * Holds the caller's list by reference; the activity is used both to build and to start the
     * detail intents.
     */
    public HistoryAdapter(Activity activity, List<History> historylist){
        this.historylist = historylist;
        this.activity = activity;
    }


    @Override
    public HistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final History historyListObj = historylist.get(position);

        // Code "0" shows Pending and "1" shows Accepted; any other value, including an empty
        // string, shows Rejected.
        String histSalesPermStatus = "";

            if(historyListObj.getSalesPermissionStatus().equals("0")){

                histSalesPermStatus = "Pending";

            }else if(historyListObj.getSalesPermissionStatus().equals("1")){

                histSalesPermStatus = "Accepted";

            }else {

                histSalesPermStatus = "Rejected";

            }

        // Serials are 1-based, e.g. position 2 shows "3".
        holder.sl.setText("" +(position+1));
        holder.HOrderNo.setText(historyListObj.getOrderID());
        holder.HSendDate.setText("" + historyListObj.getDataEntryDate());
        holder.HSalesPermissionStatus.setText(histSalesPermStatus);
        // The listener captures this row's History; rebinding a recycled holder replaces the
        // listener, so a tap opens the order now shown.
        holder.HOrderDetails.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // The application context only names the target class; the intent is started
                // through the activity, so it joins that activity's task.
                Intent intent = new Intent(activity.getApplicationContext(),HistoryDetailsActivity.class);
                intent.putExtra("orderId",historyListObj.getOrderID());
                activity.startActivity(intent);
            }
        });

        holder.HDepositDetails.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // Same extra key as the order-details button, so both screens look up the order by
                // the same id.
                Intent intent = new Intent(activity.getApplicationContext(),DepositDetailActivity.class);
                intent.putExtra("orderId",historyListObj.getOrderID());
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return historylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView sl, HOrderNo, HSendDate, HSalesPermissionStatus;
        ImageButton HDepositDetails, HOrderDetails;

        public MyViewHolder(View itemView) {
            super(itemView);
            sl = itemView.findViewById(R.id.sl);
            HOrderNo = itemView.findViewById(R.id.HOrderNo);
            HSalesPermissionStatus = itemView.findViewById(R.id.HSalesPermissionStatus);
            HSendDate = itemView.findViewById(R.id.HSendDate);
            HDepositDetails= itemView.findViewById(R.id.HDepositDetails);
            HOrderDetails = itemView.findViewById(R.id.HOrderDetails);
        }
    }
}
