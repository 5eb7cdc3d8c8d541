package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes;

/**
 * One bank deposit of an order, as typed. Gson sends these fields by name as the depositArrayList.
 */
public class BankDeposit {
    private String BankName;
    private String BranchName;
    private String DepositAmount;
    private String Remarks;

    public BankDeposit(String bankName, String branchName, String depositAmount, String remarks) {
        BankName = bankName;
        BranchName = branchName;
        DepositAmount = depositAmount;
        Remarks = remarks;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getDepositAmount() {
        return DepositAmount;
    }

    public String getRemarks() {
        return Remarks;
    }
}
