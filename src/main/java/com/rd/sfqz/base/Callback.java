/*
 * Single-method hook that token-refresh callers pass in to resume their interrupted request.
 */
package com.rd.sfqz.base;

/**
 * 重试回调: run once after BaseActivity.refreshToken has stored a new token.
 */
public interface Callback {
    void onComplete();
}
