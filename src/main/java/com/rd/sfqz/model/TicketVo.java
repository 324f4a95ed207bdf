/*
 * Carries one page of voucher rows together with paging counters. Each row has issue and expiry
 * times, an amount or a rate, and a status code. The list and the paging object are set separately
 * and start as null.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 抵用券查询
 */
public class TicketVo extends CommonVo {


    private List<InformationListEntity> information_list;
    private PageInfoEntity page_info;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public PageInfoEntity getPage_info() {
        return page_info;
    }

    public void setInformation_list(List<InformationListEntity> information_list) {
        this.information_list = information_list;
    }

    public void setPage_info(PageInfoEntity page_info) {
        this.page_info = page_info;
    }

    /**
     * One voucher row. money and rate both sit on every row, and this class does not choose which
     * one is shown.
     */
    public static class InformationListEntity {

        private String addtime; //发放时间
        /**
         * Text only and never compared against a clock here. status and expires_time can therefore
         * disagree without any error.
         */
        private String expires_time; //过期时间
        private int id;  //id
        /**
         * As a String, this can be null or empty, two separate states this class does not merge.
         * The same holds for rate.
         */
        private String money; //金额 抵用券有时可能为空（不显示）
        private String rate; //利率，加息券有时可能为空（不显示）
        /**
         * The int default 0 is also the first listed code, so a row whose status was never set
         * reads as that state. Nothing here restricts the value to the listed codes.
         */
        private int status; //状态：0未使用,1有效中,2已使用,3已过期
        public String getAddtime() {
            return addtime;
        }

        public String getExpires_time() {
            return expires_time;
        }

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getRate() {
            return rate;
        }

        public int getStatus() {
            return status;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setExpires_time(String expires_time) {
            this.expires_time = expires_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Paging for the voucher list. Values are stored unvalidated, so total_number 0 with
     * total_page 1 is kept exactly as given.
     */
    public static class PageInfoEntity {

        private int page;
        private int total_page;
        private int total_number;

        public int getPage() {
            return page;
        }

        public int getTotal_number() {
            return total_number;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
