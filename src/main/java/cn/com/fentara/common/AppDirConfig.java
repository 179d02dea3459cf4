/*
 * Builds the app's folders under the external storage root, each named from the one directory name
 * given to the constructor. The folders are published through static File fields that other code
 * reads after the chained mk* calls. Each mk* method sets its field even when the card is not
 * mounted, in which case mkdir creates nothing, so a field can point to a folder that does not
 * exist.
 */
package cn.com.fentara.common;

import android.os.Environment;

import java.io.File;

public class AppDirConfig {
	
	private String dirName;
	public static File userPhotoDir;
	public static File logDir;
	public static File downloadDir;
	public static File offlineZip;        //离线资源的zip目录
	public static File offlineUnZip;      //离线资源的解压目录
	
	public AppDirConfig(String dirName) {
		if (dirName == null || "".equals(dirName))
			throw new IllegalArgumentException("The SD card directory name must be set.");
		this.dirName = dirName;
	}

	public AppDirConfig mkLogDir() {
		logDir = new File(Environment.getExternalStorageDirectory(), dirName + "/log");
		mkdir(logDir);
		return this;
	}

	public AppDirConfig mkAvatarDir() {
		userPhotoDir = new File(Environment.getExternalStorageDirectory(), dirName + "/userAvatar");
		mkdir(userPhotoDir);
		return this;
	}

	public AppDirConfig mkDownloadDir() {
		downloadDir = new File(Environment.getExternalStorageDirectory(), dirName + "/download");
		mkdir(downloadDir);
		return this;
	}
	
	public AppDirConfig mkOfflineDir() {
		offlineZip =new File(Environment.getExternalStorageDirectory(), dirName + "/offline/zip");
		offlineUnZip =new File(Environment.getExternalStorageDirectory(), dirName + "/offline/unzip");
		mkdir(offlineZip);
		mkdir(offlineUnZip);
		return this;
	}
	
	public void mkdir(File dir) {
		if (dir == null) {
			throw new IllegalArgumentException("dir==null");
		}
		// SD卡不可用时不创建目录
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return;
		}
		// A path that exists as a plain file fails isDirectory, so mkdirs is tried on it as well.
		if (!dir.exists() || !dir.isDirectory()) {
			dir.mkdirs();
		}
	}
}
