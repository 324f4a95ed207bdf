/*
 * Carries one page of notices, each with an id, a title and an add time, along with paging
 * counters. The list and the paging object are set separately and start as null.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeVo extends CommonVo {


    private List<InformationListEntity> information_list;
    private PageInfoEntity page_info;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public PageInfoEntity getPage_info() {
        return page_info;
    }

    public void setInformation_list(List<InformationListEntity> information_list) {
        this.information_list = information_list;
    }

    public void setPage_info(PageInfoEntity page_info) {
        this.page_info = page_info;
    }

    /**
     * One notice entry. title and addtime are text, and id reads 0 when unset.
     */
    public static class InformationListEntity {

        /**
         * A String, so sorting notices by it depends on its text format. This class does no date
         * parsing.
         */
        private String addtime;
        private int id;
        private String title;

        public String getAddtime() {
            return addtime;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Paging counters for the notice list only. They are stored as given, and total_page is never
     * derived from total_number.
     */
    public static class PageInfoEntity {

        /**
         * All three default to 0, so page 0 with total_page 0 can mean either an empty list or
         * paging data that was never set.
         */
        private int page;
        private int total_page;
        private int total_number;

        public int getPage() {
            return page;
        }

        public int getTotal_number() {
            return total_number;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
