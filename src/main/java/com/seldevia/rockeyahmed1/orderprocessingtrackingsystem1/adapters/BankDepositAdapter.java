/*
 * Shows a list of BankDeposit rows, each with a serial number, bank, branch, amount and remarks,
 * in the depositview layout. Tapping a row's delete icon removes that deposit from the list the
 * adapter was given. Because that list is the caller's own object, the caller's data shrinks with
 * it. The rows below the deleted one are then rebound so their serial numbers close the gap.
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
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.BankDeposit;

import java.util.List;

public class BankDepositAdapter extends RecyclerView.Adapter<BankDepositAdapter.DepositViewHolder> {

    /**
     * The caller's list, held by reference; deletions here change it.
     */
    private List<BankDeposit> deposits;
    Activity activity;

    @NonNull
    @Override
    public BankDepositAdapter.DepositViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.depositview, parent, false);
        DepositViewHolder viewHolder = new DepositViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final BankDepositAdapter.DepositViewHolder holder, final int position) {

        final BankDeposit deposit = deposits.get(position);
        // Serial numbers are 1-based, e.g. position 0 shows "1".
        holder.sl.setText("" + (position + 1));
        holder.bankName.setText(deposit.getBankName());
        holder.branchName.setText(deposit.getBranchName());
        holder.depositAmount.setText(deposit.getDepositAmount());
        holder.remarks.setText(deposit.getRemarks());
        // A recycled holder is given a new listener at each bind, replacing the old one.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the bound position goes stale once earlier rows are removed
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                deposits.remove(current);
                // With four rows, deleting position 1 leaves three, and the two rows now at
                // positions 1 and 2 are rebound to show serials 2 and 3.
                notifyItemRemoved(current);
                // the rows below move up and take new serial numbers
                notifyItemRangeChanged(current, deposits.size() - current);

            }
        });
    }

    @Override
    public int getItemCount() {
        return deposits.size();
    }

    public BankDepositAdapter (Activity activity, List<BankDeposit> deposits) {
        this.deposits = deposits;
        this.activity = activity;
    }

    public class DepositViewHolder extends RecyclerView.ViewHolder {
        TextView bankName;
        TextView remarks;
        TextView branchName;
        TextView depositAmount;
        TextView sl;
        ImageView btnDelete;

        public DepositViewHolder(@NonNull View itemView) {
            super(itemView);
            bankName = itemView.findViewById(R.id.bankName);
            remarks = itemView.findViewById(R.id.remarks);
            branchName = itemView.findViewById(R.id.branchName);
            depositAmount = itemView.findViewById(R.id.depositAmount);
            sl = itemView.findViewById(R.id.sl);
            btnDelete = itemView.findViewById(R.id.btnDelete);

        }
    }
}
