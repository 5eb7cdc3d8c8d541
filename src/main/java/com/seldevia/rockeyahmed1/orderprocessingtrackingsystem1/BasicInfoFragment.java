/*
 * Shows the logged-in party's code, name, mobile number and info as one page of the deposit
 * screen's view pager, and moves the pager on when its button is pressed. The field values are
 * read from loginActivity when the view is built. The button reaches the pager through the static
 * DepositActivity.setViewPagerChange, so DepositActivity must have set up its pager first. As a
 * Handler.Callback, it writes fixed values into the shared static account on every message.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Account;

public class BasicInfoFragment extends Fragment implements Handler.Callback {
    /**
     * The fragment argument key holding the page number of this fragment.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    public static Handler handler;

    EditText party_code, fullName, mobileNumber, party_info;
    Button next;

    public static Account account;

    LoginActivity loginActivity;

    private int mPage;

    /**
     * Stores the page number in the argument bundle so onCreate can read it back; if the fragment
     * is created any other way, getArguments() is null and onCreate fails.
     */
    public static BasicInfoFragment newInstance(int page) {

        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        BasicInfoFragment fragment = new BasicInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.basic_info_layout, container, false);

        next = view.findViewById(R.id.next);
        party_code = view.findViewById(R.id.party_code);
        fullName = view.findViewById(R.id.fullName);
        mobileNumber = view.findViewById(R.id.mobileNumber);
        party_info = view.findViewById(R.id.party_info);

        party_code.setText(loginActivity.partyCode);
        fullName.setText(loginActivity.fullName);
        mobileNumber.setText(loginActivity.mobileNumber);
        party_info.setText(loginActivity.partyInfo);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the shared pager to index 1, the second page.
                DepositActivity.setViewPagerChange(1);
            }
        });

        return view;
    }

    private void saveData() {

        account.Age = "22";
        account.Name = "testuser";
        account.Id = "1";

    }



    /**
     * Returning false leaves the message unconsumed, so the Handler's own handleMessage still runs
     * after saveData.
     */
    @Override
    public boolean handleMessage(Message msg) {
        saveData();
        return false;
    }
}
