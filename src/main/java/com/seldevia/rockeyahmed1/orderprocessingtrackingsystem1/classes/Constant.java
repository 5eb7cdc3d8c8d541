package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class Constant {
    /**
     * Base address of the order API; the system property api.url points it elsewhere.
     */
    public final static String API_URL = System.getProperty("api.url", "http://203.0.113.10/OrderProcessor/API/");

    /**
     * Label for the unselected spinner entry, paired with select_id "0".
     */
    public final static String select="নির্বাচন করুন";
    public final static String Rice="Rice";
    public final static String Flower="Flower";
    public final static String Turmeric="Turmeric";
    public final static String Oil="Oil";
    public final static String Sugar="Sugar";

    public final static String select_id="0";
    /**
     * Ids do not follow the order of the names above. Keep each name paired with its own id.
     */
    public final static String Rice_id="2";
    public final static String Flower_id="1";
    public final static String Turmeric_id="5";
    public final static String Oil_id="3";
    public final static String Sugar_id="4";

    private static RequestQueue requestQueue;

    /**
     * The app's one request queue: a queue made for each call would start worker threads that never stop.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

}
