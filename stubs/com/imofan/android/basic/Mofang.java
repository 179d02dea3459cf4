/*
 * Stand-in for the Mofang SDK's analytics entry point (com.imofan.android.basic.Mofang). The real
 * SDK sends page visits, events and notification clicks to the Mofang statistics server; this
 * stand-in only writes them to the Android log (tag "Mofang").
 */
package com.imofan.android.basic;

import android.content.Context;
import android.util.Log;

public class Mofang {
    private static final String TAG = "Mofang";

    /** 页面开始显示 */
    public static void onResume(Context context, String page) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName() + " " + page);
    }

    /** 页面结束显示 */
    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    /** 自定义事件 */
    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }

    /** 推送通知被点击 */
    public static void onNotificationClick(Context context, String notifyId) {
        Log.i(TAG, "onNotificationClick " + notifyId);
    }
}
