// Stand-in for the publisher SDK's event and parameter names: those that MainActivity logs.
package com.aldatia.niceplayevent;

public class NPEventConstants {
    public static final String EVENT_PURCHASE_START = "EventPurchaseStart";
    public static final String EVENT_PURCHASE_OK = "EventPurchaseOK";
    public static final String EVENT_PURCHASE_CANCEL = "EventPurchaseCancel";
    public static final String EVENT_GAME_QUIT = "EventGameQuit";
    public static final String EVENT_GAME_RESUME = "EventGameResume";
    public static final String PARAM_ITEM_ID = "ItemID";
    public static final String PARAM_SERVER_ID = "ServerID";
}
