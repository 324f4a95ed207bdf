/*
 * A plain id and name pair for one bank the user may bind, both kept as text.
 */
package com.rd.sfqz.model;

/**
 * 可绑定的银行: one element of the bank list.
 */
public class DrawBankVo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
