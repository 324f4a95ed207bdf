/*
 * Groups an investment-record page into three parts: an account summary in InformationEntity, a
 * list of record rows, and paging counters. Each part is a separate field with its own setter, so
 * any of them can be null while the others are filled. Row fields share names and String types
 * with BorrowTenderDetailVo, but the classes are unrelated types, so moving data between them is
 * done field by field.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 投资记录
 */
public class InvestmentRecordVo extends CommonVo {


    /**
     * Summary amounts. Null until setInformation runs, and never recomputed from information_list.
     */
    private InformationEntity information;
    private List<InformationListEntity> information_list;
    private PageInfoEntity page_info;

    public InformationEntity getInformation() {
        return information;
    }

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public PageInfoEntity getPage_info() {
        return page_info;
    }

    public void setInformation(InformationEntity information) {
        this.information = information;
    }

    public void setInformation_list(List<InformationListEntity> information_list) {
        this.information_list = information_list;
    }

    public void setPage_info(PageInfoEntity page_info) {
        this.page_info = page_info;
    }

    /**
     * Four summary amounts held as Strings. None is derived from the rows, so they keep whatever
     * the setter stored even when the list changes.
     */
    public static class InformationEntity {


        /**
         * Kept side by side with usemoney. This class does nothing to keep the two consistent.
         */
        private String no_usermoney;
        /**
         * tendering_interest and tendering_money are stored separately. No rate is held here, so
         * neither can be derived from the other in this class.
         */
        private String tendering_interest;
        private String tendering_money;
        private String usemoney;

        public String getNo_usermoney() {
            return no_usermoney;
        }

        public String getTendering_interest() {
            return tendering_interest;
        }

        public String getTendering_money() {
            return tendering_money;
        }

        public String getUsemoney() {
            return usemoney;
        }


        public void setTendering_interest(String tendering_interest) {
            this.tendering_interest=tendering_interest;
        }

        public void setNo_usermoney(String no_usermoney) {
            this.no_usermoney = no_usermoney;
        }

        public void setTendering_money(String tendering_money) {
            this.tendering_money = tendering_money;
        }

        public void setUsemoney(String usemoney) {
            this.usemoney = usemoney;
        }
    }

    /**
     * One record row. Everything is text except id, which reads 0 when unset.
     */
    public static class InformationListEntity {
        private String addtime;
        private String borrow_name;
        private int id;
        /**
         * Stored as text and not computed from money, so the two can disagree without any error
         * here.
         */
        private String interest;
        private String money;
        private String phone;
        private String repay_time;
        private String username;

        public String getAddtime() {
            return addtime;
        }

        public String getBorrow_name() {
            return borrow_name;
        }

        public int getId() {
            return id;
        }

        public String getInterest() {
            return interest;
        }

        public String getMoney() {
            return money;
        }

        public String getPhone() {
            return phone;
        }

        public String getRepay_time() {
            return repay_time;
        }

        public String getUsername() {
            return username;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBorrow_name(String borrow_name) {
            this.borrow_name = borrow_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRepay_time(String repay_time) {
            this.repay_time = repay_time;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Same fields as the paging classes in the other Vo files, but a distinct nested type. An
     * instance of one cannot be assigned to a field typed with another.
     */
    public static class PageInfoEntity {

        /**
         * Stored unvalidated. To decide whether another page exists, a caller compares page with
         * total_page itself: page 3 with total_page 3 means none follows.
         */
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
