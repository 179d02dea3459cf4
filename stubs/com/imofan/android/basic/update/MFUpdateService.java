/*
 * Stand-in for the Mofang SDK's update service (com.imofan.android.basic.update). The real SDK asks
 * the Mofang app store for a newer version of the app and downloads its apk. No such store is
 * reachable here, so this stand-in answers "no newer version" (onFailed without a network) unless
 * a test's own call to setNewVersionForTest has published one; autoUpdate then opens that
 * version's apk address with ACTION_VIEW. Listeners are called on the caller's thread.
 */
package com.imofan.android.basic.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

public class MFUpdateService {
    private static int newVersion;
    private static String newUpdate;
    private static String newApkUrl;

    /** For tests only: publishes a version (versionCode, notes, apk address) in the stand-in store; 0 removes it. */
    public static void setNewVersionForTest(int version, String update, String apkUrl) {
        newVersion = version;
        newUpdate = update;
        newApkUrl = apkUrl;
    }

    /** 检查新版本 */
    public static void check(Activity activity, MFUpdateListener listener, boolean autoCheck, boolean wifiOnly) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.onFailed(activity);
        } else if (!hasNewVersion(activity)) {
            listener.onDetectedNothing(activity);
        } else if (wifiOnly && info.getType() != ConnectivityManager.TYPE_WIFI) {
            listener.onWifiOff(activity);
        } else {
            listener.onDetectedNewVersion(activity, newVersion, newUpdate, newApkUrl, newApkUrl);
        }
    }

    /** 下载并安装新版本 */
    public static void autoUpdate(Context context, int appNameRes, int iconRes, boolean showNotification) {
        if (!hasNewVersion(context)) {
            Log.i("MFUpdateService", "no newer version");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newApkUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean hasNewVersion(Context context) {
        try {
            int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return newApkUrl != null && newVersion > current;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
