// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.rd.sfqz.server.PlatformServer.fail;
import static com.rd.sfqz.server.PlatformServer.map;
import static com.rd.sfqz.server.PlatformServer.ok;
import static com.rd.sfqz.server.PlatformServer.page;

/** Records: the account log, recharges, withdrawals (newest first, paged) and one tender's detail. */
class RecordEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("account_log", req -> {
            int uid = req.user().uid;
            List<Object> list = new ArrayList<>();
            for (Store.Log l : store.logs) {
                if (l.uid == uid) list.add(map("type", l.type, "money", Store.money(l.money), "addtime", String.valueOf(l.addtime), "plus_minus", l.plus_minus));
            }
            return records(req, list);
        });
        // Recharge orders (not the card-binding ones); the order's status is the record's.
        server.on("account_recharge", req -> {
            int uid = req.user().uid;
            List<Store.Order> orders = new ArrayList<>();
            for (Store.Order o : store.orders.values()) if (o.uid == uid && o.card == null) orders.add(o);
            orders.sort(Comparator.comparingLong((Store.Order o) -> o.addtime).thenComparing(o -> o.no).reversed());
            List<Object> list = new ArrayList<>();
            for (Store.Order o : orders) list.add(map("payment", "快捷充值", "money", Store.money(o.money), "addtime", String.valueOf(o.addtime), "status", o.status));
            return records(req, list);
        });
        server.on("account_cash", req -> {
            int uid = req.user().uid;
            List<Object> list = new ArrayList<>();
            for (Store.Cash c : store.cashes) {
                if (c.uid == uid) list.add(map("total", Store.money(c.total), "addtime", String.valueOf(c.addtime), "bank_name", c.bankName, "bank_account", c.bankAccount, "status", c.status));
            }
            return records(req, list);
        });
        server.on("borrow_tender_detail", req -> {
            int uid = req.user().uid, id = req.getInt("id", 0);
            for (Store.Tender t : store.tenders) {
                if (t.id != id || t.uid != uid) continue;
                Store.Product p = store.product(t.productId);
                return ok(map("borrow_apr", p.apr, "interest_rate", t.extraRate > 0 ? Store.money(t.extraRate) : "",
                        "borrow_time_limit", p.isday == 0 ? String.valueOf(p.time_limit) : "", "money", Store.money(t.money),
                        "red_packet_money", Store.money(t.voucher), "bank_daikou_money", Store.money(t.bankUsed), "interest", Store.money(t.interest),
                        "addtime", String.valueOf(t.addtime), "repay_time", String.valueOf(t.repayTime)));
            }
            return fail(0, "投资记录不存在");
        });
    }

    /** A page of the user's records; with none at all the reply has no information_list, and the app shows its no-data view. */
    static Map<String, Object> records(PlatformServer.Req req, List<Object> list) {
        Map<String, Object> out = page(req, list);
        if (list.isEmpty()) out.remove("information_list");
        return out;
    }
}
