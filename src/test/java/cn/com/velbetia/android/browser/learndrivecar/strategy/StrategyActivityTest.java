/*
 * Drives StrategyActivity under Robolectric. Each test starts it through open(), taps a list row
 * and reads the intent that the tap started. The first test checks three things: the list mirrors
 * Config.vcConfig's article list, the tapped row opens CommonWebViewActivity with that article's
 * title and URL, and the page's back button finishes it. The second test checks that a tap
 * following another with no pause starts nothing.
 */
package cn.com.velbetia.android.browser.learndrivecar.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.BaoMingQianGongLue;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StrategyActivityTest {

	/** Starts StrategyActivity as MainActivity's first tile does. */
	private StrategyActivity open() {
		Intent intent = new Intent().putExtra("title", "报名前攻略");
		// setup() runs create, start and resume, so the adapter is filled before any assertion
		// reads it.
		return Robolectric.buildActivity(StrategyActivity.class, intent).setup().get();
	}

	@Test
	public void listsTheArticlesAndOpensOneInTheWebView() throws Exception {
		StrategyActivity activity = open();
		ListView list = activity.findViewById(R.id.strategy_listview);
		List<BaoMingQianGongLue> articles = Config.vcConfig.getBaomingqiangonglue();
		assertEquals(articles.size(), list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so its title can be read without
		// laying out the ListView.
		TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.item_tv_title);
		assertEquals(articles.get(1).getTitle(), row.getText().toString());

		Thread.sleep(600); // TimeUtil.isFastClick reads the wall clock: leave the last click 500 ms behind
		// A null view still reaches the item click listener, and position 1 picks the same article
		// the row check used.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());

		CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
		assertEquals(articles.get(1).getTitle(),
				((TextView) page.findViewById(R.id.common_tv_title)).getText().toString());
		WebView webView = page.findViewById(R.id.common_webview);
		// The expected URL is Config.xb with the article's html appended, so a change to either
		// part changes what the WebView must load.
		assertEquals(Config.xb + articles.get(1).getHtml(), shadowOf(webView).getLastLoadedUrl());

		page.findViewById(R.id.common_back_btn).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aSecondTapWithinHalfASecondOpensNothing() throws Exception {
		StrategyActivity activity = open();
		ListView list = activity.findViewById(R.id.strategy_listview);
		// The sleep keeps this first tap from counting as rapid.
		Thread.sleep(600);
		list.performItemClick(null, 0, 0);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		// No pause before this tap, and the earlier getNextStartedActivity call already took the
		// first intent, so null here means this tap queued nothing.
		list.performItemClick(null, 2, 2);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
