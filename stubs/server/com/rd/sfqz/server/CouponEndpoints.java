package com.rd.sfqz.server;

/** Interest coupons and red packets of a user, by status, paged. */
class CouponEndpoints {

    static void register(PlatformServer server) {
    }
}
