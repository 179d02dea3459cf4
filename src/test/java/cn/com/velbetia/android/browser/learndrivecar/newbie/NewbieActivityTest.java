/*
 * Follows the newbie flow three levels deep: the list of sections from Config.vcConfig, the detail
 * list of sections 2 and 3, and the web page of the last detail. Each level is built from the
 * intent the previous level started, so extras are checked as they really travel. Entry 0 is
 * expected to start nothing.
 */
package cn.com.velbetia.android.browser.learndrivecar.newbie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.Detail;
import cn.com.velbetia.android.browser.learndrivecar.bean.XinShouShangLu;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.strategy.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewbieActivityTest {

	@Test
	public void entriesTwoAndThreeListTheirDetailsAndOpenThem() {
		// MainActivity's last tile starts 新手上路 with its title.
		Intent intent = new Intent().putExtra("title", "新手上路");
		NewbieActivity newbie = Robolectric.buildActivity(NewbieActivity.class, intent).setup().get();
		ListView list = newbie.findViewById(R.id.newbie_listview);
		// The row count is tied to the bundled config, so adding a section there needs no change
		// here.
		assertEquals(Config.vcConfig.getXinshoushanglu().size(), list.getAdapter().getCount());

		// Clicking entry 0 must start no activity; a null next intent proves that.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(newbie).getNextStartedActivity());

		openEntry(newbie, list, 2, LawsRegulationsActivity.class);
		openEntry(newbie, list, 3, DrivingSkillsActivity.class);
	}

	/**
	 * Checks one section: its screen and title extra, that the detail list has one row per Detail,
	 * and that the last detail opens the shared web page.
	 */
	private void openEntry(NewbieActivity newbie, ListView list, int entry, Class<? extends Activity> screen) {
		XinShouShangLu section = Config.vcConfig.getXinshoushanglu().get(entry);
		list.performItemClick(null, entry, entry);
		Intent next = shadowOf(newbie).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(section.getTitle(), next.getStringExtra("title"));

		// The detail screen is built from the very intent the newbie list started, so a missing
		// extra shows up here.
		Activity details = Robolectric.buildActivity(screen, next).setup().get();
		ListView detailList = details.findViewById(R.id.newbie_listview);
		assertEquals(section.getDetail().size(), detailList.getAdapter().getCount());
		// The section must have at least one detail; with none, last is -1 and the get below
		// throws.
		int last = section.getDetail().size() - 1;
		detailList.performItemClick(null, last, last);
		Intent article = shadowOf(details).getNextStartedActivity();
		Detail detail = section.getDetail().get(last);
		assertEquals(detail.getTitle(), article.getStringExtra("title"));

		CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, article).setup().get();
		WebView webView = page.findViewById(R.id.common_webview);
		// The page URL is Config.xb followed by the detail's html value, joined with no separator.
		assertEquals(Config.xb + detail.getHtml(), shadowOf(webView).getLastLoadedUrl());
	}
}
