/*
 * Shows the bank deposits recorded against one order. onCreate reads the order id from the
 * launching intent, shows it in a header, wires a vertical RecyclerView to an adapter over the
 * bankingDetails list, and then calls loadBankingDetails. That method posts the id to the server
 * through the queue from Constant. Its response callback parses rows into the same list the
 * adapter holds and tells the adapter to redraw, so the screen stays empty until the reply
 * arrives. A parse failure or network error only shows a toast.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.BankingDetailsAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.BankingDetails;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositDetailActivity extends AppCompatActivity {
    Button backButtonDepositHistory;
    /**
     * Static, so it is shared by every instance of this activity and holds the id read by the
     * instance created last. The request does not read this field: it uses the parameter of
     * loadBankingDetails, which shadows it.
     */
    static String orderID;
    RecyclerView depositDetail_view;
    BankingDetailsAdapter bankingDetailsAdapter;
    /**
     * Owned by this activity and handed by reference to the adapter, so rows appended in the
     * response callback appear once notifyDataSetChanged runs.
     */
    List<BankingDetails> bankingDetails = new ArrayList<>();
    LoginActivity loginActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_detail);
        setTitle("Banking Details");

        Intent od = getIntent();
        // Null if the launcher put no "orderId" extra, in which case the header reads "Order Id:
        // null".
        orderID = od.getStringExtra("orderId");

        TextView orderNoView = findViewById(R.id.orderNo);
        orderNoView.setText("Order Id: "+orderID);

        depositDetail_view = findViewById(R.id.depositDetail_view);
        bankingDetailsAdapter = new BankingDetailsAdapter(DepositDetailActivity.this,bankingDetails);

        depositDetail_view.setAdapter(bankingDetailsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        depositDetail_view.setLayoutManager(layoutManager);
        depositDetail_view.setItemAnimator(new DefaultItemAnimator());
        depositDetail_view.setAdapter(bankingDetailsAdapter);

        loadBankingDetails(orderID);


    }


    private void loadBankingDetails(final String orderID) {

        // The request runs asynchronously; Volley delivers the listener callbacks on the main
        // thread, so they may touch the adapter and show toasts directly.
        RequestQueue requestQueue = Constant.requestQueue(this);

        String bankingDetailsURL=Constant.API_URL + "GetBankingDetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, bankingDetailsURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("JSON Output", response);

                try {
                    // Expects an object whose "OrderProductDetailData" member holds the text of a
                    // JSON array. Each element needs BankName, BranchName, DepositAmount and
                    // DataEntryDate, or getString throws and the catch below runs.
                    JSONObject dataLoaded = new JSONObject(response);
                    String depositData   = dataLoaded.getString("OrderProductDetailData");
                    JSONArray depositArray = new JSONArray(depositData);

                    for(int i=0; i<depositArray.length(); i++){
                        JSONObject depositDetail = depositArray.getJSONObject(i);
                        String bankName = depositDetail.getString("BankName");
                        String branchName = depositDetail.getString("BranchName");
                        String amount = depositDetail.getString("DepositAmount");
                        String dateTime = depositDetail.getString("DataEntryDate");

                        BankingDetails bankingDetail = new BankingDetails(bankName, branchName, amount, dateTime);

                        // Rows are appended and never cleared. If a later element fails to parse,
                        // the rows already added stay in the list, but the adapter is not notified
                        // of them.
                        bankingDetails.add(bankingDetail);

                    }

                    bankingDetailsAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Banking details could not be loaded", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Banking details could not be loaded", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Log.e("value test","orderID"+orderID);
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the POST body, so the id goes as a form
                // field named "orderId".
                params.put("orderId", orderID);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

}
