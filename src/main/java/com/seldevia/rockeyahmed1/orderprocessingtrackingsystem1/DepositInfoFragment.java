/*
 * Collects bank deposits typed in by the user and keeps a running total of them. The add button
 * checks the bank, branch and amount fields. addDeposit then appends a BankDeposit to the static
 * bank_depositList, raises the total, refreshes the adapter and clears the form. Because that list
 * is static it outlives this fragment's views, so onCreateView rebuilds the total from it with
 * showTotal, and does so again whenever the adapter reports removed rows. The fragment also
 * publishes a static Handler through which messages trigger saveData.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.BankDepositAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.BankDeposit;

import java.util.ArrayList;

public class DepositInfoFragment extends Fragment implements Handler.Callback {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Reassigned in each onCreateView, so it points at the callback of the fragment whose view was
     * created last.
     */
    public static Handler handler;
    private Spinner spinner;
    RecyclerView depositView;
    BankDepositAdapter bankDepositAdapter;
    Button addDeposit;
    private EditText bank_name, branch_name, deposit_amount, remarks;
    TextView total_deposit;
    private int total_deposit_amount = 0;
    Activity activity;


    /**
     * Shared by every instance and kept for the life of the process. The adapter receives this
     * same list, so adding to it or removing from it changes what the RecyclerView shows.
     */
    protected static ArrayList<BankDeposit> bank_depositList = new ArrayList<>();
    private int mPage;

    public static DepositInfoFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        DepositInfoFragment fragment = new DepositInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the fragment having arguments, as newInstance sets them. Without them
        // getArguments() returns null and this line throws a NullPointerException.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bank_deposit_layout, container, false);

        bank_name = view.findViewById(R.id.bank_name);
        branch_name = view.findViewById(R.id.branch_name);
        deposit_amount = view.findViewById(R.id.deposit_amount);
        remarks = view.findViewById(R.id.remarks);
        total_deposit = view.findViewById(R.id.total_deposit);
        depositView = view.findViewById(R.id.depositView);

        addDeposit = view.findViewById(R.id.addDeposit);


        addDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each empty field gets its own error, so the user sees every missing field at
                // once. The add runs only when all three are filled; remarks may stay empty.
                if (TextUtils.isEmpty(bank_name.getText())) {
                    bank_name.setError("bank name is required!");
                }
                if (TextUtils.isEmpty(branch_name.getText())) {
                    branch_name.setError("branch name is required!");

                }
                if (TextUtils.isEmpty(deposit_amount.getText())) {
                    deposit_amount.setError("deposit amount is required!");

                }
                if(!TextUtils.isEmpty(deposit_amount.getText()) && !TextUtils.isEmpty(branch_name.getText()) && !TextUtils.isEmpty(bank_name.getText())){
                    addDeposit();
                }
            }
        });


        bankDepositAdapter = new BankDepositAdapter(getActivity(), bank_depositList);
        depositView.setAdapter(bankDepositAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        depositView.setLayoutManager(layoutManager);
        depositView.setItemAnimator(new DefaultItemAnimator());
        depositView.setAdapter(bankDepositAdapter);

        showTotal();
        // Only removals trigger a recount. Additions made through addDeposit update the total
        // themselves.
        bankDepositAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showTotal();
            }
        });

        handler = new Handler(this);
        return view;

    }

    // the deposits are kept across views and screens, and rows can be deleted, so the total is counted from them
    private void showTotal() {
        // Starts from zero each time so the figure matches the list exactly. For example, stored
        // amounts "500" and "250" give 750.
        total_deposit_amount = 0;
        for (BankDeposit deposit : bank_depositList) {
            total_deposit_amount += Integer.parseInt(deposit.getDepositAmount());
        }
        total_deposit.setText("Total Deposit Amount: " + total_deposit_amount);
    }

    private void saveData(){
        Log.e("saveData", "user Balance data");
    }

    /**
     * Returning false means the message is not marked as handled, so the Handler still runs its
     * own handleMessage afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        saveData();
        return false;
    }

    private void addDeposit() {
        int amount;
        try {
            // Rejects text such as "12.5" or a value beyond the int range. The field then shows an
            // error, and nothing is added or cleared.
            amount = Integer.parseInt(deposit_amount.getText().toString());
        } catch (NumberFormatException e) {
            deposit_amount.setError("deposit amount is not valid!");
            return;
        }
        // The amount is stored as the entered text, which has just parsed, so showTotal can parse
        // it again later.
        BankDeposit bank_deposit = new BankDeposit(bank_name.getText().toString(), branch_name.getText().toString(), deposit_amount.getText().toString(), remarks.getText().toString());
        bank_depositList.add(bank_deposit);
        // Adds to the running total rather than recounting the whole list.
        total_deposit_amount += amount;
        total_deposit.setText("Total Deposit Amount: " + total_deposit_amount);
        Log.e("log test", bank_depositList.size() + "");
        bankDepositAdapter.notifyDataSetChanged();
        Log.e("", "");
        // The fields are cleared only after a successful add, so a rejected amount leaves the
        // user's input in place.
        bank_name.setText("");
        branch_name.setText("");
        deposit_amount.setText("");
        remarks.setText("");


    }

}
