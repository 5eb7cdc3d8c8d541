/*
 * Holds one ordered product line: name, unit price, quantity and line total, all prices and counts
 * as ints.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

public class OrderProduct {
    private String ProductName;
    private int UnitePrice;
    private int Quantity;
    private int TotalUnitePrice;

    /**
     * The total is taken as given, not computed here, so nothing keeps it equal to unit price
     * times quantity (for example 50 × 3 = 150).
     */
    public OrderProduct(String productName, int unitePrice, int quantity, int totalUnitePrice) {
        ProductName = productName;
        UnitePrice = unitePrice;
        Quantity = quantity;
        TotalUnitePrice = totalUnitePrice;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getUnitePrice() {
        return UnitePrice;
    }

    public void setUnitePrice(int unitePrice) {
        UnitePrice = unitePrice;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public int getTotalUnitePrice() {
        return TotalUnitePrice;
    }

    public void setTotalUnitePrice(int totalUnitePrice) {
        TotalUnitePrice = totalUnitePrice;
    }
}
