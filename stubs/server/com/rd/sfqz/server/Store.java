// Part of the replacement of the platform's server, which can't be had (stubs/server).
package com.rd.sfqz.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server replacement's in-memory state: users, tokens, SMS codes and the money they move,
 * with the catalogue (products, notices, banners, areas, banks, the cash rule) read from
 * stubs/server/catalogue.json.
 */
public class Store {

    public static class User {
        public int uid;
        public String phone, password, payPassword, realname = "", cardId = "", headImg = "";
        public int inviterUid;
        public double usemoney, frozen;
        public long addtime;
    }

    public static class Token {
        public int uid;
        public String oauth, refresh;
        public long expiresAt;
    }

    /** A movement of money, as the account log shows it (plus_minus 1 = in, 2 = out). */
    public static class Log {
        public int uid, plus_minus;
        public String type;
        public double money;
        public long addtime;
    }

    /** A product on sale; account_yes grows with each tender. */
    public static class Product {
        public int id, isday, time_limit, time_limit_day, time_limit_type, recommend_status, status = 1;
        public String title, apr, lowest_account, content;
        public double account, account_yes;

        public double left() {
            return account - account_yes;
        }
    }

    /** One tender of a user in a product; interest is what it earns to its due date. */
    public static class Tender {
        public int id, uid, productId, status;
        public double money, bankUsed, voucher, extraRate, interest;
        public long addtime, repayTime;
    }

    /** An interest coupon (kind 0, rate) or a red packet (kind 1, money); status 1 usable, 2 used, 3 expired. */
    public static class Coupon {
        public int id, uid, kind, status = 1;
        public String rate = "", money = "";
        public long expires, addtime;
    }

    /** A bound bank card (one per user). */
    public static class Card {
        public int id, uid;
        public String bankName, account, realname, cardId;
    }

    /** A payment order: a recharge, or the small payment that binds a card; status 1 when paid. */
    public static class Order {
        public String no;
        public int uid, status;
        public double money;
        public long addtime;
        public Card card;
    }

    /** A withdrawal; status 0 in review, 1 paid out, 2 failed, 3 cancelled. */
    public static class Cash {
        public int id, uid, status;
        public double total;
        public String bankName, bankAccount;
        public long addtime;
    }

    /** Money one user earned through another (an invitee's tender) or an occasion. */
    public static class Award {
        public int uid, fromUid;
        public double money;
        public String content;
        public long addtime;
    }

    /** Sent SMS codes, by phone: the server stands in for the SMS gateway. */
    public static final Map<String, String> SMS = new ConcurrentHashMap<>();

    public final String base;
    public final JsonObject catalogue;
    public final Map<Integer, User> users = new HashMap<>();
    public final Map<String, Token> tokens = new HashMap<>();
    public final Map<String, Token> refreshTokens = new HashMap<>();
    public final List<Log> logs = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Tender> tenders = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final Map<Integer, Card> cards = new HashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    public final List<Cash> cashes = new ArrayList<>();
    public final List<Award> awards = new ArrayList<>();
    /** What each occasion gave each user, by uid + ":" + occasion, as award_type answers it. */
    public final Map<String, Map<String, Object>> given = new HashMap<>();
    public final List<String> feedback = new ArrayList<>();
    public int nextId = 1;
    /** How long a new oauth token lives; tests may shorten it. */
    public long tokenLifetimeMs = 2 * 3600 * 1000L;
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 1000;

    Store(String base) throws Exception {
        this.base = base;
        catalogue = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/catalogue.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        for (Product p : new Gson().fromJson(catalogue.get("products"), Product[].class)) products.add(p);
    }

    public Product product(int id) {
        for (Product p : products) if (p.id == id) return p;
        throw new PlatformServer.Reply(0, "标不存在");
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User addUser(String phone, String password, int inviterUid) {
        User u = new User();
        u.uid = ++nextUid;
        u.phone = phone;
        u.password = password;
        u.payPassword = password;
        u.inviterUid = inviterUid;
        u.addtime = now();
        users.put(u.uid, u);
        return u;
    }

    /** A new token pair for the user, as OauthTokenVo's information reads it. */
    public Map<String, Object> issueToken(User u) {
        Token t = new Token();
        t.uid = u.uid;
        t.oauth = PlatformServer.md5("oauth" + random.nextLong());
        t.refresh = PlatformServer.md5("refresh" + random.nextLong());
        t.expiresAt = System.currentTimeMillis() + tokenLifetimeMs;
        tokens.put(t.oauth, t);
        refreshTokens.put(t.refresh, t);
        return PlatformServer.map("uid", u.uid, "oauth_token", t.oauth, "refresh_token", t.refresh, "expires_in", String.valueOf(tokenLifetimeMs / 1000));
    }

    /** The user of an oauth token: res_code 4 when unknown, 3 when expired. */
    public User userOf(String oauthToken) {
        Token t = tokens.get(oauthToken);
        if (t == null) throw new PlatformServer.Reply(4, "请重新登录");
        if (t.expiresAt < System.currentTimeMillis()) throw new PlatformServer.Reply(3, "token过期");
        return users.get(t.uid);
    }

    /** Ends a token's life now, as time would. */
    public void expire(String oauthToken) {
        tokens.get(oauthToken).expiresAt = 0;
    }

    /** A new random 6-digit code for the phone, "sent" by printing it. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        SMS.put(type + ":" + phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    public boolean checkCode(String phone, String type, String code) {
        return code != null && code.length() > 0 && code.equals(SMS.get(type + ":" + phone));
    }

    public void log(User u, String type, double money, boolean in) {
        Log l = new Log();
        l.uid = u.uid;
        l.type = type;
        l.money = money;
        l.plus_minus = in ? 1 : 2;
        l.addtime = now();
        logs.add(0, l);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String money(double value) {
        return String.format("%.2f", value);
    }
}
