/*
 * Maps each video bean to a file in the download directory, named after the last segment of the
 * bean's URL. That file decides the download state of the beans in Config.keMuData, and it is the
 * file delMagazine deletes. Because both go through getVideoFile, they always use the same path.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;
import android.os.Handler;

import cn.com.fentara.common.AppDirConfig;
import cn.com.velbetia.android.browser.learndrivecar.bean.KeMuTwoAndThree;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 科目二、科目三视频的本地文件：下载页和视频管理页用同一个文件名
 */
public class KemuDataUtils {
	/** SD卡上的应用目录，视频在它的download目录下 */
	private static final String APP_DIR = "xcbd";

	/**
	 * 视频的本地文件：download目录下，以地址的最后一段为文件名
	 */
	public static File getVideoFile(KeMuTwoAndThree bean) {
		// Creates the download directory first; AppDirConfig.downloadDir, which is used below, is
		// the static field this call sets.
		new AppDirConfig(APP_DIR).mkDownloadDir();
		String url = bean.getUrl();
		return new File(AppDirConfig.downloadDir, url.substring(url.lastIndexOf('/') + 1));
	}

	/**
	 * 按本地文件是否存在设置每个视频的状态（下载中的不动），然后给handler发what
	 */
	public static void checkKemuData(Context context, Handler handler, int what) {
		List<KeMuTwoAndThree> all = new ArrayList<KeMuTwoAndThree>();
		all.addAll(Config.keMuData.getKumu2());
		all.addAll(Config.keMuData.getKumu3());
		for (KeMuTwoAndThree bean : all) {
			// Beans with no URL are skipped because getVideoFile cannot name a file for them;
			// beans that are downloading are skipped so their state is left alone.
			if (bean.getUrl() == null || bean.getUrl().isEmpty()
					|| bean.getCurrentOperateState() == KeMuTwoAndThree.STATE_DOWNLOADING) {
				continue;
			}
			// isFile is used, so a directory with that name counts as not downloaded.
			bean.setCurrentOperateState(getVideoFile(bean).isFile() ? KeMuTwoAndThree.STATE_DOWNLOADED
					: KeMuTwoAndThree.STATE_NONE);
		}
		// One message is sent after every bean is updated; context is not used.
		handler.sendEmptyMessage(what);
	}

	/**
	 * 删除选中视频的文件，标为未下载，然后通知handler
	 */
	public static void delMagazine(List<KeMuTwoAndThree> beans, Context context, Handler handler) {
		for (KeMuTwoAndThree bean : beans) {
			// The state becomes STATE_NONE whether or not the delete succeeds, because the result
			// of delete is not checked.
			getVideoFile(bean).delete();
			bean.setCurrentOperateState(KeMuTwoAndThree.STATE_NONE);
		}
		// The message code is always 0, unlike checkKemuData, where the caller chooses it.
		handler.sendEmptyMessage(0);
	}
}
