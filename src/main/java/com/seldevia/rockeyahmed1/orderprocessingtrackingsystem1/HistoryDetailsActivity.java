/*
 * Shows the product lines of one order. onCreate reads the order id from the launching intent,
 * shows it in a header, binds a vertical RecyclerView to an adapter over orderProductDetailsList,
 * and then calls loadOrderProductDetail. That method posts the id to the server through the queue
 * from Constant. Its callback turns each array element into an OrderProductDetails, appends it to
 * the list the adapter shares, and asks the adapter to redraw. Parse and network failures both end
 * in a toast, and the list stays as it was.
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
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.OrderProductDetailAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.OrderProductDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailsActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and holds the id read by the instance created
     * last. The request itself uses the method parameter, which shadows this field.
     */
    static String orderID;

    Button backButtonHistory;
    RecyclerView orderHistory_view;
    OrderProductDetailAdapter orderProductDetailAdapter;
    /**
     * Passed by reference to the adapter, so it must be filled in place rather than replaced for
     * the RecyclerView to see the rows.
     */
    List<OrderProductDetails> orderProductDetailsList = new ArrayList<>();
    LoginActivity loginActivity;
    Button HDBackButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_details);
        setTitle("Order Product Details");

        Intent od = getIntent();
        // Null when no "orderId" extra was supplied; the header then reads "Order Id: null".
        orderID = od.getStringExtra("orderId");

        TextView orderIdView = findViewById(R.id.OrderId);
        orderIdView.setText("Order Id: "+orderID);

        orderHistory_view = findViewById(R.id.orderHistory_view);
        orderProductDetailAdapter = new OrderProductDetailAdapter(HistoryDetailsActivity.this,orderProductDetailsList);

        orderHistory_view.setAdapter(orderProductDetailAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        orderHistory_view.setLayoutManager(layoutManager);
        orderHistory_view.setItemAnimator(new DefaultItemAnimator());
        orderHistory_view.setAdapter(orderProductDetailAdapter);

        loadOrderProductDetail(orderID);


    }

    private void loadOrderProductDetail(final String orderID) {

        // The call returns at once. Rows arrive later in onResponse, which Volley runs on the main
        // thread.
        RequestQueue requestQueue = Constant.requestQueue(this);

        String orderDetailLoadURL=Constant.API_URL + "GetOrderProductDetails.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, orderDetailLoadURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("JSON Output", response);

                try {
                    // The reply must be an object whose "OrderProductDetailData" member holds the
                    // text of a JSON array. Each element needs ProductName, ProductQuantity,
                    // Amount and DataEntryDate, or getString throws and the catch shows the toast.
                    JSONObject dataLoaded = new JSONObject(response);
                    String orderDetailData   = dataLoaded.getString("OrderProductDetailData");
                    JSONArray orderDetailArray = new JSONArray(orderDetailData);

                    for(int i=0; i<orderDetailArray.length(); i++){
                        JSONObject orderDetail = orderDetailArray.getJSONObject(i);
                        String productName = orderDetail.getString("ProductName");
                        String productQty = orderDetail.getString("ProductQuantity");
                        String productAmount = orderDetail.getString("Amount");
                        String productDT = orderDetail.getString("DataEntryDate");

                        OrderProductDetails orderProductDetails = new OrderProductDetails(productName, productQty, productAmount, productDT);

                        // Rows are only appended. If an element fails part way through, the rows
                        // added before it remain in the list without the adapter being notified.
                        orderProductDetailsList.add(orderProductDetails);

                    }

                    orderProductDetailAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Product details could not be loaded", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Product details could not be loaded", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Log.e("value test","orderID"+orderID);
                Map<String, String> params = new HashMap<String, String>();
                // Volley reads this map when it builds the POST body, so the id is sent as a form
                // field named "orderID".
                params.put("orderID", orderID);
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

}
