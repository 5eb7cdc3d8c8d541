/*
 * Wraps a single product name tied to an order in a mutable holder.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

public class OrderBasedProductName {
    private String orderProductName;

    public OrderBasedProductName(String orderProductName) {
        this.orderProductName = orderProductName;
    }

    public String getOrderProductName() {
        return orderProductName;
    }

    public void setOrderProductName(String orderProductName) {
        this.orderProductName = orderProductName;
    }
}
