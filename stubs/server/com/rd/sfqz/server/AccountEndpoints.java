// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.rd.sfqz.server.PlatformServer.fail;
import static com.rd.sfqz.server.PlatformServer.map;
import static com.rd.sfqz.server.PlatformServer.ok;

/** Account: summary, user detail, head picture, passwords, awards. */
class AccountEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        Map<Integer, byte[]> pictures = new HashMap<>();
        // Income: interest of repaid tenders and awards; total: balance, frozen money and what the open tenders will pay back.
        server.on("acount", req -> {
            Store.User u = req.user();
            double income = 0, total = u.usemoney + u.frozen;
            for (Store.Tender t : store.tenders) {
                if (t.uid != u.uid) continue;
                if (t.status == 0) total += t.money + t.interest;
                else income += t.interest;
            }
            for (Store.Award a : store.awards) if (a.uid == u.uid) income += a.money;
            return ok(map("header_img_url", u.headImg, "phone", u.phone, "acc_interest", Store.money(income),
                    "acc_total", Store.money(total), "acc_usemoney", Store.money(u.usemoney)));
        });
        // The real name and ID card are those of the card the user bound.
        server.on("user_detail", req -> {
            Store.User u = req.user();
            return ok(map("real_status", u.realname.isEmpty() ? 0 : 1, "realname", u.realname, "card_id", u.cardId,
                    "invite_url", "app/together?inviter=" + u.phone));
        });
        server.on("account_upload_image", req -> {
            Store.User u = req.user();
            byte[] photo = req.files.get("photo");
            if (photo == null || ImageIO.read(new ByteArrayInputStream(photo)) == null) return fail(0, "请上传图片");
            pictures.put(u.uid, photo);
            u.headImg = store.base + "app/head_img?uid=" + u.uid + "&v=" + store.nextId++;
            return ok();
        });
        server.page("head_img", req -> pictures.containsKey(req.getInt("uid", 0)) ? map("png", pictures.get(req.getInt("uid", 0))) : null);
        server.on("pwd_update", req -> {
            Store.User u = req.user();
            if (!u.password.equals(req.get("old_password"))) return fail(0, "原密码错误");
            if (req.get("new_password").isEmpty()) return fail(0, "请输入新密码");
            u.password = req.get("new_password");
            return ok();
        });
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
            c.addtime = Store.now();
            c.expires = c.addtime + 30 * 24 * 3600;
            store.coupons.add(c);
        }
        store.given.put(u.uid + ":" + occasion, map("red_packet_money", money, "interest_coupon_rate", rate));
    }
}
