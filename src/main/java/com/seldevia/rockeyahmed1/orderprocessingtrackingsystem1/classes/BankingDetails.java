/*
 * Holds one bank deposit record: bank name, branch name, deposit amount and entry date. All four
 * are strings, set by the constructor and changeable through setters. The amount is kept as text,
 * so any arithmetic must parse it first. Nothing here checks for format or null.
 */
package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

public class BankingDetails {
    private String BankName;
    private String BranchName;
    private String DepositAmount;
    private String DataEntryDate;

    /**
     * All four arguments are Strings, so the compiler cannot catch a swap; pass bank, branch,
     * amount, date.
     */
    public BankingDetails(String bankName, String branchName, String depositAmount, String dataEntryDate) {
        BankName = bankName;
        BranchName = branchName;
        DepositAmount = depositAmount;
        DataEntryDate = dataEntryDate;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        DepositAmount = depositAmount;
    }

    public String getDataEntryDate() {
        return DataEntryDate;
    }

    public void setDataEntryDate(String dataEntryDate) {
        DataEntryDate = dataEntryDate;
    }
}
