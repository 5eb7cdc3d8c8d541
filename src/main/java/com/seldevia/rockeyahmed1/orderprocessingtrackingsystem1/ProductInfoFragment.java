/*
 * Builds an order's product lines on one tab. A Volley GET fills a spinner with product names and
 * prices, and the line total is recalculated from quantity times unit price as the user picks a
 * product or edits the quantity. Added lines go into a static list that every instance shares and
 * that an OrderListAdapter shows. The grand total is rebuilt from that list when the view is made
 * and when the adapter reports removed rows, and is raised directly when a line is added. A static
 * Handler, created in onCreateView, sends any message it receives to saveData, so it is null until
 * a view has been built.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.OrderListAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters.ProductNameAdapter;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.OrderProduct;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoFragment extends Fragment implements Handler.Callback {

    public static final String ARG_PAGE = "ARG_PAGE";

    private int mPage;

    TextView productname, total_product_price, total_unit_price;
    EditText quantity, unite_price;
    Spinner spinner;
    Button addProduct;
    RecyclerView productListView;

    /**
     * Static, so it outlives each view and each fragment instance; OrderListAdapter deletes rows
     * from this same list object.
     */
    protected static ArrayList<OrderProduct> orderArrayList = new ArrayList<>();

    OrderListAdapter adapterOrder;
    ProductNameAdapter productNameAdapter;

    /**
     * Index 0 is always the "Select" placeholder with price 0; loaded products are appended after
     * it.
     */
    List<Product> productList = new ArrayList<>();
    DepositActivity depositActivity;
    RecyclerView depositView;

    /**
     * Sum of getTotalUnitePrice over orderArrayList; showTotal rebuilds it from zero and
     * addProduct adds to it.
     */
    int grand_total_price = 0;
    int totalUnitPrice = 0;

    /**
     * Replaced each time onCreateView runs, so messages reach the fragment whose view was built
     * most recently.
     */
    public static Handler handler;

    /**
     * The page travels in the arguments Bundle so it survives recreation; onCreate reads it back
     * with getArguments, which is only non-null when the fragment is built through this factory.
     */
    public static ProductInfoFragment newInstance(int page){
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        ProductInfoFragment fragment = new ProductInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_product_layout, container, false);

        total_unit_price = view.findViewById(R.id.total_unit_price);

        productname = view.findViewById(R.id.productname);
        total_product_price = view.findViewById(R.id.total_product_price);
        quantity = view.findViewById(R.id.quantity);
        unite_price = view.findViewById(R.id.unite_price);
        addProduct = view.findViewById(R.id.addProduct);

        spinner = view.findViewById(R.id.spinner1);

        productListView = view.findViewById(R.id.ProductListView);

        // the view is made anew each time the tab comes back, while this list is kept
        productList.clear();
        // The placeholder's price of 0 sets the unit price to 0, which the add button's check
        // rejects, so a real product must be chosen first.
        Product p = new Product("Select", 0);
        productList.add(p);

        // The request is asynchronous and its response is delivered on the main thread after this
        // method returns, so productNameAdapter below already exists when the response calls
        // notifyDataSetChanged.
        loadProduct();

        productNameAdapter = new ProductNameAdapter(getActivity(), productList);
        productNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(productNameAdapter);

        adapterOrder = new OrderListAdapter(getActivity(), orderArrayList);
        productListView.setAdapter(adapterOrder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        productListView.setLayoutManager(layoutManager);
        productListView.setItemAnimator(new DefaultItemAnimator());
        productListView.setAdapter(adapterOrder);

        // Shows the total of rows kept in the static list from an earlier view.
        showTotal();
        // Only removals are observed, because those come from OrderListAdapter's delete button;
        // additions update the total inside addProduct.
        adapterOrder.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showTotal();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                Product product = (Product) parent.getSelectedItem();
                int unite_p = product.getPrice();
                unite_price.setText("" + unite_p);
                // Uses whatever quantity is already typed, e.g. quantity 3 with a product priced
                // 50 shows 150.
                totalUnitPrice = number(quantity) * product.getPrice();
                total_unit_price.setText("" + totalUnitPrice);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field leaves the previous total on screen; any unparsable text
                // counts as 0 through number.
                if (s.length() > 0) {
                    int q = number(quantity);
                    int p = number(unite_price);
                    totalUnitPrice = q * p;
                    total_unit_price.setText("" + totalUnitPrice);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                totalUnitPrice =0;
                // Both must be positive, e.g. the placeholder gives unit price 0 and nothing is
                // added.
                if(number(unite_price)>0 && number(quantity)>0)
                addProduct();
            }
        });

        handler = new Handler(this);

        return view;

    }
    /**
     * Every message, whatever its contents, leads to saveData; returning false lets the Handler's
     * own handleMessage run afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        saveData();
        return false;
    }

    public void loadProduct() {

        String productUrl = Constant.API_URL + "GetProductName.php";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, productUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("JSON Output", response);
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // getString returns the value as text whether it arrives as a nested array or
                    // as a string, and that text is then parsed as an array.
                    String productData = jsonObject.getString("productData");
                    JSONArray jsonArray = new JSONArray(productData);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject productObject = jsonArray.getJSONObject(i);
                        String productName = productObject.getString("ProductName");
                        String price = productObject.getString("ProductPrice");

                        Product product = new Product(productName, Integer.parseInt(price));
                        productList.add(product);

                    }

                    // The adapter is only notified after every entry parses; on a JSONException,
                    // entries added before the failing one stay in productList.
                    productNameAdapter.notifyDataSetChanged();


                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // getActivity is null once the fragment is detached, which can happen before a
                // slow request fails.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Products could not be loaded", Toast.LENGTH_LONG).show();
                }
            }
        });

        Constant.requestQueue(getActivity()).add(stringRequest);
    }

    // the products are kept across views and screens, and rows can be deleted, so the total is counted from them
    private void showTotal() {
        // Rows with line totals 150 and 40 give 190.
        grand_total_price = 0;
        for (OrderProduct orderProduct : orderArrayList) {
            grand_total_price += orderProduct.getTotalUnitePrice();
        }
        total_product_price.setText("Total Product Price: " + grand_total_price);
    }

    // an empty field, or a number too long for an int, counts as 0
    private int number(EditText field) {
        try {
            return Integer.parseInt(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void saveData() {

    }

    /**
     * Builds an OrderProduct from the selected product, the typed quantity and the displayed line
     * total, then raises the grand total by quantity times unit price, e.g. 3 × 50 adds 150. The
     * fields are then reset: quantity to "1", unit price to empty, and the spinner back to the
     * placeholder, whose selection sets the unit price to 0.
     */
    private void addProduct() {

        Product product = (Product) spinner.getSelectedItem();
        OrderProduct orderProduct = new OrderProduct(product.getProductName(), product.getPrice(),
                Integer.parseInt(quantity.getText().toString()), Integer.parseInt(total_unit_price.getText().toString()));

        int product_price = Integer.parseInt(quantity.getText().toString()) * Integer.parseInt(unite_price.getText().toString());

        grand_total_price = grand_total_price + product_price;
        total_product_price.setText("Total Product Price: " + grand_total_price);

        orderArrayList.add(orderProduct);

        // The observer above ignores this call, which is why the total was updated just before it.
        adapterOrder.notifyDataSetChanged();

        Log.e("", "");

        quantity.setText("1");
        unite_price.setText("");
        spinner.setSelection(0);
    }



}
