/*
 * Holds the list of home carousel images. Each entry has an id, an image address and a click
 * address, all stored as given without checks.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomeImageVo extends CommonVo {


    /**
     * Stays null until set. The getter returns this same list, so the order entries were added is
     * the order a reader sees them.
     */
    private List<InformationListEntity> information_list;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public void setInformation_list(List<InformationListEntity> information_list) {
        this.information_list = information_list;
    }

    public static class InformationListEntity {

        /**
         * click_url and img_url are set independently. Nothing here requires either one to be
         * present or non-empty.
         */
        private String click_url;
        private int id;
        private String img_url;

        public String getClick_url() {
            return click_url;
        }

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
