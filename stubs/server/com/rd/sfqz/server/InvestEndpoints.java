// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rd.sfqz.server.PlatformServer.fail;
import static com.rd.sfqz.server.PlatformServer.map;
import static com.rd.sfqz.server.PlatformServer.ok;

/** Investing: product detail and description, tender records and balance, recharge orders, tenders and their results. */
class InvestEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("borrow_detail", req -> {
            Store.Product p = store.product(req.getInt("id", 0));
            int count = 0;
            for (Store.Tender t : store.tenders) if (t.productId == p.id) count++;
            return ok(map("isday", p.isday, "time_limit", p.time_limit, "time_limit_day", p.time_limit_day,
                    "apr", p.apr, "other", Store.money(p.left()), "lowest_account", p.lowest_account, "account_num", count, "status", p.status));
        });
        server.page("borrow_content", req -> {
            Store.Product p = store.product(req.getInt("id", 0));
            return PlatformServer.html(p.title, "<p>" + p.content + "</p>");
        });
        server.on("borrow_tender", req -> {
            Store.User u = req.user();
            List<Object> list = new ArrayList<>();
            if ("borrow".equals(req.get("type"))) {
                int id = req.getInt("borrow_id", 0);
                for (int i = store.tenders.size() - 1; i >= 0; i--) {
                    Store.Tender t = store.tenders.get(i);
                    if (t.productId == id) list.add(map("phone", store.users.get(t.uid).phone, "addtime", String.valueOf(t.addtime), "money", Store.money(t.money)));
                }
                return PlatformServer.page(req, list);
            }
            if ("money".equals(req.get("fields"))) {
                double money = 0, interest = 0;
                for (Store.Tender t : store.tenders) {
                    if (t.uid == u.uid && t.status == 0) {
                        money += t.money;
                        interest += t.interest;
                    }
                }
                return ok(map("usemoney", Store.money(u.usemoney), "no_usermoney", Store.money(u.frozen),
                        "tendering_money", Store.money(money), "tendering_interest", Store.money(interest)));
            }
            int status = req.getInt("status", 0);
            for (int i = store.tenders.size() - 1; i >= 0; i--) {
                Store.Tender t = store.tenders.get(i);
                if (t.uid == u.uid && t.status == status) {
                    list.add(map("id", t.id, "borrow_name", store.product(t.productId).title, "repay_time", String.valueOf(t.repayTime),
                            "money", Store.money(t.money), "interest", Store.money(t.interest), "addtime", String.valueOf(t.addtime)));
                }
            }
            return RecordEndpoints.records(req, list);
        });
        server.on("account_dorecharage", req -> {
            Store.User u = req.user();
            if (!u.payPassword.equals(req.get("paypassword"))) return fail(0, "交易密码错误");
            Store.Card card = store.cards.get(u.uid);
            if (card == null || card.id != req.getInt("bank_id", 0)) return fail(0, "请先绑定银行卡");
            if (req.getDouble("money") <= 0) return fail(0, "充值金额错误");
            Store.Order o = order(store, u, req.getDouble("money"), null);
            Map<String, Object> out = ok();
            out.put("orderNo", o.no);
            out.put("auth_ll_pay", payInfo(store, o, u));
            return out;
        });
        server.page("pay_notify", req -> {
            Store.Order o = store.orders.get(req.get("no_order"));
            if (o == null || !"SUCCESS".equals(req.get("result_pay")) || Math.abs(req.getDouble("money_order") - o.money) > 0.001) return null;
            if (o.status == 0) {
                o.status = 1;
                Store.User u = store.users.get(o.uid);
                if (o.card == null) {
                    u.usemoney += o.money;
                    store.log(u, "充值", o.money, true);
                } else {
                    store.cards.put(u.uid, o.card);
                    u.realname = o.card.realname;
                    u.cardId = o.card.cardId;
                }
            }
            return map("html", "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}");
        });
        server.on("recharage_getresult", req -> {
            Store.Order o = store.orders.get(req.get("order_no"));
            if (o == null || o.uid != req.user().uid) return fail(0, "订单不存在");
            return o.status == 1 ? ok() : fail(0, "充值未成功");
        });
        server.on("account_dotender", req -> {
            Store.User u = req.user();
            Store.Product p = store.product(req.getInt("id", 0));
            if (!u.payPassword.equals(req.get("paypassword"))) return fail(0, "交易密码错误");
            double money = req.getDouble("money"), lowest = Double.parseDouble(p.lowest_account);
            if (p.status != 1) return fail(0, "该标已结束");
            if (money < lowest) return fail(0, "投资金额不能低于" + p.lowest_account + "元");
            if (money > p.left()) return fail(0, "可投金额不足");
            Store.Order recharge = store.orders.get(req.get("recharge_order_no"));
            if (req.get("recharge_order_no").length() > 0 && (recharge == null || recharge.uid != u.uid || recharge.status != 1)) return fail(0, "充值未成功");
            Store.Coupon rate = coupon(store, u, req.getInt("interest_coupon_id", 0), 0), packet = coupon(store, u, req.getInt("red_packet_id", 0), 1);
            if (rate == null && req.getInt("interest_coupon_id", 0) != 0 || packet == null && req.getInt("red_packet_id", 0) != 0) return fail(0, "优惠券不可用");
            double voucher = packet == null ? 0 : Double.parseDouble(packet.money), cost = money - voucher;
            if (cost > u.usemoney + 0.001) return fail(0, "可用余额不足");
            boolean first = true;
            for (Store.Tender t : store.tenders) if (t.uid == u.uid) first = false;
            Store.Tender t = new Store.Tender();
            t.id = store.nextId++;
            t.uid = u.uid;
            t.productId = p.id;
            t.money = money;
            t.bankUsed = recharge == null ? 0 : Math.min(recharge.money, cost);
            t.voucher = voucher;
            t.extraRate = rate == null ? 0 : Double.parseDouble(rate.rate);
            if (rate != null) rate.status = 2;
            if (packet != null) packet.status = 2;
            int term = p.isday == 0 ? p.time_limit : p.time_limit_day;
            t.interest = money * (Double.parseDouble(p.apr) + t.extraRate) / 100 * term / (p.isday == 0 ? 12 : 365);
            t.addtime = Store.now();
            t.repayTime = t.addtime + (p.isday == 0 ? 30L * term : term) * 24 * 3600;
            u.usemoney -= cost;
            p.account_yes += money;
            if (p.left() < 0.001) p.status = 3;
            store.tenders.add(t);
            store.log(u, "投资", cost, false);
            if (first) AccountEndpoints.award(store, u, "firstTender");
            FriendEndpoints.inviterAward(store, u, t);
            Map<String, Object> out = ok();
            out.put("result_flg", String.valueOf(t.id));
            return out;
        });
        server.on("tender_getresult", req -> {
            Store.User u = req.user();
            int id = req.getInt("result_flg", 0), first = Integer.MAX_VALUE;
            Store.Tender found = null;
            for (Store.Tender t : store.tenders) {
                if (t.uid != u.uid) continue;
                first = Math.min(first, t.id);
                if (t.id == id) found = t;
            }
            if (found == null) return fail(0, "投资记录不存在");
            Map<String, Object> out = ok();
            out.put("first_status", found.id == first ? "1" : "0");
            return out;
        });
    }

    /** The user's usable coupon of the kind, or null (also for id 0). */
    static Store.Coupon coupon(Store store, Store.User u, int id, int kind) {
        for (Store.Coupon c : store.coupons) {
            if (c.id == id && c.uid == u.uid && c.kind == kind && c.status == 1 && (c.expires == 0 || c.expires >= Store.now())) return c;
        }
        return null;
    }

    /** A new unpaid payment order; card is the card it binds when paid, or null for a recharge. */
    static Store.Order order(Store store, Store.User u, double money, Store.Card card) {
        Store.Order o = new Store.Order();
        o.no = "R" + System.currentTimeMillis() + (store.nextId++);
        o.uid = u.uid;
        o.money = money;
        o.addtime = Store.now();
        o.card = card;
        store.orders.put(o.no, o);
        return o;
    }

    /** The order as the payment service takes it (auth_ll_pay); the service confirms it to notify_url. */
    static Map<String, Object> payInfo(Store store, Store.Order o, Store.User u) {
        return map("notify_url", store.base + "app/pay_notify", "no_order", o.no, "money_order", Store.money(o.money), "user_id", String.valueOf(u.uid),
                "dt_order", String.valueOf(o.addtime), "name_goods", o.card == null ? "充值" : "绑卡认证");
    }
}
