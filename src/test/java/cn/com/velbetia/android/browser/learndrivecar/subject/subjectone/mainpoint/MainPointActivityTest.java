/*
 * Follows subject 4's main-point entry from SubjectOneActvity to MainPointActivity and on to an
 * article page. The list must mirror Config.vcConfig's biguomiji entries. Tapping row 2 passes
 * that entry's title and makes CommonWebViewActivity load Config.xb with the entry's html
 * appended.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.mainpoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.BiGuoMiJi;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.strategy.CommonWebViewActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPointActivityTest {

	@Test
	public void mainPointsListBiguomijiAndOpenAnArticle() {
		// The extras match those that SubjectOneActvityTest.open supplies, with subjectId as a
		// long.
		Intent start = new Intent().putExtra("title", "科目四").putExtra("subjectId", 4L);
		SubjectOneActvity subject = Robolectric.buildActivity(SubjectOneActvity.class, start).setup().get();
		subject.findViewById(R.id.ll_mainpoint).performClick();
		// The intent is read straight after the click, without idling the looper.
		Intent intent = shadowOf(subject).getNextStartedActivity();
		assertEquals(MainPointActivity.class.getName(), intent.getComponent().getClassName());

		MainPointActivity activity = Robolectric.buildActivity(MainPointActivity.class, intent).setup().get();
		assertEquals("考试要点", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());
		ListView list = activity.findViewById(R.id.strategy_listview);
		// The row count must equal the number of configured entries.
		assertEquals(Config.vcConfig.getBiguomiji().size(), list.getAdapter().getCount());

		// A null view is passed, and position 2 selects the entry read below.
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		BiGuoMiJi item = Config.vcConfig.getBiguomiji().get(2);
		assertEquals(item.getTitle(), next.getStringExtra("title"));
		CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
		WebView webView = page.findViewById(R.id.common_webview);
		// The same URL rule as the strategy pages: Config.xb followed by the entry's html.
		assertEquals(Config.xb + item.getHtml(), shadowOf(webView).getLastLoadedUrl());
	}
}
