/*
 * Holds the result of a token request inside one InformationEntity: an access token, a refresh
 * token, a lifetime value and a user id.
 */
package com.rd.sfqz.model;

/**
 * 获取OauthToken
 */
public class OauthTokenVo extends CommonVo {
    private InformationEntity information;

    public InformationEntity getInformation() {
        return information;
    }

    public void setInformation(InformationEntity information) {
        this.information = information;
    }

    /**
     * The token strings are plain fields with no expiry tracking. expires_in is text and is never
     * turned into an absolute time here.
     */
    public static class InformationEntity {

        private String expires_in;//expires_in
        private String oauth_token;//oauth_token
        private String refresh_token;//refresh_token
        /**
         * An int that reads 0 when absent, unlike the token fields, which read null.
         */
        private int uid;//uid

        public String getExpires_in() {
            return expires_in;
        }

        public String getOauth_token() {
            return oauth_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public int getUid() {
            return uid;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setOauth_token(String oauth_token) {
            this.oauth_token = oauth_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
