/*
 * Reply model listing the user's bound cards. Each element pairs a numeric id with the bank name
 * and the card number as text. getInformation_list() is null when the reply has no list.
 */
package com.rd.sfqz.model;

import java.util.List;

/**
 * 已绑定的银行卡.
 */
public class BankVo extends CommonVo {
    private List<InformationListEntity> information_list;

    public List<InformationListEntity> getInformation_list() {
        return information_list;
    }

    public static class InformationListEntity {
        private int id;
        private String bank_name;
        private String bank_account;//卡号

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_account() {
            return bank_account;
        }
    }
}
