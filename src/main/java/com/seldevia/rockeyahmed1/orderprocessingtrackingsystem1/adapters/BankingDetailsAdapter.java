/*
 * Read-only adapter over BankingDetails. Each row of the deposit_details_view layout shows a
 * 1-based serial number, bank, branch, deposit amount and entry date. There is no click handling.
 * Rows change only when the caller changes the list and notifies the adapter.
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
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.BankingDetails;

import java.util.List;

public class BankingDetailsAdapter extends RecyclerView.Adapter<BankingDetailsAdapter.MyViewHolder> {
    /**
     * The caller's list, held by reference.
     */
    private List<BankingDetails> bankingDetails;
    private Activity activity;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deposit_details_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final BankingDetails bankingDetail = bankingDetails.get(position);
        // Position 0 shows serial "1"; serials follow list order.
        holder.sl.setText("" +(position+1));
        holder.bankName.setText(bankingDetail.getBankName());
        holder.branchName.setText(bankingDetail.getBranchName());
        holder.amount.setText(bankingDetail.getDepositAmount());
        holder.sendDate.setText(bankingDetail.getDataEntryDate());
    }

    @Override
    public int getItemCount() {
        return bankingDetails.size();
    }

    /**
     * The list is not copied, so the caller must notify this adapter after changing it.
     */
    public BankingDetailsAdapter (Activity activity, List<BankingDetails> bankingDetails){
        this.bankingDetails = bankingDetails;
        this.activity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView sl, bankName, branchName, amount, sendDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            sl = itemView.findViewById(R.id.sl);
            bankName = itemView.findViewById(R.id.bankName);
            branchName = itemView.findViewById(R.id.branchName);
            amount = itemView.findViewById(R.id.amount);
            sendDate = itemView.findViewById(R.id.sendDate);
        }
    }
}
