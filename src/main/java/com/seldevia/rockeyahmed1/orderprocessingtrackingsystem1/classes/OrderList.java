/*
 * Wraps one order id. toString returns that id, so an ArrayAdapter using its default text view
 * would show the bare id.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

public class OrderList {
    private String OrderId;

    public OrderList(String orderId) {
        OrderId = orderId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    @Override
    public String toString() {
        return OrderId;
    }
}
