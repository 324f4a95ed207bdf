/*
 * Holds the helpers that all tests share. Every helper reaches the server through server(), which
 * calls PlatformServer.start(). The server's Store is mutable state that tests share, and the
 * helpers lock on the store object whenever they read or change it from the test thread. Users get
 * unique phone numbers from a counter seeded by the clock; they are added straight to the store or
 * registered over HTTP, and are signed in by giving BaseApplication a token the server issued.
 * waitUntil is how tests let the main looper and the network replies move forward.
 */
package com.rd.sfqz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.server.PlatformServer;
import com.rd.sfqz.server.Store;

import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The tests' one shared helper: the server replacement, fresh users, and waiting for answers. */
public final class TestSupport {
    /**
     * Seeded from the clock's last six digits so numbers differ between runs; for example, a seed
     * of 123456 gives "13900123457" on the next call.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    private TestSupport() {
    }

    public static PlatformServer server() {
        return PlatformServer.start();
    }

    public static Store store() {
        return server().store;
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        // incrementAndGet keeps numbers distinct across threads, and the modulo wraps the eight
        // digits back to zero after 99999999.
        return "139" + String.format("%08d", COUNTER.incrementAndGet() % 100000000);
    }

    /** A new user on the server, with password "abc12345" (also the pay password). */
    public static Store.User newUser() {
        // Locks the store object, as every store access in the tests does.
        synchronized (store()) {
            return store().addUser(newPhone(), "abc12345", 0);
        }
    }

    /** Registers a new user through the server's get_code and user_router, as the register screen does; inviterPhone "" for none. */
    public static Store.User register(String inviterPhone) throws Exception {
        String phone = newPhone();
        // get_code leaves the SMS code in Store.SMS under "register:" plus the phone, and the
        // register call reads it back, so the two posts must run in this order.
        post("get_code", "", "phone", phone, "type", "register", "method", "send");
        post("user_router", "", "method", "register", "phone", phone, "password", "abc12345", "phone_code", Store.SMS.get("register:" + phone), "inviter", inviterPhone);
        return store().userByPhone(phone);
    }

    /** A signed form with the oauth token ("" for none) to the endpoint "app/" + name, as the app sends it; the JSON reply. */
    public static String post(String name, String token, String... kv) throws Exception {
        long ts = System.currentTimeMillis() / 1000;
        // The signature covers the timestamp in seconds and the token; only the kv values below
        // are URL-encoded.
        StringBuilder form = new StringBuilder("appkey=" + PlatformServer.APP_KEY + "&ts=" + ts + "&signa=" + PlatformServer.sign("" + ts, token) + "&oauth_token=" + token);
        // kv alternates names and values; with an odd count, reading the last value throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server().base + "app/" + name).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // Reading the reply sends the form; an HTTP error status makes getInputStream throw
        // IOException.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Signs the user in as a login would: the app holds a fresh token of the server's. */
    public static OauthTokenVo signIn(BaseApplication app, Store.User user) {
        Gson gson = new Gson();
        OauthTokenVo token;
        synchronized (store()) {
            // The ok() reply is turned into JSON and parsed back, so the token object has the
            // shape the app gets from a real login.
            token = gson.fromJson(gson.toJson(PlatformServer.ok(store().issueToken(user))), OauthTokenVo.class);
        }
        app.setOauthToken(token);
        return token;
    }

    /** Idles the main looper, with short sleeps for the network, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10000 ms of real time; each pass idles the looper, checks the condition,
        // then sleeps 20 ms so network threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked after the condition, so a condition that holds on the last
            // pass still succeeds.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts, resumes and shows the activity of an Intent, as the host would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Called only to start the server before the activity's onCreate can send requests.
        server();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
