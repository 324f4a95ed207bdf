// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.rd.sfqz.server.PlatformServer.map;

/** More tab: system notices (newest first, paged) and their pages, and the users' feedback. */
class MoreEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("notice", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : store.catalogue.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                list.add(0, map("id", n.get("id").getAsInt(), "title", n.get("title").getAsString(), "addtime", n.get("addtime").getAsString()));
            }
            return PlatformServer.page(req, list);
        });
        server.page("notice_detail", req -> {
            for (JsonElement e : store.catalogue.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsString().equals(req.get("id"))) {
                    return PlatformServer.html(n.get("title").getAsString(), "<p>" + n.get("content").getAsString() + "</p>");
                }
            }
            return null;
        });
        server.on("account_feedback", req -> {
            Store.User u = req.user();
            if (req.get("content").trim().isEmpty()) return PlatformServer.fail(0, "请输入反馈内容");
            store.feedback.add(u.uid + ":" + req.get("content"));
            return PlatformServer.ok();
        });
    }
}
