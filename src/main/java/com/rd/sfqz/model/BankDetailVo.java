/*
 * Bank limit values read from the reply. The three limits are text and must be parsed before any
 * comparison with an entered amount.
 */
package com.rd.sfqz.model;

/**
 * 银行限额: the information object of the bank limit reply. Amounts are text in yuan.
 */
public class BankDetailVo {
    private String bank_name;
    private String day_amt;//单日限额
    private String single_amt;//单笔限额
    private String month_amt;//单月限额

    public String getBank_name() {
        return bank_name;
    }

    public String getDay_amt() {
        return day_amt;
    }

    public String getSingle_amt() {
        return single_amt;
    }

    public String getMonth_amt() {
        return month_amt;
    }
}
