/*
 * Spinner adapter over OrderList items that shows each item's order id in one TextView. The same
 * spanner_item layout serves both the closed spinner and its dropdown. A view passed in for reuse
 * is filled again rather than inflated anew.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.R;
import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.OrderList;

import java.util.List;

public class OrderNameAdapter extends ArrayAdapter<OrderList> {

    public OrderNameAdapter(Context context, List<OrderList> orderList) {
        // The resource id is 0 because every view comes from initView, never from ArrayAdapter's
        // own inflation.
        super(context,0, orderList);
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

        // Reuses the recycled view when one is passed in, inflating only on first use.
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spanner_item, parent, false);
        }

        TextView productName = convertView.findViewById(R.id.productSpinnerId);
        OrderList oList = getItem(position);
        // A null item leaves the reused view showing its previous text.
        if (oList != null) {
            productName.setText(oList.getOrderId());

        }

        return convertView;

    }
}
