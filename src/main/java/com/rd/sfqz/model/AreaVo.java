/*
 * A plain id and name pair for one area, both kept as text.
 */
package com.rd.sfqz.model;

/**
 * 省或市: one element of the area list.
 */
public class AreaVo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
