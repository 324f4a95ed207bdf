/*
 * Process-wide constants and mutable state read across the app. The endpoint strings are joined
 * from URL once, at class load. The prefs and extra keys tie LockSetupActivity, LockActivity and
 * the lock countdown together. The resource arrays and bank maps turn server codes and names into
 * drawables, colours and strings.
 */
package com.rd.sfqz.model;

import com.rd.sfqz.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局常量与状态: server addresses, prefs and extra keys, shared flags and resource tables.
 */
public class BaseVo {
    /** Server base address, from the setting sfqz.server; it ends with "/". */
    public static final String URL = System.getProperty("sfqz.server", "http://127.0.0.1:8086/");
    /**
     * Each endpoint is URL plus a path, fixed when BaseVo loads. Setting sfqz.server later changes
     * nothing, and a base without a trailing "/" would run straight into "app/".
     */
    public static final String URL_ACCOOUNT_INTEREST = URL + "app/accoount_interest";
    public static final String URL_ACCOUNT_CASH = URL + "app/account_cash";
    public static final String URL_ACCOUNT_DOCASH = URL + "app/account_docash";
    public static final String URL_ACCOUNT_DORECHARAGE = URL + "app/account_dorecharage";
    public static final String URL_ACCOUNT_DOTENDER = URL + "app/account_dotender";
    public static final String URL_ACCOUNT_FEEDBACK = URL + "app/account_feedback";
    public static final String URL_ACCOUNT_LOG = URL + "app/account_log";
    public static final String URL_ACCOUNT_RECHARGE = URL + "app/account_recharge";
    public static final String URL_ACCOUNT_REDPACKET = URL + "app/account_redpacket";
    /**
     * A second name for the same string as URL_ACCOUNT_REDPACKET; both refer to one endpoint.
     */
    public static final String URL_ACCOOUNT_REDPACKET = URL_ACCOUNT_REDPACKET;
    public static final String URL_ACCOUNT_UNBIND_BANK = URL + "app/account_unbind_bank";
    public static final String URL_ACCOUNT_UPLOAD_IMAGE = URL + "app/account_upload_image";
    public static final String URL_ACOUNT = URL + "app/acount";
    public static final String URL_ADD_BANK = URL + "app/add_bank";
    public static final String URL_APP_SHARE = URL + "app/app_share";
    public static final String URL_AREA = URL + "app/area";
    public static final String URL_AWARD_DETAIL = URL + "app/award_detail";
    public static final String URL_AWARD_TYPE = URL + "app/award_type";
    public static final String URL_BANK = URL + "app/bank";
    public static final String URL_BANK_BANKLIMIT = URL + "app/bank_banklimit";
    public static final String URL_BORROW = URL + "app/borrow";
    public static final String URL_BORROW_DETAIL = URL + "app/borrow_detail";
    public static final String URL_BORROW_TENDER = URL + "app/borrow_tender";
    public static final String URL_BORROW_TENDER_DETAIL = URL + "app/borrow_tender_detail";
    public static final String URL_DRAW_BANK = URL + "app/draw_bank";
    public static final String URL_GET_CODE = URL + "app/get_code";
    public static final String URL_HOME = URL + "app/home";
    public static final String URL_HOME_IMAGE = URL + "app/home_image";
    public static final String URL_INVITE_USER = URL + "app/invite_user";
    public static final String URL_NOTICE = URL + "app/notice";
    public static final String URL_OAUTH_TOKEN = URL + "app/oauth_token";
    public static final String URL_PWD_RESET = URL + "app/pwd_reset";
    public static final String URL_PWD_UPDATE = URL + "app/pwd_update";
    public static final String URL_RECHARAGE_GETRESULT = URL + "app/recharage_getresult";
    public static final String URL_REFRESH_TOKEN = URL + "app/refresh_token";
    public static final String URL_RULE_BUSINESS = URL + "app/rule_business";
    public static final String URL_TENDER_GETRESULT = URL + "app/tender_getresult";
    public static final String URL_USER_DETAIL = URL + "app/user_detail";
    public static final String URL_USER_ROUTER = URL + "app/user_router";
    // 网页
    public static final String URL_BANK_LIMIT = URL + "app/bank_limit";
    public static final String URL_BORROW_CONTENT = URL + "app/borrow_content";
    public static final String URL_DOWNLOAD_APP = URL + "app/download_app";
    public static final String URL_HOT_ACTIVITY = URL + "app/hot_activity";
    public static final String URL_LEGAL_REGISTER = URL + "app/legal_register";
    public static final String URL_LEGAL_RISK = URL + "app/legal_risk";
    public static final String URL_LEGAL_TENDER = URL + "app/legal_tender";
    public static final String URL_NEW_GIFT = URL + "app/new_gift";
    public static final String URL_NOTICE_DETAIL = URL + "app/notice_detail";
    public static final String URL_TOGETHER = URL + "app/together";

