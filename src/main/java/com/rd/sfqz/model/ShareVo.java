/*
 * Reply model holding the title, text and link path used for sharing.
 */
package com.rd.sfqz.model;

/**
 * 分享信息. share_url is relative to BaseVo.URL.
 */
public class ShareVo extends CommonVo {
    private InformationEntity information;

    public InformationEntity getInformation() {
        return information;
    }

    public static class InformationEntity {
        private String title;
        private String content;
        /**
         * Join as BaseVo.URL + share_url. URL already ends with "/", so a path such as "app/x"
         * needs no extra slash.
         */
        private String share_url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
