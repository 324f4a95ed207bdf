// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import static com.rd.sfqz.server.PlatformServer.fail;
import static com.rd.sfqz.server.PlatformServer.map;
import static com.rd.sfqz.server.PlatformServer.ok;

/** Sign-in and sign-up: login, token refresh, phone check, SMS codes, register, password reset. */
class UserEndpoints {

    static void register(PlatformServer server) {
        Store store = server.store;
        server.on("oauth_token", req -> {
            Store.User u = store.userByPhone(req.get("phone"));
            if (u == null || !u.password.equals(req.get("password"))) return fail(0, "手机号或密码错误");
            return ok(store.issueToken(u));
        });
        server.on("refresh_token", req -> {
            Store.Token t = store.refreshTokens.get(req.get("refresh_token"));
            if (t == null) return fail(4, "请重新登录");
            store.tokens.remove(t.oauth);
            return ok(store.issueToken(store.users.get(t.uid)));
        });
        server.on("user_router", req -> {
            String phone = req.get("phone");
            if ("exist".equals(req.get("method"))) {
                if (store.userByPhone(phone) != null) {
                    return map("res_code", 1, "sub_res_code", "10011", "res_msg", "该手机号已注册");
                }
                return map("res_code", 1, "sub_res_code", "10012", "res_msg", "该手机号可以注册");
            }
            if (!"register".equals(req.get("method"))) return fail(0, "未知的操作");
            if (store.userByPhone(phone) != null) return fail(0, "该手机号已注册");
            if (!store.checkCode(phone, "register", req.get("phone_code"))) return fail(0, "验证码错误");
            int inviterUid = 0;
            if (req.get("inviter").length() > 0) {
                Store.User inviter = store.userByPhone(req.get("inviter"));
                if (inviter == null) return fail(0, "推荐人不存在");
                inviterUid = inviter.uid;
            }
            Store.User u = store.addUser(phone, req.get("password"), inviterUid);
            AccountEndpoints.award(store, u, "register");
            return ok(store.issueToken(u));
        });
        server.on("get_code", req -> {
            String phone = req.get("phone"), type = req.get("type");
            if ("send".equals(req.get("method"))) {
                if ("userpwd".equals(type) && store.userByPhone(phone) == null) return fail(0, "该手机号未注册");
                store.sendCode(phone, type);
                return ok();
            }
            return store.checkCode(phone, type, req.get("phone_code")) ? ok() : fail(0, "验证码错误");
        });
        server.on("pwd_reset", req -> {
            Store.User u = store.userByPhone(req.get("phone"));
            if (u == null || !store.checkCode(u.phone, "userpwd", req.get("phone_code"))) return fail(0, "验证码错误");
            if (!req.get("newpswd").equals(req.get("conf_pwd"))) return fail(0, "两次密码不一致");
            u.password = req.get("newpswd");
            Store.SMS.remove("userpwd:" + u.phone);
            return ok();
        });
    }
}
