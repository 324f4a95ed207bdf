/*
 * Reply model for one page of account transactions plus the page count. Amounts and times are
 * text.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 交易记录. addtime is Unix seconds; plus_minus 1 is income, 2 is expense.
 */
public class TransactionRecordVo extends CommonVo {
    private List<InformationListEntity> information_list;
    private PageInfoEntity page_info;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public PageInfoEntity getPage_info() {
        return page_info;
    }

    public static class InformationListEntity {
        private String type;//交易类型
        private String money;
        /**
         * Seconds as text, as in the other record models: multiply by 1000 for Java milliseconds.
         */
        private String addtime;
        /**
         * Chooses the sign shown with money. A missing value stays 0, which is neither income nor
         * expense.
         */
        private int plus_minus;

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getAddtime() {
            return addtime;
        }

        public int getPlus_minus() {
            return plus_minus;
        }
    }

    public static class PageInfoEntity {
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }
    }
}
