/*
 * Process-wide startup: fills the shared Env values, has ReadFromAssert load the local config and
 * subject data, and opens the question database.
 */
package cn.com.velbetia.android.browser.learndrivecar.main;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionService;

import java.util.UUID;

/**
 * 应用启动：准备运行环境，读取本地配置，打开题库
 */
public class LearnDriveApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		initEnv();
		ReadFromAssert readFromAssert = new ReadFromAssert();
		readFromAssert.getVcConfig(this);
		readFromAssert.getSubjectJson(this);
		readFromAssert.getTrafficSignsType(this);
		readFromAssert.getKeMuData(this);
		// Called only for its side effect of opening the question database; the returned service
		// is not kept.
		QuestionService.getService(this);
	}

	private void initEnv() {
		Env.screenHeight = getResources().getDisplayMetrics().heightPixels;
		try {
			Env.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Env.App = "xcbd";
		Env.USER_AGENT = Env.App + "/" + Env.versionName + " (Android " + Build.VERSION.RELEASE + ")";
		// A new random session id is made on every process start.
		Env.Appsession = UUID.randomUUID().toString();
	}
}
