/*
 * Opens About Us from the settings screen and checks that its WebView loads Config.about_us, and
 * that this URL names an asset really packaged with the app.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void aboutUsLoadsItsPageFromTheAssets() throws Exception {
		// The settings screen is started with its title extra, as its callers pass it.
		Intent start = new Intent().putExtra("title", "设置");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, start).setup().get();
		setting.findViewById(R.id.rl_setting_aboutus).performClick();
		Intent intent = shadowOf(setting).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());

		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
		WebView webView = about.findViewById(R.id.about_us_webview);
		assertEquals(Config.about_us, shadowOf(webView).getLastLoadedUrl());

		// Removing the asset URL prefix leaves the path that AssetManager.open expects.
		String asset = Config.about_us.substring("file:///android_asset/".length());
		try (InputStream in = about.getAssets().open(asset)) {
			// read returns -1 on an empty stream, so this also demands that the asset has at least
			// one byte.
			assertTrue(in.read() >= 0);
		}
	}
}
