/*
 * Stand-in for the Mofang SDK's update listener (com.imofan.android.basic.update): told by
 * MFUpdateService.check what the app store answered.
 */
package com.imofan.android.basic.update;

import android.app.Activity;

public interface MFUpdateListener {
    void onDetectedNewVersion(Activity context, int version, String update, String apkUrl, String updateUrl);

    void onPerformUpdate(Activity context, int version, String update, String apkUrl, String updateUrl);

    void onDetectedNothing(Activity context);

    void onWifiOff(Activity context);

    void onFailed(Activity context);

    void onFinish();
}
