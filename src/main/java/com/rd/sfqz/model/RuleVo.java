/*
 * Carries a pair of cash limits, lowest and most, inside one InformationEntity that is null until
 * set.
 */
package com.rd.sfqz.model;

/**
 * 规则
 */
public class RuleVo extends CommonVo {

    private InformationEntity information;

    public InformationEntity getInformation() {
        return information;
    }

    public void setInformation(InformationEntity information) {
        this.information = information;
    }

    /**
     * Both limits are Strings, and nothing checks that lowest_cash does not exceed most_cash.
     * Comparing them needs a numeric parse, since plain text order puts "100" before "20".
     */
    public static class InformationEntity {
        private String lowest_cash;
        private String most_cash;

        public String getLowest_cash() {
            return lowest_cash;
        }

        public String getMost_cash() {
            return most_cash;
        }

        public void setLowest_cash(String lowest_cash) {
            this.lowest_cash = lowest_cash;
        }

        public void setMost_cash(String most_cash) {
            this.most_cash = most_cash;
        }
    }
}
