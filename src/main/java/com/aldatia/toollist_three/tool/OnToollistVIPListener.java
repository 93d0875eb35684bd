package com.aldatia.toollist_three.tool;

/**
 * Hears the tool list's VIP events: code 1 is an award, other codes are for the log.
 */
public interface OnToollistVIPListener {
    void onEvent(int code, String message);
}
