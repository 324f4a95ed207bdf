/*
 * Reply model for the account summary, filled from JSON by field name. The private fields have
 * getters only, so their names must match the reply's keys. A reply without an information object
 * leaves getInformation() returning null.
 */
package com.rd.sfqz.model;

/**
 * 账户概况. Amounts are text in yuan.
 */
public class AccountVo extends CommonVo {
    private InformationEntity information;

    public InformationEntity getInformation() {
        return information;
    }

    public static class InformationEntity {
        private String header_img_url;//头像
        private String phone;
        private String acc_interest;//累计收益
        private String acc_total;//总资产
        private String acc_usemoney;//可用余额

        public String getHeader_img_url() {
            return header_img_url;
        }

        public String getPhone() {
            return phone;
        }

        public String getAcc_interest() {
            return acc_interest;
        }

        public String getAcc_total() {
            return acc_total;
        }

        public String getAcc_usemoney() {
            return acc_usemoney;
        }
    }
}
