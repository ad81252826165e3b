package com.obvadex.union.api;

/**
 * Set by the game to hear that the user logged out.
 */
public interface OnLogoutListener {
    void onLogout();
}
