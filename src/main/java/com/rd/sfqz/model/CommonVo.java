package com.rd.sfqz.model;

/**
 * 返回数据基类: base of the reply models. Callers read res_code and res_msg through JSONObject.
 */
public class CommonVo {
}
