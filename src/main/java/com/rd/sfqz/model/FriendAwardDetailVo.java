/*
 * Pairs one friend-reward total with a list of award lines, each holding award text, content and
 * an id. The total and the lines are set separately. Nothing checks that total_award matches the
 * line awards.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 我的好友奖励
 */
public class FriendAwardDetailVo extends CommonVo {


    /**
     * Stays null until setInformation runs, independently of information_list.
     */
    private InformationEntity information;
    private List<InformationListEntity> information_list;

    public InformationEntity getInformation() {
        return information;
    }

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public void setInformation(InformationEntity information) {
        this.information = information;
    }

    public void setInformation_list(List<InformationListEntity> information_list) {
        this.information_list = information_list;
    }

    public static class InformationEntity {
        private String total_award;

        public String getTotal_award() {
            return total_award;
        }

        public void setTotal_award(String total_award) {
            this.total_award = total_award;
        }
    }

    /**
     * One award line. award is text, so summing lines needs a numeric parse of each one, and a
     * null or empty award fails that parse.
     */
    public static class InformationListEntity {

        private String award;
        private String content;
        private int id;

        public String getAward() {
            return award;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
