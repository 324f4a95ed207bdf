/*
 * Wraps a single InformationEntity holding two platform-wide totals. The outer object only stores
 * and returns it, and it is null until set.
 */
package com.rd.sfqz.model;

/**
 * 首页计算统计数据
 */
public class HomeCalVo extends CommonVo {

    private InformationEntity information;

    public InformationEntity getInformation() {
        return information;
    }

    public void setInformation(InformationEntity information) {
        this.information = information;
    }

    /**
     * Both totals are Strings passed through as given. Any formatting or numeric use is left to
     * the caller, and nothing links one total to the other.
     */
    public static class InformationEntity {

        private String all_collection; //总代收金额
        private String all_tender;//总投资金额

        public String getAll_collection() {
            return all_collection;
        }

        public String getAll_tender() {
            return all_tender;
        }

        public void setAll_collection(String all_collection) {
            this.all_collection = all_collection;
        }

        public void setAll_tender(String all_tender) {
            this.all_tender = all_tender;
        }
    }
}
