/*
 * Signs the user in. onCreate warns when no network is active and hides the soft keyboard when the
 * page layout is touched. On a button press it checks connectivity again and requires both fields
 * before calling authCheck. authCheck posts the trimmed username and password to the server. A
 * positive userId in the reply fills the static profile fields and opens MainActivity, while any
 * other id shows the server's message on the form. Malformed replies and network errors both end
 * in a "Login failed" toast.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity  {

    EditText username, password;
    TextView failedmessage;
    Button button;
    ConnectivityManager connectivityManager;
    LinearLayout login_layout;
    /**
     * Static, so the values from the last reply stay readable by other classes in the package for
     * the life of the process. userId is written even when the login is rejected.
     */
    protected static String userId;
    protected static String partyCode;
    protected static String partyInfo;
    protected static String companyID;
    protected static String mobileNumber;
    protected static String fullName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a warning: the form is still set up, and the button checks connectivity again at
        // press time.
        if (networkInfo == null) {
            Toast.makeText(getApplicationContext(), "Please Connect Your Device into Internet", Toast.LENGTH_LONG).show();

        }

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);

        button = findViewById(R.id.button);
        login_layout = findViewById(R.id.login_page);
        failedmessage = findViewById(R.id.failedmessage);

        login_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the layout's normal touch
                // handling still runs after the keyboard is hidden.
                return false;
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (connectivityManager.getActiveNetworkInfo() == null) {
                    Toast.makeText(getApplicationContext(), "Please Connect Your Device into Internet", Toast.LENGTH_LONG).show();
                } else {
                    // Both checks run independently, so two empty fields get two errors. authCheck
                    // runs only when neither is empty.
                    if (TextUtils.isEmpty(username.getText())) {
                        username.setError("User name is required!");
                    }

                    if (TextUtils.isEmpty(password.getText())) {
                        password.setError("Password is required!");
                    }

                    if (!TextUtils.isEmpty(username.getText()) && !TextUtils.isEmpty(password.getText())) {
                        authCheck();
                    }
                }

            }
        });
    }

    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    public void authCheck() {
        RequestQueue requestQueue = Constant.requestQueue(this);

        String loginCheckURL=Constant.API_URL + "AppAuthChecker.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, loginCheckURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("JSON Output", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // userId and message are read before the success check, so every reply must
                    // carry both, or the catch reports "Login failed".
                    userId = jsonObject.getString("userId");
                    String message = jsonObject.getString("message");

                    // For example, "17" counts as a successful login, while "0" or "-1" shows the
                    // server's message instead.
                    if (Integer.valueOf(userId) > 0) {

                        // fetch data from json
                        partyCode = jsonObject.getString("PartyCode");
                        partyInfo = jsonObject.getString("UserAddress");
                        companyID = jsonObject.getString("CompanyID");
                        mobileNumber = jsonObject.getString("MobileNumber");
                        fullName = jsonObject.getString("FullName");

                        Toast.makeText(getApplicationContext(), "Hi! You are logged In", Toast.LENGTH_LONG).show();

                        //intent to MainActivity
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // This activity is not finished here, so it stays beneath MainActivity on
                        // the back stack.
                        startActivity(intent);
                        Log.i("Login", "Ok");


                    } else {

                        // Shows the server's own text for a rejected login, and no toast is shown
                        // in that case.
                        failedmessage.setText(message);
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Login failed", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Login failed", Toast.LENGTH_LONG).show();
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Values are sent trimmed, so " user1 " goes as "user1". The emptiness checks in
                // onCreate run on the untrimmed text, so a field of spaces passes them and is sent
                // as an empty value.
                params.put("username", username.getText().toString().trim());
                params.put("password", password.getText().toString().trim());
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }






}
