/*
 * Holds one page of a loan listing on top of CommonVo: a list of per-loan rows and a set of paging
 * counters. Nothing is computed here, and each getter returns the field exactly as it was last
 * set. Rows and paging arrive through separate setters and both start as null, so a reader has to
 * check each one for null on its own.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 放款标
 */
public class BorrowListVo extends CommonVo {


    /**
     * Stays null until setInformation_list runs. The getter returns the stored list reference
     * itself, so changes made through it alter this object's rows.
     */
    private List<InformationListEntity> information_list;
    /**
     * Its own nested type. It is not the same class as the PageInfoEntity nested in the other Vo
     * classes, even though the fields match, so values are copied between them field by field.
     */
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
     * One loan row. Flag, type and count fields are ints that read 0 when never set, so an unset
     * flag looks the same as an explicit 0. The text fields read null instead.
     */
    public static class InformationListEntity {

        private String account;
        /**
         * An int, while lowest_account and most_account are Strings. Comparing a bid against the
         * limits means parsing the String side first. A numeric parse of an empty or null string
         * throws instead of returning 0.
         */
        private int account_num;//金额
        private int biao_type;//标类型
        private String end_time;
        private int id;
        private int invest_type;//理财用途
        private int is_mb;//是否秒标
        private int is_new;//是否新手标
        /**
         * Read alongside time_limit and time_limit_day. This class keeps those two term fields
         * apart and never converts one into the other.
         */
        private int isday;//单位
        private String lowest_account;//最小投标金额
        private String most_account;//投标上限
        private String pic;//图片url
        private int status;
        private int time_limit;
        private int recommend_status;//是否推荐标
        private int time_limit_day;
        private String title;
        private String username;//借款用户
        /**
         * Rate and progress are kept as text. Any decimal places or percent formatting are
         * whatever the setter was given, and nothing here turns them into numbers.
         */
        private String apr;//借款年利率
        private String scale; //投标进度
        /**
         * lave_flow and already_flow are ints with no unit stated in code. Nothing here keeps them
         * consistent with each other or with end_time.
         */
        private int lave_flow; //剩余流标时间
        private int already_flow; //已流标时间
        private String award;  //投标奖励
        private String award_account;
        private String other;
        private int credit_jifen;
        private String credit_pic;
        /**
         * An int, unlike the String bid limits above. Nothing here relates it to account_num or to
         * the current progress.
         */
        private int min_flow_money;  //流标最小金额
        private String verify_time;
        /**
         * Every accessor below stores or returns its field unchanged, with no validation, trimming
         * or copying.
         */
        public String getAccount() {
            return account;
        }

        public int getAccount_num() {
            return account_num;
        }

        public int getAlready_flow() {
            return already_flow;
        }

        public String getApr() {
            return apr;
        }

        public String getAward() {
            return award;
        }

        public String getAward_account() {
            return award_account;
        }

        public int getBiao_type() {
            return biao_type;
        }

        public int getCredit_jifen() {
            return credit_jifen;
        }

        public String getCredit_pic() {
            return credit_pic;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public int getInvest_type() {
            return invest_type;
        }

        public int getIs_mb() {
            return is_mb;
        }

        public int getIs_new() {
            return is_new;
        }

        public int getIsday() {
            return isday;
        }

        public int getLave_flow() {
            return lave_flow;
        }

        public String getLowest_account() {
            return lowest_account;
        }

        public int getMin_flow_money() {
            return min_flow_money;
        }

        public String getMost_account() {
            return most_account;
        }

        public String getOther() {
            return other;
        }

        public String getPic() {
            return pic;
        }

        public int getRecommend_status() {
            return recommend_status;
        }

        public String getScale() {
            return scale;
        }

        public int getStatus() {
            return status;
        }

        public int getTime_limit() {
            return time_limit;
        }

        public int getTime_limit_day() {
            return time_limit_day;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getVerify_time() {
            return verify_time;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccount_num(int account_num) {
            this.account_num = account_num;
        }

        public void setAlready_flow(int already_flow) {
            this.already_flow = already_flow;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setAward_account(String award_account) {
            this.award_account = award_account;
        }

        public void setBiao_type(int biao_type) {
            this.biao_type = biao_type;
        }

        public void setCredit_jifen(int credit_jifen) {
            this.credit_jifen = credit_jifen;
        }

        public void setCredit_pic(String credit_pic) {
            this.credit_pic = credit_pic;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvest_type(int invest_type) {
            this.invest_type = invest_type;
        }

        public void setIs_mb(int is_mb) {
            this.is_mb = is_mb;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public void setIsday(int isday) {
            this.isday = isday;
        }

        public void setLave_flow(int lave_flow) {
            this.lave_flow = lave_flow;
        }

        public void setLowest_account(String lowest_account) {
            this.lowest_account = lowest_account;
        }

        public void setMin_flow_money(int min_flow_money) {
            this.min_flow_money = min_flow_money;
        }

        public void setMost_account(String most_account) {
            this.most_account = most_account;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRecommend_status(int recommend_status) {
            this.recommend_status = recommend_status;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime_limit(int time_limit) {
            this.time_limit = time_limit;
        }

        public void setTime_limit_day(int time_limit_day) {
            this.time_limit_day = time_limit_day;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVerify_time(String verify_time) {
            this.verify_time = verify_time;
        }
    }

    /**
     * Paging counters for the loan list. All three read 0 when unset, so a missing page_info field
     * and an empty result look alike once defaults apply.
     */
    public static class PageInfoEntity {

        /**
         * The counters are never derived from one another. For example, 45 loans at 10 per page
         * would give total_page 5, but this class stores whatever numbers it is given and never
         * checks that page does not exceed total_page.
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
