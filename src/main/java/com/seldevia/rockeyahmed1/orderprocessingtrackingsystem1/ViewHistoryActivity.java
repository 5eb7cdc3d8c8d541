/*
 * Shows the signed-in user's past orders. onCreate connects a RecyclerView to HistoryAdapter over
 * historyList and then calls loadHistory. loadHistory sends the user id in a Volley POST and, on
 * response, adds one History per returned record before notifying the adapter once. The party code
 * and company ID in each History come from loginActivity, not from the response. A parse failure
 * or a request error shows the same toast.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.HistoryAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.History;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewHistoryActivity extends AppCompatActivity {

    RecyclerView history_view;
    HistoryAdapter historyAdapter;
    /**
     * The adapter holds this same list; rows are only ever appended, so each loadHistory call adds
     * to what is already there.
     */
    List<History> historyList = new ArrayList<>();
    Button backButtonHistory;
    LoginActivity loginActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history);
        setTitle("Order History");

        history_view = findViewById(R.id.history_view);

        historyAdapter = new HistoryAdapter(this, historyList);
        history_view.setAdapter(historyAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        history_view.setLayoutManager(layoutManager);
        history_view.setItemAnimator(new DefaultItemAnimator());
        history_view.setAdapter(historyAdapter);

        loadHistory(loginActivity.userId);
    }

    private void loadHistory(final String userId){

        String historyURL = Constant.API_URL + "GetHistory.php";
        // POST, so the body is built from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, historyURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("JSON Output", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString yields the text of the value whether it is a nested array
                            // or a string, and that text is parsed as an array.
                            String historyData = jsonObject.getString("historyData");
                            JSONArray jsonArray = new JSONArray(historyData);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject historyObject = jsonArray.getJSONObject(i);
                                String orderId = historyObject.getString("id");
                                String salesPermissionStatus = historyObject.getString("SalesPermissionStatus");
                                String dataEntryDate = historyObject.getString("DataEntryDate");

                                // Every row gets the same party code and company ID, because the
                                // server returns only id, status and entry date.
                                History history = new History(userId, orderId, loginActivity.partyCode,
                                         salesPermissionStatus, dataEntryDate, loginActivity.companyID);

                                historyList.add(history);


                            }

                            // One notification after the loop; on a JSONException, the rows parsed
                            // before it stay in historyList without a refresh, and the toast
                            // appears.
                            historyAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Order history could not be loaded", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Order history could not be loaded", Toast.LENGTH_LONG).show();
                    }
                }
        )
        {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {
                Map<String,String> param = new HashMap<String, String>();
                param.put("userID", loginActivity.userId);


                return param;
            }

        };
        RequestQueue requestQueue = Constant.requestQueue(this);
        requestQueue.add(stringRequest);
    }
}
