/*
 * Collects delivery details for the logged-in party (vehicle, driver, quantity and a product
 * chosen from a server-loaded list) and posts them to the delivery API. onCreate first starts
 * loadProduct, which fills productList asynchronously and refreshes the spinner adapter, then
 * binds the form and its listeners. The send button checks the form and calls sendDelivery, whose
 * getParams reads the fields and spinner when the request body is built. A successful reply opens
 * MainActivity; any failure only shows a toast and leaves the form as it was.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.ProductNameAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    EditText d_partyCode, d_partyInfo, d_vehicle_no, d_driver_name, d_driver_mobile_no, d_delivery_quantity;
    Button d_send, backButtonDelivery;
    LinearLayout delivery_layout;
    LoginActivity loginActivity;

    ProductNameAdapter productNameAdapter;

    private Spinner spinner;
    /**
     * Name of the last product picked in the spinner, set by its listener; the posted request
     * reads the spinner directly instead of this field.
     */
    String ProductName;
    /**
     * Backs productNameAdapter; loadProduct appends to it, putting the placeholder at index 0 once
     * the first reply arrives.
     */
    List<Product> productList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        setTitle("Delivery Info");

        // Called before the spinner and adapter are assigned. This works because Volley delivers
        // the reply on the main thread, which cannot run it until onCreate has returned.
        loadProduct();


        d_partyCode = findViewById(R.id.d_partyCode);
        d_partyInfo = findViewById(R.id.d_partyInfo);
        d_vehicle_no = findViewById(R.id.d_vehicle_no);
        d_driver_name = findViewById(R.id.d_driver_name);
        d_driver_mobile_no = findViewById(R.id.d_driver_mobile_no);
        d_delivery_quantity = findViewById(R.id.d_delivery_quantity);

        d_partyCode.setText(loginActivity.partyCode);
        d_partyInfo.setText(loginActivity.partyInfo);

        d_send = findViewById(R.id.d_send);

        delivery_layout = findViewById(R.id.delivery_layout);

        // Touching the background layout hides the soft keyboard; returning false does not consume
        // the touch, so the layout still processes it.
        delivery_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });

        d_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each empty required field gets its own error mark, so one press flags every
                // missing field instead of stopping at the first.
                if (TextUtils.isEmpty(d_vehicle_no.getText())) {
                    d_vehicle_no.setError("vehicle no is required!");
                }
                if (TextUtils.isEmpty(d_driver_name.getText())) {
                    d_driver_name.setError("driver name is required!");
                }
                if (TextUtils.isEmpty(d_driver_mobile_no.getText())) {
                    d_driver_mobile_no.setError("driver mobile no is required!");
                }

                // Sends only when all three text fields are filled and the spinner's item is not
                // the 'Select' placeholder; for example, a filled form with the product still at
                // index 0 shows the toast. Delivery quantity is not checked and may be sent empty.
                if (!TextUtils.isEmpty(d_vehicle_no.getText()) && !TextUtils.isEmpty(d_driver_name.getText()) && !TextUtils.isEmpty(d_driver_mobile_no.getText()) && spinner.getSelectedItem() != null && !spinner.getSelectedItem().toString().equals("Select")) {
                    sendDelivery(loginActivity.partyCode, loginActivity.partyInfo, loginActivity.companyID);
                } else {
                    Toast.makeText(getApplicationContext(), "Please fill up all required field ", Toast.LENGTH_SHORT).show();

                }
            }
        });


        spinner = findViewById(R.id.d_spinner1);

        productNameAdapter = new ProductNameAdapter(this, productList);
        productNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(productNameAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Product p = (Product) parent.getSelectedItem();
                ProductName = p.getProductName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Posts the delivery form to DeliveryAPI.php through the queue from Constant.requestQueue; the
     * reply must be a JSON object with 'success' and 'result' strings.
     */
    public void sendDelivery(final String PartyCode, final String PartyInfo, final String companyId) {
        String dUrl = Constant.API_URL + "DeliveryAPI.php";
        RequestQueue requestQueue = Constant.requestQueue(this);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, dUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String json) {

                        Log.i("JSON Output", json);

                        try {
                            JSONObject jobj = new JSONObject(json);
                            String success = jobj.getString("success");
                            String result = jobj.getString("result");

                            // success is parsed as an integer: '1' counts as sent and opens
                            // MainActivity, while '0' keeps the form; in both cases the server's
                            // result text is shown.
                            if (Integer.valueOf(success) > 0) {

                                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            // Reached when the reply is not JSON or lacks either key; it shows the
                            // same retry message as a network error.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Delivery not sent, please try again", Toast.LENGTH_LONG).show();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley failures such as timeouts or HTTP error codes end here, and the
                        // form stays filled so the user can press send again.
                        Toast.makeText(getApplicationContext(), "Delivery not sent, please try again", Toast.LENGTH_LONG).show();
                    }
                }
        ) {

            // Form fields posted with the delivery request
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls this when it builds the body, so the text fields and spinner are
                // read at that moment, not when sendDelivery was called.
                String d_UserId = loginActivity.userId;
                String d_CompanyId = loginActivity.companyID;
                Log.i("value test", d_UserId + d_CompanyId + PartyCode + PartyInfo);

                Map<String, String> params = new HashMap<>();
                params.put("d_UserId", loginActivity.userId);
                params.put("d_CompanyId", loginActivity.companyID);
                params.put("d_party_code", PartyCode);
                params.put("d_party_info", PartyInfo);
                params.put("d_driver_name", d_driver_name.getText().toString());
                params.put("d_driver_mobile_no", d_driver_mobile_no.getText().toString());
                params.put("d_vehicle_no", d_vehicle_no.getText().toString());
                params.put("d_delivery_quantity", d_delivery_quantity.getText().toString());
                // The product sent is the spinner item's toString, which the click check has
                // already compared against 'Select'.
                params.put("d_product_name", spinner.getSelectedItem().toString());


                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * The spinner was given its own anonymous listener, so selection changes are tracked there
     * rather than in these activity-level methods.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Every reply appends to productList, so calling this again would add a second placeholder and
     * duplicate products.
     */
    public void loadProduct() {
        // Posts with no parameters and expects 'productData' to hold a JSON array of objects with
        // ProductName and ProductPrice.
        String URL = Constant.API_URL + "GetProductName.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("JSON Output", response);

                // Placeholder entry meaning no product has been chosen yet
                Product product = new Product("Select", 0);
                // Added before parsing, so a reply that fails to parse still leaves the
                // placeholder in the list, although the adapter is not notified in that case.
                productList.add(product);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String productData = jsonObject.getString("productData");
                    // productData is read as a string and parsed again, which accepts either a
                    // nested array or an array encoded as a string.
                    JSONArray jsonArray = new JSONArray(productData);

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject obj = jsonArray.getJSONObject(i);

                        String ProductName = obj.getString("ProductName");
                        String ProductPrice = obj.getString("ProductPrice");


                        // Prices must be whole numbers: '120' becomes 120.
                        Product mProduct = new Product(ProductName, Integer.parseInt(ProductPrice));
                        productList.add(mProduct);
                    }

                    // One refresh after all rows are added lets the spinner show the whole list.
                    productNameAdapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Products could not be loaded", Toast.LENGTH_LONG).show();
            }
        });

        RequestQueue requestQueue = Constant.requestQueue(this);
        requestQueue.add(stringRequest);
    }
}
