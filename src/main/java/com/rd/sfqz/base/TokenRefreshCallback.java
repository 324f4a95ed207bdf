package com.rd.sfqz.base;

/**
 * A retry callback handed to BaseActivity.refreshToken like any other Callback.
 */
public interface TokenRefreshCallback extends Callback {
}
