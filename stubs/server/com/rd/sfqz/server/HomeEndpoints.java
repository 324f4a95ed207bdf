// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.rd.sfqz.server.PlatformServer.map;

/** Home page: banners and their pictures, platform totals, product lists, the share text, the plain pages. */
class HomeEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("home_image", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : store.catalogue.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                list.add(map("id", b.get("id").getAsInt(), "img_url", store.base + "app/banner_img?id=" + b.get("id").getAsInt(),
                        "click_url", store.base + b.get("click_url").getAsString()));
            }
            Map<String, Object> out = PlatformServer.ok();
            out.put("information_list", list);
            return out;
        });
        server.on("home", req -> {
            double tender = 0, collection = 0;
            for (Store.Tender t : store.tenders) {
                tender += t.money;
                if (t.status == 0) collection += t.money + t.interest;
            }
            return PlatformServer.ok(map("all_tender", String.valueOf(Math.round(tender)), "all_collection", String.valueOf(Math.round(collection))));
        });
        server.on("borrow", req -> {
            List<Object> list = new ArrayList<>();
            int limitType = req.getInt("time_limit_type", 0);
            boolean recommend = req.getInt("recommend_status", 0) == 1;
            for (Store.Product p : store.products) {
                if ((limitType == 0 || p.time_limit_type == limitType) && (!recommend || p.recommend_status == 1)) {
                    list.add(map("id", p.id, "title", p.title, "apr", p.apr, "status", p.status, "isday", p.isday, "time_limit", p.time_limit,
                            "time_limit_day", p.time_limit_day, "recommend_status", p.recommend_status, "other", Store.money(p.left()),
                            "lowest_account", p.lowest_account, "account", Store.money(p.account)));
                }
            }
            return PlatformServer.page(req, list);
        });
        server.on("app_share", req -> {
            JsonObject share = store.catalogue.getAsJsonObject("share");
            String url = share.get("share_url").getAsString();
            if (req.get("oauth_token").length() > 0) url += "?inviter=" + req.user().phone;
            return PlatformServer.ok(map("title", share.get("title").getAsString(), "content", share.get("content").getAsString(), "share_url", url));
        });
        server.page("banner_img", req -> {
            for (JsonElement e : store.catalogue.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("id").getAsString().equals(req.get("id"))) return map("png", png(Color.decode(b.get("color").getAsString()), 640, 320));
            }
            return null;
        });
        for (Map.Entry<String, JsonElement> e : store.catalogue.getAsJsonObject("pages").entrySet()) {
            server.page(e.getKey(), req -> PlatformServer.html(e.getValue().getAsJsonArray().get(0).getAsString(),
                    "<p>" + e.getValue().getAsJsonArray().get(1).getAsString() + "</p>"));
        }
    }

    /** A picture of one colour. */
    static byte[] png(Color color, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
