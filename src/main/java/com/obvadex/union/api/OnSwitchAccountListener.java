package com.obvadex.union.api;

/**
 * Set by the game to hear that the user switched to another account.
 */
public interface OnSwitchAccountListener {
    void onSwitchAccount();
}
