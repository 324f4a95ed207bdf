// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rd.sfqz.server.PlatformServer.map;

/** Interest coupons and red packets of a user, by status, paged (paths as BaseVo spells them). */
class CouponEndpoints {

    static void register(PlatformServer server) {
        server.on("accoount_interest", req -> list(req, 0));
        server.on("account_redpacket", req -> list(req, 1));
    }

    /** status 1: the usable ones; 2: the used and expired ones. A coupon past its expiry is expired (3). Newest first. */
    static Map<String, Object> list(PlatformServer.Req req, int kind) {
        Store.User u = req.user();
        boolean usable = req.getInt("status", 1) == 1;
        List<Object> list = new ArrayList<>();
        for (int i = req.store.coupons.size() - 1; i >= 0; i--) {
            Store.Coupon c = req.store.coupons.get(i);
            if (c.uid != u.uid || c.kind != kind) continue;
            if (c.status == 1 && c.expires > 0 && c.expires < Store.now()) c.status = 3;
            if ((c.status == 1) == usable) {
                list.add(map("id", c.id, kind == 0 ? "rate" : "money", kind == 0 ? c.rate : c.money,
                        "addtime", String.valueOf(c.addtime), "expires_time", String.valueOf(c.expires), "status", c.status));
            }
        }
        return RecordEndpoints.records(req, list);
    }
}
