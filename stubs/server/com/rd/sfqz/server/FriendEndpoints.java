// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.rd.sfqz.server.PlatformServer.map;

/** Friends circle: invited friends, their awards per day, award details. */
public class FriendEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("invite_user", req -> {
            Store.User u = req.user();
            if ("account".equals(req.get("type"))) {
                // The last 7 days, newest first, as the chart plots them from the right.
                Map<String, Object> days = map();
                Calendar c = Calendar.getInstance();
                for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, -1)) days.put(day(c.getTimeInMillis() / 1000), 0.0);
                double total = 0;
                for (Store.Award a : store.awards) {
                    if (a.uid != u.uid) continue;
                    total += a.money;
                    String d = day(a.addtime);
                    if (days.containsKey(d)) days.put(d, (Double) days.get(d) + a.money);
                }
                for (Map.Entry<String, Object> e : days.entrySet()) e.setValue(Store.money((Double) e.getValue()));
                Map<String, Object> out = PlatformServer.page(req, invitees(store, u.uid));
                out.put("information", map("total_award", Store.money(total), "latest_award_list", days));
                return out;
            }
            if ("inviter".equals(req.get("type"))) return PlatformServer.page(req, invitees(store, req.getInt("id", 0)));
            return PlatformServer.fail(0, "未知的类型");
        });
        // The awards a user's tenders earned their inviter.
        server.on("award_detail", req -> {
            req.user();
            int id = req.getInt("id", 0);
            List<Object> list = new ArrayList<>();
            double total = 0;
            for (Store.Award a : store.awards) {
                if (a.fromUid != id) continue;
                total += a.money;
                list.add(map("id", a.fromUid, "content", a.content, "award", Store.money(a.money)));
            }
            Map<String, Object> out = PlatformServer.ok(map("total_award", Store.money(total)));
            out.put("information_list", list);
            return out;
        });
    }

    /** The users invited by uid, newest first, each with what their tenders earned uid. */
    static List<Object> invitees(Store store, int uid) {
        List<Object> list = new ArrayList<>();
        for (Store.User f : new TreeMap<>(store.users).descendingMap().values()) {
            if (uid == 0 || f.inviterUid != uid) continue;
            double award = 0;
            for (Store.Award a : store.awards) if (a.uid == uid && a.fromUid == f.uid) award += a.money;
            list.add(map("id", f.uid, "phone", f.phone, "total_award", Store.money(award)));
        }
        return list;
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** The inviter's award for an invitee's tender (called by the tender endpoint): awards.inviter_rate of the money, paid into the balance. */
    public static void inviterAward(Store store, Store.User invitee, Store.Tender tender) {
        Store.User inviter = store.users.get(invitee.inviterUid);
        if (inviter == null) return;
        Store.Award a = new Store.Award();
        a.uid = inviter.uid;
        a.fromUid = invitee.uid;
        a.money = Math.round(tender.money * store.catalogue.getAsJsonObject("awards").get("inviter_rate").getAsDouble() * 100) / 100.0;
        a.addtime = Store.now();
        a.content = day(a.addtime) + " 好友投资" + Store.money(tender.money) + "元";
        store.awards.add(a);
        inviter.usemoney += a.money;
        store.log(inviter, "好友奖励", a.money, true);
    }
}
