/*
 * Request body for a withdrawal, holding a withdraw type, an external account and holder name, and
 * an integer money amount. The no-argument constructor leaves the strings null and the numbers
 * zero, for callers that set the fields one by one.
 */
package com.talrivel.commons.model.body;

public class CashBodyParameters {

    public int withdraw_type;
    public String outer_account;
    public String outer_name;
    public int money;

    public CashBodyParameters() {
    }

    public CashBodyParameters(int withdraw_type, String outer_account, String outer_name, int money) {
        this.withdraw_type = withdraw_type;
        this.outer_account = outer_account;
        this.outer_name = outer_name;
        this.money = money;
    }

    @Override
    public String toString() {
        return "CashBodyParameters{" +
                "withdraw_type=" + withdraw_type +
                ", outer_account='" + outer_account + '\'' +
                ", outer_name='" + outer_name + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
