/*
 * Reply model for one loan listing. The term is split across fields chosen by isday, and the money
 * and rate values stay as text.
 */
package com.rd.sfqz.model;

/**
 * 标详情.
 */
public class BorrowDetailVo extends CommonVo {
    private InformationEntity information;

    public InformationEntity getInformation() {
        return information;
    }

    public static class InformationEntity {
        /**
         * Only the term field that matches isday is meaningful; e.g. isday 1 with time_limit_day
         * 30 reads as 30 days.
         */
        private int isday;//0、月标，1、天标
        private int time_limit;//月数
        private int time_limit_day;//天数
        private String apr;//年利率
        private String other;//可投金额
        private String lowest_account;//最小投标金额
        private int account_num;//投资人数
        /**
         * Missing int fields stay 0, so an absent status is not the on-sale value 1.
         */
        private int status;//1、在售

        public int getIsday() {
            return isday;
        }

        public int getTime_limit() {
            return time_limit;
        }

        public int getTime_limit_day() {
            return time_limit_day;
        }

        public String getApr() {
            return apr;
        }

        public String getOther() {
            return other;
        }

        public String getLowest_account() {
            return lowest_account;
        }

        public int getAccount_num() {
            return account_num;
        }

        public int getStatus() {
            return status;
        }
    }
}
