/*
 * Holds one order-history entry made of six string fields: user, order, party code, sales
 * permission status, entry date and company. Each field has a plain getter and setter, and none of
 * them validate or convert their values.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

public class History {
    private String CompanyID;
    private String DataEntryDate;
    private String OrderID;
    private String SalesPermissionStatus;
    private String UserID;
    private String PartyCode;

    /**
     * The argument order (user, order, party, status, date, company) differs from the field order.
     * All six are Strings, so a swapped argument compiles silently and stores a value in the wrong
     * field.
     */
    public History(String userID, String orderID, String partyCode, String salesPermissionStatus, String dataEntryDate, String companyID) {
        SalesPermissionStatus = salesPermissionStatus;
        DataEntryDate = dataEntryDate;
        CompanyID = companyID;
        OrderID = orderID;
        UserID = userID;
        PartyCode = partyCode;
    }

    public String getPartyCode() {
        return PartyCode;
    }

    public void setPartyCode(String partyCode) {
        PartyCode = partyCode;
    }

    public String getSalesPermissionStatus() {
        return SalesPermissionStatus;
    }

    public void setSalesPermissionStatus(String salesPermissionStatus) {
        SalesPermissionStatus = salesPermissionStatus;
    }

    public String getDataEntryDate() {
        return DataEntryDate;
    }

    public void setDataEntryDate(String dataEntryDate) {
        DataEntryDate = dataEntryDate;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

}
