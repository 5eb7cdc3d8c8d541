/*
 * Holds an account's name, age and id as public strings, with no checks.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

public class Account {
    public String Name;
    public String Age;
    public String Id;
}
