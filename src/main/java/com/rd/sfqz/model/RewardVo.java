/*
 * Lists a user's rewards. Each row carries a name, a type, a coupon rate with its day count, and a
 * money amount with its day count.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 我的奖励
 */
public class RewardVo extends CommonVo {


    /**
     * Null until set. Unlike the ticket and record Vo classes, this one has no paging object, so
     * the whole list arrives at once.
     */
    private List<InformationListEntity> information_list;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public void setInformation_list(List<InformationListEntity> information_list) {
        this.information_list = information_list;
    }

    /**
     * award_type is a String, so picking between the rate fields and the money fields means
     * comparing text outside this class. Both sets of fields exist on every row whatever its type.
     */
    public static class InformationListEntity {

        private String award_name; //奖励标题
        private String award_type;  //奖励类型
        /**
         * Day counts are ints that read 0 when unset. A row of one kind therefore still reports 0
         * for the other kind's count.
         */
        private int expires_interest; //加息券已有天数
        private int expires_red_packet; //体验金已有天数
        /**
         * Rate and amount are text and stay null if never set, rather than 0.
         */
        private String interest_coupon_rate;  //加息券利率
        private String red_packet_money;   //体验金

        public String getAward_name() {
            return award_name;
        }

        public String getAward_type() {
            return award_type;
        }

        public int getExpires_interest() {
            return expires_interest;
        }

        public int getExpires_red_packet() {
            return expires_red_packet;
        }

        public String getInterest_coupon_rate() {
            return interest_coupon_rate;
        }

        public String getRed_packet_money() {
            return red_packet_money;
        }

        public void setAward_name(String award_name) {
            this.award_name = award_name;
        }

        public void setAward_type(String award_type) {
            this.award_type = award_type;
        }

        public void setExpires_interest(int expires_interest) {
            this.expires_interest = expires_interest;
        }

        public void setExpires_red_packet(int expires_red_packet) {
            this.expires_red_packet = expires_red_packet;
        }

        public void setInterest_coupon_rate(String interest_coupon_rate) {
            this.interest_coupon_rate = interest_coupon_rate;
        }

        public void setRed_packet_money(String red_packet_money) {
            this.red_packet_money = red_packet_money;
        }
    }
}
