/*
 * Reply model for the user's identity details and personal invite link path.
 */
package com.rd.sfqz.model;

/**
 * 用户详情. real_status 1 means the real name is verified, 0 not; invite_url is relative to
 * BaseVo.URL.
 */
public class UserDetailVo extends CommonVo {
    private InformationEntity information;

    public InformationEntity getInformation() {
        return information;
    }

    public static class InformationEntity {
        /**
         * A missing value stays 0, so it reads as not verified.
         */
        private int real_status;//实名状态
        private String realname;
        private String card_id;//身份证号
        /**
         * Join as BaseVo.URL + invite_url; URL already ends with "/".
         */
        private String invite_url;

        public int getReal_status() {
            return real_status;
        }

        public String getRealname() {
            return realname;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getInvite_url() {
            return invite_url;
        }
    }
}
