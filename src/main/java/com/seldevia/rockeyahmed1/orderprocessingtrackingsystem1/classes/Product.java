package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

/**
 * One product of the spinners: its name and int price. toString gives the name, which the delivery
 * sends as the chosen product.
 */
public class Product {
    private String ProductName;
    private int Price;

    public Product(String productName, int price) {
        ProductName = productName;
        Price = price;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getPrice() {
        return Price;
    }

    @Override
    public String toString() {
        return ProductName;
    }
}
