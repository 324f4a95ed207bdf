/*
 * Static helpers with no state of their own: null and empty checks, input checks by regular
 * expression, display formatting of money, rates and server timestamps, the MD5 request signature
 * and simple-interest estimates. Most formatters never throw; they fall back to the raw text, an
 * empty string or "0.00", so views can pass server fields straight in. Many methods only delegate
 * to one base method (isPhone, mask, formatMoney, calculateInterest), so changing a base method
 * changes every method that forwards to it.
 */
package com.rd.sfqz.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.rd.sfqz.model.OauthTokenVo;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工具类: checks, formats and the request signature.
 * Server times are Unix seconds as text: formatTime gives "yyyy-MM-dd HH:mm", formatDate
 * "yyyy-MM-dd"; text that is not a number is shown as it is. Amounts show two decimals.
 */
public class AppUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return isNotEmpty(list);
    }

    /** Non-null text with something besides blanks. */
    public static boolean hasText(String s) {
        // trim drops every character up to and including space, so text made only of spaces or
        // tabs counts as empty here, while isNotEmpty would accept it.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    /** Set: non-null, and not 0 when a number. */
    public static boolean isValid(Object o) {
        // Integer 0, 0L and 0.0 all count as unset, but the string "0" is not a Number and counts
        // as set.
        return o != null && !(o instanceof Number && ((Number) o).doubleValue() == 0);
    }

    public static boolean isLogin(OauthTokenVo token) {
        return token != null;
    }

    public static boolean hasUserInfo(OauthTokenVo token) {
        return token != null;
    }

    public static boolean hasKey(JSONObject json, String key) {
        return json != null && json.has(key);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void showToast(Context context, int duration, String text) {
        Toast.makeText(context, text, duration).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network still connecting all give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers never get null: a failed lookup of the app's own package gives an empty
            // string.
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive sizes: 10 dp at
        // density 1.5 is 15.0 + 0.5, giving 15; at density 1.33 it is 13.3 + 0.5 = 13.8, giving
        // 13.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 签名: lowercase hex MD5 of the UTF-8 text appkey + ts + oauth token ("" when null). */
    public static String getSign(long ts, String oauthToken) {
        try {
            // The order of the parts is what the signature depends on: app key, then ts in
            // decimal, then the token. A signed-out call therefore signs the key and ts alone.
            byte[] digest = MessageDigest.getInstance("MD5").digest(("YOUR_APP_KEY" + ts + (oauthToken == null ? "" : oauthToken)).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0..255, so every byte gives
                // exactly two hex digits and the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A failed digest lookup or encoding surfaces as an unchecked exception, so a request
            // is never sent without a signature.
            throw new IllegalStateException(e);
        }
    }

    // ---- 校验 ----

    /** 11 digits starting with 1. */
    public static boolean isPhone(String s) {
        // matches() needs the whole string to match, so spaces, a +86 prefix or a twelfth digit
        // all fail.
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isPhoneNumber(String s) {
        return isPhone(s);
    }

    /** The referee is given by phone number. */
    public static boolean isValidReferee(String s) {
        return isPhone(s);
    }

    /** 8 to 16 letters or digits. */
    public static boolean isPassword(String s) {
        // Only ASCII letters and digits; any symbol, space or other letter fails, as do 7 or 17
        // characters.
        return s != null && s.matches("[A-Za-z0-9]{8,16}");
    }

    public static boolean isValidPassword(String s) {
        return isPassword(s);
    }

    /** 16 to 19 digits passing the Luhn check. */
    public static boolean isValidBankCard(String s) {
        // Spaces or dashes in the number fail here, before the checksum runs.
        if (s == null || !s.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < s.length(); i++) {
            // Digits are read from the rightmost one (i = 0), so every second digit counted from
            // the right is doubled, whatever the length.
            int d = s.charAt(s.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                // Subtracting 9 equals adding the two digits of the double: 7 doubles to 14 and
                // counts 5. Example: 4111111111111111 has eight undoubled digits worth 8, seven
                // doubled 1s worth 14 and a doubled 4 worth 8; 30 % 10 is 0, so it passes.
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** A plain non-negative number such as "12" or "12.5". */
    public static boolean isAmount(String s) {
        // No sign, separator or bare point is accepted: "-1", "1,000", "12." and ".5" all fail.
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }

    // ---- 格式 ----

    public static String toDisplayString(String s) {
        return s == null ? "" : s;
    }

    public static String toText(String s) {
        return toDisplayString(s);
    }

    /** Hides the characters from start to end, e.g. 13812345678 gives 138****5678. */
    public static String mask(String s, int start, int end) {
        // Text shorter than end comes back unmasked, and null becomes an empty string. start must
        // not be negative, and a start at or past end masks nothing.
        if (s == null || s.length() < end) {
            return toDisplayString(s);
        }
        StringBuilder sb = new StringBuilder(s);
        for (int i = start; i < end; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    public static String maskPhone(String s, int start, int end) {
        return mask(s, start, end);
    }

    public static String hidePart(String s, int start, int end) {
        return mask(s, start, end);
    }

    public static String formatMoney(double money) {
        // Locale.US keeps the decimal mark a point whatever the device language, e.g. 12.5 gives
        // "12.50".
        return String.format(Locale.US, "%.2f", money);
    }

    /** Two decimals; empty gives "0.00", text that is not a number is shown as it is. */
    public static String formatMoney(String money) {
        try {
            // parseDouble also throws on null, so null and empty text both reach the "0.00"
            // fallback below.
            return formatMoney(Double.parseDouble(money));
        } catch (Exception e) {
            return isNotEmpty(money) ? money : "0.00";
        }
    }

    public static String formatMoney(Context context, String money) {
        return formatMoney(money);
    }

    public static String formatAmount(String amount) {
        return formatMoney(amount);
    }

    public static String formatRate(String rate) {
        return formatMoney(rate);
    }

    public static String formatApr(String apr) {
        return formatMoney(apr);
    }

    public static String formatOther(String other) {
        return formatMoney(other);
    }

    /** A number gets two decimals, other text is shown as it is. */
    public static String formatValue(String value) {
        // Unlike formatMoney, null or empty text gives an empty string rather than "0.00".
        return isNotEmpty(value) ? formatMoney(value) : "";
    }

    /**
     * The whole-number digits of value, left-padded with '0' to width, e.g. ("12345.67", 7) gives
     * "0012345". A longer number keeps all its digits, so its length no longer matches width.
     */
    public static char[] formatDigits(String value, int width) {
        // The first branch of the pattern deletes from the first point to the end, the second
        // every other non-digit, so "1,234.5" keeps "1234" and a minus sign is lost.
        StringBuilder sb = new StringBuilder(value == null ? "" : value.replaceAll("\\..*|\\D", ""));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString().toCharArray();
    }

    private static String formatSeconds(String seconds, String pattern) {
        try {
            // Seconds are scaled to milliseconds and shown in the device's default time zone.
            // Null, blank or non-numeric input throws into the catch and comes back as given, with
            // null as an empty string.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (Exception e) {
            return toDisplayString(seconds);
        }
    }

    public static String formatTime(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    /** "yyyy-MM-dd" gives "MM-dd". */
    public static String formatShortDate(String date) {
        // Takes characters 5 to 9, the part after "yyyy-"; text shorter than 10 characters is
        // returned as it is.
        return date != null && date.length() >= 10 ? date.substring(5, 10) : toDisplayString(date);
    }

    /** The last 7 days as "MM-dd", oldest first, today last. */
    public static String[] defaultDateLabels() {
        String[] labels = new String[7];
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("MM-dd", Locale.CHINA);
        // Filling from index 6 down while stepping the calendar back one day each time puts today
        // at 6 and six days ago at 0.
        for (int i = 6; i >= 0; i--) {
            labels[i] = f.format(c.getTime());
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return labels;
    }

    // ---- 收益 ----

    /**
     * Simple interest in yuan, two decimals: amount * apr% * months / 12, or days / 365 when
     * isMonth is false. Input that is not a number gives "0.00".
     */
    public static String calculateInterest(String amount, String apr, String timeLimit, boolean isMonth) {
        try {
            // Example: amount 10000, apr 12 and timeLimit 3 in months give 10000 * 0.12 * 3 / 12 =
            // "300.00"; timeLimit 30 in days gives 36000 / 365 = "98.63". Null or non-numeric text
            // makes parseDouble throw, which leads to the fallback.
            double interest = Double.parseDouble(amount) * Double.parseDouble(apr) / 100 * Double.parseDouble(timeLimit) / (isMonth ? 12 : 365);
            return formatMoney(interest);
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String calculateIncome(String amount, String apr, String timeLimit, boolean isMonth) {
        return calculateInterest(amount, apr, timeLimit, isMonth);
    }

    public static String calculateProfit(String amount, String apr, String timeLimit, boolean isMonth) {
        return calculateInterest(amount, apr, timeLimit, isMonth);
    }
}
