/*
 * Reports the active network as 0 for none, 1 for wifi and 2 for any other connected type;
 * isNetworkAvailable is true for any nonzero state.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {
	/** 0 无网络，1 wifi，2 其他网络 */
	public static int getNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service, no active network and a network that is not connected all give 0.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected type that is not wifi, such as mobile, returns 2.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkState(context) != 0;
	}
}
