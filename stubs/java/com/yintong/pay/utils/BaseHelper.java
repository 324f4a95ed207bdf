// Stand-in for the LianLian pay SDK's BaseHelper: parses the payer's result string.
package com.yintong.pay.utils;

import org.json.JSONObject;

public class BaseHelper {

    /** The JSON object in str, or an empty one when str is null or not a JSON object. */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
