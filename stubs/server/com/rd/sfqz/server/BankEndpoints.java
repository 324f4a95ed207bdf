// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rd.sfqz.server.PlatformServer.fail;
import static com.rd.sfqz.server.PlatformServer.map;
import static com.rd.sfqz.server.PlatformServer.ok;

/** Bank cards, their limits, areas, the cash rule and withdrawals. */
class BankEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("bank", req -> {
            Store.Card c = store.cards.get(req.user().uid);
            Map<String, Object> out = ok();
            // No card: no information_list, as the app's listeners take it.
            if (c != null) out.put("information_list", List.of(map("id", c.id, "bank_name", c.bankName, "bank_account", c.account)));
            return out;
        });
        server.on("draw_bank", req -> {
            req.user();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : store.catalogue.getAsJsonArray("banks")) list.add(map("id", e.getAsJsonObject().get("id").getAsString(), "name", e.getAsJsonObject().get("name").getAsString()));
            Map<String, Object> out = ok();
            out.put("information_list", list);
            return out;
        });
        server.on("bank_banklimit", req -> {
            req.user();
            JsonObject b = bank(store, req.get("draw_bank_id"));
            if (b == null) return fail(0, "银行不存在");
            return ok(map("bank_name", b.get("name").getAsString(), "day_amt", b.get("day_amt").getAsString(),
                    "single_amt", b.get("single_amt").getAsString(), "month_amt", b.get("month_amt").getAsString()));
        });
        // The limits page (in place of the catalogue page of the same name): its text and a table of the banks.
        server.page("bank_limit", req -> {
            StringBuilder rows = new StringBuilder("<table><tr><th>银行</th><th>单笔</th><th>单日</th><th>单月</th></tr>");
            for (JsonElement e : store.catalogue.getAsJsonArray("banks")) {
                JsonObject b = e.getAsJsonObject();
                rows.append("<tr><td>").append(b.get("name").getAsString()).append("</td><td>").append(b.get("single_amt").getAsString())
                        .append("</td><td>").append(b.get("day_amt").getAsString()).append("</td><td>").append(b.get("month_amt").getAsString()).append("</td></tr>");
            }
            JsonArray page = store.catalogue.getAsJsonObject("pages").getAsJsonArray("bank_limit");
            return PlatformServer.html(page.get(0).getAsString(), "<p>" + page.get(1).getAsString() + "</p>" + rows + "</table>");
        });
        server.on("add_bank", req -> {
            Store.User u = req.user();
            JsonObject b = bank(store, req.get("bank_code"));
            if (b == null) return fail(0, "请选择开户银行");
            if (store.cards.containsKey(u.uid)) return fail(0, "已绑定银行卡");
            if (!req.get("bank_account").matches("\\d{16,19}")) return fail(0, "银行卡号错误");
            if (!req.get("card_id").matches("\\d{17}[\\dXx]")) return fail(0, "身份证号错误");
            if (u.realname.length() > 0 && !u.realname.equals(req.get("realname"))) return fail(0, "开户名与实名信息不一致");
            Store.Card c = new Store.Card();
            c.id = store.nextId++;
            c.uid = u.uid;
            c.bankName = b.get("name").getAsString();
            c.account = req.get("bank_account");
            c.realname = req.get("realname");
            c.cardId = req.get("card_id").toUpperCase();
            Store.Order o = InvestEndpoints.order(store, u, 0.01, c);
            Map<String, Object> pay = InvestEndpoints.payInfo(store, o, u);
            pay.put("acct_name", c.realname);
            pay.put("id_no", c.cardId);
            pay.put("card_no", c.account);
            Map<String, Object> out = ok();
            out.put("auth_ll_pay", pay);
            return out;
        });
        server.on("area", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : store.catalogue.getAsJsonArray("provinces")) {
                JsonObject p = e.getAsJsonObject();
                if ("p".equals(req.get("type"))) list.add(map("id", p.get("id").getAsString(), "name", p.get("name").getAsString()));
                else if (p.get("id").getAsString().equals(req.get("id"))) {
                    for (JsonElement c : p.getAsJsonArray("cities")) list.add(map("id", c.getAsJsonObject().get("id").getAsString(), "name", c.getAsJsonObject().get("name").getAsString()));
                }
            }
            Map<String, Object> out = ok();
            out.put("information_list", list);
            return out;
        });
        server.on("rule_business", req -> {
            req.user();
            JsonObject r = store.catalogue.getAsJsonObject("cash_rule");
            return ok(map("lowest_cash", r.get("lowest").getAsString(), "most_cash", r.get("most").getAsString()));
        });
        server.on("account_docash", req -> {
            Store.User u = req.user();
            Store.Card c = store.cards.get(u.uid);
            JsonObject r = store.catalogue.getAsJsonObject("cash_rule");
            double money = req.getDouble("money");
            if (c == null || c.id != req.getInt("bank_id", 0)) return fail(0, "请先绑定银行卡");
            if (req.get("pro_code").isEmpty() || req.get("city_code").isEmpty()) return fail(0, "请选择开户地区");
            if (!u.payPassword.equals(req.get("paypassword"))) return fail(0, "交易密码错误");
            if (money < r.get("lowest").getAsDouble() || money > r.get("most").getAsDouble()) return fail(0, "提现金额超出限额");
            if (money > u.usemoney + 0.001) return fail(0, "可用余额不足");
            Store.Cash cash = new Store.Cash();
            cash.id = store.nextId++;
            cash.uid = u.uid;
            cash.total = money;
            cash.bankName = c.bankName;
            cash.bankAccount = c.account;
            cash.addtime = Store.now();
            store.cashes.add(0, cash);
            u.usemoney -= money;
            store.log(u, "提现", money, false);
            return ok();
        });
        server.on("account_unbind_bank", req -> {
            Store.User u = req.user();
            if (!u.payPassword.equals(req.get("paypassword"))) return fail(0, "交易密码错误");
            if (store.cards.remove(u.uid) == null) return fail(0, "未绑定银行卡");
            return ok();
        });
    }

    /** The catalogue bank of a draw bank id. */
    static JsonObject bank(Store store, String id) {
        for (JsonElement e : store.catalogue.getAsJsonArray("banks")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }
}