    /** 当前用户id, "" when signed out. */
    public static String UID = "";
    /**
     * These flags are plain statics, not stored in prefs, so they start false in every new
     * process.
     */
    public static boolean IS_SHARE = false;//分享中,不锁屏
    public static boolean IS_CHOOSE_PHONE = false;//选照片中,不锁屏
    public static boolean IS_DONOT_GESTURE = false;//支付中,不锁屏
    public static boolean IS_NEW_VERSION = false;//新版本首次运行
    /**
     * Both stay 0 until some code assigns them.
     */
    public static int appWidth;
    public static int appHeight;

    // prefs("hqb") keys
    /** boolean, false once the lock countdown has run out (TimerHandler). */
    public static final String IS_HQB = "is_hqb";
    /** The gesture is stored under GESTURE_LOCK_KEY + "_" + UID. */
    public static final String GESTURE_LOCK_KEY = "gesture_lock";
    /**
     * Written together by LockSetupActivity and read back by LockActivity's login branch.
     * GESTURE_UID holds an int; the others hold strings.
     */
    public static final String GESTURE_UID = "gesture_uid";
    public static final String GESTURE_EXPIRES_IN = "gesture_expires_in";
    public static final String GESTURE_OAUTH_TOKEN = "gesture_oauth_token";
    public static final String GESTURE_REFRESH_TOKEN = "gesture_refresh_token";
    // LockActivity extras (boolean)
    public static final String GESTURE_LOCK_LOGIN = "gesture_lock_login";
    /**
     * LockActivity tests LOGIN, then CLOSE, then MODIFY, and acts on the first true one. With no
     * extras at all, back moves the task behind instead of closing the screen.
     */
    public static final String GESTURE_LOCK_CLOSE = "gesture_lock_close";
    public static final String GESTURE_LOCK_MODIFY = "gesture_lock_modify";

    /** Folder under external storage for the app's pictures. */
    public static final String APP_IMAGE_PATH = "sfqz";

    /** Record status 0..3, in the order of the record_status array. */
    public static final int[] RECORD_STATUS_COLOR = {R.color.record_status_0, R.color.record_status_1, R.color.record_status_2, R.color.record_status_3};
    /**
     * Parallel to RECORD_STATUS_COLOR: the same status indexes both, so the two arrays must keep
     * the same length and order.
     */
    public static final int[] RECORD_STATUS_IMG = {R.drawable.record_status_bg_0, R.drawable.record_status_bg_1, R.drawable.record_status_bg_2, R.drawable.record_status_bg_3};
    /** Investment tiers 1000-9999, 10000-49999, 50000-100000. */
    public static final int[] INVEST_DETAIL_MEAL_TXT = {R.string.invest_meal_0, R.string.invest_meal_1, R.string.invest_meal_2};
    /**
     * Parallel to INVEST_DETAIL_MEAL_TXT and indexed by the same tier, 0..2.
     */
    public static final int[] INVEST_DETAIL_MEAL_IMG = {R.drawable.invest_meal_0, R.drawable.invest_meal_1, R.drawable.invest_meal_2};

    /** Bank name (as the server sends it) to logo, card text colour and card background. */
    public static final Map<String, Integer> BANK_NAME_ICON = new HashMap<String, Integer>();
    /**
     * All three maps share one key set, filled only through bank(). get returns null for a name
     * not listed, which fails if it is unboxed to int.
     */
    public static final Map<String, Integer> BANK_CARD_COLOR = new HashMap<String, Integer>();
    public static final Map<String, Integer> BANK_NAME_BGIMG = new HashMap<String, Integer>();

    /**
     * Registers one bank in all three maps at once. Registering a name again overwrites all three
     * values.
     */
    private static void bank(String name, int icon, int color, int bg) {
        BANK_NAME_ICON.put(name, icon);
        BANK_CARD_COLOR.put(name, color);
        BANK_NAME_BGIMG.put(name, bg);
    }

    static {
        // Static initialisers run in textual order, so the maps declared above already exist here.
        // Moving this block above them would call put on null.
        bank("中国工商银行", R.drawable.bank_icon_icbc, R.color.bank_color_icbc, R.drawable.bank_bg_icbc);
        bank("中国农业银行", R.drawable.bank_icon_abc, R.color.bank_color_abc, R.drawable.bank_bg_abc);
        bank("中国银行", R.drawable.bank_icon_boc, R.color.bank_color_boc, R.drawable.bank_bg_boc);
        bank("中国建设银行", R.drawable.bank_icon_ccb, R.color.bank_color_ccb, R.drawable.bank_bg_ccb);
        bank("招商银行", R.drawable.bank_icon_cmb, R.color.bank_color_cmb, R.drawable.bank_bg_cmb);
        bank("交通银行", R.drawable.bank_icon_bocom, R.color.bank_color_bocom, R.drawable.bank_bg_bocom);
    }
}
