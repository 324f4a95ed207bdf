/*
 * Carries the detail of one investment record as flat fields on top of CommonVo. Every value
 * except id is a String, so amounts, rates, dates and the phone number enter and leave as text
 * with no parsing or checks.
 */
package com.rd.sfqz.model;

/**
 * 投资记录详情
 */
public class BorrowTenderDetailVo extends CommonVo {


    private String addtime; //投标时间
    private String bank_account; //银行账户
    private String bank_daikou_money; //银行代扣金额
    private String borrow_apr;   //借款年利率
    private String borrow_time_limit; //借款期限
    private String borrow_name; //borrow_name
    /**
     * Held apart from borrow_apr. This class neither relates nor compares the two rates.
     */
    private String interest_rate;
    /**
     * money, red_packet_money, usemoney and bank_daikou_money are independent Strings. Nothing
     * here checks that the parts add up to money, so any such sum has to be parsed and compared by
     * the caller.
     */
    private String money;   //投资金额
    private String phone;  //手机号
    private String red_packet_money;  //红包抵现金额
    private String repay_time;  //还款日期
    private String interest;  //预期收益
    private String username;  //用户名
    private String usemoney;   //使用余额
    /**
     * The only int field. It reads 0 when never set, while every String field reads null.
     */
    private int id;
    /**
     * The accessors return and assign fields unchanged.
     */
    public String getAddtime() {
        return addtime;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_daikou_money() {
        return bank_daikou_money;
    }

    public String getBorrow_apr() {
        return borrow_apr;
    }

    public String getBorrow_name() {
        return borrow_name;
    }

    public String getBorrow_time_limit() {
        return borrow_time_limit;
    }

    public int getId() {
        return id;
    }

    public String getInterest() {
        return interest;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public String getMoney() {
        return money;
    }

    public String getPhone() {
        return phone;
    }

    public String getRed_packet_money() {
        return red_packet_money;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public String getUsemoney() {
        return usemoney;
    }

    public String getUsername() {
        return username;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_daikou_money(String bank_daikou_money) {
        this.bank_daikou_money = bank_daikou_money;
    }

    public void setBorrow_apr(String borrow_apr) {
        this.borrow_apr = borrow_apr;
    }

    public void setBorrow_name(String borrow_name) {
        this.borrow_name = borrow_name;
    }

    public void setBorrow_time_limit(String borrow_time_limit) {
        this.borrow_time_limit = borrow_time_limit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRed_packet_money(String red_packet_money) {
        this.red_packet_money = red_packet_money;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    public void setUsemoney(String usemoney) {
        this.usemoney = usemoney;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
