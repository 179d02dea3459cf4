/*
 * Stand-in for the Mofang SDK's share service (com.imofan.android.develop.sns). The real SDK shows
 * its own panel of social networks; this stand-in hands the content's text (and title) to
 * Android's share chooser, an ACTION_SEND of text/plain.
 */
package com.imofan.android.develop.sns;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Only a missing share target reaches the listener, through onFailed; no success callback is ever
 * called, and a null listener is skipped.
 */
public class MFSnsService {
    /** 分享 */
    public static void share(Activity activity, MFSnsShareContent content, MFSnsShareListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, content.getContent());
        try {
            activity.startActivity(Intent.createChooser(send, content.getTitle()));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onFailed(activity, e.getMessage());
            }
        }
    }
}
