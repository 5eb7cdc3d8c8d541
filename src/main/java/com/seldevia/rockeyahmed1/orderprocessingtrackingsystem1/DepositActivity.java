/*
 * Hosts the tabbed deposit flow, a ViewPager of fragment pages supplied by
 * SampleFragmentPagerAdapter, and posts the collected orders and bank deposits to the deposit API.
 * The pager is kept in a static field so that pages such as BasicInfoFragment can switch tabs
 * through setViewPagerChange. The send button requires at least one order row and one deposit row,
 * and then sendDeposit serializes both lists with Gson. On a successful reply, both lists are
 * emptied and MainActivity is opened with the login details as extras.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.BankDepositAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.OrderListAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.ProductNameAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.SampleFragmentPagerAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends AppCompatActivity {

    OrderListAdapter adapterOrder;
    Button sendDeposit, backButton;
    LinearLayout deposit_layout;
    Spinner spinner;

    /**
     * Static so that fragments can reach it without a reference to this activity; it holds the
     * pager of the most recently created DepositActivity.
     */
    public static ViewPager viewPager;
    TabLayout tabLayout;

    /**
     * Index of the last selected page, kept by the page-change listener for logging.
     */
    int prevPos = 0;

    ProductNameAdapter productNameAdapter;
    BankDepositAdapter bankDepositAdapter;
    ProductInfoFragment productInfoFragment;
    DepositInfoFragment depositInfoFragment;
    BasicInfoFragment basicInfoFragment;

    LoginActivity loginActivity;

    int grand_total_price = 0;
    int total_unit_price = 0;

    Gson gson = new Gson();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        setTitle("Deposit Info");

        viewPager = findViewById(R.id.viewpager);
        SampleFragmentPagerAdapter sampleFragmentPagerAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(sampleFragmentPagerAdapter);

        tabLayout = findViewById(R.id.sliding_tabs);
        // Builds one tab per pager page, taking the titles from the adapter, and keeps tab and
        // page selection in step.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the new position together with the previous one before prevPos is
                // overwritten; for example, moving from page 0 to 1 logs '1  0'.
                Log.e("onPageSelected", position + "  " + prevPos);
                prevPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        sendDeposit = findViewById(R.id.sendDeposit);

        deposit_layout = findViewById(R.id.deposit_layout);

        deposit_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                return false;
            }
        });
        sendDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both lists must be non-empty: one product and no deposit, for example, shows the
                // toast instead of sending.
                if (productInfoFragment.orderArrayList.size() > 0 && depositInfoFragment.bank_depositList.size() > 0) {
                    sendDeposit(loginActivity.partyCode, loginActivity.partyInfo, loginActivity.userId, loginActivity.companyID);
                } else {
                    Toast.makeText(getApplicationContext(), "Please add deposit and select product ", Toast.LENGTH_SHORT).show();

                }


            }
        });
    }

    /**
     * Requires onCreate to have run, since viewPager is only assigned there.
     */
    public static void setViewPagerChange(int item) {
        viewPager.setCurrentItem(item);
    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Takes the window token from the activity's focused view, so it expects some view to have
     * focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Posts to DepositAPI.php; unlike the delivery reply, this one uses the keys 'success1' and
     * 'result1'.
     */
    public void sendDeposit(final String PartyCode, final String PartyInfo, final String userId, final String companyId) {
        String dUrl = Constant.API_URL + "DepositAPI.php";
        RequestQueue requestQueue = Constant.requestQueue(this);


        StringRequest stringRequest = new StringRequest(Request.Method.POST, dUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String json) {

                        Log.i("JSON Output", json);

                        try {
                            JSONObject jobj = new JSONObject(json);
                            String success = jobj.getString("success1");
                            String result = jobj.getString("result1");

                            // A value of 1 or more counts as saved; zero or a negative value shows
                            // the server's result and keeps the lists so the user can send again.
                            if (Integer.valueOf(success) > 0) {

                                // the sent rows are not to open the next order
                                productInfoFragment.orderArrayList.clear();
                                depositInfoFragment.bank_depositList.clear();
                                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();

                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                // Passes the login details on so that MainActivity gets the same
                                // user, party and company.
                                intent.putExtra("userId", loginActivity.userId);
                                intent.putExtra("PartyCode", loginActivity.partyCode);
                                intent.putExtra("companyID", loginActivity.companyID);
                                intent.putExtra("partyInfo", loginActivity.partyInfo);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks either key gives the same message
                            // as a network error, and the lists are kept.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Order not sent, please try again", Toast.LENGTH_LONG).show();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Order not sent, please try again", Toast.LENGTH_LONG).show();
            }
        }
        ) {

            // Orders and deposits are sent as JSON arrays alongside the party fields
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls this when building the body, so the lists are serialized at send
                // time, before the success handler clears them.
                Map<String, String> params = new HashMap<>();
                params.put("CompanyID", loginActivity.companyID);
                params.put("party_code", loginActivity.partyCode);
                params.put("userId", loginActivity.userId);
                // Gson turns each list into one JSON array string; for example, two deposits
                // become '[{...},{...}]' under depositArrayList.
                params.put("depositArrayList", gson.toJson(depositInfoFragment.bank_depositList));
                params.put("orderArrayList", gson.toJson(productInfoFragment.orderArrayList));


                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

}
