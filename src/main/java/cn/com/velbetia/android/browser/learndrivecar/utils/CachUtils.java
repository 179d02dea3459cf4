/*
 * Measures and clears the app's caches: the HTTP cache, the image loader cache and three folders
 * named in Env. calCachSize adds their byte sizes and returns megabytes with one decimal.
 * cleanAllCache clears the WebView cache on the calling thread, then on a new thread empties the
 * folders, cookies and both caches and sends message 900 to the given handler.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;

import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.fentara.imageloader.ImageLoader;

public class CachUtils {
	
	public static String calCachSize(){
		long httpCacheSize = cn.com.fentara.okhttp.HttpUtils.getInstance().getCacheSize();
		long imgloadCacheSize = ImageLoader.getCacheSize();
		long zipCacheSize = FileUtils.getDirSize(Env.questionUpdateZip);
		long avatarCacheSize = FileUtils.getDirSize(Env.userAvatar);
		long logCacheSize = FileUtils.getDirSize(Env.pcdriving_log_path);
		
		// For example, 1,572,864 bytes gives 1.5; times 10 is 15, rounded and divided by 10 gives
		// 1.5, returned as "1.5".
		float total = (float) ((httpCacheSize+imgloadCacheSize+zipCacheSize+avatarCacheSize+logCacheSize)/(1024.0*1024.0));
		return Math.round(total*10f)/10f+"";
	}

	/**
	 * 清除缓存
	 * 
	 * @param context
	 * @param cchandler
	 */
	public static void cleanAllCache(Context context,final Handler cchandler) {
		// A WebView has to be built on the UI thread, so this method must be called from there.
		// The cache it clears is shared by the app's WebViews.
		new WebView(context).clearCache(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				//清除题库缓存目录
				if (Env.questionUpdateZip.exists() && Env.questionUpdateZip.isDirectory()) {
					FileUtils.deleteDirectory(Env.questionUpdateZip,false);
				}
				// 清除用户头像缓存目录
				if (Env.userAvatar.exists() && Env.userAvatar.isDirectory()) {
					FileUtils.deleteDirectory(Env.userAvatar,false);
				}
				// 清除日志文件目录
				if (Env.pcdriving_log_path.exists() && Env.pcdriving_log_path.isDirectory()) {
					FileUtils.deleteDirectory(Env.pcdriving_log_path,false);
				}
				
				//清除Cookie
				CookieManager.getInstance().removeAllCookie();
				
				//清除http缓存
				cn.com.fentara.okhttp.HttpUtils.getInstance().clearCache();
				
				//清除图片缓存
				ImageLoader.clearCache();
				
				// The message is sent only after every step above returns. An exception in any
				// step ends the thread, and then no message is sent.
				cchandler.sendEmptyMessage(900);
			}
		}).start();
	}
}
