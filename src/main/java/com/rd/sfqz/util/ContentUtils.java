/*
 * Strips tags, control characters except newline (tabs and carriage returns included) and
 * supplementary characters; null stays null.
 */
package com.rd.sfqz.util;

/**
 * 内容过滤 for text sent to the server.
 */
public class ContentUtils {

    /** Drops markup tags, control characters other than line breaks, and emoji (outside the BMP). */
    public static String sanitize(String text) {
        return text == null ? null : text.replaceAll("<[^>]*>|[\\p{Cntrl}&&[^\\n]]|[\\x{10000}-\\x{10FFFF}]", "");
    }
}
