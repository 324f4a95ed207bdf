/*
 * Reply model for one page of withdrawals plus the page count. Each record names the amount, time,
 * target card and status.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 提现记录. addtime is Unix seconds; status 0..3 indexes record_status.
 */
public class WithdrawRecordVo extends CommonVo {
    private List<InformationListEntity> information_list;
    private PageInfoEntity page_info;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public PageInfoEntity getPage_info() {
        return page_info;
    }

    public static class InformationListEntity {
        private String total;//提现金额
        /**
         * Seconds as text: multiply by 1000 for Java milliseconds.
         */
        private String addtime;
        private String bank_name;
        private String bank_account;
        /**
         * Uses the same 0..3 range as recharge records, indexing BaseVo's record status arrays.
         */
        private int status;

        public String getTotal() {
            return total;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_account() {
            return bank_account;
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
