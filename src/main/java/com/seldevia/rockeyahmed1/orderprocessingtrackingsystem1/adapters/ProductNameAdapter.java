/*
 * Feeds Product items to a spinner and shows each product's name in both the closed view and the
 * drop-down list. getView and getDropDownView both go through initView. initView reuses a recycled
 * row when one is given and inflates spanner_item otherwise. The 0 layout id passed to super is
 * never used, because rows are built here.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.R;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Product;

import java.util.List;

public class ProductNameAdapter extends ArrayAdapter<Product>{
    public ProductNameAdapter(Context context, List<Product> products) {
        super(context, 0, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spanner_item, parent, false);
        }

        TextView productName = convertView.findViewById(R.id.productSpinnerId);
        Product product = getItem(position);
        // A null item leaves a reused row showing its old text.
        if(product != null) {
            productName.setText(product.getProductName());
        }
        return convertView;
    }
}
