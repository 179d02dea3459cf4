/*
 * Stand-in for the Mofang SDK's share listener (com.imofan.android.develop.sns): the real SDK
 * reports each social network's outcome; the stand-in service only reports a failure to start.
 */
package com.imofan.android.develop.sns;

import android.content.Context;

/**
 * The stub service passes its Activity as the Context and calls only onFailed.
 */
public interface MFSnsShareListener {
    void onSucceeded(Context context);

    void onSinaSucceeded(Context context);

    void onTencentQQSucceeded(Context context);

    void onTencentQzoneSucceeded(Context context);

    void onTencentWeiBoSucceeded(Context context);

    void onTextSharedCopy(Context context);

    void onRenrenSucceeded(Context context);

    void onWeiXinSucceeded(Context context);

    void onWeiXinFriendsSucceeded(Context context);

    void onWeiXinNoSupported(Context context, boolean isInstall);

    void onFailed(Context context, String error);

    void onPause(Context context);

    void onResume(Context context);
}
