/*
 * Holds one product row of an order: name, quantity, amount and entry date, all as strings.
 * OrderProductDetailAdapter puts these straight into TextViews, so any formatting has to happen
 * before they are stored.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

public class OrderProductDetails {
    private String ProductName;
    private String ProductQuantity;
    private String Amount;
    private String DataEntryDate;

    /**
     * All four arguments are Strings, so a swap still compiles; pass name, quantity, amount, date.
     */
    public OrderProductDetails(String productName, String productQuantity, String amount, String dataEntryDate) {
        ProductName = productName;
        ProductQuantity = productQuantity;
        Amount = amount;
        DataEntryDate = dataEntryDate;
    }

    public String getDataEntryDate() {
        return DataEntryDate;
    }

    public void setDataEntryDate(String dataEntryDate) {
        DataEntryDate = dataEntryDate;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductQuantity() {
        return ProductQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        ProductQuantity = productQuantity;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
