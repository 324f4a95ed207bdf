/*
 * Reply model for the invite page. It carries a summary object with the total award and recent
 * daily awards, one page of invited users, and the page count for paging.
 */
package com.rd.sfqz.model;

import java.util.List;
import java.util.Map;

/**
 * 好友邀请. latest_award_list maps a "yyyy-MM-dd" date to that day's award, newest first; Gson
 * keeps the reply's order.
 */
public class FriendVo extends CommonVo {
    private InformationEntity information;
    private List<InformationListEntity> information_list;
    private PageInfoEntity page_info;

    public InformationEntity getInformation() {
        return information;
    }

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public PageInfoEntity getPage_info() {
        return page_info;
    }

    public static class InformationEntity {
        private String total_award;//累计奖励
        /**
         * Values are award text keyed by date text. Looking up a date the reply did not send
         * returns null.
         */
        private Map<String, String> latest_award_list;//最近7天奖励

        public String getTotal_award() {
            return total_award;
        }

        public Map<String, String> getLatest_award_list() {
            return latest_award_list;
        }
    }

    /**
     * Unlike the other entities here, this one has setters, so rows can also be built or changed
     * in code.
     */
    public static class InformationListEntity {
        private int id;
        private String phone;
        private String total_award;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTotal_award() {
            return total_award;
        }

        public void setTotal_award(String total_award) {
            this.total_award = total_award;
        }
    }

    /**
     * getPage_info() is null when the reply has no page_info object, and total_page stays 0 when
     * the count is absent.
     */
    public static class PageInfoEntity {
        private int total_page;

        public int getTotal_page() {
            return total_page;
        }
    }
}
