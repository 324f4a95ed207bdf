package com.rd.sfqz.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rd.sfqz.server.PlatformServer.map;

/** Account: summary, user detail, head picture, passwords, awards. */
class AccountEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("award_type", req -> {
            Map<String, Object> given = store.given.get(req.user().uid + ":" + req.get("type"));
            List<Object> list = new ArrayList<>();
            if (given != null) list.add(given);
            Map<String, Object> out = PlatformServer.ok();
            out.put("information_list", list);
            return out;
        });
    }

    /**
     * Gives the user the awards of an occasion ("register", "firstTender") from the catalogue: a red
     * packet and an interest coupon, valid for 30 days.
     */
    static void award(Store store, Store.User u, String occasion) {
        JsonObject a = store.catalogue.getAsJsonObject("awards").getAsJsonObject(occasion);
        String money = a.get("red_packet_money").getAsString(), rate = a.get("interest_coupon_rate").getAsString();
        for (int kind = 0; kind < 2; kind++) {
            Store.Coupon c = new Store.Coupon();
            c.id = store.nextId++;
            c.uid = u.uid;
            c.kind = kind;
            if (kind == 0) c.rate = rate;
            else c.money = money;
            c.name = ("register".equals(occasion) ? "注册" : "首投") + (kind == 0 ? "加息券" : "红包");
            c.addtime = Store.now();
            c.expires = c.addtime + 30 * 24 * 3600;
            store.coupons.add(c);
        }
        store.given.put(u.uid + ":" + occasion, map("red_packet_money", money, "interest_coupon_rate", rate));
    }
}
