/*
 * Reply model for one page of recharge records plus the page count. Each record carries the
 * method, amount, time and status.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 充值记录. addtime is Unix seconds; status 0..3 indexes record_status.
 */
public class RechargeRecordVo extends CommonVo {
    private List<InformationListEntity> information_list;
    private PageInfoEntity page_info;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public PageInfoEntity getPage_info() {
        return page_info;
    }

    public static class InformationListEntity {
        private String payment;//充值方式
        private String money;
        /**
         * Seconds as text: parse and multiply by 1000 before use as Java milliseconds, e.g. "60"
         * becomes 60000 ms.
         */
        private String addtime;
        /**
         * Must stay within 0..3 to index the four-entry record status arrays in BaseVo.
         */
        private int status;

        public String getPayment() {
            return payment;
        }

        public String getMoney() {
            return money;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class PageInfoEntity {
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }
    }
}
